package jp.calberia.free;

/**
 * A window of one line of text, sized to it, so an anchor of -0.5 centres the text.
 */
public class TUWLabel extends TUWindow {
	String m_s;
	TUFont m_tuf;
	TUColor m_tucText;
	TUColor m_tucShadow;

	public TUWLabel(String s, TUFont tuf, TUColor tuc) {
		m_s = s;
		m_tuf = tuf;
		m_tucText = tuc;
	}

	/**
	 * The shadow is drawn one pixel down and right, under the text.
	 */
	public TUWLabel setShadow(TUColor tuc) {
		m_tucShadow = tuc;
		return this;
	}

	@Override
	public void draw(float pdx, float pdy) {
		super.draw(pdx, pdy);
		if (m_bEnable) {
			float dx = pdx + getX();
			float dy = pdy + getY();
			if (m_tucShadow != null) {
				TUGraphics.drawString(m_s, dx + 1, dy + 1, m_tuf.getSize(this), m_tucShadow);
			}
			TUGraphics.drawString(m_s, dx, dy, m_tuf.getSize(this), m_tucText);
		}
	}

	@Override
	public float getWidth() {
		return TUGraphics.measureText(m_s, m_tuf.getSize(this));
	}

	@Override
	public float getHeight() {
		return m_tuf.getSize(this);
	}
}
