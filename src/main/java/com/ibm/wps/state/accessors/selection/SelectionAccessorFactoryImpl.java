package com.ibm.wps.state.accessors.selection;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * Builds accessors and controllers for the selection node of the navigational state. The path
 * selectors and creators are compiled once here and shared by every pooled instance these pools
 * create.
 */
public class SelectionAccessorFactoryImpl implements
            SelectionAccessorFactory,
            Constants {
    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
    	+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
    	+ "US Government Users Restricted Rights - "
    	+ "Use, duplication or disclosure restricted by "
    	+ "GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SelectionAccessorFactoryImpl.class);
    /**
     * Compiles each path expression once. A SelectorException from any expression stops
     * construction, so a factory never exists with some selectors missing.
     */
    public SelectionAccessorFactoryImpl(final Context p_Context) throws SelectorException {
        ctx = p_Context;
        final PathSelectorFactory selectorFactory = ctx.getSelectorFactory();
        iNavStateSelector =
            selectorFactory.getPathSelector("/root/state[@type='navigational']");
        iSelectionSelector =
            selectorFactory.getPathSelector("/root/state[@type='navigational']/selection");
        iSelectionCreator =
        	 p_Context.getCreatorFactory().getPathCreator("/root/state[@type='navigational']/selection");
        // The instantiators read the selector fields assigned below only when the pool creates an
        // object. No pooled object may be created before this constructor completes, or it would
        // receive null selectors.
        iSelectionPool = p_Context.getPoolFactory().newPool(new SelectionAccessorInstantiator());
        iControllerPool = p_Context.getPoolFactory().newPool(new SelectionAccessorControllerInstantiator());
        // {SRC} is a template placeholder filled in for each lookup. It finds the single mapping
        // for one source, while the next selector returns every mapping that has both src and dst.
        iSelectionMappingFinder = selectorFactory.getPathSelector("mapping[@src={SRC}][@dst]");
        iSelectionMappingsSelector = selectorFactory.getPathSelector("mapping[@src][@dst]");
        iParamsSelector = selectorFactory.getPathSelector("parameters/param");
        // {name} is filled in with the parameter name when one parameter is looked up or replaced.
        iParamSelector = selectorFactory.getPathSelector("parameters/param[@name={name}]");
        iParametersCreator = p_Context.getCreatorFactory().getPathCreator("parameters");
    }

	/**
     * Returns a SelectionAccessor for the given holder.
     * 
     * @param p_Holder the holder to read the state.
     * @return the SelectionAccessor for the given holder, never <code>null</code>.
	 */
    @Override
    public SelectionAccessor getSelectionAccessor(final StateHolder p_Holder) {
        // The read path never creates nodes. A missing model or a missing selection node yields
        // the shared empty accessor instead of null.
        final DocumentModel model = p_Holder.getModel();
        if (model == null) return EMPTY_ACCESSOR;
        final Node selection = iSelectionSelector.getNode(model.getRoot(), model);
        if (selection == null) {
            return EMPTY_ACCESSOR;
        }
        return getSelectionAccessor(selection, model);
    }
    
    /**
     * Returns a SelectionAccessor for the given selection node.
     * 
     * @param p_Selection the selection node for the access.
     * @param p_Model the model to read the selection data.
     * @return a SelectionAccessor for the given selection node, never <code>null</code>.
     */
    public SelectionAccessor getSelectionAccessor(final Node p_Selection, final DocumentModel p_Model) {
        try {
            // The instance may carry state from an earlier use. reset rebinds it to this node and
            // model and clears its cached maps before it is handed out.
            final SelectionAccessorImpl result = (SelectionAccessorImpl) iSelectionPool.get();
            result.reset(p_Selection, p_Model);
            return result;
        } catch (ObjectInstantiationException e) {
            // The method declares no checked exceptions, so a pool instantiation failure is
            // rethrown as this unchecked, localized exception.
            throw new NlsObjectInstantiationException(e);
        }
    }

    /**
     * Returns a SelectionAccessorController for the given holder.
     * 
     * @param p_Holder the holder to read/write the state.
     * @return the SelectionAccessorController for the given holder, never <code>null</code>.
     */
    @Override
    public SelectionAccessorController getSelectionAccessorController(final StateHolderController p_Holder)
    {
        final DocumentController model = p_Holder.getModelController();
        // Unlike the read path, the controller path creates a missing selection node. The caller
        // therefore always gets a node to write to, and the document is changed even if nothing is
        // written later.
        Node selection = iSelectionSelector.getNode(model.getRoot(), model);
        if (selection == null) {
            selection = restoreSelectionNode(model);
        }
        return getSelectionAccessorController(selection, model);
    }
    
    /**
     * Returns a SelectionAccessorController for the given selection node.
     * 
     * @param p_Selection the selection node for the access.
     * @param p_Model the model to read/write the selection data.
     * @return a SelectionAccessorController for the given selection node, never <code>null</code>.
     */
    public SelectionAccessorController getSelectionAccessorController(final Node p_Selection, final DocumentController p_Model)
    {
        try {
            final SelectionAccessorControllerImpl result = (SelectionAccessorControllerImpl)iControllerPool.get();
            result.reset(p_Selection, p_Model);
            return result;
        }
        catch (ObjectInstantiationException e) {
            throw new NlsObjectInstantiationException(e);
        }
    }

    /*
     * The selection node does not exist yet, so the path to it is created.
     */
    protected final Node restoreSelectionNode(final DocumentController p_Model) {
        // Creates the node along the same path that iSelectionSelector reads, so a later lookup
        // finds it.
        return iSelectionCreator.createPath(p_Model.getRoot(), p_Model);
    }
    
    /**
     * This is an inner class so that objects it creates get this factory's context, selectors and
     * pool.
     */
    protected class SelectionAccessorInstantiator extends InstantiatorAdapter {

        public SelectionAccessorInstantiator() {
        }

        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            // Mapper order differs between the two constructors: here the ID mapper comes first,
            // while the controller takes the unique-name mapper first.
            return new SelectionAccessorImpl(ctx.getIDMapper(),
                                             ctx.getUniqueNameMapper(),
                                             iSelectionMappingsSelector,
                                             iParamsSelector,
                                             iSelectionPool);
        }
        
    }

    protected class SelectionAccessorControllerInstantiator extends InstantiatorAdapter {
        
        public SelectionAccessorControllerInstantiator() {
        }

        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            return new SelectionAccessorControllerImpl(ctx.getUniqueNameMapper(),
                                                       ctx.getIDMapper(),
                                                       iSelectionMappingsSelector,
                                                       iSelectionMappingFinder,
                                                       iParamsSelector,
                                                       iParamSelector,
                                                       iParametersCreator,
                                                       iControllerPool);
        }
        
    }

    protected final Context ctx;
    
    protected final ObjectPool iSelectionPool;

    protected final ObjectPool iControllerPool;
    
    protected final PathSelector iNavStateSelector;

    protected final PathSelector iSelectionSelector;
    
    protected final PathCreator iSelectionCreator;

	/**
	 * Shared instance of the EmptySelectionAccessor. It has no state and is 
	 * therefore thread safe.
	 */
    protected static final SelectionAccessor EMPTY_ACCESSOR = EmptySelectionAccessor.SINGLETON;

    protected final PathSelector iSelectionMappingsSelector;

    protected final PathSelector iSelectionMappingFinder;

	/*
     * selects the param nodes below the parameters node
     */
    protected final PathSelector iParamsSelector;
    /*
     * use with name attribute template property
     */
    protected final PathSelector iParamSelector;
    /*
     * parameter node creator
     */
    protected final PathCreator iParametersCreator;
    
    
	/** 
	 * @see com.ibm.portal.state.accessors.selection.SelectionAccessorFactory#compact()
	 */
	@Override
	public void compact() {
        
		this.iControllerPool.compact();
	}
    
    /**
     * These methods are aliases that delegate to the getSelectionAccessor methods without added
     * behavior.
     */
    public SelectionAccessor getSelection(StateHolder holder) {

    	return getSelectionAccessor(holder);
    }
    
    public SelectionAccessor getSelection(Node node, DocumentModel model) {
     
    	return getSelectionAccessor(node, model);	
    }
    
    public SelectionAccessorController getSelectionController(StateHolderController holder) {
        
    	return getSelectionAccessorController(holder);
    }
    
    public SelectionAccessorController getSelectionController(Node selection, DocumentController model) {
        
    	return getSelectionAccessorController(selection, model);
    }
    
    /**
     * Supplies the factories and mappers used by the accessor factory.
     */
    public static interface Context {
        
        /**
         * Returns the instance of the actual object pool factory implementation.
         */
        public abstract ObjectPoolFactory getPoolFactory();
        public abstract PathSelectorFactory getSelectorFactory();
        public abstract PathCreatorFactory getCreatorFactory();
        public abstract ObjectIDMapper getIDMapper();
        public abstract UniqueNameMapper getUniqueNameMapper();
    }
    
    
}
