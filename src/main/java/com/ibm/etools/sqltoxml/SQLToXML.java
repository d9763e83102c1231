/*
 * execute drives the whole run. It runs the statement under the row limit, builds a
 * SQLResultModel, names the row element after the first table of the FROM clause, and reads key
 * metadata only when the format needs it. It then decides once, for each column, whether that
 * column becomes an attribute. xml, dtd, xsd and xsl all share that boolean array, so the four
 * outputs agree on one layout. The XML file is always written, and the other files only when their
 * path is set. A connection and an XML path must be set before execute runs.
 */
package com.ibm.etools.sqltoxml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.apache.xerces.util.XMLChar;

/**
 * Runs the query of its QueryProperties on a JDBC connection and writes the result as an XML
 * document (one element for each row, named after the first table of the query), with a DTD or
 * XML schema that describes it and an XSL stylesheet that shows it as an HTML table. The format
 * puts the columns in elements, in attributes, or the primary key columns in attributes (as ID,
 * and foreign keys as IDREF, for GENERATE_ID_AND_IDREF). XMLToSQL reads such documents back.
 */
public class SQLToXML {

	/**
	 * The document element's name, used alike in the XML, the DTD, the schema and the stylesheet's
	 * select path.
	 */
	private static final String ROOT = "SQLResult";

	private final QueryProperties properties;
	private Connection connection;
	private int maxRows;
	private String xmlFile, dtdFile, xsdFile, xslFile;
	private boolean dateToString;
	/**
	 * Set by execute before any writer runs. The writers read it from this field rather than as a
	 * parameter, so they only work after execute has set it.
	 */
	private String row;

	public SQLToXML(QueryProperties properties) {
		this.properties = properties;
	}

	public void setConnection(Connection connection) { this.connection = connection; }
	public void setMaxRows(int maxRows) { this.maxRows = maxRows; }
	public void setXMLFile(String xmlFile) { this.xmlFile = xmlFile; }
	public void setDTDFile(String dtdFile) { this.dtdFile = dtdFile; }
	public void setXSDFile(String xsdFile) { this.xsdFile = xsdFile; }
	public void setXSLFile(String xslFile) { this.xslFile = xslFile; }
	public void setDateToStringMapping(boolean dateToString) { this.dateToString = dateToString; }

	public void execute() throws Exception {
		Statement statement = connection.createStatement();
		try {
			// Zero, the field's default, means no limit to JDBC's setMaxRows.
			statement.setMaxRows(maxRows);
			ResultSet resultSet = statement.executeQuery(properties.getStatement());
			SQLResultModel model = new SQLResultModel(resultSet, properties.getStatement());
			row = rowElementName(model);
			// After this close, the writers read values only from the model.
			resultSet.close();
			String format = properties.getFormat();
			// Key metadata is read for GENERATE_PRIMARYKEYS_AS_ATTRIBUTES, GENERATE_ID_AND_IDREF
			// or any unknown format. GENERATE_AS_ELEMENTS and GENERATE_AS_ATTRIBUTES need no keys.
			if (!QueryProperties.GENERATE_AS_ELEMENTS.equals(format) && !QueryProperties.GENERATE_AS_ATTRIBUTES.equals(format)) {
				model.getForeignKeyInformation(connection.getMetaData());
			}
			boolean[] inAttribute = new boolean[model.getColumnCount()];
			for (int c = 0; c < inAttribute.length; c++) {
				// Example: with PRIMARYKEYS_AS_ATTRIBUTES, a primary key column ID becomes an
				// attribute, while every other column, foreign keys included, stays an element.
				// ID_AND_IDREF also moves foreign keys into attributes. AS_ELEMENTS keeps every
				// column an element, even a key.
				inAttribute[c] = QueryProperties.GENERATE_AS_ATTRIBUTES.equals(format)
					|| (model.isColumnPrimaryKey(c) && !QueryProperties.GENERATE_AS_ELEMENTS.equals(format))
					|| (model.isColumnForeignKey(c) && QueryProperties.GENERATE_ID_AND_IDREF.equals(format));
			}
			// One flag feeds both xml and dtd, so the table prefixes on the values and the
			// ID/IDREF types declared stay in step.
			write(xmlFile, xml(model, inAttribute, QueryProperties.GENERATE_ID_AND_IDREF.equals(format)));
			if (dtdFile != null) {
				write(dtdFile, dtd(model, inAttribute, QueryProperties.GENERATE_ID_AND_IDREF.equals(format)));
			}
			if (xsdFile != null) {
				write(xsdFile, xsd(model, inAttribute));
			}
			if (xslFile != null) {
				write(xslFile, xsl(model, inAttribute));
			}
		} finally {
			statement.close();
		}
	}

	private String xml(SQLResultModel model, boolean[] inAttribute, boolean idAndIdref) {
		StringBuffer out = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		if (dtdFile != null) {
			// The DOCTYPE and the schema location give only the file name, so they resolve only
			// when those files sit beside the XML file.
			out.append("<!DOCTYPE ").append(ROOT).append(" SYSTEM \"").append(fileName(dtdFile)).append("\">\n");
		}
		out.append('<').append(ROOT);
		if (xsdFile != null) {
			out.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"")
				.append(fileName(xsdFile)).append('"');
		}
		out.append(">\n");
		for (int r = 0; r < model.getRowCount(); r++) {
			out.append("  <").append(row);
			for (int c = 0; c < inAttribute.length; c++) {
				if (inAttribute[c]) {
					// For ID_AND_IDREF, primary key 7 of table DEPT is written as DEPT_7, and a
					// foreign key that points at DEPT gets the same text, so each IDREF matches
					// its ID.
					out.append(' ').append(model.getUniqueColumnLabel(c)).append("=\"").append(escape(idPrefix(model, c, idAndIdref) + value(model, r, c))).append('"');
				}
			}
			out.append(">\n");
			for (int c = 0; c < inAttribute.length; c++) {
				if (!inAttribute[c]) {
					String label = model.getUniqueColumnLabel(c);
					out.append("    <").append(label).append('>').append(escape(value(model, r, c))).append("</").append(label).append(">\n");
				}
			}
			out.append("  </").append(row).append(">\n");
		}
		return out.append("</").append(ROOT).append(">\n").toString();
	}

	/**
	 * An ID or IDREF value must be an XML name and unique in the document: it is the key's
	 * value after the name of the table that holds the key.
	 */
	private static String idPrefix(SQLResultModel model, int column, boolean idAndIdref) {
		ColumnInformation info = model.getColumnInformationForColumn(column);
		// A column that is both primary and foreign gets its own table's prefix, because the
		// primary test comes first.
		if (idAndIdref && info.isPrimary) {
			return info.tableName + "_";
		}
		if (idAndIdref && info.isForeign) {
			return info.primaryKeyTableName + "_";
		}
		return "";
	}

	/**
	 * With no table found, rows are named "row". Otherwise the schema is cut off at the last dot,
	 * so ADMIN.EMPLOYEE gives EMPLOYEE, and the rest is mapped to an XML name without escaping an
	 * xml prefix.
	 */
	private static String rowElementName(SQLResultModel model) {
		if (model.getParser().getTables().isEmpty()) {
			return "row";
		}
		String table = (String) model.getParser().getTables().elementAt(0);
		return DxxSqlXml.sqlIdentifierToXmlName(table.substring(table.lastIndexOf('.') + 1), false);
	}

	private String value(SQLResultModel model, int r, int column) {
		Object value = model.getValueAt(r, column);
		if (value instanceof SQLResultModel.SQLResultDate) {
			SQLResultModel.SQLResultDate date = (SQLResultModel.SQLResultDate) value;
			// A date gives its stored string when string mapping is on or the parsed date is null,
			// and otherwise the date object's toString. Any other value goes through
			// String.valueOf, so null becomes the text null.
			return dateToString || date.getDate() == null ? date.getDateString() : date.getDate().toString();
		}
		return String.valueOf(value);
	}

	private String dtd(SQLResultModel model, boolean[] inAttribute, boolean idAndIdref) {
		StringBuffer out = new StringBuffer("<!ELEMENT ").append(ROOT).append(" (").append(row).append("*)>\n");
		Vector elements = new Vector();
		for (int c = 0; c < inAttribute.length; c++) {
			if (!inAttribute[c]) {
				elements.addElement(model.getUniqueColumnLabel(c));
			}
		}
		// Child elements are declared as a sequence in column order, matching the order in which
		// xml writes them. A row whose columns are all attributes is declared EMPTY.
		out.append("<!ELEMENT ").append(row).append(elements.isEmpty() ? " EMPTY" : " (" + join(elements, ", ") + ")").append(">\n");
		for (int c = 0; c < inAttribute.length; c++) {
			String label = model.getUniqueColumnLabel(c);
			if (!inAttribute[c]) {
				out.append("<!ELEMENT ").append(label).append(" (#PCDATA)>\n");
			} else {
				// Without ID_AND_IDREF every attribute is CDATA. With it, primary key wins over
				// foreign key, as in idPrefix.
				String type = !idAndIdref ? "CDATA" : model.isColumnPrimaryKey(c) ? "ID" : model.isColumnForeignKey(c) ? "IDREF" : "CDATA";
				out.append("<!ATTLIST ").append(row).append(' ').append(label).append(' ').append(type).append(" #IMPLIED>\n");
			}
		}
		return out.toString();
	}

	/**
	 * Every column is typed xsd:string whatever its SQL type. Child elements form a sequence in
	 * column order, each required once by default.
	 */
	private String xsd(SQLResultModel model, boolean[] inAttribute) {
		StringBuffer out = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
			.append("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n")
			.append("  <xsd:element name=\"").append(ROOT).append("\">\n    <xsd:complexType><xsd:sequence>\n")
			.append("      <xsd:element name=\"").append(row).append("\" minOccurs=\"0\" maxOccurs=\"unbounded\">\n")
			.append("        <xsd:complexType>\n          <xsd:sequence>\n");
		for (int c = 0; c < inAttribute.length; c++) {
			if (!inAttribute[c]) {
				out.append("            <xsd:element name=\"").append(model.getUniqueColumnLabel(c)).append("\" type=\"xsd:string\"/>\n");
			}
		}
		out.append("          </xsd:sequence>\n");
		for (int c = 0; c < inAttribute.length; c++) {
			if (inAttribute[c]) {
				out.append("          <xsd:attribute name=\"").append(model.getUniqueColumnLabel(c)).append("\" type=\"xsd:string\"/>\n");
			}
		}
		return out.append("        </xsd:complexType>\n      </xsd:element>\n    </xsd:sequence></xsd:complexType>\n  </xsd:element>\n</xsd:schema>\n").toString();
	}

	/**
	 * The header cells list every column. Each data cell selects the attribute with @ or the child
	 * element by label, for each row under SQLResult.
	 */
	private String xsl(SQLResultModel model, boolean[] inAttribute) {
		StringBuffer out = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
			.append("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">\n")
			.append("  <xsl:output method=\"html\"/>\n  <xsl:template match=\"/\">\n    <html><body><table border=\"1\">\n      <tr>");
		for (int c = 0; c < inAttribute.length; c++) {
			out.append("<th>").append(escape(model.getUniqueColumnLabel(c))).append("</th>");
		}
		out.append("</tr>\n      <xsl:for-each select=\"").append(ROOT).append('/').append(row).append("\">\n        <tr>");
		for (int c = 0; c < inAttribute.length; c++) {
			out.append("<td><xsl:value-of select=\"").append(inAttribute[c] ? "@" : "").append(model.getUniqueColumnLabel(c)).append("\"/></td>");
		}
		return out.append("</tr>\n      </xsl:for-each>\n    </table></body></html>\n  </xsl:template>\n</xsl:stylesheet>\n").toString();
	}

	/**
	 * Replaces the markup characters and silently drops any character XML does not allow, such as
	 * most control characters. A single quote is kept as it is, because attribute values are
	 * written in double quotes.
	 */
	private static String escape(String text) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') out.append("&lt;");
			else if (c == '&') out.append("&amp;");
			else if (c == '"') out.append("&quot;");
			else if (c == '>') out.append("&gt;");
			else if (XMLChar.isValid(c)) out.append(c);
		}
		return out.toString();
	}

	private static String join(Vector parts, String separator) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < parts.size(); i++) {
			out.append(i > 0 ? separator : "").append(parts.elementAt(i));
		}
		return out.toString();
	}

	private static String fileName(String path) {
		// Only the last path segment is kept, because the reference is read relative to the XML
		// file.
		return new java.io.File(path).getName();
	}

	private static void write(String file, String text) throws IOException {
		// Each output is built whole in memory and written as UTF-8, matching the encoding its
		// declaration names.
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			out.write(text);
		} finally {
			out.close();
		}
	}
}
