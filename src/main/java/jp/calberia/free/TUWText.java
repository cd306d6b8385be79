package jp.calberia.free;

import java.util.Arrays;

/**
 * A window of cols x rows cells. Cell i stands in row i / cols, at its own place in that row
 * (setCenter), one line of the font plus the line space below the row before. A cell with a
 * background and a size shows a block, such as a cursor; a disabled cell shows nothing.
 */
public class TUWText extends TUWindow {
	int m_iCols;
	String[] m_sa;
	boolean[] m_ba;
	TUColor[] m_tuca;
	float[] m_faCX, m_faCY, m_faW, m_faH;
	TUColor m_tucText;
	TUFont m_tuf;
	float m_fLineSpace;

	public TUWText(int cols, int rows) {
		int n = cols * rows;
		m_iCols = cols;
		m_sa = new String[n];
		m_ba = new boolean[n];
		m_tuca = new TUColor[n];
		m_faCX = new float[n];
		m_faCY = new float[n];
		m_faW = new float[n];
		m_faH = new float[n];
		Arrays.fill(m_ba, true);
	}

	public void clearText() {
		Arrays.fill(m_sa, null);
	}

	@Override
	public void draw(float pdx, float pdy) {
		super.draw(pdx, pdy);
		if (m_bEnable) {
			float dx = pdx + getX();
			float dy = pdy + getY();
			float size = m_tuf.getSize(this);
			float line = size + resolve(m_fLineSpace, getBaseHeight());
			for (int i = 0; i < m_sa.length; i++) {
				if (m_ba[i]) {
					float x = dx + m_faCX[i] * getBaseWidth();
					float y = dy + m_faCY[i] * getBaseHeight() + (i / m_iCols) * line;
					TUGraphics.fillRect(x, y, resolve(m_faW[i], getBaseWidth()),
							resolve(m_faH[i], getBaseHeight()), m_tuca[i]);
					if (m_sa[i] != null) {
						TUGraphics.drawString(m_sa[i], x, y, size, m_tucText);
					}
				}
			}
		}
	}

	// A negative length is a multiple of the base length, as TUWindow's sizes are.
	static float resolve(float f, float base) {
		return f < 0 ? -base * f : f;
	}

	public void setBackground(int i, TUColor tuc) {
		m_tuca[i] = tuc;
	}

	public void setCenter(int i, float x, float y) {
		m_faCX[i] = x;
		m_faCY[i] = y;
	}

	public void setCenterAll(float x, float y) {
		Arrays.fill(m_faCX, x);
		Arrays.fill(m_faCY, y);
	}

	public void setColorAll(TUColor tuc) {
		m_tucText = tuc;
	}

	/**
	 * An index outside the cells is ignored, so -2 hides every cursor.
	 */
	public void setEnable(int i, boolean b) {
		if (i >= 0 && i < m_ba.length) {
			m_ba[i] = b;
		}
	}

	public void setFontAll(TUFont tuf) {
		m_tuf = tuf;
	}

	public void setLineSpace(float f) {
		m_fLineSpace = f;
	}

	public void setSize(int i, float w, float h) {
		m_faW[i] = w;
		m_faH[i] = h;
	}

	public void setText(int i, String s) {
		m_sa[i] = s;
	}

	public void setText(int i, int n) {
		m_sa[i] = String.valueOf(n);
	}
}
