package com.ibm.wps.state.accessors.action.engine;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.dom.PathSelector;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * <p>
 * The default implementation of the <code>EngineActionListAccessor</code>.
 * Allows action ids of the child action elements to be retrieved.
 * Defines other convenience methods.
 * </p><p>
 * Instances are pooled. So one must only ever get an instance using 
 * <code>getXXX()</code> methods on an <code>EngineActionAccessorFactory</code> 
 * instance. Once the action has been used the <code>release()</code> method
 * must be called so that the instance can be returned to the pool.
 * </p>
 * @see com.ibm.wps.state.accessors.action.engine.EngineActionListAccessor
 */
public class EngineActionListAccessorImpl extends AccessorBase
                                          implements EngineActionListAccessor, 
                                                     Constants, 
                                                     DocumentNodeProvider {

    /** The root target element. */
    protected Node iRoot = null;

    /** The document model associated with the root. */
    protected DocumentModel iModel = null;

    /** Action selector used to obtain child action elements. */
    protected final PathSelector iActionSelector;

    /* The default logger to use for logging messages and traces */
    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger( EngineActionListAccessorImpl.class );


    /**
     * Creates a <code>EngineActionListAccessorImpl</code>.
     */
    public EngineActionListAccessorImpl(ObjectPool pool,PathSelector actionSelector) {
        // The pool is handed to the base class, which ties this instance to the pool it came from.
        super(pool); 
        iActionSelector = actionSelector;
    }

    /**
     * @see com.ibm.wps.state.accessors.action.engine.EngineActionListAccessor#getActions(java.util.List)
     */
    public List getActions(List actionTypes) {

        // actionTypes is passed as the selector's substitution argument to pick matching action
        // elements below iRoot.
        List actionNodes = iActionSelector.getNodes(actionTypes, iRoot, iModel);
        
        Attributes atts = null;
        Node actionNode = null;
        String actionType = null;

        // Replace each action node in the list by its id.
        for (int i = actionNodes.size()-1 ; i >= 0 ; i--) {

            // The list is changed in place: each Node is replaced by its "id" string, so the
            // returned list holds ids in node order. An action without an id leaves null in its
            // slot.
            actionNode = (Node)actionNodes.get(i);
            atts = iModel.getAttributes(actionNode);
            actionType = atts.getValue("type");
            actionNodes.set(i,atts.getValue("id"));
        }
        return actionNodes;
    }

    /**
     * @see com.ibm.wps.state.accessors.action.engine.EngineActionListAccessor#getId()
     */
    public String getId() {

        // Missing attributes give a null id.
        Attributes atts = iModel.getAttributes(iRoot);
        if (atts != null) {
            return atts.getValue("id");
        }
        return null;
    }

    /**
     * Reinitialises a previously released accessor with a new root and model.
     * @param root The new root to populate the accessor with.
     * @param model The new model to use.
     */
    public void reset(Node root, DocumentModel model) {
        // This is the only place root and model are set. An instance used before reset has a null
        // model, and its getters would fail.
        iRoot = root;
        iModel = model;
    }

    /**
     * @see com.ibm.wps.state.accessors.utils.DocumentNodeProvider#getNode()
     */
    public Node getNode() {
        return iRoot;
    }

}
