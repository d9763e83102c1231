package com.ibm.wps.state.accessors.screentemplate;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * Hands out pooled accessors and controllers for the navigational screen-template node. The
 * selector, creator and pools are built once and shared by every request.
 */
public class ScreenTemplateAccessorFactoryImpl implements
		ScreenTemplateAccessorFactory, Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract with "
			+ "Example Vendor.";

	/**
	 * Selector used to locate the screen template node in the
	 * document.
	 */
	protected final PathSelector iScreenSelector;

	/**
	 * Creator used to create the screen template node in the
	 * document.
	 */
	protected final PathCreator iScreenCreator;

	/**
	 * Empty screen template accessor.
	 */
	protected static final ScreenTemplateAccessor EMPTY_SCREEN_ACCESSOR = new EmptyScreenTemplateAccessor();

	/**
	 * Logger.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			ScreenTemplateAccessorFactoryImpl.class);

	/**
	 * Object pool for the accessor objects.
	 */
	protected final ObjectPool iAccessorPool;

	/**
	 * Object pool for the controller objects.
	 */
	protected final ObjectPool iControllerPool;

	/**
	 * Interface to be passed to the factory for context
	 */
	public static interface Context {
		/**
		 * Returns the object pool factory.
		 * 
		 * @return object pool factory
		 */
		public ObjectPoolFactory getPoolFactory();

		/**
		 * Returns the selector factory.
		 * 
		 * @return path selector factory
		 */
		public PathSelectorFactory getSelectorFactory();

		/**
		 * Returns the creator factory.
		 * 
		 * @return path creator factory
		 */
		public PathCreatorFactory getCreatorFactory();
	}

	/**
	 * Constructor
	 * 
	 * @param factoryContext
	 *            context providing the pool, selector and creator factories
	 * @throws SelectorException
	 */
	public ScreenTemplateAccessorFactoryImpl(Context factoryContext
            ) throws SelectorException
	{
		// The selector and the creator use the same path. That way the node a controller creates
		// is the node the read accessors find.
		iScreenSelector = factoryContext.getSelectorFactory().getPathSelector(
				"/root/state[@type='navigational']/screen-template");
		iScreenCreator = factoryContext.getCreatorFactory().getPathCreator(
				"/root/state[@type='navigational']/screen-template");
		// Each instantiator passes its own pool to the new object, so every pooled object is tied
		// to the pool it came from.
		iAccessorPool = factoryContext.getPoolFactory().newPool(
				new ScreenTemplateAccessorInstantiator());
		iControllerPool = factoryContext.getPoolFactory().newPool(
				new ScreenTemplateControllerInstantiator());
	}

	/**
	 * @see com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory#getScreenTemplateAccessor(StateHolder)
	 */
	public ScreenTemplateAccessor getScreenTemplateAccessor(StateHolder stateHolder) 
	{
	    DocumentModel model = stateHolder.getModel();
		// The read path only selects and never creates the node. A document without a template
		// therefore gets the empty accessor.
		Node screenRoot = iScreenSelector.getNode(model.getRoot(), model);
		
		return getScreenTemplateAccessor(screenRoot,model);
 	}

	/**
	 * Returns a pooled accessor for the given screen template node, or the
	 * empty accessor if the node is <code>null</code>.
	 */
	public ScreenTemplateAccessor getScreenTemplateAccessor(Node checkPoint, DocumentModel model) 
	{
		ScreenTemplateAccessorImpl aScreenImpl;

		// The shared empty accessor is not taken from the pool, so no pooled object is used for a
		// document without a template.
		if (checkPoint == null) {
			return EMPTY_SCREEN_ACCESSOR;
		}

		try {

			// This pool only holds objects built by ScreenTemplateAccessorInstantiator, so the
			// cast holds. A pooled object keeps its previous node until reset, so reset must run
			// before it is returned.
			aScreenImpl = (ScreenTemplateAccessorImpl) iAccessorPool.get();
			aScreenImpl.reset( checkPoint, model );

		} catch (ObjectInstantiationException e) {
			// A pool instantiation failure is rethrown unchecked, so callers need no checked
			// exception handling.
			throw new NlsObjectInstantiationException(e);
		}

		return aScreenImpl;
	}
 
	/**
	 * @see com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory#getScreenTemplateAccessorController(StateHolderController)
	 */
	public ScreenTemplateAccessorController getScreenTemplateAccessorController(StateHolderController stateHolderController) 
	{
		DocumentController controller = stateHolderController.getModelController();
		// Unlike the read path, this creates the node when it is absent. The null branch below
		// applies only if the creator returns null.
		Node screenRoot = iScreenCreator.createPath(controller.getRoot(), controller);
		
		return getScreenTemplateAccessorController(screenRoot,controller);
	}
	
	/**
	 * Returns a pooled controller for the given screen template node, or
	 * <code>null</code> if the node is <code>null</code>.
	 */
	public ScreenTemplateAccessorController getScreenTemplateAccessorController(Node parent, DocumentController controller)
	{
		ScreenTemplateAccessorControllerImpl aScreenImpl;

		// Callers of this overload must handle null, because unlike the read path there is no
		// shared fallback object.
		if (parent == null) {
			return null;
		}

		try {

			aScreenImpl = (ScreenTemplateAccessorControllerImpl) iControllerPool
					.get();
			aScreenImpl.reset(parent, controller );

		} catch (ObjectInstantiationException e) {
			throw new NlsObjectInstantiationException(e);
		}

		return aScreenImpl;
	}
	
	/**
	 * Screen template accessor instantiator.
	 */
	protected class ScreenTemplateAccessorInstantiator extends
			InstantiatorAdapter {

		/**
		 * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
		 */
		public Object newObject() throws IllegalAccessException,
				InstantiationException, ExceptionInInitializerError,
				SecurityException {
			return new ScreenTemplateAccessorImpl(iAccessorPool);
		}
	}
	
	/**
	 * Screen template controller instantiator.
	 */
	protected class ScreenTemplateControllerInstantiator extends
			InstantiatorAdapter {

		/**
		 * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
		 */
		public Object newObject() throws IllegalAccessException,
				InstantiationException, ExceptionInInitializerError,
				SecurityException {
			return new ScreenTemplateAccessorControllerImpl(iControllerPool);
		}
	}

	/**
	 * Compacts the accessor and controller pools.
	 */
	public void compact() {
		iAccessorPool.compact();
		iControllerPool.compact();
	}
	
	
	/**
	 * Removes the screen template node.
	 * 
	 * @param screenStateController state callback
	 * @return <code>true</code> if the screen template node was removed,
	 * 		<code>false</code> otherwise
	 */
	public boolean removeScreenTemplate(StateHolderController screenStateController)
	{
		DocumentController controller = screenStateController.getModelController();
		// The node is only selected, never created. For a document without a template this returns
		// false and changes nothing.
		return removeScreenTemplate(iScreenSelector.getNode(controller.getRoot(), controller),controller);
	}

	/**
	 * Removes the screen template node.
	 * 
	 * @param screenTemplate
	 *            screen template node
	 * @param controller
	 *            document controller of the hierarchy where the screen template resides.
	 * @return <code>true</code> if the screen template path is removed,
	 *         <code>false</code> otherwise
	 */
	public boolean removeScreenTemplate(Node screenTemplate, DocumentController controller )
	{
		boolean result = false;

		if (screenTemplate != null) {
			String templateName = screenTemplate.getNodeValue();
			// Only a non-empty value is removed. An empty value, which is how "Home" is stored,
			// leaves the node in place and returns false.
			if ((templateName != null) && (templateName.length() >= 1)) {
				controller.remove(screenTemplate);
				result = true;
			}
		}

		return result;
	}
}
