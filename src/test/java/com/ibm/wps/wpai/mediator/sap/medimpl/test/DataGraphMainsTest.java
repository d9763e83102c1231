package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * chosen columns of the rows its where clause selects and saves them.
 */
public class DataGraphMainsTest {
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
		JCO.FunctionTemplate template = new JCO.FunctionTemplate(function).addTable(table, columns);
		for (int i = 0; i < imports.length; i++) {
			template.addImport(imports[i]);
		}
		final String tableName = table;
		JCO.registerFunction(template, new JCO.FunctionHandler() {
			public void handle(JCO.Function function) {
				JCO.Table rows = function.getTableParameterList().getTable(tableName);
				rows.appendRow();
				for (int c = 0; c < columns.length; c++) {
					rows.setValue(row[c], columns[c]);
				}
			}
		});
	}

	@Test
	public void businessObjectMethodMainSavesTheMethodsResult() throws Exception {
		registerRow("SWO_QUERY_OBJTYPES", new String[] {"OBJTYPE"}, "OBJTYPES", new String[] {"OBJTYPE", "OBJNAME", "SHORTTEXT"},
			new String[] {"ADDRESSEMP", "EmployeeAddress", "Employee address"});
		registerRow("SWO_QUERY_METHODS", new String[] {"OBJTYPE", "TEXT"}, "INFO",
			new String[] {"OBJTYPE", "METHOD", "ABAPTYPE", "ABAPNAME", "SHORTTEXT"},
			new String[] {"ADDRESSEMP", "GETDETAILEDLIST", "F", "BAPI_ADDREMP_GETDETAILEDLIST", "Addresses of an employee"});
		registerRow("SWO_TYPE_INFO_GET", new String[] {"OBJTYPE"}, "ABAP_NAMES", new String[] {"METHOD", "PARAMETER", "ABAPNAME"},
			new String[] {"GETDETAILEDLIST", "EmployeeNumber", "EMPLOYEENUMBER"});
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
		GetDetailedEmpAddressTest.main(new String[] {connection(dir).getPath(), new File(dir, "schema.xmi").getPath(), output.getPath()});
		String saved = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.contains("<ADDRESSEMPLOYEE EMPLOYEENO=\"1\" CITY=\"Boston\"/>"));
	}

	@Test
	public void readTableMainSavesTheSelectedRows() throws Exception {
		final String[] columns = {"VKORG", "FKDAT", "KUNAG", "LLAND", "NETWR", "WAERK"};
		final String[][] dictionary = {{"VKORG", "X", "C", "4", "0"}, {"FKDAT", " ", "D", "8", "0"}, {"KUNAG", " ", "C", "10", "0"},
			{"LLAND", " ", "C", "3", "0"}, {"NETWR", " ", "P", "15", "2"}, {"WAERK", " ", "C", "5", "0"}};
		final String[] row = {"1000", "20040301", "C42", "DE", "4200.00", "EUR"};
		final List options = new ArrayList();
		JCO.registerFunction(new JCO.FunctionTemplate("RFC_READ_TABLE").addImport("QUERY_TABLE").addImport("DELIMITER")
			.addTable("OPTIONS", new String[] {"TEXT"}).addTable("FIELDS", new String[] {"FIELDNAME"}).addTable("DATA", new String[] {"WA"}),
			new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					String delimiter = function.getImportParameterList().getString("DELIMITER");
					JCO.Table condition = function.getTableParameterList().getTable("OPTIONS");
					condition.setRow(0);
					options.add(condition.getString("TEXT"));
					JCO.Table data = function.getTableParameterList().getTable("DATA");
					if ("DD03L".equals(function.getImportParameterList().getString("QUERY_TABLE"))) {
						for (int i = 0; i < dictionary.length; i++) {
							data.appendRow();
							String[] d = dictionary[i];
							data.setValue(d[0] + delimiter + d[1] + delimiter + " " + delimiter + " " + delimiter + d[2] + delimiter
								+ " " + delimiter + d[3] + delimiter + d[4], "WA");
						}
						return;
					}
					JCO.Table fields = function.getTableParameterList().getTable("FIELDS");
					StringBuffer wa = new StringBuffer();
					for (int i = 0; i < fields.getNumRows(); i++) {
						fields.setRow(i);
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
		assertEquals(Arrays.asList(new String[] {"TABNAME = 'VKDFS'", "VKORG = '1000' AND NETWR > '3000.00'"}), options);
		assertTrue(saved, saved.contains("<values VKORG=\"1000\" FKDAT=\"20040301\" LLAND=\"DE\" NETWR=\"4200.00\" WAERK=\"EUR\"/>"));
	}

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
					function.getExportParameterList().setValue("R", "REMOTE_CALL");
				}
			});
		registerDictionary();
		File dir = Files.createTempDirectory("sap-dg").toFile();
		File connection = connection(dir);
		File output = new File(dir, "output.xmi");
		ExecuteFunctionMediatorTest.main(new String[] {connection.getPath(), new File(dir, "schema.xmi").getPath(), output.getPath()});
		String saved = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.contains("REMOTE_CALL=\"R\""));
		assertTrue(saved, saved.contains("PARAMCLASS=\"T\" PARAMETER=\"PARAMS\" TABNAME=\"RFC_FUNINT\""));
	}
}
