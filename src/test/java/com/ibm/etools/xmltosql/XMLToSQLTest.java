/*
 * Exports the rows of a small Derby table to XML with the SQL to XML tool, edits that XML as text,
 * and reads it back with the XML to SQL writer to update, delete or insert rows. Each test gets
 * its own in-memory database holding the rows bolt and nut, both of kind metal, and the export,
 * writer and names helpers all use that one connection. An export has to run before the writer,
 * because the writer reads the file that the export left in the temporary folder.
 */
package com.ibm.etools.xmltosql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.sqltoxml.QueryProperties;
import com.ibm.etools.sqltoxml.SQLToXML;

public class XMLToSQLTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Counts the databases made so far; each test's URL takes the next number, so no test sees
	 * rows that another test changed.
	 */
	private static int databases;

	private Connection connection;

	@Before
	public void createTable() throws Exception {
		// create=true makes Derby create the named in-memory database on the first connect.
		connection = DriverManager.getConnection("jdbc:derby:memory:xmltosql" + (++databases) + ";create=true");
		Statement statement = connection.createStatement();
		statement.execute("CREATE TABLE ITEM (ID INT PRIMARY KEY, NAME VARCHAR(20), KIND VARCHAR(10))");
		statement.execute("INSERT INTO ITEM VALUES (1, 'bolt', 'metal'), (2, 'nut', 'metal')");
		statement.close();
	}

	@After
	public void close() throws Exception {
		connection.close();
	}

	private File export(String format) throws Exception {
		QueryProperties query = new QueryProperties();
		// The query names schema APP, the same schema the writer is given, and that is where Derby
		// puts an unqualified table for a connection with no user.
		query.setStatement("SELECT ID, NAME, KIND FROM APP.ITEM ORDER BY ID");
		query.setFormat(format);
		SQLToXML sqlToXML = new SQLToXML(query);
		sqlToXML.setConnection(connection);
		File xml = new File(dir.getRoot(), "items.xml");
		sqlToXML.setXMLFile(xml.getPath());
		sqlToXML.execute();
		return xml;
	}

	private XMLToSQL writer(String action) {
		SQLProperties properties = new SQLProperties();
		properties.setSchema("APP");
		properties.setAction(action);
		XMLToSQL writer = new XMLToSQL(properties);
		writer.setConnection(connection);
		return writer;
	}

	/**
	 * Joins the NAME values in ID order with single spaces; an empty table gives the empty string.
	 */
	private String names() throws Exception {
		ResultSet rows = connection.createStatement().executeQuery("SELECT NAME FROM ITEM ORDER BY ID");
		StringBuffer names = new StringBuffer();
		while (rows.next()) {
			names.append(rows.getString(1)).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void exportedRowsUpdateTheTableByKey() throws Exception {
		File xml = export(QueryProperties.GENERATE_AS_ELEMENTS);
		assertEquals("ITEM", writer("UPDATE").getTableName(xml.getPath()));
		// The replacement works on the whole file as text, so every occurrence of nut in the XML
		// becomes washer.
		Files.write(xml.toPath(), new String(Files.readAllBytes(xml.toPath()), "UTF-8").replace("nut", "washer").getBytes("UTF-8"));
		XMLToSQL update = writer("UPDATE");
		update.addToKeyColumns("ID");
		update.execute(xml.getPath());
		assertEquals("bolt washer", names());
	}

	@Test
	public void attributeRowsDeleteAndInsertBack() throws Exception {
		File xml = export(QueryProperties.GENERATE_AS_ATTRIBUTES);
		XMLToSQL delete = writer("DELETE");
		delete.addToKeyColumns("ID");
		delete.execute(xml.getPath());
		assertEquals("", names());
		writer("INSERT").execute(xml.getPath());
		assertEquals("bolt nut", names());
	}

	@Test
	public void keyMatchingSeveralRowsIsReported() throws Exception {
		File xml = export(QueryProperties.GENERATE_AS_ELEMENTS);
		// With KIND as the key, the single value metal matches both rows, so the result is true;
		// with ID as the key, each value matches one row, so it is false.
		assertTrue(writer("UPDATE").updateMultipleRows(xml.getPath(), new Vector(Arrays.asList("KIND"))));
		assertFalse(writer("UPDATE").updateMultipleRows(xml.getPath(), new Vector(Arrays.asList("ID"))));
	}

	@Test
	public void onlyTheChosenColumnsAreUpdatedAndAnUnknownActionIsRefused() throws Exception {
		File xml = export(QueryProperties.GENERATE_AS_ELEMENTS);
		Files.write(xml.toPath(), new String(Files.readAllBytes(xml.toPath()), "UTF-8").replace("nut", "washer").replace("metal", "steel").getBytes("UTF-8"));
		XMLToSQL update = writer("UPDATE");
		update.addToKeyColumns("ID");
		update.addToUpdateColumns("NAME");
		update.execute(xml.getPath());
		assertEquals("bolt washer", names());
		// Both rows still have kind metal although the file says steel, because only NAME was
		// added as an update column.
		ResultSet kinds = connection.createStatement().executeQuery("SELECT COUNT(*) FROM ITEM WHERE KIND = 'metal'");
		kinds.next();
		assertEquals(2, kinds.getInt(1));
		try {
			writer("MERGE").execute(xml.getPath());
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Unknown action: MERGE", e.getMessage());
		}
	}
}
