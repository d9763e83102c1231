package com.ibm.wps.mediator.util.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.mediator.DataObjectHelper;
import com.ibm.wps.mediator.impl.test.TestDefaultTreeFeature;

import commonj.sdo.DataObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.junit.Test;

/**
 * The mediator data graph mains: TestDataGraphUpdates saves a phone book graph, deletes a work
 * phone while its change summary logs and tells the deleted number from the summary's old values;
 * TestDefaultTreeFeature fills a new row of a table from the defaults part of the root object
 * (DataObjectHelper.populateWithDefaults) and writes the graph.
 */
public class MediatorDataGraphMainsTest {
	private static String run(Runnable main) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void dataGraphUpdatesMainLogsTheDeletedPhone() throws Exception {
		Path dir = Files.createTempDirectory("datagraph");
		final String[] args = {dir.resolve("create.xml").toString(), dir.resolve("delete.xml").toString()};
		String printed = run(new Runnable() {
			public void run() {
				try {
					TestDataGraphUpdates.main(args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		assertTrue(printed, printed.contains("Deleted PhoneNumber number=555-555-0101"));
		assertTrue(new String(Files.readAllBytes(dir.resolve("create.xml")), StandardCharsets.UTF_8).contains("555-555-0101"));
		assertFalse(new String(Files.readAllBytes(dir.resolve("delete.xml")), StandardCharsets.UTF_8).contains("555-555-0101"));
	}

	@Test
	public void defaultTreeFeatureMainFillsARowFromTheDefaults() {
		String printed = run(new Runnable() {
			public void run() {
				try {
					TestDefaultTreeFeature.main(new String[0]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		assertTrue(printed, printed.contains("<reasonsTable effectiveDate=\"12-12-12\" reason=\"Contracted Avian Flu\" base=\"Ill\"/>"));
	}

	@Test
	public void defaultsLeaveTheValuesAlreadySet() {
		// the main registers its package
		defaultTreeFeatureMainFillsARowFromTheDefaults();
		DataObject root = SDOFactory.eINSTANCE.createEDataGraph().createRootObject("ar.ecore", "ActionReasons");
		root.createDataObject("wpai_internal_defaults").setString("language", "DE");
		root.setString("language", "EN");
		DataObjectHelper.INSTANCE.populateWithDefaults(root);
		assertEquals("EN", root.getString("language"));
	}
}
