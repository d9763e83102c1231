package com.ibm.wps.state.accessors.action.engine.logout;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.engine.Constants;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactoryBase;
import com.ibm.wps.state.accessors.action.engine.util.ActionIDGenerator;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;

/**
 * The default implementation of a LogoutActionAccessorFactory.  
 * 
 * This factory only handles actions of the hard-coded type="lo".   
 * 
 */
public class LogoutActionAccessorFactoryImpl extends EngineActionAccessorFactoryBase 
    implements com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory,
        LogoutActionAccessorFactory, Constants {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LogoutActionAccessorFactoryImpl.class);

    /**
     * The object pool for LogoutActionAccessorImpl objects.
     */
    protected final ObjectPool iAccessorPool;

    /**
     * The object pool for LogoutActionAccessorControllerImpl objects.
     */
    protected final ObjectPool iControllerPool;

    /**
     * The context passed to this factory.
     */
    protected final EngineActionAccessorFactoryBase.Context iCtx;
    
    protected final PathSelector iSpecificActionSelector;

   /**
    * The instantiator that gets called to generate a LogoutActionAccessorImpl object
    * when the pool is empty.
    */
   protected class LogoutActionAccessorInstantiator extends InstantiatorAdapter
   {
       /* (non-Javadoc)
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public Object newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException

        {
            // Built with the accessor pool, so instances go back to iAccessorPool; the selectors
            // come from the base factory and are shared by every instance.
            return new LogoutActionAccessorImpl(
                    iAccessorPool, 
                    iRelativeParamsSelector, 
                    iRelativeParamSelector, 
                    iRelativeParamValueSelector, 
                    iCtx.getIDMapper(),
                    iCtx.getInstantiator(),
                    iCtx.getLoaderService());

        }

    }

   /**
    * The instantiator that gets called to generate a LogoutActionAccessorControllerImpl object
    * when the pool is empty.
    */
   protected class LogoutActionAccessorControllerInstantiator extends InstantiatorAdapter
   {
           /* (non-Javadoc)
            * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
            */
           public Object newObject() throws IllegalAccessException,
                   InstantiationException, ExceptionInInitializerError,
                   SecurityException

           {
               // Must build the controller type, because newLogoutActionController casts whatever
               // iControllerPool returns to LogoutActionAccessorControllerImpl.
               return new LogoutActionAccessorControllerImpl(
                       iControllerPool,
                       iRelativeParamsSelector, 
                       iRelativeParamSelector, 
                       iRelativeParamValueSelector,
                       iCtx.getIDMapper(),
                       iCtx.getInstantiator(),
                       iCtx.getLoaderService());

           }

   }


	/**
	 * Default constructor.
     * 
	 * @param ctx The context object.
     * @throws SelectorException An error occurred while creating the selector. 
     *  
     * @see EngineActionAccessorFactoryBase.Context
     */
    public LogoutActionAccessorFactoryImpl(
        EngineActionAccessorFactoryBase.Context ctx) throws SelectorException {
        
        super(ctx);
		
        iCtx = ctx;		
		// The instantiators read iCtx and the pool fields only when newObject runs, so all of them
		// must be set before any object is requested from a pool.
		iControllerPool = iCtx.getPoolFactory().newPool(new LogoutActionAccessorControllerInstantiator());
	    iAccessorPool = iCtx.getPoolFactory().newPool(new LogoutActionAccessorInstantiator());
	    
        // {type} is a placeholder filled in before each lookup; this factory always fills it with
        // "lo".
        iSpecificActionSelector = iCtx.getSelectorFactory().getPathSelector("/root/engine-actions/action[@type={type}]");

    }

    /**
     * Compacts the controller pool.
     */
    public void compact()
    {
        // Only the controller pool is compacted; the accessor pool keeps its idle objects.
        iControllerPool.compact();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory#getLogoutActionAccessor(com.ibm.portal.state.dom.Node, com.ibm.portal.state.dom.DocumentModel)
     */
    public LogoutActionAccessor getLogoutActionAccessor(Node start,
            DocumentModel model) {
        
        // A null start, for example when the state holds no "lo" action, returns null without
        // taking an object from the pool.
        if (start == null)
        {
            return null;
        }

        try
        {
            LogoutActionAccessorImpl accessor;
            // The cast holds because this pool's instantiator only ever creates
            // LogoutActionAccessorImpl.
            accessor = (LogoutActionAccessorImpl) iAccessorPool.get();
            accessor.reset(start, model);
            return accessor;
        }
        catch (ObjectInstantiationException oie)
        {
            // The interface method declares no checked exception, so a pool failure is rethrown
            // unchecked with the cause kept.
            throw new NlsObjectInstantiationException(oie);
        }

    }

	/**
	 * Like getLogoutActionAccessor(Node, DocumentModel) except that it looks up 
	 * the engine action node of type "lo" in the model of the state. If there is 
	 * no such node, null will be returned.
	 * 
	 * @param state - the State object that contains the action(s)
     * 
     * @see #getLogoutActionAccessor(Node, DocumentModel)
     */
    public LogoutActionAccessor getLogoutActionAccessor(StateHolder state) {
		DocumentModel model = state.getModel();
		
        // The selector is a shared field that keeps its substitute between calls, so it is set
        // right before each lookup.
        iSpecificActionSelector.setSubstitute("type", "lo");
		// Searches from the model root; if no action has type "lo", start is null and the overload
		// below returns null.
		Node start = iSpecificActionSelector.getNode(model.getRoot(), model);
		return getLogoutActionAccessor(start, model);
    }

    /**
     * Create a new (LogoutAction) action accessor object, for which the 
     * object will hold the element correspond to the start variable. 
     * SEE ALSO: ObjectPool.
     * 
     * @param start The starting element.
     * @param model The model that the element is part of.
     * @return an instance of an EngineActionAccessor object.
     * @throws ObjectInstantiationException 
     */
    public EngineActionAccessor getNewActionAccessor(Node start, 
        DocumentModel model) throws ObjectInstantiationException {
        LogoutActionAccessorImpl accessor;
        // Unlike getLogoutActionAccessor, start is not checked for null here and a pool failure
        // propagates as the checked exception.
        accessor = (LogoutActionAccessorImpl) iAccessorPool.get();
        accessor.reset(start,model);
        return accessor;
    }

    /**
     * Returns the pool used for the controller objects.
     * 
     * @return the pool.
     * 
     * @see ObjectPool
     */
    public ObjectPool getObjectPool() {
        // Returns the controller pool, not the accessor pool.
        return iControllerPool;
    }

    /* (non-Javadoc)
	 * @see com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory#newLogoutActionController(com.ibm.portal.state.dom.Node, com.ibm.portal.state.dom.DocumentController)
	 */
	public LogoutActionAccessorController newLogoutActionController(Node start,
			DocumentController controller) {
		
		// Same rule as for accessors: a null start gives null and leaves the pool untouched.
		if (start == null)
	    {
	        return null;
	    }

	    try
	    {
	        LogoutActionAccessorControllerImpl accessorController;
	        accessorController = (LogoutActionAccessorControllerImpl) iControllerPool.get();
	        accessorController.reset(start, controller);
	        return accessorController;
	    }
	    catch (ObjectInstantiationException oie)
	    {
	        throw new NlsObjectInstantiationException(oie);
	    }

	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory#newLogoutActionController(javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
	 */
	public LogoutActionAccessorController newLogoutActionController(HttpServletRequest request, StateHolderController state) {
        DocumentController model = state.getModelController();
        Node actions = getEngineActionsRoot(request, state);

        // create the action element with a new id
        iActionCreator.setSubstitute("id", ActionIDGenerator.getNewActionID());
        // Each call adds a new action element under the actions node, with a fresh id from
        // ActionIDGenerator.
        final Node start = iActionCreator.createPath(actions, model);
        
        // set the action type to be lo
        model.addAttribute(start, "type", "lo");
        
        // The controller is taken from the pool and reset onto the newly created node.
        return newLogoutActionController(start, model);
	}

    /**
	 * @param model the controller of the document
	 * @return the actions node, created below the root if needed
	 */
	protected Node restoreActionsNode(DocumentController model) {
		Node root = model.getRoot();
        // Per the contract above, the actions node is created below the root only if it does not
        // already exist.
        return iActionsCreator.createPath(root, model);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory#newLogoutActionController(com.ibm.portal.state.StateHolderController)
	 */
	public LogoutActionAccessorController newLogoutActionController(StateHolderController state) {
		// Passes a null request, so getEngineActionsRoot receives null here.
		return newLogoutActionController(null, state);
	}

	
}
