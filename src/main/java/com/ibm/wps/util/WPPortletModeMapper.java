/*
 * Portlet mode mapper whose only own logic is delegating string-to-mode conversion to
 * PortletModeHelper's standard mode lookup.
 */
package com.ibm.wps.util;

import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.utils.PortletModeMapperBase;

import javax.portlet.PortletMode;

/**
 * Implementation of PortletModeMapper using PortletModeHelper.
 */
public class WPPortletModeMapper extends PortletModeMapperBase {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Any InvalidStringRepresentationException from the helper reaches the caller unchanged.
     */
    protected PortletMode getMode(String stringRep) throws InvalidStringRepresentationException {
        return PortletModeHelper.getStdMode(stringRep);
    }

    /**
     * Callers that clone get back this same instance rather than a copy.
     */
    public Object clone() throws CloneNotSupportedException{
        return this; // we don't have state
    }
}
