/* Stand-in for the application server's virtual member manager SPI (com.ibm.wsspi.wim.GenericHelper):
 * reads the controls of a request's Root data object. */
package com.ibm.wsspi.wim;

import com.ibm.websphere.wim.exception.WIMApplicationException;

import commonj.sdo.DataObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericHelper {
    /** The request's controls by their type name. */
    public static Map<String, DataObject> getControlMap(DataObject root) {
        Map<String, DataObject> controls = new HashMap<String, DataObject>();
        for (DataObject control : (List<DataObject>) root.getList("controls")) {
            controls.put(control.getType().getName(), control);
        }
        return controls;
    }

    /** A group control's level: 0 (all levels) or more. */
    public static void validateNestingLevel(DataObject control, String controlName) throws WIMApplicationException {
        if (control.getInt("level") < 0) {
            throw new WIMApplicationException("INVALID_LEVEL_IN_CONTROL " + control.getInt("level") + " of " + controlName);
        }
    }
}
