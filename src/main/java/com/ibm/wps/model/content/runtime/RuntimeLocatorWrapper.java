/*
 * Lets a plain Locator serve as a RuntimeLocator: both lookups, by object ID and by unique name,
 * go to the wrapped locator and the RuntimeContext is ignored.
 */
package com.ibm.wps.model.content.runtime;

import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

public class RuntimeLocatorWrapper implements RuntimeLocator
{

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM "
			+ "Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	private final Locator delegate;

	public RuntimeLocatorWrapper(Locator delegate)
	{
		this.delegate = delegate;
	}

	public Object findByID(RuntimeContext context, ObjectID id)
	{
		// Whatever the delegate returns for an unmatched ID is passed back unchanged.
		return delegate.findByID(id);
	}

	public Object findByUniqueName(RuntimeContext context, String uniqueName)
	{
		return delegate.findByUniqueName(uniqueName);
	}

}
