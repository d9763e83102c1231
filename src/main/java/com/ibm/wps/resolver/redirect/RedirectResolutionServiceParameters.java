/*
 * Default parameters for RedirectResolutionService: all settings are inherited from
 * AbstractRedirectParameters and tagged with the service's Parameters interface, and construction
 * passes on any IOException from the superclass.
 */
package com.ibm.wps.resolver.redirect;

import java.io.IOException;

public class RedirectResolutionServiceParameters extends
		AbstractRedirectParameters implements RedirectResolutionService.Parameters
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public RedirectResolutionServiceParameters() throws IOException
	{
		super();
	}
}
