/*
 * Exposes a WireModel through the RuntimeWireModel interface by delegating to the wrapped model
 * and ignoring the RuntimeContext arguments. The effective wires and iterator come straight from
 * the delegate, and its locator is returned inside a new RuntimeLocatorWrapper.
 */
package com.ibm.wps.model.content.runtime;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.wire.WireModel;
import com.ibm.portal.wire.runtime.RuntimeWireModel;

import java.util.Iterator;

public class RuntimeWireModelWrapper implements RuntimeWireModel
{

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM "
			+ "Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	private final WireModel delegate;

	public RuntimeWireModelWrapper(WireModel delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * The list model is returned as the delegate gives it, without any runtime wrapping.
	 */
	public IterableListModel getEffectiveWires(RuntimeContext context)
	{
		return delegate.getEffectiveWires();
	}

	public Iterator iterator(RuntimeContext context)
	{
		return delegate.iterator();
	}

	public void invalidate()
	{
		delegate.invalidate();
	}

	public void invalidate(ObjectID id, InvalidationType type)
	{
		delegate.invalidate();
	}

	public RuntimeLocator getRuntimeLocator()
	{
		// A fresh locator wrapper is created on every call.
		return new RuntimeLocatorWrapper(delegate.getLocator());
	}
}
