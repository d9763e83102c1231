/*
 * Hands out pooled accessor objects that read or edit the navigational-state part of a state DOM,
 * for single portlets, the portlet list and shared-parameter groups. The constructor compiles
 * fixed path expressions into selectors (to find nodes) and creators (to build them), then builds
 * one object pool per accessor kind; each pool's inner instantiator captures those selectors, the
 * context's mappers and the pool itself. Lookups by unique name map to an ObjectID, and lookups by
 * ObjectID map to an id string. That string is substituted into a shared selector or creator, and
 * the resulting node is passed to a pooled accessor through reset. Read-only portlet lookups fall
 * back to a default accessor when no node exists. Controller lookups build the path instead, and a
 * configuration flag picks the DPR controller pools.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessor;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessorController;
import com.ibm.portal.state.accessors.portlet.SharedStateListAccessor;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.portlet.dpr.DPRLegacyPortletAccessorController;
import com.ibm.wps.state.accessors.portlet.dpr.DPRPortletAccessorController;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsMissingSharedStateIdException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * Factory whose methods all follow the same pattern: take an object from a pool, reset it to a DOM
 * node and its model or controller, and return it. A null node returns null instead of an object,
 * except in the list accessors.
 */
public class PortletAccessorFactoryImpl implements PortletAccessorFactory, Constants
{
	/**
	 * Creates default accessors for the fallback case and hands each one the pool it was made for.
	 */
	protected class DefaultPortletAccessorInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new DefaultPortletAccessor(defaultPool);
		}
	}

	/**
	 * Builds read-only shared-state accessors that use the shared-parameter selectors, tying each
	 * instance to sharedStatePool.
	 */
	protected class SharedStateAccessorInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new SharedStateAccessorImpl(sharedParametersSelector, sharedParamsSelector, sharedStatePool);
		}
	}

	/**
	 * Builds shared-state controllers; besides the selectors, each gets the shared-parameter
	 * creator so it can add shared-parameter elements under its node.
	 */
	protected class SharedStateAccessorControllerInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new SharedStateAccessorControllerImpl(sharedParametersSelector, sharedParamsSelector, sharedParameterSelector, sharedParameterCreator, sharedStateControllerPool);
		}
	}

	/**
	 * Mappers are fetched from the context each time an object is made, so each new instance gets
	 * whatever mappers the context returns at that moment.
	 */
	protected class LegacyPortletAccessorControllerInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new LegacyPortletAccessorControllerImpl(ctx.getIDMapper(), ctx.getModeMapper(), ctx.getStateMapper(),
					paramsSelector, modeSelector, modeHistorySelector, stateSelector, stateHistorySelector, paramSelector,
					parametersCreator, legacyPortletControllerPool);
		}
	}

	/**
	 * Same arguments as the non-DPR legacy controller except the pool; the factory later casts its
	 * objects to LegacyPortletAccessorControllerImpl, so this class must be one.
	 */
	protected class DPRLegacyPortletAccessorControllerInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new DPRLegacyPortletAccessorController(ctx.getIDMapper(), ctx.getModeMapper(), ctx.getStateMapper(),
					paramsSelector, modeSelector, modeHistorySelector, stateSelector, stateHistorySelector, paramSelector,
					parametersCreator, dprLegacyPortletControllerPool);
		}
	}

	protected class LegacyPortletAccessorInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new LegacyPortletAccessorImpl(ctx.getIDMapper(), ctx.getModeMapper(), ctx.getStateMapper(),
					paramsSelector, modeSelector, modeHistorySelector, stateSelector, stateHistorySelector, legacyPortletPool);
		}
	}

	/**
	 * Plain controller instantiator; unlike the legacy ones it gets no history selectors.
	 */
	protected class PortletAccessorControllerInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new PortletAccessorControllerImpl(ctx.getIDMapper(), ctx.getModeMapper(), ctx.getStateMapper(),
					paramsSelector, modeSelector, stateSelector, paramSelector, parametersCreator, portletControllerPool);
		}
	}

	protected class DPRPortletAccessorControllerInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new DPRPortletAccessorController(ctx.getIDMapper(), ctx.getModeMapper(), ctx.getStateMapper(),
					paramsSelector, modeSelector, stateSelector, paramSelector, parametersCreator, dprPortletControllerPool);
		}
	}

	/**
	 * Read-only accessors need no creators, so only selectors and mappers are passed.
	 */
	protected class PortletAccessorInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new PortletAccessorImpl(ctx.getIDMapper(), ctx.getModeMapper(), ctx.getStateMapper(), paramsSelector,
					modeSelector, stateSelector, portletPool);
		}
	}

	/**
	 * The state mapper is passed before the mode mapper here, the reverse of the other
	 * instantiators' argument order.
	 */
	protected class PortletListAccessorInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new PortletListAccessorImpl(ctx.getIDMapper(), ctx.getStateMapper(), ctx.getModeMapper(),
					portletsSelector, maximizedPortletsSelector, portletModeSelector, portletListPool);
		}
	}

	/**
	 * Shared-state list accessors need only the selector for every shared-parameters element, plus
	 * their pool.
	 */
	protected class SharedStateListAccessorInstantiator extends InstantiatorAdapter
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException
		{
			return new SharedStateListAccessorImpl(sharedStateSelector, sharedStateListPool);
		}
	}

	private final static Logger LOGGER = LogManager.getLogManager().getLogger(PortletAccessorFactoryImpl.class);

	/**
	 * Supplies every factory and mapper; it is stored before anything else in the constructor
	 * because the instantiators read it whenever they create an object.
	 */
	protected final Context ctx;
	protected final ObjectPool defaultPool;
	protected final ObjectPool legacyPortletControllerPool;
	protected final ObjectPool dprLegacyPortletControllerPool;
	protected final ObjectPool legacyPortletPool;
	protected final PathSelector maximizedPortletsSelector;
	protected final PathSelector modeHistorySelector;
	protected final PathSelector modeSelector;
	/**
	 * Absolute path to the navigational state element; the portlet list and shared-state list
	 * lookups start from the node it finds.
	 */
	protected final PathSelector navStateSelector;
	protected final PathSelector paramSelector;
	/**
	 * Creators are relative or absolute paths like the selectors, but createPath builds the nodes
	 * instead of only finding them.
	 */
	protected final PathCreator parametersCreator;
	protected final PathCreator sharedParameterCreator;
	protected final PathSelector paramsSelector;
	protected final PathSelector sharedParametersSelector;
	protected final PathSelector sharedParameterSelector;
	protected final ObjectPool portletControllerPool;
	protected final ObjectPool dprPortletControllerPool;
	protected final PathCreator portletCreator;
	protected final PathCreator sharedParametersCreator;
	protected final ObjectPool portletListPool;
	protected final ObjectPool sharedStateListPool;
	protected final PathSelector portletModeSelector;
	protected final ObjectPool portletPool;
	protected final PathSelector portletSelector;
	protected final PathSelector portletsSelector;
	protected final PathSelector sharedStateSelector;
	protected final PathSelector stateHistorySelector;
	protected final PathSelector stateSelector;
	protected final PathSelector sharedParamsSelector;
	/**
	 * Read once in the constructor, so a later change to the configuration parameter is not seen
	 * by this factory.
	 */
	protected final boolean dprEnabled;
	protected final ObjectPool sharedStatePool;
	protected final ObjectPool sharedStateControllerPool;

	/**
	 * Everything the factory needs from its environment, supplied through one object so the
	 * constructor and the instantiators share the same sources.
	 */
	public interface Context
	{
		public PathCreatorFactory getCreatorFactory();

		public ObjectIDMapper getIDMapper();

		public PortletModeMapper getModeMapper();

		public ObjectPoolFactory getPoolFactory();

		public PathSelectorFactory getSelectorFactory();

		public WindowStateMapper getStateMapper();

		public UniqueNameMapper getUniqueNameMapper();
		
		public ConfigService getConfigService();
	}

	/**
	 * Order matters here: selectors and creators are assigned before any pool exists, so even a
	 * pool that creates objects right away in newPool hands them fields that are already set.
	 */
	public PortletAccessorFactoryImpl(Context ctx) throws SelectorException
	{
		this.ctx = ctx;
		final PathSelectorFactory selectorFactory = this.ctx.getSelectorFactory();
		// Relative paths such as this one are evaluated from a portlet node that reset receives,
		// not from the document root.
		paramsSelector = selectorFactory.getPathSelector("parameters/param");
		// Placeholders in braces are filled with setSubstitute before each evaluation; for
		// example, setting nsuri and localpart selects one shared-parameter element by both
		// attributes.
		sharedParameterSelector = selectorFactory
				.getPathSelector("shared-parameter[@nsuri={nsuri}][@localpart={localpart}]");
		sharedParametersSelector = selectorFactory.getPathSelector("shared-parameter");
		modeSelector = selectorFactory.getPathSelector("portlet-mode");
		modeHistorySelector = selectorFactory.getPathSelector("portlet-mode-history");
		stateSelector = selectorFactory.getPathSelector("window-state");
		stateHistorySelector = selectorFactory.getPathSelector("window-state-history");
		navStateSelector = selectorFactory.getPathSelector("/root/state[@type='navigational']");
		portletsSelector = selectorFactory.getPathSelector("portlet");
		maximizedPortletsSelector = selectorFactory.getPathSelector("portlet/window-state");
		portletModeSelector = selectorFactory.getPathSelector("portlet/portlet-mode");
		// The {id} placeholder takes the string produced by the ObjectID mapper, so the selector
		// matches the portlet element whose id attribute equals that string.
		portletSelector = selectorFactory.getPathSelector("/root/state[@type='navigational']/portlet[@id={id}]");
		paramSelector = selectorFactory.getPathSelector("parameters/param[@name={name}]");
		sharedParamsSelector = selectorFactory.getPathSelector("/root/state[@type='navigational']/shared-parameters[@id={id}]");
		sharedStateSelector = selectorFactory.getPathSelector("/root/state[@type='navigational']/shared-parameters");
		// Creators mirror the portlet and shared-parameters selectors, so a controller builds its
		// node at the same place a read-only lookup would search.
		final PathCreatorFactory creatorFactory = this.ctx.getCreatorFactory();
		portletCreator = creatorFactory.getPathCreator("/root/state[@type='navigational']/portlet[@id={id}]");
		parametersCreator = creatorFactory.getPathCreator("parameters");
		sharedParameterCreator = creatorFactory.getPathCreator("shared-parameter[@nsuri={nsuri}][@localpart={localpart}]");
		sharedParametersCreator = creatorFactory.getPathCreator("/root/state[@type='navigational']/shared-parameters[@id={id}]");
		// Each pool is bound to one instantiator, which creates new instances of that accessor
		// kind.
		final ObjectPoolFactory poolFactory = this.ctx.getPoolFactory();
		portletControllerPool = poolFactory.newPool(new PortletAccessorControllerInstantiator());
		dprPortletControllerPool = poolFactory.newPool(new DPRPortletAccessorControllerInstantiator());
		legacyPortletControllerPool = poolFactory.newPool(new LegacyPortletAccessorControllerInstantiator());
		dprLegacyPortletControllerPool = poolFactory.newPool(new DPRLegacyPortletAccessorControllerInstantiator());
		portletPool = poolFactory.newPool(new PortletAccessorInstantiator());
		legacyPortletPool = poolFactory.newPool(new LegacyPortletAccessorInstantiator());
		portletListPool = poolFactory.newPool(new PortletListAccessorInstantiator());
		sharedStateListPool = poolFactory.newPool(new SharedStateListAccessorInstantiator());
		defaultPool = poolFactory.newPool(new DefaultPortletAccessorInstantiator());
		sharedStatePool = poolFactory.newPool(new SharedStateAccessorInstantiator());
		sharedStateControllerPool = poolFactory.newPool(new SharedStateAccessorControllerInstantiator());
		
		// The DPR flag defaults to false when the parameter is absent; it only decides which
		// controller pools the two controller methods use.
		dprEnabled = this.ctx.getConfigService().getParameters().getBoolean("com.ibm.portal.dpr", false);
	}

	/**
	 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorFactory#compact()
	 */
	public void compact()
	{
		// The shared-state, shared-state list and DPR pools are not compacted here.
		portletPool.compact();
		legacyPortletPool.compact();
		portletControllerPool.compact();
		legacyPortletControllerPool.compact();
		portletListPool.compact();
		defaultPool.compact();
	}

	/**
	 * Fallback used when a portlet has no node in the navigational state; one pooled object serves
	 * as both legacy and plain accessor, since it is returned under both types.
	 */
	private LegacyPortletAccessor getDefaultAccessor(ObjectID id)
	{
		try
		{
			DefaultPortletAccessor accessor = (DefaultPortletAccessor) defaultPool.get();
			// Reset binds the pooled object to the id alone, because there is no node to read.
			accessor.reset(id);
			return accessor;
		}
		catch (ObjectInstantiationException e)
		{
			// The checked pool failure is wrapped in an unchecked exception, as in every pool
			// access below.
			throw new NlsObjectInstantiationException(e);
		}
	}

	/**
	 * Entry point when the caller already holds the portlet node; a null node returns null without
	 * touching the pool.
	 */
	public LegacyPortletAccessor getLegacyPortletAccessor(Node node, DocumentModel model)
	{
		try
		{
			if (node == null) return null;

			LegacyPortletAccessorImpl impl = (LegacyPortletAccessorImpl) legacyPortletPool.get();
			impl.reset(node, model);
			return impl;
		}
		catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}
	}

	/**
	 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorFactory#getLegacyPortletAccessor(com.ibm.portal.ObjectID,
	 *      com.ibm.portal.state.StateHolder)
	 */
	public LegacyPortletAccessor getLegacyPortletAccessor(ObjectID id, StateHolder holder)
	{
		// The substitute must be set before getNode, because the selector is a shared field and
		// its last substitution decides what it matches.
		portletSelector.setSubstitute("id", ctx.getIDMapper().get(id));
		DocumentModel model = holder.getModel();
		Node node = portletSelector.getNode(model.getRoot(), model);
		// A missing portlet yields the default accessor instead of null, so callers of this
		// overload always get an object back.
		if (node == null) return getDefaultAccessor(id);
		return getLegacyPortletAccessor(node, model);
	}

	public LegacyPortletAccessor getLegacyPortletAccessor(String uniqueName, StateHolder holder)
			throws MissingUniqueNameException, UnknownUniqueNameException
	{
		// Unique name to ObjectID, then the ObjectID path above; both mapping exceptions come from
		// the unique name mapper call.
		return getLegacyPortletAccessor(ctx.getUniqueNameMapper().get(uniqueName), holder);
	}

	public LegacyPortletAccessorController getLegacyPortletAccessorController(Node node, DocumentController controller)
	{
		try
		{
			if (node == null) return null;
			// Marks the node as legacy before a controller is bound to it; the plain controller
			// method does not set this attribute.
			controller.addAttribute(node, "portlet-type", "legacy");
			LegacyPortletAccessorControllerImpl impl;
			// With DPR on, objects come from the DPR pool but are used through the legacy
			// controller type.
			if (dprEnabled)
			{
				impl = (LegacyPortletAccessorControllerImpl) dprLegacyPortletControllerPool.get();
			}
			else
			{
				impl = (LegacyPortletAccessorControllerImpl) legacyPortletControllerPool.get();
			}
			impl.reset(node, controller);
			return impl;
		}
		catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}
	}

	/**
	 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorFactory#getLegacyPortletAccessorController(com.ibm.portal.ObjectID,
	 *      com.ibm.portal.state.StateHolderController)
	 */
	public LegacyPortletAccessorController getLegacyPortletAccessorController(ObjectID id,
			StateHolderController controller)
	{
		// Uses the creator, not the selector, so there is no default fallback; whatever createPath
		// returns, including null, goes to the node overload.
		portletCreator.setSubstitute("id", ctx.getIDMapper().get(id));
		DocumentController modelController = controller.getModelController();
		return getLegacyPortletAccessorController(portletCreator.createPath(modelController.getRoot(), modelController),
				modelController);
	}

	public LegacyPortletAccessorController getLegacyPortletAccessorController(String uniqueName,
			StateHolderController controller) throws MissingUniqueNameException, UnknownUniqueNameException
	{
		return getLegacyPortletAccessorController(ctx.getUniqueNameMapper().get(uniqueName), controller);
	}

	public PortletAccessor getPortletAccessor(Node node, DocumentModel model)
	{
		try
		{
			if (node == null) return null;

			PortletAccessorImpl impl = (PortletAccessorImpl) portletPool.get();
			impl.reset(node, model);
			return impl;
		}
		catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}
	}

	/**
	 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorFactory#getPortletAccessor(com.ibm.portal.ObjectID,
	 *      com.ibm.portal.state.StateHolder)
	 */
	public PortletAccessor getPortletAccessor(ObjectID id, StateHolder holder)
	{
		// Same lookup as the legacy accessor: substitute the mapped id, search from the model
		// root, and fall back to the default accessor when nothing matches.
		portletSelector.setSubstitute("id", ctx.getIDMapper().get(id));
		DocumentModel model = holder.getModel();
		Node node = portletSelector.getNode(model.getRoot(), model);
		if (node == null) return getDefaultAccessor(id);
		return getPortletAccessor(node, model);
	}

	public PortletAccessor getPortletAccessor(String uniqueName, StateHolder holder) throws MissingUniqueNameException,
			UnknownUniqueNameException
	{
		return getPortletAccessor(ctx.getUniqueNameMapper().get(uniqueName), holder);
	}

	public PortletAccessorController getPortletAccessorController(Node node, DocumentController controller)
	{
		try
		{
			if (node == null) return null;
			PortletAccessorControllerImpl impl;
			// DPR controllers are cast to PortletAccessorControllerImpl, so the DPR class must be
			// one for the cast to succeed.
			if (dprEnabled)
			{
				impl = (PortletAccessorControllerImpl) dprPortletControllerPool.get();
			}
			else
			{
				impl = (PortletAccessorControllerImpl) portletControllerPool.get();
			}
			impl.reset(node, controller);
			return impl;
		}
		catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}
	}

	/**
	 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorFactory#getPortletAccessorController(com.ibm.portal.ObjectID,
	 *      com.ibm.portal.state.StateHolderController)
	 */
	public PortletAccessorController getPortletAccessorController(ObjectID id, StateHolderController controller)
	{
		// Builds the portlet path from the root of the holder's model controller and hands the
		// node and that same controller to the pooled object.
		portletCreator.setSubstitute("id", ctx.getIDMapper().get(id));
		DocumentController modelController = controller.getModelController();
		return getPortletAccessorController(portletCreator.createPath(modelController.getRoot(), modelController),
				modelController);
	}

	public PortletAccessorController getPortletAccessorController(String uniqueName, StateHolderController controller)
			throws MissingUniqueNameException, UnknownUniqueNameException
	{
		return getPortletAccessorController(ctx.getUniqueNameMapper().get(uniqueName), controller);
	}

	/**
	 * No null check here: the node, possibly null when the navigational state is absent, goes
	 * straight to reset.
	 */
	public PortletListAccessor getPortletListAccessor(Node node, DocumentModel model)
	{
		try
		{
			PortletListAccessorImpl impl = (PortletListAccessorImpl) portletListPool.get();
			impl.reset(node, model);
			return impl;
		}
		catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}
	}

	/**
	 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorFactory#getPortletListAccessor(com.ibm.portal.state.StateHolder)
	 */
	public PortletListAccessor getPortletListAccessor(StateHolder holder)
	{
		DocumentModel model = holder.getModel();
		// The list accessor is rooted at the navigational state element, and its relative portlet
		// selectors work from there.
		return getPortletListAccessor(navStateSelector.getNode(model.getRoot(), model), model);
	}

	/**
	 * The getPortlet, getPortletController and getPortlets methods below are aliases that only
	 * forward to the matching accessor methods.
	 */
	public PortletAccessor getPortlet(Node node, DocumentModel model)
	{
		return getPortletAccessor(node, model);
	}

	/**
	 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorFactory#getPortlet(com.ibm.portal.ObjectID,
	 *      com.ibm.portal.state.StateHolder)
	 */
	public PortletAccessor getPortlet(ObjectID id, StateHolder holder)
	{
		return getPortletAccessor(id, holder);
	}

	public PortletAccessor getPortlet(String uniqueName, StateHolder holder) throws MissingUniqueNameException,
			UnknownUniqueNameException
	{
		return getPortletAccessor(uniqueName, holder);
	}

	public PortletAccessorController getPortletController(Node node, DocumentController controller)
	{
		return getPortletAccessorController(node, controller);
	}

	public PortletAccessorController getPortletController(ObjectID id, StateHolderController controller)
	{
		return getPortletAccessorController(id, controller);
	}

	public PortletAccessorController getPortletController(String uniqueName, StateHolderController controller)
			throws MissingUniqueNameException, UnknownUniqueNameException
	{
		return getPortletAccessorController(uniqueName, controller);
	}

	public PortletListAccessor getPortlets(Node node, DocumentModel model)
	{
		return getPortletListAccessor(node, model);
	}

	public PortletListAccessor getPortlets(StateHolder holder)
	{
		return getPortletListAccessor(holder);
	}

	/**
	 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorFactory#getSharedStateAccessor(java.lang.String,
	 *      com.ibm.portal.state.StateHolder)
	 */
	public SharedStateAccessor getSharedStateAccessor(String id, StateHolder holder)
			throws MissingSharedStateIdException
	{
		// A null id fails at once, before logging or any lookup, so a missing id cannot reach the
		// selector substitution.
		if (id == null) throw new NlsMissingSharedStateIdException();
		// The logging check is done once and reused for the entry and both exit calls.
		final boolean logging = LOGGER.isLogging(112);
		if (logging) LOGGER.entry(112, "getSharedStateAccessor()", id, holder);
		sharedParamsSelector.setSubstitute("id", id);
		final DocumentModel model = holder.getModel();
		final Node node = sharedParamsSelector.getNode(model.getRoot(), model);
		// Unlike portlet lookups, an unknown shared-state id yields null, not a default accessor;
		// the exit log records why.
		if (node == null)
		{
			if (logging) LOGGER.exit(112, "getSharedStateAccessor()", "Node with given ID was not found");
			return null;
		}
		// The node overload repeats the null check, which cannot fire here because the null case
		// has already returned.
		final SharedStateAccessor sharedStateAccessor = getSharedStateAccessor(node, model);
		if (logging) LOGGER.exit(112, "getSharedStateAccessor()", sharedStateAccessor);
		return sharedStateAccessor;
	}

	public SharedStateAccessor getSharedStateAccessor(Node node, DocumentModel model)
	{
		try
		{
			if (node == null) return null;
			SharedStateAccessorImpl impl = (SharedStateAccessorImpl) sharedStatePool.get();
			impl.reset(node, model);
			return impl;
		}
		catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}
	}

	/**
	 * @see com.ibm.portal.state.accessors.portlet.PortletAccessorFactory#getSharedStateAccessorController(java.lang.String,
	 *      com.ibm.portal.state.StateHolderController)
	 */
	public SharedStateAccessorController getSharedStateAccessorController(String id, StateHolderController controller)
			throws MissingSharedStateIdException
	{
		if (id == null) throw new NlsMissingSharedStateIdException();
		// The id goes straight into the creator, with no mapping, because shared-state ids are
		// plain strings rather than ObjectIDs.
		sharedParametersCreator.setSubstitute("id", id);
		DocumentController modelController = controller.getModelController();
		return getSharedStateAccessorController(sharedParametersCreator.createPath(modelController.getRoot(),
				modelController), modelController);
	}

	public SharedStateAccessorController getSharedStateAccessorController(Node node, DocumentController controller)
	{
		try
		{
			// A null node from createPath or from the caller returns null before a controller is
			// taken from the pool.
			if (node == null) return null;
			SharedStateAccessorControllerImpl impl = (SharedStateAccessorControllerImpl) sharedStateControllerPool.get();
			impl.reset(node, controller);
			return impl;
		}
		catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}
	}

	public SharedStateListAccessor getSharedStateListAccessor(StateHolder holder)
	{
		DocumentModel model = holder.getModel();
		// Starts from the navigational state element, as the portlet list does, so the
		// shared-state selector's absolute path still resolves.
		return getSharedStateListAccessor(navStateSelector.getNode(model.getRoot(), model), model);
	}

	public SharedStateListAccessor getSharedStateListAccessor(Node node, DocumentModel model)
	{
		try
		{
			// Like the portlet list overload, this does no null check and passes the node to reset
			// as given.
			SharedStateListAccessorImpl impl = (SharedStateListAccessorImpl) sharedStateListPool.get();
			impl.reset(node, model);
			return impl;
		}
		catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}
	}
}
