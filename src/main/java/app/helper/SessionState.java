/*
 * Holds one enabled flag, false until set, in a lazily created singleton.
 */
package app.helper;

public class SessionState {

	
	public static SessionState instance;

	
	public boolean enabled = false;

	
	public static SessionState getInstance() {
		if (instance == null)
			instance = new SessionState();
		return instance;
	}

}
