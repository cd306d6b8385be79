package jp.calberia.free.trpg05;

public final class R
{
	public static final class attr
	{
	}

	public static final class layout
	{
		public final static int main = 0x7f020000;
	}

	public static final class string
	{
		public final static int app_name = 0x7f030000;
	}
}
