package jp.calberia.free;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * The game's view. start() runs once the view first has its size; each frame fills the
 * background, then draw() draws the windows in the order they were added.
 */
public class TUView extends TUViewBase {
	float m_fRW, m_fRH;
	boolean m_bStarted;
	TUColor m_tucBack;
	ArrayList<TUWindow> m_tuwl = new ArrayList<TUWindow>();

	/**
	 * rw and rh are the shares of the width and height beside the pad that the view takes.
	 */
	public TUView(float rw, float rh) {
		super(TUMainAR.s_o);
		m_fRW = rw;
		m_fRH = rh;
	}

	public void start() {
	}

	public void draw() {
		for (TUWindow tuw : m_tuwl) {
			tuw.draw(0, 0);
		}
	}

	public void addWindow(TUWindow tuw) {
		m_tuwl.add(tuw);
	}

	public void removeWindow(TUWindow tuw) {
		m_tuwl.remove(tuw);
	}

	public void setBackground(TUColor tuc) {
		m_tucBack = tuc;
	}

	@Override
	protected void onMeasure(int wms, int hms) {
		setMeasuredDimension((int) (MeasureSpec.getSize(wms) * m_fRW),
				(int) (MeasureSpec.getSize(hms) * m_fRH));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!m_bStarted) {
			m_bStarted = true;
			start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TUGraphics.s_ca = canvas;
		if (m_tucBack != null) {
			canvas.drawColor(m_tucBack.m_argb);
		}
		draw();
	}
}
