/*
 * Drives the Siebel mediator command-line mains against the in-memory records that
 * SiebelDataBean.getRecords exposes. Each test seeds repository rows (business object components,
 * fields, links) that describe the component a main works on, writes a jar of the Siebel data
 * classes and a properties file into a fresh temporary directory, runs the main, and then checks
 * the record lists, the .out files the main saved in that directory, or what it printed. Mains
 * that can end the JVM go through run, which wraps them in WpsConfigLauncherTest.runWithoutExit.
 * Each test removes the repository rows it added in a finally block, because those lists persist
 * between tests in the same JVM.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.config.launch.WpsConfigLauncherTest;

import com.siebel.data.SiebelDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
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
 * deletes them; each saves its graphs through DataGraphHelper. The picklist mains read the choices
 * of a field's pick list, and TestCreateAllPicklistMetaData saves the pick list settings of each
 * pick list field of a component; TestContactOppty creates a contact and deletes it by the new row id;
 * TestUpdateAccount creates an account with two business addresses, edits them and deletes it.
 */
public class MediatorMainsTest {
	/** The connector loads the Siebel client from the jars of a directory: one holding the stand-in. */
	private static String jars(Path dir) throws Exception {
		// props names this same directory as jarPath, so the jar must be written before a main
		// runs; callers ignore the returned path.
		JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("Siebel.jar")));
		String[] classes = {"SiebelDataBean", "SiebelBusObject", "SiebelBusComp", "SiebelException", "SiebelPropertySet"};
		for (int i = 0; i < classes.length; i++) {
			String entry = "com/siebel/data/" + classes[i] + ".class";
			jar.putNextEntry(new JarEntry(entry));
			// Copied from this test's class path; a class that cannot be found gives a null stream
			// and the read fails.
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

	/**
	 * Connection settings are always written; a non-null action adds mediator name and namespace
	 * (action plus Lead, e.g. CreateLead), the Lead business object and component, and the action
	 * itself.
	 */
	private static String props(Path dir, String action, String[] fields) throws Exception {
		Properties props = new Properties();
		props.setProperty("connectionString", "siebel://siebel-test/SBA");
		props.setProperty("jarPath", dir.toString());
		props.setProperty("user", "SADMIN");
		props.setProperty("password", "secret");
		if (action != null) {
			props.setProperty("mediatorName", action + "Lead");
			props.setProperty("namespace", action + "Lead");
			props.setProperty("busObjName", "Lead");
			props.setProperty("busCompName", "Lead");
			props.setProperty("action", action);
		}
		// fields is a flat array of key/value pairs, e.g. {"field.Name", "Acme"} sets
		// field.Name=Acme; an odd length throws ArrayIndexOutOfBoundsException. Pairs are set
		// after the defaults, so they win: the pick list test's namespace pair replaces
		// RetrieveLead with PickListsLead.
		for (int i = 0; i < fields.length; i += 2) {
			props.setProperty(fields[i], fields[i + 1]);
		}
		// The file is named after the action, so a null action writes null.properties.
		File file = dir.resolve(action + ".properties").toFile();
		FileOutputStream out = new FileOutputStream(file);
		props.store(out, null);
		out.close();
		return file.getPath();
	}

	private static String read(Path dir, String name) throws Exception {
		// Reads a saved output file as UTF-8 text for substring assertions.
		return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
	}

	/** Runs a main that may end in System.exit. */
	static void run(final Class main, final String[] args) {
		// The Runnable finds main reflectively, so any main class can be passed in.
		WpsConfigLauncherTest.runWithoutExit(new Runnable() {
			public void run() {
				try {
					main.getMethod("main", new Class[] {String[].class}).invoke(null, new Object[] {args});
				} catch (InvocationTargetException e) {
					// A RuntimeException thrown by main is rethrown as itself and any other cause
					// is wrapped, so the test fails with main's own exception rather than the
					// reflective wrapper.
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
				} catch (Exception e) {
					// Covers reflection failures, such as a class without a public static
					// main(String[]).
					throw new RuntimeException(e);
				}
			}
		});
	}

	@Test
	public void createRetrieveAndDeleteMainsWorkOnTheRecords() throws Exception {
		// These rows declare that business object Lead contains a component Lead, which has one
		// text field Name.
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
			// The live Lead list: the assertions below see each record the mains add or remove.
			List leads = SiebelDataBean.getRecords("Lead");

			// Called directly rather than through run, so Create must return normally; the new
			// record's Id, read next, is assigned during the create.
			TestCreateMediator.main(new String[] {props(dir, "Create", new String[] {"field.Name", "Acme"}), dir.toString()});
			assertEquals(1, leads.size());
			assertEquals("Acme", ((Map) leads.get(0)).get("Name"));
			String id = (String) ((Map) leads.get(0)).get("Id");

			// Retrieve selects by that Id and writes its graph to trmMDG.out, where the record
			// appears as one values element carrying Id and Name.
			run(TestRetrieveMediator.class, new String[] {props(dir, "Retrieve", new String[] {"field.Id", id}), dir.toString()});
			String retrieved = read(dir, "trmMDG.out");
			assertTrue(retrieved, retrieved.contains("<values Id=\"" + id + "\" Name=\"Acme\"/>"));

			// Delete matches and deletes exactly that record, as the counts in tdmODG.out show,
			// leaving the Lead list empty.
			TestDeleteMediator.main(new String[] {props(dir, "Delete", new String[] {"field.Id", id}), dir.toString()});
			String deleted = read(dir, "tdmODG.out");
			assertTrue(deleted, deleted.contains("numRecordsMatched=\"1\" numRecordsDeleted=\"1\""));
			assertEquals(0, leads.size());
		} finally {
			// The in-memory Siebel is shared by the tests of this JVM: the repository loses this test's component.
			SiebelDataBean.getRecords("Repository Business Object Component").remove(component);
			// remove compares maps with equals, which still finds these maps because their entries
			// were never changed.
			SiebelDataBean.getRecords("Repository Field").remove(field);
		}
	}

	@Test
	public void pickListMainsReadTheChoicesOfAFieldsPickList() throws Exception {
		// The Status field's PickList entry names the component Lead Status, whose records hold
		// the choices in Value, the field given as pickMapField below.
		Map component = new HashMap();
		component.put("Name", "Lead");
		component.put("BusComp", "Lead");
		component.put("Parent Name", "Lead");
		SiebelDataBean.getRecords("Repository Business Object Component").add(component);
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
			// Choices are expected in the order their records were added, Open before Closed, the
			// second on a new line indented two spaces.
			String choices = "<choices>Open</choices>\n  <choices>Closed</choices>";

			TestPickListMediator.main(new String[] {props, dir.toString()});
			String read = read(dir, "tplmMDG.out");
			assertTrue(read, read.contains(choices));

			// The command variant takes an extra output path before the directory, and its graph
			// is read from trmMDG.out rather than tplmMDG.out.
			run(TestPickListMediatorUsingCommand.class, new String[] {props, dir.resolve("tplmCmd.out").toString(), dir.toString()});
			read = read(dir, "trmMDG.out");
			assertTrue(read, read.contains(choices));

			run(TestCreateAllPicklistMetaData.class, new String[] {props(dir, "Retrieve", new String[] {"namespace", "PickListsLead"}), dir.toString()});
			// Sorting puts the GetChoices file ahead of the names starting with R, S or a
			// lowercase letter written so far, so saved[0] is that file, as the pattern check
			// below confirms.
			String[] saved = dir.toFile().list();
			java.util.Arrays.sort(saved);
			String pickList = read(dir, saved[0]);
			// The name is made of business object, component, a number and the field name.
			assertTrue(saved[0], saved[0].matches("GetChoices_Lead_Lead_\\d+_Status.out"));
			assertTrue(pickList, pickList.contains("fieldName=\"Status\"") && pickList.contains("pickListName=\"Lead Status\""));
			// trmCmd.out must give that file's name without .out as pickListCommandHint; the
			// replace turns the suffix into the attribute's closing quote.
			assertTrue(read(dir, "trmCmd.out"), read(dir, "trmCmd.out").contains("pickListCommandHint=\"" + saved[0].replace(".out", "\"")));
		} finally {
			SiebelDataBean.getRecords("Repository Business Object Component").remove(component);
			SiebelDataBean.getRecords("Repository Field").remove(field);
		}
	}

	@Test
	public void contactOpptyMainCreatesAndDeletesAContact() throws Exception {
		// Component Contact under business object Opportunity, with text fields First Name and
		// Last Name.
		Map component = new HashMap();
		component.put("Name", "Contact");
		component.put("BusComp", "Contact");
		component.put("Parent Name", "Opportunity");
		SiebelDataBean.getRecords("Repository Business Object Component").add(component);
		Map firstName = new HashMap();
		firstName.put("Name", "First Name");
		firstName.put("Parent Name", "Contact");
		firstName.put("Type", "DTYPE_TEXT");
		// The copy shares Parent Name and Type and changes only Name.
		Map lastName = new HashMap(firstName);
		lastName.put("Name", "Last Name");
		SiebelDataBean.getRecords("Repository Field").add(firstName);
		SiebelDataBean.getRecords("Repository Field").add(lastName);
		Path dir = Files.createTempDirectory("siebel-contact");
		try {
			// A null action leaves only the connection settings, in null.properties.
			final String[] args = {props(dir, null, new String[0]), dir.toString()};
			jars(dir);
			List contacts = SiebelDataBean.getRecords("Contact");
			// System.out is swapped for a buffer so the printed properties can be checked, and is
			// restored in finally even when the main fails.
			PrintStream out = System.out;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			System.setOut(new PrintStream(bytes, true));
			try {
				run(TestContactOppty.class, args);
			} finally {
				System.setOut(out);
			}
			// The printed property name has an underscore where the field name Last Name has a
			// space.
			assertTrue(bytes.toString(), bytes.toString().contains("PropertyName = Last_Name, Value = Gandhi"));
			assertTrue(bytes.toString(), bytes.toString().contains("Test PASSED."));
			// The contact the main created is gone again, so the list is empty.
			assertEquals(0, contacts.size());
		} finally {
			SiebelDataBean.getRecords("Repository Business Object Component").remove(component);
			SiebelDataBean.getRecords("Repository Field").remove(firstName);
			SiebelDataBean.getRecords("Repository Field").remove(lastName);
		}
	}

	/** Adds a record to the in-memory Siebel, and to the list of those the test removes. */
	private static Map record(List added, String component, String[] values) {
		// values holds key/value pairs; each record is logged into added as its component name
		// followed by its map, so cleanup can walk the list two entries at a time.
		Map record = new HashMap();
		for (int i = 0; i < values.length; i += 2) {
			record.put(values[i], values[i + 1]);
		}
		SiebelDataBean.getRecords(component).add(record);
		added.add(component);
		added.add(record);
		return record;
	}

	@Test
	public void updateAccountMainEditsTheBusinessAddressesOfTheAccount() throws Exception {
		List added = new java.util.ArrayList();
		record(added, "Repository Business Object Component", new String[] {"Name", "Account", "BusComp", "Account", "Parent Name", "Account"});
		// Account reaches Business Address through a multi value link whose destination link has
		// an inter table (S_CON_ADDR).
		record(added, "Repository Multi Value Link", new String[] {"Name", "Business Address", "Parent Name", "Account",
			"Destination Business Component", "Business Address", "Destination Link", "Account/Business Address"});
		record(added, "Repository Link", new String[] {"Name", "Account/Business Address", "Inter Table", "S_CON_ADDR"});
		String[] fields = {"Currency Code", "Account Status", "Customer Account Group", "Group Type Code", "Internal Org Flag",
			"Name", "Party Type Code", "Street Address", "City", "State", "Country", "Phone Number"};
		// Names 0 to 6 are plain Account fields; from index 7 on, the address fields are multi
		// valued and taken from the same-named field of Business Address through that link.
		for (int i = 0; i < fields.length; i++) {
			record(added, "Repository Field", i < 7 ? new String[] {"Name", fields[i], "Parent Name", "Account", "Type", "DTYPE_TEXT"}
				: new String[] {"Name", fields[i], "Parent Name", "Account", "Type", "DTYPE_TEXT", "Multi Valued", "Y",
					"Dest Field", fields[i], "Multi Value Link", "Business Address", "MV Link BusComp Name", "Business Address"});
		}
		// Cleared in finally, since the address the main creates is not logged in added.
		List addresses = SiebelDataBean.getRecords("Business Address");
		Path dir = Files.createTempDirectory("siebel-account");
		try {
			// The first address is known already: the new account is associated with it, the second is created.
			Map known = record(added, "Business Address", new String[] {"Id", "1-ADDR", "Street Address", "100 Sample Street",
				"City", "Sampletown", "State", "NC", "Country", "US", "Phone Number", "919-555-0101"});
			jars(dir);
			run(TestUpdateAccount.class, new String[] {props(dir, null, new String[0]), dir.toString()});

			String before = read(dir, "updateAccountMainBefore.dobj");
			assertTrue(before, before.contains("Street_Address=\"100 Sample Street\""));
			assertTrue(before, before.contains("Street_Address=\"102 Sample Street\""));
			// The main changed the known address's phone number in that same map.
			assertEquals("919-555-1212", known.get("Phone Number"));
			assertEquals(2, addresses.size());
			// The address the main created is second, after the known one.
			assertEquals("200 Sample Avenue", ((Map) addresses.get(1)).get("Street Address"));
			// The account the main created is deleted again by the end.
			assertEquals(0, SiebelDataBean.getRecords("Account").size());
		} finally {
			// Even indices hold component names, odd ones the records to remove from them.
			for (int i = 0; i < added.size(); i += 2) {
				SiebelDataBean.getRecords((String) added.get(i)).remove(added.get(i + 1));
			}
			addresses.clear();
		}
	}
}
