/*
 * Runs the whole game flow as a state machine on static fields: onKeyDown takes each key code from
 * trpg05 and routes it by s_iState, by which MainView window is enabled, and in battle by
 * Core.s_iTurn. Text comes from the s_str table by index. setMsg keeps the first two lines it
 * shows in s_sMsg0 and s_sMsg1, and later key presses compare these by reference to tell which
 * dialog is open. s_iCmd, s_iPrm and s_iYN hold the cursor positions that Core and MainView read
 * and that onKeyDown advances.
 */
package jp.calberia.free.trpg05;

import jp.calberia.free.TUNet;

////////////////////////////////////////
//UI
////////////////////////////////////////

public class UI
{
	/**
	 * Values for s_iState; onKeyDown tests TITLE, MAIN, WIN and CLEAR by name, and any other value
	 * takes the battle branch.
	 */
	public static final int	S_STATE_TITLE	= 0;
	public static final int	S_STATE_MAIN	= 1;
	public static final int	S_STATE_FIGHT	= 2;
	public static final int	S_STATE_WIN		= 3;
	public static final int	S_STATE_EXP		= 4;
	public static final int	S_STATE_CLEAR	= 5;

	// キー
	public static final int	S_UP			= 1;
	/**
	 * Key codes that onKeyDown receives; trpg05.wmKeyDown maps pad key numbers onto them.
	 */
	public static final int	S_LEFT			= 2;
	public static final int	S_RIGHT			= 5;
	public static final int	S_DOWN			= 6;
	public static final int	S_FIRE			= 8;
	public static final int	S_MENU			= 9;
	public static final int	S_BACK			= 10;

	public static final int	S_SCREEN_MESH	= 9;

	/**
	 * Each constant is the position of its text in s_str, so inserting an entry shifts every later
	 * index; getItemName also relies on SHOP_YAKUSO through SHOP_KABUTO being consecutive.
	 */
	public static final int	S_MSG_TITLE			= 0;
	public static final int	S_MSG_PRESS_START	= 1;
	public static final int	S_MSG_COPYRIGHT		= 2;
	public static final int	S_MSG_TEKIGA_ARAW	= 3;
	public static final int	S_MSG_OKURI			= 4;
	public static final int	S_MSG_TATAKAU		= 5;
	public static final int	S_MSG_NIGERU		= 6;
	public static final int	S_MSG_CURSOR		= 7;
	public static final int	S_MSG_NO_KOUGEKI	= 8;
	public static final int	S_MSG_NI			= 9;
	public static final int	S_MSG_NO_DAMAGE		= 10;
	public static final int	S_MSG_MAMONONO_MU	= 11;
	public static final int	S_MSG_GAME_OVER		= 12;
	public static final int	S_MSG_NIGEDASHITA	= 13;
	public static final int	S_MSG_KEIKENCHI		= 14;
	public static final int	S_MSG_LEVEL_GA_JY	= 15;
	public static final int	S_MSG_GAME_CLEAR	= 16;
	public static final int	S_MSG_YAKUSOU		= 17;
	public static final int	S_MSG_WOTSUKATTA	= 18;
	public static final int	S_MSG_MOTTEINAI		= 19;
	public static final int	S_MSG_GOLD_TENIIR	= 20;
	public static final int	S_MSG_HITOBAN		= 21;
	public static final int	S_MSG_GOLD_NI_NAR	= 22;
	public static final int	S_MSG_OTOMARINI_N	= 23;
	public static final int	S_MSG_YES			= 24;
	public static final int	S_MSG_NO			= 25;
	public static final int	S_MSG_SHIKASHI_MA	= 26;
	public static final int	S_MSG_DOKOHEIKIMA	= 27;
	public static final int	S_MSG_YADOYA		= 28;
	public static final int	S_MSG_DOUGUYA		= 29;
	public static final int	S_MSG_SOTOHE		= 30;
	public static final int	S_MSG_WO_YATTSUKE	= 31;
	public static final int	S_MSG_POINTKAKUTO	= 32;
	public static final int	S_MSG_HA			= 33;
	public static final int	S_MSG_GOLD_DESU		= 34;
	public static final int	S_MSG_OKAIMOTOMEN	= 35;
	public static final int	S_MSG_NANIWOOMOTO	= 36;
	public static final int	S_MSG_SHOP_YAKUSO	= 37;
	public static final int	S_MSG_SHOP_TSURUG	= 38;
	public static final int	S_MSG_SHOP_YOROI	= 39;
	public static final int	S_MSG_SHOP_TATE		= 40;
	public static final int	S_MSG_SHOP_KABUTO	= 41;
	public static final int	S_MSG_WO_TENIIRET	= 42;
	public static final int	S_MSG_SOZAI_NAME	= 43;
	public static final int	S_MSG_SOZAI_URL		= 44;

	// 状態
	protected static int	s_iState		= S_STATE_TITLE;
	/**
	 * Cursor for the town menu (0 inn, 1 shop, 2 exit), for the shop list, or for the battle
	 * command (2 herb, 1 flee, anything else attack).
	 */
	protected static int	s_iCmd			= 0;
	/**
	 * Target position among living enemies while choosing; on confirm it is replaced by
	 * Enemy.getIndex of that position.
	 */
	protected static int	s_iPrm			= 0;
	/**
	 * Yes/no cursor: 0 is yes, 1 is no.
	 */
	protected static int	s_iYN			= 0;

	// メッセージ
	protected static String	s_sMsg0			= null;
	/**
	 * Compared with == against s_str elements, which only matches because setMsg stores the array
	 * element itself; a concatenated string with the same text would not match.
	 */
	protected static String	s_sMsg1			= null;

	// ============================================================
	//
	//	GetStr
	//
	// ============================================================

	// 文字列
	static final String[] s_str = {
	"単純RPG５",
	"ＰＲＥＳＳ　ＳＴＡＲＴ",
	"(c)2014 K.Sample",
	"敵が現れた",
	"　　　　　 ▼",
	"戦う",
	"逃げる",
	"⇒",
	" の攻撃！",
	" に ",
	" のダメージ",
	"魔物の群れを、やっつけた！",
	"GAME OVER",
	"逃げ出した",
	"経験値 ",
	"レベルが上昇",
	"GAME CLEAR",
	"薬草",
	"を使った",
	"持っていない",
	" ゴールドを、手に入れた",
	"一晩",
	"ゴールドになります",
	"お泊りになりますか？",
	"はい",
	"いいえ",
	"しかし、回り込まれた！",
	"どこへ行きますか？",
	"宿屋",
	"道具屋",
	"外へ",
	" を、やっつけた！",
	" ポイント獲得",
	"は ",
	"ゴールド です",
	"お買い求めになりますか？",
	"何をお求めになりますか？",
	"薬草",
	"剣",
	"鎧",
	"盾",
	"兜",
	"を、手に入れた",
	"素材:SAMPLE様",
	"http://www.assets.example/fsm",
	};

	// 文字列取得
	public static String getStr(int i)
	{
		// A null result blanks that line, so setMsg(S_MSG_DOKOHEIKIMA, -1, -1, -1) shows one line
		// and passes three nulls.
		if (i < 0 || i >= s_str.length) return null;
		return s_str[i];
	}

	// ============================================================
	//
	//	Keys
	//
	// ============================================================

	// 初期化
	public static void init()
	{
		toTitle();
	}

	// ============================================================
	// キー押下
	public static void onKeyDown(int vk)
	{
		// タイトル画面
		if (s_iState == S_STATE_TITLE) {
			// The three title keys are tested independently: FIRE starts a game, MENU opens the
			// ranking page and BACK quits.
			if (vk == S_FIRE) {
				Core.startGame();
			}
			// ランキング
			if (vk == S_MENU) {
				TUNet.launch("http://www.ranking.example/personal/rank8_put.php?ap=trpg05");
			}
			// 終了
			if (vk == S_BACK) {
				MyGrph.quit();
			}
		}
		// ゲーム中
		else {
			// タイトルへ戻る
			if (vk == S_BACK) {
				// BACK is checked before any state, so it leaves every screen except the title.
				toTitle();
			}
			// 最終画面
			else if (s_iState == S_STATE_CLEAR) {
				// On the clear screen any key except BACK calls NetLib.rank.
				NetLib.rank();
			}
			// メイン画面
			else if (s_iState == S_STATE_MAIN) {
				// 町
				if (MainView.s_tuwtYN.isEnable()) {
					// 移動
					if (vk == S_DOWN || vk == S_UP) {
						// 1 - s_iYN flips 0 and 1, so up and down both toggle the cursor.
						setYN(1 - s_iYN);
					}
					// キャンセル
					if (vk == S_MENU) {
						MainView.s_tuwtYN.setEnable(false);
						toMachi();
					}
					// 決定
					if (vk == S_FIRE) {
						// Only "yes" buys or rests; "no" falls through to close the dialog.
						if (s_iYN == 0) {
							// 宿屋
							if (s_sMsg1 == s_str[S_MSG_OTOMARINI_N]) {
								// With too little gold nothing is charged and the yes/no dialog
								// stays open.
								if (Player.s_iGold < Core.getCostYadoya()) return;
								// Resting restores unit 0 to its maximum HP.
								Player.setHP(0, Player.getHito().m_iMHP);
								Player.addGold(-Core.getCostYadoya());
							}
							// 道具屋
							else {
								// s_iCmd still holds the shop slot chosen in the list.
								if (Player.s_iGold < Core.getShopPrice(s_iCmd)) return;
								Player.addItem(Core.getShopItem(s_iCmd));
								Player.addGold(-Core.getShopPrice(s_iCmd));
							}
						}
						MainView.s_tuwtYN.setEnable(false);
						toMachi();
					}
				}
				// メニュー選択
				else if (MainView.s_tuwtChoice.isEnable()) {
					// 移動
					if (vk == S_DOWN) {
						// Wraps over three entries: down from 2 gives 0, and (0 + 2) % 3 = 2 is
						// one step up from 0.
						s_iCmd = (s_iCmd + 1) % 3;
					}
					if (vk == S_UP) {
						s_iCmd = (s_iCmd + 2) % 3;
					}
					// Runs on every key, including those that move nothing.
					MainView.setChoice(s_iCmd);
					// キャンセル
					if (vk == S_MENU) {
						// 道具屋
						if (MainView.s_bDouguya) {
							toMachi();
						}
						// 宿屋,出口等
 						else {
							MainView.s_tuwtMsg.setEnable(false);
							MainView.s_tuwtChoice.setEnable(false);
						}
					}
					// 決定
					if (vk == S_FIRE) {
						// 道具屋
						if (MainView.s_bDouguya) {
							MainView.setChoice(-1);
							// Builds for example item name + "は " + 50 + "ゴールド です" for a price of
							// 50, then asks whether to buy, with yes preselected.
							setMsg(getShopItemName(s_iCmd) +
									s_str[S_MSG_HA] + Core.getShopPrice(s_iCmd) +
									s_str[S_MSG_GOLD_DESU],
									s_str[S_MSG_OKAIMOTOMEN],
									null, null);
							setYN(0);
						}
						// 宿屋,出口等
						else {
							// 宿屋
							if (s_iCmd == 0) {
								MainView.s_tuwtChoice.setEnable(false);
								setMsg(s_str[S_MSG_HITOBAN] + Core.getCostYadoya() + s_str[S_MSG_GOLD_NI_NAR],
										s_str[S_MSG_OTOMARINI_N], null, null);
								setYN(0);
							}
							// 道具屋
							if (s_iCmd == 1) {
								MainView.setChoiceDouguya();
								setMsg(S_MSG_NANIWOOMOTO, -1, -1, -1);
							}
							// 出口
							if (s_iCmd == 2) {		// 出口
								MainView.s_tuwtChoice.setEnable(false);
								MainView.s_tuwtMsg.setEnable(false);
							}
						}
					}
				}
				// メッセージ
				else if (MainView.s_tuwtMsg.isEnable()) {
					// 決定・キャンセル
					if (vk == S_FIRE || vk == S_MENU) {
						// FIRE or MENU dismisses a plain message window.
						MainView.s_tuwtMsg.setEnable(false);
					}
				}
				// マップ上
				else {
					// 移動
					if (vk == S_DOWN	) Player.movePosition(0, 1);
					// Arrow keys move one tile, and MENU uses a herb only while the count is above
					// zero.
					if (vk == S_UP		) Player.movePosition(0, -1);
					if (vk == S_LEFT	) Player.movePosition(-1, 0);
					if (vk == S_RIGHT	) Player.movePosition(1, 0);

					// 薬草
					if (vk == S_MENU) {
						if (Player.s_iYaku > 0) Core.useYaku();
					}
				}
			}
			// 戦闘後
			else if (s_iState == S_STATE_WIN) {
				// The win screen is left only when Core.isLevelUp() returns false; otherwise the
				// state stays WIN and the next FIRE asks again.
				if (vk == S_FIRE) {
					if (!Core.isLevelUp()) {
						s_iState = S_STATE_MAIN;
						MainView.s_tuwtMsg.setEnable(false);

						// 敵倒し完了
						if (Player.getMap() == Core.S_MAP_TYUUBOSS) {
							Core.setMap(Player.s_iX, Player.s_iY, Core.S_MAP_MACHI);
						}
						// エンディング
						if (Player.getMap() == Core.S_MAP_BOSS) {
							s_iState = S_STATE_CLEAR;
							setMsg(S_MSG_GAME_CLEAR, S_MSG_OKURI, -1, -1);
						}
					}
				}
			}
			// 戦闘中
			else {
				// While a battle message is shown, FIRE advances it; other keys are ignored.
				if (MainView.s_tuwtMsg.isEnable()) {
					if (vk == S_FIRE) {
						// 勝利
						if (Enemy.getExist() == 0) {
							setMsg(s_str[S_MSG_MAMONONO_MU],
									s_str[S_MSG_KEIKENCHI] + Enemy.getExp() +
									s_str[S_MSG_POINTKAKUTO],
									Enemy.getGold() + s_str[S_MSG_GOLD_TENIIR],
									s_str[S_MSG_OKURI]);
							Player.addExp(0, Enemy.getExp());
							Player.addGold(Enemy.getGold());
							s_iState = S_STATE_WIN;
						}
						// ゲームオーバー
						else if (Player.getHito().m_iHP <= 0) {
							// ゲームオーバー終了
							if (s_sMsg0 == s_str[S_MSG_GAME_OVER]) {
								toTitle();
								MainView.s_tuwtMsg.setEnable(false);
							}
							else {
								setMsg(S_MSG_GAME_OVER, S_MSG_OKURI, -1, -1);
							}
						}
						// コマンド入力
						else if (s_iCmd == 2 && Core.s_iTurn == -1) {
							MainView.s_tuwtCmd.setEnable(true);
							MainView.s_tuwtEnemy.setEnable(true);
							MainView.s_tuwtMsg.setEnable(false);
							MainView.setCmd(2);
							MainView.setEnemy(-1);
							Core.s_iTurn = -2;
						}
						// 逃げる
						else if (s_iCmd == 1) {
							// メッセージ中
							if (s_sMsg1 == s_str[S_MSG_OKURI]) {
								// 逃げ出した
								if (Core.s_rand.nextInt(Core.s_iEscape) != 0) {
									MainView.s_tuwtMsg.setEnable(false);
									s_iState = S_STATE_MAIN;
								}
								// 回り込まれた
								else {
									// On failure the second line becomes SHIKASHI_MA, so the next
									// FIRE takes the nextTurn path below.
									setMsg(S_MSG_NIGEDASHITA,
											S_MSG_SHIKASHI_MA, S_MSG_OKURI, -1);
									// プレイヤーの攻撃を飛ばす
										Core.s_iTurn = 0;
										// Fills s_iaOrder[1..n] with -1..-n for n enemy units, so
										// the array needs more than n entries; s_iCmd 0 sends
										// later presses to the turn-order branch.
										for (int i = 1; i <= Enemy.s_unit.length; i++) {
											Core.s_iaOrder[i] = -i;
										}
										s_iCmd = 0;
								}
							}
							// メッセージ後
							else {
								Core.nextTurn();
							}
						}
						// 行動順
						else {
							// メッセージ後
							Core.nextTurn();
							// ターン終了
							if (Core.s_iTurn < 0) {
								MainView.s_tuwtMsg.setEnable(false);
								MainView.s_tuwtCmd.setEnable(true);
								MainView.s_tuwtEnemy.setEnable(true);
								MainView.setCmd(0);
								MainView.setEnemy(-1);
							}
						}
					}
				}
				else {
					// コマンド選択
					if (Core.s_iTurn == -2) {
						if (vk == S_DOWN) {
							s_iCmd = (s_iCmd + 1) % 3;
						}
						if (vk == S_UP) {
							s_iCmd = (s_iCmd + 2) % 3;
						}
						MainView.setCmd(s_iCmd);
						// Keys other than FIRE only move the command cursor.
						if (vk != S_FIRE) return;
						// On confirm the enemy selector opens on the first living enemy.
						MainView.setCmd(-1);
						MainView.setEnemy(0);
						s_iPrm = 0;

						if (s_iCmd == 2) {	// 薬草
							// Marks the herb choice, so that the 持っていない message below leads
							// back to command selection (コマンド入力 above).
							Core.s_iTurn = -1;
						}
					}
					// 敵選択
					else {
						// MENU while choosing a target returns to command selection with fight
						// highlighted.
						if (vk == S_MENU) {
							Core.s_iTurn = -2;
							MainView.setCmd(0);
							MainView.setEnemy(-1);
							return;
						}
						if (vk == S_DOWN) {
							// Wraps within the living enemies; adding getExist() keeps the value
							// non-negative, so with 3 enemies, up from 0 gives (0 - 1 + 3) % 3 =
							// 2.
							s_iPrm = (s_iPrm + 1) % Enemy.getExist();
						}
						if (vk == S_UP) {
							s_iPrm = (s_iPrm - 1 + Enemy.getExist()) % Enemy.getExist();
						}
						MainView.setEnemy(s_iPrm);
						if (vk != S_FIRE) return;
						MainView.s_tuwtCmd.setEnable(false);
						MainView.s_tuwtEnemy.setEnable(false);
						s_iPrm = Enemy.getIndex(s_iPrm);
						Core.order();
					}

					// Reached both after command selection and after target selection.
					if (s_iCmd == 2) {						// 薬草
						MainView.s_tuwtCmd.setEnable(false);
						MainView.s_tuwtEnemy.setEnable(false);

						// With no herbs, the message shown here plus s_iTurn -1 leads the next
						// FIRE to the command-input branch.
						if (Player.s_iYaku == 0) {
							setMsg(S_MSG_MOTTEINAI, S_MSG_OKURI, -1, -1);
						}
						else {
							Core.order();
							Core.nextTurn();
						}
					}
					else if (s_iCmd == 1) {						// 逃げる
						// The OKURI second line set here is what the next FIRE checks before
						// rolling the escape.
						setMsg(S_MSG_NIGEDASHITA, S_MSG_OKURI, -1, -1);
						MainView.s_tuwtCmd.setEnable(false);
						MainView.s_tuwtEnemy.setEnable(false);
						// Each attempt doubles s_iEscape before the roll at 逃げ出した above: with 2
						// the chance is 1/2, with 4 it is 3/4.
						Core.s_iEscape *= 2;
					}
					else {
						// Attack, and command 0 confirmed at command selection, both reach
						// Core.nextTurn here.
						Core.nextTurn();
					}
				}
			}
		}
	}

	// 道具名取得
	public static String getItemName(int i)
	{
		// i runs from 0 (herb) to 4 (helmet); for example 1 gives 剣.
		return s_str[S_MSG_SHOP_YAKUSO + i];
	}


	// 道具名取得
	public static String getShopItemName(int i)
	{
		// Maps the shop slot to an item id through Core, then to its name.
		return getItemName(Core.getShopItem(i));
	}

	// ============================================================
	//
	//	Message
	//
	// ============================================================

	// メッセージセット
	public static void setMsg(int i0, int i1, int i2, int i3)
	{
		// -1 becomes null through getStr and blanks that line.
		setMsg(getStr(i0), getStr(i1), getStr(i2), getStr(i3));
	}

	// メッセージセット
	public static void setMsg(String s0, String s1, String s2, String s3)
	{
		// Only the first two lines are kept for the dialog checks in onKeyDown.
		s_sMsg0 = s0;
		s_sMsg1 = s1;
		MainView.setMsg(s0, s1, s2, s3);
	}

	public static void setYN(int i)
	{
		s_iYN = i;
		MainView.setYN(i);
	}

	public static void toMachi()
	{
		// Shows the town menu with its "where to go" prompt.
		MainView.setChoiceMachi();
		setMsg(S_MSG_DOKOHEIKIMA, -1, -1, -1);
	}

	public static void toTitle()
	{
		// Hides every window except the title and labels the soft keys for ranking and quit.
		UI.s_iState = UI.S_STATE_TITLE;
		MainView.s_tuwTitle.setEnable(true);
		MainView.s_tuwtList.setEnable(false);
		MainView.s_tuwtGold.setEnable(false);
		MainView.s_tuwtChoice.setEnable(false);
		MainView.s_tuwtMsg.setEnable(false);
		MainView.s_tuwtYN.setEnable(false);
		MainView.s_tuwtCmd.setEnable(false);
		MainView.s_tuwtEnemy.setEnable(false);
		MyGrph.setSoftKeyLabel(0, "順位");
		MyGrph.setSoftKeyLabel(1, "終了");
	}
}
