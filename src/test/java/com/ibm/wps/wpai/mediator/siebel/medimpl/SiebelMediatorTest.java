/*
 * Builds update-mediator meta data for an Account business component with a key Id field and a
 * text Name field, points the connection properties at a temporary directory holding a jar of the
 * Siebel data classes, and asks the factory for a mediator. Records live in the lists that
 * SiebelDataBean.getRecords returns, so the test seeds one there, reads it through the mediator's
 * parameter graph, edits the data object it gets back and checks both the update result and the
 * seeded map itself. A second test round-trips an afternoon date-time through the factory's string
 * conversion.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;

import com.siebel.data.SiebelDataBean;

import commonj.sdo.DataObject;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.eclipse.emf.ecore.EDataType;
import org.junit.Test;

/**
 * The Siebel update mediator, through its own connection factory (the Siebel connector over the
 * data bean stand-in), reads a business component record by its Id and writes a changed field
 * back.
 */
public class SiebelMediatorTest {
	/**
	 * Adds one active field whose Siebel name doubles as its EMF name; only a key field is given a
	 * search spec, so a key field differs from the others in that setting as well as in the
	 * primary-key flag.
	 */
	private static void field(BusinessComponentMetaData bc, String name, EDataType type, boolean key) {
		FieldMetaData field = SiebelFactory.eINSTANCE.createFieldMetaData();
		field.setFieldName(name);
		field.setEmfName(name);
		field.setFieldType(type);
		field.setPrimaryKey(key);
		field.setActive(true);
		if (key) {
			field.setSearchSpec("");
		}
		bc.getFieldMetaData().add(field);
	}

	/** The connector loads the Siebel client from the jars of a directory: one holding the stand-in. */
	private static Path siebelJarDirectory() throws Exception {
		// Each call makes a new temporary directory, so Siebel.jar is the only file in it.
		Path directory = Files.createTempDirectory("siebel");
		JarOutputStream jar = new JarOutputStream(Files.newOutputStream(directory.resolve("Siebel.jar")));
		String[] classes = {"SiebelDataBean", "SiebelBusObject", "SiebelBusComp", "SiebelException", "SiebelPropertySet"};
		for (int i = 0; i < classes.length; i++) {
			String entry = "com/siebel/data/" + classes[i] + ".class";
			jar.putNextEntry(new JarEntry(entry));
			// The class files are copied from this test's own class path, so the jar holds the
			// same classes the test already uses; a class that cannot be found gives a null stream
			// and the read below fails.
			InputStream in = SiebelDataBean.class.getClassLoader().getResourceAsStream(entry);
			byte[] buffer = new byte[8192];
			// Copies in chunks of up to 8192 bytes until read returns -1 at end of stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				jar.write(buffer, 0, n);
			}
			in.close();
		}
		jar.close();
		return directory;
	}

	@Test
	public void updateMediatorRetrievesAndUpdatesARecord() throws Exception {
		// The test keeps this map so the last assertion can check that the update wrote into this
		// very record.
		Map account = new HashMap();
		account.put("Id", "1-A");
		account.put("Name", "Ann");
		// The list is live: the record becomes visible to the mediator by being added to it.
		SiebelDataBean.getRecords("Account").add(account);

		SiebelMediatorMetaData md = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		md.setName("UpdateAccount");
		md.setNamespace("http://test/UpdateAccount");
		md.setAction(Action.UPDATE_LITERAL);
		md.setBusinessObjectName("Account");
		md.setParamClassName("Param_UpdateAccount");
		md.setMainClassName("Main_UpdateAccount");
		md.setFaultClassName("SiebelException");
		BusinessComponentMetaData bc = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		bc.setName("Account");
		bc.setEmfName("Account");
		md.setBusinessComponentMetaData(bc);
		// Id is the key the parameters select by (params.setString("Id") below); Name is the field
		// the update changes.
		field(bc, "Id", SiebelPackage.eINSTANCE.getId(), true);
		field(bc, "Name", SiebelPackage.eINSTANCE.getText(), false);

		Properties connection = new Properties();
		connection.setProperty("connectionString", "siebel://siebel-test/SBA");
		// jarPath names the directory, not the jar file inside it.
		connection.setProperty("jarPath", siebelJarDirectory().toString());
		connection.setProperty("user", "SADMIN");
		connection.setProperty("password", "SADMIN");
		CommandMediator mediator = SiebelMediatorFactory.INSTANCE.createMediator(md, connection);

		DataObject params = mediator.getParamDataObject();
		params.setString("Id", "1-A");
		// The answer graph's first list holds the matches; with the single seeded record 1-A,
		// element 0 is that record.
		DataObject found = (DataObject) mediator.getDataObject(params).getList(0).get(0);
		assertEquals("Ann", found.getString("Name"));

		found.setString("Name", "Bob");
		// updateFailedCount 0 means no record update failed, and the seeded map now holds Bob
		// instead of Ann.
		DataObject result = mediator.applyChanges(found);
		assertEquals(0, result.getInt("updateFailedCount"));
		assertEquals("Bob", account.get("Name"));
	}

	/** A date-time in the afternoon is written in Siebel's 24-hour form, as it was read. */
	@Test
	public void dateTimeKeepsAfternoonHours() {
		EDataType dateTime = SiebelPackage.eINSTANCE.getDateTime();
		// Hour 15 must come back as 15, not as a 12-hour 03, for the converted string to equal the
		// input.
		Object value = SiebelFactory.eINSTANCE.createFromString(dateTime, "01/02/2004 15:30:00");
		assertEquals("01/02/2004 15:30:00", SiebelFactory.eINSTANCE.convertToString(dateTime, value));
	}
}
