// Stand-in for Siebel's Java Data Bean interface (com.siebel.data, shipped only with a Siebel
// server and served by no registry). The server is not to be had: a data bean reaches an
// in-memory Siebel in this JVM whose business components hold records (each a map of field name
// to value, see getRecords), shared by every business object and by every class loader that loads
// this stand-in (the connector loads it from the jars of its jar directory), so the store is kept
// in the system properties. Signing in is not checked.
package com.siebel.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiebelDataBean {
	private static final Map RECORDS = store();
	private boolean loggedIn;

	private static synchronized Map store() {
		Map store = (Map) System.getProperties().get(SiebelDataBean.class.getName());
		if (store == null) {
			store = new HashMap();
			System.getProperties().put(SiebelDataBean.class.getName(), store);
		}
		return store;
	}

	/** The records of a business component of the in-memory Siebel. */
	public static List getRecords(String busComp) {
		synchronized (RECORDS) {
			return records(busComp);
		}
	}

	private static List records(String busComp) {
		List records = (List) RECORDS.get(busComp);
		if (records == null) {
			records = new ArrayList();
			RECORDS.put(busComp, records);
		}
		return records;
	}

	public boolean login(String connectString, String user, String password) {
		loggedIn = true;
		return true;
	}

	public boolean login(String connectString, String user, String password, String language) {
		return login(connectString, user, password);
	}

	public boolean logoff() {
		loggedIn = false;
		return true;
	}

	public boolean attach(String sessionId) {
		loggedIn = true;
		return true;
	}

	public String detach() {
		return "session";
	}

	public SiebelBusObject getBusObject(String name) throws SiebelException {
		if (!loggedIn) {
			throw new SiebelException(1, "Not logged in");
		}
		return new SiebelBusObject(name);
	}

	public SiebelPropertySet newPropertySet() {
		return new SiebelPropertySet();
	}

	public boolean trace(String message) {
		return true;
	}

	public boolean traceOn(String file, String category, String source) {
		return true;
	}

	public boolean traceOff() {
		return true;
	}
}
