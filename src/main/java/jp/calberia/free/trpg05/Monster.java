/*
 * Holds six monster names with ARGB colours; for type t, experience is (t+1)(t+2)/2 and gold is
 * t+1.
 */
package jp.calberia.free.trpg05;

//モンスター
public class Monster {
	//名前、色
	public static String[]	s_sNameEnemy = {"グリーン", "シアン", "ブルー", "レッド",
			"シルバー", "ゴールド"};
	public static int[]	 s_iColor = {0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff0000,
			0xff999999, 0xffffff66};

	public static int getExp(int t) {
		return ((t + 1) * (t + 2) / 2);
	}
	public static int getGold(int t) {
		return (t + 1);
	}

}
