/*
 * Hands out pooled move-portlet accessors: read-only ones over a DocumentModel and writable
 * controllers over a DocumentController. Two pools are each filled by an inner instantiator. Every
 * instance is built from the selectors and path creators inherited from the base factory and from
 * the ID mapper, direction mapper and loader service of the context. The request-based getter
 * first creates a new action node of type mp with a fresh action ID under the engine actions root.
 * It then returns a pooled controller reset onto that node.
 */
package com.ibm.wps.state.accessors.action.engine.moveportlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.action.engine.moveportlet.MovePortletActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactoryBase;
import com.ibm.wps.state.accessors.action.engine.util.ActionIDGenerator;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;

public class MovePortletActionAccessorFactoryImpl extends EngineActionAccessorFactoryBase implements MovePortletActionAccessorFactory,com.ibm.portal.state.accessors.action.engine.moveportlet.MovePortletActionAccessorFactory
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static Logger LOGGER = LogManager.getLogManager().getLogger(MovePortletActionAccessorFactoryImpl.class);

	/**
	 * Pools for writable controllers and for read-only accessors; each instance receives its own
	 * pool as the first constructor argument.
	 */
	protected final ObjectPool iControllerPool;
	protected final ObjectPool iAccessorPool;

	protected final Context iCtx;


	/**
	 * Controllers receive the param and value path creators in addition to the relative selectors,
	 * because they also write to the document.
	 */
	protected class MovePortletActionAccessorControllerInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException,
				ExceptionInInitializerError, SecurityException
		{
			return new MovePortletActionAccessorControllerImpl(iControllerPool,iRelativeParamsSelector,
															   iRelativeParamSelector,iRelativeParamValueSelector,
															   iRelativeParamCreator, iRelativeValueCreator,
															   iCtx.getIDMapper(),iCtx.getDirectionMapper(),
															   iCtx.getLoaderService());

		}
	}

	/**
	 * Read-only accessors receive no path creators because they only select and read nodes.
	 */
	protected class MovePortletActionAccessorInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException,
				ExceptionInInitializerError, SecurityException
		{
			return new MovePortletActionAccessorImpl(iAccessorPool,iRelativeParamsSelector,
                    iRelativeParamSelector, iRelativeParamValueSelector,
                        								iCtx.getIDMapper(), iCtx.getDirectionMapper(),
															  iCtx.getLoaderService());

		}
	}

	public MovePortletActionAccessorFactoryImpl(Context ctx) throws SelectorException
	{
		super(ctx);

		// Assigned before the pools are created, so the instantiators, which read iCtx, see it
		// even if a pool builds objects at once.
		this.iCtx = ctx;

		iControllerPool = ctx.getPoolFactory().newPool(new MovePortletActionAccessorControllerInstantiator());
		iAccessorPool = ctx.getPoolFactory().newPool(new MovePortletActionAccessorInstantiator());

	}

	public void compact()
	{
		// Only the controller pool is compacted here.
		iControllerPool.compact();
	}

	public MovePortletActionAccessorController getMovePortletActionController(Node actionNode, DocumentController ctrl)
	{
		// A null action node yields null instead of a pooled controller.
		if (actionNode == null) return null;

		try
		{
			MovePortletActionAccessorControllerImpl ctrlImpl = (MovePortletActionAccessorControllerImpl)iControllerPool.get();

			// reset binds the pooled instance to this node and controller before it is handed out.
			ctrlImpl.reset(actionNode,ctrl);

			return ctrlImpl;
		}
		catch(ObjectInstantiationException e)
		{
			// Pool failures are rethrown as NlsObjectInstantiationException; the method declares
			// no checked exceptions, so this exception is unchecked.
			throw new NlsObjectInstantiationException(e);
		}

	}

	public MovePortletActionAccessorController getMovePortletActionController(HttpServletRequest req,
																			  StateHolderController holderCtrl)
	{
		DocumentController dCtrl = holderCtrl.getModelController();

		Node root = getEngineActionsRoot(req,holderCtrl);

		// The id substitute must be set before createPath so that the new action node gets a
		// freshly generated ID; the same creator is shared by every call on this factory.
		iActionCreator.setSubstitute("id",ActionIDGenerator.getNewActionID());

		Node newActionNode = iActionCreator.createPath(root, dCtrl);

		// Marks the new node as a move-portlet action with the type mp.
		dCtrl.addAttribute(newActionNode,"type", "mp");

		return getMovePortletActionController(newActionNode,dCtrl);
	}

	public EngineActionAccessor getNewActionAccessor(Node ctxtNode, DocumentModel docModel) throws ObjectInstantiationException
	{
		MovePortletActionAccessorImpl accImpl = (MovePortletActionAccessorImpl)iAccessorPool.get();

		accImpl.reset(ctxtNode,docModel);

		return accImpl;
	}

	/**
	 * Returns the controller pool, not the accessor pool.
	 */
	public ObjectPool getObjectPool()
	{
		return iControllerPool;
	}

	public MovePortletActionAccessorController getMovePortletActionController(StateHolderController holderCtrl)
	{
		// Delegates to the request-based getter with a null request.
		return getMovePortletActionController(null,holderCtrl);
	}

}
