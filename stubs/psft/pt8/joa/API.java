// Stand-in for the PeopleSoft 8 Java Object Adapter client (psft.pt8.joa, shipped only with a
// PeopleSoft server and served by no registry). The server is not to be had: sessions reach an
// in-memory application server in this JVM whose component interfaces are defined with
// defineCompIntfc and hold their records in memory. A component interface describes its keys and
// fields in its info collections; describeProperty sets what a field's info holds beyond its name,
// key flag and character type. A field defined with defineCollection is a collection: a record
// holds it as a list of item maps.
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
		String[] findKeys;
		String[] createKeys;
		String[] fields;
		List records = new ArrayList();
		Map info = new HashMap();
		/** The collection fields: name to {keys, fields}. */
		Map collections = new HashMap();
	}

	/**
	 * Defines (or redefines, without records) a component interface: the get keys that select a
	 * record, and the fields (keys included) that each record holds.
	 */
	public static synchronized void defineCompIntfc(String name, String[] getKeys, String[] fields) {
		defineCompIntfc(name, getKeys, getKeys, getKeys, fields);
	}

	/** Defines a component interface whose find and create keys differ from its get keys. */
	public static synchronized void defineCompIntfc(String name, String[] getKeys, String[] findKeys, String[] createKeys,
		String[] fields) {
		CompIntfcDefinition definition = new CompIntfcDefinition();
		definition.getKeys = getKeys;
		definition.findKeys = findKeys;
		definition.createKeys = createKeys;
		definition.fields = fields;
		COMP_INTFCS.put(name, definition);
	}

	/** Makes a field of a component interface a collection whose items have these keys and fields. */
	public static synchronized void defineCollection(String name, String field, String[] keys, String[] fields) {
		((CompIntfcDefinition) COMP_INTFCS.get(name)).collections.put(field, new String[][] {keys, fields});
	}

	/** Sets an item (LabelLong, Required, Type, Xlat, ...) of a field's info. */
	public static synchronized void describeProperty(String name, String field, String item, Object value) {
		Map info = ((CompIntfcDefinition) COMP_INTFCS.get(name)).info;
		if (!info.containsKey(field)) {
			info.put(field, new HashMap());
		}
		((Map) info.get(field)).put(item, value);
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
