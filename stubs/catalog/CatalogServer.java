package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the catalog and file server the app talks to (http://203.0.113.10:8080/...,
 * http://catalog.example/...), which is not available. JDK only; run it with
 * {@code java -cp target/classes catalog.CatalogServer PORT} (0 = a free port) and point the app
 * at it with {@code -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT}. Only the request line's path
 * and query are read, so both the proxy form (absolute URI) and the plain form work.
 *
 * Catalog: a POST to any path ending in "/catalog" with a {@code <message module="CATALOG_SERVICE">}
 * body (XmlRequests). Answers, computed from DATA (stubs/catalog/catalog.txt):
 * <pre>
 * &lt;message module="CATALOG_SERVICE" version="1.0"&gt;
 *  &lt;header action="RESPONSE" command="CMD" result="0"/&gt;
 *  &lt;body&gt;&lt;contents&gt;&lt;items&gt;TOTAL&lt;/items&gt; ENTRIES &lt;/contents&gt;&lt;/body&gt;
 * &lt;/message&gt;
 * </pre>
 * RELATIVE_FOLDER_QUERY (code): ENTRIES are the sub-folders of code, each
 * {@code <folder><code/><name/><visible/></folder>} (visible 0 = hidden); a folder without
 * sub-folders answers with itself. TOTAL = number of entries.
 * RELATIVE_CONTENT_QUERY (code, country, page-index from 1, page-items): a folder's programmes are
 * its own, or else those of its sub-folders (recursively, each once); a non-empty country keeps
 * those of that country. TOTAL = how many match; ENTRIES = that page, each
 * {@code <content><code/><name/><type/><items/><update_items/><viewpoints/><thumbnail/><tags/>
 * <folder_code/><activity/><staticUrl/><imageFiles><imageFile><url/><type/></imageFile>...</imageFiles></content>}.
 * TOPICS_CONTENT_QUERY (code, topicsCode, page-index, page-items): ENTRIES is the topic
 * {@code <topic><topicCode/><topicName/><topicItems><topicItem><code/><name/><type/><items/>
 * <update_items/><imageFiles>...</imageFiles></topicItem>...</topicItems></topic>} with that page
 * of its items; TOTAL = all its items. An unknown folder or topic gives no entries and TOTAL 0.
 * Any other command: HTTP 400 with result="1" and an empty body element.
 *
 * Files: GET /imgZoom/file/getFile.action?fileUrl=PATH serves stubs/catalog/files/PATH, or the
 * bytes DATA generates for PATH, with "Range: bytes=FROM-[TO]" answered 206 (416 past the end).
 *
 * DATA, one record a line, fields split by '|', '#' starts a comment:
 * P|code|type|country|items|update_items|name|viewpoints|tags|activity|staticUrl  a programme
 * F|code|parent|visible|name|programmes  a folder; programmes: codes or ranges a-b of P lines
 * T|folder|topicCode|topicName|programmes  a topic of a folder
 * G|path|size  a file of size pseudo-random bytes (seeded by path), made on demand
 * Image urls: every programme has images of type 2 (vertical) and 3 (horizontal, also the
 * thumbnail), type 8 when it is 直播 and type 6 when activity is 1; files/img/TYPE.png.
 */
public class CatalogServer {

	static final String DIR = "stubs/catalog";
	static final String IMG = "http://203.0.113.10:8080/imgZoom/file/getFile.action?fileUrl=img/";

	private final HttpServer server;
	private final Map<String, String[]> programmes = new LinkedHashMap<>();
	private final List<String> order = new ArrayList<>();
	private final Map<String, String[]> folders = new LinkedHashMap<>();
	private final Map<String, String[]> topics = new LinkedHashMap<>();
	private final Map<String, Long> generated = new LinkedHashMap<>();
	private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "catalog-stand-in");
		t.setDaemon(true);
		return t;
	});

	private CatalogServer(int port) throws IOException {
		for (String line : Files.readAllLines(new File(DIR, "catalog.txt").toPath(), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) continue;
			String[] f = line.split("\\|", -1);
			if (f[0].equals("P")) {
				programmes.put(f[1], f);
				order.add(f[1]);
			} else if (f[0].equals("F")) {
				folders.put(f[1], f);
			} else if (f[0].equals("T")) {
				topics.put(f[1] + "|" + f[2], f);
			} else if (f[0].equals("G")) {
				generated.put(f[1], Long.parseLong(f[2]));
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		// handlers on their own threads, so a client that stops reading a file holds up nothing else
		server.setExecutor(executor);
		server.start();
	}

	public static CatalogServer start(int port) throws IOException {
		return new CatalogServer(port);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		CatalogServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("catalog stand-in on 127.0.0.1:" + s.port());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/catalog")) {
				catalog(ex);
			} else if (path.endsWith("/getFile.action")) {
				file(ex);
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void catalog(HttpExchange ex) throws Exception {
		byte[] in = ex.getRequestBody().readAllBytes();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(in));
		String command = doc.getElementsByTagName("header").getLength() == 0 ? ""
				: ((org.w3c.dom.Element) doc.getElementsByTagName("header").item(0)).getAttribute("command");
		String code = text(doc, "code");
		StringBuilder sb = new StringBuilder();
		int total;
		if (command.equals("RELATIVE_FOLDER_QUERY")) {
			List<String[]> list = new ArrayList<>();
			for (String[] f : folders.values()) {
				if (f[2].equals(code)) list.add(f);
			}
			if (list.isEmpty() && folders.containsKey(code)) list.add(folders.get(code));
			for (String[] f : list) {
				sb.append("<folder>").append(el("code", f[1])).append(el("name", f[4])).append(el("visible", f[3])).append("</folder>");
			}
			total = list.size();
		} else if (command.equals("RELATIVE_CONTENT_QUERY")) {
			String country = text(doc, "country");
			List<String> match = new ArrayList<>();
			for (String p : contents(code, new LinkedHashSet<String>())) {
				if (country.isEmpty() || country.equals(programmes.get(p)[3])) match.add(p);
			}
			for (String p : page(match, doc)) {
				String[] f = programmes.get(p);
				sb.append("<content>").append(el("code", f[1])).append(el("name", f[6])).append(el("type", f[2]))
						.append(el("items", f[4])).append(el("update_items", f[5])).append(el("viewpoints", f[7]))
						.append(el("thumbnail", IMG + "3.png")).append(el("tags", f[8])).append(el("folder_code", code))
						.append(el("activity", f[9])).append(el("staticUrl", f[10])).append(images(f)).append("</content>");
			}
			total = match.size();
		} else if (command.equals("TOPICS_CONTENT_QUERY")) {
			String[] t = topics.get(code + "|" + text(doc, "topicsCode"));
			List<String> items = t == null ? new ArrayList<String>() : expand(t[4]);
			if (t != null) {
				sb.append("<topic>").append(el("topicCode", t[2])).append(el("topicName", t[3])).append("<topicItems>");
				for (String p : page(items, doc)) {
					String[] f = programmes.get(p);
					sb.append("<topicItem>").append(el("code", f[1])).append(el("name", f[6])).append(el("type", f[2]))
							.append(el("items", f[4])).append(el("update_items", f[5])).append(images(f)).append("</topicItem>");
				}
				sb.append("</topicItems></topic>");
			}
			total = items.size();
		} else {
			send(ex, 400, "application/xml; charset=utf-8", message(command, "1", "").getBytes(StandardCharsets.UTF_8));
			return;
		}
		String body = "<contents>" + el("items", String.valueOf(total)) + sb + "</contents>";
		send(ex, 200, "application/xml; charset=utf-8", message(command, "0", body).getBytes(StandardCharsets.UTF_8));
	}

	/** A folder's own programmes, or else its sub-folders' (each once). */
	private LinkedHashSet<String> contents(String code, LinkedHashSet<String> out) {
		String[] f = folders.get(code);
		if (f == null) return out;
		if (!f[5].isEmpty()) {
			out.addAll(expand(f[5]));
		} else {
			for (String[] c : folders.values()) {
				if (c[2].equals(code)) contents(c[1], out);
			}
		}
		return out;
	}

	private List<String> expand(String spec) {
		List<String> out = new ArrayList<>();
		for (String part : spec.split(",")) {
			String[] r = part.trim().split("-");
			int a = order.indexOf(r[0]), b = order.indexOf(r[r.length - 1]);
			out.addAll(order.subList(a, b + 1));
		}
		return out;
	}

	private static List<String> page(List<String> all, Document doc) {
		int index = Integer.parseInt(text(doc, "page-index")), size = Integer.parseInt(text(doc, "page-items"));
		int from = Math.min(all.size(), (index - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	private static String images(String[] f) {
		StringBuilder sb = new StringBuilder("<imageFiles>");
		for (String type : new String[]{"2", "3", "8", "6"}) {
			if ((type.equals("8") && !f[2].equals("直播")) || (type.equals("6") && !f[9].equals("1"))) continue;
			sb.append("<imageFile>").append(el("url", IMG + type + ".png")).append(el("type", type)).append("</imageFile>");
		}
		return sb.append("</imageFiles>").toString();
	}

	private static String message(String command, String result, String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message module=\"CATALOG_SERVICE\" version=\"1.0\">"
				+ "<header action=\"RESPONSE\" command=\"" + command + "\" result=\"" + result + "\"/><body>" + body + "</body></message>";
	}

	private static String el(String name, String value) {
		return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
	}

	private static String text(Document doc, String tag) {
		NodeList l = doc.getElementsByTagName(tag);
		return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
	}

	private void file(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		String path = query == null || !query.startsWith("fileUrl=") ? "" : URLDecoder.decode(query.substring(8), "UTF-8");
		File file = new File(DIR + "/files", path);
		byte[] data;
		if (generated.containsKey(path)) {
			data = new byte[generated.get(path).intValue()];
			new Random(path.hashCode()).nextBytes(data);
		} else if (!path.isEmpty() && !path.contains("..") && file.isFile()) {
			data = Files.readAllBytes(file.toPath());
		} else {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range == null || !range.startsWith("bytes=")) {
			send(ex, 200, type, data);
			return;
		}
		String[] r = range.substring(6).split("-", -1);
		int from = Integer.parseInt(r[0]);
		int to = r[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(r[1]));
		if (from >= data.length || from > to) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
			send(ex, 416, type, new byte[0]);
			return;
		}
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
		byte[] part = new byte[to - from + 1];
		System.arraycopy(data, from, part, 0, part.length);
		send(ex, 206, type, part);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		}
	}
}
