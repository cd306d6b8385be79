/*
 * Stand-in for the ranking server that the game sends its clear time to (NetLib.rank), which
 * cannot be had here. It answers POST /rank8_send.php, a form with ap, mc and sc (the clear time in
 * ms), with one line "<ra>\t<dt>": ra is the rank of sc among the scores received so far (a
 * shorter time ranks higher), dt the entry's number. Scores are kept in memory only.
 *
 * Start: java stubs/rank/RankServer.java PORT
 * The app reaches it through the JVM's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
 */
package rank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankServer {
	/** The forms received, in order. */
	public final List<String> m_forms = new ArrayList<String>();
	final List<Long> m_scores = new ArrayList<Long>();
	final HttpServer m_hs;

	public RankServer(int port) throws IOException {
		m_hs = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		m_hs.createContext("/rank8_send.php", this::send);
		m_hs.start();
	}

	public int getPort() {
		return m_hs.getAddress().getPort();
	}

	public void stop() {
		m_hs.stop(0);
	}

	synchronized void send(HttpExchange he) throws IOException {
		String form = new String(he.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		String answer;
		int code = 200;
		try {
			if (!"POST".equals(he.getRequestMethod()) || map.get("ap") == null) {
				throw new IllegalArgumentException();
			}
			long sc = Long.parseLong(map.get("sc"));
			m_forms.add(form);
			int ra = 1;
			for (long s : m_scores) {
				if (s < sc) {
					ra++;
				}
			}
			m_scores.add(sc);
			answer = ra + "\t" + m_scores.size() + "\n";
		} catch (IllegalArgumentException e) {
			code = 400;
			answer = "bad request\n";
		}
		byte[] ba = answer.getBytes(StandardCharsets.UTF_8);
		he.sendResponseHeaders(code, ba.length);
		try (OutputStream os = he.getResponseBody()) {
			os.write(ba);
		}
	}

	public static void main(String[] args) throws IOException {
		RankServer rs = new RankServer(Integer.parseInt(args[0]));
		System.out.println("ranking stand-in on 127.0.0.1:" + rs.getPort());
	}
}
