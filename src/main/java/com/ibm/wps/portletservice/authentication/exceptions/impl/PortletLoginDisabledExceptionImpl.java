package com.ibm.wps.portletservice.authentication.exceptions.impl;

import com.ibm.wps.portletservice.authentication.exceptions.PortletLoginDisabledException;

/**
 * Default implementation of a portlet login disabled exception.
 */
public class PortletLoginDisabledExceptionImpl extends PortletLoginDisabledException
{
	// nothing to do
}
