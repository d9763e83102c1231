/*
 * Converts portlet modes to strings and back, rejecting unreadable strings.
 */
package com.ibm.wps.state.accessors.mappers;

import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

import javax.portlet.PortletMode;

public interface PortletModeMapper
{
    PortletMode get(String aString)
           throws InvalidStringRepresentationException;
    String get(PortletMode aPMode);
    /**
     * Redeclaring clone makes it callable through this interface, though an implementation may
     * still throw CloneNotSupportedException.
     */
    Object clone() throws CloneNotSupportedException;
}
