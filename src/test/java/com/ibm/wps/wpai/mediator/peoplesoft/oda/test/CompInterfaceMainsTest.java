/*
 * Runs the discovery mains by reflection with System.out captured, and compares what they print.
 * WPS_CI_LIST receives three BCNAME rows, with ORDER_CI twice. CUSTOMER_CI is defined with get,
 * find and create keys, and its NAME property is marked as a prompt. Both mains receive the same
 * arguments.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import psft.pt8.joa.API;

/**
 * The PeopleSoft discovery tools, run from their mains with a connection string, user, password
 * and jar path: TestGetCompInterfaces lists the component interfaces the server's WPS_CI_LIST
 * names (sorted, once each), TestGetCompIntfInfo prints a component interface's get, find and
 * create keys and its properties.
 */
public class CompInterfaceMainsTest {
	/**
	 * Invokes the static main of the named class; any exception it throws arrives wrapped in
	 * InvocationTargetException.
	 */
	private static String run(String main, String[] args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on, so each println reaches the byte buffer at once.
		System.setOut(new PrintStream(bytes, true));
		try {
			Class.forName(main).getMethod("main", new Class[] {String[].class}).invoke(null, new Object[] {args});
		} finally {
			// Restores the real System.out even when main throws.
			System.setOut(out);
		}
		// Turns platform line separators into "\n" and, lazily up to the next ", readOnly", drops
		// each ", type=..." part, so the expected text does not depend on the type descriptions.
		return bytes.toString().replace(System.getProperty("line.separator"), "\n").replaceAll(", type=.*?, readOnly", ", readOnly");
	}

	@Test
	public void compInterfaceMainsListInterfacesAndTheirProperties() throws Exception {
		API.defineCompIntfc("WPS_CI_LIST", new String[] {"BCNAME"}, new String[] {"BCNAME"});
		// ORDER_CI appears twice: the count printed is 3, yet the list shows each name once, with
		// CUSTOMER_CI before ORDER_CI.
		String[] names = {"ORDER_CI", "CUSTOMER_CI", "ORDER_CI"};
		for (int i = 0; i < names.length; i++) {
			Map record = new HashMap();
			record.put("BCNAME", names[i]);
			API.getRecords("WPS_CI_LIST").add(record);
		}
		API.defineCompIntfc("CUSTOMER_CI", new String[] {"CUST_ID"}, new String[] {"NAME"}, new String[] {"CUST_ID"},
			new String[] {"CUST_ID", "NAME"});
		// Marking NAME as a prompt is what makes its line end in promptTable=true and
		// promptTableCI=NAME.
		API.describeProperty("CUSTOMER_CI", "NAME", "Prompt", Boolean.TRUE);
		// The arguments are the connection string, user, password, jar path and the interface to
		// describe.
		String[] args = {"psft-test:9000", "PS", "PS", Files.createTempDirectory("psft").toString(), "CUSTOMER_CI"};

		assertEquals("CI count: 3\nClosed connection to PeopleSoft.\nCUSTOMER_CI\nORDER_CI\n",
			run("com.ibm.wps.wpai.mediator.peoplesoft.oda.test.TestGetCompInterfaces", args).replaceAll("(?s).*PeopleSoft.\nCI count", "CI count"));
		String flags = ", readOnly=false, required=";
		String plain = ", calculated=false, yesNo=false, translateTable=false, promptTable=";
		// Under each key heading a property shows only that heading's flag as true; under the
		// plain Property heading all three key-role flags are false.
		assertEquals("CI: CUSTOMER_CI\nGetKey:\n"
			+ "Property: name=CUST_ID, getKey=true, findKey=false, createKey=false, key=true" + flags + "true" + plain + "false, collection=false\n"
			+ "FindKey:\n"
			+ "Property: name=NAME, getKey=false, findKey=true, createKey=false, key=false" + flags + "false" + plain + "false, collection=false\n"
			+ "CreateKey:\n"
			+ "Property: name=CUST_ID, getKey=false, findKey=false, createKey=true, key=true" + flags + "true" + plain + "false, collection=false\n"
			+ "Property:\n"
			+ "Property: name=CUST_ID, getKey=false, findKey=false, createKey=false, key=true" + flags + "true" + plain + "false, collection=false\n"
			+ "Property: name=NAME, getKey=false, findKey=false, createKey=false, key=false" + flags + "false" + plain
			+ "true, collection=false, promptTableCI=NAME\n\n",
			run("com.ibm.wps.wpai.mediator.peoplesoft.oda.test.TestGetCompIntfInfo", args).replaceAll("(?s).*PeopleSoft.\nCI:", "CI:"));
	}
}
