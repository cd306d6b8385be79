/*
 * Posts the current time value as a score to a ranking server and reads one line back. If that
 * line holds two tab-separated fields, it builds a ranking entry address from them, returns the
 * game to the title screen and opens the address through an ACTION_VIEW intent. IOExceptions from
 * the exchange are caught and ignored.
 */
package jp.calberia.free.trpg05;

import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.calberia.free.TUMainAR;

class NetLib
{
	// スコアを送信してランキング登録ページを開く
	public static void rank()
	{
		// The body is form-style text, sent as raw bytes in the platform default charset by
		// getBytes().
		String sPrm = "ap=trpg05&mc=ap&sc=" + Core.getTime();
		HttpURLConnection hc = null;
		try {
			hc = (HttpURLConnection)new URL("http://rank.example/rank8_send.php").openConnection();
			hc.setDoOutput(true);
			OutputStream os = hc.getOutputStream();
			os.write(sPrm.getBytes());
			os.close();
			BufferedReader br = new BufferedReader(new InputStreamReader(hc.getInputStream()));
			String sRes = br.readLine();
			br.close();
			hc.disconnect();
			// 応答はタブ区切りの2項目
			int iTab = sRes == null ? -1 : sRes.indexOf("\t", 0);
			if (iTab < 0) return;
			String sUrl = "http://rank.example/rank8_entry.php";
			sUrl += "?ap=trpg05";
			sUrl += "&ra=" + sRes.substring(0, iTab);
			sUrl += "&dt=" + sRes.substring(iTab+1);
			// This is reached only after the exchange works. On an IOException or an answer
			// without a tab, the game stays as it is.
			UI.toTitle();
			Uri uri = Uri.parse(sUrl);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			TUMainAR.s_o.startActivity(it);
		} catch(IOException e) {
		} finally {
			// On success this disconnects a second time; when an IOException skips the earlier
			// call, it is the one that releases the connection.
			if (hc != null) hc.disconnect();
		}
	}
}
