package com.ibm.wps.wpai.mediator.siebel.schema.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * The Siebel schema maker mains, run from their main with an output directory: TestPicklistSchemaMaker
 * saves a picklist's choices graph and the same graph loaded back; TestDeleteSchemaMaker and
 * TestRetrieveSchemaMaker save their meta data with one picklist command per picklist field, and
 * the parameter graph of their schema.
 */
public class SchemaMakerMainsTest {
	private static String read(Path dir, String name) throws Exception {
		return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
	}

	@Test
	public void schemaMakerMainsSaveMetaDataSchemasAndGraphs() throws Exception {
		Path dir = Files.createTempDirectory("siebel-schema");
		String[] args = {dir.toString()};

		TestPicklistSchemaMaker.main(args);
		String choices = read(dir, "tpsmMDG.out");
		assertTrue(choices, choices.contains("<choices>123</choices>\n  <choices>456</choices>\n  <choices>789</choices>"));
		assertEquals(choices, read(dir, "tpsmMDG.clone"));

		TestDeleteSchemaMaker.main(args);
		String commands = read(dir, "tdsm.out");
		assertTrue(commands, commands.contains("name=\"GetAccountStatusChoices\" action=\"RetrievePicklistChoices\""));
		assertTrue(read(dir, "tdsmPDG.out"), read(dir, "tdsmPDG.out").contains("Account_Status=\"Closed\""));

		TestRetrieveSchemaMaker.main(args);
		String params = read(dir, "trsmPDG.out");
		assertTrue(params, params.contains("Arg_0_Total_Potential_Volume=\"2000000\" Arg_1_Total_Potential_Volume=\"10000000\""));
	}
}
