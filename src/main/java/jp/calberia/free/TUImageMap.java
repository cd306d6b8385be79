package jp.calberia.free;

import android.graphics.Rect;

/**
 * A grid of cols x rows tiles: data[i] names the tile of the tileset image, counted left to right
 * and top to bottom, that is drawn in cell i.
 */
public class TUImageMap {
	int m_iTW, m_iTH, m_iCols, m_iRows;
	int[] m_ia;
	TUImage m_tui;
	Rect m_rc = new Rect();

	public TUImageMap(int tw, int th, int cols, int rows, int[] data, String image) {
		m_iTW = tw;
		m_iTH = th;
		m_iCols = cols;
		m_iRows = rows;
		m_ia = data;
		m_tui = TUImage.readResource(image);
	}

	public void draw(int x, int y) {
		int iTiles = m_tui.m_bmp.getWidth() / m_iTW;
		for (int i = 0; i < m_iCols * m_iRows; i++) {
			int sx = m_ia[i] % iTiles * m_iTW;
			int sy = m_ia[i] / iTiles * m_iTH;
			m_rc.set(sx, sy, sx + m_iTW, sy + m_iTH);
			m_tui.draw(m_rc, x + i % m_iCols * m_iTW, y + i / m_iCols * m_iTH, m_iTW, m_iTH);
		}
	}
}
