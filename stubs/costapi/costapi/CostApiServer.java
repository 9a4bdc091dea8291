/*
 * Stand-in for the online shipping-cost API that PriceTask calls, which can't be reached here: a
 * small working server on the JDK's com.sun.net.httpserver, on this machine only. It takes the
 * form fields origin, destination (city ids), weight (grams) and courier (jne, tiki or pos)
 * posted to /cost, computes each service's tariff from them and answers in the JSON shape that
 * PriceTask parses. A repeated field counts with its last value, as in an ordinary form handler.
 *
 * Start it with: java stubs/costapi/costapi/CostApiServer.java [port]   (8765 by default, the
 * port that the app's api_cost_url names)
 */
package costapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CostApiServer {

	/** Per courier code: its name, then for each service its code, description, rate per kilogram and days. */
	static final Map<String, Object[][]> COURIERS = new HashMap<>();

	static {
		COURIERS.put("jne", new Object[][] { { "Jalur Nugraha Ekakurir (JNE)" },
				{ "OKE", "Ongkos Kirim Ekonomis", 9000, "2-3" },
				{ "REG", "Layanan Reguler", 11000, "1-2" },
				{ "YES", "Yakin Esok Sampai", 18000, "1-1" } });
		COURIERS.put("tiki", new Object[][] { { "Citra Van Titipan Kilat (TIKI)" },
				{ "ECO", "Economy Service", 8000, "4" },
				{ "REG", "Regular Service", 10000, "2" },
				{ "ONS", "Over Night Service", 17000, "1" } });
		COURIERS.put("pos", new Object[][] { { "POS Indonesia (POS)" },
				{ "Paket Kilat Khusus", "Paket Kilat Khusus", 10500, "2-4" },
				{ "Express Next Day Barang", "Express Next Day Barang", 19000, "1" } });
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cost", CostApiServer::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("Cost API stand-in listening on localhost");
	}

	static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String answer;
		int status = 400;
		Object[][] courier = COURIERS.get(String.valueOf(form.get("courier")));
		double weight = parse(form.get("weight"));
		double origin = parse(form.get("origin"));
		double destination = parse(form.get("destination"));
		if (courier == null) {
			answer = error("Bad request. Kurir tidak dikenal");
		} else if (!(weight > 0)) {
			answer = error("Bad request. Berat harus berupa angka positif");
		} else if (!(origin > 0) || !(destination > 0)) {
			answer = error("Bad request. Kota asal dan tujuan harus berupa id kota");
		} else {
			status = 200;
			answer = result(form.get("courier"), courier, weight, origin, destination);
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static double parse(String number) {
		try {
			return Double.parseDouble(number);
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	static String error(String description) {
		return "{\"rajaongkir\":{\"status\":{\"code\":400,\"description\":\"" + description + "\"},\"results\":[]}}";
	}

	/** Each tariff: started kilograms (at least one) times the rate, scaled by the route between the two city ids, in hundreds of rupiah. */
	static String result(String code, Object[][] courier, double grams, double origin, double destination) {
		long kilograms = Math.max(1, (long) Math.ceil(grams / 1000));
		double route = 1 + Math.abs(origin - destination) / 10;
		StringBuilder costs = new StringBuilder();
		for (int i = 1; i < courier.length; i++) {
			long value = Math.round(kilograms * (Integer) courier[i][2] * route / 100) * 100;
			costs.append(i > 1 ? "," : "").append("{\"service\":\"").append(courier[i][0])
					.append("\",\"description\":\"").append(courier[i][1])
					.append("\",\"cost\":[{\"value\":").append(value).append(",\"etd\":\"").append(courier[i][3])
					.append("\",\"note\":\"\"}]}");
		}
		return "{\"rajaongkir\":{\"status\":{\"code\":200,\"description\":\"OK\"},\"results\":[{\"code\":\"" + code
				+ "\",\"name\":\"" + courier[0][0] + "\",\"costs\":[" + costs + "]}]}}";
	}
}
