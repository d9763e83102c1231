/*
 * Runs the discovery mains against search functions over fixed tables and compares what each
 * prints. registerSearch builds handlers that keep the table rows matching the caller's import
 * patterns. run captures the printed lines with timings and line ends normalized. Each test
 * registers its searches and writes a connection file before it calls the mains.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import static org.junit.Assert.assertEquals;

import com.sap.mw.jco.JCO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Properties;

import org.junit.Test;

/**
 * The SAP discovery tools, each run from its main with a connection properties file, list what
 * the in-memory SAP system's search functions find: functions by pattern and by group, groups,
 * a function's validity, business objects and their methods.
 */
public class DiscoveryMainsTest {
	/**
	 * Rows as function name, group and short text.
	 */
	private static final String[][] FUNCTIONS = {{"Z_CUSTOMER_GET", "ZCUST", "Read a customer"},
		{"Z_CUSTOMER_CHANGE", "ZCUST", "Change a customer"}, {"Z_ORDER_GET", "ZORD", "Read an order"}};
	private static final String[][] GROUPS = {{"ZCUST", "Customers"}, {"ZORD", "Orders"}};
	private static final String[][] OBJECTS = {{"BUS2032", "SalesOrder", "Sales order"}, {"BUS1006", "BusinessPartner", "Partner"}};
	/**
	 * Rows as object type, method, ABAPTYPE, ABAP name and text; EDIT is the only M row and has no
	 * ABAP name.
	 */
	private static final String[][] METHODS = {{"BUS2032", "CREATEFROMDAT1", "F", "BAPI_SALESORDER_CREATEFROMDAT1", "Create a sales order"},
		{"BUS2032", "EDIT", "M", "", "Edit in the dialog"}, {"BUS2032", "GETSTATUS", "F", "BAPI_SALESORDER_GETSTATUS", "Order status"},
		{"BUS1006", "GETDETAIL", "F", "BAPI_BUPA_GET", "Partner details"}};

	/**
	 * A search function over rows: each import field is a pattern ("*" ends a prefix) for a column
	 * of the row, or a flag (column -1).
	 */
	private static void registerSearch(String function, final String[] imports, final int[] importColumns, String table,
		final String[] columns, final String[][] rows) {
		// The template gets one import per name in imports, in order, and the result table with
		// columns.
		JCO.FunctionTemplate template = new JCO.FunctionTemplate(function).addTable(table, columns);
		for (int i = 0; i < imports.length; i++) {
			template.addImport(imports[i]);
		}
		final String tableName = table;
		JCO.registerFunction(template, new JCO.FunctionHandler() {
			public void handle(JCO.Function function) {
				JCO.Table result = function.getTableParameterList().getTable(tableName);
				for (int r = 0; r < rows.length; r++) {
					boolean matches = true;
					// Matching stops at the first import mapped to -1, so imports after a flag are
					// never checked.
					for (int i = 0; i < imports.length && importColumns[i] >= 0; i++) {
						String pattern = function.getImportParameterList().getString(imports[i]);
						String value = rows[r][importColumns[i]];
						// An empty pattern matches any value, a trailing * matches by prefix and
						// anything else must be equal: Z_CUSTOMER* keeps both Z_CUSTOMER rows, and
						// Z_ORDER_GET fails.
						matches &= pattern.length() == 0 || (pattern.endsWith("*")
							? value.startsWith(pattern.substring(0, pattern.length() - 1)) : value.equals(pattern));
					}
					if (matches) {
						result.appendRow();
						// Columns are filled by position, so each row needs at least
						// columns.length values.
						for (int c = 0; c < columns.length; c++) {
							result.setValue(rows[r][c], columns[c]);
						}
					}
				}
			}
		});
	}

	/**
	 * Invokes the class's static main with System.out captured and restored in finally. It then
	 * turns Time = n into Time = t and the platform line separator into \n.
	 */
	private static String run(Class main, String[] args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			Method method = main.getMethod("main", new Class[] {String[].class});
			method.invoke(null, new Object[] {args});
		} finally {
			System.setOut(out);
		}
		return bytes.toString().replaceAll("Time = \\d+", "Time = t").replace(System.getProperty("line.separator"), "\n");
	}

	/**
	 * Writes the connection settings to a temporary properties file deleted on exit and returns
	 * its path.
	 */
	private static String connection() throws Exception {
		Properties props = new Properties();
		props.setProperty("hostName", "sap-test");
		props.setProperty("systemNumber", "00");
		props.setProperty("clientNumber", "100");
		props.setProperty("language", "EN");
		props.setProperty("user", "SAPUSER");
		props.setProperty("password", "secret");
		File file = File.createTempFile("sap", ".properties");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		props.store(out, null);
		out.close();
		return file.getPath();
	}

	@Test
	public void functionMainsListFunctionsAndGroups() throws Exception {
		registerSearch("RFC_FUNCTION_SEARCH", new String[] {"FUNCNAME", "GROUPNAME"}, new int[] {0, 1}, "FUNCTIONS",
			new String[] {"FUNCNAME", "GROUPNAME", "STEXT"}, FUNCTIONS);
		registerSearch("RFC_GROUP_SEARCH", new String[] {"GROUPNAME"}, new int[] {0}, "GROUPS",
			new String[] {"GROUPNAME", "STEXT"}, GROUPS);
		String props = connection();

		assertEquals("Z_CUSTOMER_GET, ZCUST, Read a customer\nZ_CUSTOMER_CHANGE, ZCUST, Change a customer\nFound = 2 in Time = t\n",
			run(FindFunctions.class, new String[] {props, "'Z_CUSTOMER*'"}));
		// The group pattern ZORD keeps only Z_ORDER_GET.
		assertEquals("Z_ORDER_GET, ZORD, Read an order\nFound = 1 in Time = t\n",
			run(GetFunctionsInGroup.class, new String[] {props, "ZORD"}));
		// Z* matches both groups by prefix.
		assertEquals("ZCUST, Customers\nZORD, Orders\nFound = 2 in Time = t\n", run(FindGroups.class, new String[] {props, "Z*"}));
		assertEquals("Valid = true in Time = t\nValid = false in Time = t\n",
			run(IsValidFunction.class, new String[] {props, "RFC_GROUP_SEARCH"}));
	}

	@Test
	public void businessObjectMainsListObjectsAndTheirFunctionMethods() throws Exception {
		// OBJTYPE is matched against column 0 and TEXTPATTERN against the short text in column 2.
		registerSearch("SWO_QUERY_OBJTYPES", new String[] {"OBJTYPE", "TEXTPATTERN"}, new int[] {0, 2}, "OBJTYPES",
			new String[] {"OBJTYPE", "OBJNAME", "SHORTTEXT"}, OBJECTS);
		// TEXT is a flag (-1), so only OBJTYPE filters methods.
		registerSearch("SWO_QUERY_METHODS", new String[] {"OBJTYPE", "TEXT"}, new int[] {0, -1}, "INFO",
			new String[] {"OBJTYPE", "METHOD", "ABAPTYPE", "ABAPNAME", "SHORTTEXT"}, METHODS);
		String props = connection();

		assertEquals("BUS2032, SalesOrder, Sales order\nFound = 1 in Time = t\n", run(FindBusObjects.class, new String[] {props, "'BUS20*'"}));
		// EDIT, the M method without an ABAP name, is left out of the expected listing.
		assertEquals("CREATEFROMDAT1, BAPI_SALESORDER_CREATEFROMDAT1, Create a sales order\n"
			+ "GETSTATUS, BAPI_SALESORDER_GETSTATUS, Order status\nFound = 2 in Time = t\n",
			run(GetMethodsInBusObject.class, new String[] {props, "BUS2032"}));
	}
}
