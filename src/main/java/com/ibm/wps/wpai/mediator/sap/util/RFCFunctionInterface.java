/*
 * Asks SAP for the parameter list of a named function module through RFC_GET_FUNCTION_INTERFACE
 * and stores each returned PARAMS row as a ParamInfo keyed by parameter name. getInstance builds
 * and fills the object, and the private helpers turn raw column text into a ParamType, a nullable
 * field name and an optional flag. main prints the parameters of one function given on the command
 * line.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * RFCFunctionInterface.java
 *
 * Class to interrogate SAP to get details on function parameters.
 *
 */

public class RFCFunctionInterface {

    /**
     * One PARAMS row; values are set only by getInstance in the enclosing class.
     */
    public static class ParamInfo {
        public ParamType getParamType() {
            return paramType;
        }
        public String getParamName() {
            return paramName;
        }
        public String getTabName() {
            return tabName;
        }
        public String getFieldName() {
            return fieldName;
        }
        public String getExId() {
            return exId;
        }
        public boolean isOptional() {
            return optional;
        }
        private ParamType paramType;
        private String paramName;
        private String tabName;
        private String fieldName;
        private String exId;
        private boolean optional;
    }

    public String getFunctionName() {
        return funcName;
    }
    /**
     * Keys are parameter names; a repeated name keeps only its last row.
     */
    public Map getParameters()  {
        return paramMap;
    }


    /**
     * Sends funcName as FUNCNAME and reads the PARAMS table after execution. Any exception while
     * reading rows, including one from a null PARAMCLASS, is wrapped in a MediatorException.
     */
    public static RFCFunctionInterface getInstance(SAPConn conn, 
            String funcName) throws MediatorException 
    {

        JCO.Function function = SAPUtil.createFunction(conn,                
                RFM_NAME);

        RFCFunctionInterface fi = null;
        try {
            JCO.ParameterList imports = function.getImportParameterList();
            imports.setValue(funcName, "FUNCNAME");

            conn.getClient().execute(function);

            JCO.Table table = function.getTableParameterList().getTable("PARAMS");
            int rowCnt = table.getNumRows();
            fi = new RFCFunctionInterface();
            fi.funcName = funcName;
            if (fi.paramMap == null) {
                fi.paramMap = new HashMap();
            } else {
                fi.paramMap.clear();
            }

            // setRow must precede the reads, since getString reads from the current row.
            for (int i = 0; i < rowCnt; i++) {
                ParamInfo item = new ParamInfo();
                table.setRow(i);
                item.paramType = fi.getParamType(table.getString("PARAMCLASS"));
                item.paramName = table.getString("PARAMETER");
                item.tabName = table.getString("TABNAME");
                item.fieldName = fi.getFieldName(table.getString("FIELDNAME"));
                item.exId = table.getString("EXID");
                item.optional = fi.getOptional(table.getString("OPTIONAL"));
                fi.paramMap.put(item.paramName, item);
            }
            return fi;
        } catch (Exception e) {
            throw new MediatorException("Failed to retrieve functions.", e);
        }
    }

    /**
     * I, E and T map to import, export and table; any other class code yields a null type, and a
     * null code throws.
     */
    private ParamType getParamType(String pc) {
        if (pc.equals("I")) {
            return ParamType.IMPORT_LITERAL;
        }
        if (pc.equals("E")) {
            return ParamType.EXPORT_LITERAL;
        }
        if (pc.equals("T")) {
            return ParamType.TABLE_LITERAL;
        }
        return null;
    }

    /**
     * Null gives false; X or a single space gives true, and anything else gives false.
     */
    private boolean getOptional(String o) {
        if (o == null) {
            return false;
        }
        if (o.equals("X") || o.equals(" ")) {
            return true;
        }
        return false;
    }

    /**
     * Blank or null field names become null, so callers test for null instead of for empty text.
     */
    private String getFieldName(String o) {
        if ((o == null) || o.trim().equals("")) {
            return null;
        }
        return o;
    }


    /**
     * Takes a properties file path and a function name; the output order follows HashMap
     * iteration.
     */
    public static void main(String [] args) throws Exception {

        String propsFile = args[0];
        String funcName = args[1];
        SAPConn conn = SAPUtil.getConnection(propsFile);
        RFCFunctionInterface fi = getInstance(conn, funcName);
        Map params = fi.getParameters();
        Iterator keys = params.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String)keys.next();
            ParamInfo pi = (ParamInfo)params.get(key);
            System.out.println(pi.paramType + ", " 
                               + pi.paramName + ", "
                               + pi.tabName + ", "
                               + pi.fieldName + ", " 
                               + pi.exId  + ", "
                               + pi.optional);
        }
    }


    private RFCFunctionInterface() {
    }
 

    private Map paramMap = null;
    private String funcName;
    /**
     * Remote function module called by getInstance.
     */
    private static String RFM_NAME = "RFC_GET_FUNCTION_INTERFACE";
}
