package jp.calberia.free;

/**
 * Reads what a text window's cells hold, for the game's tests.
 */
public class Windows {
	public static String text(TUWText tuwt, int i) {
		return tuwt.m_sa[i];
	}

	public static boolean shown(TUWText tuwt, int i) {
		return tuwt.isEnable() && tuwt.m_ba[i];
	}
}
