/*
 * Adapts a plain ContentModel to the RuntimeContentModel interface by passing each call to the
 * wrapped model and dropping the RuntimeContext argument wherever one is given. Layout models and
 * locators returned by the delegate are wrapped in their own runtime adapters, so callers stay on
 * runtime interfaces throughout.
 */
package com.ibm.wps.model.content.runtime;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

import java.util.Iterator;

public class RuntimeContentModelWrapper implements RuntimeContentModel
{

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM "
			+ "Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The wrapped model that answers every query and invalidation; it is fixed at construction.
	 */
	private final ContentModel delegate;

	public RuntimeContentModelWrapper(ContentModel delegate)
	{
		this.delegate = delegate;
	}

	public RuntimeLayoutModel getLayoutModel(RuntimeContext context, ContentPage page)
	{
		// A new layout wrapper is built on each call, so two calls for the same page return
		// distinct wrapper objects.
		return new RuntimeLayoutModelWrapper(delegate.getLayoutModel(page));
	}

	public Iterator getChildren(RuntimeContext context, Object object) throws ModelException,
			ObjectNotFoundException
	{
		return delegate.getChildren(object);
	}

	public Object getParent(RuntimeContext context, Object object) throws ModelException, ObjectNotFoundException
	{
		return delegate.getParent(object);
	}

	public Object getRoot(RuntimeContext context) throws ModelException, ObjectNotFoundException
	{
		return delegate.getRoot();
	}

	public boolean hasChildren(RuntimeContext context, Object object) throws ModelException, ObjectNotFoundException
	{
		return delegate.hasChildren(object);
	}

	public void invalidate()
	{
		delegate.invalidate();
	}

	public void invalidate(ObjectID id, InvalidationType type)
	{
		delegate.invalidate(id, type);
	}

	public RuntimeLocator getRuntimeLocator()
	{
		// Like the layout model, the locator is wrapped afresh on each call around the delegate's
		// locator.
		return new RuntimeLocatorWrapper(delegate.getLocator());
	}

}
