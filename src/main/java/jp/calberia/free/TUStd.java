package jp.calberia.free;

public class TUStd {
	/**
	 * Copies the whole first array into the start of the second, which must be at least as long.
	 */
	public static void arraycopy(Object[] src, Object[] dst) {
		System.arraycopy(src, 0, dst, 0, src.length);
	}
}
