/*
 * Fetches, for one business object type, the mapping between method and parameter names and their
 * ABAP names by calling the remote function SWO_TYPE_INFO_GET. getInstance runs the call and folds
 * the returned ABAP_NAMES rows into one MethodInfo per method. The lookup methods then answer by
 * method name from that map. An instance only comes from getInstance, so its method map is filled
 * before any lookup. main is a command-line driver that prints the result and the timing.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SWOTypeInfo {
	
	public static class MethodInfo {
		private String name;
		private String abapName;
		/**
		 * Keyed by ABAP name, valued by parameter name.
		 */
		private Map abapParamMap = new HashMap();
		
		public String getMethodName() {
			return name;
		}
		
		public String getAbapName() {
			return abapName;
		}
		
		public Map getAbapParamMap() {
			return abapParamMap;
		}
	}
	private String objType;
	private Map methods = null;
	
	private static String RFM_NAME = "SWO_TYPE_INFO_GET";
	
	private SWOTypeInfo() {
	}
	
	public String getObjectType() {
		return objType;
	}
	
	
	/**
	 * Get parameter name for the given abap parameter name of the specified method name.
	 * @param method
	 * @param paramAbapName
	 */
	public String getParamName(String method, String paramAbapName) {
		MethodInfo mi = (MethodInfo)methods.get(method);
		if (mi != null) {
			// Returns null for an unknown method as well as for an unknown ABAP name.
			return (String)mi.abapParamMap.get(paramAbapName);
		}
		
		return null;
	}
	
	/**
	 * Gets the method infos keyed by method name.
	 */
	public Map getMethods() {
		return methods;
	}
	
	
	/**
	 * Get ABAP name and paramaters for the specified method name.
	 * 
	 * @param methodName
	 * @return Map of ABAP name and parameter name. This Map.Entry's key is abap name 
	 * and the value is parameter name.
	 */
	public Map getAbapParamMap(String methodName) {
		MethodInfo mi = (MethodInfo)methods.get(methodName);
		if (mi != null) {
			return mi.getAbapParamMap();
		}
		return null;
	}
	
	/**
	 * Get abap name for the given method name.
	 * @param methodName
	 */
	public String getAbapName(String methodName) {
		MethodInfo mi = (MethodInfo)methods.get(methodName);
		if (mi != null) {
			return mi.getAbapName();
		}
		return null;
	}
	
	public static SWOTypeInfo getInstance(SAPConn conn, String objType) throws MediatorException {
		JCO.Function function = SAPUtil.createFunction(conn, RFM_NAME);
		
		SWOTypeInfo ti = null;
		
		try {
			JCO.ParameterList imports = function.getImportParameterList();
			// The object type goes into import parameter OBJTYPE; the reply is read from table
			// parameter ABAP_NAMES.
			imports.setValue(objType, "OBJTYPE");
			conn.getClient().execute(function);
			JCO.Table table = function.getTableParameterList().getTable("ABAP_NAMES");
			int rowCnt = table.getNumRows();
			ti = new SWOTypeInfo();
			ti.objType = objType;
			
			if (ti.methods == null) {
				ti.methods = new HashMap();
			} else {
				ti.methods.clear();
			}
			
			for (int i = 0; i < rowCnt; i++) {
				table.setRow(i);
				String methodName = table.getString("METHOD");
				// A blank PARAMETER becomes null and marks a row that carries the method's own
				// ABAP name.
				String paramName = ti.getString(table.getString("PARAMETER"));
				String abapName = table.getString("ABAPNAME");

				MethodInfo mi = (MethodInfo)ti.methods.get(methodName);
				if (mi == null) {
					mi = new MethodInfo();
					ti.methods.put(methodName, mi);
					mi.name = methodName;
				}
				// For example rows (M1, "", F1) and (M1, P1, A1) give method M1 with ABAP name F1
				// and a parameter map {A1=P1}; a later row for the same key overwrites the earlier
				// one.
				if (paramName == null) {
					mi.abapName = abapName;
				} else {
					mi.abapParamMap.put(abapName, paramName);
				}
			}
			
			return ti;
		} catch (Exception e) {
			throw new MediatorException("Failed to retrieve type info.",e);
		}
	}
	
	private String getString(String o) {
		// Whitespace-only text counts as empty; non-empty text is returned untrimmed.
		if ((o == null)||(o.trim().equals(""))) {
			return null;
		}
		return o;
	}
	
	public static void main(String args[]) throws Exception {
		// Expects a properties file path and an object type as the two arguments.
		String propsFile = args[0];
		String objType = args[1];
		SAPConn conn = SAPUtil.getConnection(propsFile);
		long before = System.currentTimeMillis();
		SWOTypeInfo ti = getInstance(conn, objType);
		Map methods = ti.getMethods();
		// The timing covers only the remote call and the map building, not the connection set-up.
		long after = System.currentTimeMillis();
		Iterator keys = methods.keySet().iterator();
		int count = 0;
		while (keys.hasNext()) {
			String methodName = (String)keys.next();
			MethodInfo mi = (MethodInfo)methods.get(methodName);
			System.out.println(methodName + ", null, " + mi.abapName);
			Iterator k = mi.abapParamMap.keySet().iterator();
			// count adds one per method plus one per parameter mapping.
			count++;
			while (k.hasNext()) {
				String abapName = (String)k.next();
				String paramName = (String)mi.abapParamMap.get(abapName);
				System.out.println(methodName + ", " + paramName + ", " + abapName);
				count++;
			}
		}
		
		System.out.println("Got info for " + count + " entries in time = " + (after - before));
	}
}
