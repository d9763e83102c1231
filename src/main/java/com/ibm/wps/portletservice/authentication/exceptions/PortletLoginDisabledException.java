package com.ibm.wps.portletservice.authentication.exceptions;

/**
 * Indicates that login to the Portal via portlet is disabled.
 */
public class PortletLoginDisabledException extends LoginException
{
    // nothing to do
}
