/*
 * Holds one combatant's type, name, level, experience and current and maximum HP.
 */
package jp.calberia.free.trpg05;

////////////////////////////////////////
//Unit
////////////////////////////////////////

public class Unit {
	public int m_iType	= 0;	// ユニット種別
	public char m_caName[] = null;

	public int m_iLv	= 0;	// Lv
	public int m_iExp	= 0;	// 経験値

	// HP
	public int m_iHP	= 0;
	public int m_iMHP	= 0;

	public Unit(int iType) {
		m_iType = iType;
		// Starting HP is 8 per type plus 6, so type 2 gives 22; m_iMHP stays 0 here.
		m_iHP = iType * 8 + 6;
	}

	// パラメータ操作
	public void addHP(int iHP) {
		m_iHP += iHP;
		// HP is clamped into 0..m_iMHP, so m_iMHP must be set before healing.
		if (m_iHP > m_iMHP) m_iHP = m_iMHP;
		if (m_iHP < 0) m_iHP = 0;
	}

	// ============================================================
	//
	//	Name
	//
	// ============================================================
	public char[] getName() {
		return m_caName;
	}

	public void setName(String sName) {
		m_caName = sName.toCharArray();
	}
}
