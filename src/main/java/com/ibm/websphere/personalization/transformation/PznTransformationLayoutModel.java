package com.ibm.websphere.personalization.transformation;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.content.runtime.RuntimeLayoutTableModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.wire.runtime.RuntimeWireModel;
import com.ibm.wps.model.wire.RuntimeWireModelProvider;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Wraps a runtime layout model and filters what it exposes by per-request node visibility.
 * Capabilities the wrapped model lacks answer false, null or an empty list instead of failing.
 */
public class PznTransformationLayoutModel extends PznTransformationModel
    implements RuntimeLayoutTableModel, RuntimeAdminLayoutModel
{
    private static final Logger log = LogFactory.getLog(PznTransformationLayoutModel.class);
    RuntimeLayoutModel model;
    boolean layoutTableModel;
    boolean adminLayoutModel;
    PznTransformationTreeModel parent;
    
    /**
     * Shared by every instance and returned whenever the wrapped model is not an admin layout
     * model. Nothing in this class adds to empytList, so its iterator always yields nothing.
     */
    static ListModel EMPTY_LIST_MODEL = 
        new ListModel() {
            ArrayList empytList = new ArrayList();
            
            public Iterator iterator() {
                return empytList.iterator();
            }
    };
    
    public PznTransformationLayoutModel(RuntimeLayoutModel source, PznTransformationTreeModel _parent) {
        this.model = source;
        this.parent = _parent;
        // Both flags are fixed here, at construction. Every cast to the two optional interfaces
        // below is guarded by one of them, so a plain layout model never causes a
        // ClassCastException.
        layoutTableModel = (source instanceof RuntimeLayoutTableModel);
        adminLayoutModel = (source instanceof RuntimeAdminLayoutModel);
    }
    
    /**
     * The cache belongs to the parent tree model, so every layout model under that parent shares
     * one table. A null parent fails here.
     */
    public Hashtable getNodeCache() {
        return parent.getNodeCache();
    }
    
    public Hashtable getRuleCache() {
        return parent.getRuleCache();
    }
    
    /**
     * The getNeighbour and admin methods cast this return value. It must stay the wrapped source
     * and not this wrapper.
     */
    public RuntimeTreeModel getModel() {
        return model;
    }
    
    public void render(RuntimeContext aRuntimeContext, Object aNode) throws IOException {
        model.render(aRuntimeContext, aNode);
    }

    public boolean hasContainerChild(RuntimeContext aRuntimeContext, Object aNode) {
        return model.hasContainerChild(aRuntimeContext, aNode);
    }

    public boolean hasControlChild(RuntimeContext aRuntimeContext, Object aNode) {
        return model.hasControlChild(aRuntimeContext, aNode); 
    }
    
    public ObjectID getObjectID() {
        return model.getObjectID();
    }
    
    /**
     * Returns <code>true</code> if {@link #getChildren} yields at least one node for <code>aNode</code>.
     *
     * @param aRuntimeContext The current runtime context.
     * @param aNode           The tree node to check for child nodes.
     *
     * @return <code>true</code> if <code>aNode</code> has child nodes and <code>false</code> otherwise.
     */
    public boolean hasChildren(RuntimeContext aRuntimeContext, Object aNode)
    throws ModelException, ObjectNotFoundException {
        // Goes through getChildren rather than the wrapped model, so the answer matches the
        // children this wrapper actually yields, not the unfiltered ones.
        return getChildren(aRuntimeContext, aNode).hasNext();
    }
    
    /**
     * Returns the parent of <code>aNode</code> as resolved by the wrapped model.
     *
     * @param aRuntimeContext The current runtime context.
     * @param aNode The node to retrieve the parent for.
     *
     * @return the parent node of <code>aNode</code>.
     */
    public Object getParent(RuntimeContext aRuntimeContext, Object aNode)
    throws ModelException, ObjectNotFoundException {
        return model.getParent(aRuntimeContext, aNode);
    }
   
    /**
     * Returns the root node of the wrapped model.
     * 
     * @param aRuntimeContext The current runtime context.
     */
    public Object getRoot(RuntimeContext aRuntimeContext)
    throws ModelException, ObjectNotFoundException {
        return model.getRoot(aRuntimeContext);
    }
    
    /**
     * Invalidates this model and the wrapped model.
     */
    public void invalidate() {
        // Clears this wrapper's own state first, then the wrapped model's, so neither keeps stale
        // data.
        super.invalidate();
        model.invalidate();
    }

    /**
     * Removes <code>anObjectID</code> from the {@link #getNodeCache() node cache} and forwards the
     * invalidation to the wrapped model.
     *
     * @param anObjectID The object ID of the node that becomes invalidated in this tree model.
     * @param aType      The type of invalidation (see {@link InvalidationType}).
     */
    public void invalidate(ObjectID anObjectID, InvalidationType aType) {
        // Removal from the shared parent cache drops the entry for every layout model under the
        // same tree model, not just this one. Removing an ID that was never cached is harmless for
        // a Hashtable.
        getNodeCache().remove(anObjectID);
        model.invalidate(anObjectID, aType);
    }
    
    /**
     * Returns the <code>RuntimeLocator</code> of the wrapped model.
     */
    public RuntimeLocator getRuntimeLocator() {
        return model.getRuntimeLocator();
    }
    
    /**
     * Returns whether the wrapped layout model is active.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public boolean isActive(RuntimeContext aRuntimeContext) throws ModelException {
        return model.isActive(aRuntimeContext);
    }
    
    /**
     * Returns whether the wrapped layout model can be bookmarked.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public boolean isBookmarkable(RuntimeContext aRuntimeContext) {
        return model.isBookmarkable(aRuntimeContext);
    }
    
    /**
     * Returns whether the wrapped layout model can be shared.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public boolean isShareable(RuntimeContext aRuntimeContext) {
        return model.isShareable(aRuntimeContext);
    }
    
    /**
     * Returns the creation date of the wrapped layout model.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public Date getCreated(RuntimeContext aRuntimeContext) {
        return model.getCreated(aRuntimeContext);
    }
    
    /**
     * Returns the last modification date of the wrapped layout model.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public Date getLastModified(RuntimeContext aRuntimeContext) {
        return model.getLastModified(aRuntimeContext);
    }
    
    /**
     * Returns the <code>Theme</code> of the wrapped layout model.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public Theme getTheme(RuntimeContext aRuntimeContext) {
        return model.getTheme(aRuntimeContext);
    }
    
    /**
     * Checks if <code>node</code> has a visible neighbour in direction <code>direction</code>.
     *
     * @param context   The current runtime context.
     * @param node      The layout node to return the neighbour for.
     * @param direction The direction to return the neighbour from.
     *
     * @return <code>true</code> if {@link #getNeighbour} returns a node and <code>false</code> otherwise.
     */
    public boolean hasNeighbour(RuntimeContext context, LayoutNode node, Direction direction) throws ModelException {       
        // Reuses the filtered lookup so hasNeighbour and getNeighbour always agree when hidden
        // nodes are skipped. The cost is a full walk even when only a yes or no is needed.
        return getNeighbour(context, node, direction) != null;
    }

    /**
     * Returns the first neighbour of <code>node</code> in direction <code>direction</code> that is visible
     * for the current request, skipping hidden ones.
     *
     * @param context   The current runtime context.
     * @param node      The layout node to return the neighbour for.
     * @param direction The direction to return the neighbour from.
     *
     * @return the visible neighbour, or <code>null</code> if there is none or the wrapped model
     *         is not a layout table model.
     */
    public LayoutNode getNeighbour(RuntimeContext context, LayoutNode node, Direction direction) throws ModelException {
        if(!layoutTableModel)
            return null;
        
        // The cast is safe because layoutTableModel was set from the same source at construction.
        RuntimeLayoutTableModel layout = (RuntimeLayoutTableModel)getModel();
        LayoutNode layoutNode = null;
        // The wrapped getNeighbour is only called after its hasNeighbour confirms a neighbour,
        // both here and inside the loop.
        if(layout.hasNeighbour(context, node, direction)) {

            layoutNode = layout.getNeighbour(context, node, direction);

            // Visibility is judged against the current request, so the same layout can yield
            // different neighbours for different users. For example, with A, B(hidden) and C in a
            // row, the right neighbour of A is C. With only A and B(hidden), the result is null.
            // The loop ends once a visible node is found or the row runs out.
            while(layoutNode != null && !isNodeVisible(getRequest(context), layoutNode)) {
                if(!layout.hasNeighbour(context, layoutNode, direction))
                    layoutNode = null;
                else
                    layoutNode = layout.getNeighbour(context, layoutNode, direction);
            } 
        }

        return layoutNode;
    }

    /**
     * Delegates to the wrapped admin layout model; <code>false</code> if the wrapped model is none.
     *
     * @param aRuntimeContext The current runtime context.
     * @param aNode           The layout tree node to check against.
     */
    public boolean isDeletable(RuntimeContext aRuntimeContext, Object aNode) {
        // The && short-circuits, so the cast runs only when the wrapped model implements
        // RuntimeAdminLayoutModel.
        return this.adminLayoutModel
            && ((RuntimeAdminLayoutModel)getModel()).isDeletable(aRuntimeContext, aNode);
    }

    /**
     * Delegates to the wrapped admin layout model; <code>false</code> if the wrapped model is none.
     *
     * @param aRuntimeContext The current runtime context.
     * @param aNode           The layout tree node to check against.
     */
    public boolean getDeletableFlag(RuntimeContext aRuntimeContext, Object aNode) { 
        return this.adminLayoutModel
                && ((RuntimeAdminLayoutModel)getModel()).getDeletableFlag(aRuntimeContext, aNode);
    }
    
    /**
     * Delegates to the wrapped admin layout model; <code>false</code> if the wrapped model is none.
     *
     * @param aRuntimeContext The current runtime context.
     * @param aNode           The layout tree node to check against.
     */
    public boolean isModifiable(RuntimeContext aRuntimeContext, Object aNode) {
        return this.adminLayoutModel
            && ((RuntimeAdminLayoutModel)getModel()).isModifiable(aRuntimeContext, aNode);
    }

    /**
     * Delegates to the wrapped admin layout model; <code>false</code> if the wrapped model is none.
     *
     * @param aRuntimeContext The current runtime context.
     * @param aNode           The layout tree node to check against.
     */
    public boolean getModifiableFlag(RuntimeContext aRuntimeContext, Object aNode) {
        return this.adminLayoutModel
            && ((RuntimeAdminLayoutModel)getModel()).getModifiableFlag(aRuntimeContext, aNode);
    }
    
    /**
     * Delegates to the wrapped admin layout model; <code>false</code> if the wrapped model is none.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public boolean isAllPortletsAllowed(RuntimeContext aRuntimeContext) {
        return this.adminLayoutModel
            && ((RuntimeAdminLayoutModel)getModel()).isAllPortletsAllowed(aRuntimeContext);
    }
    
    /**
     * Delegates to the wrapped admin layout model; <code>false</code> if the wrapped model is none.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public boolean getAllPortletsAllowedFlag(RuntimeContext aRuntimeContext) {
        return this.adminLayoutModel
            && ((RuntimeAdminLayoutModel)getModel()).getAllPortletsAllowedFlag(aRuntimeContext);
    }
    
    /**
     * Returns the allowed portlets of the wrapped admin layout model, or an empty list model if the
     * wrapped model is none.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public ListModel getAllowedPortlets(RuntimeContext aRuntimeContext) throws DataException {
        // The ternary keeps the cast behind the flag. Otherwise it returns the shared empty list,
        // never null.
        return this.adminLayoutModel
            ? ((RuntimeAdminLayoutModel)getModel()).getAllowedPortlets(aRuntimeContext)
            : EMPTY_LIST_MODEL;
    }

    /**
     * Returns all allowed portlets of the wrapped admin layout model, or an empty list model if the
     * wrapped model is none.
     *
     * @param aRuntimeContext The current runtime context.
     */
    public ListModel getAllAllowedPortlets(RuntimeContext aRuntimeContext) throws DataException {
        return this.adminLayoutModel
            ? ((RuntimeAdminLayoutModel)getModel()).getAllAllowedPortlets(aRuntimeContext)
            : EMPTY_LIST_MODEL;
    }

    public RuntimeWireModel getWireModel(RuntimeContext context) {
        if (model instanceof RuntimeWireModelProvider) {
            return ((RuntimeWireModelProvider)model).getWireModel(context);
        }
        return null;
    }
}
