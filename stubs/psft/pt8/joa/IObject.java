// Stand-in for the PeopleSoft 8 Java Object Adapter client (psft.pt8.joa): a component
// interface of the in-memory server. Properties set before Get are the keys; Get loads the
// record whose get keys match them, Create starts a new record from them, Save writes the
// fields back, Cancel drops what was loaded, Find lists the records whose find keys match those
// set. A collection (Find's result, a key or property info collection) has a Count and its Items,
// counted from 0. A collection field is a collection of items (each its own field map) that
// inserts an item after an index, deletes one, finds one by its keys' values joined with commas
// (ItemByKeys, the item's ItemNum is its index), and is written back to the record by Save.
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
	/** A collection field's {keys, fields}. */
	private String[][] collection;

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
		if (items != null && "Count".equals(name)) {
			return new Long(items.size());
		}
		if (definition != null && definition.collections.containsKey(name) && !(properties.get(name) instanceof IObject)) {
			properties.put(name, collection((String[][]) definition.collections.get(name), (List) properties.get(name)));
		}
		if (definition != null && (name.endsWith("KeyInfoCollection") || "PropertyInfoCollection".equals(name))) {
			String[] fields = name.startsWith("Get") ? definition.getKeys : name.startsWith("Find") ? definition.findKeys
				: name.startsWith("Create") ? definition.createKeys : definition.fields;
			return infos(fields, definition.getKeys);
		}
		return properties.get(name);
	}

	/** The info collection of the given fields. */
	private IObject infos(String[] fields, String[] keys) {
		List infos = new ArrayList();
		for (int i = 0; i < fields.length; i++) {
			boolean key = Arrays.asList(keys).contains(fields[i]);
			String[][] collection = (String[][]) definition.collections.get(fields[i]);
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
			info.put("IsCollection", Boolean.valueOf(collection != null));
			if (collection != null) {
				info.put("PropertyInfoCollection", infos(collection[1], collection[0]));
			}
			if (definition.info.containsKey(fields[i])) {
				info.putAll((Map) definition.info.get(fields[i]));
			}
			infos.add(new IObject(info));
		}
		return new IObject(infos);
	}

	/** A collection field over copies of a record's item maps. */
	private static IObject collection(String[][] definition, List records) {
		List items = new ArrayList();
		for (int i = 0; records != null && i < records.size(); i++) {
			items.add(new IObject((Map) records.get(i)));
		}
		IObject collection = new IObject(items);
		collection.collection = definition;
		return collection;
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object invokeMethod(String name, Object[] args) throws JOAException {
		synchronized (API.class) {
			if ("Item".equals(name) && items != null) {
				return items.get(((Number) args[0]).intValue());
			}
			if ("InsertItem".equals(name) && collection != null) {
				IObject item = new IObject(new HashMap());
				items.add(((Number) args[0]).intValue() + 1, item);
				return item;
			}
			if ("DeleteItem".equals(name) && collection != null) {
				return items.remove(((Number) args[0]).intValue());
			}
			if ("ItemByKeys".equals(name) && collection != null) {
				for (int i = 0; i < items.size(); i++) {
					IObject item = (IObject) items.get(i);
					StringBuffer keys = new StringBuffer();
					for (int k = 0; k < collection[0].length; k++) {
						keys.append(k == 0 ? "" : ",").append(item.properties.get(collection[0][k]));
					}
					if (keys.toString().equals(args[0])) {
						item.properties.put("ItemNum", new Long(i));
						return item;
					}
				}
				throw new JOAException("No item has the keys " + args[0]);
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
					if (properties.get(field) instanceof IObject) {
						IObject collection = (IObject) properties.get(field);
						List saved = new ArrayList();
						for (int n = 0; n < collection.items.size(); n++) {
							Map item = new HashMap(((IObject) collection.items.get(n)).properties);
							item.keySet().retainAll(Arrays.asList(collection.collection[1]));
							saved.add(item);
						}
						record.put(field, saved);
					} else if (properties.containsKey(field)) {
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
