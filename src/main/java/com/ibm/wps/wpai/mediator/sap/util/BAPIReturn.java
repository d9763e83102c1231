package com.ibm.wps.wpai.mediator.sap.util;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper to read the messages of the <code>RETURN</code> parameter of
 * a BAPI.
 */

public class BAPIReturn {

    /**
     * If there is a return parameter in the SAP function this method
     * returns a <code>List</code> of <code>String</code>.
     *
     * @return a <code>List</code> of <code>String</code> that represents
     *         the <code>MESSAGE</code> attribute for the <code>RETURN</code>
     *         parameter existing in the SAP function.
     */
    public static List getReturnMessages(JCO.Function function) 
    {
        // The RETURN export structure is checked first. When it exists, a RETURN table parameter
        // is never read.
        JCO.ParameterList exports = function.getExportParameterList();
        if ((exports != null) && exports.hasField("RETURN")) {
            JCO.Structure struct = exports.getStructure("RETURN");
            return fromStructure(struct);
        }
     
        JCO.ParameterList tables = function.getTableParameterList();
        if ((tables != null) && tables.hasField("RETURN")) {
            JCO.Table table = tables.getTable("RETURN");
            return fromTable(table);
        }
        // Null both when there is no RETURN parameter and when every entry is a success, so use
        // hasReturnParam to tell these apart.
        return null;
    }

    /**
     * Returns <code>true</code> is there is a return parameter in the 
     * SAP function.
     *
     * @return <code>true</code> is there is a return parameter in the 
     *         SAP function.
     */
    public static boolean hasReturnParam(JCO.Function function)
    {
        // Same lookup order as getReturnMessages, without reading any values.
        JCO.ParameterList exports = function.getExportParameterList();
        if ((exports != null) && exports.hasField("RETURN")) {
            return true;
        }
     
        JCO.ParameterList tables = function.getTableParameterList();
        if ((tables != null) && tables.hasField("RETURN")) {
            return true;
        }
        return false;
    }

    // process return struct
    private static List fromStructure(JCO.Structure struct) {
        // an empty type or "S" means success, which yields null
        String type = struct.getString("TYPE");
        // A blank TYPE or "S" is success. Any other type is treated as a message to report.
        if (type.equals("") || type.equals("S")) {
            // OK (success)
            return null;
        } else {
            // Get the message
            String msg = struct.getString("MESSAGE");

            // Messages only at the error case
            if (msg != null) {
                // return the message
                List msgList = new ArrayList(1);
                msgList.add(msg);
                return msgList;
            }
        }

        // Also reached when an error entry has a null MESSAGE.
        return null;
    }

    private static List fromTable(JCO.Table table)  {
        // Created lazily, so the result is null, never an empty list, when no row carries an error
        // message.
        List msgList = null;
        int rowCnt = table.getNumRows();
        for (int i = 0; i < rowCnt; i++) {
            // setRow moves the table cursor, and getString reads from the current row.
            table.setRow(i);
            String type = table.getString("TYPE");
            if (type.equals("") || type.equals("S")) {
                // OK (success)
                continue;
            } else {
                // Get the message
                String msg = table.getString("MESSAGE");

                // Messages only at the error case
                if (msg != null) {                    
                    if (msgList == null) {
                        msgList = new ArrayList();
                    }
                    msgList.add(msg);
                }
            }
        }//  for
        return msgList;
    }

}
