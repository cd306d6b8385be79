/*
 * Aggregates over the current battle's enemies: total experience and gold, the count of living
 * enemies, and the mapping from a living-enemy number to its array slot.
 */
package jp.calberia.free.trpg05;

public class Enemy {
	public static Unit[] s_unit;

	public static int getExp() {
		int result = 0;
		for (int i = 0; i < s_unit.length; i++) {
			result += Monster.getExp(s_unit[i].m_iType);
		}
		// The sum is multiplied before dividing, so 3 enemies worth 20 in total give 6*20/4 = 30.
		// A single enemy keeps its raw value.
		return (s_unit.length + 3) * result / 4;
	}

	public static int getGold() {
		int result = 0;
		for (int i = 0; i < s_unit.length; i++) {
			result += Monster.getGold(s_unit[i].m_iType);
		}
		return result;
	}

	public static int getExist() {
		int result = 0;
		for (int i = 0; i < s_unit.length; i++) {
			if (s_unit[i].m_iHP > 0) {
				result++;
			}
		}
		return result;
	}

	// 生存している n 番目の敵の配列インデックス
	public static int getIndex(int n) {
		int index = -1;
		while (n >= 0) {
			index++;
			while (s_unit[index].m_iHP <= 0) {
				index++;
			}
			n--;
		}
		return index;
	}
}
