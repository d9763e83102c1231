// Stand-in for the PeopleSoft 8 Java Object Adapter client (psft.pt8.joa, shipped only with a
// PeopleSoft server and served by no registry). The server is not to be had: sessions reach an
// in-memory application server in this JVM whose component interfaces are defined with
// defineCompIntfc and hold their records in memory.
package psft.pt8.joa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class API {
	/** The component interfaces of the in-memory server, by name. */
	static final Map COMP_INTFCS = new HashMap();

	static class CompIntfcDefinition {
		String[] getKeys;
		String[] fields;
		List records = new ArrayList();
	}

	/**
	 * Defines (or redefines, without records) a component interface: the get keys that select a
	 * record, and the fields (keys included) that each record holds.
	 */
	public static synchronized void defineCompIntfc(String name, String[] getKeys, String[] fields) {
		CompIntfcDefinition definition = new CompIntfcDefinition();
		definition.getKeys = getKeys;
		definition.fields = fields;
		COMP_INTFCS.put(name, definition);
	}

	/** The records of a component interface, each a map of field name to value. */
	public static synchronized List getRecords(String name) {
		return ((CompIntfcDefinition) COMP_INTFCS.get(name)).records;
	}

	public static ISession createSession() {
		return new ISession();
	}

	public static ISession createSession(boolean blocking, int numOutputTypes) {
		return new ISession();
	}
}
