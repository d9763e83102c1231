/*
 * Presents a plain LayoutModel through the RuntimeLayoutModel interface, forwarding each query,
 * render and invalidation call to the wrapped model. The RuntimeContext parameters the runtime
 * interface adds are accepted but never passed on, so results depend only on the delegate's own
 * state. The locator and wire model the delegate returns are wrapped in RuntimeLocatorWrapper and
 * RuntimeWireModelWrapper, which keeps the whole object graph on runtime interfaces.
 */
package com.ibm.wps.model.content.runtime;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.wire.runtime.RuntimeWireModel;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

public class RuntimeLayoutModelWrapper implements RuntimeLayoutModel
{

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM "
			+ "Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Receives every forwarded call; set once in the constructor and never replaced.
	 */
	private final LayoutModel delegate;

	public RuntimeLayoutModelWrapper(LayoutModel delegate)
	{
		this.delegate = delegate;
	}

	public Theme getTheme(RuntimeContext context)
	{
		return delegate.getTheme();
	}

	public boolean hasContainerChild(RuntimeContext context, Object object)
	{
		return delegate.hasContainerChild(object);
	}

	public boolean hasControlChild(RuntimeContext context, Object object)
	{
		return delegate.hasControlChild(object);
	}

	public boolean isActive(RuntimeContext context) throws ModelException
	{
		// A ModelException from the delegate's activity check propagates to the caller.
		return delegate.isActive();
	}

	public boolean isBookmarkable(RuntimeContext context)
	{
		return delegate.isBookmarkable();
	}

	public boolean isShareable(RuntimeContext context)
	{
		return delegate.isShareable();
	}

	public void render(RuntimeContext context, Object object) throws IOException
	{
		// Rendering output goes wherever the delegate writes it, and any IOException it throws
		// reaches the caller unchanged.
		delegate.render(object);
	}

	public ObjectID getObjectID()
	{
		return delegate.getObjectID();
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
		return new RuntimeLocatorWrapper(delegate.getLocator());
	}

	/**
	 * The creation and modification dates come straight from the delegate, with the context
	 * ignored.
	 */
	public Date getCreated(RuntimeContext context)
	{
		return delegate.getCreated();
	}

	public Date getLastModified(RuntimeContext context)
	{
		return delegate.getLastModified();
	}

	public RuntimeWireModel getWireModel(RuntimeContext context)
	{
		// Each call wraps the delegate's current wire model in a new adapter rather than caching
		// one.
		return new RuntimeWireModelWrapper(delegate.getWireModel());
	}

}
