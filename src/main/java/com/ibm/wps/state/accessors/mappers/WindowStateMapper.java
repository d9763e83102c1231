/*
 * Converts window states to strings and back, rejecting unreadable strings.
 */
package com.ibm.wps.state.accessors.mappers;

import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

import javax.portlet.WindowState;

public interface WindowStateMapper
{
    WindowState get(String aString)
           throws InvalidStringRepresentationException;

    String get(WindowState aWState);

    /**
     * Redeclaring clone makes it callable through this interface, though an implementation may
     * still throw CloneNotSupportedException.
     */
    Object clone() throws CloneNotSupportedException;
}
