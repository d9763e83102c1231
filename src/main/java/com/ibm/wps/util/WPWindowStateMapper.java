/*
 * Window state mapper whose only own logic is delegating string-to-state conversion to
 * WindowStateHelper's standard state lookup.
 */
package com.ibm.wps.util;

import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.utils.WindowStateMapperBase;

import javax.portlet.WindowState;

/**
 * Implementation of WindowStateMapper using WindowStateHelper.
 */
public class WPWindowStateMapper extends WindowStateMapperBase {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Any InvalidStringRepresentationException from the helper reaches the caller unchanged.
     */
    protected WindowState getState(String stringRep) throws InvalidStringRepresentationException {
        return WindowStateHelper.getStdState(stringRep);
    }

    /**
     * Callers that clone get back this same instance rather than a copy.
     */
    public Object clone() throws CloneNotSupportedException{
        return this; // we don't have state
    }
}
