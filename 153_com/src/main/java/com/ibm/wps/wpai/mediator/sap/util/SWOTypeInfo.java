/*
 * Fetches business object type metadata from SAP by running the function module SWO_TYPE_INFO_GET
 * for one object type. Each row of its ABAP_NAMES table is folded into a MethodInfo per method
 * name. A row with a blank parameter sets the method's ABAP name, and any other row maps an ABAP
 * parameter name to its logical parameter name. Instances are created only by getInstance, which
 * fills the method map, and the lookup methods return null for an unknown method name. main dumps
 * the result for a properties file and an object type given on the command line.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class retrieves Object type information from the SAP system.
 * It maintains a structure of information that can be used to 
 * map between parameter ABAP names to IBM ABAP names.
 * <p>
 * In RFM call these fields are retrieved:
 * <ul>
 * <li>names of the method to invoke
 * <li>for each method:
 *	<li>name of function module to invoke for this method
 *	<li>key field list (input, importing)
 *		<li>ABAP name of field
 *		<li>ibm abap name of field
 *</ul>
 */

public class SWOTypeInfo {
	/**
	 * Metadata for one method: its ABAP name and a map from ABAP parameter names to logical
	 * parameter names.
	 */
	public static class MethodInfo {
		private String name;
        private String abapName;
        /**
         * Keys are ABAPNAME column values and values are PARAMETER column values from the result
         * table.
         */
        private Map abapParamMap;
        
        public MethodInfo() {
            abapParamMap = new HashMap();
        }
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
    private static String RFM_NAME = "SWO_TYPE_INFO_GET";
    private String objType;
	/**
	 * method name to its MethodInfo.
	 */
    private Map methods;
    
    /**
     * Leaves the method map null; getInstance assigns it before returning the object.
     */
    private SWOTypeInfo() {
        methods = null;
    }
    
    public String getObjectType() {
        return objType;
    }
    
    /**
     * Map direction matters: the argument is the ABAP name and the result is the logical parameter
     * name, or null if either the method or the name is unknown.
     */
    public String getParamName(String methodName, String abapName) {
        MethodInfo info = (MethodInfo)methods.get(methodName);
        if(info!=null) {
            return (String)info.abapParamMap.get(abapName);
        }
        else {
            return null;
        }
    }
    public Map getMethods() {
        return methods;
    }
    public Map getAbapParamMap(String methodName) {
        MethodInfo info = (MethodInfo)methods.get(methodName);
        if(info!=null) {
            return info.getAbapParamMap();
        }
        else {
            return null;
        }
    }
    public String getAbapName(String methodName) {
        MethodInfo info = (MethodInfo)methods.get(methodName);
        if(info!=null) {
            return info.getAbapName();
        }
        else {
            return null;
        }
    }
	/**
	 * gets a type info object given an SAP type (BUS...) name.
	 */
	public static SWOTypeInfo getInstance(SAPConn conn, String objectType) 
    throws MediatorException {
        // Created outside the try, so a MediatorException from createFunction propagates as is
        // rather than being rewrapped below.
        JCO.Function function = SAPUtil.createFunction(conn, RFM_NAME);
        JCO.Client client = null;
        try {
            
            JCO.ParameterList inputParams = function.getImportParameterList();
            // The object type is the only import parameter set before execution.
            inputParams.setValue(objectType,"OBJTYPE");
            
            client = conn.getClient();
            client.execute(function);
            
            JCO.ParameterList tableParams = function.getTableParameterList();
            JCO.Table table = tableParams.getTable("ABAP_NAMES");
            
            // Zero rows yields an object whose method map is empty.
            int numRows = table.getNumRows();

            SWOTypeInfo info = new SWOTypeInfo();
            info.objType = objectType;
            
            if(info.methods==null) {
                info.methods = new HashMap();
            } else {
                info.methods.clear();
            }
            
            // Example: rows (M1, blank, F1) and (M1, "Key", KEYFLD) give M1 the ABAP name F1 and
            // the mapping KEYFLD to "Key". A later blank row for M1 replaces its ABAP name, and a
            // repeated ABAPNAME overwrites the earlier mapping.
            for(int i=0; i<numRows; i++) {
                // getString reads the current row, so the row must be selected first.
                table.setRow(i);
                String methodName = table.getString("METHOD");
                // blank parameter names are treated as absent
                String paramName = info.getString(table.getString("PARAMETER"));
                String abapName = table.getString("ABAPNAME");
                MethodInfo minfo = (MethodInfo)info.methods.get(methodName);
                if(minfo == null) {
                    minfo = new MethodInfo();
                    info.methods.put(methodName,minfo);
                    minfo.name = methodName;
                }
                if(paramName==null) {
                    minfo.abapName = abapName;
                }
                else {
                    minfo.abapParamMap.put(abapName,paramName);
                }
            }
            return info;
            
		} catch (Exception e) {
			// Failures while executing or reading results all surface as one MediatorException
			// with the cause attached.
			throw new MediatorException("Failed to retrieve type info.", e);
		} 
    }
    /**
     * Maps null, empty and all-whitespace values to null; other values are returned untrimmed.
     */
    private String getString(String value) {
        if(value!=null && !value.trim().equals("")) {
            return value;
        }
        else {
            return null;
        }
    }
    /**
     * Expects a connection properties file path in args[0] and an object type in args[1]; only the
     * getInstance call is timed.
     */
    public static void main(String args[]) throws Exception {
        String filename = args[0];
        String type = args[1];
        SAPConn conn = SAPUtil.getConnection(filename);
        long start = System.currentTimeMillis();
        SWOTypeInfo info = SWOTypeInfo.getInstance(conn, type);
        long end =System.currentTimeMillis();
        Map map = info.getMethods();
        Iterator keyIter = map.keySet().iterator();
        int total = 0;
        while(keyIter.hasNext()) {
            String key = (String)keyIter.next();
            MethodInfo minfo = (MethodInfo)map.get(key);
            // Prints a null parameter column for the method's own ABAP name; the total counts one
            // per method plus one per parameter mapping.
            System.out.println(key + ", " + "null, " + minfo.abapName);
            Iterator paramIter = minfo.abapParamMap.keySet().iterator();
            total++;
            while(paramIter.hasNext()) {
                String param = (String)paramIter.next();
                String paramLogicalName = (String)minfo.abapParamMap.get(param);
                System.out.println(key + ", " + paramLogicalName + ", " + param);
                total++;
            }
            
        }
        System.out.println("Got info for " + total + " entries in time = " + (end-start));
    }
}
