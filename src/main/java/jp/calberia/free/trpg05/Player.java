/*
 * Holds the hero party's state in static fields: map position, gold, yaku count, four equipment
 * flags, and the unit array whose slot 0 is the hero. Each add and set method except setName also
 * pushes the new value to MainView's counters. startGame must run first because it creates s_unit,
 * which the stat getters read. movePosition is the main step: it wraps the position around the
 * map, then enters a town, collects a treasure, or may start a fight by building the enemy list
 * and the turn order in Enemy and Core.
 */
package jp.calberia.free.trpg05;

////////////////////////////////////////////////////////////
//   主人公個体のデータ                                   //
////////////////////////////////////////////////////////////
public class Player
{
	// 静的フィールド
	public static int s_iX;
	public static int s_iY;
	public static int s_iGold;
	/**
	 * Flag i belongs to item type i+1 from addItem; getAttack reads flag 0 and getDefense reads
	 * flags 1 to 3.
	 */
	public static boolean[] s_baSoubi = new boolean[4];
	public static Unit[] s_unit;
	public static int s_iYaku;

	// アイテムを拾った
	public static void addItem(int iType)
	{
		// Type 0 is one yaku; types 1 to 4 set equipment flag type-1, and movePosition draws types
		// with nextInt(5), giving 0 to 4.
		if(0 == iType) {
			addYaku(1);
		} else {
			s_baSoubi[iType-1] = true;
			MainView.renewSoubi();
		}
	}

	// 攻撃力を返す
	public static int getAttack()
	{
		// Twice the level, plus 5 when flag 0 is set; e.g. Lv 3 with it gives 11.
		int iRet = s_unit[0].m_iLv*2;
		if(s_baSoubi[0])
			iRet += 5;
		return iRet;
	}

	// 防御力を返す
	public static int getDefense()
	{
		// Defense depends only on equipment, up to 6+3+3 = 12.
		int iRet = 0;
		if(s_baSoubi[1])
			iRet += 6;
		if(s_baSoubi[2])
			iRet += 3;
		if(s_baSoubi[3])
			iRet += 3;
		return iRet;
	}

	// 原点(0,0)からの距離を返す (マップはループする)
	public static int getLength()
	{
		final int F_HX = 32;
		final int F_HY = 32;
		// Equals 64 minus the Manhattan distance to (32,32): 0 at (0,0), 64 at (32,32) and 1 at
		// (63,0), so it grows with distance from the origin in either wrap direction.
		return F_HX - Math.abs(s_iX-F_HX) + F_HY - Math.abs(s_iY-F_HY);
	}

	// 危険度を返す
	public static int getDanger()
	{
		// Integer math; e.g. length 10 on tile type 1 gives 10*3/2+1 = 16.
		return getLength()*(getMap()+2)/2+1;
	}

	// 主人公を取得
	public static Hito getHito()
	{
		return (Hito)s_unit[0];
	}

	// 現在地のマップの種類を返す
	public static byte getMap()
	{
		return Core.getMap(s_iX, s_iY);
	}

	// 相対座標のマップの種類を返す
	public static byte getMap(int iDx, int iDy)
	{
		// Adding the map size before the modulo keeps a negative offset in range; e.g. x=0, dx=-1
		// gives (W-1)%W = W-1.
		return Core.getMap(
			(s_iX+iDx+Core.S_MAP_X)%Core.S_MAP_X,
			(s_iY+iDy+Core.S_MAP_Y)%Core.S_MAP_Y
		);
	}

	// 移動
	public static void movePosition(int iDx, int iDy)
	{
		s_iX += iDx;
		s_iY += iDy;
		// The same wrap as getMap: a step of -1 from 0 lands on the last row or column.
		s_iY += Core.S_MAP_Y;
		s_iY %= Core.S_MAP_Y;
		s_iX += Core.S_MAP_X;
		s_iX %= Core.S_MAP_X;

		// 町
		if(Core.S_MAP_MACHI == getMap()) {
			UI.toMachi();
		// 宝
		} else if(Core.S_MAP_TAKARA == getMap()) {
			// マップ消滅
			Core.setMap(s_iX, s_iY, Core.S_MAP_SOUGEN);
			// トレジャー
			switch(Core.s_rand.nextInt(3)) {
			case 0:
				UI.setMsg(
					UI.s_str[UI.S_MSG_SHOP_YAKUSO] + UI.s_str[UI.S_MSG_WO_TENIIRET],
					UI.s_str[UI.S_MSG_OKURI],
					null,
					null
				);
				addYaku(1);
				break;
			case 1:
				{
				// Gives 20 to 49 gold.
				final int GOLD = Core.s_rand.nextInt(30)+20;
				UI.setMsg(
					GOLD + UI.s_str[UI.S_MSG_GOLD_TENIIR],
					UI.s_str[UI.S_MSG_OKURI],
					null,
					null
				);
				addGold(GOLD);
				}
				break;
			case 2:
				{
				final int ITEM = Core.s_rand.nextInt(5);
				UI.setMsg(
					UI.getItemName(ITEM) + UI.s_str[UI.S_MSG_WO_TENIIRET],
					UI.s_str[UI.S_MSG_OKURI],
					null,
					null
				);
				addItem(ITEM);
				}
				break;
			}
		// その他の地形
		} else {
			// ランダムエンカウント
			final int MAP = getMap();
			// Tile types above 2 always start a fight; otherwise one starts when
			// nextInt(16)/(MAP*3+1) is 0: 1 in 16 for type 0, 4 in 16 for type 1 and 7 in 16 for
			// type 2.
			if(MAP>2 || 0 == Core.s_rand.nextInt(16)/(MAP*3+1)) {
				UI.s_iState = UI.S_STATE_FIGHT;
				UI.setMsg(UI.S_MSG_TEKIGA_ARAW, UI.S_MSG_OKURI, -1, -1);
				MainView.setCmd(0);
				MainView.setEnemy(-1);
				// Level comes from danger relative to getMaxDanger; e.g. danger 20 with a maximum
				// of 100 gives (0..39 + 100)/100 = 1.
				int iLv = (
					Core.s_rand.nextInt(getDanger()*2) + getDanger()*5
				)/Core.getMaxDanger();
				int iNum = Core.s_rand.nextInt(3)+1;
				// Group size is capped at level+1, so a level-0 fight has one enemy; any level
				// above 5 is clamped to 5 with three enemies.
				if(iNum>=iLv+1)
					iNum = iLv+1;
				if(iLv > 5) {
					iLv = 5;
					iNum = 3;
				}
				// The boss tile adds one enemy on top of the cap, which can make 4.
				if(Core.S_MAP_BOSS == getMap())
					iNum++;
				// 敵追加
				Enemy.s_unit = new Unit[iNum];
				// The order array is sized one slot larger than the enemy count.
				Core.s_iaOrder = new int[iNum+1];
				// Filled from the last slot back while the level drops by one per enemy; e.g. iLv
				// 3 with iNum 3 gives levels 1, 2, 3 at indexes 0, 1, 2.
				for(int i=iNum-1; i>=0; i--, iLv--)
					Enemy.s_unit[i] = new Unit(iLv);
				Core.s_iTurn = -3;
				Core.s_iEscape = 1;
				UI.s_iCmd = 0;
			}
		}
	}

	// 名前取得
	public static char[] getName(int iIdx)
	{
		return s_unit[iIdx].getName();
	}

	// 経験値上昇
	public static void addExp(int iIdx, int iExp)
	{
		s_unit[iIdx].m_iExp += iExp;
		// The list's entry 9 is refreshed whatever iIdx is, as in the other unit setters.
		MainView.s_tuwtList.setText(9, s_unit[iIdx].m_iExp);
	}

	// 所持金+
	public static void addGold(int iGold)
	{
		s_iGold += iGold;
		MainView.s_tuwtGold.setText(0, s_iGold);
	}

	// HP上昇
	public static void addHP(int iIdx, int iHP)
	{
		s_unit[iIdx].addHP(iHP);
		MainView.s_tuwtList.setText(6, s_unit[iIdx].m_iHP);
	}

	// LV上昇
	public static void addLv(int iIdx, int iLv)
	{
		s_unit[iIdx].m_iLv += iLv;
		MainView.s_tuwtList.setText(5, s_unit[iIdx].m_iLv);
	}

	// 最大HP上昇
	public static void addMHP(int iIdx, int iMHP)
	{
		s_unit[iIdx].m_iMHP += iMHP;
		MainView.s_tuwtList.setText(8, s_unit[iIdx].m_iMHP);
	}

	// ヤク加算
	public static void addYaku(int iYaku)
	{
		s_iYaku += iYaku;
		MainView.s_tuwtGold.setText(3, s_iYaku);
	}

	// 経験値設定
	public static void setExp(int iIdx, int iExp)
	{
		s_unit[iIdx].m_iExp = iExp;
		MainView.s_tuwtList.setText(9, iExp);
	}

	// 所持金
	public static void setGold(int iGold)
	{
		s_iGold = iGold;
		MainView.s_tuwtGold.setText(0, iGold);
	}

	// HP設定
	public static void setHP(int iIdx, int iHP)
	{
		s_unit[iIdx].m_iHP = iHP;
		MainView.s_tuwtList.setText(6, iHP);
	}

	// LV設定
	public static void setLv(int iIdx, int iLv)
	{
		s_unit[iIdx].m_iLv = iLv;
		MainView.s_tuwtList.setText(5, iLv);
	}

	// MHP設定
	public static void setMHP(int iIdx, int iMHP)
	{
		s_unit[iIdx].m_iMHP = iMHP;
		MainView.s_tuwtList.setText(8, iMHP);
	}

	// 名前設定
	public static void setName(int iIdx, String sName)
	{
		s_unit[iIdx].setName(sName);
	}

	// ヤク設定
	public static void setYaku(int iYaku)
	{
		s_iYaku = iYaku;
		MainView.s_tuwtGold.setText(3, iYaku);
	}

	// 開始
	public static void startGame()
	{
		// s_unit must exist before the setters below, which write into slot 0 and refresh the
		// displayed counters.
		s_unit = new Unit[1];
		s_unit[0] = new Hito();
		setLv(0, 1);
		setMHP(0, 25);
		setHP(0, 25);
		setExp(0, 0);
		setYaku(0);
		s_iX = 0;
		s_iY = 0;
		setGold(50);
		setName(0, "勇者");
		// All four flags are cleared so a new game drops earlier equipment; renewSoubi then
		// updates the display.
		s_baSoubi[0] = false;
		s_baSoubi[1] = false;
		s_baSoubi[2] = false;
		s_baSoubi[3] = false;
		MainView.renewSoubi();
	}
}
