/*
 * Presents a runtime content model as a ContentModel by binding one runtime context to it and
 * passing that context to each tree query (children, parent, root) and to layout lookups. Layout
 * models and global endpoint models come from shared factory singletons, which receive the context
 * together with the runtime content model or the endpoint model provider. The raw runtime layout
 * model is also exposed, and invalidation requests go straight to the runtime model without the
 * context.
 */
package com.ibm.wps.model.wrappers;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.portletmodel.propertybroker.GlobalEndpointModel;
import com.ibm.portal.portletmodel.propertybroker.GlobalEndpointModelProvider;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.model.factory.RuntimeLayoutModelProvider;
import com.ibm.wps.model.impl.LocatorMapper;
import com.ibm.wps.model.wrappers.globalendpoint.GlobalEndpointModelWrapper;
import com.ibm.wps.model.wrappers.globalendpoint.GlobalEndpointModelWrapperFactoryImpl;

import java.util.Iterator;

public class ContentModelWrapper implements ContentModel, RuntimeLayoutModelProvider, GlobalEndpointModelProvider
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private final RuntimeContext							iCtx;
	private final RuntimeContentModel						iModel;
	/**
	 * May be null; the page-specific endpoint lookup checks for that before asking it for a model.
	 */
	private final RuntimeGlobalEndpointModelProvider	iActionModelProvider;

	public ContentModelWrapper(final RuntimeContext iCtx, final RuntimeContentModel iModel,
			final RuntimeGlobalEndpointModelProvider actionModelProvider)
	{
		super();
		this.iCtx = iCtx;
		this.iModel = iModel;
		this.iActionModelProvider = actionModelProvider;
	}

	public LayoutModel getLayoutModel(final ContentPage iPage)
	{
		// Returns a factory-produced layout model for the page, built from the context and runtime
		// content model, instead of the raw runtime layout model that getRuntimeLayoutModel
		// returns.
		return LayoutModelWrapperFactoryImpl.getInstance().getLayoutModel(iCtx, iPage, iModel);
	}

	public boolean hasChildren(final Object objectID) throws ModelException, ObjectNotFoundException
	{
		return iModel.hasChildren(iCtx, objectID);
	}

	public Iterator getChildren(final Object objectID) throws ModelException, ObjectNotFoundException
	{
		return iModel.getChildren(iCtx, objectID);
	}

	public Object getParent(final Object objectID) throws ModelException, ObjectNotFoundException
	{
		return iModel.getParent(iCtx, objectID);
	}

	public Object getRoot() throws ModelException, ObjectNotFoundException
	{
		return iModel.getRoot(iCtx);
	}

	public void invalidate()
	{
		iModel.invalidate();
	}

	public void invalidate(final ObjectID objectID, final InvalidationType type)
	{
		// Invalidates a single object with the given invalidation type, and the context plays no
		// part in it.
		iModel.invalidate(objectID, type);
	}

	public Locator getLocator()
	{
		// The runtime model's locator is turned into a public Locator by the mapper singleton,
		// using the stored context.
		return LocatorMapper.getInstance().getLocator(iCtx, iModel.getRuntimeLocator());
	}

	public RuntimeLayoutModel getRuntimeLayoutModel(final ContentPage iPage)
	{
		return iModel.getLayoutModel(iCtx, iPage);
	}

	public GlobalEndpointModel getGlobalEndpointModel()
	{
		// The whole provider is handed to the factory here, while the page-specific variant below
		// passes null and fills its wrapper itself.
		return GlobalEndpointModelWrapperFactoryImpl.getInstance().getGlobalEndpointModel(iCtx, iActionModelProvider);
	}

	public GlobalEndpointModel getGlobalEndpointModel(final ContentPage aContentPage)
	{
		// The page's endpoint model goes into a wrapper of the shared factory, bound to this context.
		final GlobalEndpointModelWrapper wrapper = (GlobalEndpointModelWrapper)
			GlobalEndpointModelWrapperFactoryImpl.getInstance().getGlobalEndpointModel(iCtx, null);
		// With no provider the wrapper is initialised with null; otherwise it receives the page's
		// endpoint model for the stored context.
		wrapper.init(iActionModelProvider != null ? iActionModelProvider.getGlobalEndpointModel(iCtx, aContentPage) : null);
		return wrapper;
	}
}
