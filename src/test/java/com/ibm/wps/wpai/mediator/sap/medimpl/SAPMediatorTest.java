/*
 * Tests the SAP execute-function mediator and the discovery agent against JCO function handlers
 * registered in memory. The mediator helper builds function metadata with one simple field per
 * import or export parameter and wraps it in command and mediator metadata. It then creates the
 * mediator with fixed connection properties. Each call fills the parameter object and runs
 * getDataObject. The names map acts as the customer table that the read and change handlers share.
 * The discovery test registers RFC_FUNCTION_SEARCH over a three-row catalog and checks what
 * findFunctions returns for a wildcard pattern.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import com.sap.mw.jco.JCO;

import commonj.sdo.DataObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

/**
 * The SAP execute-function mediator, through its own connection factory (the SAP connector over
 * the JCo stand-in), calls a function that reads a customer record and a BAPI that changes it; a
 * BAPI's error return becomes the mediator's fault. The discovery agent finds functions through
 * the system's function search.
 */
public class SAPMediatorTest {
	/**
	 * Maps customer ID to name; JUnit 4 creates a new instance for each test method, so the map
	 * starts empty in every test.
	 */
	private final Map names = new HashMap();

	/**
	 * The field and the parameter both use the given name as their internal and external name, and
	 * the field has SAP type 0.
	 */
	private static ParamMetaData param(String name, ParamType type) {
		SimpleFieldMetaData field = SapFactory.eINSTANCE.createSimpleFieldMetaData();
		field.setFieldName(name);
		field.setExternalName(name);
		field.setSAPType(0);
		field.setActive(true);
		ParamMetaData param = SapFactory.eINSTANCE.createParamMetaData();
		param.setName(name);
		param.setExternalName(name);
		param.setParamType(type);
		param.setActive(true);
		param.setFieldMetaData(field);
		return param;
	}

	private static CommandMediator mediator(String function, boolean bapi, String[] imports, String[] exports) throws Exception {
		FunctionMetaData fmd = SapFactory.eINSTANCE.createFunctionMetaData();
		fmd.setFunctionName(function);
		fmd.setBapi(bapi);
		for (int i = 0; i < imports.length; i++) {
			fmd.getImportParams().add(param(imports[i], ParamType.IMPORT_LITERAL));
		}
		for (int i = 0; i < exports.length; i++) {
			fmd.getExportParams().add(param(exports[i], ParamType.EXPORT_LITERAL));
		}
		SAPCommandMetaData command = SapFactory.eINSTANCE.createSAPCommandMetaData();
		command.setMainFunctionMetaData(fmd);
		SAPMediatorMetaData md = SapFactory.eINSTANCE.createSAPMediatorMetaData();
		md.setName(function);
		md.setNamespace("http://test/" + function);
		md.setAction(Action.EXECUTE_FUNCTION_LITERAL);
		md.setSAPCommandMetaData(command);
		Properties connection = new Properties();
		connection.setProperty("hostName", "sap-test");
		connection.setProperty("systemNumber", "00");
		connection.setProperty("clientNumber", "100");
		connection.setProperty("user", "SAPUSER");
		connection.setProperty("password", "secret");
		return SAPMediatorFactory.INSTANCE.createMediator(md, connection);
	}

	@Test
	public void executeFunctionMediatorRetrievesAndUpdatesARecord() throws Exception {
		// C1 is the only customer that exists, so any other ID leads down the error branch of the
		// change handler.
		names.put("C1", "Ann");
		JCO.registerFunction(new JCO.FunctionTemplate("Z_CUSTOMER_GET").addImport("CUST_ID").addExport("NAME"),
			new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					// An unknown CUST_ID gives null from the map, which is then set as NAME.
					function.getExportParameterList().setValue(
						names.get(function.getImportParameterList().getString("CUST_ID")), "NAME");
				}
			});
		JCO.registerFunction(new JCO.FunctionTemplate("Z_CUSTOMER_CHANGE").addImport("CUST_ID").addImport("NAME")
			.addExportStructure("RETURN", new String[] {"TYPE", "MESSAGE"}), new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					String id = function.getImportParameterList().getString("CUST_ID");
					JCO.Structure ret = function.getExportParameterList().getStructure("RETURN");
					// For a known ID the handler stores the new name and returns TYPE "S";
					// otherwise it returns TYPE "E" with a message naming the ID.
					if (names.containsKey(id)) {
						names.put(id, function.getImportParameterList().getString("NAME"));
						ret.setValue("S", "TYPE");
					} else {
						ret.setValue("E", "TYPE");
						ret.setValue("Customer " + id + " does not exist", "MESSAGE");
					}
				}
			});

		CommandMediator get = mediator("Z_CUSTOMER_GET", false, new String[] {"CUST_ID"}, new String[] {"NAME"});
		DataObject params = get.getParamDataObject();
		params.setString("CUST_ID", "C1");
		// The export parameter NAME is read straight off the returned data object.
		assertEquals("Ann", get.getDataObject(params).getString("NAME"));

		// The function is flagged as a BAPI and declares no export parameters, so the result is
		// not read; only the side effect on names is checked.
		CommandMediator change = mediator("Z_CUSTOMER_CHANGE", true, new String[] {"CUST_ID", "NAME"}, new String[0]);
		params = change.getParamDataObject();
		params.setString("CUST_ID", "C1");
		params.setString("NAME", "Bob");
		change.getDataObject(params);
		assertEquals("Bob", names.get("C1"));

		// Reuses the same parameter object with an unknown ID, which makes the handler return TYPE
		// "E".
		params.setString("CUST_ID", "C9");
		try {
			change.getDataObject(params);
			fail("a BAPI error return is a fault");
		} catch (MediatorException e) {
			// The RETURN message text arrives as the first entry of the fault object's
			// bapiErrorMessages list.
			assertEquals("Customer C9 does not exist", e.getFaultObject().getList("bapiErrorMessages").get(0));
		}
	}

	@Test
	public void discoveryAgentFindsFunctions() throws Exception {
		final String[][] catalog = {{"Z_CUSTOMER_GET", "ZCUST", "Read a customer"},
			{"Z_CUSTOMER_CHANGE", "ZCUST", "Change a customer"}, {"Z_ORDER_GET", "ZORD", "Read an order"}};
		JCO.registerFunction(new JCO.FunctionTemplate("RFC_FUNCTION_SEARCH").addImport("FUNCNAME").addImport("GROUPNAME")
			.addTable("FUNCTIONS", new String[] {"FUNCNAME", "GROUPNAME", "STEXT"}), new JCO.FunctionHandler() {
				public void handle(JCO.Function function) {
					// Removing every "*" turns "Z_CUSTOMER*" into the prefix "Z_CUSTOMER", which
					// matches the first two catalog rows but not Z_ORDER_GET.
					String pattern = function.getImportParameterList().getString("FUNCNAME").replace("*", "");
					JCO.Table functions = function.getTableParameterList().getTable("FUNCTIONS");
					for (int i = 0; i < catalog.length; i++) {
						if (catalog[i][0].startsWith(pattern)) {
							// A new row is appended before its values are set, so each match fills
							// its own row.
							functions.appendRow();
							functions.setValue(catalog[i][0], "FUNCNAME");
							functions.setValue(catalog[i][1], "GROUPNAME");
							functions.setValue(catalog[i][2], "STEXT");
						}
					}
				}
			});
		// The agent is created from the same host, system number, client and user as the
		// mediators, plus the language "EN" and "0".
		List found = SAPDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent("sap-test", "00", "100", "EN", "0", "SAPUSER", "secret")
			.findFunctions("Z_CUSTOMER*");
		assertEquals(2, found.size());
		// The second match sits at index 1, in the order the handler appended the rows, with its
		// description taken from STEXT.
		assertEquals("Z_CUSTOMER_CHANGE", ((SAPFunctionInfo) found.get(1)).getFunctionName());
		assertEquals("Change a customer", ((SAPFunctionInfo) found.get(1)).getDescription());
	}
}
