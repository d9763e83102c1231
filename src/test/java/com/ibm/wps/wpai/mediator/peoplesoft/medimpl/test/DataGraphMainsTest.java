package com.ibm.wps.wpai.mediator.peoplesoft.medimpl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * component interface and saves them as choices (display text ~ value).
 */
public class DataGraphMainsTest {
	private static String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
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
	}

	@Test
	public void createMediatorMainCreatesARecord() throws Exception {
		API.defineCompIntfc("NEW_CUSTOMER_CI", new String[] {"CUST_ID"}, new String[] {"CUST_ID"}, new String[] {"CUST_ID"},
			new String[] {"CUST_ID", "NAME"});
		File dir = Files.createTempDirectory("psft-create").toFile();
		Properties props = new Properties();
		props.setProperty("connectionString", "psft-test:9000");
		props.setProperty("jarPath", dir.getPath());
		props.setProperty("user", "PS");
		props.setProperty("password", "PS");
		props.setProperty("mediatorName", "CreateCustomer");
		props.setProperty("namespace", "com.example.customer");
		props.setProperty("compInterfaceName", "NEW_CUSTOMER_CI");
		props.setProperty("action", "Create");
		props.setProperty("createKeys", "CUST_ID");
		props.setProperty("activeFields", "CUST_ID,NAME");
		props.setProperty("field.CUST_ID", "C7");
		props.setProperty("field.NAME", "Eve");
		File commandFile = new File(dir, "create.properties");
		FileOutputStream out = new FileOutputStream(commandFile);
		props.store(out, null);
		out.close();

		TestCreateMediator.main(new String[] {commandFile.getPath(), dir.getPath()});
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
		API.defineCompIntfc("COUNTRY_CI", new String[] {"COUNTRY"}, new String[] {"COUNTRY", "DESCR"});
		String[][] countries = {{"DE", "Germany"}, {"US", "United States"}};
		for (int i = 0; i < countries.length; i++) {
			Map record = new HashMap();
			record.put("COUNTRY", countries[i][0]);
			record.put("DESCR", countries[i][1]);
			API.getRecords("COUNTRY_CI").add(record);
		}
		File dir = Files.createTempDirectory("psft-prompt").toFile();
		Properties props = new Properties();
		props.setProperty("connectionString", "psft-test:9000");
		props.setProperty("jarPath", dir.getPath());
		props.setProperty("user", "PS");
		props.setProperty("password", "PS");
		props.setProperty("mediatorName", "GetCountryChoices");
		props.setProperty("namespace", "com.example.choices");
		props.setProperty("compInterfaceName", "COUNTRY_CI");
		props.setProperty("propertyName", "COUNTRY");
		props.setProperty("propertyType", "CHARACTER_MIXED_CASE");
		props.setProperty("promptTableName", "COUNTRY_TBL");
		props.setProperty("promptTableValueField", "COUNTRY");
		props.setProperty("promptTableDisplayField", "DESCR");
		File commandFile = new File(dir, "prompt.properties");
		FileOutputStream out = new FileOutputStream(commandFile);
		props.store(out, null);
		out.close();

		TestPromptTableMediator.main(new String[] {commandFile.getPath(), dir.getPath()});
		String saved = read(dir, "tptmMDG.out");
		assertTrue(saved, saved.contains("<choices>Germany~DE</choices>\n  <choices>United States~US</choices>"));
	}
}
