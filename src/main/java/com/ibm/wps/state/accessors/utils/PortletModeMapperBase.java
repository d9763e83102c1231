/*
 * Converts between portlet modes and their toString names and keeps every mode it resolves. The
 * table starts with EDIT, HELP and VIEW; any other name goes once to the subclass's getMode, and
 * the answer is stored so later lookups are served from the table.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

import java.util.Hashtable;
import java.util.Map;

import javax.portlet.PortletMode;

public abstract class PortletModeMapperBase implements PortletModeMapper {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletModeMapperBase.class);

    /**
     * Hashtable keyed by mode name; it grows as further modes are resolved.
     */
    protected final Map         modeMap = new Hashtable();

    public PortletModeMapperBase() {
        put(PortletMode.EDIT);
        put(PortletMode.HELP);
        put(PortletMode.VIEW);
    }

    /**
     * Returns its argument so get can store and return a resolved mode in one step. getMode must
     * not return null, since the key comes from mode.toString().
     */
    private PortletMode put(PortletMode mode) {
        modeMap.put(mode.toString(), mode);
        return mode;
    }

    /**
     * Synchronized so the check and the store happen together and getMode runs once per name. For
     * example, "view" hits a preloaded entry, while "config" calls getMode("config") once and is
     * then answered from the table. If getMode throws, nothing is stored and the next call tries
     * again.
     */
    public synchronized PortletMode get(String representation) throws InvalidStringRepresentationException {
        PortletMode result = (PortletMode) modeMap.get(representation);
        if (result == null)
            return put(getMode(representation));
        else
            return result;
    }

    public String get(PortletMode mode) {
        return mode.toString();
    }

    protected abstract PortletMode getMode(String representation) throws InvalidStringRepresentationException;

    /**
     * Returns this instance rather than a copy, so a clone shares the same table.
     */
    public Object clone() throws CloneNotSupportedException {
        return this;
    }

}
