package jp.calberia.free;

/**
 * A text size as a share of the base size: (10, 10) is a tenth of it, (20, 20) a twentieth.
 */
public class TUFont {
	float m_fW, m_fH;

	public TUFont(int w, int h) {
		m_fW = w;
		m_fH = h;
	}

	float getSize(TUWindow tuw) {
		return Math.min(tuw.getBaseWidth() / m_fW, tuw.getBaseHeight() / m_fH);
	}
}
