/*
 * A rectangle or rounded-rectangle panel that holds child panels and draws them relative to its
 * own position. Negative sizes, arcs and border widths are fractions of the screen rather than
 * pixels, so a layout scales with the view. draw fills the panel, adds a border when one is set,
 * then recurses into the children in the order they were added, passing its own origin down.
 */
package jp.calberia.free;

public class TUWindow {
	/**
	 * Anchor fractions scale the panel's own size, so (-0.5, -0.5) centres the panel on its
	 * position.
	 */
	float m_ax, m_ay; // anchor
	/**
	 * Centre fractions scale the base screen size. For example, 0.5 puts the origin at mid-screen.
	 */
	float m_cx, m_cy; // center
	float m_fArcWidth, m_fArcHeight;
	float m_fWaku;
	float m_width, m_height;
	float m_x, m_y;

	boolean m_bEnable;
	TUColor m_tuc;
	TUColor m_tucWaku;
	TUWindow[] m_tuwa;

	public TUWindow() {
		// A size of -1 resolves to the whole base width and height.
		m_width = -1;
		m_height = -1;
		m_bEnable = true;
	}

	public TUWindow(float x, float y, float width, float height) {
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
		m_bEnable = true;
	}

	public TUWindow(float x, float y, float width, float height, int argb) {
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
		m_bEnable = true;
		m_tuc = new TUColor(argb);
	}

	/**
	 * Grows the child array by exactly one slot on each call and returns the new child's index,
	 * which is also its draw order.
	 */
	public int add(TUWindow tuw) {
		int i = 0;
		if (m_tuwa == null) {
			m_tuwa = new TUWindow[1];
		} else {
			TUWindow[] tuwa;
			i = m_tuwa.length;
			tuwa = new TUWindow[i + 1];
			TUStd.arraycopy(m_tuwa, tuwa);
			m_tuwa = tuwa;
		}
		m_tuwa[i] = tuw;
		return i;
	}

	public void draw(float pdx, float pdy) {
		if (m_bEnable) {
			float dx = pdx + getX();
			float dy = pdy + getY();
			if (isRoundRect()) {
				TUGraphics.fillRoundRect(dx, dy, getWidth(), getHeight(),
						getArcWidth(), getArcHeight(), m_tuc);
				// Only rounded panels get a border: two outlines inset by the border width and one
				// pixel apart, which makes a line two pixels thick.
				if (m_tucWaku != null) {
					float waku = getWaku();
					TUGraphics.drawRoundRect(dx + waku, dy + waku, getWidth()
							- waku * 2 - 1, getHeight() - waku * 2 - 1,
							getArcWidth(), getArcHeight(), m_tucWaku);
					TUGraphics.drawRoundRect(dx + waku + 1, dy + waku + 1,
							getWidth() - waku * 2 - 3, getHeight() - waku * 2
									- 3, getArcWidth(), getArcHeight(),
							m_tucWaku);
				}
			} else {
				TUGraphics.fillRect(dx, dy, getWidth(), getHeight(), m_tuc);
			}
			if (m_tuwa != null) {
				for (int i = 0; i < m_tuwa.length; i++) {
					// Each child is offset from this panel's resolved corner, and disabling the
					// parent hides its whole subtree.
					m_tuwa[i].draw(dx, dy);
				}
			}
		}
	}

	public float getArcHeight() {
		return m_fArcHeight < 0 ? -getBaseHeight() * m_fArcHeight
				: m_fArcHeight;
	}

	public float getArcWidth() {
		return m_fArcWidth < 0 ? -getBaseWidth() * m_fArcWidth : m_fArcWidth;
	}

	public float getBaseSize() {
		return getBaseWidth() < getBaseHeight() ? getBaseWidth()
				: getBaseHeight();
	}

	public float getBaseHeight() {
		return TUViewBase.s_getHeight() / TUGraphicsEx.s_fVY;
	}

	public float getBaseWidth() {
		return TUViewBase.s_getWidth() / TUGraphicsEx.s_fVX;
	}

	public float getHeight() {
		return m_height < 0 ? (-getBaseHeight() * m_height) : m_height;
	}

	public float getWidth() {
		// A negative value is a fraction of the base width. For example, with a base width of 320,
		// -0.5 gives 160.
		return m_width < 0 ? (-getBaseWidth() * m_width) : m_width;
	}

	public float getWaku() {
		// This scales the raw view width rather than the base width, unlike the other sizes.
		return m_fWaku < 0 ? (-TUViewBase.s_getWidth() * m_fWaku) : m_fWaku;
	}

	public float getX() {
		// With a base width of 320, m_cx 0.5, m_x 0, m_ax -0.5 and a width of 100, this gives 160
		// - 50 = 110.
		return m_cx * getBaseWidth() + m_x + m_ax * getWidth();
	}

	public float getY() {
		return m_cy * getBaseHeight() + m_y + m_ay * getHeight();
	}

	public boolean isRoundRect() {
		return m_fArcWidth != 0 || m_fArcHeight != 0;
	}

	public boolean isEnable() {
		return m_bEnable;
	}

	public TUWindow setAnchor(float x, float y) {
		m_ax = x;
		m_ay = y;
		return this;
	}

	public TUWindow setArc(float arcWidth, float arcHeight) {
		m_fArcWidth = arcWidth;
		m_fArcHeight = arcHeight;
		return this;
	}

	public void setBackground(TUColor tuc) {
		m_tuc = tuc;
	}

	public TUWindow setCenter(float x, float y) {
		m_cx = x;
		m_cy = y;
		return this;
	}

	public void setEnable(boolean bEnable) {
		m_bEnable = bEnable;
	}

	public void setSize(float width, float height) {
		m_width = width;
		m_height = height;
	}

	public TUWindow setWaku(float f) {
		m_fWaku = f;
		return this;
	}

	public TUWindow setWaku(TUColor tuc) {
		m_tucWaku = tuc;
		return this;
	}
}
