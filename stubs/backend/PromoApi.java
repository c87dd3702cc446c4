// Part of the stand-in back end (see BackEnd.java): the promotions, prizes, notifications and push (jobs J26-J29).
//
// Promotions: data set [80] (versioned): [4] id, [33] name, [13] msg, "cover" (image URL), [95] start_date and
//   [96] end_date ("yyyy-MM-dd hh:mm:ss"; a "0000" date means always shown), [116] promo_type.
// Prizes: [92] lists the prizes of account [18]; each offers [94] name, [86] title, [13] msg, [91] created, [27] image
//   {[90], [164]}, [100] claim_mode ("0" shown as a QR at the shop, "1" claimed by request), [103] min_points (its
//   cost), [102] link (its id), [82] status (the account's claim code, the QR's text; [165] code_text shows it), [56]
//   the card its points come from, [93] claimed "0"/"1". [101] claims one (by [82] and [102]) for [18]: the cost leaves
//   card [56] and the reply is the new list; "-4" unknown account, "-1,1" no such prize, "-1,2" claimed already,
//   "-1,3" not enough points, "-1,4" a QR prize (claimed at the shop, see scan()).
// Notifications: [85] gives account [18]'s notifications from offset [8], PAGE at a time, newest first: [97] kind,
//   [86] title, [13] msg, [87] time, [27] image {[90], [164]}; "[]" past the end. A page sent counts as read.
// Push: push(...) keeps a notification and returns the data message Firebase would deliver (title, text, id, type,
//   nid); [99] (type 1) and [98] (type 2) answer the prize or promotion of push id [4] for account [18].
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PromoApi {
	public static final int PAGE = 10;

	/** A promotion of data set [80]. */
	public static final class Promotion {
		public String id, name, msg, start, end, type = "1";
	}

	/** A prize in the catalogue; claimMode "0" QR at the shop, "1" claim by request. */
	public static final class Prize {
		public String id, name, title, msg, created, claimMode;
		public int cost;
	}

	/** A notification kept for an account; kind "1" prize, "2" promotion, "3" message, "4" log-out. */
	public static final class Notification {
		public int nid;
		public String kind, title, msg, time, ref;
		public boolean read;
	}

	final BackEnd b;
	public final List<Promotion> promotions = new ArrayList<>();
	public final List<Prize> prizes = new ArrayList<>();
	/** Claimed prize ids by account key. */
	public final Map<String, List<String>> claimed = new LinkedHashMap<>();
	/** Notifications by account key, oldest first. */
	public final Map<String, List<Notification>> notifications = new LinkedHashMap<>();
	int nextNid = 1;

	PromoApi(BackEnd b) {
		this.b = b;
		b.dataSet(80, this::promotionList);
		b.endpoint(92, this::prizeList);
		b.endpoint(101, this::claim);
		b.endpoint(85, this::notificationPage);
		b.endpoint(99, this::pushPrize);
		b.endpoint(98, this::pushPromotion);
		seed();
	}

	// ---- promotions ----

	Object promotionList(BackEnd.Req r) {
		List<Object> list = new ArrayList<>();
		synchronized (b) {
			for (Promotion p : promotions) list.add(promotion(p));
		}
		return list;
	}

	Map<String, Object> promotion(Promotion p) {
		return b.o(4, p.id, 33, p.name, 13, p.msg, "cover", b.baseUrl + "/media/promo" + p.id + ".png", 95, p.start, 96, p.end, 116, p.type);
	}

	/** Adds a promotion and re-versions data set [80], as the shop's staff would. */
	public Promotion addPromotion(String name, String msg, String start, String end) {
		synchronized (b) {
			Promotion p = new Promotion();
			p.id = String.valueOf(promotions.size() + 1);
			p.name = name;
			p.msg = msg;
			p.start = start;
			p.end = end;
			promotions.add(p);
			b.media.put("promo" + p.id + ".png", BackEnd.png(96, 48, 0xE67E22));
			b.bump(80);
			return p;
		}
	}

	// ---- prizes ----

	Object prizeList(BackEnd.Req r) {
		synchronized (b) {
			BackEnd.Account a = b.account(r.p(18));
			if (a == null) return "-4";
			return prizesOf(a);
		}
	}

	List<Object> prizesOf(BackEnd.Account a) {
		List<Object> list = new ArrayList<>();
		for (Prize p : prizes) list.add(prize(a, p));
		return list;
	}

	Map<String, Object> prize(BackEnd.Account a, Prize p) {
		String code = code(a, p);
		String image = b.baseUrl + "/media/prize" + p.id + ".png";
		return b.o(4, p.id, 94, p.name, 86, p.title, 13, p.msg, 91, p.created, 27, b.o(90, image, 164, image),
				100, p.claimMode, 103, String.valueOf(p.cost), 102, p.id, 82, code, 165, code,
				56, defaultCard(a), 93, isClaimed(a, p) ? "1" : "0");
	}

	/** The claim code of a prize for an account: the text of its QR. */
	public String code(BackEnd.Account a, Prize p) {
		return "PZ" + a.memberId + "-" + p.id;
	}

	public boolean isClaimed(BackEnd.Account a, Prize p) {
		List<String> ids = claimed.get(BackEnd.key(a.email));
		return ids != null && ids.contains(p.id);
	}

	public Prize prize(String id) {
		for (Prize p : prizes) if (p.id.equals(id)) return p;
		return null;
	}

	/** [101] claims prize [102] with claim code [82] for account [18]; its cost leaves card [56]. */
	Object claim(BackEnd.Req r) {
		synchronized (b) {
			BackEnd.Account a = b.account(r.p(18));
			if (a == null) return "-4";
			Prize p = prize(r.p(102));
			if (p == null || !code(a, p).equals(r.p(82))) return "-1,1";
			if (isClaimed(a, p)) return "-1,2";
			if (!p.claimMode.equals("1")) return "-1,4";
			if (!debit(a, r.p(56), p.cost)) return "-1,3";
			claimed.computeIfAbsent(BackEnd.key(a.email), k -> new ArrayList<>()).add(p.id);
			return prizesOf(a);
		}
	}

	/**
	 * The shop's till scanning a prize QR (claim mode "0"): the cost leaves the account's default card and the prize is
	 * claimed. Returns false for an unknown or used code or too few points. (No app request does this: the shop does.)
	 */
	public boolean scan(String code) {
		synchronized (b) {
			for (BackEnd.Account a : b.accounts.values()) {
				for (Prize p : prizes) {
					if (code(a, p).equals(code)) {
						if (isClaimed(a, p) || !debit(a, defaultCard(a), p.cost)) return false;
						claimed.computeIfAbsent(BackEnd.key(a.email), k -> new ArrayList<>()).add(p.id);
						return true;
					}
				}
			}
			return false;
		}
	}

	String defaultCard(BackEnd.Account a) {
		CardApi.Card card = b.cardApi.defaultCard(a.email);
		return card == null ? "" : card.number;
	}

	boolean debit(BackEnd.Account a, String cardNo, int points) {
		return b.cardApi.debit(a.email, cardNo, points, 0, "Prize claimed");
	}

	// ---- notifications and push ----

	/** [85] the notifications of [18] from offset [8], newest first, PAGE at a time; the page sent counts as read. */
	Object notificationPage(BackEnd.Req r) {
		synchronized (b) {
			BackEnd.Account a = b.account(r.p(18));
			if (a == null) return "-4";
			int start;
			try {
				start = Integer.parseInt(r.p(8));
			} catch (NumberFormatException e) {
				start = 0;
			}
			List<Notification> all = notificationsOf(a);
			List<Object> page = new ArrayList<>();
			for (int i = all.size() - 1 - Math.max(0, start); i >= 0 && page.size() < PAGE; i--) {
				Notification n = all.get(i);
				n.read = true;
				String image = b.baseUrl + "/media/" + (n.kind.equals("1") ? "prize" + n.ref : n.kind.equals("2") ? "promo" + n.ref : "help1") + ".png";
				page.add(b.o(4, String.valueOf(n.nid), 97, n.kind, 86, n.title, 13, n.msg, 87, n.time, 27, b.o(90, image, 164, image)));
			}
			return page;
		}
	}

	public List<Notification> notificationsOf(BackEnd.Account a) {
		return notifications.computeIfAbsent(BackEnd.key(a.email), k -> new ArrayList<>());
	}

	public int unread(BackEnd.Account a) {
		synchronized (b) {
			int n = 0;
			for (Notification x : notificationsOf(a)) if (!x.read) n++;
			return n;
		}
	}

	/**
	 * Keeps a notification for the account and returns the data of the push message that Firebase would deliver for it
	 * (title, text, id = the prize or promotion id, type = kind, nid).
	 */
	public Map<String, String> push(BackEnd.Account a, String kind, String title, String msg, String ref) {
		synchronized (b) {
			Notification n = new Notification();
			n.nid = nextNid++;
			n.kind = kind;
			n.title = title;
			n.msg = msg;
			n.ref = ref == null ? "" : ref;
			n.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date(b.now()));
			notificationsOf(a).add(n);
			Map<String, String> data = new LinkedHashMap<>();
			data.put("title", title);
			data.put("text", msg);
			data.put("id", n.ref);
			data.put("type", kind);
			data.put("nid", String.valueOf(n.nid));
			return data;
		}
	}

	/** [99] the prize [4] of a type-1 push, for account [18]. */
	Object pushPrize(BackEnd.Req r) {
		synchronized (b) {
			BackEnd.Account a = b.account(r.p(18));
			if (a == null) return "-4";
			Prize p = prize(r.p(4));
			return p == null ? "-1,1" : prize(a, p);
		}
	}

	/** [98] the promotion [4] of a type-2 push. */
	Object pushPromotion(BackEnd.Req r) {
		synchronized (b) {
			if (b.account(r.p(18)) == null) return "-4";
			for (Promotion p : promotions) if (p.id.equals(r.p(4))) return promotion(p);
			return "-1,1";
		}
	}

	// ---- seed data ----

	void seed() {
		addPromotion("Two for one", "Buy one drink and get the second free, every Monday.", "0000-00-00 00:00:00", "0000-00-00 00:00:00");
		addPromotion("Summer menu", "New iced drinks all season.", "2000-01-01 10:00:00", "2099-12-31 10:00:00");
		addPromotion("Old offer", "This offer has ended.", "2001-01-01 10:00:00", "2001-12-31 10:00:00");
		addPrize("1", "Free coffee", "A free coffee", "Show the QR code at any shop for a free coffee.", "0", 50);
		addPrize("2", "Tote bag", "A brown tote bag", "Claim it here and pick it up at your shop.", "1", 120);
		addPrize("3", "Mug", "A brown mug", "A mug for your morning coffee.", "1", 100000);
		BackEnd.Account demo = b.account("demo@example.com");
		for (int i = 1; i <= 12; i++) {
			push(demo, "3", "Message " + i, "News number " + i + " from the shop.", null).clear();
		}
		push(demo, "1", "A new prize", "The tote bag is waiting for you.", "2");
		push(demo, "2", "A new promotion", "Try the summer menu.", "2");
	}

	public Prize addPrize(String id, String name, String title, String msg, String claimMode, int cost) {
		synchronized (b) {
			Prize p = new Prize();
			p.id = id;
			p.name = name;
			p.title = title;
			p.msg = msg;
			p.claimMode = claimMode;
			p.cost = cost;
			p.created = "2026-01-0" + id;
			prizes.add(p);
			b.media.put("prize" + id + ".png", BackEnd.png(96, 48, 0x8E44AD));
			return p;
		}
	}
}
