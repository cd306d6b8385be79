package jp.calberia.free;

/**
 * An ARGB colour, as Android's Color ints hold it.
 */
public class TUColor {
	int m_argb;

	public TUColor(int argb) {
		m_argb = argb;
	}
}
