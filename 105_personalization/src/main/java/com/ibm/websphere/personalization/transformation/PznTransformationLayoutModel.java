/*
 * Wraps a RuntimeLayoutModel and forwards most calls to it, but sends child listing and neighbour
 * lookup through the visibility handling of the PznTransformationModel base class. The constructor
 * records once which optional interfaces the wrapped model implements. The table, admin and wire
 * methods check those flags before casting, and otherwise fall back to null, false or an empty
 * list model. Node and rule caches come from the parent tree model, and invalidating one object
 * also removes it from that node cache.
 */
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
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.portal.wire.WireModel;
import com.ibm.portal.wire.WireModelProvider;
import com.ibm.portal.wire.runtime.RuntimeWireModel;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.wps.model.wire.RuntimeWireModelProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * @see com.ibm.portal.content.runtime.RuntimeLayoutModel
 */
public class PznTransformationLayoutModel extends PznTransformationModel implements RuntimeLayoutTableModel, RuntimeAdminLayoutModel, WireModelProvider {
    private static final Logger log = LogFactory.getLog( PznTransformationLayoutModel.class );
    
    /**
     * Wrapped layout model that nearly every method delegates to; it must be non-null, because the
     * constructor dereferences it at once.
     */
    RuntimeLayoutModel model;
    RuntimeLocator locator;
    
    /**
     * Capability flags computed from the model passed to the constructor; they would no longer
     * match if the model field were reassigned later.
     */
    boolean layoutTableModel;
    boolean adminLayoutModel;
    boolean wireModelProvider;
    boolean runtimeWireModelProvider;
    
    /**
     * Tree model that supplies the node and rule caches this layout model uses.
     */
    PznTransformationTreeModel parent;
    
    public PznTransformationLayoutModel(RuntimeLayoutModel model, PznTransformationTreeModel parent){
        this.model = model;
        this.parent=parent;  
        this.layoutTableModel = model instanceof RuntimeLayoutTableModel;
        this.adminLayoutModel = model instanceof RuntimeAdminLayoutModel;
        this.wireModelProvider = model instanceof WireModelProvider;
        this.runtimeWireModelProvider = model instanceof RuntimeWireModelProvider;
    }


    public Hashtable getNodeCache(){
        return this.parent.getNodeCache();
    }
    public Hashtable getRuleCache(){
        return this.parent.getRuleCache();
    }

    public RuntimeTreeModel getModel(){
        return model;
    }
    
    

    public boolean hasContainerChild(RuntimeContext ctx, Object arg1) {
        return model.hasContainerChild(ctx, arg1);
    }

    public boolean hasControlChild(RuntimeContext ctx, Object arg1) {
        return model.hasControlChild(ctx, arg1);
    }

    public ObjectID getObjectID() {
        return model.getObjectID();
    }

    public Iterator getChildren(RuntimeContext ctx, Object arg1)
            throws ModelException, ObjectNotFoundException {
        
        // Children come from getWrappedChildren rather than from model.getChildren, so that the
        // base class's per-request handling applies to them.
        Iterator children = getWrappedChildren(ctx, arg1);
        return children;
    }

    public boolean hasChildren(RuntimeContext ctx, Object arg1)
            throws ModelException, ObjectNotFoundException {
        
        // Builds the same iterator as getChildren and tests only its first element, so hasChildren
        // always agrees with the children actually returned instead of with the unwrapped model.
        return getChildren(ctx, arg1).hasNext();
    }

    public Object getParent(RuntimeContext ctx, Object arg1)
            throws ModelException, ObjectNotFoundException {

        // Parent and root lookups pass straight through to the wrapped model with no visibility
        // check.
        return model.getParent(ctx, arg1);
    }

    public Object getRoot(RuntimeContext ctx) throws ModelException,
            ObjectNotFoundException {
        
        return model.getRoot(ctx);
    }

    public void invalidate() {
        // The base state is reset first, then the wrapped model's own state.
        super.invalidate();
        model.invalidate();
    }

    public void invalidate(ObjectID oid, InvalidationType checkVisibility) {
        // Drops the cached entry for this object so a later lookup rebuilds it; the rule cache is
        // left untouched.
        this.getNodeCache().remove(oid);
        model.invalidate(oid, checkVisibility);
    }

    public boolean isActive(RuntimeContext context) throws ModelException {
        return model.isActive(context);
    }

    public boolean isBookmarkable(RuntimeContext context) {
        return model.isBookmarkable(context);
    }

    public boolean isShareable(RuntimeContext context) {
        return model.isShareable(context);
    }

    public Date getCreated(RuntimeContext context) {
        return model.getCreated(context);
    }

    public Date getLastModified(RuntimeContext context) {
        return model.getLastModified(context);
    }

    public Theme getTheme(RuntimeContext context) {
        return model.getTheme(context);
    }

    public boolean hasNeighbour(RuntimeContext context, LayoutNode start,
            Direction direction) throws ModelException {
        // Derived from the filtered getNeighbour, so a neighbour that exists but is hidden, with
        // nothing visible beyond it, counts as no neighbour.
        return getNeighbour(context, start, direction) != null;
    }

    public LayoutNode getNeighbour(RuntimeContext context, LayoutNode start,
            Direction arg2) throws ModelException {
        
        // A wrapped model without table support can report no neighbours, which also keeps the
        // cast below from failing.
        if (!this.layoutTableModel) return null;
        
        RuntimeTreeModel layout = getModel();

        RuntimeLayoutTableModel ltm = (RuntimeLayoutTableModel) layout;
        LayoutNode nextNode = null;

        if (ltm.hasNeighbour(context, start, arg2)) {
            nextNode = ltm.getNeighbour(context, start, arg2);

            // Skip neighbours that are not visible for this request
            TransformationPortletRequest req = PznTransformationModel.getRequest(context);
            // Keeps stepping in the same direction past hidden nodes; for A→B(hidden)→C(visible),
            // starting at A returns C, and if B is hidden and last, the result is null.
            while (nextNode != null && !isNodeVisible(req, nextNode)) {
                if (ltm.hasNeighbour(context, nextNode, arg2)) {
                    nextNode = ltm.getNeighbour(context, nextNode, arg2);
                } else {
                    nextNode = null;
                }
            }
        }
        return nextNode;
    }

    public boolean isDeletable(RuntimeContext context, Object node) {
        // The flag is tested before the cast, so a model lacking the admin interface yields false
        // instead of a ClassCastException.
        return this.adminLayoutModel && ( (RuntimeAdminLayoutModel)getModel() ).isDeletable(context,  node);
    }

    public boolean getDeletableFlag(RuntimeContext context, Object node) {
        return this.adminLayoutModel && ( (RuntimeAdminLayoutModel)getModel() ).getDeletableFlag(context,  node);
    }

    public boolean isModifiable(RuntimeContext context, Object node) {
        return this.adminLayoutModel && ( (RuntimeAdminLayoutModel)getModel() ).isModifiable(context,  node);
    }

    public boolean getModifiableFlag(RuntimeContext context, Object node) {
        return this.adminLayoutModel && ( (RuntimeAdminLayoutModel)getModel() ).getModifiableFlag(context,  node);
    }

    public boolean isAllPortletsAllowed(RuntimeContext context) {
        return this.adminLayoutModel && ( (RuntimeAdminLayoutModel)getModel() ).isAllPortletsAllowed(context);
    }

    public boolean getAllPortletsAllowedFlag(RuntimeContext context) {
        return this.adminLayoutModel && ( (RuntimeAdminLayoutModel)getModel() ).getAllPortletsAllowedFlag(context);
    }

    public ListModel getAllowedPortlets(RuntimeContext context)  throws DataException {
        if (this.adminLayoutModel){
            return ( (RuntimeAdminLayoutModel)getModel() ).getAllowedPortlets(context);
            }
        // Without admin support, the caller gets the shared empty list model rather than null.
        return EMPTY_LIST_MODEL;
    }
    public ListModel getAllAllowedPortlets(RuntimeContext context)  throws DataException {
        if (this.adminLayoutModel){
            return ( (RuntimeAdminLayoutModel)getModel() ).getAllAllowedPortlets(context);
        }
        return EMPTY_LIST_MODEL;
    }
    /**
     * Backing list for EMPTY_LIST_MODEL; each iterator() call returns a fresh iterator over this
     * empty list.
     */
    private static ArrayList emptyList = new ArrayList();
    static ListModel EMPTY_LIST_MODEL = new ListModel(){
        public Iterator iterator() {
            return emptyList.iterator();
        }
        
    };


    public WireModel getWireModel() {
        if (this.wireModelProvider){
            return ((WireModelProvider)getModel()).getWireModel();
        }
        return null;
    }


    public RuntimeWireModel getWireModel(RuntimeContext context) {
        // Checks the implementation type RuntimeWireModelProvider, which is tracked separately
        // from the WireModelProvider interface used above.
        if (this.runtimeWireModelProvider) {
            return ((RuntimeWireModelProvider)getModel()).getWireModel(context);
        }
        return null;
    }

    protected RuntimeLocator getBaseRuntimeLocator() {
        // Returns the wrapped model's own locator as the base locator.
        return model.getRuntimeLocator();
    }

}
