package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.config.launch.WpsConfigLauncherTest;

import com.siebel.data.SiebelDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

/**
 * The Siebel mediator mains, run from their main with a properties file (the connection, the
 * business object and component, the action and the "field." values) and an output directory,
 * against the Siebel client stand-in: TestCreateMediator creates a record from the field values,
 * TestRetrieveMediator reads the records its parameters select, TestDeleteMediator reads them and
 * deletes them; each saves its graphs through DataGraphHelper.
 */
public class MediatorMainsTest {
	/** The connector loads the Siebel client from the jars of a directory: one holding the stand-in. */
	private static String jars(Path dir) throws Exception {
		JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("Siebel.jar")));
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
		return dir.toString();
	}

	private static String props(Path dir, String action, String[] fields) throws Exception {
		Properties props = new Properties();
		props.setProperty("connectionString", "siebel://siebel-test/SBA");
		props.setProperty("jarPath", dir.toString());
		props.setProperty("user", "SADMIN");
		props.setProperty("password", "secret");
		props.setProperty("mediatorName", action + "Lead");
		props.setProperty("namespace", action + "Lead");
		props.setProperty("busObjName", "Lead");
		props.setProperty("busCompName", "Lead");
		props.setProperty("action", action);
		for (int i = 0; i < fields.length; i += 2) {
			props.setProperty(fields[i], fields[i + 1]);
		}
		File file = dir.resolve(action + ".properties").toFile();
		FileOutputStream out = new FileOutputStream(file);
		props.store(out, null);
		out.close();
		return file.getPath();
	}

	private static String read(Path dir, String name) throws Exception {
		return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
	}

	/** Runs a main that may end in System.exit. */
	static void run(final Class main, final String[] args) {
		WpsConfigLauncherTest.runWithoutExit(new Runnable() {
			public void run() {
				try {
					main.getMethod("main", new Class[] {String[].class}).invoke(null, new Object[] {args});
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	@Test
	public void createRetrieveAndDeleteMainsWorkOnTheRecords() throws Exception {
		Map component = new HashMap();
		component.put("Name", "Lead");
		component.put("BusComp", "Lead");
		component.put("Parent Name", "Lead");
		SiebelDataBean.getRecords("Repository Business Object Component").add(component);
		Map field = new HashMap();
		field.put("Name", "Name");
		field.put("Parent Name", "Lead");
		field.put("Type", "DTYPE_TEXT");
		SiebelDataBean.getRecords("Repository Field").add(field);
		Path dir = Files.createTempDirectory("siebel-mains");
		try {
			jars(dir);
			List leads = SiebelDataBean.getRecords("Lead");

			TestCreateMediator.main(new String[] {props(dir, "Create", new String[] {"field.Name", "Acme"}), dir.toString()});
			assertEquals(1, leads.size());
			assertEquals("Acme", ((Map) leads.get(0)).get("Name"));
			// The Siebel server gives a new record its row id.
			((Map) leads.get(0)).put("Id", "1-A");

			run(TestRetrieveMediator.class, new String[] {props(dir, "Retrieve", new String[] {"field.Id", "1-A"}), dir.toString()});
			String retrieved = read(dir, "trmMDG.out");
			assertTrue(retrieved, retrieved.contains("<values Id=\"1-A\" Name=\"Acme\"/>"));

			TestDeleteMediator.main(new String[] {props(dir, "Delete", new String[] {"field.Id", "1-A"}), dir.toString()});
			String deleted = read(dir, "tdmODG.out");
			assertTrue(deleted, deleted.contains("numRecordsMatched=\"1\" numRecordsDeleted=\"1\""));
			assertEquals(0, leads.size());
		} finally {
			// The in-memory Siebel is shared by the tests of this JVM: the repository loses this test's component.
			SiebelDataBean.getRecords("Repository Business Object Component").remove(component);
			SiebelDataBean.getRecords("Repository Field").remove(field);
		}
	}

	@Test
	public void pickListMainsReadTheChoicesOfAFieldsPickList() throws Exception {
		Map field = new HashMap();
		field.put("Name", "Status");
		field.put("Parent Name", "Lead");
		field.put("PickList", "Lead Status");
		SiebelDataBean.getRecords("Repository Field").add(field);
		String[] values = {"Open", "Closed"};
		for (int i = 0; i < values.length; i++) {
			Map choice = new HashMap();
			choice.put("Value", values[i]);
			SiebelDataBean.getRecords("Lead Status").add(choice);
		}
		Path dir = Files.createTempDirectory("siebel-picklist");
		try {
			jars(dir);
			String props = props(dir, "RetrievePicklistChoices", new String[] {"fieldName", "Status", "fieldType", "DTYPE_TEXT",
				"pickListName", "Lead Status", "pickMapField", "Value"});
			String choices = "<choices>Open</choices>\n  <choices>Closed</choices>";

			TestPickListMediator.main(new String[] {props, dir.toString()});
			String read = read(dir, "tplmMDG.out");
			assertTrue(read, read.contains(choices));

			run(TestPickListMediatorUsingCommand.class, new String[] {props, dir.resolve("tplmCmd.out").toString(), dir.toString()});
			read = read(dir, "trmMDG.out");
			assertTrue(read, read.contains(choices));
		} finally {
			SiebelDataBean.getRecords("Repository Field").remove(field);
		}
	}
}
