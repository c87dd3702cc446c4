// Part of the stand-in back end (see BackEnd.java): the ordering requests: menu, zone, cart, addresses, checkout, favourites, and the orders placed (jobs J18-J23).
//
// Menu: data set [104] lists the menu pages (wheel + pager); each page's products are data set "<page id>.json".
// Zones: [119] gives the zone of a point ({[4]: id}, id 0 = out of zone); data set "<zone id>.json" is the zone's stock
// ({item id: {[114]: [{[117] size id, [140] qty}]}}, qty 0 = sold out). Page ids are letters, zone ids numbers, so
// the two kinds of "<id>.json" never meet.
// Orders placed by [144] checkout are kept per account in `orders` (newest first), in the JSON the payments list and
// bill read (see ordersOf).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class OrderApi {
	final BackEnd b;

	/** Menu pages ([104]), each {[4] id, [33] name, [27] image, [106] filters {[4] key, [33] name}}. */
	public final List<Map<String, Object>> pages = new ArrayList<>();
	/** Products by page id; a product is {[117] id, [33] name, [27] photo, [116] filter, [114] sizes, [108] modifiers, [110] add-ons}. */
	public final Map<String, List<Map<String, Object>>> products = new LinkedHashMap<>();
	/** Stock per zone id: item id -> size id -> quantity (0 = sold out); the app refuses items the zone doesn't list. */
	public final Map<String, Map<String, Map<String, Integer>>> stock = new LinkedHashMap<>();
	/** Item ids each account likes (key = BackEnd.key(email)). */
	public final Map<String, Set<String>> likes = new LinkedHashMap<>();
	/** Saved addresses per account, newest first. */
	public final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
	/** Orders placed per account, newest first. */
	public final Map<String, List<Map<String, Object>>> orders = new LinkedHashMap<>();
	/** Delivery fee rules (the [84] fees data set): minimum order, free from, fee. */
	public double minOrder = 5.00, freeFrom = 8.00, deliveryFee = 1.50;
	/** The shop the orders are delivered from (tracking map). */
	public double shopLat = 11.5564, shopLng = 104.9282;
	/** When a new order will be ready (shown by the app's success dialog). */
	public String readyIn = "30 min";
	int nextAddress = 1, nextOrder = 1001;

	OrderApi(BackEnd b) {
		this.b = b;
		b.endpoint(119, this::zone);
		b.endpoint(120, this::like);
		b.endpoint(156, this::likesOf);
		b.endpoint(154, this::favourites);
		b.endpoint(137, this::addressList);
		b.endpoint(131, this::addAddress);
		b.endpoint(144, this::checkout);
		b.dataSet(104, r -> pages);
		b.dataSet(122, this::locations);
		seed();
	}

	// ---- menu ----

	@SuppressWarnings("unchecked")
	void seed() {
		Map<String, Object> coffee = b.o(4, "c", 33, "Coffee", 27, b.baseUrl + "/media/help1.png",
				106, BackEnd.list(b.o(4, "hot", 33, "Hot"), b.o(4, "iced", 33, "Iced")));
		Map<String, Object> tea = b.o(4, "t", 33, "Tea", 27, b.baseUrl + "/media/help2.png",
				106, BackEnd.list(b.o(4, "tea", 33, "Tea")));
		Map<String, Object> bakery = b.o(4, "k", 33, "Bakery", 27, b.baseUrl + "/media/help3.png",
				106, BackEnd.list(b.o(4, "cake", 33, "Cakes")));
		pages.add(coffee);
		pages.add(tea);
		pages.add(bakery);
		addProduct("c", product("101", "Latte", "hot", new String[][]{{"s101", "Small", "2.50", "25", "1"}, {"m101", "Medium", "3.00", "30", "1"}}, true));
		addProduct("c", product("102", "Americano", "hot", new String[][]{{"s102", "Small", "2.00", "20", "1"}}, false));
		addProduct("c", product("103", "Iced Mocha", "iced", new String[][]{{"s103", "Regular", "3.50", "35", "0"}}, true));
		addProduct("t", product("201", "Green Tea", "tea", new String[][]{{"s201", "Regular", "2.20", "22", "1"}}, false));
		addProduct("k", product("301", "Cheesecake", "cake", new String[][]{{"s301", "Slice", "3.20", "32", "1"}}, false));
		b.dataSets.put("1.json", new BackEnd.DataSet(r -> zoneStock("1")));
		for (List<Map<String, Object>> list : products.values())
			for (Map<String, Object> p : list)
				for (Object size : (List<Object>) ((Map<String, Object>) ((List<Object>) p.get(b.s(114))).get(0)).get(b.s(111)))
					setStock("1", (String) p.get(b.s(117)), (String) ((Map<String, Object>) size).get(b.s(117)), 20);
	}

	/** A product with one size option (choices {id, name, price, points, redeemable}), a sugar modifier and, if asked, an add-on. */
	Map<String, Object> product(String id, String name, String filter, String[][] sizes, boolean withAddon) {
		List<Object> choices = new ArrayList<>();
		for (String[] s : sizes) choices.add(b.o(117, s[0], 33, s[1], 115, s[2], 59, s[3], 112, s[4]));
		List<Object> addons = new ArrayList<>();
		if (withAddon) addons.add(b.o(117, "a" + id, 33, "Extra shot", 111, BackEnd.list(b.o(117, "a" + id + "y", 33, "Yes", 115, "0.50"))));
		return b.o(117, id, 33, name, 27, b.baseUrl + "/media/help1.png", 116, filter,
				114, BackEnd.list(b.o(117, "z" + id, 33, "Size", 111, choices)),
				108, BackEnd.list(b.o(117, "g" + id, 33, "Sugar", 111, BackEnd.list(b.o(117, "g" + id + "l", 33, "Less"), b.o(117, "g" + id + "n", 33, "Normal")))),
				110, addons);
	}

	public void addProduct(String page, Map<String, Object> product) {
		if (!products.containsKey(page)) b.dataSets.put(page + ".json", new BackEnd.DataSet(r -> products.get(page)));
		products.computeIfAbsent(page, k -> new ArrayList<>()).add(product);
	}

	/** The product with this id, or null. */
	@SuppressWarnings("unchecked")
	public Map<String, Object> product(String id) {
		for (List<Map<String, Object>> list : products.values())
			for (Map<String, Object> p : list) if (id.equals(p.get(b.s(117)))) return p;
		return null;
	}

	/** Sets the stock of a size in a zone (0 = sold out) and marks the zone's stock as changed. */
	public synchronized void setStock(String zone, String itemId, String sizeId, int qty) {
		stock.computeIfAbsent(zone, k -> new LinkedHashMap<>()).computeIfAbsent(itemId, k -> new LinkedHashMap<>()).put(sizeId, qty);
		BackEnd.DataSet set = b.dataSets.get(zone + ".json");
		if (set != null) set.version++;
	}

	Object zoneStock(String zone) {
		Map<String, Object> reply = new LinkedHashMap<>();
		for (Map.Entry<String, Map<String, Integer>> item : stock.get(zone).entrySet()) {
			List<Object> sizes = new ArrayList<>();
			for (Map.Entry<String, Integer> s : item.getValue().entrySet()) sizes.add(b.o(117, s.getKey(), 140, s.getValue()));
			reply.put(item.getKey(), b.o(114, sizes));
		}
		return reply;
	}

	int stockOf(String zone, String itemId, String sizeId) {
		Map<String, Map<String, Integer>> z = stock.get(zone);
		if (z == null || !z.containsKey(itemId) || !z.get(itemId).containsKey(sizeId)) return 0;
		return z.get(itemId).get(sizeId);
	}

	/** The zone of a point: "1" in the city (lat 11.4-11.7, lng 104.7-105.1), else "0". */
	public String zoneOf(double lat, double lng) {
		return lat >= 11.4 && lat <= 11.7 && lng >= 104.7 && lng <= 105.1 ? "1" : "0";
	}

	/** [119] the zone of [52]/[53]: {[4]: zone id}, 0 = out of zone. */
	Object zone(BackEnd.Req r) {
		try {
			return b.o(4, Integer.valueOf(zoneOf(Double.parseDouble(r.p(52)), Double.parseDouble(r.p(53)))));
		} catch (NumberFormatException e) {
			return "-1,bad location";
		}
	}

	// ---- likes and favourites ----

	public synchronized Set<String> likesOf(String email) {
		return likes.computeIfAbsent(BackEnd.key(email), k -> new LinkedHashSet<>());
	}

	int likeCount(String itemId) {
		int n = 0;
		for (Set<String> s : likes.values()) if (s.contains(itemId)) n++;
		return n;
	}

	/** [156] like counts of every product, and whether account [4] likes it: {id: {[118] count, [107] 0/1}}. */
	synchronized Object likesOf(BackEnd.Req r) {
		Map<String, Object> reply = new LinkedHashMap<>();
		Set<String> mine = likesOf(r.p(4));
		for (List<Map<String, Object>> list : products.values())
			for (Map<String, Object> p : list) {
				String id = (String) p.get(b.s(117));
				reply.put(id, b.o(118, String.valueOf(likeCount(id)), 107, mine.contains(id) ? "1" : "0"));
			}
		return reply;
	}

	/** [120] account [4] toggles its like of [117]; [63] is the state shown before ("1" liked = unlike). */
	synchronized Object like(BackEnd.Req r) {
		if (b.account(r.p(4)) == null) return "-4";
		String id = r.p(117);
		if (product(id) == null) return "-1,unknown item";
		Set<String> mine = likesOf(r.p(4));
		if (r.p(63).equals("1")) mine.remove(id);
		else mine.add(id);
		return b.o(118, String.valueOf(likeCount(id)), 107, mine.contains(id) ? "1" : "0");
	}

	/** [154] the products account [4] likes (its favourites), as the menu lists them. */
	synchronized Object favourites(BackEnd.Req r) {
		if (b.account(r.p(4)) == null) return "-4";
		List<Object> reply = new ArrayList<>();
		for (String id : likesOf(r.p(4))) {
			Map<String, Object> p = product(id);
			if (p != null) reply.add(p);
		}
		return reply;
	}

	// ---- addresses ----

	/** [122] cities, khans and sangkats, in the form AddressFragment2 reads: [{[123]: [{[124]: cities}]}]. */
	Object locations(BackEnd.Req r) {
		return BackEnd.list(b.o(123, BackEnd.list(b.o(124, BackEnd.list(
				b.o(125, "Phnom Penh", 130, "12", 128, BackEnd.list(
						b.o(129, "Chamkar Mon", 134, "1201", 126, BackEnd.list(b.o(127, "Tonle Bassac", 135, "120101"), b.o(127, "Boeung Keng Kang I", 135, "120102"))),
						b.o(129, "Daun Penh", 134, "1202", 126, BackEnd.list(b.o(127, "Phsar Thmei I", 135, "120201"))))),
				b.o(125, "Kandal", 130, "08", 128, BackEnd.list(
						b.o(129, "Ta Khmau", 134, "0801", 126, BackEnd.list(b.o(127, "Ta Khmau", 135, "080101"))))))))));
	}

	/** Names of the city, khan and sangkat with these ids, or null when they don't belong together. */
	@SuppressWarnings("unchecked")
	String[] place(String cityId, String khanId, String sangkatId) {
		List<Object> cities = (List<Object>) ((Map<String, Object>) ((List<Object>) ((Map<String, Object>) ((List<Object>) locations(null)).get(0)).get(b.s(123))).get(0)).get(b.s(124));
		for (Object c : cities) {
			Map<String, Object> city = (Map<String, Object>) c;
			if (!cityId.equals(city.get(b.s(130)))) continue;
			for (Object k : (List<Object>) city.get(b.s(128))) {
				Map<String, Object> khan = (Map<String, Object>) k;
				if (!khanId.equals(khan.get(b.s(134)))) continue;
				for (Object s : (List<Object>) khan.get(b.s(126))) {
					Map<String, Object> sangkat = (Map<String, Object>) s;
					if (sangkatId.equals(sangkat.get(b.s(135))))
						return new String[]{(String) city.get(b.s(125)), (String) khan.get(b.s(129)), (String) sangkat.get(b.s(127))};
				}
			}
		}
		return null;
	}

	public synchronized List<Map<String, Object>> addressesOf(String email) {
		return addresses.computeIfAbsent(BackEnd.key(email), k -> new ArrayList<>());
	}

	/** [137] the saved addresses of account [4] ("[]" when none). */
	synchronized Object addressList(BackEnd.Req r) {
		if (b.account(r.p(4)) == null) return "-4";
		return addressesOf(r.p(4));
	}

	/**
	 * [131] saves an address of account [4]: phone [46], house [132], street [133], [52]/[53], city [130], khan [134],
	 * sangkat [135], primary [136]. Replies the saved address, "-4" when the point is out of the delivery zone.
	 */
	synchronized Object addAddress(BackEnd.Req r) {
		if (b.account(r.p(4)) == null) return "-1,unknown account";
		String[] names = place(r.p(130), r.p(134), r.p(135));
		if (names == null) return "-1,unknown place";
		double lat, lng;
		try {
			lat = Double.parseDouble(r.p(52));
			lng = Double.parseDouble(r.p(53));
		} catch (NumberFormatException e) {
			return "-1,bad location";
		}
		if (zoneOf(lat, lng).equals("0")) return "-4";
		Map<String, Object> a = b.o(4, String.valueOf(nextAddress++), 46, r.p(46), 132, r.p(132), 133, r.p(133),
				125, names[0], 129, names[1], 127, names[2], 130, r.p(130), 134, r.p(134), 135, r.p(135),
				52, r.p(52), 53, r.p(53), 136, r.p(136));
		addressesOf(r.p(4)).add(0, a);
		return a;
	}

	// ---- checkout and the orders placed ----

	public synchronized List<Map<String, Object>> ordersOf(String email) {
		return orders.computeIfAbsent(BackEnd.key(email), k -> new ArrayList<>());
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> find(Object list, String key, String id) {
		if (list instanceof List) for (Object o : (List<Object>) list)
			if (o instanceof Map && id.equals(String.valueOf(((Map<String, Object>) o).get(key)))) return (Map<String, Object>) o;
		return null;
	}

	/**
	 * [144] places the order of account [4] for zone [138]: items [139] ([{[117] item, [114] size id, [108] modifier
	 * option ids, [110] add-on option ids, [112] "1" paid by points}]), the card and delivery address [145]
	 * ({[56] card no, [33] name, [46] phone, [132] house, [133] street, [129] khan, [127] sangkat, [125] city,
	 * [52]/[53]}). Replies {[146] when it will be ready, [111] the order}, or a list of the sold-out items ({[117], [114]}),
	 * "-7" unknown account, "-4" out of zone, "-3" not enough credit or points, "-1,..." bad request.
	 */
	@SuppressWarnings("unchecked")
	synchronized Object checkout(BackEnd.Req r) {
		String email = r.p(4);
		BackEnd.Account account = b.account(email);
		if (account == null) return "-7";
		String zone = r.p(138);
		if (zone.isEmpty() || zone.equals("0")) return "-4";
		Object parsedItems, parsedCard;
		try {
			parsedItems = BackEnd.parseJson(r.p(139));
			parsedCard = BackEnd.parseJson(r.p(145));
		} catch (RuntimeException e) {
			return "-1,bad request";
		}
		if (!(parsedItems instanceof List) || ((List<Object>) parsedItems).isEmpty() || !(parsedCard instanceof Map)) return "-1,empty order";
		Map<String, Object> to = (Map<String, Object>) parsedCard;
		String cardNo = String.valueOf(to.get(b.s(56)));
		List<Object> soldOut = new ArrayList<>();
		List<Object> lines = new ArrayList<>();
		List<String[]> taken = new ArrayList<>();
		Map<String, Integer> want = new LinkedHashMap<>();
		double full = 0, money = 0;
		int points = 0;
		for (Object o : (List<Object>) parsedItems) {
			Map<String, Object> item = (Map<String, Object>) o;
			String itemId = String.valueOf(item.get(b.s(117))), sizeId = String.valueOf(item.get(b.s(114)));
			Map<String, Object> p = product(itemId);
			Map<String, Object> option = p == null ? null : (Map<String, Object>) ((List<Object>) p.get(b.s(114))).get(0);
			Map<String, Object> size = option == null ? null : find(option.get(b.s(111)), b.s(117), sizeId);
			if (size == null) return "-1,unknown item";
			want.merge(itemId + "/" + sizeId, 1, Integer::sum);
			if (want.get(itemId + "/" + sizeId) > stockOf(zone, itemId, sizeId)) {
				soldOut.add(b.o(117, itemId, 114, sizeId));
				continue;
			}
			taken.add(new String[]{itemId, sizeId});
			double price = Double.parseDouble((String) size.get(b.s(115)));
			List<Object> addons = new ArrayList<>();
			for (Object a : (List<Object>) p.get(b.s(110))) {
				Map<String, Object> addon = (Map<String, Object>) a;
				for (Object id : (List<Object>) item.getOrDefault(b.s(110), new ArrayList<>())) {
					Map<String, Object> chosen = find(addon.get(b.s(111)), b.s(117), String.valueOf(id));
					if (chosen == null) continue;
					price += Double.parseDouble((String) chosen.get(b.s(115)));
					addons.add(b.o(33, addon.get(b.s(33)), 111, b.o(33, chosen.get(b.s(33)), 115, chosen.get(b.s(115)))));
				}
			}
			List<Object> modifiers = new ArrayList<>();
			for (Object m : (List<Object>) p.get(b.s(108))) {
				Map<String, Object> modifier = (Map<String, Object>) m;
				for (Object id : (List<Object>) item.getOrDefault(b.s(108), new ArrayList<>())) {
					Map<String, Object> chosen = find(modifier.get(b.s(111)), b.s(117), String.valueOf(id));
					if (chosen != null) modifiers.add(b.o(33, modifier.get(b.s(33)), 111, b.o(33, chosen.get(b.s(33)))));
				}
			}
			boolean byPoints = "1".equals(String.valueOf(item.get(b.s(112)))) && !"0".equals(size.get(b.s(112)));
			full += price;
			if (byPoints) points += Integer.parseInt((String) size.get(b.s(59)));
			else money += price;
			lines.add(b.o(117, itemId, 33, p.get(b.s(33)), 114, size.get(b.s(33)), 115, money2(price), 59, size.get(b.s(59)),
					112, byPoints ? "1" : "0", 110, addons, 108, modifiers));
		}
		if (!soldOut.isEmpty()) return soldOut;
		if (full < minOrder) return "-1,below minimum order";
		double fee = full >= freeFrom ? 0 : deliveryFee;
		double total = money + fee;
		if (!takeFromCard(email, cardNo, total, points)) return "-3";
		String no = String.valueOf(nextOrder++);
		String address = to.get(b.s(132)) + ", " + to.get(b.s(133)) + ", " + to.get(b.s(127)) + ", " + to.get(b.s(129)) + ", " + to.get(b.s(125));
		Map<String, Object> order = b.o(69, no, 68, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(b.now())),
				42, address, 46, to.get(b.s(46)), 56, cardNo, 59, String.valueOf(points), 149, money2(money),
				148, money2(total), 143, money2(fee), 117, String.format(Locale.ROOT, "%06d", b.random.nextInt(1000000)),
				52, String.valueOf(shopLat), 53, String.valueOf(shopLng), 111, lines);
		for (String[] t : taken) setStock(zone, t[0], t[1], stockOf(zone, t[0], t[1]) - 1);
		ordersOf(email).add(0, order);
		return b.o(146, readyIn, 111, order);
	}

	static String money2(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	/** Takes the credit and points of an order from the account's card (CardApi); false when the card lacks them. */
	boolean takeFromCard(String email, String cardNo, double credit, int points) {
		return b.cardApi.debit(email, cardNo, points, credit, "Order " + nextOrder);
	}
}
