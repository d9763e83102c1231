/*
 * Calls the SAP function module DDIF_FIELDINFO_GET for one table or structure, optionally narrowed
 * to one field, and collects the returned DFIES_TAB rows into FieldInfo objects keyed by field
 * name. getInstance is the only way to build an instance: it fills the name fields and the map,
 * then returns the object. FieldInfo values are set only there and are read through getters. main
 * is a command-line driver that prints the result and the elapsed time.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * DDIFFieldInfo.java
 *
 * Class to interrogate SAP to get details on fields of a structure or
 * table.
 *
 */

public class DDIFFieldInfo {

    /**
     * Holds one DFIES_TAB row; the fields are written only by getInstance in the enclosing class.
     */
    public static class FieldInfo {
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
        /**
         * Null when SAP returned a blank check table, because getInstance passes it through
         * getString.
         */
        public String getCheckTable() {
            return checkTable;
        }
        /**
         * True only when the VALEXI column was X or x.
         */
        public boolean isFixedValue() {
            return fixedValue;
        }
        public String getLongFieldName() {
            return longFieldName;
        }
        public String getFieldText() {
            return fieldText;
        }
        private String tabName;
        private String fieldName;
        private String domainName;
        private String rollName;
        private String checkTable;
        private boolean fixedValue;
        private String longFieldName;
        private String fieldText;
    }

    public String getTabName() {
        return tabName;
    }
    public String getFieldName() {
        return fieldName;
    }
    /**
     * Keys are field names from the FIELDNAME column; if a name repeats, the later row replaces
     * the earlier one.
     */
    public Map getFields()  {
        return fields;
    }


    /**
     * tabName is always sent as TABNAME, and FIELDNAME is sent only when fieldName is non-null.
     * Any exception while setting values, executing or reading rows is wrapped in a
     * MediatorException.
     */
    public static DDIFFieldInfo getInstance(SAPConn conn, String tabName,
                                            String fieldName)
        throws MediatorException {

        JCO.Function function = SAPUtil.createFunction(conn,
                RFM_NAME);

        DDIFFieldInfo  fi = null;
        try {
            JCO.ParameterList imports = function.getImportParameterList();
            imports.setValue(tabName, "TABNAME");
            if (fieldName != null) {
                imports.setValue(fieldName, "FIELDNAME");
            }
            
            conn.getClient().execute(function);

            JCO.Table table =
                function.getTableParameterList().getTable("DFIES_TAB");
            int rowCnt = table.getNumRows();
            fi = new DDIFFieldInfo();
            fi.tabName = tabName;
            fi.fieldName = fieldName;
            if (fi.fields == null) {
                fi.fields = new HashMap();
            } else {
                fi.fields.clear();
            }

            // setRow moves the table cursor, so it must come before the getString calls that read
            // row i.
            for (int i = 0; i < rowCnt; i++) {
                FieldInfo item = new FieldInfo();
                table.setRow(i);
                item.tabName = table.getString("TABNAME");
                item.fieldName = table.getString("FIELDNAME");
                item.domainName = table.getString("DOMNAME");
                item.rollName = table.getString("ROLLNAME");
                item.checkTable = fi.getString(table.getString("CHECKTABLE"));
                item.fixedValue = fi.getBoolean(table.getString("VALEXI"));
                item.longFieldName = table.getString("LFIELDNAME");
                item.fieldText = table.getString("FIELDTEXT");
                fi.fields.put(item.fieldName, item);
            }
            return fi;
        } catch (Exception e) {
            throw new MediatorException("Failed to retrieve field info.", e);
        }
    }

    /**
     * Maps null or whitespace-only text to null; for example, a value of three spaces becomes
     * null, while any other value is returned unchanged, untrimmed.
     */
    private String getString(String o) {
        if ((o == null) || o.trim().equals("")) {
            return null;
        }
        return o;
    }
 
    /**
     * Only X or x count as true, and every other value, including null, is false.
     */
    private boolean getBoolean(String o) {
        if ("X".equals(o) || "x".equals(o)) {
                return true;
        }
        return false;
    }
 
         
    /**
     * Expects a properties file path and a table name, plus an optional field name that is used
     * only when exactly three arguments are given. The timing covers the remote call and the map
     * build; HashMap iteration gives no particular print order.
     */
    public static void main(String [] args) throws Exception {

        String propsFile = args[0];
        String tabName = args[1];
        String fieldName = null;
        if (args.length == 3) {
            fieldName = args[2];
        }
        SAPConn conn = SAPUtil.getConnection(propsFile);
        long before = System.currentTimeMillis();
        DDIFFieldInfo fi = getInstance(conn, tabName, fieldName);
        Map fields = fi.getFields();
        long after = System.currentTimeMillis();
        Iterator iter = fields.keySet().iterator();
        int count = 0;
        while (iter.hasNext()) {
            String fn = (String)iter.next();
            FieldInfo f = (FieldInfo)fields.get(fn);
            System.out.println(f.tabName + ", " 
                               + f.fieldName + ", "
                               + f.domainName + ", "
                               + f.rollName + ", " 
                               + f.checkTable  + ", "
                               + f.isFixedValue() + ", " 
                               + f.longFieldName + ", " 
                               + f.fieldText);
            count++;
        }

        System.out.println("Got info for " + count + 
                           " fields in time = " + 
                           (after - before));
    }


    private DDIFFieldInfo() {
    }
 

    /**
     * Null until getInstance replaces it with a new HashMap.
     */
    private Map fields = null;
    private String tabName;
    private String fieldName;
    /**
     * Name of the remote function module this class calls.
     */
    private static String RFM_NAME = "DDIF_FIELDINFO_GET";
}
