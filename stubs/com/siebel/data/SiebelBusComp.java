// Stand-in for Siebel's Java Data Bean interface (com.siebel.data): a business component over
// the records of the in-memory Siebel (SiebelDataBean.getRecords). A query selects the records
// whose fields equal the search specs (quoted or not; a trailing '*' matches a prefix) and the search
// expression's "[Field] = 'value'" terms joined by AND; the cursor walks the selection; field
// values set on the current record are kept until writeRecord, which stores them (a new record
// is added to the component, with the row id that newRecord gave it as its "Id"). A field's pick
// list is the business component that the field's "PickList" names in the repository
// ("Repository Field" records by "Parent Name" and "Name"). A multi-value group field's component
// is the one its repository field's "MV Link BusComp Name" names, over the records that the parent's
// current record links under the field's "Multi Value Link", already queried; a record written there is linked too,
// and the group's association component links one of the component's records to the parent.
package com.siebel.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SiebelBusComp {
	private final SiebelBusObject busObject;
	private final String name;
	private final Map searchSpecs = new LinkedHashMap();
	private String searchExpr = "";
	private int viewMode;
	private List selection = new ArrayList();
	private int current = -1;
	private Map pending = new HashMap();
	private Map created;
	private SiebelBusComp parent;
	private String link;
	private SiebelBusComp group;

	SiebelBusComp(SiebelBusObject busObject, String name) {
		this.busObject = busObject;
		this.name = name;
	}

	public String name() {
		return name;
	}

	public SiebelBusObject busObject() {
		return busObject;
	}

	public SiebelBusComp parentBusComp() {
		return null;
	}

	public void release() {
	}

	public boolean activateField(String field) {
		return true;
	}

	public boolean activateMultipleFields(SiebelPropertySet fields) {
		return true;
	}

	public boolean deactivateFields() {
		return true;
	}

	public boolean setViewMode(int mode) {
		viewMode = mode;
		return true;
	}

	public int getViewMode() {
		return viewMode;
	}

	public boolean clearToQuery() {
		searchSpecs.clear();
		searchExpr = "";
		return true;
	}

	public boolean setSearchSpec(String field, String spec) {
		searchSpecs.put(field, spec);
		return true;
	}

	public String getSearchSpec(String field) {
		String spec = (String) searchSpecs.get(field);
		return spec == null ? "" : spec;
	}

	public boolean setSearchExpr(String expr) throws SiebelException {
		String[] terms = expr.split("(?i) AND ");
		for (int i = 0; i < terms.length; i++) {
			String term = terms[i].trim();
			int eq = term.indexOf('=');
			if (!term.startsWith("[") || term.indexOf(']') > eq || eq < 0) {
				throw new SiebelException(2, "Unsupported search expression: " + expr);
			}
			String value = term.substring(eq + 1).trim();
			if (value.startsWith("'") && value.endsWith("'") && value.length() > 1) {
				value = value.substring(1, value.length() - 1);
			}
			searchSpecs.put(term.substring(1, term.indexOf(']')), value);
		}
		searchExpr = expr;
		return true;
	}

	public String getSearchExpr() {
		return searchExpr;
	}

	private static boolean matches(String value, String spec) {
		if (spec.length() > 1 && spec.startsWith("'") && spec.endsWith("'")) {
			spec = spec.substring(1, spec.length() - 1).replaceAll("''", "'");
		}
		return spec.endsWith("*") ? value.startsWith(spec.substring(0, spec.length() - 1)) : value.equals(spec);
	}

	public boolean executeQuery(boolean forwardOnly) {
		selection = new ArrayList();
		for (Iterator it = parent == null ? SiebelDataBean.getRecords(name).iterator() : links().iterator(); it.hasNext();) {
			Map record = (Map) it.next();
			boolean match = true;
			for (Iterator specs = searchSpecs.entrySet().iterator(); specs.hasNext() && match;) {
				Map.Entry spec = (Map.Entry) specs.next();
				match = matches(String.valueOf(record.get(spec.getKey())), (String) spec.getValue());
			}
			if (match) {
				selection.add(record);
			}
		}
		current = -1;
		return true;
	}

	private boolean moveTo(int index) {
		pending.clear();
		created = null;
		current = index;
		return index >= 0 && index < selection.size();
	}

	public boolean firstRecord() {
		return moveTo(0);
	}

	public boolean nextRecord() {
		return moveTo(current + 1);
	}

	public boolean previousRecord() {
		return moveTo(current - 1);
	}

	public boolean lastRecord() {
		return moveTo(selection.size() - 1);
	}

	private Map record() throws SiebelException {
		if (created != null) {
			return created;
		}
		if (current < 0 || current >= selection.size()) {
			throw new SiebelException(3, "No current record in " + name);
		}
		return (Map) selection.get(current);
	}

	public String getFieldValue(String field) throws SiebelException {
		Object value = pending.containsKey(field) ? pending.get(field) : record().get(field);
		return value == null ? "" : value.toString();
	}

	public String getFormattedFieldValue(String field) throws SiebelException {
		return getFieldValue(field);
	}

	public boolean setFieldValue(String field, String value) throws SiebelException {
		record();
		pending.put(field, value);
		return true;
	}

	public boolean setFormattedFieldValue(String field, String value) throws SiebelException {
		return setFieldValue(field, value);
	}

	public boolean getMultipleFieldValues(SiebelPropertySet fields, SiebelPropertySet values) throws SiebelException {
		for (String field = fields.getFirstProperty(); field.length() > 0; field = fields.getNextProperty()) {
			values.setProperty(field, getFieldValue(field));
		}
		return true;
	}

	public boolean setMultipleFieldValues(SiebelPropertySet values) throws SiebelException {
		for (String field = values.getFirstProperty(); field.length() > 0; field = values.getNextProperty()) {
			setFieldValue(field, values.getProperty(field));
		}
		return true;
	}

	public boolean newRecord(boolean copy) {
		pending.clear();
		created = new HashMap();
		created.put("Id", UUID.randomUUID().toString());
		return true;
	}

	private List links() {
		try {
			Map record = parent.record();
			if (!record.containsKey(link)) {
				record.put(link, new ArrayList());
			}
			return (List) record.get(link);
		} catch (SiebelException e) {
			return new ArrayList();
		}
	}

	public boolean writeRecord() throws SiebelException {
		Map record = record();
		record.putAll(pending);
		pending.clear();
		if (created != null) {
			SiebelDataBean.getRecords(name).add(created);
			if (parent != null) {
				links().add(created);
			}
			selection.add(created);
			current = selection.size() - 1;
			created = null;
		}
		return true;
	}

	public boolean undoRecord() {
		pending.clear();
		created = null;
		return true;
	}

	public boolean deleteRecord() throws SiebelException {
		Map record = record();
		SiebelDataBean.getRecords(name).remove(record);
		selection.remove(record);
		if (parent != null) {
			links().remove(record);
		}
		pending.clear();
		return true;
	}

	private Map repositoryField(String field, String key) throws SiebelException {
		for (Iterator it = SiebelDataBean.getRecords("Repository Field").iterator(); it.hasNext();) {
			Map record = (Map) it.next();
			if (name.equals(record.get("Parent Name")) && field.equals(record.get("Name")) && record.get(key) != null) {
				return record;
			}
		}
		throw new SiebelException(4, "Field " + field + " of " + name + " has no " + key);
	}

	public SiebelBusComp getMVGBusComp(String field) throws SiebelException {
		Map repository = repositoryField(field, "MV Link BusComp Name");
		SiebelBusComp mvg = new SiebelBusComp(busObject, (String) repository.get("MV Link BusComp Name"));
		mvg.parent = this;
		mvg.link = "MVG " + (repository.get("Multi Value Link") != null ? repository.get("Multi Value Link") : field);
		mvg.executeQuery(false);
		return mvg;
	}

	public SiebelBusComp getPicklistBusComp(String field) throws SiebelException {
		return new SiebelBusComp(busObject, (String) repositoryField(field, "PickList").get("PickList"));
	}

	public SiebelBusComp getAssocBusComp() throws SiebelException {
		if (parent == null) {
			throw new SiebelException(4, name + " is not a multi-value group");
		}
		SiebelBusComp assoc = new SiebelBusComp(busObject, name);
		assoc.group = this;
		return assoc;
	}

	public boolean associate(boolean after) throws SiebelException {
		if (group == null) {
			throw new SiebelException(4, name + " is not an association component");
		}
		Map record = record();
		if (!group.links().contains(record)) {
			group.links().add(record);
		}
		return true;
	}

	public boolean pick() throws SiebelException {
		throw new SiebelException(4, "Pick lists are not kept by the in-memory Siebel");
	}
}
