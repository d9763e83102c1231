package com.ibm.wps.wpai.mediator.peoplesoft.medimpl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

import psft.pt8.joa.API;

/**
 * The PeopleSoft data graph mains, run from their main with an output folder: the prompt table
 * schema maker saves a data graph of choices, loads it back through DataGraphHelper and saves
 * the same XML again; the get keys schema maker saves the parameter graph with its key; the
 * create mediator, from a properties file, creates a component interface record on the server
 * and saves the graphs before and after; the prompt table mediator finds the rows of the prompt's
 * component interface and saves them as choices (display text ~ value), and so does the prompt
 * table mediator from that saved command. The mains that end in System.exit run in a child JVM
 * (this class's main fills the server there): the retrieve mediators read a record by its get
 * key and by its find key and save the result graph; the find keys schema maker stops at the
 * validation of its own metadata. The update mediator main reads an employee with the phones of
 * the PERSONAL_PHONE collection, changes the description and the OTR phone, adds a CELL phone and
 * deletes the CAMP one, and applies the changes.
 */
public class DataGraphMainsTest {
	private static String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}

	private static void defineCountries() {
		API.defineCompIntfc("COUNTRY_CI", new String[] {"COUNTRY"}, new String[] {"COUNTRY", "DESCR"});
		String[][] countries = {{"DE", "Germany"}, {"US", "United States"}};
		for (int i = 0; i < countries.length; i++) {
			Map record = new HashMap();
			record.put("COUNTRY", countries[i][0]);
			record.put("DESCR", countries[i][1]);
			API.getRecords("COUNTRY_CI").add(record);
		}
	}

	/** In the child JVM: fills the server, then runs the main named first with the other arguments. */
	public static void main(String[] args) throws Exception {
		defineCountries();
		API.defineCompIntfc("CUSTOMER_CI", new String[] {"CUST_ID"}, new String[] {"NAME"}, new String[] {"CUST_ID"},
			new String[] {"CUST_ID", "NAME"});
		for (int i = 1; i <= 2; i++) {
			Map record = new HashMap();
			record.put("CUST_ID", "C" + i);
			record.put("NAME", i == 1 ? "Ann" : "Bob");
			API.getRecords("CUSTOMER_CI").add(record);
		}
		Class.forName(args[0]).getMethod("main", new Class[] {String[].class}).invoke(null,
			new Object[] {Arrays.copyOfRange(args, 1, args.length)});
	}

	/** Runs a main in a child JVM, checks its exit status and returns what it printed. */
	private static String runInChild(int status, File dir, String[] args) throws Exception {
		List command = new ArrayList(Arrays.asList(new String[] {new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), DataGraphMainsTest.class.getName()}));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File(dir, "child.txt")).start();
		assertEquals(read(dir, "child.txt"), status, process.waitFor());
		return read(dir, "child.txt");
	}

	private static String store(File dir, String name, Properties props) throws Exception {
		props.setProperty("connectionString", "psft-test:9000");
		props.setProperty("jarPath", dir.getPath());
		props.setProperty("user", "PS");
		props.setProperty("password", "PS");
		File commandFile = new File(dir, name);
		FileOutputStream out = new FileOutputStream(commandFile);
		props.store(out, null);
		out.close();
		return commandFile.getPath();
	}

	@Test
	public void schemaMakerMainsSaveAndLoadDataGraphs() throws Exception {
		File dir = Files.createTempDirectory("psft-schema").toFile();
		String[] args = {dir.getPath()};
		com.ibm.wps.wpai.mediator.peoplesoft.schema.test.TestPromptTableSchemaMaker.main(args);
		String saved = read(dir, "tpsmMDG.out");
		assertTrue(saved, saved.contains("<choices>123</choices>\n  <choices>456</choices>\n  <choices>789</choices>"));
		assertEquals(saved, read(dir, "tpsmMDG.clone"));

		com.ibm.wps.wpai.mediator.peoplesoft.schema.test.TestRetrieveByGetKeysSchemaMaker.main(args);
		assertTrue(read(dir, "trsmPDG.out"), read(dir, "trsmPDG.out").contains("EMPLID=\"KU0001\""));

		String printed = runInChild(1, dir, new String[] {"com.ibm.wps.wpai.mediator.peoplesoft.schema.test.TestRetrieveByFindKeysSchemaMaker", dir.getPath()});
		assertTrue(printed, printed.contains("No emf name specified in translate table meta data for property: PHONE_TYPE")
			&& !printed.contains("No emf name specified for collection property"));
	}

	@Test
	public void retrieveMediatorMainsSaveTheRecordFound() throws Exception {
		File dir = Files.createTempDirectory("psft-retrieve").toFile();
		Properties props = new Properties();
		props.setProperty("mediatorName", "RetrieveCustomer");
		props.setProperty("namespace", "com.example.customer");
		props.setProperty("compInterfaceName", "CUSTOMER_CI");
		props.setProperty("action", "RetrieveByGetKeys");
		props.setProperty("getKeys", "CUST_ID");
		props.setProperty("activeFields", "CUST_ID,NAME");
		props.setProperty("field.CUST_ID", "C2");
		runInChild(0, dir, new String[] {TestRetrieveByGetKeysMediator.class.getName(), store(dir, "get.properties", props), dir.getPath()});
		assertTrue(read(dir, "trmPDG.out"), read(dir, "trmPDG.out").contains("CUST_ID=\"C2\""));
		assertTrue(read(dir, "trmMDG.out"), read(dir, "trmMDG.out").contains("NAME=\"Bob\""));

		props.remove("getKeys");
		props.remove("field.CUST_ID");
		props.setProperty("action", "RetrieveByFindKeys");
		props.setProperty("findKeys", "NAME");
		props.setProperty("field.NAME", "Ann");
		runInChild(0, dir, new String[] {TestRetrieveByFindKeysMediator.class.getName(), store(dir, "find.properties", props), dir.getPath()});
		String found = read(dir, "trmMDG.out");
		assertTrue(found, found.contains("CUST_ID=\"C1\"") && !found.contains("C2"));
	}

	@Test
	public void updateMediatorMainEditsThePhonesOfAnEmployee() throws Exception {
		API.defineCompIntfc("WPS_EMP_PHONE", new String[] {"EMPLID"}, new String[] {"EMPLID", "NAME", "DESCR", "PERSONAL_PHONE"});
		API.defineCollection("WPS_EMP_PHONE", "PERSONAL_PHONE", new String[] {"PHONE_TYPE"}, new String[] {"PHONE_TYPE", "PHONE"});
		Map employee = new HashMap();
		employee.put("EMPLID", "KU0007");
		employee.put("NAME", "Ann");
		employee.put("DESCR", "Old description");
		List phones = new ArrayList();
		String[][] types = {{"OTR", "555/010-0009"}, {"CAMP", "555/010-0008"}};
		for (int i = 0; i < types.length; i++) {
			Map phone = new HashMap();
			phone.put("PHONE_TYPE", types[i][0]);
			phone.put("PHONE", types[i][1]);
			phones.add(phone);
		}
		employee.put("PERSONAL_PHONE", phones);
		API.getRecords("WPS_EMP_PHONE").add(employee);
		File dir = Files.createTempDirectory("psft-update").toFile();

		TestUpdateMediator.main(new String[] {store(dir, "connection.properties", new Properties()), dir.getPath()});
		assertEquals("New description (Go To:)", employee.get("DESCR"));
		assertEquals("[{PHONE_TYPE=OTR, PHONE=555/010-0001}, {PHONE_TYPE=CELL, PHONE=555/010-0002}]", employee.get("PERSONAL_PHONE").toString());
		String before = read(dir, "updateMedMainBefore.dobj");
		assertTrue(before, before.contains("PHONE_TYPE=\"CAMP\" PHONE=\"555/010-0008\""));
	}

	@Test
	public void createMediatorMainCreatesARecord() throws Exception {
		API.defineCompIntfc("NEW_CUSTOMER_CI", new String[] {"CUST_ID"}, new String[] {"CUST_ID"}, new String[] {"CUST_ID"},
			new String[] {"CUST_ID", "NAME"});
		File dir = Files.createTempDirectory("psft-create").toFile();
		Properties props = new Properties();
		props.setProperty("mediatorName", "CreateCustomer");
		props.setProperty("namespace", "com.example.customer");
		props.setProperty("compInterfaceName", "NEW_CUSTOMER_CI");
		props.setProperty("action", "Create");
		props.setProperty("createKeys", "CUST_ID");
		props.setProperty("activeFields", "CUST_ID,NAME");
		props.setProperty("field.CUST_ID", "C7");
		props.setProperty("field.NAME", "Eve");

		TestCreateMediator.main(new String[] {store(dir, "create.properties", props), dir.getPath()});
		List records = API.getRecords("NEW_CUSTOMER_CI");
		assertEquals(1, records.size());
		Map expected = new HashMap();
		expected.put("CUST_ID", "C7");
		expected.put("NAME", "Eve");
		assertEquals(expected, records.get(0));
		assertTrue(read(dir, "tcmMDG.out"), read(dir, "tcmMDG.out").contains("NAME=\"Eve\""));
		assertTrue(read(dir, "tcmODG.out"), read(dir, "tcmODG.out").contains("CUST_ID=\"C7\""));
	}

	@Test
	public void promptTableMediatorMainSavesTheChoices() throws Exception {
		defineCountries();
		File dir = Files.createTempDirectory("psft-prompt").toFile();
		Properties props = new Properties();
		props.setProperty("mediatorName", "GetCountryChoices");
		props.setProperty("namespace", "com.example.choices");
		props.setProperty("compInterfaceName", "COUNTRY_CI");
		props.setProperty("propertyName", "COUNTRY");
		props.setProperty("propertyType", "CHARACTER_MIXED_CASE");
		props.setProperty("promptTableName", "COUNTRY_TBL");
		props.setProperty("promptTableValueField", "COUNTRY");
		props.setProperty("promptTableDisplayField", "DESCR");
		String commandFile = store(dir, "prompt.properties", props);

		TestPromptTableMediator.main(new String[] {commandFile, dir.getPath()});
		String saved = read(dir, "tptmMDG.out");
		assertTrue(saved, saved.contains("<choices>Germany~DE</choices>\n  <choices>United States~US</choices>"));
		runInChild(0, dir, new String[] {TestPromptTableMediatorUsingCommand.class.getName(), commandFile,
			new File(dir, "tptmCmd.out").getPath(), dir.getPath()});
		assertEquals(saved, read(dir, "trmMDG.out"));
	}
}
