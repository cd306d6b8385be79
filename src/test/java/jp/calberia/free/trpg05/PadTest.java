package jp.calberia.free.trpg05;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts trpg05 as Android does and plays it through the pad's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PadTest {
	static final int DOWN = 0, LEFT = 1, RIGHT = 2, FIRE = 3, MENU = 4, BACK = 5, UP = 6;
	// Row and column of each pad code's button below the view.
	static final int[][] PLACE = { { 3, 1 }, { 2, 0 }, { 2, 2 }, { 2, 1 }, { 1, 0 }, { 1, 2 }, { 1, 1 } };

	trpg05 m_a;
	ViewGroup m_root;

	@Before
	public void start() {
		m_a = Robolectric.buildActivity(trpg05.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		m_root = (ViewGroup) ((ViewGroup) m_a.findViewById(android.R.id.content)).getChildAt(0);
	}

	Button button(int code) {
		return (Button) ((ViewGroup) m_root.getChildAt(PLACE[code][0])).getChildAt(PLACE[code][1]);
	}

	void press(int... codes) {
		for (int code : codes) {
			button(code).performClick();
		}
	}

	/** Draws one frame of the game's view, as the screen would show it. */
	Bitmap frame() {
		MainView mv = (MainView) m_root.getChildAt(0);
		Bitmap bmp = Bitmap.createBitmap(mv.getWidth(), mv.getHeight(), Bitmap.Config.ARGB_8888);
		mv.draw(new Canvas(bmp));
		return bmp;
	}

	/** Counts the frame's pixels of one colour. */
	static int count(Bitmap bmp, int argb) {
		int n = 0;
		for (int y = 0; y < bmp.getHeight(); y++) {
			for (int x = 0; x < bmp.getWidth(); x++) {
				n += bmp.getPixel(x, y) == argb ? 1 : 0;
			}
		}
		return n;
	}
}
