package com.ibm.wps.scripting.server;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.scripting.wire.Ticket;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Manages a cache of WPScriptSession objects, as well as Tickets that index
 * them.
 */

final class SessionCache {
	/**
	 * Reference to Log object
	 */
		private static final Logger log = LogManager.getLogManager().getLogger(SessionCache.class);

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The size of the randomly generated Ticket "secret" in bytes.
	 */
	public static final int TICKET_SECRET_SIZE = 64;

	/**
	 * The minimum interval, of seconds, at which the SessionCache will enumerate
	 * WPScriptSession objects in its collections and cleanup any "zombies".
	 */
	public static final int MIN_CLEANUP_INTERVAL = 10;

	/**
	 * The global instance of SessionCache.
	 */
	private static final SessionCache session_cache_singleton = new SessionCache();

	/**
	 * The collection of currently-active WPScriptSessions.
	 */
	private Map session_map = new HashMap();

	/**
	 * A reference to a secure PRNG (pseudo-random number generator) that will be
	 * used to create session Tickets. This will be initialized upon first need.
	 */
	private SecureRandom secure_prng;

	/**
	 * The last time a cleanup was performed.
	 */
	private long last_cleanup_time = System.currentTimeMillis();

	/**
	 * Gets the global session cache singleton instance.
	 * 
	 * @return the global instance, never <code>null</code>.
	 */
	public static final SessionCache getSingleton() {
		return session_cache_singleton;
	}

	/**
	 * Private constructor for singleton pattern.
	 */
	private SessionCache() {
		// nothing to do here
	}

	/**
	 * Creates a new session Ticket based on the given username.
	 * 
	 * @param uname
	 *            the username as a String or null if anonymous. The username is
	 *            used as seed information to generate the ticket, and also stored
	 *            within ticket object.
	 * @return a new, unique Ticket.
	 */
	public final synchronized Ticket createTicket(String uname) {

		// reuse or create ticket prng
		if (secure_prng == null) {
			// try for secure prng
			try {
				secure_prng = SecureRandom.getInstance("SHA1PRNG");
			} catch (NoSuchAlgorithmException nsax) {
				// not advertised, fall back to java default
				secure_prng = new SecureRandom();
			}
			// force self-seeding first, so the following seeds only supplement it
			secure_prng.nextBytes(new byte[TICKET_SECRET_SIZE]);
			// seed it well
			secure_prng.setSeed(System.currentTimeMillis());
			// toString() here is Object's, carrying the class name and identity hash. These seeds
			// add to the self-seed rather than replace it.
			secure_prng.setSeed(toString().getBytes());
			secure_prng.setSeed(getClass().getClassLoader().toString().getBytes());
			secure_prng.setSeed(System.getProperties().toString().getBytes());
		}

		// add username to generator seed
		if (uname != null)
			secure_prng.setSeed(uname.getBytes());

		// obtain 64 bytes of random
		byte[] secret = new byte[TICKET_SECRET_SIZE];

		// generate and return new ticket
		Ticket t = null;
		// Retries until the ticket is not already a key; uniqueness is whatever Ticket's equals
		// and hashCode decide. The same secret array is refilled on each pass.
		while (t == null) {
			secure_prng.nextBytes(secret);
			t = new Ticket(secret, uname);

			// if unique, return it -- else repeat
			if (session_map.containsKey(t))
				t = null;
			else
				session_map.put(t, null);
		}

		// The ticket stays reserved with a null value until setSession fills it. performCleanup
		// treats such entries as zombies, so an unused ticket lasts only until the next cleanup
		// pass.
		return t;
	}

	/**
	 * Associates a WPScriptSession with a Ticket.
	 * 
	 * @param t
	 *            the Ticket.
	 * @param s
	 *            the session object.
	 */
	public final synchronized void setSession(Ticket t, WPScriptSession s) {
		// overwrite any existing entry for the ticket
		if (session_map.containsKey(t))
			session_map.remove(t);
		// Removing first makes the map keep t itself as the key; HashMap.put alone would keep the
		// old equal key and swap only the value. The replaced session is not invalidated.
		session_map.put(t, s);
	}

	/**
	 * Gets a WPScriptSession for a Ticket or null if not found.
	 * 
	 * @param t
	 *            the Ticket.
	 * @return the session or null.
	 */
	public final synchronized WPScriptSession getSession(Ticket t) {
		// Touching before cleanupSessions means this call's own cleanup pass judges the session
		// after the touch. An unknown ticket, or one still holding its null placeholder, gives
		// null.
		WPScriptSession s = (WPScriptSession) session_map.get(t);

		// touch it so it won't expire
		if (s != null)
			s.touch();

		// do any cleanup if its time
		cleanupSessions();

		return s;
	}

	/**
	 * Removes a WPScriptSession and its ticket from the cache and invalidates
	 * the session.
	 * 
	 * @param t
	 *            the ticket associated with the session.
	 */
	public final synchronized void dropSession(Ticket t) {
		// An unknown ticket is a no-op; a reserved ticket without a session is just removed.
		WPScriptSession s = (WPScriptSession) session_map.remove(t);

		// invalidate the session
		if (s != null)
			s.invalidate();
	}

	/**
	 * If necessary, iterates through the collection of WPScriptSession objects
	 * checking for expired sessions and removing.
	 */
	final synchronized void cleanupSessions() {
		long now = System.currentTimeMillis();
		// Elapsed time in whole seconds, truncated. With MIN_CLEANUP_INTERVAL at 10, 10,999 ms
		// gives 10 and skips, 11,000 ms gives 11 and cleans, so passes are at least 11 seconds
		// apart. A clock set backwards gives a negative value and no cleanup.
		int since = (int) ((now - last_cleanup_time) / 1000L);

		// is it time?
		if (since > MIN_CLEANUP_INTERVAL) {
			// update last cleanup time
			last_cleanup_time = now;

			// do cleanup
			performCleanup(now);
		}
	}

	/**
	 * Called periodically to enumerate over all WPScriptSession objects and
	 * remove those that have expired.
	 * 
	 * @param now
	 *            the current system time in milliseconds.
	 */
	private final void performCleanup(long now) {
		// Keys are gathered and removed after iteration, because removing from the map during a
		// keySet iteration would fail with ConcurrentModificationException. Runs only under the
		// lock taken by cleanupSessions.
		Iterator iter = session_map.keySet().iterator();
		ArrayList zombies = new ArrayList();

		while (iter.hasNext()) {
			try {
				Object key = iter.next();
				Object val = session_map.get(key);

				// invalid entry?
				if (val instanceof WPScriptSession) {
					WPScriptSession session = (WPScriptSession) val;

					// Already invalid sessions are dropped without another invalidate; expired
					// valid ones are invalidated first.
					if (!session.isValid())
						zombies.add(key);

					// is session expired?
					else if (session.isExpired(now)) {
						zombies.add(key);
						session.invalidate();
					}
				} else
					zombies.add(key); // no session attached
			} catch (Exception x) {
				// A failing entry is logged and left in the map; the loop goes on with the rest.
				log.text(101, "performCleanup", "", x);
			}
		}

		// now remove any "zombies"
		for (int i = 0; i < zombies.size(); i++)
			session_map.remove(zombies.get(i));
	}

}
