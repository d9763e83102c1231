/*
 * Calls the SAP function module named in RFM_NAME to fetch details of a table's fields, or of one
 * field, and keeps them keyed by field name. getInstance is the only way to get an instance. It
 * sets the import parameters, runs the call on the connection's client, then copies each row of
 * the DFIES_TAB result table into a FieldInfo. main runs the same lookup from the command line and
 * prints every field with the elapsed time.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This is a utility to programmatically calling the SAP RFM that will
 * give details about a given field
 *
 */
public class DDIFFieldInfo {
    private static String RFM_NAME = "DDIF_FIELDINFO_GET";

    private String tabName;

    private String fieldName;

    // key is String field name: value is a FieldInfo for this field name
    private Map fields = null;

    private DDIFFieldInfo() {
        super();
    }

    public String getTabName() {
        return tabName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Map getFields() {
        return fields;
    }

    /**
     * Once the function has been created, any exception from setting inputs, executing or reading
     * rows is wrapped in a MediatorException with the original as its cause.
     */
    public static DDIFFieldInfo getInstance(SAPConn connection,
            String tabName, String fieldName)
    throws MediatorException {

        JCO.Function func = SAPUtil.createFunction(connection, RFM_NAME);
        JCO.Table results = null;

        try {
            // set up the inputs
            JCO.ParameterList inputs = func.getImportParameterList();
            inputs.setValue(tabName, "TABNAME");
            // FIELDNAME is left unset when fieldName is null, so the table name is then the only
            // input.
            if (fieldName != null)
                inputs.setValue(fieldName, "FIELDNAME");

            // execute the function
            connection.getClient().execute(func);
            
            // get the results out
            JCO.ParameterList tables = func.getTableParameterList();
            results = tables.getTable("DFIES_TAB");
            int len = results.getNumRows();

            DDIFFieldInfo dfi = new DDIFFieldInfo();
            dfi.tabName = tabName;
            dfi.fieldName = fieldName;
            if (dfi.fields == null)
                dfi.fields = new HashMap();
            else
                dfi.fields.clear();

            for (int i = 0; i < len; i++) {
                FieldInfo fi = new FieldInfo();
                // setRow moves the table's current row, so each getString below reads from row i.
                results.setRow(i);
                fi.tabName = results.getString("TABNAME");
                fi.fieldName = results.getString("FIELDNAME");
                fi.domainName = results.getString("DOMNAME");
                fi.rollName = results.getString("ROLLNAME");
                // A blank or whitespace-only check table is stored as null rather than as spaces.
                fi.checkTable = dfi
                        .getString(results.getString("CHECKTABLE"));
                // Only an upper or lower case X counts as true; blank, null or any other value
                // gives false.
                fi.fixedValue = dfi.getBoolean(results.getString("VALEXI"));
                fi.longFieldName = results.getString("LFIELDNAME");
                fi.fieldText = results.getString("FIELDTEXT");
                // Entries are keyed by the FIELDNAME returned in the row, so a repeated name keeps
                // only its last row.
                dfi.fields.put(fi.fieldName, fi);
            }

            return dfi;

        } catch (Exception ex) {
            throw new MediatorException("Failed to retrieve field info.", ex);
        }
    }

    /**
     * Returns null for null, empty or all-whitespace input, otherwise the string unchanged; for
     * example "   " gives null, while a value with surrounding spaces keeps them.
     */
    private String getString(String inString) {
        if (inString == null || inString.trim().equals(""))
            return null;
        return inString;
    }

    private boolean getBoolean(String in) {
        if ("X".equals(in) || "x".equals(in))
            return true;
        return false;
    }

    public static void main(String[] args) throws Exception {
        String connName = args[0];
        String tabName = args[1];
        String fieldName = null;

        // The field name is read only when exactly three arguments are given; any other count
        // leaves it null.
        if(args.length == 3) {
            fieldName = args[2];
        }

        SAPConn conn = SAPUtil.getConnection(connName);
        long start = System.currentTimeMillis();
        DDIFFieldInfo dfi = DDIFFieldInfo.getInstance(conn, tabName, fieldName);
        Map m = dfi.getFields();
        // The elapsed time covers the remote call and the row copying, not the printing below.
        long end = System.currentTimeMillis();
        int count = 0;
        Set keys = m.keySet();
        Iterator it = keys.iterator();
        // The map is a HashMap, so the fields print in no set order.
        while(it.hasNext()) {
            String key = (String)it.next();
            FieldInfo fi = (FieldInfo)m.get(key);
            System.out.println(fi.tabName + ", " + fi.fieldName + ", " + fi.domainName + ", " + fi.rollName + ", " + fi.checkTable + ", " + fi.isFixedValue() + ", " + fi.longFieldName + ", " + fi.fieldText);
            count++;
        }
        System.out.println("Got info for " + count + " fields in time = " + (end-start));
    }

    /**
     * Holds one result row; its fields are set only by getInstance in the enclosing class and are
     * read through the getters.
     */
    public static class FieldInfo {
        private String tabName;

        private String fieldName;

        private String domainName;

        private String rollName;

        private String checkTable;

        private boolean fixedValue;

        private String longFieldName;

        private String fieldText;

        public String getTabName() {
            return tabName;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getDomainName() {
            return domainName;
        }

        public String getRollName() {
            return rollName;
        }

        public String getCheckTable() {
            return checkTable;
        }

        public boolean isFixedValue() {
            return fixedValue;
        }

        public String getLongFieldName() {
            return longFieldName;
        }

        public String getFieldText() {
            return fieldText;
        }

    }

}
