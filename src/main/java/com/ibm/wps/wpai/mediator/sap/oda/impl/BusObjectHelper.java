package com.ibm.wps.wpai.mediator.sap.oda.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that run SAP discovery function modules over a SAPConn supplied by the caller.
 * They never open or close the connection. Any failure, including a missing template or table, is
 * rethrown as MediatorException, so a caller never receives a partial list.
 */
public class BusObjectHelper {

	private final static String SEARCH_BO_FUNCTION = "SWO_QUERY_OBJTYPES";
	private final static String GET_METHODS_FUNCTION = "SWO_QUERY_METHODS";

	/**
	 * Returns <code>List</code> of <code>SAPBusObjectInfo</code> objects.
	 * 
	 * @param pattern The variable pattern to search for, masked characters are accepted.
	 * For example: SAPSYS*
	 * @return List A <code>List</code> of <code>SAPBusObjectInfo</code> objects.
	 * @throws MediatorException If an internal error occurs.
	 */
	public static List findBusinessObjectsByType(SAPConn conn, String pattern) 
		throws MediatorException {
	
		ArrayList list = new ArrayList();
	
		try {
			JCO.Repository repository = conn.getRepository();
			JCO.Client client = conn.getClient();

			JCO.FunctionTemplate template = 
				repository.getFunctionTemplate(SEARCH_BO_FUNCTION);
			JCO.Function function = template.getFunction();

			// Only OBJTYPE is set, so the pattern is matched against object type names.
			function.getImportParameterList().setValue(pattern, "OBJTYPE");

			client.execute(function);

			JCO.Table table = function.getTableParameterList().getTable("OBJTYPES");

			int rowCnt = table.getNumRows();

			for (int i = 0; i < rowCnt; i++) {
	
				SAPBusObjectInfo item = new SAPBusObjectInfo();

				// getString reads from the table's current row, so the cursor must be moved before
				// the fields are read.
				table.setRow(i);

				item.setType(table.getString("OBJTYPE"));
				item.setName(table.getString("OBJNAME"));
				item.setDescription(table.getString("SHORTTEXT"));
	
				list.add(item);
		
			}
	
		} catch (Exception e) {
			throw new MediatorException("Failed to retrieve business objects.", e);
		}
	
		return list;
	}
	
	
	/**
	 * Search for business objects by the ABAP description.
	 *
	 *
	 * @param pattern The description to search for, masked characters are accepted.
	 * For example: SAPSYS*  
	 * @return List A <code>List</code> of <code>SAPBusObjectInfo</code> objects.
	 * @throws MediatorException If an internal error occurs.
	 */
	public static List findBusinessObjectsByDescription(SAPConn conn, String pattern ) 
		throws MediatorException {
	
		ArrayList list = new ArrayList();
	
		try {
			JCO.Repository repository = conn.getRepository();
			JCO.Client client = conn.getClient();

			JCO.FunctionTemplate template = 
				repository.getFunctionTemplate(SEARCH_BO_FUNCTION);
			JCO.Function function = template.getFunction();

			// Same function module as the type search, but the pattern now filters on the
			// description through TEXTPATTERN.
			function.getImportParameterList().setValue(pattern, "TEXTPATTERN");

			client.execute(function);

			JCO.Table table = function.getTableParameterList().getTable("OBJTYPES");

			int rowCnt = table.getNumRows();

			for (int i = 0; i < rowCnt; i++) {
	
				SAPBusObjectInfo item = new SAPBusObjectInfo();

				table.setRow(i);

				item.setType(table.getString("OBJTYPE"));
				item.setName(table.getString("OBJNAME"));
				item.setDescription(table.getString("SHORTTEXT"));
	
				list.add(item);
		
			}
	
		} catch (Exception e) {
			throw new MediatorException("Failed to retrieve business objects.", e);
		}
	
		return list;
	}

	/**
	 * Get a list business object methods for a given business object type.
	 *
	 *
	 * @param busObjectType The name of the business object, masked characters are not accepted. 
	 * @return List A <code>List</code> of <code>SAPBusObjectMethodInfo</code> objects.
	 * @throws MediatorException If an internal error occurs.
	 */
	public static List getBusObjectMethods(SAPConn conn, String busObjectType) 
		throws MediatorException {
	
		ArrayList list = new ArrayList();
	
		try {
			JCO.Repository repository = conn.getRepository();
			JCO.Client client = conn.getClient();

			JCO.FunctionTemplate template = 
				repository.getFunctionTemplate(GET_METHODS_FUNCTION);
			JCO.Function function = template.getFunction();

			function.getImportParameterList().setValue(busObjectType, "OBJTYPE");
			// "X" is the ABAP convention for a true flag.
			function.getImportParameterList().setValue("X", "TEXT");

			client.execute(function);

			JCO.Table table = function.getTableParameterList().getTable("INFO");

			int rowCnt = table.getNumRows();
		
			for (int i = 0; i < rowCnt; i++) {
	
				table.setRow(i);
				
				// Only include 'function' types
				if ("F".equals(table.getString("ABAPTYPE"))) {

					SAPBusObjectMethodInfo method = new SAPBusObjectMethodInfo();

					method.setName(table.getString("METHOD"));
					method.setFunction(table.getString("ABAPNAME"));
					method.setDescription(table.getString("SHORTTEXT"));
	
					list.add(method);
				}	
			}
	
		} catch (Exception e) {
			throw new MediatorException("Failed to retrieve business object methods.", e);
		}
	
		return list;
	}


	/**
	 * The type is passed on as a search pattern, so a masked value such as "BUS*" returns
	 * whichever matching row comes first. An empty result gives null.
	 */
	public static SAPBusObjectInfo getBusObjectInfo(SAPConn conn, String objectType)
		throws MediatorException {
		
		SAPBusObjectInfo objectInfo = null;		
		List objects = findBusinessObjectsByType(conn,objectType);
		
		if (objects == null || objects.size() == 0) {
			return null;
			
		} else { 
			return (SAPBusObjectInfo)objects.get(0);
		}
	}
	
	
	/**
	 * Names are compared exactly and case-sensitively. The result is null when the type has no 'F'
	 * methods or none is named methodName, including when methodName is null.
	 */
	public static SAPBusObjectMethodInfo getBusObjectMethodInfo(SAPConn conn, 
		String objectType, String methodName)
		throws MediatorException {
		
		List methods = getBusObjectMethods(conn, objectType);
		
		if (methods == null || methods.size() == 0) {
			return null;
			
		} else { 
			for (int i=0; i<methods.size(); i++) {
				
				SAPBusObjectMethodInfo methodInfo = 
					(SAPBusObjectMethodInfo)methods.get(i);
				
				if (methodInfo.getName().equals(methodName)) {
					return methodInfo;
				}
			}
			
			return null;
		}
	}			
			
}
