package jp.calberia.free;

/**
 * Maps a virtual size onto the view: after setVXY(480) and setDXY(view width, view height), 480
 * virtual units span the view. s_fVX and s_fVY are view pixels per virtual unit.
 */
public class TUGraphicsEx extends TUGraphics {
	public static float s_fVX = 1, s_fVY = 1;
	static float s_fV = 1;

	public static void setVXY(float v) {
		s_fV = v;
	}

	public static void setDXY(float dx, float dy) {
		s_fVX = dx / s_fV;
		s_fVY = dy / s_fV;
	}
}
