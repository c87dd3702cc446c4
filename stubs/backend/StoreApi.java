// Part of the stand-in back end (see BackEnd.java): the payments and orders list, bill, tracking, refund, and stores (jobs J24, J25).
// The orders themselves are kept by OrderApi (checkout places them); this file answers for them, and keeps the stores,
// each order's driver position and status, the refund requests, and the route between two points in the directions
// format DirectionsHelper parses.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StoreApi {
	final BackEnd b;

	/** The stores ([50] data set): {[33] name, [42] address, [46] phone, [51] photo, [34] panorama, [52]/[53], "otherinfo" html}. */
	public final List<Object> stores;
	/** The driver's position per order no. ({lat, lng}); an order without one is still at the shop. */
	public final Map<String, double[]> drivers = new LinkedHashMap<>();
	/** The status per order no. (R.string.k_order_received, k_cooking, k_delivering, k_delivered); "order received" by default. */
	public final Map<String, String> statuses = new LinkedHashMap<>();
	/** The refund reason per order no. ([152]). */
	public final Map<String, String> refunds = new LinkedHashMap<>();
	/** The phone the tracking page calls. */
	public String shopPhone = "023 880 880";

	StoreApi(BackEnd b) {
		this.b = b;
		b.endpoint(147, this::payments);
		b.endpoint(150, this::track);
		b.endpoint(151, this::orderStatus);
		b.endpoint(152, this::refund);
		// DirectionsHelper's request: table [0] + [1] + R.string.googleapis2 ("directions/xml?origin=...").
		b.endpoints.put("directions/xml", this::directions);
		b.media.put("store1.png", BackEnd.png(64, 48, 0x8E6E53));
		b.media.put("store2.png", BackEnd.png(64, 48, 0x5D4037));
		b.media.put("pano1.png", BackEnd.png(128, 64, 0x90A4AE));
		b.media.put("pano2.png", BackEnd.png(128, 64, 0xB0BEC5));
		stores = BackEnd.list(
				store("Brown Riverside", "Sisowath Quay, Phnom Penh", "023 880 881", 1, 11.5700, 104.9300),
				store("Brown BKK1", "Street 57, Phnom Penh", "023 880 882", 2, 11.5500, 104.9200),
				store("Brown Toul Kork", "Street 289, Phnom Penh", "023 880 883", 1, 11.5800, 104.8900));
		b.dataSet(50, r -> stores);
	}

	Map<String, Object> store(String name, String address, String phone, int image, double lat, double lng) {
		Map<String, Object> s = b.o(33, name, 42, address, 46, phone, 51, b.baseUrl + "/media/store" + image + ".png",
				34, b.baseUrl + "/media/pano" + image + ".png", 52, String.valueOf(lat), 53, String.valueOf(lng));
		s.put("otherinfo", "<p>Open 7:00 - 21:00</p><p>" + address + "</p>");
		return s;
	}

	/** The order no. [69] of any account, or null. */
	synchronized Map<String, Object> order(String no) {
		for (List<Map<String, Object>> list : b.orderApi.orders.values()) {
			for (Map<String, Object> o : list) if (no.equals(String.valueOf(o.get(b.s(69))))) return o;
		}
		return null;
	}

	/** [147] the orders of account [4], newest first; "-4" unknown account. */
	synchronized Object payments(BackEnd.Req r) {
		if (b.account(r.p(4)) == null) return "-4";
		return b.orderApi.ordersOf(r.p(4));
	}

	/** [150] the driver's position for order [69]: {[52], [53]}; "-1" unknown order. */
	synchronized Object track(BackEnd.Req r) {
		Map<String, Object> o = order(r.p(69));
		if (o == null) return "-1";
		double[] at = drivers.get(r.p(69));
		return at == null ? b.o(52, o.get(b.s(52)), 53, o.get(b.s(53))) : b.o(52, String.valueOf(at[0]), 53, String.valueOf(at[1]));
	}

	/** [151] the status of order [69]: {[63] status, [46] phone to call}; "-1" unknown order. */
	synchronized Object orderStatus(BackEnd.Req r) {
		if (order(r.p(69)) == null) return "-1";
		return b.o(63, statuses.getOrDefault(r.p(69), "order received"), 46, shopPhone);
	}

	/** [152] a refund request for order [69] with reason [153]: "1"; "-1,1" unknown order, "-1,2" already requested. */
	synchronized Object refund(BackEnd.Req r) {
		if (order(r.p(69)) == null) return "-1,1";
		if (refunds.containsKey(r.p(69))) return "-1,2";
		refunds.put(r.p(69), r.p(153));
		return "1";
	}

	/**
	 * The route from origin to destination ("lat,lng" each) in the directions XML: the way goes along the latitude first,
	 * then along the longitude, one step each, with the step's points as an encoded polyline.
	 */
	Object directions(BackEnd.Req r) {
		String[] from = r.params.getOrDefault("origin", "").split(","), to = r.params.getOrDefault("destination", "").split(",");
		if (from.length != 2 || to.length != 2) return "<DirectionsResponse><status>INVALID_REQUEST</status></DirectionsResponse>".getBytes(StandardCharsets.UTF_8);
		double[] a = {Double.parseDouble(from[0]), Double.parseDouble(from[1])};
		double[] c = {Double.parseDouble(to[0]), Double.parseDouble(to[1])};
		double[] corner = {c[0], a[1]};
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DirectionsResponse><status>OK</status><route><leg>"
				+ step(a, corner) + step(corner, c) + "</leg></route></DirectionsResponse>";
		return xml.getBytes(StandardCharsets.UTF_8);
	}

	static String step(double[] from, double[] to) {
		return "<step><travel_mode>DRIVING</travel_mode>" + location("start_location", from)
				+ "<polyline><points>" + encode(from, to) + "</points></polyline>" + location("end_location", to) + "</step>";
	}

	static String location(String tag, double[] p) {
		return "<" + tag + "><lat>" + String.format(Locale.ROOT, "%.7f", p[0]) + "</lat><lng>"
				+ String.format(Locale.ROOT, "%.7f", p[1]) + "</lng></" + tag + ">";
	}

	/** Google's encoded polyline of the two points. */
	static String encode(double[]... points) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (double[] p : points) {
			long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
			encodeValue(lat - lastLat, out);
			encodeValue(lng - lastLng, out);
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	static void encodeValue(long v, StringBuilder out) {
		v = v < 0 ? ~(v << 1) : v << 1;
		while (v >= 0x20) {
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		out.append((char) (v + 63));
	}
}
