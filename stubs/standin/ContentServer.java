package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the app's content server, http://appserver.example/MobiSoftManage/, which can't be
 * had here. It answers from stubs/content.json and the images in stubs/upload/, computing each
 * answer from that data and the request. start() runs it on a free loopback port in this JVM and
 * points the JVM's HTTP proxy at it, so the app's own host name stays in the code.
 */
public class ContentServer {
	private static HttpServer server;
	private static JSONObject data;

	public static synchronized void start() throws IOException, JSONException {
		if (server != null) {
			return;
		}
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/content.json")),
				StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ContentServer::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			query.put(pair.substring(0, eq < 0 ? pair.length() : eq),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		Object answer;
		try {
			answer = answer(path, query);
		} catch (JSONException e) {
			answer = null;
		}
		byte[] body;
		String type = "application/json; charset=utf-8";
		if (answer instanceof Path) {
			body = Files.readAllBytes((Path) answer);
			type = "image/png";
		} else if (answer instanceof String) {
			body = ((String) answer).getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
		} else {
			body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The answer to one request: a JSON value, an image file, an HTML page, or null for 404. */
	private static synchronized Object answer(String path, Map<String, String> q) throws JSONException {
		String prefix = "/MobiSoftManage/";
		if (!path.startsWith(prefix)) {
			return null;
		}
		String name = path.substring(prefix.length());
		if (name.startsWith("upload/")) {
			Path file = Paths.get("stubs", name).normalize();
			return file.startsWith(Paths.get("stubs", "upload")) && Files.isRegularFile(file) ? file : null;
		}
		switch (name) {
		case "Channel_List":
			return byCid("channels", q);
		case "Adv_List": {
			JSONArray ads = byCid("ads", q);
			JSONArray list = new JSONArray();
			int size = Integer.parseInt(q.getOrDefault("size", "0"));
			for (int i = 0; i < ads.length() && i < size; i++) {
				list.put(ads.get(i));
			}
			return list;
		}
		case "Item_List": {
			JSONArray list = new JSONArray();
			JSONArray items = data.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (matches(item, q, "type") && matches(item, q, "typeid") && matches(item, q, "chid")
						&& matches(item, q, "user")
						&& item.getString("title").contains(q.getOrDefault("key", ""))) {
					list.put(item);
				}
			}
			return list;
		}
		case "Adv_Page":
		case "Content_Page": {
			JSONObject found = null;
			if (name.equals("Adv_Page")) {
				JSONObject ads = data.getJSONObject("ads");
				for (Iterator<String> cids = ads.keys(); found == null && cids.hasNext();) {
					found = find(ads.getJSONArray(cids.next()), "id", q.get("id"));
				}
			} else {
				found = find(data.getJSONArray("items"), "id", q.get("id"));
			}
			return found == null ? null : "<html><head><meta charset=\"utf-8\"><title>"
					+ found.getString("title") + "</title></head><body><h1>" + found.getString("title")
					+ "</h1></body></html>";
		}
		case "Login":
		case "Register": {
			JSONArray users = data.getJSONArray("users");
			JSONObject user = find(users, "name", q.get("name"));
			String pwd = q.getOrDefault("pwd", "");
			if (name.equals("Register")) {
				if (q.getOrDefault("name", "").isEmpty() || pwd.isEmpty()) {
					return message("用户名和密码不能为空");
				}
				if (user != null) {
					return message("用户名已存在");
				}
				user = new JSONObject().put("id", String.valueOf(users.length() + 1))
						.put("name", q.get("name")).put("pwd", pwd);
				users.put(user);
			} else if (user == null) {
				return message("用户不存在");
			} else if (!user.getString("pwd").equals(pwd)) {
				return message("密码错误");
			}
			return new JSONObject().put("id", user.getString("id")).put("name", user.getString("name"));
		}
		case "Weather": {
			JSONObject weather = find(data.getJSONArray("weather"), "city", q.get("city"));
			return weather != null ? weather : message("没有该城市的天气");
		}
		default:
			return null;
		}
	}

	/** The app's own list of channels or ads, empty for any other cid. */
	private static JSONArray byCid(String key, Map<String, String> q) throws JSONException {
		JSONArray list = data.getJSONObject(key).optJSONArray(q.getOrDefault("cid", ""));
		return list == null ? new JSONArray() : list;
	}

	/** An empty or missing parameter filters nothing. */
	private static boolean matches(JSONObject item, Map<String, String> q, String key) {
		String value = q.getOrDefault(key, "");
		return value.isEmpty() || value.equals(item.optString(key));
	}

	private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).optString(key).equals(value)) {
				return array.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject message(String text) throws JSONException {
		return new JSONObject().put("message", text);
	}
}
