// Stand-in for SAP's Java connector JCo (com.sap.mw.jco, shipped only with SAP's client and
// served by no registry). The SAP system is not to be had: clients reach an in-memory function
// repository in this JVM. A function is registered with its template (the import, export and
// table parameters it declares) and a handler that does its work on the function's parameter
// lists; executing a function runs its handler. The template's metadata names its fields, their
// directions and their structures and tables; the stand-in holds no dictionary types (every field is
// of type 0, with no length, description or default) and every parameter is required.
package com.sap.mw.jco;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JCO {
	public static final int TYPE_FLOAT = 7;
	public static final int TYPE_BCD = 2;

	/** The functions of the in-memory SAP system, by name. */
	private static final Map FUNCTIONS = new HashMap();

	/** The work of a registered function. */
	public interface FunctionHandler {
		void handle(Function function) throws Exception;
	}

	/** Registers (or replaces) a function of the in-memory SAP system. */
	public static synchronized void registerFunction(FunctionTemplate template, FunctionHandler handler) {
		template.handler = handler;
		FUNCTIONS.put(template.getName(), template);
	}

	/**
	 * In this stub every connection argument but the user is ignored and nothing is contacted,
	 * unlike JCo, which uses them to log on to the named SAP application server. The user shows up
	 * only in the not-connected message of execute.
	 */
	public static Client createClient(String client, String user, String password, String language, String host,
		String systemNumber) {
		return new Client(user);
	}

	/**
	 * The client and the repository name play no part in lookups here, unlike JCo, whose
	 * repository reads function metadata from the SAP system through the client. Every repository
	 * sees the one static function map.
	 */
	public static Repository createRepository(String name, Client client) {
		return new Repository(name);
	}

	public static class Exception extends RuntimeException {
		private final int group;
		private final String key;

		public Exception(int group, String key, String message) {
			super(message);
			this.group = group;
			this.key = key;
		}

		public int getGroup() {
			return group;
		}

		public String getKey() {
			return key;
		}
	}

	/** Named fields; a structure or table field holds its Structure or Table. */
	public static class Record {
		protected Map fields = new LinkedHashMap();

		Record(String[] names) {
			for (int i = 0; i < names.length; i++) {
				fields.put(names[i], null);
			}
		}

		protected Map row() {
			return fields;
		}

		public boolean hasField(String name) {
			return row().containsKey(name);
		}

		public int getFieldCount() {
			return row().size();
		}

		public Object getValue(String name) {
			if (!hasField(name)) {
				throw new Exception(0, "JCO_ERROR_FIELD_NOT_FOUND", "Field " + name + " not found");
			}
			return row().get(name);
		}

		/**
		 * The value is stored as given, with no conversion to the field's type as JCo does. The
		 * getters convert on read instead: setValue("42", f) later gives getInt(f) as 42, and
		 * getDate parses a string as yyyyMMdd.
		 */
		public void setValue(Object value, String name) {
			getValue(name);
			row().put(name, value);
		}

		public String getString(String name) {
			Object value = getValue(name);
			return value == null ? "" : value instanceof Date ? new java.text.SimpleDateFormat("yyyyMMdd").format((Date) value) : value.toString();
		}

		private BigDecimal getNumber(String name) {
			Object value = getValue(name);
			String text = value == null ? "" : value.toString().trim();
			return text.length() == 0 ? BigDecimal.ZERO : value instanceof Number ? new BigDecimal(value.toString()) : new BigDecimal(text);
		}

		public BigDecimal getBigDecimal(String name) {
			return getNumber(name);
		}

		public byte getByte(String name) {
			return getNumber(name).byteValue();
		}

		public short getShort(String name) {
			return getNumber(name).shortValue();
		}

		public int getInt(String name) {
			return getNumber(name).intValue();
		}

		public float getFloat(String name) {
			return getNumber(name).floatValue();
		}

		public double getDouble(String name) {
			return getNumber(name).doubleValue();
		}

		public Date getDate(String name) {
			Object value = getValue(name);
			if (value == null || value instanceof Date) {
				return (Date) value;
			}
			try {
				return new java.text.SimpleDateFormat("yyyyMMdd").parse(value.toString());
			} catch (java.text.ParseException e) {
				throw new Exception(0, "JCO_ERROR_CONVERSION", "Not a date: " + value);
			}
		}

		public Date getTime(String name) {
			Object value = getValue(name);
			if (value == null || value instanceof Date) {
				return (Date) value;
			}
			try {
				return new java.text.SimpleDateFormat("HHmmss").parse(value.toString());
			} catch (java.text.ParseException e) {
				throw new Exception(0, "JCO_ERROR_CONVERSION", "Not a time: " + value);
			}
		}

		public Structure getStructure(String name) {
			return (Structure) getValue(name);
		}

		public Table getTable(String name) {
			return (Table) getValue(name);
		}
	}

	public static class Structure extends Record {
		Structure(String[] names) {
			super(names);
		}
	}

	public static class ParameterList extends Record {
		ParameterList(String[] names) {
			super(names);
		}
	}

	/** Rows of named fields; the record accessors read and write the current row. */
	public static class Table extends Record {
		private final String[] columns;
		private final List rows = new ArrayList();
		private int row = -1;

		Table(String[] columns) {
			super(new String[0]);
			this.columns = columns;
		}

		protected Map row() {
			if (row < 0 || row >= rows.size()) {
				throw new Exception(0, "JCO_ERROR_INDEX", "No current row");
			}
			return (Map) rows.get(row);
		}

		public int getNumRows() {
			return rows.size();
		}

		public void setRow(int index) {
			row = index;
		}

		public void appendRow() {
			rows.add(new Record(columns).fields);
			row = rows.size() - 1;
		}

		public void appendRows(int count) {
			for (int i = 0; i < count; i++) {
				appendRow();
			}
		}
	}

	/** The fields of a parameter list, structure, table or function interface, in order. */
	static class MetaData implements IMetaData {
		private final String tabName;
		private final List names = new ArrayList();
		private final List directions = new ArrayList();
		private final List nested = new ArrayList();
		private final List tables = new ArrayList();

		MetaData(String tabName) {
			this.tabName = tabName;
		}

		MetaData add(String name, String direction, MetaData fields, boolean table) {
			names.add(name);
			directions.add(direction);
			nested.add(fields);
			tables.add(Boolean.valueOf(table));
			return this;
		}

		MetaData addAll(String direction, List fields, Map structures) {
			for (Iterator it = fields.iterator(); it.hasNext();) {
				String name = (String) it.next();
				String[] columns = (String[]) structures.get(name);
				add(name, direction, columns == null ? null : structure(name, columns), false);
			}
			return this;
		}

		static MetaData structure(String name, String[] fields) {
			MetaData structure = new MetaData(name);
			for (int i = 0; i < fields.length; i++) {
				structure.add(fields[i], null, null, false);
			}
			return structure;
		}

		public int getFieldCount() {
			return names.size();
		}

		public String getName(int index) {
			return (String) names.get(index);
		}

		public String getDescription(int index) {
			return null;
		}

		public String getTabName(int index) {
			return nested.get(index) != null ? ((MetaData) nested.get(index)).tabName : tabName;
		}

		public IMetaData getMetaData(int index) {
			return (IMetaData) nested.get(index);
		}

		public int getType(int index) {
			return 0;
		}

		public int getLength(int index) {
			return 0;
		}

		public int getDecimals(int index) {
			return 0;
		}

		public String getDefault(int index) {
			return null;
		}

		public boolean isOptional(int index) {
			return false;
		}

		public boolean isStructure(int index) {
			return nested.get(index) != null && !isTable(index);
		}

		public boolean isTable(int index) {
			return ((Boolean) tables.get(index)).booleanValue();
		}

		public boolean isImport(int index) {
			return "I".equals(directions.get(index));
		}

		public boolean isExport(int index) {
			return "E".equals(directions.get(index));
		}
	}

	/** What a function declares: its import and export fields, export structures and tables. */
	public static class FunctionTemplate implements IFunctionTemplate {
		private final String name;
		private final List imports = new ArrayList();
		private final List exports = new ArrayList();
		private final Map structures = new LinkedHashMap();
		private final Map tables = new LinkedHashMap();
		FunctionHandler handler;

		public FunctionTemplate(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public FunctionTemplate addImport(String field) {
			imports.add(field);
			return this;
		}

		public FunctionTemplate addExport(String field) {
			exports.add(field);
			return this;
		}

		public FunctionTemplate addExportStructure(String structure, String[] fields) {
			exports.add(structure);
			structures.put(structure, fields);
			return this;
		}

		public FunctionTemplate addTable(String table, String[] columns) {
			tables.put(table, columns);
			return this;
		}

		public IMetaData getImportParameterList() {
			return imports.isEmpty() ? null : new MetaData(null).addAll("I", imports, structures);
		}

		public IMetaData getExportParameterList() {
			return exports.isEmpty() ? null : new MetaData(null).addAll("E", exports, structures);
		}

		public IMetaData getTableParameterList() {
			return tables.isEmpty() ? null : tableMetaData(new MetaData(null));
		}

		/** The function's interface: its imports, exports and tables. */
		MetaData getInterface() {
			return tableMetaData(new MetaData(null).addAll("I", imports, structures).addAll("E", exports, structures));
		}

		private MetaData tableMetaData(MetaData metaData) {
			for (Iterator it = tables.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				metaData.add((String) entry.getKey(), null, MetaData.structure((String) entry.getKey(), (String[]) entry.getValue()), true);
			}
			return metaData;
		}

		public Function getFunction() {
			ParameterList exportList = new ParameterList((String[]) exports.toArray(new String[0]));
			for (Iterator it = structures.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				exportList.fields.put(entry.getKey(), new Structure((String[]) entry.getValue()));
			}
			ParameterList tableList = new ParameterList((String[]) tables.keySet().toArray(new String[0]));
			for (Iterator it = tables.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				tableList.fields.put(entry.getKey(), new Table((String[]) entry.getValue()));
			}
			return new Function(this, new ParameterList((String[]) imports.toArray(new String[0])), exportList, tableList);
		}
	}

	public static class Function {
		private final FunctionTemplate template;
		private final ParameterList imports;
		private final ParameterList exports;
		private final ParameterList tables;

		Function(FunctionTemplate template, ParameterList imports, ParameterList exports, ParameterList tables) {
			this.template = template;
			this.imports = imports;
			this.exports = exports;
			this.tables = tables;
		}

		public String getName() {
			return template.getName();
		}

		public ParameterList getImportParameterList() {
			return imports;
		}

		public ParameterList getExportParameterList() {
			return exports;
		}

		public ParameterList getTableParameterList() {
			return tables;
		}
	}

	public static class Repository {
		private final String name;

		Repository(String name) {
			this.name = name;
		}

		public FunctionTemplate getFunctionTemplate(String function) {
			synchronized (JCO.class) {
				return (FunctionTemplate) FUNCTIONS.get(function);
			}
		}

		public IMetaData getFunctionInterface(String function) {
			FunctionTemplate template = getFunctionTemplate(function);
			return template == null ? null : template.getInterface();
		}
	}

	/** A client signed in to the in-memory SAP system; signing in is not checked. */
	public static class Client {
		private final String user;
		private boolean alive;

		Client(String user) {
			this.user = user;
		}

		/**
		 * In this stub, connect only sets the flag and cannot fail, unlike JCo, where connect logs
		 * on to the SAP system and throws on a logon error.
		 */
		public void connect() {
			alive = true;
		}

		/**
		 * Only clears the flag. No connection is closed, unlike JCo.
		 */
		public void disconnect() {
			alive = false;
		}

		public boolean isAlive() {
			return alive;
		}

		/**
		 * Runs the registered handler in this JVM instead of calling SAP as JCo does. A
		 * JCO.Exception from the handler passes through unchanged. Any other exception becomes
		 * JCO_ERROR_SYSTEM_FAILURE, carrying its message.
		 */
		public void execute(Function function) {
			if (!alive) {
				throw new Exception(0, "JCO_ERROR_NOT_CONNECTED", "Client " + user + " is not connected");
			}
			try {
				function.template.handler.handle(function);
			} catch (Exception e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new Exception(0, "JCO_ERROR_SYSTEM_FAILURE", e.getMessage());
			}
		}
	}
}
