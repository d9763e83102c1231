/*
 * Reads the field layout of one structure from SAP through RFC_GET_STRUCTURE_DEFINITION and keeps
 * each FIELDS row as a FieldInfo in a list, in the order SAP returned them. getInstance builds and
 * fills the object, and the field-name helper maps blank names to null. main prints the fields and
 * the time taken for one structure named on the command line.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

/**
 * RFCStructureDefinition.java
 *
 * Class to interrogate SAP to get details on fields of a structure.
 *
 */

public class RFCStructureDefinition {

    /**
     * One FIELDS row, filled only by getInstance.
     */
    public static class FieldInfo {
        public String getTabName() {
            return tabName;
        }
        public String getFieldName() {
            return fieldName;
        }
        public String getExId() {
            return exId;
        }
        private String tabName;
        private String fieldName;
        private String exId;
    }

    public String getTabName() {
        return tabName;
    }
    /**
     * Unlike the map-based lookups, this list keeps every row, including repeats, in row order.
     */
    public List getFields()  {
        return fields;
    }


    /**
     * Sends tabName as TABNAME and reads the FIELDS table. Any exception while reading rows is
     * wrapped in a MediatorException.
     */
    public static RFCStructureDefinition getInstance(SAPConn conn, 
            String tabName) throws MediatorException 
    {
        JCO.Function function = SAPUtil.createFunction(conn,
                RFM_NAME);

        RFCStructureDefinition sd = null;
        try {
            JCO.ParameterList imports = function.getImportParameterList();
            imports.setValue(tabName, "TABNAME");

            conn.getClient().execute(function);

            JCO.Table table = function.getTableParameterList().getTable("FIELDS");
            int rowCnt = table.getNumRows();
            sd = new RFCStructureDefinition();
            sd.tabName = tabName;
            if (sd.fields == null) {
                sd.fields = new ArrayList();
            } else {
                sd.fields.clear();
            }

            // setRow selects row i before its columns are read.
            for (int i = 0; i < rowCnt; i++) {
                FieldInfo item = new FieldInfo();
                table.setRow(i);
                item.tabName = table.getString("TABNAME");
                item.fieldName = sd.getFieldName(table.getString("FIELDNAME"));
                item.exId = table.getString("EXID");
                sd.fields.add(item);
            }
            return sd;
        } catch (Exception e) {
            throw new MediatorException("Failed to retrieve functions.", e);
        }
    }

    /**
     * Null or whitespace-only names become null; other names are returned untrimmed.
     */
    private String getFieldName(String o) {
        if ((o == null) || o.trim().equals("")) {
            return null;
        }
        return o;
    }

    /**
     * Arguments are a properties file path and a structure name; the time printed covers only
     * getInstance and getFields.
     */
    public static void main(String [] args) throws Exception {

        String propsFile = args[0];
        String tabName = args[1];
        SAPConn conn = SAPUtil.getConnection(propsFile);
        long before = System.currentTimeMillis();
        RFCStructureDefinition sd = getInstance(conn, tabName);
        List pList = sd.getFields();
        long after = System.currentTimeMillis();
        for (int i = 0; i < pList.size(); i++) {
            FieldInfo fi = (FieldInfo)pList.get(i);
            System.out.println(fi.tabName + ", " 
                               + fi.fieldName + ", "
                               + fi.exId);

        }
        System.out.println("Got info for " + pList.size() + 
                           " fields in time = " + 
                           (after - before));
    }


    private RFCStructureDefinition() {
    }
 

    private List fields = null;
    private String tabName;
    /**
     * Remote function module called by getInstance.
     */
    private static String RFM_NAME = "RFC_GET_STRUCTURE_DEFINITION";
}
