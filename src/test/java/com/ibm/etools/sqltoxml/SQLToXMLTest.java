/*
 * Runs SQLToXML against an in-memory Derby database holding one department and one employee. Each
 * run writes XML, DTD and XSL files into a fresh temporary folder, then parses the XML back to
 * check the elements, attributes and declarations of three output formats. The stored values
 * contain & and <, so the output must escape them to parse at all. A last test checks the helpers
 * that turn SQL identifiers into XML names and pick the table names out of a query.
 */
package com.ibm.etools.sqltoxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class SQLToXMLTest {

	/**
	 * The rule gives every test its own new folder, so the out files of one test never reach
	 * another.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * One connection serves all tests; it is opened in createTables and closed in close, both
	 * class-level, so it has to be static.
	 */
	private static Connection connection;

	@BeforeClass
	public static void createTables() throws Exception {
		// A memory: database lives only inside this JVM, and create=true makes it on first
		// connect; unqualified tables land in Derby's default APP schema, which the queries name.
		connection = DriverManager.getConnection("jdbc:derby:memory:sqltoxml;create=true");
		Statement statement = connection.createStatement();
		statement.execute("CREATE TABLE DEPT (ID INT PRIMARY KEY, NAME VARCHAR(20))");
		// EMP.DEPT is a foreign key to DEPT.ID, which the ID and IDREF format turns into a
		// reference.
		statement.execute("CREATE TABLE EMP (ID INT PRIMARY KEY, NAME VARCHAR(20), DEPT INT REFERENCES DEPT(ID))");
		statement.execute("INSERT INTO DEPT VALUES (1, 'R&D')");
		statement.execute("INSERT INTO EMP VALUES (7, 'Ann <a>', 1)");
		statement.close();
	}

	@AfterClass
	public static void close() throws Exception {
		connection.close();
	}

	/**
	 * When validate is set, the XML is checked against its generated DTD while parsing;
	 * DefaultHandler ignores errors by default, so the override rethrows them to fail the test.
	 */
	private Document run(String statement, String format, File dtd, boolean validate) throws Exception {
		QueryProperties properties = new QueryProperties();
		properties.setStatement(statement);
		properties.setFormat(format);
		SQLToXML sqlToXML = new SQLToXML(properties);
		sqlToXML.setConnection(connection);
		sqlToXML.setMaxRows(1000);
		File xml = new File(dir.getRoot(), "out.xml");
		sqlToXML.setXMLFile(xml.getPath());
		sqlToXML.setDTDFile(dtd.getPath());
		sqlToXML.setXSLFile(new File(dir.getRoot(), "out.xsl").getPath());
		sqlToXML.execute();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(validate);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setErrorHandler(new DefaultHandler() {
			public void error(SAXParseException e) throws SAXException {
				throw e;
			}
		});
		return builder.parse(xml);
	}

	@Test
	public void queryResultBecomesElementsWithItsDtd() throws Exception {
		File dtd = new File(dir.getRoot(), "out.dtd");
		// Both tables have a NAME column, so the second one in the result is expected as NAME_2.
		Document doc = run("SELECT E.NAME, D.NAME FROM APP.EMP E, APP.DEPT D WHERE E.DEPT = D.ID",
			QueryProperties.GENERATE_AS_ELEMENTS, dtd, true);
		Element row = (Element) doc.getElementsByTagName("EMP").item(0);
		assertEquals("Ann <a>", row.getElementsByTagName("NAME").item(0).getTextContent());
		assertEquals("R&D", row.getElementsByTagName("NAME_2").item(0).getTextContent());
		assertTrue(new String(Files.readAllBytes(dtd.toPath()), "UTF-8").contains("<!ELEMENT EMP (NAME, NAME_2)>"));
	}

	@Test
	public void keysBecomeIdAndIdrefAttributes() throws Exception {
		File dtd = new File(dir.getRoot(), "out.dtd");
		Document doc = run("SELECT ID, NAME, DEPT FROM APP.EMP", QueryProperties.GENERATE_ID_AND_IDREF, dtd, false);
		Element row = (Element) doc.getElementsByTagName("EMP").item(0);
		// Keys become attribute values prefixed with a table name: primary key 7 of EMP gives
		// EMP_7, and foreign key value 1 pointing to DEPT gives DEPT_1.
		assertEquals("EMP_7", row.getAttribute("ID"));
		assertEquals("DEPT_1", row.getAttribute("DEPT"));
		String declarations = new String(Files.readAllBytes(dtd.toPath()), "UTF-8");
		assertTrue(declarations.contains("<!ATTLIST EMP ID ID #IMPLIED>"));
		assertTrue(declarations.contains("<!ATTLIST EMP DEPT IDREF #IMPLIED>"));
	}

	@Test
	public void onlyPrimaryKeysBecomeAttributesInTheirFormat() throws Exception {
		// In this format the primary key ID becomes an attribute holding the raw 7, while the
		// foreign key DEPT stays a child element.
		Document doc = run("SELECT ID, NAME, DEPT FROM APP.EMP", QueryProperties.GENERATE_PRIMARYKEYS_AS_ATTRIBUTES, new File(dir.getRoot(), "out.dtd"), true);
		Element row = (Element) doc.getElementsByTagName("EMP").item(0);
		assertEquals("7", row.getAttribute("ID"));
		assertEquals("", row.getAttribute("DEPT"));
		assertEquals("1", row.getElementsByTagName("DEPT").item(0).getTextContent());
	}

	@Test
	public void sqlIdentifiersBecomeXmlNames() {
		// A character not allowed at its place becomes _xHHHH_ with its hex code point, so the
		// leading 1 is _x0031_ and the colon _x003A_; a name starting with xml gets its x escaped
		// the same way.
		assertEquals("_x0031_A_x003A_B", DxxSqlXml.sqlIdentifierToXmlName("1A:B", true));
		assertEquals("_x0078_mlData", DxxSqlXml.sqlIdentifierToXmlName("xmlData", true));
		// Tables come back in FROM order, keeping a schema prefix and dropping an alias such as e.
		assertEquals("APP.EMP", new SQLCrudeParser("select * from APP.EMP e, DEPT where 1=1").getTables().get(0));
		assertEquals("DEPT", new SQLCrudeParser("select * from APP.EMP e, DEPT where 1=1").getTables().get(1));
	}
}
