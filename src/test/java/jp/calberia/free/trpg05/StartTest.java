/*
 * Checks the screen right after launch: the title state, the soft key labels, the frame's colours,
 * and that BACK quits only from the title.
 */
package jp.calberia.free.trpg05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;

public class StartTest extends PadTest {
	@Test
	public void startShowsTheTitleScreenWithItsPad() {
		assertEquals(UI.S_STATE_TITLE, UI.s_iState);
		assertTrue(MainView.s_tuwTitle.isEnable());
		assertEquals("順位", button(MENU).getText().toString());
		assertEquals("終了", button(BACK).getText().toString());
		Bitmap bmp = frame();
		int black = count(bmp, 0xff000000, 0, 0, 1, 1);
		// Black behind the title's texts: red title, white PRESS START, yellow copyright.
		assertTrue(black > bmp.getWidth() * bmp.getHeight() / 2);
		// Less than all black shows that texts are drawn over the background.
		assertTrue(black < bmp.getWidth() * bmp.getHeight());
		assertTrue(count(bmp, 0xffff0000, 0, 0, 1, 1) > 0);
		assertTrue(count(bmp, 0xffffffff, 0, 0, 1, 1) > 0);
		assertTrue(count(bmp, 0xffffff00, 0, 0, 1, 1) > 0);
	}

	@Test
	public void quitClosesTheAppFromTheTitleOnly() {
		// FIRE starts a game, so this BACK only returns to the title. The second BACK finishes the
		// activity.
		press(FIRE, BACK);
		assertEquals(UI.S_STATE_TITLE, UI.s_iState);
		assertFalse(m_a.isFinishing());
		press(BACK);
		assertTrue(m_a.isFinishing());
	}
}
