/*
 * Runs the SAP data graph, employee address, read table and metadata mains end to end against JCO
 * functions registered in memory. Each test first registers handlers for the repository,
 * interface, dictionary and BAPI calls its mains make, then writes a connection properties file
 * into a fresh temporary directory. Only then does it run the mains and check the files they save
 * or the calls they log. The handlers must be registered before a main runs, since the helpers
 * here only register functions or write files. registerMethods derives every answer from the
 * METHODS table, so one new row there extends the repository lookups, the interface lookup and the
 * BAPIs together.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.wpai.mediator.sap.impl.ReadTableMetaDataHelperImpl;
import com.sap.mw.jco.JCO;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/**
 * The SAP data graph mains, run from their main with a connection properties file: the execute
 * function main finds a function on the system by its search function, reads its interface and
 * dictionary info, calls it with its parameter and saves the result graph through
 * DataGraphHelper; the business object main (GetDetailedEmpAddressTest) finds the object type and
 * its method's BAPI the same way and saves the addresses the BAPI answers for the employee; the
 * read table main reads a table's columns from the data dictionary, asks RFC_READ_TABLE for the
 * chosen columns of the rows its where clause selects and saves them, and ReadTableMetaDataHelperTest
 * saves a read table command with its where clause (the helper's own main a table's meta data). The employee address mains create and delete an
 * address through the BAPI of ADDRESSEMP's method, with BUS1065's ENQUEUE before and DEQUEUE after
 * it given the same employee number; SAPMediatorMetaDataHelperTest saves that command and
 * SAPSchemaMakerTest makes the schema of the saved command.
 */
public class DataGraphMainsTest {
	/**
	 * Writes the connection settings as sap.properties in dir and returns the file; a second call
	 * with the same dir overwrites it with the same content.
	 */
	private static File connection(File dir) throws Exception {
		Properties props = new Properties();
		props.setProperty("hostName", "sap-test");
		props.setProperty("systemNumber", "00");
		props.setProperty("clientNumber", "100");
		props.setProperty("language", "EN");
		props.setProperty("user", "SAPUSER");
		props.setProperty("password", "secret");
		File connection = new File(dir, "sap.properties");
		FileOutputStream out = new FileOutputStream(connection);
		props.store(out, null);
		out.close();
		return connection;
	}

	/** A search function that answers one row in its table, whatever the pattern. */
	private static void registerRow(String function, String[] imports, String table, final String[] columns, final String[] row) {
		// The imports only shape the function's template; the handler never reads them, so it
		// answers the same row for any pattern.
		JCO.FunctionTemplate template = new JCO.FunctionTemplate(function).addTable(table, columns);
		for (int i = 0; i < imports.length; i++) {
			template.addImport(imports[i]);
		}
		// Copied into a final local so the anonymous handler can capture it under pre-8 Java
		// rules.
		final String tableName = table;
		JCO.registerFunction(template, new JCO.FunctionHandler() {
			public void handle(JCO.Function function) {
				JCO.Table rows = function.getTableParameterList().getTable(tableName);
				// Each call appends exactly one row, setting columns[c] to row[c], so row needs at
				// least as many entries as columns.
				rows.appendRow();
				for (int c = 0; c < columns.length; c++) {
					rows.setValue(row[c], columns[c]);
				}
			}
		});
	}

	@Test
	public void businessObjectMethodMainSavesTheMethodsResult() throws Exception {
		// The repository answers one fixed row per lookup: ADDRESSEMP as the object type,
		// GETDETAILEDLIST as a function method (ABAPTYPE F) naming its BAPI, and the method's
		// EmployeeNumber parameter mapped to the ABAP name EMPLOYEENUMBER.
		registerRow("SWO_QUERY_OBJTYPES", new String[] {"OBJTYPE"}, "OBJTYPES", new String[] {"OBJTYPE", "OBJNAME", "SHORTTEXT"},
			new String[] {"ADDRESSEMP", "EmployeeAddress", "Employee address"});
		registerRow("SWO_QUERY_METHODS", new String[] {"OBJTYPE", "TEXT"}, "INFO",
			new String[] {"OBJTYPE", "METHOD", "ABAPTYPE", "ABAPNAME", "SHORTTEXT"},
			new String[] {"ADDRESSEMP", "GETDETAILEDLIST", "F", "BAPI_ADDREMP_GETDETAILEDLIST", "Addresses of an employee"});
		registerRow("SWO_TYPE_INFO_GET", new String[] {"OBJTYPE"}, "ABAP_NAMES", new String[] {"METHOD", "PARAMETER", "ABAPNAME"},
			new String[] {"GETDETAILEDLIST", "EmployeeNumber", "EMPLOYEENUMBER"});
		// The BAPI echoes its EMPLOYEENUMBER import into a single address row with a fixed city,
		// so the final EMPLOYEENO="1" shows the main passed 1 as the employee number.
		JCO.registerFunction(new JCO.FunctionTemplate("BAPI_ADDREMP_GETDETAILEDLIST").addImport("EMPLOYEENUMBER")
			.addImport("TIMEINTERVALLOW").addImport("TIMEINTERVALHIGH").addExportStructure("RETURN", new String[] {"TYPE", "MESSAGE"})
			.addTable("ADDRESSEMPLOYEE", new String[] {"EMPLOYEENO", "CITY"}), new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					JCO.Table addresses = function.getTableParameterList().getTable("ADDRESSEMPLOYEE");
					addresses.appendRow();
					addresses.setValue(function.getImportParameterList().getString("EMPLOYEENUMBER"), "EMPLOYEENO");
					addresses.setValue("Boston", "CITY");
				}
			});
		final String[][] rows = {{"I", "EMPLOYEENUMBER", ""}, {"I", "TIMEINTERVALLOW", ""}, {"I", "TIMEINTERVALHIGH", ""},
			{"E", "RETURN", "BAPIRETURN"}, {"T", "ADDRESSEMPLOYEE", "BAPIP0006"}};
		// Answers these rows for any FUNCNAME, with FIELDNAME and OPTIONAL left unset and EXID C
		// on every row.
		JCO.registerFunction(new JCO.FunctionTemplate("RFC_GET_FUNCTION_INTERFACE").addImport("FUNCNAME")
			.addTable("PARAMS", new String[] {"PARAMCLASS", "PARAMETER", "TABNAME", "FIELDNAME", "EXID", "OPTIONAL"}), new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					JCO.Table params = function.getTableParameterList().getTable("PARAMS");
					for (int i = 0; i < rows.length; i++) {
						params.appendRow();
						params.setValue(rows[i][0], "PARAMCLASS");
						params.setValue(rows[i][1], "PARAMETER");
						params.setValue(rows[i][2], "TABNAME");
						params.setValue("C", "EXID");
					}
				}
			});
		registerDictionary();
		File dir = Files.createTempDirectory("sap-bo").toFile();
		File output = new File(dir, "output.xmi");
		// Arguments are the connection file, a schema path and the output path.
		GetDetailedEmpAddressTest.main(new String[] {connection(dir).getPath(), new File(dir, "schema.xmi").getPath(), output.getPath()});
		String saved = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
		// The saved XMI is searched as text, so attribute order and quoting must match exactly.
		assertTrue(saved, saved.contains("<ADDRESSEMPLOYEE EMPLOYEENO=\"1\" CITY=\"Boston\"/>"));
	}

	/** Object type, method, the method's BAPI and its import parameters. */
	private static final String[][] METHODS = {
		{"ADDRESSEMP", "CREATE", "BAPI_ADDRESSEMP_CREATE", "EMPLOYEENUMBER", "VALIDITYBEGIN", "VALIDITYEND", "ADDRESSTYPE", "CONAME",
			"STREETANDHOUSENO", "CITY", "STATE", "COUNTRY", "TELEPHONENUMBER"},
		{"ADDRESSEMP", "DELETE", "BAPI_ADDRESSEMP_DELETE", "EMPLOYEENUMBER", "SUBTYPE", "VALIDITYBEGIN", "VALIDITYEND", "RECORDNUMBER"},
		{"BUS1065", "ENQUEUE", "BAPI_EMPLOYEE_ENQUEUE", "NUMBER"}, {"BUS1065", "DEQUEUE", "BAPI_EMPLOYEE_DEQUEUE", "NUMBER"}};

	/** The business object repository of METHODS, each BAPI's interface, and the BAPIs, which log their calls. */
	private static void registerMethods(final List calls) {
		// Each row is a table name followed by its columns, indexed like functions below: 0 object
		// types, 1 methods, 2 parameter ABAP names, 3 function interface.
		final String[][] tables = {{"OBJTYPES", "OBJTYPE", "OBJNAME", "SHORTTEXT"}, {"INFO", "OBJTYPE", "METHOD", "ABAPTYPE", "ABAPNAME", "SHORTTEXT"},
			{"ABAP_NAMES", "METHOD", "PARAMETER", "ABAPNAME"}, {"PARAMS", "PARAMCLASS", "PARAMETER", "TABNAME", "FIELDNAME", "EXID", "OPTIONAL"}};
		String[] functions = {"SWO_QUERY_OBJTYPES", "SWO_QUERY_METHODS", "SWO_TYPE_INFO_GET", "RFC_GET_FUNCTION_INTERFACE"};
		for (int f = 0; f < functions.length; f++) {
			// Drops the table name at index 0, e.g. OBJTYPES leaves OBJTYPE, OBJNAME, SHORTTEXT.
			final String[] columns = Arrays.asList(tables[f]).subList(1, tables[f].length).toArray(new String[0]);
			// Final copy of the index so the handler knows which of the four lookups it serves.
			final int kind = f;
			// The interface lookup is keyed by FUNCNAME and the others by OBJTYPE; the TEXT import
			// is never read.
			JCO.registerFunction(new JCO.FunctionTemplate(functions[f]).addImport(f == 3 ? "FUNCNAME" : "OBJTYPE").addImport("TEXT")
				.addTable(tables[f][0], columns), new JCO.FunctionHandler() {
					public void handle(JCO.Function function) {
						String key = function.getImportParameterList().getString(kind == 3 ? "FUNCNAME" : "OBJTYPE");
						List answer = new ArrayList();
						for (int m = 0; m < METHODS.length; m++) {
							String[] method = METHODS[m];
							// Interface lookups match the key against the BAPI name at index 2,
							// the others against the object type at index 0.
							if (!key.equals(method[kind == 3 ? 2 : 0])) {
								continue;
							}
							// Only the first matching method yields an object type row, so
							// ADDRESSEMP with its two METHODS rows is answered once, as
							// ADDRESSEMP, ADDRESSEMP and an empty text.
							if (kind == 0 && answer.isEmpty()) {
								answer.add(new String[] {method[0], method[0], ""});
							} else if (kind == 1) {
								answer.add(new String[] {method[0], method[1], "F", method[2], ""});
							}
							for (int p = 3; p < method.length && kind >= 2; p++) {
								answer.add(kind == 2 ? new String[] {method[1], method[p], method[p]} : new String[] {"I", method[p], "", "", "C", ""});
							}
						}
						// Entries map to columns by position in collected order; a key matching no
						// METHODS row leaves the table empty.
						JCO.Table rows = function.getTableParameterList().getTable(tables[kind][0]);
						for (int r = 0; r < answer.size(); r++) {
							rows.appendRow();
							for (int c = 0; c < columns.length; c++) {
								rows.setValue(((String[]) answer.get(r))[c], columns[c]);
							}
						}
					}
				});
		}
		// One BAPI per METHODS row, with a RETURN structure export and one import per parameter;
		// its handler only records the call.
		for (int m = 0; m < METHODS.length; m++) {
			JCO.FunctionTemplate bapi = new JCO.FunctionTemplate(METHODS[m][2]).addExportStructure("RETURN", new String[] {"TYPE", "MESSAGE"});
			for (int p = 3; p < METHODS[m].length; p++) {
				bapi.addImport(METHODS[m][p]);
			}
			JCO.registerFunction(bapi, new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					JCO.ParameterList imports = function.getImportParameterList();
					// Reads NUMBER for the BUS1065 lock BAPIs and EMPLOYEENUMBER for the address
					// BAPIs, logging e.g. BAPI_EMPLOYEE_ENQUEUE 1.
					calls.add(function.getName() + " " + imports.getString(imports.hasField("NUMBER") ? "NUMBER" : "EMPLOYEENUMBER"));
				}
			});
		}
		registerDictionary();
	}

	@Test
	public void employeeAddressMainsCallTheBapiBetweenEnqueueAndDequeue() throws Exception {
		// Shared by every BAPI handler, so it holds the calls of both mains in the order they
		// happened.
		List calls = new ArrayList();
		registerMethods(calls);
		File dir = Files.createTempDirectory("sap-address").toFile();
		String connection = connection(dir).getPath();
		File output = new File(dir, "output.xmi");
		CreateEmpAddressTest.main(new String[] {connection, new File(dir, "schema.xmi").getPath(), output.getPath()});
		DeleteEmpAddressTest.main(new String[] {connection, new File(dir, "schema.xmi").getPath(), output.getPath()});
		// Each main must call ENQUEUE before its address BAPI and DEQUEUE after it, all for
		// employee 1; any other order or number fails here.
		assertEquals(Arrays.asList(new String[] {"BAPI_EMPLOYEE_ENQUEUE 1", "BAPI_ADDRESSEMP_CREATE 1", "BAPI_EMPLOYEE_DEQUEUE 1",
			"BAPI_EMPLOYEE_ENQUEUE 1", "BAPI_ADDRESSEMP_DELETE 1", "BAPI_EMPLOYEE_DEQUEUE 1"}), calls);

		SAPMediatorMetaDataHelperTest.main(new String[] {connection, dir.getPath()});
		// Exactly one command file is expected in the sample package folder of dir; the schema
		// maker reads that file.
		File[] saved = new File(dir, "com.ibm.wps.wpai.sap.sample").listFiles();
		assertEquals(1, saved.length);
		SAPSchemaMakerTest.main(new String[] {connection, saved[0].getPath(), new File(dir, "saved.xmi").getPath()});
		String schema = new String(Files.readAllBytes(new File(dir, "saved.xmi").toPath()), StandardCharsets.UTF_8);
		// STREETANDHOUSENO is a CREATE import, so it shows the saved command's parameters reached
		// the schema.
		assertTrue(schema, schema.contains("name=\"STREETANDHOUSENO\""));
	}

	@Test
	public void readTableMainSavesTheSelectedRows() throws Exception {
		final String[] columns = {"VKORG", "FKDAT", "KUNAG", "LLAND", "NETWR", "WAERK"};
		// Dictionary rows as field, key flag, type, length and decimals; rows with a leading MAKT
		// answer only lookups whose where clause names MAKT, the others answer all other lookups.
		final String[][] dictionary = {{"VKORG", "X", "C", "4", "0"}, {"FKDAT", " ", "D", "8", "0"}, {"KUNAG", " ", "C", "10", "0"},
			{"LLAND", " ", "C", "3", "0"}, {"NETWR", " ", "P", "15", "2"}, {"WAERK", " ", "C", "5", "0"},
			{"MAKT", "MATNR", "X", "C", "18", "0"}, {"MAKT", "SPRAS", "X", "C", "1", "0"}, {"MAKT", "MAKTX", " ", "C", "40", "0"}};
		final String[] row = {"1000", "20040301", "C42", "DE", "4200.00", "EUR"};
		// Holds the first OPTIONS text of every RFC_READ_TABLE call, in call order.
		final List options = new ArrayList();
		JCO.registerFunction(new JCO.FunctionTemplate("RFC_READ_TABLE").addImport("QUERY_TABLE").addImport("DELIMITER")
			.addTable("OPTIONS", new String[] {"TEXT"}).addTable("FIELDS", new String[] {"FIELDNAME"}).addTable("DATA", new String[] {"WA"}),
			new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					String delimiter = function.getImportParameterList().getString("DELIMITER");
					JCO.Table condition = function.getTableParameterList().getTable("OPTIONS");
					// Only the first OPTIONS row is read, so a where clause split over several
					// rows is recorded by its first line.
					condition.setRow(0);
					options.add(condition.getString("TEXT"));
					JCO.Table data = function.getTableParameterList().getTable("DATA");
					// DD03L reads are dictionary lookups, and the rows chosen depend on the where
					// clause just recorded.
					if ("DD03L".equals(function.getImportParameterList().getString("QUERY_TABLE"))) {
						for (int i = 0; i < dictionary.length; i++) {
							String[] d = dictionary[i];
							// Skips six-entry rows unless the where clause contains MAKT, and
							// five-entry rows when it does.
							if ((d.length == 6) != ((String) options.get(options.size() - 1)).contains("MAKT")) {
								continue;
							}
							// Keeps the last five entries, dropping the leading MAKT, so both
							// shapes index alike.
							d = Arrays.asList(d).subList(d.length - 5, d.length).toArray(new String[0]);
							data.appendRow();
							// Eight fields joined by the requested delimiter: name, key flag, two
							// blanks, type, a blank, length and decimals; with a | delimiter VKORG
							// gives VKORG|X| | |C| |4|0.
							data.setValue(d[0] + delimiter + d[1] + delimiter + " " + delimiter + " " + delimiter + d[2] + delimiter
								+ " " + delimiter + d[3] + delimiter + d[4], "WA");
						}
						return;
					}
					JCO.Table fields = function.getTableParameterList().getTable("FIELDS");
					StringBuffer wa = new StringBuffer();
					for (int i = 0; i < fields.getNumRows(); i++) {
						fields.setRow(i);
						// Each FIELDS name picks its value from row through its index in columns;
						// FIELDS VKORG, NETWR give 1000, delimiter, 4200.00. A name outside
						// columns gives index -1 and throws.
						wa.append(i == 0 ? "" : delimiter).append(row[Arrays.asList(columns).indexOf(fields.getString("FIELDNAME"))]);
					}
					data.appendRow();
					data.setValue(wa.toString(), "WA");
				}
			});
		File dir = Files.createTempDirectory("sap-rt").toFile();
		File output = new File(dir, "output.xmi");
		ReadTableMediatorTest.main(new String[] {connection(dir).getPath(), output.getPath()});
		String saved = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
		// The first call reads VKDFS's dictionary, the second the data with the main's where
		// clause.
		assertEquals(Arrays.asList(new String[] {"TABNAME = 'VKDFS'", "VKORG = '1000' AND NETWR > '3000.00'"}), options);
		// KUNAG is absent from the expected values, so only the columns the main selected may be
		// saved.
		assertTrue(saved, saved.contains("<values VKORG=\"1000\" FKDAT=\"20040301\" LLAND=\"DE\" NETWR=\"4200.00\" WAERK=\"EUR\"/>"));

		ReadTableMetaDataHelperTest.main(new String[] {connection(dir).getPath(), dir.getPath()});
		saved = new String(Files.readAllBytes(new File(dir, "com.ibm.wps.wpai.sap.rtsample/GET_MAT_DESCR_USING_LANG_KEY_AND_NUMBER").toPath()),
			StandardCharsets.UTF_8);
		// Fields are referenced by position: MATNR is 0 and SPRAS 1, in the order this handler
		// emits MAKT's rows.
		String field = "simpleFieldMetaData=\"//@sAPReadTableMetaData/@structMetaData/@fields.";
		assertTrue(saved, saved.contains("paramAttrName=\"LANG_KEY\" " + field + "1\" operator=\"NUM_EQ\" defaultValue=\"E\""));
		assertTrue(saved, saved.contains("paramAttrName=\"MATERIAL_NUMBER\" " + field + "0\" like=\"true\""));

		File makt = new File(dir, "makt.xmi");
		// The helper's own main takes the connection file, a table name and an output path.
		ReadTableMetaDataHelperImpl.main(new String[] {connection(dir).getPath(), "MAKT", makt.getPath()});
		saved = new String(Files.readAllBytes(makt.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.contains("MATNR") && saved.contains("MAKTX"));
	}

	/**
	 * Every DDIF_FIELDINFO_GET call answers an empty DFIES_TAB, because the handler adds no rows.
	 */
	private static void registerDictionary() {
		JCO.registerFunction(new JCO.FunctionTemplate("DDIF_FIELDINFO_GET").addImport("TABNAME").addImport("FIELDNAME")
			.addTable("DFIES_TAB", new String[] {"TABNAME", "FIELDNAME", "DOMNAME", "ROLLNAME", "CHECKTABLE", "VALEXI", "LFIELDNAME", "FIELDTEXT"}),
			new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
				}
			});
	}

	@Test
	public void executeFunctionMainSavesTheFunctionsResult() throws Exception {
		// Echoes the searched FUNCNAME as the single hit in group SRFC, so any name the main
		// searches for is found.
		JCO.registerFunction(new JCO.FunctionTemplate("RFC_FUNCTION_SEARCH").addImport("FUNCNAME")
			.addTable("FUNCTIONS", new String[] {"FUNCNAME", "GROUPNAME", "STEXT"}), new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					JCO.Table functions = function.getTableParameterList().getTable("FUNCTIONS");
					functions.appendRow();
					functions.setValue(function.getImportParameterList().getString("FUNCNAME"), "FUNCNAME");
					functions.setValue("SRFC", "GROUPNAME");
					functions.setValue("A function's interface", "STEXT");
				}
			});
		// Answers the same interface for any FUNCNAME, describing itself: the FUNCNAME import, the
		// REMOTE_CALL export and the PARAMS table of RFC_FUNINT.
		JCO.registerFunction(new JCO.FunctionTemplate("RFC_GET_FUNCTION_INTERFACE").addImport("FUNCNAME").addExport("REMOTE_CALL")
			.addTable("PARAMS", new String[] {"PARAMCLASS", "PARAMETER", "TABNAME", "FIELDNAME", "EXID", "OPTIONAL"}), new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					String[][] rows = {{"I", "FUNCNAME", ""}, {"E", "REMOTE_CALL", ""}, {"T", "PARAMS", "RFC_FUNINT"}};
					JCO.Table params = function.getTableParameterList().getTable("PARAMS");
					for (int i = 0; i < rows.length; i++) {
						params.appendRow();
						params.setValue(rows[i][0], "PARAMCLASS");
						params.setValue(rows[i][1], "PARAMETER");
						params.setValue(rows[i][2], "TABNAME");
						params.setValue("C", "EXID");
					}
					// This export value is what the first assertion looks for.
					function.getExportParameterList().setValue("R", "REMOTE_CALL");
				}
			});
		registerDictionary();
		File dir = Files.createTempDirectory("sap-dg").toFile();
		File connection = connection(dir);
		File output = new File(dir, "output.xmi");
		ExecuteFunctionMediatorTest.main(new String[] {connection.getPath(), new File(dir, "schema.xmi").getPath(), output.getPath()});
		String saved = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
		// Both the export and the T row must appear, so the saved graph holds the result of
		// calling this interface function.
		assertTrue(saved, saved.contains("REMOTE_CALL=\"R\""));
		assertTrue(saved, saved.contains("PARAMCLASS=\"T\" PARAMETER=\"PARAMS\" TABNAME=\"RFC_FUNINT\""));
	}
}
