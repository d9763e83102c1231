// Stand-in for the PeopleSoft 8 Java Object Adapter client (psft.pt8.joa): a component
// interface of the in-memory server. Properties set before Get are the keys; Get loads the
// record whose get keys match them, Create starts a new record from them, Save writes the
// fields back, Cancel drops what was loaded.
package psft.pt8.joa;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IObject {
	private final ISession session;
	private final API.CompIntfcDefinition definition;
	private final Map properties = new HashMap();
	private Map record;
	private boolean created;

	IObject(ISession session, API.CompIntfcDefinition definition) {
		this.session = session;
		this.definition = definition;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object invokeMethod(String name, Object[] args) throws JOAException {
		synchronized (API.class) {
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
}
