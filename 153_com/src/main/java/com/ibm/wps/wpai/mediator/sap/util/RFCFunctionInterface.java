package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This is a utility to programmatically calling the SAP RFM RFC_GET_FUNCTION_INTERFACE
 * it also has a main method to allow a developer to test the call using
 * this class form the command line.
 *
 */
public class RFCFunctionInterface {
    private static String RFM_NAME = "RFC_GET_FUNCTION_INTERFACE";
    private String funcName;
    // key is String param name: value is a ParamInfo object
    private Map paramMap = null;

    private RFCFunctionInterface() {
        super();
    }

    public String getFunctionName() {
        return funcName;
    }

    public Map getParameters() {
        return paramMap;
    }

    public static RFCFunctionInterface getInstance(SAPConn connection,
            String funcName) throws MediatorException {

        JCO.Function func = SAPUtil.createFunction(connection, RFM_NAME);
        JCO.Table results = null;

        try {
            // set up the inputs
            JCO.ParameterList inputs = func.getImportParameterList();
            // FUNCNAME is the only input set.
            inputs.setValue(funcName, "FUNCNAME");

            // go get the function definitions
            connection.getClient().execute(func);

            // get the results out
            JCO.ParameterList tables = func.getTableParameterList();
            results = tables.getTable("PARAMS");
            int len = results.getNumRows();

            RFCFunctionInterface rfi = new RFCFunctionInterface();
            rfi.funcName = funcName;
            if (rfi.paramMap == null)
                rfi.paramMap = new HashMap();
            else
                rfi.paramMap.clear();

            // Entries are keyed by PARAMETER. If two rows share a name, the later row replaces the
            // earlier one.
            for (int i = 0; i < len; i++) {
                ParamInfo pi = new ParamInfo();
                results.setRow(i);
                pi.paramType = rfi
                        .getParamType(results.getString("PARAMCLASS"));
                pi.paramName = results.getString("PARAMETER");
                pi.tabName = results.getString("TABNAME");
                pi.fieldName = rfi.getFieldName(results.getString("FIELDNAME"));
                pi.exId = results.getString("EXID"); // exception only
                pi.optional = rfi.getOptional(results.getString("OPTIONAL")); // import
                                                                              // only

                rfi.paramMap.put(pi.paramName, pi);
            }

            return rfi;

        } catch (Exception ex) {
            throw new MediatorException("Failed to retrieve functions.", ex);
        }
    }

    /**
     * Only "I", "E" and "T" are mapped. Any other code stores a null paramType.
     */
    private ParamType getParamType(String inString) {
        if (inString.equals("I"))
            return ParamType.IMPORT_LITERAL;
        else if (inString.equals("E"))
            return ParamType.EXPORT_LITERAL;
        else if (inString.equals("T"))
            return ParamType.TABLE_LITERAL;
        else
            return null;
    }

    /*
     * Looks at the input string and if it is an 'X' or a single blank then
     * it returns true, otherwise it will return false.
     */
    private boolean getOptional(String optional) {
        // A null value, an empty string or any value other than "X" or one blank gives false.
        if (optional == null)
            return false;
        else if (optional.equals("X") || optional.equals(" "))
            return true;
        else
            return false;
    }

    /*
     * Processes the field name. If the name is null or contains only
     * whitespace, null is returned; otherwise the name is returned unchanged.
     */
    private String getFieldName(String inString) {
        if (inString == null || inString.trim().equals(""))
            return null;
        return inString;
    }

    /**
     * Arguments are a connection name and a function name. Parameters print in HashMap order, not
     * row order.
     */
    public static void main(String[] args) throws Exception {
        String connName = args[0];
        String funcName = args[1];

        SAPConn conn = SAPUtil.getConnection(connName);
        RFCFunctionInterface rfi = RFCFunctionInterface.getInstance(conn,
                funcName);
        Map m = rfi.getParameters();
        Set keys = m.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            ParamInfo pi = (ParamInfo) m.get(key);
            System.out
                    .println(pi.paramType + ", " + pi.paramName + ", "
                            + pi.tabName + ", " + pi.fieldName + ", " + pi.exId
                            + ", " + pi.optional);
        }
    }

    /**
     * Holds one row of PARAMS. The fields are set only by getInstance.
     */
    public static class ParamInfo {
        private ParamType paramType;

        private String paramName;

        private String tabName;

        private String fieldName;

        private String exId; // for exception only

        private boolean optional; // for import only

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

    }

}
