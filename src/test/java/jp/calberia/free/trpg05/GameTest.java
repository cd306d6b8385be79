/*
 * Plays game scenarios through the pad's buttons and checks the static state of UI, Player, Core
 * and Enemy, the texts in MainView's windows, and pixels of drawn frames. Each scenario starts
 * from PadTest's fresh activity, whose Random is seeded with 1, followed by a new game. Many
 * scenarios set HP, gold, level or map tiles directly before pressing keys. Results that still
 * depend on the random stream are checked as ranges, or by repeating presses until the outcome
 * appears.
 */
package jp.calberia.free.trpg05;

import static jp.calberia.free.Windows.shown;
import static jp.calberia.free.Windows.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class GameTest extends PadTest {
	// map.gif's tiles for map types 0 to 6, and chara.gif's hero
	static final int[] TILE = { 0xff66cc44, 0xffa0804a, 0xff11602a, 0xff8040c0, 0xff800000,
			0xffff8c00, 0xffffe000 };
	static final int HERO = 0xffff00cc;
	static final int WHITE = 0xffffffff;

	@Before
	public void newGame() {
		press(FIRE);
	}

	/** The colour at the centre of tile (c, r) of the 15x15 shown. */
	static int tile(Bitmap bmp, int c, int r) {
		// Tiles are 32 virtual units on a 480-unit view, so tile 7 sits at 7 * 32 + 16 = 240,
		// which on a 1080-pixel frame is 240 * 1080 / 480 = 540. The multiplication comes before
		// the division so that the integer result is not cut short.
		return bmp.getPixel((c * 32 + 16) * bmp.getWidth() / 480, (r * 32 + 16) * bmp.getHeight() / 480);
	}

	@Test
	public void newGameShowsTheHeroOnTheMapWithItsStatus() {
		assertEquals(UI.S_STATE_MAIN, UI.s_iState);
		assertFalse(MainView.s_tuwTitle.isEnable());
		// In the scenarios below, list cell 5 follows the level, cell 6 the HP and cell 9 the
		// experience. Gold cell 0 holds the gold and cell 3 the herb count.
		assertEquals("1", text(MainView.s_tuwtList, 5));
		assertEquals("25", text(MainView.s_tuwtList, 6));
		assertEquals("25", text(MainView.s_tuwtList, 8));
		assertEquals("0", text(MainView.s_tuwtList, 9));
		assertEquals("50", text(MainView.s_tuwtGold, 0));
		assertEquals("0", text(MainView.s_tuwtGold, 3));
		// Buying equipment replaces one of these four full-width characters, as the town scenario
		// checks.
		assertEquals("　　　　", text(MainView.s_tuwtGold, 4));
		assertEquals("薬草", button(MENU).getText().toString());
		assertEquals("ﾀｲﾄﾙ", button(BACK).getText().toString());
		Bitmap bmp = frame();
		assertEquals(HERO, tile(bmp, 7, 7));
		// The status windows' white text at the top, and the clock's at the bottom right
		assertTrue(count(bmp, WHITE, 0, 0, 1, 0.25f) > 0);
		assertTrue(count(bmp, WHITE, 0.75f, 0.9f, 1, 1) > 0);
		// The status window's corners are round: at its corner the map shows unchanged.
		int x = (int) MainView.s_tuwtList.getX(), y = (int) MainView.s_tuwtList.getY();
		MainView.s_tuwtList.setEnable(false);
		assertEquals(frame().getPixel(x, y), bmp.getPixel(x, y));
	}

	@Test
	public void walkMovesOneTileWrapsAndDrawsTheTilesAroundTheHero() {
		// From (0,0), a 64-tile map wraps each coordinate: LEFT gives x 63, and the four steps end
		// back at (0,0).
		int[][] steps = { { LEFT, 63, 0 }, { UP, 63, 63 }, { RIGHT, 0, 63 }, { DOWN, 0, 0 } };
		for (int[] step : steps) {
			press(step[0]);
			assertEquals(step[1], Player.s_iX);
			assertEquals(step[2], Player.s_iY);
		}
		Bitmap bmp = frame();
		// Row 7 is checked on both sides of the hero, but column 7 only below it, offsets 1 to 7.
		for (int i = 0; i < 15; i++) {
			if (i != 7) {
				assertEquals(TILE[Player.getMap(i - 7, 0)], tile(bmp, i, 7));
			}
			if (i > 7) {
				assertEquals(TILE[Player.getMap(0, i - 7)], tile(bmp, 7, i));
			}
		}
		assertEquals(HERO, tile(bmp, 7, 7));
	}

	@Test
	public void treasureIsFoundCountedAndGone() {
		// The tile below the start becomes treasure, and stepping onto it turns it into plain.
		Core.setMap(0, 1, Core.S_MAP_TAKARA);
		press(DOWN);
		assertEquals(Core.S_MAP_SOUGEN, Core.getMap(0, 1));
		assertTrue(text(MainView.s_tuwtMsg, 0).endsWith("手に入れた"));
		// The find may be gold, a herb or equipment, so at least one of the three cells must
		// change.
		assertTrue(!"0".equals(text(MainView.s_tuwtGold, 3)) || !"50".equals(text(MainView.s_tuwtGold, 0))
				|| !"　　　　".equals(text(MainView.s_tuwtGold, 4)));
		press(FIRE);
		assertFalse(MainView.s_tuwtMsg.isEnable());
	}

	@Test
	public void herbOnTheMapHealsUpToTheMaximumAndNeedsAHerb() {
		// One herb on HP 1 of 100 heals 30 to 49. The second MENU, with no herb left, changes
		// nothing.
		Player.setMHP(0, 100);
		Player.setHP(0, 1);
		Player.setYaku(1);
		press(MENU);
		int hp = Player.getHito().m_iHP;
		assertTrue(hp >= 31 && hp <= 50);
		assertEquals(String.valueOf(hp), text(MainView.s_tuwtList, 6));
		assertEquals("0", text(MainView.s_tuwtGold, 3));
		press(MENU);
		assertEquals(hp, Player.getHito().m_iHP);
		// HP is already above the new maximum of 25, and one herb still brings it back to exactly
		// 25.
		Player.setMHP(0, 25);
		Player.setYaku(1);
		press(MENU);
		assertEquals(25, Player.getHito().m_iHP);
	}

	@Test
	public void fightWinsExpAndGoldAndRaisesTheLevel() {
		// Experience 3 plus the fight's 1 gives "4" and gold 51, and that is enough for level 2.
		Player.setExp(0, 3);
		encounter();
		assertEquals("敵が現れた", text(MainView.s_tuwtMsg, 0));
		// The green monster's oval
		assertTrue(count(frame(), Monster.s_iColor[0], 0, 0, 1, 1) > 0);
		press(FIRE);
		Bitmap bmp = frame();
		assertEquals("戦う", text(MainView.s_tuwtCmd, 1));
		assertEquals("逃げる", text(MainView.s_tuwtCmd, 3));
		assertEquals("薬草", text(MainView.s_tuwtCmd, 5));
		assertTrue(shown(MainView.s_tuwtCmd, 0));
		assertEquals("グリーン", text(MainView.s_tuwtEnemy, 1));
		assertTrue(count(bmp, WHITE, 0, 0.55f, 1, 0.9f) > 0);
		// The first FIRE picks the first command and the second picks the first target.
		press(FIRE, FIRE);
		assertTrue(text(MainView.s_tuwtMsg, 0).endsWith(" の攻撃！"));
		fightOut();
		assertEquals(UI.S_STATE_WIN, UI.s_iState);
		assertEquals("魔物の群れを、やっつけた！", text(MainView.s_tuwtMsg, 0));
		assertEquals("4", text(MainView.s_tuwtList, 9));
		assertEquals("51", text(MainView.s_tuwtGold, 0));
		press(FIRE);
		assertEquals("レベルが上昇", text(MainView.s_tuwtMsg, 0));
		assertEquals("2", text(MainView.s_tuwtList, 5));
		// The maximum HP of 25 grows by 7 to 10 with the level.
		assertTrue(Player.getHito().m_iMHP >= 32 && Player.getHito().m_iMHP <= 35);
		press(FIRE);
		assertEquals(UI.S_STATE_MAIN, UI.s_iState);
		assertFalse(MainView.s_tuwtMsg.isEnable());
	}

	@Test
	public void cursorsWrapAndTheTargetIsCountedAmongTheLiving() {
		encounter();
		// Three enemies replace the drawn ones, and unit 0 is dead, so the list shows only units 1
		// and 2, in cells 1 and 3.
		Enemy.s_unit = new Unit[] { new Unit(0), new Unit(1), new Unit(2) };
		Core.s_iaOrder = new int[4];
		Enemy.s_unit[0].m_iHP = 0;
		press(FIRE);
		frame();
		assertEquals("シアン", text(MainView.s_tuwtEnemy, 1));
		assertEquals("ブルー", text(MainView.s_tuwtEnemy, 3));
		assertNull(text(MainView.s_tuwtEnemy, 5));
		// UP from cell 0 wraps to the last command cell, 4.
		press(UP);
		assertTrue(shown(MainView.s_tuwtCmd, 4));
		// DOWN returns to the first command, and after FIRE, UP on the target list wraps from the
		// first living target to the second, cell 2.
		press(DOWN, FIRE, UP);
		assertTrue(shown(MainView.s_tuwtEnemy, 2));
		press(FIRE);
		// The second living target is index 2 in Enemy.s_unit, because the dead unit 0 is skipped.
		assertEquals(2, UI.s_iPrm);
		int[] order = Core.s_iaOrder.clone();
		Arrays.sort(order);
		// After sorting, the turn order holds each of 0, -1, -2 and -3 exactly once.
		assertArrayEquals(new int[] { -3, -2, -1, 0 }, order);
		while (!MainView.s_tuwtCmd.isEnable()) {
			press(FIRE);
		}
		// Unit 1 was not chosen and keeps 14 HP, while the chosen unit 2 was hit.
		assertEquals(14, Enemy.s_unit[1].m_iHP);
		assertTrue(Enemy.s_unit[2].m_iHP < 22);
	}

	@Test
	public void fleeEscapesOrIsCutOffAndTheMonstersAct() {
		// With 999 HP the hero survives up to 40 rounds, enough for both a flight and a blocked
		// one to occur.
		Player.setMHP(0, 999);
		Player.setHP(0, 999);
		boolean escaped = false, cutOff = false;
		for (int i = 0; i < 40 && !(escaped && cutOff); i++) {
			if (UI.s_iState == UI.S_STATE_MAIN) {
				encounter();
			}
			while (!MainView.s_tuwtCmd.isEnable()) {
				press(FIRE);
			}
			// DOWN moves the command cursor to the flee command.
			press(DOWN, FIRE);
			assertEquals("逃げ出した", text(MainView.s_tuwtMsg, 0));
			press(FIRE);
			if (UI.s_iState == UI.S_STATE_MAIN) {
				escaped = true;
			} else {
				// Blocked, the battle goes on, and the next message checks the monsters' turn.
				assertEquals("しかし、回り込まれた！", text(MainView.s_tuwtMsg, 1));
				cutOff = true;
				press(FIRE);
				assertTrue(text(MainView.s_tuwtMsg, 1).startsWith("勇者"));
			}
		}
		assertTrue(escaped && cutOff);
	}

	@Test
	public void herbInBattleHealsOrIsMissing() {
		encounter();
		// The herb command is reached by wrapping UP, and it fails while no herb is held.
		press(FIRE, UP, FIRE);
		assertEquals("持っていない", text(MainView.s_tuwtMsg, 0));
		press(FIRE);
		assertTrue(shown(MainView.s_tuwtCmd, 4));
		Player.setMHP(0, 100);
		Player.setHP(0, 10);
		Player.setYaku(1);
		// FIRE chooses the herb again, and the loop keeps pressing until the herb is spent.
		press(FIRE);
		for (int i = 0; i < 5 && Player.s_iYaku > 0; i++) {
			press(FIRE);
		}
		assertEquals("薬草を使った", text(MainView.s_tuwtMsg, 0));
		assertTrue(Player.getHito().m_iHP >= 37);
	}

	@Test
	public void gameOverAtNoHpThenTheTitle() {
		encounter();
		Player.setHP(0, 1);
		// With 1 HP, attacking with FIRE is repeated until the monsters win.
		for (int i = 0; i < 20 && !"GAME OVER".equals(text(MainView.s_tuwtMsg, 0)); i++) {
			press(FIRE);
		}
		assertEquals("GAME OVER", text(MainView.s_tuwtMsg, 0));
		assertEquals(0, Player.getHito().m_iHP);
		press(FIRE);
		assertEquals(UI.S_STATE_TITLE, UI.s_iState);
		assertTrue(MainView.s_tuwTitle.isEnable());
		assertFalse(MainView.s_tuwtMsg.isEnable());
	}

	@Test
	public void townInnAndShopTakeGoldOnlyWhenThereIsEnough() {
		// The tile right of the start enters a town, whose choices are inn, shop and leave.
		press(RIGHT);
		assertEquals("どこへ行きますか？", text(MainView.s_tuwtMsg, 0));
		assertEquals("宿屋", text(MainView.s_tuwtChoice, 1));
		assertEquals("道具屋", text(MainView.s_tuwtChoice, 3));
		assertEquals("外へ", text(MainView.s_tuwtChoice, 5));
		assertTrue(count(frame(), WHITE, 0, 0.15f, 0.35f, 0.45f) > 0);
		press(UP);
		assertTrue(shown(MainView.s_tuwtChoice, 4));
		press(DOWN);
		assertTrue(shown(MainView.s_tuwtChoice, 0));
		// The inn: 8 G here; with too little gold the question stays open
		Player.setHP(0, 5);
		Player.setGold(7);
		press(FIRE);
		assertEquals("一晩8ゴールドになります", text(MainView.s_tuwtMsg, 0));
		press(FIRE);
		assertTrue(MainView.s_tuwtYN.isEnable());
		assertEquals(5, Player.getHito().m_iHP);
		Player.setGold(50);
		press(FIRE);
		assertEquals(25, Player.getHito().m_iHP);
		assertEquals("42", text(MainView.s_tuwtGold, 0));
		assertFalse(MainView.s_tuwtYN.isEnable());
		// The shop: its wares follow the distance from (0,0)
		press(DOWN, FIRE);
		assertEquals("薬草15", text(MainView.s_tuwtChoice, 1));
		assertEquals("兜　30", text(MainView.s_tuwtChoice, 3));
		assertEquals("剣　50", text(MainView.s_tuwtChoice, 5));
		press(DOWN, DOWN, FIRE);
		assertEquals("剣は 50ゴールド です", text(MainView.s_tuwtMsg, 0));
		press(FIRE);
		assertTrue(MainView.s_tuwtYN.isEnable());
		// MENU cancels the yes/no and returns to the town choices, with the cursor on cell 0.
		press(MENU);
		assertTrue(shown(MainView.s_tuwtChoice, 0));
		assertEquals("宿屋", text(MainView.s_tuwtChoice, 1));
		// Shop, then its second item, then exactly 30 gold: buying leaves 0 gold and raises the
		// defence to 3.
		press(DOWN, FIRE, DOWN, FIRE);
		Player.setGold(30);
		press(FIRE);
		assertEquals("0", text(MainView.s_tuwtGold, 0));
		assertEquals("　　　兜", text(MainView.s_tuwtGold, 4));
		assertEquals(3, Player.getDefense());
		// UP wraps to the leave choice, which closes both town windows.
		press(UP, FIRE);
		assertFalse(MainView.s_tuwtChoice.isEnable());
		assertFalse(MainView.s_tuwtMsg.isEnable());
	}

	@Test
	public void aBeatenMidBossBecomesATownAndTheBossClearsTheGame() {
		// A level-30 hero beats the mid-boss below the start, and its tile becomes a town.
		Player.setLv(0, 30);
		Player.setMHP(0, 999);
		Player.setHP(0, 999);
		Core.setMap(0, 1, Core.S_MAP_TYUUBOSS);
		press(DOWN);
		fightOut();
		press(FIRE);
		assertEquals(UI.S_STATE_MAIN, UI.s_iState);
		assertEquals(Core.S_MAP_MACHI, Core.getMap(0, 1));
		beatTheBoss();
		assertEquals(UI.S_STATE_CLEAR, UI.s_iState);
		assertEquals("GAME CLEAR", text(MainView.s_tuwtMsg, 0));
	}

	@Test
	public void backReturnsToACleanTitleAndANewGameStartsOnTheMap() {
		encounter();
		// BACK during a battle returns to the title, with the battle windows hidden.
		press(FIRE, BACK);
		assertEquals(UI.S_STATE_TITLE, UI.s_iState);
		assertTrue(MainView.s_tuwTitle.isEnable());
		assertFalse(MainView.s_tuwtCmd.isEnable());
		assertFalse(MainView.s_tuwtEnemy.isEnable());
		assertEquals("順位", button(MENU).getText().toString());
		// A new game, the town, the inn's question, then BACK: the yes/no window must not remain
		// open on the title.
		press(FIRE, RIGHT, FIRE, BACK);
		assertFalse(MainView.s_tuwtYN.isEnable());
		// A new game starts at y 0, so DOWN ends at y 1.
		press(FIRE, DOWN);
		assertEquals(UI.S_STATE_MAIN, UI.s_iState);
		assertFalse(MainView.s_tuwtYN.isEnable());
		assertEquals(1, Player.s_iY);
	}
}
