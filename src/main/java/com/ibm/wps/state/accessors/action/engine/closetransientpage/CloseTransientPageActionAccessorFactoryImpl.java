/*
 * Hands out pooled accessors for close-transient-page engine actions. There are two pools: one of
 * controllers that can write the page and extension-point params, and one of read-only accessors.
 * Each pool is filled by an inner instantiator that builds objects from the factory's selectors,
 * creators and context. To create a new action, the request overload adds a fresh action element
 * under the engine-actions root, marks it with type "ct", and then binds a pooled controller to
 * that element.
 */
package com.ibm.wps.state.accessors.action.engine.closetransientpage;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.action.engine.closetransientpage.CloseTransientPageActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactoryBase;
import com.ibm.wps.state.accessors.action.engine.util.ActionIDGenerator;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is the implementation of the CloseTransientPageActionAccessorFactory
 */

public class CloseTransientPageActionAccessorFactoryImpl extends
		EngineActionAccessorFactoryBase implements
		CloseTransientPageActionAccessorFactory,
		com.ibm.portal.state.accessors.action.engine.closetransientpage.CloseTransientPageActionAccessorFactory,
		Constants {

    // Used to create new accessors
    protected final Context iCtx;

	// CloseTransientPageActionAccessorControllerInstantiator
	protected class CloseTransientPageActionAccessorControllerInstantiator extends
			InstantiatorAdapter {
		/**
		 * Each new controller gets iControllerPool as its pool and, unlike the read-only accessor,
		 * the two path creators it needs to add params and values.
		 */
		public Object newObject() throws IllegalAccessException,
				InstantiationException, ExceptionInInitializerError,
				SecurityException {
			return new CloseTransientPageActionAccessorControllerImpl(
					iControllerPool, iRelativeParamsSelector,
					iRelativeParamSelector, iRelativeParamValueSelector,
                    iRelativeParamCreator, iRelativeValueCreator,
					iCtx.getIDMapper(), iCtx.getLoaderService());
		}
	} // End -- CloseTransientPageActionAccessorControllerInstantiator

	// CloseTransientPageActionAccessorInstantiator
	protected class CloseTransientPageActionAccessorInstantiator extends
			InstantiatorAdapter {
		/**
		 * Builds the read-only variant, which gets only the selectors, the ID mapper and the
		 * loader service.
		 */
		public Object newObject() throws IllegalAccessException,
				InstantiationException, ExceptionInInitializerError,
				SecurityException {
			return new CloseTransientPageActionAccessorImpl(iAccessorPool,
					iRelativeParamsSelector, iRelativeParamSelector,
					iRelativeParamValueSelector, iCtx.getIDMapper(),
					iCtx.getLoaderService());
		}
	} // End -- CloseTransientPageActionAccessorInstantiator

	protected final ObjectPool iControllerPool;

	protected final ObjectPool iAccessorPool;

	public CloseTransientPageActionAccessorFactoryImpl(final Context ctx)
			throws SelectorException {
		super(ctx);

        // This is set before either pool is built, because both instantiators call
        // iCtx.getIDMapper() and iCtx.getLoaderService() inside newObject.
        iCtx = ctx;

		iControllerPool = ctx.getPoolFactory().newPool(
				new CloseTransientPageActionAccessorControllerInstantiator());

		iAccessorPool = ctx.getPoolFactory().newPool(
				new CloseTransientPageActionAccessorInstantiator());
	}

	/**
	 * Only iControllerPool is compacted here.
	 */
	public void compact() {
		iControllerPool.compact();
	}

    /**
     * Binds a controller to an existing action node. A null root returns null without taking
     * anything from the pool.
     */
    public CloseTransientPageActionAccessorController getCloseTransientPageActionAccessorController(
            final Node root, final DocumentController model) {
        if (root == null)
            return null;

        try {
            // The cast holds because this pool's instantiator only creates
            // CloseTransientPageActionAccessorControllerImpl. reset must run before the controller
            // is returned, so that it works on this root and model rather than whatever a previous
            // user left.
            final CloseTransientPageActionAccessorControllerImpl closeTransientPageActionCtrl = (CloseTransientPageActionAccessorControllerImpl) iControllerPool.get();
            closeTransientPageActionCtrl.reset(root, model);
            return closeTransientPageActionCtrl;
        } catch (ObjectInstantiationException e)
        {
            // This method declares no checked exception, so a failed pool instantiation is
            // rethrown as NlsObjectInstantiationException.
            throw new NlsObjectInstantiationException(e);
        }
    }
	
	/**
	 * @see com.ibm.portal.state.accessors.action.engine.closetransientpage.CloseTransientPageActionAccessorFactory#getCloseTransientPageActionAccessorController
	 */
	public CloseTransientPageActionAccessorController getCloseTransientPageActionAccessorController(
			final HttpServletRequest request,
			final StateHolderController stateHolderCtrl) {

		// get relevant model
		final DocumentController modelCtrl = stateHolderCtrl
				.getModelController();

		// select root of engine actions
		final Node root = getEngineActionsRoot(request, stateHolderCtrl);

		// Ask the ActionIDGenerator for a new action ID to pass to
		// iActionCreator
		iActionCreator.setSubstitute("id",
				ActionIDGenerator.getNewActionID());

		// create the path to the actual action (that is, the <action> tag)
		Node action = iActionCreator.createPath(root, modelCtrl);

		// A fresh action ID is substituted on every call, so each call creates a separate action
		// element, which is then marked with type "ct".
		modelCtrl.addAttribute(action, "type", "ct");

		// The newly created action element becomes the controller's root, so its setters write
		// params under this action only.
		return getCloseTransientPageActionAccessorController(action, modelCtrl);
	}



	/**
	 * @see com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactoryBase#getNewActionAccessor
	 */
	public EngineActionAccessor getNewActionAccessor(final Node root,
			final DocumentModel model) throws ObjectInstantiationException {
		// Same pattern as the controller path, but reset gets a DocumentModel rather than a
		// DocumentController.
		final CloseTransientPageActionAccessorImpl action = (CloseTransientPageActionAccessorImpl) iAccessorPool
				.get();
		action.reset(root, model);
		return action;
	}
}
