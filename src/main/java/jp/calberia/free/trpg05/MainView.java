/*
 * Builds the game's on-screen windows and draws each frame. start creates the fonts and the title
 * window, then the message, choice, command, enemy, yes/no, gold and list windows, and adds them
 * to the view. In each menu window the even cells have a white background and act as cursor marks
 * beside the odd text cells. A static setter clears those marks and enables one to select a row.
 * draw fills a 15x15 tile map around the player on the main screen, then draws MainCanvas and the
 * windows. start must run before the setters, because they act on the windows it configures.
 */
package jp.calberia.free.trpg05;

import jp.calberia.free.TUColor;
import jp.calberia.free.TUFont;
import jp.calberia.free.TUGraphics;
import jp.calberia.free.TUGraphicsEx;
import jp.calberia.free.TUImage;
import jp.calberia.free.TUImageMap;
import jp.calberia.free.TUView;
import jp.calberia.free.TUWLabel;
import jp.calberia.free.TUWText;
import jp.calberia.free.TUWindow;

//画面表示
public class MainView extends TUView {
	public static TUWindow	s_tuwTitle = new TUWindow();

	/**
	 * True while the choice window lists the three shop items with prices and false while it shows
	 * three fixed entries; setChoiceDouguya and setChoiceMachi set it.
	 */
	public static boolean	s_bDouguya;
	public static TUImage	s_imageChara;
	public static TUImageMap	s_imap;

	/**
	 * Cells count row by row. In a two-column window, row c has its cursor cell at c*2 and its
	 * text cell at c*2+1.
	 */
	public static TUWText	s_tuwtChoice = new TUWText(2, 3);
	public static TUWText	s_tuwtCmd = new TUWText(2, 3);
	public static TUWText	s_tuwtEnemy = new TUWText(2, 4);
	public static TUWText	s_tuwtMsg = new TUWText(1, 4);
	public static TUWText	s_tuwtYN = new TUWText(2, 2);
	public static TUWText	s_tuwtList = new TUWText(3, 3);
	public static TUWText	s_tuwtGold = new TUWText(2, 3);

	public static TUFont[]	s_tuf = new TUFont[3];

	/**
	 * Tile ids for the 15x15 map around the player, in row order, refilled on every main-screen
	 * frame in draw.
	 */
	public static int[]	s_data = new int[15*15];

	public MainView(float rw, float rh) {
		super(rw, rh);
	}

	public void start() {
		// MyGrphEx.init gets the shorter side of the view. s_iMapDot is a ninth of the width plus
		// one and s_iMeshDot is a tenth of it, so a width of 480 gives 54 and 48.
		MyGrphEx.init(getWidth() < getHeight() ? getWidth() : getHeight());
		MyGrphEx.s_iMapDot = (getWidth() / 9) + 1;
		MyGrphEx.s_iMeshDot = getWidth() / 10;

		// UI.init runs before any label below reads UI.s_str.
		UI.init();

		setBackground(new TUColor(0xff000000));

		// The fonts are made first, since every window below takes one of these three by index.
		s_tuf[0] = new TUFont(20, 20);
		s_tuf[1] = new TUFont(15, 15);
		s_tuf[2] = new TUFont(10, 10);

		s_tuwTitle.setBackground(new TUColor(0xff000000));
		s_tuwTitle.add((new TUWLabel(UI.s_str[UI.S_MSG_TITLE], s_tuf[2], new TUColor(0xffff0000)))
				.setShadow(new TUColor(0xffff9900)).setCenter(0.5f, 0.2f).setAnchor(-0.5f, -0.5f));
		s_tuwTitle.add((new TUWLabel(UI.s_str[UI.S_MSG_PRESS_START], s_tuf[1], new TUColor(0xffffffff))).setCenter(0.5f, 0.5f).setAnchor(-0.5f, -0.5f));
		s_tuwTitle.add((new TUWLabel(UI.s_str[UI.S_MSG_COPYRIGHT], s_tuf[1], new TUColor(0xffffff00))).setCenter(0.5f, 0.8f).setAnchor(-0.5f, -0.5f));
		s_tuwTitle.add(new TUWLabel(UI.s_str[UI.S_MSG_SOZAI_NAME], s_tuf[0], new TUColor(0xffffff99)).setCenter(0.5f, 0.9f)
				.setAnchor(-0.5f, -0.5f));
		s_tuwTitle.add(new TUWLabel(UI.s_str[UI.S_MSG_SOZAI_URL], s_tuf[0], new TUColor(0xffffff99)).setCenter(0.5f, 0.95f)
				.setAnchor(-0.5f, -0.5f));
		// After start only the title window is enabled, because every window added below is set
		// with setEnable(false).
		addWindow(s_tuwTitle);

		// One column of four lines, cells 0 to 3, which setMsg fills.
		s_tuwtMsg.setBackground(new TUColor(0xcc000000));
		s_tuwtMsg.setAnchor(-0.5f, -0.5f);
		s_tuwtMsg.setArc(-0.03125f, -0.03125f);
		s_tuwtMsg.setCenter(0.5f, 0.75f);
		s_tuwtMsg.setCenterAll(0.03125f, 0.03125f);
		s_tuwtMsg.setColorAll(new TUColor(0xffffffff));
		s_tuwtMsg.setFontAll(s_tuf[1]);
		s_tuwtMsg.setLineSpace(-0.015625f);
		s_tuwtMsg.setSize(-0.9375f, -0.375f);
		s_tuwtMsg.setWaku(1);
		s_tuwtMsg.setWaku(new TUColor(0x99ffffff));
		s_tuwtMsg.setEnable(false);
		addWindow(s_tuwtMsg);

		s_tuwtChoice.setAnchor(-0.5f, -0.5f);
		s_tuwtChoice.setArc(-0.03125f, -0.03125f);
		s_tuwtChoice.setBackground(new TUColor(0xcc000000));
		// Cells 0, 2 and 4 are the cursor marks, and setChoice shows just one of them.
		s_tuwtChoice.setBackground(0, new TUColor(0xffffffff));
		s_tuwtChoice.setBackground(2, new TUColor(0xffffffff));
		s_tuwtChoice.setBackground(4, new TUColor(0xffffffff));
		s_tuwtChoice.setCenter(0.1875f, 0.3125f);
		s_tuwtChoice.setCenter(0, 0.03125f, 0.03125f);
		s_tuwtChoice.setCenter(1, 0.0625f, 0.03125f);
		s_tuwtChoice.setCenter(2, 0.03125f, 0.03125f);
		s_tuwtChoice.setCenter(3, 0.0625f, 0.03125f);
		s_tuwtChoice.setCenter(4, 0.03125f, 0.03125f);
		s_tuwtChoice.setCenter(5, 0.0625f, 0.03125f);
		s_tuwtChoice.setColorAll(new TUColor(0xffffffff));
		s_tuwtChoice.setFontAll(s_tuf[1]);
		s_tuwtChoice.setLineSpace(-0.015625f);
		s_tuwtChoice.setSize(-0.3125f, -0.28125f);
		s_tuwtChoice.setSize(0, -0.03125f, -0.0625f);
		s_tuwtChoice.setSize(2, -0.03125f, -0.0625f);
		s_tuwtChoice.setSize(4, -0.03125f, -0.0625f);
		s_tuwtChoice.setWaku(1);
		s_tuwtChoice.setWaku(new TUColor(0x99ffffff));
		s_tuwtChoice.setEnable(false);
		addWindow(s_tuwtChoice);

		s_tuwtCmd.setAnchor(-0.5f, -0.5f);
		s_tuwtCmd.setArc(-0.03125f, -0.03125f);
		s_tuwtCmd.setBackground(new TUColor(0xcc000000));
		s_tuwtCmd.setBackground(0, new TUColor(0xffffffff));
		s_tuwtCmd.setBackground(2, new TUColor(0xffffffff));
		s_tuwtCmd.setBackground(4, new TUColor(0xffffffff));
		s_tuwtCmd.setCenter(0.1875f, 0.703125f);
		s_tuwtCmd.setCenter(0, 0.03125f, 0.03125f);
		s_tuwtCmd.setCenter(1, 0.0625f, 0.03125f);
		s_tuwtCmd.setCenter(2, 0.03125f, 0.03125f);
		s_tuwtCmd.setCenter(3, 0.0625f, 0.03125f);
		s_tuwtCmd.setCenter(4, 0.03125f, 0.03125f);
		s_tuwtCmd.setCenter(5, 0.0625f, 0.03125f);
		s_tuwtCmd.setColorAll(new TUColor(0xffffffff));
		s_tuwtCmd.setFontAll(s_tuf[1]);
		s_tuwtCmd.setLineSpace(-0.015625f);
		s_tuwtCmd.setSize(-0.3125f, -0.28125f);
		s_tuwtCmd.setSize(0, -0.03125f, -0.0625f);
		s_tuwtCmd.setSize(2, -0.03125f, -0.0625f);
		s_tuwtCmd.setSize(4, -0.03125f, -0.0625f);
		// The command labels are fixed here, while setChoiceMachi or setChoiceDouguya write the
		// choice window's labels.
		s_tuwtCmd.setText(1, UI.s_str[UI.S_MSG_TATAKAU]);
		s_tuwtCmd.setText(3, UI.s_str[UI.S_MSG_NIGERU]);
		s_tuwtCmd.setText(5, UI.s_str[UI.S_MSG_YAKUSOU]);
		s_tuwtCmd.setWaku(1);
		s_tuwtCmd.setWaku(new TUColor(0x99ffffff));
		s_tuwtCmd.setEnable(false);
		addWindow(s_tuwtCmd);

		// Same layout as the command window but with four rows, so the cursor cells are 0, 2, 4
		// and 6 and no labels are set here.
		s_tuwtEnemy.setAnchor(-0.5f, -0.5f);
		s_tuwtEnemy.setArc(-0.03125f, -0.03125f);
		s_tuwtEnemy.setBackground(new TUColor(0xcc000000));
		s_tuwtEnemy.setBackground(0, new TUColor(0xffffffff));
		s_tuwtEnemy.setBackground(2, new TUColor(0xffffffff));
		s_tuwtEnemy.setBackground(4, new TUColor(0xffffffff));
		s_tuwtEnemy.setBackground(6, new TUColor(0xffffffff));
		s_tuwtEnemy.setCenter(0.671875f, 0.75f);
		s_tuwtEnemy.setCenter(0, 0.03125f, 0.03125f);
		s_tuwtEnemy.setCenter(1, 0.0625f, 0.03125f);
		s_tuwtEnemy.setCenter(2, 0.03125f, 0.03125f);
		s_tuwtEnemy.setCenter(3, 0.0625f, 0.03125f);
		s_tuwtEnemy.setCenter(4, 0.03125f, 0.03125f);
		s_tuwtEnemy.setCenter(5, 0.0625f, 0.03125f);
		s_tuwtEnemy.setCenter(6, 0.03125f, 0.03125f);
		s_tuwtEnemy.setCenter(7, 0.0625f, 0.03125f);
		s_tuwtEnemy.setColorAll(new TUColor(0xffffffff));
		s_tuwtEnemy.setFontAll(s_tuf[1]);
		s_tuwtEnemy.setLineSpace(-0.015625f);
		s_tuwtEnemy.setSize(-0.59375f, -0.375f);
		s_tuwtEnemy.setSize(0, -0.03125f, -0.0625f);
		s_tuwtEnemy.setSize(2, -0.03125f, -0.0625f);
		s_tuwtEnemy.setSize(4, -0.03125f, -0.0625f);
		s_tuwtEnemy.setSize(6, -0.03125f, -0.0625f);
		s_tuwtEnemy.setWaku(1);
		s_tuwtEnemy.setWaku(new TUColor(0x99ffffff));
		s_tuwtEnemy.setEnable(false);
		addWindow(s_tuwtEnemy);

		s_tuwtYN.setAnchor(-0.5f, -0.5f);
		s_tuwtYN.setArc(-0.03125f, -0.03125f);
		s_tuwtYN.setBackground(new TUColor(0xcc000000));
		s_tuwtYN.setBackground(0, new TUColor(0xffffffff));
		s_tuwtYN.setBackground(2, new TUColor(0xffffffff));
		// Two rows: cells 1 and 3 hold the two answers, and cells 0 and 2 are their cursor marks
		// for setYN.
		s_tuwtYN.setCenter(0.8125f, 0.40625f);
		s_tuwtYN.setCenter(0, 0.03125f, 0.03125f);
		s_tuwtYN.setCenter(1, 0.0625f, 0.03125f);
		s_tuwtYN.setCenter(2, 0.03125f, 0.03125f);
		s_tuwtYN.setCenter(3, 0.0625f, 0.03125f);
		s_tuwtYN.setColorAll(new TUColor(0xffffffff));
		s_tuwtYN.setFontAll(s_tuf[1]);
		s_tuwtYN.setLineSpace(-0.015625f);
		s_tuwtYN.setSize(-0.3125f, -0.21875f);
		s_tuwtYN.setSize(0, -0.03125f, -0.0625f);
		s_tuwtYN.setSize(2, -0.03125f, -0.0625f);
		s_tuwtYN.setText(1, UI.s_str[UI.S_MSG_YES]);
		s_tuwtYN.setText(3, UI.s_str[UI.S_MSG_NO]);
		s_tuwtYN.setWaku(1);
		s_tuwtYN.setWaku(new TUColor(0x99ffffff));
		s_tuwtYN.setEnable(false);
		addWindow(s_tuwtYN);

		s_tuwtGold.setAnchor(-0.5f, -0.5f);
		s_tuwtGold.setArc(-0.03125f, -0.03125f);
		s_tuwtGold.setBackground(new TUColor(0x99000000));
		// Cells 0 and 1 form the first row and 2 and 3 the second. Cell 4 in the third row takes
		// the string from renewSoubi.
		s_tuwtGold.setCenter(0.86666673f, 0.13333334f);
		s_tuwtGold.setCenter(0, 0.016666668f, 0.016666668f);
		s_tuwtGold.setCenter(1, 0.17500001f, 0.016666668f);
		s_tuwtGold.setCenter(2, 0.016666668f, 0.016666668f);
		s_tuwtGold.setCenter(3, 0.125f, 0.016666668f);
		s_tuwtGold.setCenter(4, 0.016666668f, 0.016666668f);
		s_tuwtGold.setColorAll(new TUColor(0xffffffff));
		s_tuwtGold.setFontAll(s_tuf[0]);
		s_tuwtGold.setLineSpace(-0.015625f);
		s_tuwtGold.setSize(-0.25f, -0.23333335f);
		s_tuwtGold.setText(0, "９９９");
		s_tuwtGold.setText(1, "Ｇ");
		s_tuwtGold.setText(2, "薬草");
		s_tuwtGold.setText(3, "９９");
		s_tuwtGold.setWaku(1);
		s_tuwtGold.setWaku(new TUColor(0x99ffffff));
		s_tuwtGold.setEnable(false);
		addWindow(s_tuwtGold);

		// The list window is built last through createList, the same path used to rebuild it
		// later.
		createList();
	}

	public void draw() {
		MyGrph.setCanvas(TUGraphics.s_ca);
		TUGraphicsEx.setVXY(480f);
		TUGraphicsEx.setDXY(getWidth(), getHeight());
		// The map and the character are only drawn on the main screen. Elsewhere, only MainCanvas
		// and the windows are drawn.
		if (UI.s_iState == UI.S_STATE_MAIN) {
			// The images and the map are loaded once, on the first frame of the main screen.
			if (s_imageChara == null) {
				s_imageChara = TUImage.readResource("chara.gif");
				// 15x15 tiles of 32 pixels make 480, the figure passed to setVXY above. The map is
				// given s_data as its tile array.
				s_imap = new TUImageMap(32, 32, 15, 15, s_data, "map.gif");
			}
			// 自キャラを中心とした15x15マスを取得
			for (int y = -7, i = 0; y <= 7; y++) {
				for (int x = -7; x <= 7; x++, i++) {
					// Index i runs row by row, so i = (y+7)*15 + (x+7). The player's own cell
					// (0,0) is i = 112, the centre of the 225 entries.
					s_data[i] = Player.getMap(x, y);
				}
			}
			s_imap.draw(0, 0);
			// x = 7*32 = 224 is the left edge of column 7, the middle of 15 columns; y is 6*34 =
			// 204.
			s_imageChara.draw(7 * 32, 6 * 34);
		}
		// The setting is reset to 1 before MainCanvas and the windows draw, so the 480 setting
		// covers only the map and the character.
		TUGraphicsEx.setVXY(1f);
		TUGraphicsEx.setDXY(1, 1);
		MainCanvas.draw(getWidth(), getHeight());
		super.draw();
	}

	public void createList() {
		// The current list window is removed before a new one is made, so a repeated call replaces
		// it rather than adding a second.
		removeWindow(s_tuwtList);
		// Five columns by two rows. The first row has labels in cells 0, 2 and 4, the second has
		// values in cells 5 to 9, and cell 7 is the slash between two numbers.
		s_tuwtList = new TUWText(5, 2);
		s_tuwtList.setAnchor(-0.5f, -0.5f);
		s_tuwtList.setArc(-0.03125f, -0.03125f);
		s_tuwtList.setBackground(new TUColor(0x99000000));
		s_tuwtList.setCenter(0.36666667f, 0.083333336f);
		s_tuwtList.setCenter(0, 0.008333334f, 0.016666668f);
		s_tuwtList.setCenter(2, 0.275f, 0.016666668f);
		s_tuwtList.setCenter(3, 0.47500002f, 0.016666668f);
		s_tuwtList.setCenter(4, 0.53333336f, 0.016666668f);
		s_tuwtList.setCenter(5, 0.008333334f, 0.016666668f);
		s_tuwtList.setCenter(6, 0.15833335f, 0.016666668f);
		s_tuwtList.setCenter(7, 0.3166667f, 0.016666668f);
		s_tuwtList.setCenter(8, 0.33333334f, 0.016666668f);
		s_tuwtList.setCenter(9, 0.53333336f, 0.016666668f);
		s_tuwtList.setColorAll(new TUColor(0xffffffff));
		s_tuwtList.setFontAll(s_tuf[0]);
		s_tuwtList.setLineSpace(-0.015625f);
		s_tuwtList.setSize(-0.70000005f, -0.15f);
		s_tuwtList.setText(0, "Ｌｖ");
		s_tuwtList.setText(2, "ＨＰ");
		s_tuwtList.setText(4, "Ｅｘｐ");
		s_tuwtList.setText(5, "９９");
		s_tuwtList.setText(6, "９９９");
		s_tuwtList.setText(7, "/");
		s_tuwtList.setText(8, "９９９");
		s_tuwtList.setText(9, "９９９");
		s_tuwtList.setWaku(1);
		s_tuwtList.setWaku(new TUColor(0x99ffffff));
		s_tuwtList.setEnable(false);
		addWindow(s_tuwtList);
	}

	public static void setChoice(int c) {
		// All three cursor cells are cleared before cell c*2 is lit, so c must be 0, 1 or 2; c = 1
		// marks the row of cell 3. The whole window is then enabled.
		s_tuwtChoice.setEnable(0, false);
		s_tuwtChoice.setEnable(2, false);
		s_tuwtChoice.setEnable(4, false);
		s_tuwtChoice.setEnable(c * 2, true);
		s_tuwtChoice.setEnable(true);
	}

	public static void renewSoubi() {
		String	s = "";

		if (Player.s_baSoubi[0])
			s = s+"剣";
		else
			s = s+"　";
		if (Player.s_baSoubi[1])
			s = s+"鎧";
		else
			s = s+"　";
		if (Player.s_baSoubi[2])
			s = s+"盾";
		else
			s = s+"　";
		if (Player.s_baSoubi[3])
			s = s+"兜";
		else
			s = s+"　";

		s_tuwtGold.setText(4, s);
	}

	public static void setChoiceMachi() {
		// The cursor goes back to row 0 in both UI.s_iCmd and the window before the three fixed
		// labels are written.
		s_bDouguya = false;
		UI.s_iCmd = 0;
		setChoice(UI.s_iCmd);
		s_tuwtChoice.setText(1, UI.s_str[UI.S_MSG_YADOYA]);
		s_tuwtChoice.setText(3, UI.s_str[UI.S_MSG_DOUGUYA]);
		s_tuwtChoice.setText(5, UI.s_str[UI.S_MSG_SOTOHE]);
	}

	public static void setChoiceDouguya() {
		s_bDouguya = true;
		UI.s_iCmd = 0;
		setChoice(UI.s_iCmd);
		for (int i = 0; i < 3; i++) {
			String	s = UI.getShopItemName(i);
			// A one-character name gets a full-width space, so its price starts in the same column
			// as after a two-character name.
			if (s.length() == 1)
				s = s+"　";
			s_tuwtChoice.setText((i * 2) + 1, s + Core.getShopPrice(i));
		}
	}

	/**
	 * Unlike setChoice, this only moves the cursor and leaves the window's own enable state
	 * unchanged; c is 0 to 2.
	 */
	public static void setCmd(int c) {
		s_tuwtCmd.setEnable(0, false);
		s_tuwtCmd.setEnable(2, false);
		s_tuwtCmd.setEnable(4, false);
		s_tuwtCmd.setEnable(c * 2, true);
	}

	/**
	 * Same cursor scheme over four rows, so c ranges from 0 to 3; the window's own enable state is
	 * left unchanged.
	 */
	public static void setEnemy(int c) {
		s_tuwtEnemy.setEnable(0, false);
		s_tuwtEnemy.setEnable(2, false);
		s_tuwtEnemy.setEnable(4, false);
		s_tuwtEnemy.setEnable(6, false);
		s_tuwtEnemy.setEnable(c * 2, true);
	}

	/**
	 * Every call replaces all four lines, so no line of an earlier message remains.
	 */
	public static void setMsg(String s0, String s1, String s2, String s3) {
		s_tuwtMsg.setText(0, s0);
		s_tuwtMsg.setText(1, s1);
		s_tuwtMsg.setText(2, s2);
		s_tuwtMsg.setText(3, s3);
		s_tuwtMsg.setEnable(true);
	}

	public static void setYN(int c) {
		// A c of 0 or 1 maps to cell 0 or 2, and 2 - c names the other cell; c = 1 lights cell 2
		// and clears cell 0.
		c *= 2;
		s_tuwtYN.setEnable(c, true);
		s_tuwtYN.setEnable(2 - c, false);
		s_tuwtYN.setEnable(true);
	}
}
