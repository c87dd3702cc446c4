// Part of the stand-in back end (see BackEnd.java): the home and card requests (jobs J11-J17): the card list [54],
// add a card [55], activate/deactivate [62], set the default card [73], renew [64], transfer [74], transactions [67],
// card QR code [81] and the virtual card [162] (whose page URL [161] rides on the terms reply [159]).
// Every card request carries the account [18] and device [19]; card replies are the account's card list, each card
// {[56] number, [57] serial, [58] active 1/0, [59] points, [60] credit, [61] default 1/0, [27] card image}, or "-6"
// when the account has none. Codes: "-4" unknown account, "-5" bad e-mail, "-6" card taken / not registered (as each
// screen reads it), "-1,<message>" for the rest (wrong serial, too few points...).
// For other areas: card(email, number), defaultCard(email), cardsOf(email), debit(...), debitPoints(...), credit(...).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CardApi {
	final BackEnd b;

	/** A member card. Cards in `stock` are issued but not yet registered to an account (email null). */
	public static final class Card {
		public String email, number, serial;
		public int points;
		public double credit;
		public boolean active = true, isDefault, virtual;
		/** Transactions, newest first: each {[68] date, [70] detail, [71] used credit, [72] used points,
		 *  [59] points after, [60] credit after, [75] remark}. */
		public final List<Map<String, Object>> history = new ArrayList<>();
	}

	/** Registered cards by number (any account), and issued cards not yet registered, by number. */
	public final Map<String, Card> cards = new LinkedHashMap<>();
	public final Map<String, Card> stock = new LinkedHashMap<>();
	/** The last QR code payload issued per card number (what a till would check). */
	public final Map<String, String> qrCodes = new LinkedHashMap<>();
	int nextVirtual = 1;

	CardApi(BackEnd b) {
		this.b = b;
		BackEnd.Handler terms = b.endpoints.get(b.s(159));
		b.endpoint(159, r -> virtualCardPage(terms, r));
		b.endpoint(54, this::list);
		b.endpoint(55, this::add);
		b.endpoint(62, this::setActive);
		b.endpoint(73, this::setDefault);
		b.endpoint(64, this::renew);
		b.endpoint(74, this::transfer);
		b.endpoint(67, this::history);
		b.endpoint(81, this::qrCode);
		b.endpoint(162, this::virtualCard);
		b.media.put("card.png", BackEnd.png(86, 54, 0x6D4C41));
		b.media.put("virtualcard.png", BackEnd.png(86, 54, 0x8D6E63));
		b.media.put("virtualcard.html", ("<html><body><h1>Virtual card</h1><p>A virtual card works like a plastic card:"
				+ " it collects points and pays with its credit.</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
		seed();
	}

	void seed() {
		Card first = register("demo@example.com", issue("6001000000000001", "A1B2C3", 1200, 25.0));
		Card second = register("demo@example.com", issue("6001000000000002", "D4E5F6", 300, 5.0));
		record(first, "Welcome points", 0, 0, "");
		record(second, "Welcome points", 0, 0, "");
		issue("6001000000000101", "K7L8M9", 50, 0);
		issue("6001000000000102", "P1Q2R3", 0, 10.0);
		issue("6001000000000103", "S4T5U6", 0, 0);
	}

	// ---- for other areas and tests ----

	/** Adds an issued, unregistered card to the stock (what a shop hands out). */
	public synchronized Card issue(String number, String serial, int points, double credit) {
		Card card = new Card();
		card.number = number;
		card.serial = serial;
		card.points = points;
		card.credit = credit;
		stock.put(number, card);
		return card;
	}

	/** The account's card with this number; for "" or null its default card; null when it has no such card. */
	public synchronized Card card(String email, String number) {
		if (number == null || number.isEmpty()) return defaultCard(email);
		Card card = cards.get(number);
		return card != null && BackEnd.key(email).equals(BackEnd.key(card.email)) ? card : null;
	}

	public synchronized Card defaultCard(String email) {
		for (Card card : cardsOf(email)) if (card.isDefault) return card;
		return null;
	}

	public synchronized List<Card> cardsOf(String email) {
		List<Card> list = new ArrayList<>();
		for (Card card : cards.values()) if (BackEnd.key(email).equals(BackEnd.key(card.email))) list.add(card);
		return list;
	}

	/** Takes points and credit from the account's card (number "" = default card) and records it in its
	 *  transactions. False (nothing taken) when there is no such active card or it holds too little. */
	public synchronized boolean debit(String email, String number, int points, double credit, String detail) {
		Card card = card(email, number);
		if (card == null || !card.active || points < 0 || credit < 0 || card.points < points || card.credit < credit - 0.0001) return false;
		card.points -= points;
		card.credit = round(card.credit - credit);
		record(card, detail, credit, points, "");
		return true;
	}

	public synchronized boolean debitPoints(String email, String number, int points) {
		return debit(email, number, points, 0, "Points redeemed");
	}

	/** Adds points and credit to the account's card (number "" = default card), e.g. points earned or a refund. */
	public synchronized boolean credit(String email, String number, int points, double credit, String detail) {
		Card card = card(email, number);
		if (card == null) return false;
		card.points += points;
		card.credit = round(card.credit + credit);
		record(card, detail, 0, 0, "+" + points + " / +" + money(credit));
		return true;
	}

	// ---- the app's requests ----

	/** [54] the account's cards. */
	synchronized Object list(BackEnd.Req r) {
		String error = accountError(r);
		return error != null ? error : reply(r.p(18));
	}

	/** [55] registers the issued card [56] with serial [57] to the account; "-6" when it is already registered. */
	synchronized Object add(BackEnd.Req r) {
		String error = accountError(r);
		if (error != null) return error;
		if (cards.containsKey(r.p(56))) return "-6";
		Card card = stock.get(r.p(56));
		if (card == null || !card.serial.equalsIgnoreCase(r.p(57))) return "-1,Wrong card number or serial";
		register(r.p(18), card);
		record(card, "Card registered", 0, 0, "");
		return reply(r.p(18));
	}

	/** [62] sets the active flag of the account's card [56]/[57] to [63] ("1" active, "0" not). */
	synchronized Object setActive(BackEnd.Req r) {
		Object found = ownCard(r, 56, 57);
		if (!(found instanceof Card)) return found;
		((Card) found).active = r.p(63).equals("1");
		return reply(r.p(18));
	}

	/** [73] makes the account's card [56]/[57] its default card. */
	synchronized Object setDefault(BackEnd.Req r) {
		Object found = ownCard(r, 56, 57);
		if (!(found instanceof Card)) return found;
		for (Card card : cardsOf(r.p(18))) card.isDefault = card == found;
		return reply(r.p(18));
	}

	/** [64] renews the account's card [56]/[57] with the new issued card [65]/[66]: the new card takes its points,
	 *  credit and default flag, and the old card is withdrawn. "-6" when the new card is already registered. */
	synchronized Object renew(BackEnd.Req r) {
		Object found = ownCard(r, 56, 57);
		if (!(found instanceof Card)) return found;
		Card old = (Card) found;
		if (cards.containsKey(r.p(65))) return "-6";
		Card card = stock.get(r.p(65));
		if (card == null || !card.serial.equalsIgnoreCase(r.p(66))) return "-1,Wrong new card number or serial";
		register(r.p(18), card);
		card.points += old.points;
		card.credit = round(card.credit + old.credit);
		card.isDefault = old.isDefault;
		card.active = true;
		card.history.addAll(old.history);
		record(card, "Renewed from card " + old.number, 0, 0, "");
		cards.remove(old.number);
		return reply(r.p(18));
	}

	/** [74] moves [59] points and [60] credit from the account's card [56]/[57] to the registered card [65]/[66]
	 *  (any account's). "-6" when the target card is not registered. */
	synchronized Object transfer(BackEnd.Req r) {
		Object found = ownCard(r, 56, 57);
		if (!(found instanceof Card)) return found;
		Card from = (Card) found, to = cards.get(r.p(65));
		if (to == null || !to.serial.equalsIgnoreCase(r.p(66))) return "-6";
		if (to == from) return "-1,Choose another card";
		int points;
		double credit;
		try {
			points = Integer.parseInt(r.p(59));
			credit = Double.parseDouble(r.p(60));
		} catch (NumberFormatException e) {
			return "-1,Wrong amount";
		}
		if (points < 0 || credit < 0 || (points == 0 && credit <= 0)) return "-1,Wrong amount";
		if (!from.active) return "-1,The card is not active";
		if (points > from.points) return "-1,Not enough points";
		if (credit > from.credit + 0.0001) return "-1,Not enough credit";
		from.points -= points;
		from.credit = round(from.credit - credit);
		to.points += points;
		to.credit = round(to.credit + credit);
		record(from, "Transfer to card " + to.number, credit, points, "");
		record(to, "Transfer from card " + from.number, 0, 0, "+" + points + " / +" + money(credit));
		return reply(r.p(18));
	}

	/** [67] the transactions of each of the account's cards: [{number: [transactions]}, ...]. */
	synchronized Object history(BackEnd.Req r) {
		String error = accountError(r);
		if (error != null) return error;
		List<Object> list = new ArrayList<>();
		for (Card card : cardsOf(r.p(18))) list.add(b.o(card.number, new ArrayList<>(card.history)));
		return list;
	}

	/** [81] a fresh QR code for the account's card [56]/[57]: {[82] payload, [165] code text, [83] issued}.
	 *  "-6" when the card is not the account's. */
	synchronized Object qrCode(BackEnd.Req r) {
		Object found = ownCard(r, 56, 57);
		if (!(found instanceof Card)) return found;
		Card card = (Card) found;
		if (!card.active) return "-1,The card is not active";
		String code = String.format(Locale.ROOT, "%012d", Math.floorMod(b.random.nextLong(), 1000000000000L));
		qrCodes.put(card.number, card.number + ":" + code);
		return b.o(82, card.number + ":" + code, 165, code.replaceAll("(\\d{4})(?=\\d)", "$1 "),
				83, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(b.now())));
	}

	/** [162] gives the account [4] a virtual card (one per account). */
	synchronized Object virtualCard(BackEnd.Req r) {
		if (b.account(r.p(4)) == null) return "-4";
		for (Card card : cardsOf(r.p(4))) if (card.virtual) return "-1,You already have a virtual card";
		Card card = new Card();
		card.number = String.format(Locale.ROOT, "7001%012d", nextVirtual++);
		card.serial = "V" + String.format(Locale.ROOT, "%05d", b.random.nextInt(100000));
		card.virtual = true;
		register(r.p(4), card);
		record(card, "Virtual card issued", 0, 0, "");
		return reply(r.p(4));
	}

	/** [159] the terms reply, with the virtual card page [161] that the card choice (HomeResponseListener) shows. */
	Object virtualCardPage(BackEnd.Handler terms, BackEnd.Req r) throws Exception {
		Object reply = terms == null ? b.o() : terms.handle(r);
		if (reply instanceof Map) {
			@SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) reply;
			map.put(b.s(161), b.baseUrl + "/media/virtualcard.html");
		}
		return reply;
	}

	// ---- helpers ----

	/** "-5" / "-4" for a bad or unknown account [18], else null. */
	String accountError(BackEnd.Req r) {
		if (!BackEnd.validEmail(r.p(18))) return "-5";
		return b.account(r.p(18)) == null ? "-4" : null;
	}

	/** The account's card named by params [number]/[serial], or the reply code when there is none. */
	Object ownCard(BackEnd.Req r, int number, int serial) {
		String error = accountError(r);
		if (error != null) return error;
		Card card = card(r.p(18), r.p(number));
		if (card == null || r.p(number).isEmpty()) return "-6";
		if (!card.serial.equalsIgnoreCase(r.p(serial))) return "-1,Wrong serial";
		return card;
	}

	Card register(String email, Card card) {
		stock.remove(card.number);
		card.email = email;
		card.isDefault = defaultCard(email) == null;
		cards.put(card.number, card);
		return card;
	}

	void record(Card card, String detail, double usedCredit, int usedPoints, String remark) {
		card.history.add(0, b.o(68, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(b.now())), 70, detail,
				71, money(usedCredit), 72, usedPoints, 59, card.points, 60, money(card.credit), 75, remark));
	}

	Object reply(String email) {
		List<Object> list = new ArrayList<>();
		for (Card card : cardsOf(email)) {
			list.add(b.o(56, card.number, 57, card.serial, 58, card.active ? 1 : 0, 59, card.points, 60, money(card.credit),
					61, card.isDefault ? 1 : 0, 27, b.baseUrl + "/media/" + (card.virtual ? "virtualcard.png" : "card.png")));
		}
		return list.isEmpty() ? "-6" : list;
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}
}
