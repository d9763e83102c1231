/*
 * Applies rule-based hiding to a wrapped runtime content model. It filters children through the
 * inherited getChildren, passes parent, root and locator lookups straight to the wrapped model,
 * and wraps any layout model in a PznTransformationLayoutModel that receives this instance. Each
 * instance owns its node and rule caches, and invalidation clears them before forwarding to the
 * wrapped model.
 */
package com.ibm.websphere.personalization.transformation;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;

/**
 * A {@link RuntimeContentModel} that wraps another content model and hides
 * nodes according to their visibility rules.
 */
public class PznTransformationTreeModel extends PznTransformationModel implements
        RuntimeContentModel {

    private static final Logger log = LogFactory.getLog(PznTransformationTreeModel.class);
    /**
     * When true, hasChildren walks the filtered children, so a node whose children are all hidden
     * reports none. The default false uses the wrapped model's answer, which can report children
     * that getChildren then hides.
     */
    private static final boolean VERIFY_HAS_CHILDREN = PersConfig.getString("rulesEngine.attributeBasedAdmin.verifyHasChildren","false").equalsIgnoreCase("true");
    
    RuntimeContentModel model;
    
    /**
     * Per-instance and shared by every session that uses this model; a Hashtable synchronizes each
     * single operation.
     */
    Hashtable nodeCache = new Hashtable();
    
    /**
     * Per-instance map from a rule to the HashSet of node ObjectIDs cached under it.
     */
    Hashtable ruleCache = new Hashtable();



    /**
     * Creates a transformation CM model wrapping another CM model
     * @param source the wrapped content model
     */
    public PznTransformationTreeModel(RuntimeContentModel source) {
        model = source;
    }
    
    public Hashtable getNodeCache() {
        return nodeCache;
    }
    
    public Hashtable getRuleCache() {
        return ruleCache;
    }

    private String getNodeName(Identifiable node) {
        return node.getObjectID().getUniqueName();
    }



    public RuntimeTreeModel getModel() {
        return model;
    }


    


    /* (non-Javadoc)
     * @see com.ibm.portal.content.runtime.RuntimeContentModel#getLayoutModel(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.content.ContentPage)
     */
    public RuntimeLayoutModel getLayoutModel(RuntimeContext context,
            ContentPage page) {
        
        String methodName = "getLayoutModel";

        if (log.isEntryExitEnabled()) {
            log.entering(PznTransformationTreeModel.class.getName(),
                    "getLayoutModel");
        }

        // A null layout model is returned unchanged; only a non-null one is wrapped.
        Object layoutModel = model.getLayoutModel(context, page);
        
        if (layoutModel != null) {
            if (log.isDebugEnabled())
                log.debug(PznTransformationTreeModel.class.getName(),
                "getLayoutModel" , " no model returned");
            // wrap the layoutModel if there is one
            layoutModel = new PznTransformationLayoutModel((RuntimeLayoutModel) layoutModel, this);
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznTransformationTreeModel.class.getName(),
                    "getLayoutModel", layoutModel);
        }
        return (RuntimeLayoutModel) layoutModel;
    }

    public boolean hasChildren(RuntimeContext context, Object node)
            throws ModelException, ObjectNotFoundException {
        if (VERIFY_HAS_CHILDREN) {
            // Stops at the first visible child, but may run rules for every hidden child before
            // it; with three children all hidden, all three are evaluated and the result is false.
            return getChildren(context, node).hasNext();
        } else {
            return model.hasChildren(context, node);
        }
    }

   
    public Object getParent(RuntimeContext context, Object node)
            throws ModelException, ObjectNotFoundException {
        return model.getParent(context, node);
    }

    public Object getRoot(RuntimeContext context) throws ModelException,
            ObjectNotFoundException {
        return model.getRoot(context);
    }

   
    public void invalidate() {
        // The local caches are cleared first, then the wrapped model is invalidated.
        super.invalidate();
        model.invalidate();
    }
    
    public void invalidate(ObjectID objectId, InvalidationType invalidationType) {
        // Only this node's entry leaves the node cache; the invalidation type is passed only to
        // the wrapped model.
        super.invalidate(objectId);
        model.invalidate(objectId, invalidationType);
    }

    public RuntimeLocator getRuntimeLocator() {
        return model.getRuntimeLocator();
    }
}
