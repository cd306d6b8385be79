/*
 * Lets callers draw with float coordinates in grid units on top of the drawing calls inherited
 * from MyGrph. Each wrapper multiplies its values by a static dot factor, truncates them to int
 * and forwards the call. Most wrappers use s_iMeshDot, but fillRectf uses s_iMapDot. The string
 * overloads build on each other: the sized version sets the font, the shadowed version draws twice
 * through the sized one, and the float versions scale and then call those.
 */
package jp.calberia.free.trpg05;

class MyGrphEx extends MyGrph
{

	// 角丸四角形描画 / ドットサイズ乗算
	public static void drawRoundRectf(
		float x, float y,
		float width, float height,
		float arcWidth, float arcHeight,
		int rgb)
	{
		// Each value is scaled first and then cast, so fractions are truncated toward zero after
		// scaling; e.g. with a factor of 8, x=1.3 becomes (int)10.4 = 10.
		drawRoundRect(
			(int)(s_iMeshDot * x),
			(int)(s_iMeshDot * y),
			(int)(s_iMeshDot * width),
			(int)(s_iMeshDot * height),
			(int)(s_iMeshDot * arcWidth),
			(int)(s_iMeshDot * arcHeight),
			rgb);
	}

	// 拡張font / 文字列描画
	public static void
	drawString(
		String str,
		int x, int y,
		boolean hcenter,
		int rgb,
		int size)
	{
		// The font size is set before the base drawString call so this text is drawn at the
		// requested size.
		setFont(size);
		drawString(str, x, y, hcenter, rgb);
	}

	// 拡張font / 影付き文字列描画
	public static void
	drawString(
		String str,
		int x, int y,
		boolean hcenter,
		int rgb,
		int size,
		int rgbKage)
	{
		// The shadow is drawn first, one pixel down and right, so the main text drawn second lands
		// on top of it.
		drawString(str, x+1, y+1, hcenter, rgbKage, size);
		drawString(str, x  , y  , hcenter, rgb    , size);
	}

	// 拡張font / ドットサイズ乗算
	public static void
	drawStringf(
		String str,
		float x, float y,
		boolean hcenter,
		int rgb)
	{
		drawString(str, (int)(s_iMeshDot * x), (int)(s_iMeshDot * y), hcenter, rgb);
	}

	// 拡張font / ドットサイズ乗算 / サイズ指定
	public static void drawStringf(
		String str,
		float x, float y,
		boolean hcenter,
		int rgb,
		int size)
	{
		drawString(str, (int)(s_iMeshDot * x), (int)(s_iMeshDot * y), hcenter, rgb, size);
	}

	// 拡張font / ドットサイズ乗算 / 影付き
	public static void
	drawStringf(
		String str,
		float x, float y,
		boolean hcenter,
		int rgb,
		int size,
		int rgbKage)
	{
		drawString(str, (int)(s_iMeshDot * x), (int)(s_iMeshDot * y), hcenter, rgb, size, rgbKage);
	}

	// 四角塗りつぶし (マップ単位)
	public static void fillRectf(float x, float y, float width, float height, int rgb)
	{
		// Scales by s_iMapDot, not s_iMeshDot, so its inputs are in map units, unlike the other
		// float wrappers here.
		fillRect(
			(int)(s_iMapDot * x),
			(int)(s_iMapDot * y),
			(int)(s_iMapDot * width),
			(int)(s_iMapDot * height),
			rgb);
	}

	// 角丸塗りつぶし
	public static void fillRoundRectf(
		float x      , float y,
		float width  , float height,
		float arcWidth, float arcHeight,
		int rgb      )
	{
		int ix = (int)(s_iMeshDot * x);
		int iy = (int)(s_iMeshDot * y);
		int iw = (int)(s_iMeshDot * width);
		int ih = (int)(s_iMeshDot * height);
		int aw = (int)(s_iMeshDot * arcWidth);
		int ah = (int)(s_iMeshDot * arcHeight);
		fillRoundRect(ix, iy, iw, ih, aw, ah, rgb);
	}

	// 角丸塗りつぶし (枠付き)
	public static void fillRoundRectf(
		float x      , float y,
		float width  , float height,
		float arcWidth, float arcHeight,
		int rgb      ,
		int rgbWaku  )
	{
		int ix = (int)(s_iMeshDot * x);
		int iy = (int)(s_iMeshDot * y);
		int iw = (int)(s_iMeshDot * width);
		int ih = (int)(s_iMeshDot * height);
		int aw = (int)(s_iMeshDot * arcWidth);
		int ah = (int)(s_iMeshDot * arcHeight);
		fillRoundRect(ix, iy, iw, ih, aw, ah, rgb);
		// The border is drawn after the fill so it sits on top, inset by one pixel and shrunk by
		// 3; e.g. ix=10, iw=40 gives an outline starting at x=11 with width 37.
		drawRoundRect(ix+1, iy+1, iw-3, ih-3, aw, ah, rgbWaku);
	}

}
