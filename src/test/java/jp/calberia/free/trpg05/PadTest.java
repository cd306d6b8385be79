package jp.calberia.free.trpg05;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Random;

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
		Core.s_rand = new Random(1);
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

	/** Counts the pixels of one colour in a part of the frame, given as fractions of its size. */
	static int count(Bitmap bmp, int argb, float l, float t, float r, float b) {
		int n = 0;
		for (int y = (int) (t * bmp.getHeight()); y < b * bmp.getHeight(); y++) {
			for (int x = (int) (l * bmp.getWidth()); x < r * bmp.getWidth(); x++) {
				n += bmp.getPixel(x, y) == argb ? 1 : 0;
			}
		}
		return n;
	}

	/** Walks between (0,0) and (63,0), both plain, until monsters appear. */
	void encounter() {
		Core.setMap(0, 0, Core.S_MAP_SOUGEN);
		Core.setMap(63, 0, Core.S_MAP_SOUGEN);
		for (int i = 0; i < 400 && UI.s_iState == UI.S_STATE_MAIN; i++) {
			press(i % 2 == 0 ? LEFT : RIGHT);
		}
		assertEquals(UI.S_STATE_FIGHT, UI.s_iState);
	}

	/** Fights with FIRE alone (戦う, the first target) until the battle ends. */
	void fightOut() {
		for (int i = 0; i < 200 && UI.s_iState == UI.S_STATE_FIGHT; i++) {
			press(FIRE);
		}
	}

	/** A strong hero walks onto the boss at (32,32) and beats it. */
	void beatTheBoss() {
		Player.setLv(0, 30);
		Player.setMHP(0, 999);
		Player.setHP(0, 999);
		Player.s_iX = 32;
		Player.s_iY = 31;
		press(DOWN);
		assertEquals(4, Enemy.s_unit.length);
		fightOut();
		press(FIRE);
	}
}
