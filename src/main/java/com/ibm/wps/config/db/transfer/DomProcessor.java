/*
 * Reads the transfer settings from an XML file into a static DOM document and copies them onto
 * database and table objects. One of the two init methods must run first: init parses with XML
 * Schema validation, initISeries without, and each replaces the shared document.
 * parseDatabaseElements then fills the source and target Database objects from database elements,
 * and parseTableElements turns table elements into per-table overrides or exclusions. Both look
 * only at direct children of a dbTransfer root.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.util.DomHelper;
import com.ibm.wps.config.db.util.LogContainer;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is a utility class to read the properties from the input XML document.
 * 
 */
public class DomProcessor {
	private static Logger log =
		LogContainer.getLogger(DomProcessor.class);
	/**
	 * Shared by all methods and left unchanged when a later parse fails, since it is assigned only
	 * after parse returns.
	 */
	private static Document doc = null;

	/**
	 * The class has only static methods and is not instantiated.
	 */
	private DomProcessor() {
	}

	/*
	 * Parses XML input file and prepares document to be parsed at a later
	 * time.
	 */
	public static void init(String inputFile) throws DatabaseTransferException {
		try {
			// The file is addressed as a file: URI built from its absolute path.
			String uri = new StringBuffer("file:").append(new File(inputFile).getAbsolutePath()).toString();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Both features stop the parser from reading external entities, general or parameter.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Validation uses dbt.xsd loaded from the class path in this package. With no error
			// handler set, schema errors are only reported and parsing goes on; the parse methods
			// read names and flags in any case and fail on a non-numeric size.
			factory.setValidating(true);
			factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", "http://www.w3.org/2001/XMLSchema");
			factory.setAttribute(
				"http://java.sun.com/xml/jaxp/properties/schemaSource",
				DomProcessor.class.getClassLoader().getResourceAsStream("com/ibm/wps/config/db/transfer/dbt.xsd"));
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(uri);
		} catch (Exception e) {
			// Any failure, from parser setup to parsing, is wrapped in a
			// DatabaseTransferException.
			throw new DatabaseTransferException(e);
		}
	}

	/*
	* Parses XML input file and prepares document to be parsed at a later
	* time.
	*/
	public static void initISeries(String inputFile) throws DatabaseTransferException {
		try {
			String uri = new StringBuffer("file:").append(new File(inputFile).getAbsolutePath()).toString();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Same as init but without validation or a schema.
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(uri);
		} catch (Exception e) {
			throw new DatabaseTransferException(e);
		}
	}

	public static void parseDatabaseElements(Database sourceDb, Database targetDb)
		throws DatabaseTransferException {
		// Unlike parseTableElements, this method requires an earlier init.
		if (doc == null) {
			throw new DatabaseTransferException("DomParser is not initialized");
		}
		try {
			NodeList nodes = doc.getChildNodes();
			String s;

			int ii,
				i;
			// The root is matched by name ignoring case; other top-level nodes such as comments
			// are skipped.
			for (ii = 0; ii < nodes.getLength(); ii++) {
				Node n = nodes.item(ii);

				// find the root element
				if (n != null &&
					n.getNodeType() == Node.ELEMENT_NODE &&
					n.getNodeName().equalsIgnoreCase("dbTransfer")) {
					NodeList childNodes = n.getChildNodes();

					// find the database elements
					for (i = 0; i < childNodes.getLength(); i++) {
						Node cn = childNodes.item(i);

						if (cn.getNodeType() == Node.ELEMENT_NODE &&
							cn.getNodeName().equalsIgnoreCase("database")) {

							// get the role
							Database db = sourceDb;
							s = DomHelper.getAttribute(cn, "role");
							if (s != null && s.equals("target"))
								db = targetDb;

							// Each attribute is applied only when present, so a later database
							// element with the same role overrides just the values it names.
							s = DomHelper.getAttribute(cn, "name");
							if (s != null) db.setDbName(s);

							s = DomHelper.getAttribute(cn, "driver");
							if (s != null) db.setDbDriver(s);

							s = DomHelper.getAttribute(cn, "url");
							if (s != null) db.setDbUrl(s);

							s = DomHelper.getAttribute(cn, "userId");
							if (s != null) db.setDbUser(s);

							s = DomHelper.getAttribute(cn, "password");
							if (s != null) {
								db.setDbPwd(s);
							}

							s = DomHelper.getAttribute(cn, "schema");
							if (s != null) {
								db.setDbSchema(new Schema(s));
							}

							s = DomHelper.getAttribute(cn, "dbType");
							if (s != null) {
								db.setDbType(s);
							}

							s = DomHelper.getAttribute(cn, "tableHandler");
							if (s != null) {
								db.setTableHandlerName(s);
							}

							s = DomHelper.getAttribute(cn, "rowHandler");
							if (s != null) {
								db.setRowHandlerName(s);
							}

							// An asterisk maps to -1; other values go through Integer.parseInt,
							// and a non-numeric one throws and is wrapped by the catch below.
							s = DomHelper.getAttribute(cn, "fetchSize");
							if (s != null) {
								if (s.equalsIgnoreCase("*"))
									db.setFetchSize(-1);
								else
									db.setFetchSize(Integer.parseInt(s));
							}

							s = DomHelper.getAttribute(cn, "commitFrequency");
							if (s != null) {
								if (s.equalsIgnoreCase("*"))
									db.setCommitFrequency(-1);
								else
									db.setCommitFrequency(Integer.parseInt(s));
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			log.log(Level.SEVERE, "error.parsing.database.element", ex);
			throw new DatabaseTransferException(ex);
		}
	}

	public static void parseTableElements(Hashtable overrides, Vector exclusions)
		throws DatabaseTransferException {

		// Without a parsed document this returns quietly and leaves both collections unchanged.
		if (doc == null)
			return;
		try {
			NodeList nodes = doc.getChildNodes();
			String s;

			int ii,
				i;
			for (ii = 0; ii < nodes.getLength(); ii++) {
				Node n = nodes.item(ii);

				// find the root element
				if (n != null
					&& n.getNodeType() == Node.ELEMENT_NODE
					&& n.getNodeName().equalsIgnoreCase("dbTransfer")) {
					NodeList childNodes = n.getChildNodes();

					// find the table elements
					for (i = 0; i < childNodes.getLength(); i++) {
						Node cn = childNodes.item(i);
						if (cn.getNodeType() == Node.ELEMENT_NODE && cn.getNodeName().equalsIgnoreCase("table")) {
							// Table elements without sourceName are skipped.
							s = DomHelper.getAttribute(cn, "sourceName");

							if (s != null) {
								Table tbl = new Table();
								tbl.setSourceName(s);

								s = DomHelper.getAttribute(cn, "tableHandler");
								if (s != null)
									tbl.setTableHandlerName(s);

								s = DomHelper.getAttribute(cn, "rowHandler");
								if (s != null)
									tbl.setRowHandlerName(s);

								s = DomHelper.getAttribute(cn, "targetName");
								if (s != null)
									tbl.setTargetName(s);

								// Unlike the sizes below, the batch size has no asterisk form, so
								// an asterisk here fails in parseInt.
								s = DomHelper.getAttribute(cn, "executeBatchSize");
								if (s != null)
									tbl.setExecuteBatchSize(Integer.parseInt(s));

								s = DomHelper.getAttribute(cn, "fetchSize");
								if (s != null) {
									if (s.equalsIgnoreCase("*"))
										tbl.setFetchSize(-1);
									else
										tbl.setFetchSize(Integer.parseInt(s));
								}

								s = DomHelper.getAttribute(cn, "commitFrequency");
								if (s != null) {
									if (s.equalsIgnoreCase("*"))
										tbl.setCommitFrequency(-1);
									else
										tbl.setCommitFrequency(Integer.parseInt(s));
								}

								// An exclude of true, in any case, puts only the source name into
								// exclusions and drops the other attributes; otherwise the Table
								// goes into overrides under its source name, replacing any earlier
								// entry with that name.
								s = DomHelper.getAttribute(cn, "exclude");
								if (s != null && s.equalsIgnoreCase("true"))
									exclusions.add(tbl.getSourceName());
								else
									overrides.put(tbl.getSourceName(), tbl);
							}
						}

					}
				}
			}
		} catch (Exception ex) {
			log.log(Level.SEVERE, "error.parsing.table.element", ex);
			throw new DatabaseTransferException(ex);
		}
	}
}
