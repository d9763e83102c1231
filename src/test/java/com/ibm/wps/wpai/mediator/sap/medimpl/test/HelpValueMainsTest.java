package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import static org.junit.Assert.assertEquals;

import com.sap.mw.jco.JCO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Test;

/**
 * The SAP help value tools, each run from its main with a connection properties file, read the
 * help values the in-memory SAP system's BAPI_HELPVALUES_GET gives for a BAPI's parameter: the raw
 * value rows, and the country help value mediator's value and help text (the help row's field at
 * the help position).
 */
public class HelpValueMainsTest {
	private static String run(String main, String[] args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			Class.forName(main).getMethod("main", new Class[] {String[].class}).invoke(null, new Object[] {args});
		} finally {
			System.setOut(out);
		}
		return bytes.toString().replaceAll("Time = \\d+", "Time = t").replace(System.getProperty("line.separator"), "\n");
	}

	@Test
	public void helpValueMainsPrintTheValuesOfAParameter() throws Exception {
		JCO.registerFunction(new JCO.FunctionTemplate("BAPI_HELPVALUES_GET").addImport("OBJTYPE").addImport("METHOD")
			.addImport("PARAMETER").addImport("FIELD").addExportStructure("RETURN", new String[] {"TYPE", "MESSAGE"})
			.addTable("SELECTION_FOR_HELPVALUES", new String[] {"SELECT_FLD", "SIGN", "OPTION", "LOW", "HIGH"})
			.addTable("DESCRIPTION_FOR_HELPVALUES", new String[] {"TABNAME", "FIELDNAME", "POSITION", "OFFSET", "LENG", "FIELDTEXT"})
			.addTable("HELPVALUES", new String[] {"HELPVALUES"}).addTable("VALUES_FOR_FIELD", new String[] {"VALUES"}),
			new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					JCO.ParameterList in = function.getImportParameterList();
					String[][] rows;
					if ("ADDRESSEMP/CREATE/COUNTRY".equals(in.getString("OBJTYPE") + "/" + in.getString("METHOD") + "/" + in.getString("PARAMETER"))) {
						rows = new String[][] {{"DE", "DE Germany"}, {"FR", "FR France"}};
						JCO.Table description = function.getTableParameterList().getTable("DESCRIPTION_FOR_HELPVALUES");
						String[][] fields = {{"LAND1", "1", "0", "3", "Country"}, {"LANDX", "2", "3", "15", "Name"}};
						for (int i = 0; i < fields.length; i++) {
							description.appendRow();
							description.setValue("T005T", "TABNAME");
							description.setValue(fields[i][0], "FIELDNAME");
							description.setValue(fields[i][1], "POSITION");
							description.setValue(fields[i][2], "OFFSET");
							description.setValue(fields[i][3], "LENG");
							description.setValue(fields[i][4], "FIELDTEXT");
						}
					} else if ("BUS2032/CREATEFROMDAT1/ORDERHEADERIN/DIVISION".equals(in.getString("OBJTYPE") + "/"
						+ in.getString("METHOD") + "/" + in.getString("PARAMETER") + "/" + in.getString("FIELD"))) {
						rows = new String[][] {{"01", "01 Cars"}};
					} else {
						function.getExportParameterList().getStructure("RETURN").setValue("E", "TYPE");
						function.getExportParameterList().getStructure("RETURN").setValue("No help values", "MESSAGE");
						return;
					}
					for (int i = 0; i < rows.length; i++) {
						function.getTableParameterList().getTable("VALUES_FOR_FIELD").appendRow();
						function.getTableParameterList().getTable("VALUES_FOR_FIELD").setValue(rows[i][0], "VALUES");
						function.getTableParameterList().getTable("HELPVALUES").appendRow();
						function.getTableParameterList().getTable("HELPVALUES").setValue(rows[i][1], "HELPVALUES");
					}
				}
			});
		Properties props = new Properties();
		props.setProperty("hostName", "sap-test");
		props.setProperty("systemNumber", "00");
		props.setProperty("clientNumber", "100");
		props.setProperty("user", "SAPUSER");
		props.setProperty("password", "secret");
		File file = File.createTempFile("sap", ".properties");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		props.store(out, null);
		out.close();

		assertEquals("01\nTime = t\n01\nTime = t\n", run("com.ibm.wps.wpai.mediator.sap.util.test.HVTest", new String[] {file.getPath()}));
		assertEquals("Opened connection to SAP.\nClosed connection to SAP.\nDE Germany\nFR France\nFound 2 values.\n",
			run("com.ibm.wps.wpai.mediator.sap.medimpl.test.CountryHelpValueMediatorTest", new String[] {file.getPath()}));
	}
}
