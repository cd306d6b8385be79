package jp.calberia.free;

import android.app.Activity;
import android.os.Bundle;

/**
 * The running activity, and the main view it creates.
 */
public abstract class TUMainAR extends Activity {
	public static TUMainAR s_o;
	protected TUView m_tuv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_o = this;
		m_tuv = createMainView();
	}

	public abstract TUView createMainView();

	public void repaint() {
		m_tuv.invalidate();
	}
}
