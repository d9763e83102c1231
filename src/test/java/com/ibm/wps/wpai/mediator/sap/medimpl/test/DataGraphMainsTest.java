package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import static org.junit.Assert.assertTrue;

import com.sap.mw.jco.JCO;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * The SAP data graph mains, run from their main with a connection properties file: the execute
 * function main finds a function on the system by its search function, reads its interface and
 * dictionary info, calls it with its parameter and saves the result graph through
 * DataGraphHelper.
 */
public class DataGraphMainsTest {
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
		JCO.registerFunction(new JCO.FunctionTemplate("DDIF_FIELDINFO_GET").addImport("TABNAME").addImport("FIELDNAME")
			.addTable("DFIES_TAB", new String[] {"TABNAME", "FIELDNAME", "DOMNAME", "ROLLNAME", "CHECKTABLE", "VALEXI", "LFIELDNAME", "FIELDTEXT"}),
			new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
				}
			});
		File dir = Files.createTempDirectory("sap-dg").toFile();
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

		File output = new File(dir, "output.xmi");
		ExecuteFunctionMediatorTest.main(new String[] {connection.getPath(), new File(dir, "schema.xmi").getPath(), output.getPath()});
		String saved = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.contains("REMOTE_CALL=\"R\""));
		assertTrue(saved, saved.contains("PARAMCLASS=\"T\" PARAMETER=\"PARAMS\" TABNAME=\"RFC_FUNINT\""));
	}
}
