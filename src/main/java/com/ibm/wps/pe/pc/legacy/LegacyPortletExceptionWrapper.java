package com.ibm.wps.pe.pc.legacy;

import javax.portlet.PortletException;

/**
 * An exception used by the JSR 168 implementation to relay
 * Apache legacy exceptions.
 */
public class LegacyPortletExceptionWrapper extends PortletException
{
	/**
	 * Constructor for LegacyPortletExceptionWrapper.
	 * @param pe the legacy exception to wrap
	 */
	public LegacyPortletExceptionWrapper(org.apache.jetspeed.portlet.PortletException pe)
	{
		// The legacy exception becomes the cause of this JSR 168 exception.
		super(pe);
	}

}
