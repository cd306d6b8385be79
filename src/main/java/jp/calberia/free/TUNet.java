package jp.calberia.free;

import android.content.Intent;
import android.net.Uri;

public class TUNet {
	/**
	 * Opens the URL in a browser.
	 */
	public static void launch(String url) {
		TUMainAR.s_o.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
