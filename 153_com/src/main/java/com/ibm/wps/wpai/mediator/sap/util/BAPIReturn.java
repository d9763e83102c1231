package com.ibm.wps.wpai.mediator.sap.util;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility that will look for the standard RETURN parameter that BAPI RFM's
 * use to return messages that occurred within the RFM.
 */
public class BAPIReturn {

    /**
     * This looks for a RETURN parameter in an SAP function that follows the
     * standard conventions for BAPI functions and it returns all of the
     * messages that were within that parameter.
     * 
     * @param function
     *            the function that may contain the RETURN parameter
     * @return the list of Strings that represent the MESSAGE that occurred
     *         inside of the RFM. This will return null if the RETURN parameter
     *         is not defined or if no messages occurred.
     */
    public static List getReturnMessages(JCO.Function function) {
        // The export structure is checked first. If both lists have RETURN, only the export
        // structure is read.
        JCO.ParameterList export = function.getExportParameterList();
        if (export != null && export.hasField("RETURN"))
            return fromStructure(export.getStructure("RETURN"));

        JCO.ParameterList tables = function.getTableParameterList();
        if (tables != null && tables.hasField("RETURN"))
            return fromTable(tables.getTable("RETURN"));

        return null;
    }
    
    /**
     * Uses the same lookup as getReturnMessages. It returns true even when RETURN holds no
     * messages.
     */
    public static boolean hasReturnParam(JCO.Function function) {
        JCO.ParameterList export = function.getExportParameterList();
        if (export != null && export.hasField("RETURN"))
            return true;

        JCO.ParameterList tables = function.getTableParameterList();
        if (tables != null && tables.hasField("RETURN"))
            return true;

        return false;
    }

    // ----------------------------------------------------------

    /**
     * A utility to process the RETURN parameter if it is a structure.
     * 
     * @param struct
     *            the RETURN parameter as a structure
     * @return the list of Strings of messages that occurred inside of the calls
     *         or null if there were no messages
     */
    private static List fromStructure(JCO.Structure struct) {
        // A blank or "S" type counts as no message, and MESSAGE is not read.
        String type = struct.getString("TYPE");

        // check to see if there is not a message type
        if (type.equals("") || type.equals("S"))
            return null;

        String error = struct.getString("MESSAGE");

        if (error != null) {
            List errors = new ArrayList(1);
            errors.add(error);
            return errors;
        }

        // there is not an error
        return null;
    }

    /**
     * A utility to process the RETURN parameter if it is a table.
     * 
     * @param table
     *            the RETURN parameter as a table
     * @return the list of Strings of messages that occurred inside of the calls
     *         or null if there were no messages
     */
    private static List fromTable(JCO.Table table) {
        // Stays null until the first row with a message. An empty table, or one with only blank
        // and "S" types, returns null rather than an empty list.
        List messages = null;
        int len = table.getNumRows();

        for (int i = 0; i < len; i++) {
            // getString reads from the current row, so the row must be set before each read.
            table.setRow(i);
            String type = table.getString("TYPE");

            // Check to see if there is a message type for this row
            if (!(type.equals("") || type.equals("S"))) {
                String out = table.getString("MESSAGE");

                if (out != null) {
                    if (messages == null)
                        messages = new ArrayList();
                    messages.add(out);
                }
            }
        }

        // null if no messages were found
        return messages;
    }

}
