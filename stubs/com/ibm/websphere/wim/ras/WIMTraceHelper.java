/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.ras.WIMTraceHelper):
 * a data object's text for the trace. */
package com.ibm.websphere.wim.ras;

import commonj.sdo.DataObject;

public class WIMTraceHelper {
    public static String printDataGraph(DataObject dataObject) {
        return String.valueOf(dataObject);
    }

    public static String printDataObject(DataObject dataObject) {
        return String.valueOf(dataObject);
    }
}
