/*
 * Checks the ranking flow. MENU on the title opens the ranking page in a browser. After a clear,
 * FIRE posts the clear time over HTTP, and an answer of rank and entry number opens the entry
 * page. The app reaches a local RankServer or HttpServer through the JVM's http proxy properties.
 * The @After clears those properties so that later tests connect directly.
 */
package jp.calberia.free.trpg05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

import rank.RankServer;

public class RankingTest extends PadTest {
	@After
	public void noProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Sends the app's plain HTTP through the ranking stand-in's port. */
	static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@Test
	public void rankingPageOpensFromTheTitle() {
		press(MENU);
		Intent it = shadowOf(m_a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("http://www.ranking.example/personal/rank8_put.php?ap=trpg05", it.getDataString());
	}

	@Test
	public void clearTimeGoesToTheServerAndItsAnswerOpensTheEntryPage() throws Exception {
		RankServer rs = new RankServer(0);
		try {
			proxy(rs.getPort());
			press(FIRE);
			beatTheBoss();
			assertEquals(UI.S_STATE_CLEAR, UI.s_iState);
			press(FIRE);
			// Exactly one form arrives, and sc must be a whole number of milliseconds for
			// RankServer to parse it.
			assertEquals(1, rs.m_forms.size());
			assertTrue(rs.m_forms.get(0).matches("ap=trpg05&mc=ap&sc=\\d+"));
			assertEquals(UI.S_STATE_TITLE, UI.s_iState);
			assertTrue(MainView.s_tuwTitle.isEnable());
			assertFalse(MainView.s_tuwtMsg.isEnable());
			assertEquals("順位", button(MENU).getText().toString());
			assertEquals("終了", button(BACK).getText().toString());
			Intent it = shadowOf(m_a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, it.getAction());
			// RankServer answers rank 1 and entry 1 for its first score, and both values come back
			// as ra and dt in the page's query.
			assertEquals("http://rank.example/rank8_entry.php?ap=trpg05&ra=1&dt=1", it.getDataString());
			// From the title after the send, FIRE starts a new game.
			press(FIRE);
			assertEquals(UI.S_STATE_MAIN, UI.s_iState);
			assertFalse(MainView.s_tuwtMsg.isEnable());
		} finally {
			rs.stop();
		}
	}

	@Test
	public void withNoServerOrABadAnswerTheGameStaysClearAndNoPageOpens() throws Exception {
		// Closing the socket frees the port, so nothing listens there and the post fails.
		try (ServerSocket ss = new ServerSocket(0)) {
			proxy(ss.getLocalPort());
		}
		press(FIRE);
		beatTheBoss();
		// A failed send leaves the state CLEAR, so each later FIRE tries the send again.
		press(FIRE);
		assertEquals(UI.S_STATE_CLEAR, UI.s_iState);
		assertNull(shadowOf(m_a).getNextStartedActivity());
		// An empty answer, and one without a tab
		for (String answer : new String[] { "", "1\n" }) {
			HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			hs.createContext("/", he -> {
				// An empty body gives length 0, which this server sends as a chunked reply with no
				// data. The second answer has a line but no tab.
				he.sendResponseHeaders(200, answer.length());
				he.getResponseBody().write(answer.getBytes());
				he.close();
			});
			hs.start();
			try {
				proxy(hs.getAddress().getPort());
				press(FIRE);
				assertEquals(UI.S_STATE_CLEAR, UI.s_iState);
				assertNull(shadowOf(m_a).getNextStartedActivity());
			} finally {
				hs.stop(0);
			}
		}
	}
}
