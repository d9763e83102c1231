/*
 * Checks what three help value mains print against a BAPI_HELPVALUES_GET handler serving the HELP
 * table. The handler describes each help field by position, offset and width, and it keeps only
 * the rows matching every selection the caller sends. For each kept row it returns the row's value
 * and its padded help text. run captures a main's output and normalizes timings and line ends, so
 * expected strings use \n and Time = t.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import static org.junit.Assert.assertEquals;

import com.sap.mw.jco.JCO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

/**
 * The SAP help value tools, each run from its main with a connection properties file, read the
 * help values the in-memory SAP system's BAPI_HELPVALUES_GET gives for a BAPI's parameter: the raw
 * value rows, and the country help value mediator's value and help text (the help row's field at
 * the help position), also for the sales order division's values that the help value mediator
 * selects by sales organization and distribution channel.
 */
public class HelpValueMainsTest {
	/**
	 * The help values of the system, by object type, method, parameter and field: the value's
	 * column and the help row's fields (each as wide as its widest value), then the rows.
	 */
	private static final Map HELP = new HashMap();
	static {
		// Keys are objtype/method/parameter/field, and the country key has an empty field part.
		// Row 0 names the value column and then the help fields: LAND1 is the value, LAND1 and
		// LANDX the help row.
		HELP.put("ADDRESSEMP/CREATE/COUNTRY/", new String[][] {{"LAND1", "LAND1", "LANDX"}, {"AT", "AT", "Austria"},
			{"DE", "DE", "Germany"}});
		HELP.put("BUS2032/CREATEFROMDAT1/ORDERHEADERIN/DIVISION", new String[][] {{"SPART", "VKORG", "VTWEG", "VTEXT"},
			{"01", "1000", "01", "Autos"}, {"02", "1000", "02", "Bikes"}, {"03", "2000", "01", "Boats"}});
	}

	/**
	 * Invokes the named class's static main by reflection with System.out redirected to a buffer,
	 * restoring it in finally even when the main throws.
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
		// Replaces elapsed times and the platform line separator, so output compares equal on any
		// run and platform.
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
					String[][] help = (String[][]) HELP.get(in.getString("OBJTYPE") + "/" + in.getString("METHOD") + "/"
						+ in.getString("PARAMETER") + "/" + in.getString("FIELD"));
					// A key not in HELP answers an E RETURN message and empty tables.
					if (help == null) {
						function.getExportParameterList().getStructure("RETURN").setValue("E", "TYPE");
						function.getExportParameterList().getStructure("RETURN").setValue("No help values", "MESSAGE");
						return;
					}
					JCO.Table description = function.getTableParameterList().getTable("DESCRIPTION_FOR_HELPVALUES");
					int offset = 0;
					// widths[i] is the widest value in help column i, and offsets add them up. For
					// the country entry LAND1 gets offset 0, length 2 and LANDX offset 2, length
					// 7.
					int[] widths = new int[help[0].length];
					for (int i = 1; i < help[0].length; i++) {
						for (int r = 1; r < help.length; r++) {
							widths[i] = Math.max(widths[i], help[r][i].length());
						}
						description.appendRow();
						description.setValue("HELPTAB", "TABNAME");
						description.setValue(help[0][i], "FIELDNAME");
						description.setValue(String.valueOf(i), "POSITION");
						description.setValue(String.valueOf(offset), "OFFSET");
						description.setValue(String.valueOf(widths[i]), "LENG");
						offset += widths[i];
					}
					JCO.Table selections = function.getTableParameterList().getTable("SELECTION_FOR_HELPVALUES");
					for (int r = 1; r < help.length; r++) {
						boolean selected = true;
						// A row is kept only if its SELECT_FLD column equals LOW for every
						// selection, with SIGN, OPTION and HIGH ignored; no selections keep all
						// rows. VKORG 1000 with VTWEG 01 keeps only 01 Autos.
						for (int s = 0; s < selections.getNumRows(); s++) {
							selections.setRow(s);
							// A SELECT_FLD not in the header row gives index -1 and the lookup
							// throws.
							int field = Arrays.asList(help[0]).indexOf(selections.getString("SELECT_FLD"));
							selected &= help[r][field].equals(selections.getString("LOW"));
						}
						if (selected) {
							function.getTableParameterList().getTable("VALUES_FOR_FIELD").appendRow();
							function.getTableParameterList().getTable("VALUES_FOR_FIELD").setValue(help[r][0], "VALUES");
							StringBuffer row = new StringBuffer();
							for (int i = 1; i < help[r].length; i++) {
								// Pads with up to ten spaces and cuts to the width, so AT and
								// Austria give ATAustria; a value more than ten shorter than its
								// width would throw.
								row.append((help[r][i] + "          ").substring(0, widths[i]));
							}
							function.getTableParameterList().getTable("HELPVALUES").appendRow();
							function.getTableParameterList().getTable("HELPVALUES").setValue(row.toString(), "HELPVALUES");
						}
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

		// HVTest is expected to print 01, 02 and 03 twice, each list followed by its time.
		assertEquals("01\n02\n03\nTime = t\n01\n02\n03\nTime = t\n", run("com.ibm.wps.wpai.mediator.sap.util.test.HVTest", new String[] {file.getPath()}));
		assertEquals("Opened connection to SAP.\nClosed connection to SAP.\nAT Austria\nDE Germany\nFound 2 values.\n",
			run("com.ibm.wps.wpai.mediator.sap.medimpl.test.CountryHelpValueMediatorTest", new String[] {file.getPath()}));
		assertEquals("Opened connection to SAP.\nClosed connection to SAP.\n01 Autos\nFound 1 values.\n",
			run("com.ibm.wps.wpai.mediator.sap.medimpl.test.TestHelpValueMediator", new String[] {file.getPath()}));
	}
}
