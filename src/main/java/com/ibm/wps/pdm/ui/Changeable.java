/*
 * Reports whether an object is dirty for a given portlet request, which may fail.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;

import org.apache.jetspeed.portlet.PortletRequest;

public interface Changeable
{
    public boolean isDirty(PortletRequest request) throws UIContextException;
}
