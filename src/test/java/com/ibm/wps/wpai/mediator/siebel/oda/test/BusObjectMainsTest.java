/*
 * Runs the repository-listing mains by class name against repository rows seeded into the
 * in-memory Siebel record lists, and compares what each prints with an exact expected text. Both
 * tests pass one argument layout: connect string, user, password, a temporary directory holding a
 * jar of the Siebel data classes, then business object and component names. Printed output is
 * captured from System.out and normalised before the comparison, so expectations use only \n line
 * breaks and contain no Create messages.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.test;

import static org.junit.Assert.assertEquals;

import com.siebel.data.SiebelDataBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

/**
 * The Siebel repository tools, run from their mains with a connect string, user, password and the
 * directory of the Siebel client's jars: TestConnection lists the business object components,
 * TestGetBusObjects the business objects, TestGetBusComps each business object with its business
 * components, TestGetBusObjComps those of one business object, TestGetBusCompInfo the fields of a
 * business component; TestGetMultiValueLinks describes a
 * business component's multi value links, TestLinkM2M tells whether a link is many to many (it has
 * an inter table).
 */
public class BusObjectMainsTest {
	/**
	 * fields holds key/value pairs stepped two at a time.
	 */
	private static void record(String busComp, String[] fields) {
		Map record = new HashMap();
		for (int i = 0; i < fields.length; i += 2) {
			record.put(fields[i], fields[i + 1]);
		}
		SiebelDataBean.getRecords(busComp).add(record);
	}

	/**
	 * The main is looked up by name; the finally restores System.out even when main throws, and
	 * its exception arrives wrapped in InvocationTargetException.
	 */
	private static String run(String main, String[] args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			Class.forName(main).getMethod("main", new Class[] {String[].class}).invoke(null, new Object[] {args});
		} finally {
			System.setOut(out);
		}
		// The regex has no line anchor, so it removes from any occurrence of "Create " to the end
		// of that line, including the line break.
		return bytes.toString().replace(System.getProperty("line.separator"), "\n").replaceAll("Create .*\n", "");
	}

	/** The connector loads the Siebel client from the jars of a directory: one holding the stand-in. */
	private static String jars() throws Exception {
		// A new temporary directory for each call, holding only Siebel.jar.
		Path jars = Files.createTempDirectory("siebel");
		JarOutputStream jar = new JarOutputStream(Files.newOutputStream(jars.resolve("Siebel.jar")));
		String[] classes = {"SiebelDataBean", "SiebelBusObject", "SiebelBusComp", "SiebelException", "SiebelPropertySet"};
		for (int i = 0; i < classes.length; i++) {
			String entry = "com/siebel/data/" + classes[i] + ".class";
			jar.putNextEntry(new JarEntry(entry));
			InputStream in = SiebelDataBean.class.getClassLoader().getResourceAsStream(entry);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				jar.write(buffer, 0, n);
			}
			in.close();
		}
		jar.close();
		return jars.toString();
	}

	@Test
	public void busObjectMainsListTheRepositorysObjectsAndComponents() throws Exception {
		record("Repository Business Object", new String[] {"Name", "Opportunity"});
		record("Repository Business Object", new String[] {"Name", "Quote"});
		record("Repository Business Object Component", new String[] {"Name", "Opportunity", "BusComp", "Opportunity", "Parent Name", "Opportunity"});
		record("Repository Business Object Component", new String[] {"Name", "Contact", "BusComp", "Contact", "Parent Name", "Opportunity"});
		record("Repository Business Object Component", new String[] {"Name", "Quote Item", "BusComp", "Quote Item", "Parent Name", "Quote"});
		record("Repository Field", new String[] {"Name", "Name", "Parent Name", "Quote", "Type", "DTYPE_TEXT", "Required", "Y"});
		record("Repository Field", new String[] {"Name", "Revenue", "Parent Name", "Opportunity", "Type", "DTYPE_CURRENCY"});
		// The last two arguments give Quote as business object and as business component.
		String[] args = {"siebel://test/ent/obj", "SADMIN", "secret", jars(), "Quote", "Quote"};

		// Components print in the order their rows were added, across all business objects.
		assertEquals("Opportunity\nContact\nQuote Item\n", run("com.ibm.wps.wpai.jca.siebel.test.TestConnection", args));
		assertEquals("Opportunity\nQuote\n", run("com.ibm.wps.wpai.mediator.siebel.oda.test.TestGetBusObjects", args));
		// Each business object on its own line, with its components indented two spaces beneath
		// it.
		assertEquals("Opportunity\n  Opportunity\n  Contact\nQuote\n  Quote Item\n",
			run("com.ibm.wps.wpai.mediator.siebel.oda.test.TestGetBusComps", args));
		assertEquals("Quote\n  Quote Item\n", run("com.ibm.wps.wpai.mediator.siebel.oda.test.TestGetBusObjComps", args));
		String flags = ", readOnly=false, required=true, pickList=false, calculated=false, multiValued=false\n";
		// Id is listed first as key, read-only, not required and of type DTYPE_ID, though no Id
		// row was seeded; Name keeps the seeded Required Y. Revenue belongs to Opportunity and is
		// absent, and the listing ends with an empty line.
		assertEquals("BC: Quote\nField: name=Id, key=true, type=DTYPE_ID" + flags.replace("readOnly=false, required=true", "readOnly=true, required=false")
			+ "Field: name=Name, key=false, type=DTYPE_TEXT" + flags + "\n", run("com.ibm.wps.wpai.mediator.siebel.oda.test.TestGetBusCompInfo", args));
	}

	@Test
	public void linkMainsDescribeMultiValueLinksAndTellManyToManyLinks() throws Exception {
		// Auto Primary and Primary Id Field come back as autoPrimary and primaryID; m2m is true
		// because the destination link's row sets Inter Table to S_OPTY_CON.
		record("Repository Multi Value Link", new String[] {"Name", "Contact", "Parent Name", "Opportunity",
			"Destination Business Component", "Contact", "Destination Link", "Opportunity/Contact", "Primary Id Field",
			"Key Contact Id", "Auto Primary", "DEFAULT"});
		record("Repository Link", new String[] {"Name", "Opportunity/Contact", "Inter Table", "S_OPTY_CON"});
		record("Repository Link", new String[] {"Name", "Account/Account Credit Profile", "Inter Table", ""});
		String[] args = {"siebel://test/ent/obj", "SADMIN", "secret", jars(), "Opportunity"};

		assertEquals("MVLink: Name=Contact, autoPrimary=DEFAULT, destBC=Contact, destLink=Opportunity/Contact, "
			+ "primaryID=Key Contact Id, srcField=Id, m2m=true\n", run("com.ibm.wps.wpai.mediator.siebel.oda.test.TestGetMultiValueLinks", args));
		// TestLinkM2M prints the credit profile link's name, then false, since that row gives it
		// no inter table.
		assertEquals("Account/Account Credit Profile\nfalse\n", run("com.ibm.wps.wpai.mediator.siebel.oda.test.TestLinkM2M", args));
	}
}
