/*
 * Converts between portlet window states and their toString names and keeps every state it
 * resolves. The table starts with NORMAL, MAXIMIZED and MINIMIZED; any other name goes once to the
 * subclass's getState, and the answer is stored for later lookups.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

import java.util.Hashtable;
import java.util.Map;

import javax.portlet.WindowState;

public abstract class WindowStateMapperBase implements WindowStateMapper {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WindowStateMapperBase.class);

    /**
     * Hashtable keyed by state name; it grows as further states are resolved.
     */
    protected final Map         stateMap = new Hashtable();

    public WindowStateMapperBase() {
        put(WindowState.NORMAL);
        put(WindowState.MAXIMIZED);
        put(WindowState.MINIMIZED);
    }

    /**
     * Returns its argument so get can store and return in one step; getState must not return null,
     * because the key is state.toString().
     */
    private WindowState put(WindowState state) {
        stateMap.put(state.toString(), state);
        return state;
    }

    /**
     * Synchronized so the lookup and the store happen together and getState runs once per name.
     * For example, "maximized" hits a preloaded entry, while "solo" goes to getState once and is
     * then served from the table. A failing getState stores nothing.
     */
    public synchronized WindowState get(String representation) throws InvalidStringRepresentationException {
        WindowState result = (WindowState) stateMap.get(representation);
        if (result == null)
            return put(getState(representation));
        else
            return result;
    }

    public String get(WindowState state) {
        return state.toString();
    }

    protected abstract WindowState getState(String representation) throws InvalidStringRepresentationException;

    /**
     * Returns this instance, so a clone shares the same table.
     */
    public Object clone() throws CloneNotSupportedException {
        return this;
    }

}
