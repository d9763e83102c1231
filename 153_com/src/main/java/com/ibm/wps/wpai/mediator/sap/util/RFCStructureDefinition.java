/*
 * Calls the SAP function module named in RFM_NAME to read the field layout of one table and keeps
 * the returned rows as FieldInfo objects in result order. getInstance sets TABNAME, executes the
 * call on the connection's client and copies each row of the FIELDS table. main runs the same
 * lookup from the command line and prints every field with the elapsed time.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a utility to programatically calling the SAP RFM RFC_GET_STRUCTURE_DEFINITION
 *
 */
public class RFCStructureDefinition {
    private static String RFM_NAME = "RFC_GET_STRUCTURE_DEFINITION";

    private String tabName;

    // element FieldInfo
    private List fields = null;

    private RFCStructureDefinition() {
        super();
    }

    public String getTabName() {
        return tabName;
    }

    public List getFields() {
        return fields;
    }

    /**
     * Once the function has been created, any exception from setting the input, executing or
     * reading rows is wrapped in a MediatorException with the original as its cause.
     */
    public static RFCStructureDefinition getInstance(SAPConn connection,
            String tabName)
    throws MediatorException {

        JCO.Function func = SAPUtil.createFunction(connection, RFM_NAME);
        JCO.Table results = null;

        try {
            // set up the inputs
            JCO.ParameterList inputs = func.getImportParameterList();
            inputs.setValue(tabName, "TABNAME");

            // go get the structure definition
            connection.getClient().execute(func);

            // get the results out
            JCO.ParameterList tables = func.getTableParameterList();
            results = tables.getTable("FIELDS");
            int len = results.getNumRows();

            RFCStructureDefinition rsd = new RFCStructureDefinition();
            rsd.tabName = tabName;

            if (rsd.fields == null)
                rsd.fields = new ArrayList();
            else
                rsd.fields.clear();

            // Rows are appended in the order returned, with no check for repeated names, so every
            // row gets its own entry.
            for (int i = 0; i < len; i++) {
                FieldInfo fi = new FieldInfo();
                // setRow has to come first, because getString reads from the table's current row.
                results.setRow(i);
                fi.tabName = results.getString("TABNAME");
                // A blank field name becomes null, while EXID is stored as returned.
                fi.fieldName = rsd.getFieldName(results.getString("FIELDNAME"));
                fi.exId = results.getString("EXID");
                rsd.fields.add(fi);
            }

            return rsd;

        } catch (Exception ex) {
            throw new MediatorException("Failed to retrieve functions.", ex);
        }
    }

    /*
     * Processes the field name. If the name is null or contains only
     * whitespace, null is returned; otherwise the name is returned unchanged.
     */
    private String getFieldName(String inString) {
        // For example, null, "" and "   " all give null, while a name with surrounding spaces is
        // returned with the spaces kept.
        if (inString == null || inString.trim().equals(""))
            return null;
        return inString;
    }

    public static void main(String[] args) throws Exception {
        String connName = args[0];
        String tabName = args[1];

        SAPConn conn = SAPUtil.getConnection(connName);
        long start = System.currentTimeMillis();
        RFCStructureDefinition rsd = RFCStructureDefinition.getInstance(conn,
                tabName);
        List l = rsd.getFields();
        // The timing covers the remote call and the row copying, not the printing.
        long end = System.currentTimeMillis();

        for(int i = 0; i < l.size(); i++) {
            // process each FieldInfo object
            FieldInfo fi = (FieldInfo)l.get(i);
            System.out.println(fi.tabName + ", " + fi.fieldName + ", " + fi.exId);
        }
        System.out.println("Got info for " + l.size() + " fields in time = " + (end-start));
    }

    /**
     * Holds one result row; its fields are set only by the enclosing getInstance and are read
     * through the getters.
     */
    public static class FieldInfo {
        private String tabName;

        private String fieldName;

        private String exId;

        public String getTabName() {
            return tabName;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getExId() {
            return exId;
        }

    }

}
