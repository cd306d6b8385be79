/*
 * Static drawing helpers over an Android Canvas that setCanvas must supply before any draw call.
 * All shapes share one Paint and one RectF, which setPaint and setRectF overwrite on each call, so
 * a returned object holds only the latest values. Text uses two anti-aliased paints sized by init
 * and chosen with setFont.
 */
package jp.calberia.free.trpg05;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import jp.calberia.free.TUMainAR;
import jp.calberia.free.TUMainPad;

class MyGrph {
	public static Canvas	s_ca;
	public static Paint[]	s_hf = new Paint[2];
	public static Paint	s_pa = new Paint();
	public static RectF	s_rf = new RectF();
	public static int	s_iFont;

	public static int	s_iMapDot, s_iMeshDot;

	public static void drawRect(int x, int y, int w, int h, int color) {
		s_ca.drawRect(x, y, x + w, y + h, setPaint(color, false));
	}

	public static void drawRoundRect(int x, int y, int w, int h, int rx, int ry,
			int color) {
		s_ca.drawRoundRect(setRectF(x, y, w, h), rx, ry, setPaint(color, false));
	}

	public static void drawString(String s, int x, int y, boolean hcenter,
			int color) {
		// With hcenter, x moves left by half the measured width, so x becomes the middle of the
		// text.
		if (hcenter)
			x -= s_hf[s_iFont].measureText(s) / 2;
		s_hf[s_iFont].setColor(color);
		s_ca.drawText(s, x, y - getAscent(), s_hf[s_iFont]);
	}

	public static void fillRect(int x, int y, int w, int h, int color) {
		s_ca.drawRect(x, y, x + w, y + h, setPaint(color, true));
	}

	public static void fillRoundRect(int x, int y, int w, int h, int rx, int ry,
			int color) {
		s_ca.drawRoundRect(setRectF(x, y, w, h), rx, ry, setPaint(color, true));
	}

	public static float getAscent() {
		Paint.FontMetrics fm = s_hf[s_iFont].getFontMetrics();

		// The text size is centred in the line box and the negative ascent is added, and
		// drawString subtracts the result so that y is the top of the text. With top -28, bottom
		// 8, size 30 and ascent -26, the result is 3 - 26 = -23, so the baseline lands at y + 23.
		return (((fm.bottom - fm.top) - s_hf[s_iFont].getTextSize()) / 2 + fm.ascent);
	}

	public static int getFontHeight(int i) {
		return (int) (s_hf[i].getTextSize());
	}

	public static int getHeight() {
		return s_ca.getHeight();
	}

	public static int getWidth() {
		return s_ca.getWidth();
	}

	public static void fillArc(int x, int y, int w, int h, int startAngle,
			int arcAngle, int color) {
		// Android takes a start angle and a sweep in degrees, as arcAngle is.
		// useCenter makes this a pie slice.
		s_ca.drawArc(setRectF(x, y, w, h), startAngle, arcAngle, true, setPaint(color, true));
	}

	public static void init(float s) {
		s_hf[0] = new Paint();
		s_hf[1] = new Paint();
		s_hf[0].setAntiAlias(true);
		s_hf[1].setAntiAlias(true);
		// Font 0 is a fifteenth of s and font 1 a tenth, so s = 480 gives 32 and 48.
		s_hf[0].setTextSize(s / 15);
		s_hf[1].setTextSize(s / 10);
	}

	public static void quit() {
		TUMainAR.s_o.finish();
	}

	public static void setCanvas(Canvas c) {
		s_ca = c;
	}

	public static void setColor(int color) {
		s_pa.setColor(color);
	}

	public static void setFont(int i) {
		s_iFont = i;
	}

	public static Paint setPaint(int color, boolean fill) {
		s_pa.setColor(color);
		if (fill)
			s_pa.setStyle(Paint.Style.FILL);
		else
			s_pa.setStyle(Paint.Style.STROKE);
		return s_pa;
	}

	public static RectF setRectF(float x, float y, float w, float h) {
		s_rf.left = x;
		s_rf.top = y;
		s_rf.right = x + w;
		s_rf.bottom = y + h;
		return s_rf;
	}

	public static void setSoftKeyLabel(int i, String s) {
		TUMainPad.setSoftKeyLabel(i, s);
	}

}
