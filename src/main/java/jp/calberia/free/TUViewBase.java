package jp.calberia.free;

import android.content.Context;
import android.view.View;

/**
 * Keeps the size of the game view for the windows, which size themselves against it.
 */
public class TUViewBase extends View {
	static int s_iW, s_iH;

	public TUViewBase(Context context) {
		super(context);
	}

	public static int s_getWidth() {
		return s_iW;
	}

	public static int s_getHeight() {
		return s_iH;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		s_iW = w;
		s_iH = h;
	}
}
