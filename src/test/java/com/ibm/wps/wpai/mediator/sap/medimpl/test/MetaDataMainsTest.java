/*
 * Runs two metadata mains against in-memory JCO functions. The function metadata helper reads
 * Z_CUSTOMER_GET's interface and dictionary info and saves it as XMI, which the test loads back
 * with EMF and checks field by field. The mapping helper's printed field path is captured from
 * System.out. The handlers must be registered before the mains run.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;

import com.sap.mw.jco.JCO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.Test;

/**
 * The SAP metadata tools, run from their mains: FunctionMetaDataHelperTest saves the metadata of a
 * function of the in-memory SAP system (its parameters, as the function's interface and the data
 * dictionary give them) and MappingMetaDataHelperTest prints the path of a structure's field.
 */
public class MetaDataMainsTest {
	/**
	 * Stores props in a new temporary file with the given suffix, deleted when the JVM exits, and
	 * returns it.
	 */
	private static File file(String suffix, Properties props) throws Exception {
		File file = File.createTempFile("sap", suffix);
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		props.store(out, null);
		out.close();
		return file;
	}

	/**
	 * Appends one row, setting columns[i] to values[i]; values needs at least as many entries as
	 * columns.
	 */
	private static void table(JCO.Function function, String table, String[] columns, String[] values) {
		JCO.Table rows = function.getTableParameterList().getTable(table);
		rows.appendRow();
		for (int i = 0; i < columns.length; i++) {
			rows.setValue(values[i], columns[i]);
		}
	}

	@Test
	public void metaDataMainsDescribeAFunctionAndAFieldPath() throws Exception {
		// Only the template is registered; the expected metadata comes from the interface and
		// dictionary handlers below.
		JCO.registerFunction(new JCO.FunctionTemplate("Z_CUSTOMER_GET").addImport("CUST_ID")
			.addExportStructure("ADDRESS", new String[] {"CITY", "COUNTRY"}), null);
		final String[] params = {"PARAMCLASS", "PARAMETER", "TABNAME", "FIELDNAME", "EXID", "OPTIONAL"};
		JCO.registerFunction(new JCO.FunctionTemplate("RFC_GET_FUNCTION_INTERFACE").addImport("FUNCNAME")
			.addTable("PARAMS", params), new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					// CUST_ID is typed by KNA1-KUNNR; ADDRESS is a structure export of type
					// ADDRESS with EXID u and no field name.
					table(function, "PARAMS", params, new String[] {"I", "CUST_ID", "KNA1", "KUNNR", "C", ""});
					table(function, "PARAMS", params, new String[] {"E", "ADDRESS", "ADDRESS", "", "u", ""});
				}
			});
		final String[] dfies = {"TABNAME", "FIELDNAME", "DOMNAME", "ROLLNAME", "CHECKTABLE", "VALEXI", "LFIELDNAME", "FIELDTEXT"};
		JCO.registerFunction(new JCO.FunctionTemplate("DDIF_FIELDINFO_GET").addImport("TABNAME").addImport("FIELDNAME")
			.addTable("DFIES_TAB", dfies), new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					// ADDRESS lookups answer the structure's two fields, COUNTRY with check table
					// T005; any other table answers the single KUNNR row.
					if ("ADDRESS".equals(function.getImportParameterList().getString("TABNAME"))) {
						table(function, "DFIES_TAB", dfies, new String[] {"ADDRESS", "CITY", "TEXT40", "CITY", "", "", "CITY", "City"});
						table(function, "DFIES_TAB", dfies, new String[] {"ADDRESS", "COUNTRY", "LAND1", "LAND1", "T005", "", "COUNTRY", "Country"});
					} else {
						table(function, "DFIES_TAB", dfies, new String[] {"KNA1", "KUNNR", "KUNNR", "KUNNR", "", "", "KUNNR", "Customer"});
					}
				}
			});
		Properties connection = new Properties();
		connection.setProperty("hostName", "sap-test");
		connection.setProperty("systemNumber", "00");
		connection.setProperty("clientNumber", "100");
		connection.setProperty("user", "SAPUSER");
		connection.setProperty("password", "secret");
		Properties function = new Properties();
		function.setProperty("functionName", "Z_CUSTOMER_GET");
		File saved = File.createTempFile("sap", ".xmi");
		saved.deleteOnExit();

		// Arguments are the connection file, a file naming the function and the output XMI path.
		FunctionMetaDataHelperTest.main(new String[] {file(".properties", connection).getPath(),
			file(".properties", function).getPath(), saved.getPath()});
		Resource resource = new XMIResourceImpl(URI.createFileURI(saved.getPath()));
		resource.load(null);
		// The first root object of the saved XMI must be the function metadata.
		FunctionMetaData fmd = (FunctionMetaData) resource.getContents().get(0);
		assertEquals("Z_CUSTOMER_GET", fmd.getFunctionName());
		ParamMetaData custId = fmd.getImportParam("CUST_ID");
		assertEquals("KUNNR", ((SimpleFieldMetaData) custId.getFieldMetaData()).getFieldName());
		StructMetaData address = (StructMetaData) ((ParamMetaData) fmd.getExportParams().get(0)).getFieldMetaData();
		SimpleFieldMetaData country = (SimpleFieldMetaData) address.getFieldsMap().get("COUNTRY");
		assertEquals("T005", country.getCheckTable());
		// COUNTRY, whose dictionary row has check table T005, must carry a hint built from
		// function, parameter and field; CITY, with an empty check table, must not be a help
		// value.
		assertEquals("GetHelpValues_Z_CUSTOMER_GET_ADDRESS_COUNTRY", country.getHelpValueCommandHint());
		assertEquals(false, ((SimpleFieldMetaData) address.getFieldsMap().get("CITY")).isHelpValue());

		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			// Runs with no arguments and no handlers of its own; its trimmed output must be
			// exactly one field path.
			MappingMetaDataHelperTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("ORDER_HEADER_IN/DOC_NUMBER", bytes.toString().trim());
	}
}
