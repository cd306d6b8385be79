package jp.calberia.free;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws on the current frame's canvas in virtual coordinates, scaled by TUGraphicsEx. A null
 * colour draws nothing.
 */
public class TUGraphics {
	public static Canvas s_ca;
	static Paint s_pa = new Paint(Paint.ANTI_ALIAS_FLAG);
	static RectF s_rf = new RectF();

	public static void fillRect(float x, float y, float w, float h, TUColor tuc) {
		if (tuc != null) {
			s_ca.drawRect(getRectF(x, y, w, h), getPaint(tuc, Paint.Style.FILL));
		}
	}

	public static void fillRoundRect(float x, float y, float w, float h, float aw, float ah,
			TUColor tuc) {
		if (tuc != null) {
			drawRoundRect(x, y, w, h, aw, ah, getPaint(tuc, Paint.Style.FILL));
		}
	}

	public static void drawRoundRect(float x, float y, float w, float h, float aw, float ah,
			TUColor tuc) {
		drawRoundRect(x, y, w, h, aw, ah, getPaint(tuc, Paint.Style.STROKE));
	}

	// The arc sizes are diameters, as in TUWindow; Android takes radii.
	static void drawRoundRect(float x, float y, float w, float h, float aw, float ah, Paint pa) {
		s_ca.drawRoundRect(getRectF(x, y, w, h), aw * TUGraphicsEx.s_fVX / 2,
				ah * TUGraphicsEx.s_fVY / 2, pa);
	}

	/**
	 * y is the top of the text, as in MyGrph.drawString.
	 */
	static void drawString(String s, float x, float y, float size, TUColor tuc) {
		Paint pa = getPaint(tuc, Paint.Style.FILL);
		pa.setTextSize(size * TUGraphicsEx.s_fVY);
		s_ca.drawText(s, x * TUGraphicsEx.s_fVX, y * TUGraphicsEx.s_fVY - pa.ascent(), pa);
	}

	static float measureText(String s, float size) {
		s_pa.setTextSize(size);
		return s_pa.measureText(s);
	}

	static Paint getPaint(TUColor tuc, Paint.Style style) {
		s_pa.setColor(tuc.m_argb);
		s_pa.setStyle(style);
		return s_pa;
	}

	static RectF getRectF(float x, float y, float w, float h) {
		s_rf.set(x * TUGraphicsEx.s_fVX, y * TUGraphicsEx.s_fVY, (x + w) * TUGraphicsEx.s_fVX,
				(y + h) * TUGraphicsEx.s_fVY);
		return s_rf;
	}
}
