/*
 * Holds the game's shared state and rules: the 64×64 tile map, the battle turn order, shop
 * pricing, levelling and the play timer. startGame resets the player, generates a map and switches
 * the UI to the main state. A battle first fills s_iaOrder through order(), then steps through it
 * one actor per nextTurn call. nextTurn reads the player's chosen command and target from UI and
 * writes damage and messages back to Player, Enemy and the message window.
 */
package jp.calberia.free.trpg05;

import java.util.Random;

public class Core {
	public static final byte S_MAP_SOUGEN = 0;
	public static final byte S_MAP_MORI = 2;
	public static final byte S_MAP_BOSS = 4;
	public static final byte S_MAP_TYUUBOSS = 3;
	public static final byte S_MAP_MACHI = 5;
	public static final byte S_MAP_TAKARA = 6;
	public static final int S_MAP_X = 64;
	public static final int S_MAP_Y = 64;
	public static int s_iEscape;
	public static int s_iTurn;
	public static int[] s_iaOrder;
	public static long s_lTime;
	/**
	 * The map is row-major, so tile (x, y) is at index y*64 + x.
	 */
	public static byte[] s_baMap = new byte[S_MAP_X * S_MAP_Y];
	public static Random s_rand = new Random();
	public static int[] s_iaPrice = new int[] { 15, 50, 50, 30, 30 };

	/**
	 * Later passes overwrite earlier ones, which is why the town and the boss are placed last and
	 * always survive.
	 */
	public static void createMap() {
		int i, j;
		int tx, ty;
		// ベース（平原）
		for (i = 0; i < S_MAP_Y; i++) {
			for (j = 0; j < S_MAP_X; j++) {
				setMap(j, i, S_MAP_SOUGEN);
			}
		}
		// 外周4マスを除いて散らす
		for (i = 1000; i >= 0; i--) {
			// Tiles with value 1 land between 4 and 59 on each axis.
			tx = s_rand.nextInt(S_MAP_X - 8) + 4;
			ty = s_rand.nextInt(S_MAP_Y - 8) + 4;
			setMap(tx, ty, (byte) 1);
		}
		// 外周8マスを除いて散らす
		for (i = 500; i >= 0; i--) {
			tx = s_rand.nextInt(S_MAP_X - 16) + 8;
			ty = s_rand.nextInt(S_MAP_Y - 16) + 8;
			setMap(tx, ty, (byte) 1);
		}
		// 森を数個置いて
		for (i = 3; i >= 0; i--) {
			// A forest corner falls between 16 and 47, and its 16×16 patch reaches at most tile
			// 62.
			int mx = s_rand.nextInt(S_MAP_X - 32) + 16;
			int my = s_rand.nextInt(S_MAP_Y - 32) + 16;
			for (j = 100; j >= 0; j--) {
				tx = s_rand.nextInt(16) + mx;
				ty = s_rand.nextInt(16) + my;
				setMap(tx, ty, S_MAP_MORI);
			}
		}
		// 宝
		for (i = 5; i > 0; i--) {
			tx = s_rand.nextInt(S_MAP_X - 16) + 8;
			ty = s_rand.nextInt(S_MAP_Y - 16) + 8;
			setMap(tx, ty, S_MAP_TAKARA);
		}
		// 中ボス
		for (i = 0; i < 3; i++) {
			for (j = 0; j < 3; j++) {
				// Each of the 3×3 grid cells, about 21 tiles wide, gets one mid-boss. For i = 2,
				// the value 2*64/3 = 42 gives x from 42 to 62.
				tx = s_rand.nextInt(S_MAP_X / 3) + i * S_MAP_X / 3;
				ty = s_rand.nextInt(S_MAP_Y / 3) + j * S_MAP_Y / 3;
				setMap(tx, ty, S_MAP_TYUUBOSS);
			}
		}
		// 街
		setMap(1, 0, S_MAP_MACHI);
		// ボス
		setMap(S_MAP_X / 2, S_MAP_Y / 2, S_MAP_BOSS);
	}

	public static int getCostYadoya() {
		// For example, a danger of 48 gives an inn cost of 48/24 + 8 = 10.
		return Player.getDanger() / 24 + 8;
	}

	public static int getShopItem(int i) {
		if (i == 0) {
			return 0;
		} else {
			// Slot 0 always sells item 0. Other slots rotate through items 1 to 4 with the
			// player's length. For example, a length of 3 and i = 1 give (3+1+1)%4+1 = 2, which
			// costs 50.
			return (Player.getLength() + i + 1) % 4 + 1;
		}
	}

	public static int getShopPrice(int i) {
		return s_iaPrice[getShopItem(i)];
	}

	public static int getLevelUpExp(int l) {
		// Integer division rounds down, so level 5 needs 125/2 = 62.
		return l * l * l / 2;
	}

	public static int getMaxDanger() {
		return S_MAP_X * 3;
	}

	public static byte getMap(int x, int y) {
		return s_baMap[y * S_MAP_X + x];
	}

	public static boolean isLevelUp() {
		boolean result = false;
		if (Player.getHito().m_iExp >= getLevelUpExp(Player.getHito().m_iLv + 1)) {
			UI.setMsg(UI.S_MSG_LEVEL_GA_JY, UI.S_MSG_OKURI, -1, -1);
			// HP gain is 7 to 10. Each call raises at most one level, so large experience gains
			// need repeated calls.
			int i = s_rand.nextInt(3 + 1) + 6 + 1;
			Player.addLv(0, 1);
			Player.addMHP(0, i);
			Player.addHP(0, i);
			result = true;
		}
		return result;
	}

	/**
	 * s_iTurn stays negative between rounds, so calls do nothing until a new round sets it to 0 or
	 * above. Running past the order ends the round with -2 and clears the command.
	 */
	public static void nextTurn() {
		s_iTurn++;
		if (s_iTurn >= 0) {
			if (s_iTurn >= s_iaOrder.length) {
				s_iTurn = -2;
				UI.s_iCmd = 0;
			} else {
				// 0 はプレイヤー、負の値 -(i+1) は敵 i
				int n = s_iaOrder[s_iTurn];
				int i = -n - 1;
				if (n < 0 && Enemy.s_unit[i].m_iHP <= 0) {
					// Recursion skips dead enemies, so each call consumes exactly one living
					// actor's turn.
					nextTurn();
				} else {
					if (n == 0 && UI.s_iCmd == 2) {
						useYaku();
						UI.setMsg(UI.s_str[UI.S_MSG_YAKUSOU] + UI.s_str[UI.S_MSG_WOTSUKATTA],
								UI.s_str[UI.S_MSG_OKURI], null, null);
					} else {
						// UI.s_iPrm is used directly as an enemy array index.
						int targetType = Enemy.s_unit[UI.s_iPrm].m_iType;
						int dmg;
						if (n == 0) {
							dmg = Player.getAttack() * 2;
							dmg = dmg + s_rand.nextInt(dmg / 3);
							// With an attack of 10, this gives 20, then 20 to 25, then 10 to 14
							// after adding 0 to 3 and halving.
							dmg = (dmg + s_rand.nextInt(3 + 1)) / 2;
							MainView.setMsg(
									"勇者" + UI.s_str[UI.S_MSG_NO_KOUGEKI],
									Monster.s_sNameEnemy[targetType] + UI.s_str[UI.S_MSG_NI]
											+ dmg + UI.s_str[UI.S_MSG_NO_DAMAGE],
									UI.s_str[UI.S_MSG_OKURI], null);
						} else {
							dmg = (Enemy.s_unit[i].m_iType + 1) * 4;
							dmg = dmg + s_rand.nextInt(dmg / 3) + s_rand.nextInt(3 + 1);
							// A type 2 enemy deals 12 to 18, which becomes 3 to 6 after a defense
							// of 5 and halving.
							dmg = (dmg - Player.getDefense()) / 2;
							if (dmg < 0) {
								dmg = 0;
							}
							MainView.setMsg(
									Monster.s_sNameEnemy[Enemy.s_unit[i].m_iType]
											+ UI.s_str[UI.S_MSG_NO_KOUGEKI],
									"勇者" + UI.s_str[UI.S_MSG_NI]
											+ dmg + UI.s_str[UI.S_MSG_NO_DAMAGE],
									UI.s_str[UI.S_MSG_OKURI], null);
						}
						if (n == 0) {
							Enemy.s_unit[UI.s_iPrm].m_iHP -= dmg;
							if (Enemy.s_unit[UI.s_iPrm].m_iHP <= 0) {
								MainView.s_tuwtMsg
										.setText(2, Monster.s_sNameEnemy[targetType]
												+ UI.s_str[UI.S_MSG_WO_YATTSUKE]);
							}
						} else {
							Player.addHP(0, -dmg);
						}
					}
				}
			}
		}
	}

	/**
	 * s_iaOrder must hold Enemy.s_unit.length + 1 slots. The value 0 is the player and -i is enemy
	 * i-1, matching the decoding in nextTurn.
	 */
	public static void order() {
		int i, ln, n;
		s_iaOrder[0] = 0;
		for (i = 1; i <= Enemy.s_unit.length; i++) {
			s_iaOrder[i] = -i;
		}
		ln = s_iaOrder.length;
		// Each slot is swapped with a random position.
		for (i = 0; i < ln; i++) {
			n = s_rand.nextInt(ln);
			int w = s_iaOrder[i];
			s_iaOrder[i] = s_iaOrder[n];
			s_iaOrder[n] = w;
		}
	}

	public static void setMap(int x, int y, byte b) {
		s_baMap[y * S_MAP_X + x] = b;
	}

	public static void startGame() {
		Player.startGame();
		createMap();
		MainView.s_tuwTitle.setEnable(false);
		MainView.s_tuwtGold.setEnable(true);
		MainView.s_tuwtList.setEnable(true);
		UI.s_iState = UI.S_STATE_MAIN;
		MyGrph.setSoftKeyLabel(0, "薬草");
		MyGrph.setSoftKeyLabel(1, "ﾀｲﾄﾙ");
		// The timer restarts here, so getTime measures time since the game began.
		s_lTime = System.currentTimeMillis();
	}

	public static void useYaku() {
		Player.addHP(0, s_rand.nextInt(20) + 30);
		Player.addYaku(-1);
	}

	public static long getTime() {
		return System.currentTimeMillis() - s_lTime;
	}
}
