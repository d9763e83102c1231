/*
 * Each run parses the whole document into a DOM and walks the root's element children one by one.
 * For each row it collects the column values by name, builds one statement text with ? markers,
 * binds the values as strings in marker order and executes it at once. There is no batching or
 * transaction handling here. The key and update column lists are filled once through the add
 * methods and reused for every row. setConnection must be called before execute or
 * updateMultipleRows.
 */
package com.ibm.etools.xmltosql;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Writes the rows of an XML document, as SQL to XML makes them (under the root, one element per
 * row named after the table, its columns in child elements or attributes), into that table:
 * INSERT of the update columns (all when none are set), UPDATE of the update columns (all but
 * the key when none are set) where the key columns match, or DELETE where the key columns
 * (all columns when none are set) match. Values are passed as statement parameters.
 */
public class XMLToSQL {

	private final SQLProperties properties;
	private final List keyColumns = new ArrayList();
	/**
	 * The add methods only append, so a name added twice appears twice in the statement.
	 */
	private final List updateColumns = new ArrayList();
	private Connection connection;

	public XMLToSQL(SQLProperties properties) {
		this.properties = properties;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public void addToKeyColumns(String column) {
		keyColumns.add(column);
	}

	public void addToUpdateColumns(String column) {
		updateColumns.add(column);
	}

	public String getTableName(String fileName) throws Exception {
		return getTableName(new FileInputStream(fileName));
	}

	public String getTableName(InputStream in) throws Exception {
		Element row = firstRow(parse(in));
		// The table name is the tag of the first row element, or an empty string when the root has
		// no element child. The schema is not added here.
		return row == null ? "" : row.getTagName();
	}

	public void execute(String fileName) throws Exception {
		InputStream in = new FileInputStream(fileName);
		try {
			execute(in);
		} finally {
			in.close();
		}
	}

	public void execute(InputStream in) throws Exception {
		Document document = parse(in);
		String action = properties.getAction();
		for (Element row = firstRow(document); row != null; row = nextRow(row)) {
			Map values = columns(row);
			List set = new ArrayList(updateColumns.isEmpty() ? values.keySet() : updateColumns);
			// The lists are copied so the UPDATE branch can remove entries from set without
			// touching updateColumns. With no key columns, DELETE matches on every column of the
			// row.
			List where = new ArrayList(keyColumns.isEmpty() && "DELETE".equals(action) ? values.keySet() : keyColumns);
			StringBuffer sql = new StringBuffer();
			List parameters = new ArrayList();
			if ("INSERT".equals(action)) {
				// Example: the row <EMP ID="1"><NAME>Ann</NAME></EMP> with no lists gives INSERT
				// INTO EMP (ID, NAME) VALUES (?, ?), binding ID and then NAME, because attributes
				// come before child elements.
				sql.append("INSERT INTO ").append(table(row)).append(" (").append(join(set, ", ", "")).append(") VALUES (");
				for (int i = 0; i < set.size(); i++) {
					sql.append(i > 0 ? ", ?" : "?");
				}
				sql.append(')');
				parameters.addAll(set);
			} else if ("UPDATE".equals(action)) {
				// Key columns are removed only when set was taken from the row itself, so a key is
				// not both set and matched. Explicit update columns are used exactly as given.
				if (updateColumns.isEmpty()) {
					set.removeAll(where);
				}
				sql.append("UPDATE ").append(table(row)).append(" SET ").append(join(set, ", ", " = ?"))
					.append(" WHERE ").append(join(where, " AND ", " = ?"));
				// Parameters follow the text order: SET values first, then WHERE values. For
				// example, SET NAME = ? WHERE ID = ? binds NAME to 1 and ID to 2.
				parameters.addAll(set);
				parameters.addAll(where);
			} else if ("DELETE".equals(action)) {
				sql.append("DELETE FROM ").append(table(row)).append(" WHERE ").append(join(where, " AND ", " = ?"));
				parameters.addAll(where);
			} else {
				// The action is the same for every row, so this happens on the first row, before
				// anything is written. A document with no rows never reaches it.
				throw new IllegalArgumentException("Unknown action: " + action);
			}
			PreparedStatement statement = connection.prepareStatement(sql.toString());
			try {
				for (int i = 0; i < parameters.size(); i++) {
					// Every value is bound as a string, leaving type conversion to the driver. A
					// listed column that is absent from this row is bound as a null string.
					statement.setString(i + 1, (String) values.get(parameters.get(i)));
				}
				statement.executeUpdate();
			} finally {
				statement.close();
			}
		}
	}

	/**
	 * Whether the key columns match more than one row of the table for any row of the document.
	 */
	public boolean updateMultipleRows(String fileName, Vector keyColumnNames) throws Exception {
		// The key names come from the argument, not from keyColumns. The method returns true at
		// the first document row whose key matches more than one table row, for example a count of
		// 2.
		InputStream in = new FileInputStream(fileName);
		Document document;
		try {
			document = parse(in);
		} finally {
			in.close();
		}
		for (Element row = firstRow(document); row != null; row = nextRow(row)) {
			Map values = columns(row);
			PreparedStatement statement = connection.prepareStatement(
				"SELECT COUNT(*) FROM " + table(row) + " WHERE " + join(keyColumnNames, " AND ", " = ?"));
			try {
				for (int i = 0; i < keyColumnNames.size(); i++) {
					statement.setString(i + 1, (String) values.get(keyColumnNames.get(i)));
				}
				ResultSet count = statement.executeQuery();
				// COUNT(*) yields exactly one row, so the result of next is not checked.
				count.next();
				if (count.getInt(1) > 1) {
					return true;
				}
			} finally {
				statement.close();
			}
		}
		return false;
	}

	private static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// This Xerces feature stops the parser from loading the DTD named in the DOCTYPE, so a
		// document loads even without its DTD file. setFeature throws if the parser in use does
		// not support the feature.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder().parse(in);
	}

	private static Element firstRow(Document document) {
		return nextElement(document.getDocumentElement().getFirstChild());
	}

	private static Element nextRow(Element row) {
		return nextElement(row.getNextSibling());
	}

	private static Element nextElement(Node node) {
		// Skips whitespace text, comments and other non-element nodes, and returns null once the
		// siblings run out.
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	/** The row's column values: its attributes, then its child elements. */
	private static Map columns(Element row) {
		Map values = new LinkedHashMap();
		NamedNodeMap attributes = row.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			// The factory is not namespace aware, so namespace declarations and xsi: attributes
			// keep their prefixed names and are filtered out here as non-columns.
			if (!attribute.getName().startsWith("xmlns") && !attribute.getName().startsWith("xsi:")) {
				values.put(attribute.getName(), attribute.getValue());
			}
		}
		// nextRow works for any element, and here it steps through the row's child elements. If a
		// child name repeats, only its last value is kept, at the first one's position.
		// getTextContent joins all descendant text.
		for (Element column = nextElement(row.getFirstChild()); column != null; column = nextRow(column)) {
			values.put(column.getTagName(), column.getTextContent());
		}
		return values;
	}

	private String table(Element row) {
		String schema = properties.getSchema();
		// A null or empty schema leaves the tag alone as the table name. Schema ADMIN with row EMP
		// gives ADMIN.EMP.
		return schema == null || schema.length() == 0 ? row.getTagName() : schema + "." + row.getTagName();
	}

	/**
	 * The suffix follows every name: [A, B] with " AND " and " = ?" gives A = ? AND B = ?.
	 */
	private static String join(List names, String separator, String suffix) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < names.size(); i++) {
			out.append(i > 0 ? separator : "").append(names.get(i)).append(suffix);
		}
		return out.toString();
	}
}
