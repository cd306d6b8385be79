package jp.calberia.free;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The main view above an on-screen pad. A press calls wmKeyDown with the button's code: 0 DOWN,
 * 1 LEFT, 2 RIGHT, 3 FIRE, 4 and 5 the soft keys, 6 UP.
 */
public abstract class TUMainPad extends TUMainAR {
	static Button[] s_bta = new Button[7];

	// The pad's rows, left to right; -1 leaves a gap.
	static final int[][] S_PAD = { { 4, 6, 5 }, { 1, 3, 2 }, { -1, 0, -1 } };
	static final String[] S_LABEL = { "下", "左", "右", "決定", "", "", "上" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(m_tuv, new LinearLayout.LayoutParams(-1, 0, 1));
		for (int[] ia : S_PAD) {
			LinearLayout llRow = new LinearLayout(this);
			for (final int code : ia) {
				Button bt = new Button(this);
				if (code < 0) {
					bt.setVisibility(Button.INVISIBLE);
				} else {
					bt.setText(S_LABEL[code]);
					bt.setOnClickListener(v -> wmKeyDown(code));
					s_bta[code] = bt;
				}
				llRow.addView(bt, new LinearLayout.LayoutParams(0, -2, 1));
			}
			ll.addView(llRow);
		}
		setContentView(ll);
	}

	public abstract void wmKeyDown(int keyCode);

	/**
	 * Sets the word on soft key i, 0 or 1.
	 */
	public static void setSoftKeyLabel(int i, String s) {
		s_bta[4 + i].setText(s);
	}
}
