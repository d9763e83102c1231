// Stand-in for the PeopleSoft 8 Java Object Adapter client (psft.pt8.joa): a component
// interface of the in-memory server. Properties set before Get are the keys; Get loads the
// record whose get keys match them, Create starts a new record from them, Save writes the
// fields back, Cancel drops what was loaded, Find lists the records whose find keys match those
// set. A collection (Find's result, a key or property info collection) has a Count and its Items,
// counted from 0.
package psft.pt8.joa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IObject {
	private final ISession session;
	private final API.CompIntfcDefinition definition;
	private final Map properties = new HashMap();
	private Map record;
	private boolean created;
	private List items;

	IObject(ISession session, API.CompIntfcDefinition definition) {
		this.session = session;
		this.definition = definition;
	}

	/** A collection of the given items. */
	private IObject(List items) {
		this(null, null);
		this.items = items;
		properties.put("Count", new Long(items.size()));
	}

	/** An item holding the given properties. */
	private IObject(Map properties) {
		this(null, null);
		this.properties.putAll(properties);
	}

	public Object getProperty(String name) {
		if (definition != null && (name.endsWith("KeyInfoCollection") || "PropertyInfoCollection".equals(name))) {
			String[] fields = name.startsWith("Get") ? definition.getKeys : name.startsWith("Find") ? definition.findKeys
				: name.startsWith("Create") ? definition.createKeys : definition.fields;
			List infos = new ArrayList();
			for (int i = 0; i < fields.length; i++) {
				boolean key = Arrays.asList(definition.getKeys).contains(fields[i]);
				Map info = new HashMap();
				info.put("Name", fields[i]);
				info.put("Key", Boolean.valueOf(key));
				info.put("Required", Boolean.valueOf(key));
				info.put("IsReadOnly", Boolean.FALSE);
				info.put("Type", new Integer(0));
				info.put("Format", new Integer(0));
				info.put("Xlat", Boolean.FALSE);
				info.put("Prompt", Boolean.FALSE);
				info.put("Yesno", Boolean.FALSE);
				info.put("IsCollection", Boolean.FALSE);
				if (definition.info.containsKey(fields[i])) {
					info.putAll((Map) definition.info.get(fields[i]));
				}
				infos.add(new IObject(info));
			}
			return new IObject(infos);
		}
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object invokeMethod(String name, Object[] args) throws JOAException {
		synchronized (API.class) {
			if ("Item".equals(name) && items != null) {
				return items.get(((Number) args[0]).intValue());
			}
			if ("Find".equals(name)) {
				List found = new ArrayList();
				for (Iterator it = definition.records.iterator(); it.hasNext();) {
					Map candidate = (Map) it.next();
					if (matches(candidate, definition.findKeys)) {
						found.add(new IObject(candidate));
					}
				}
				return new IObject(found);
			}
			if ("Get".equals(name)) {
				record = find();
				if (record == null) {
					session.messages.messages.add(new IPSMessage(0, "Get", "No rows exist for the specified keys."));
					return Boolean.FALSE;
				}
				properties.putAll(record);
				return Boolean.TRUE;
			}
			if ("Create".equals(name)) {
				if (find() != null) {
					session.messages.messages.add(new IPSMessage(0, "Create", "The keys already exist."));
					return Boolean.FALSE;
				}
				record = new HashMap();
				created = true;
				return Boolean.TRUE;
			}
			if ("Save".equals(name)) {
				if (record == null) {
					return Boolean.FALSE;
				}
				for (int i = 0; i < definition.fields.length; i++) {
					String field = definition.fields[i];
					if (properties.containsKey(field)) {
						record.put(field, String.valueOf(properties.get(field)));
					}
				}
				if (created) {
					definition.records.add(record);
					created = false;
				}
				return Boolean.TRUE;
			}
			if ("Cancel".equals(name)) {
				record = null;
				created = false;
				return Boolean.TRUE;
			}
		}
		throw new JOAException("Method " + name + " is not supported");
	}

	private Map find() {
		for (Iterator it = definition.records.iterator(); it.hasNext();) {
			Map candidate = (Map) it.next();
			boolean matches = true;
			for (int i = 0; i < definition.getKeys.length && matches; i++) {
				Object key = properties.get(definition.getKeys[i]);
				matches = key != null && key.toString().equals(String.valueOf(candidate.get(definition.getKeys[i])));
			}
			if (matches) {
				return candidate;
			}
		}
		return null;
	}

	/** Whether the record holds each of the keys that are set (a find key left unset matches all). */
	private boolean matches(Map candidate, String[] keys) {
		for (int i = 0; i < keys.length; i++) {
			Object key = properties.get(keys[i]);
			if (key != null && key.toString().length() > 0 && !key.toString().equals(String.valueOf(candidate.get(keys[i])))) {
				return false;
			}
		}
		return true;
	}
}
