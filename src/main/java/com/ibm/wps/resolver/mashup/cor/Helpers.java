/*
 * Picks the header-replacing wrapper subclass that matches a resolver context's type. It returns
 * that wrapper bare, without stacking it on the original context the way
 * AbstractCorContextWrapper.createInstance does.
 */
package com.ibm.wps.resolver.mashup.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;

public class Helpers
{
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static AbstractCorContextWrapper createWrapper(
			final Context aContext)
	{
		// The checks run servlet first, then modern portlet, then legacy portlet, so a context
		// that implements several of these interfaces gets the first match.
		if (aContext instanceof ServletContext)
		{
			return new CorServletContextWrapper((ServletContext)aContext);
		}
		else if (aContext instanceof PortletContext)
		{
			return new CorPortletContextWrapper((PortletContext)aContext);
		}
		else if (aContext instanceof com.ibm.wps.resolver.PortletContext)
		{
			return new CorLegacyPortletContextWrapper((com.ibm.wps.resolver.PortletContext)aContext);
		}

		// For all other resolver contexts, this won't mutate any existing header list because
		// these context values aren't exposed.
		else
		{
			// Fallback wrapper whose reset does nothing, so header replacement is ignored for such
			// contexts.
			return new CorContextWrapper(aContext);
		}
	}
}
