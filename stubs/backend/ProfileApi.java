// Part of the stand-in back end (see BackEnd.java): the other pages, help, feedback and profile requests (jobs J30-J32).
// The other pages ([31]) and help pages ([163]) are data sets served by BackEnd itself.
package backend;

import java.util.ArrayList;
import java.util.List;

public class ProfileApi {
	final BackEnd b;

	/** A feedback message as sent by the form (FeedbackFragment). */
	public static final class Feedback {
		public final String account, name, email, phone, message;

		Feedback(String account, String name, String email, String phone, String message) {
			this.account = account;
			this.name = name;
			this.email = email;
			this.phone = phone;
			this.message = message;
		}
	}

	/** The feedback messages received, oldest first. */
	public final List<Feedback> feedback = new ArrayList<>();

	ProfileApi(BackEnd b) {
		this.b = b;
		b.endpoint(158, this::feedback);
		b.endpoint(38, this::updateProfile);
		b.endpoint(39, this::changePassword);
		b.endpoint(47, this::changeEmail);
	}

	/**
	 * [158] keeps a feedback message of the account [4]: name [33], contact e-mail [18], phone [46], message [35].
	 * Replies "1", or "-4" unknown account, "-5" bad e-mail, "-1,empty message".
	 */
	synchronized Object feedback(BackEnd.Req r) {
		BackEnd.Account account = b.account(r.p(4));
		if (account == null) return "-4";
		if (!BackEnd.validEmail(r.p(18))) return "-5";
		if (r.p(35).trim().isEmpty()) return "-1,empty message";
		feedback.add(new Feedback(account.email, r.p(33), r.p(18), r.p(46), r.p(35)));
		return "1";
	}

	/**
	 * [38] updates the profile of account [18], confirmed by its password [23]: names [21] [22], gender [40] and
	 * [42], phone [46], birthday [41], photo URL [27] (empty keeps the photo). Replies the account JSON, or "-4"
	 * unknown account, "-7" wrong password.
	 */
	synchronized Object updateProfile(BackEnd.Req r) {
		BackEnd.Account account = b.account(r.p(18));
		if (account == null) return "-4";
		if (!account.password.equals(r.p(23))) return "-7";
		account.firstName = r.p(21);
		account.lastName = r.p(22);
		account.genderId = r.p(40);
		account.gender = r.p(42);
		account.phone = r.p(46);
		account.birthday = r.p(41);
		if (!r.p(27).isEmpty()) account.photo = r.p(27);
		return b.info(account);
	}

	/**
	 * [39] changes the password of account [18] from [23] to [49]. Replies "-9" done, or "-4" unknown account,
	 * "-6" wrong current password, "-7" empty new password.
	 */
	synchronized Object changePassword(BackEnd.Req r) {
		BackEnd.Account account = b.account(r.p(18));
		if (account == null) return "-4";
		if (!account.password.equals(r.p(23))) return "-6";
		if (r.p(49).isEmpty()) return "-7";
		account.password = r.p(49);
		return "-9";
	}

	/**
	 * [47] moves account [18] to the new e-mail [48], confirmed by its password [23] and the code [24] sent to the
	 * new address ([16] purpose "1"). Replies the account JSON, or "-4" unknown account, "-5" bad e-mail,
	 * "-8" wrong password, "-6" wrong code, "-9" address taken.
	 */
	synchronized Object changeEmail(BackEnd.Req r) {
		BackEnd.Account account = b.account(r.p(18));
		if (account == null) return "-4";
		String email = r.p(48);
		if (!BackEnd.validEmail(email)) return "-5";
		if (!account.password.equals(r.p(23))) return "-8";
		synchronized (b) {
			if (!b.codeMatches(email, "1", r.p(24))) return "-6";
			if (b.accounts.containsKey(BackEnd.key(email))) return "-9";
			b.codes.remove(BackEnd.key(email));
			b.accounts.remove(BackEnd.key(account.email));
			account.email = email;
			b.accounts.put(BackEnd.key(email), account);
		}
		return b.info(account);
	}
}
