/*
 * Defines one shared topology entity, reachable through INSTANCE, whose overridden operations are
 * all guarded by assert false, so with assertions enabled (-ea) every call to them throws
 * AssertionError. The methods before the inherited group do nothing on their own, returning false,
 * null or nothing. The methods in the inherited group call the superclass after the assertion.
 * With assertions disabled, that group therefore behaves as the superclass does, acting on this
 * one shared object.
 */
package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.state.dom.utils.ObjectIDImpl;

import java.util.Collection;
import java.util.List;

/**
 * NullTE is a "smart" TopologyEntity.
 */
public class NullTE extends AbstractSmartTopologyEntity {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    /**
     * The constructor is private, so this field holds the only instance created by this class, and
     * callers can compare against it by identity.
     */
    public static final AbstractSmartTopologyEntity INSTANCE = new NullTE();

    private NullTE() {
        // The ID is built from the fully qualified class name, so it is the same string each time
        // the class is loaded.
        super(new ObjectIDImpl(NullTE.class.getName()));
    }

    public String toString() {
        // Returns a fixed name, so log output shows this entity without reading its state.
        return "NullTE";
    }

    public void setState(int state) {
        // This should never be called.
        assert false;
    }

    /**
     * With assertions disabled, this reports false rather than reading any flag.
     */
    public boolean isPrivate() {
        assert false;
        return false;
    }

    public void setPrivate(boolean privateFlag) {
        assert false;
    }

    public Collection<ObjectID> getUnfilteredChildrenIDs() {
        assert false;
        // Callers get null here, not an empty collection, if assertions are off.
        return null;
    }

    public void setUnfilteredChildrenIDs(Collection<ObjectID> unfilteredChildrenIDs) {
        assert false;
    }

    public List<ObjectID> getSortedChildrenIDs() {
        assert false;
        // Returns null, not an empty list, so a caller that iterates the result must check for
        // null first.
        return null;
    }

    public void addChild(ObjectID id) {
        assert false;
    }

    public void removeChild(ObjectID id) {
        assert false;
    }

    public void filterChild(ObjectID id) {
        assert false;
    }

    public void hideChild(ObjectID id) {
        assert false;
    }

    public List<ObjectID> getChildrenIDs() {
        assert false;
        return null;
    }

    public boolean hasChildren() {
        assert false;
        // With assertions off this reports no children, so a tree walk that trusts it stops at
        // this node.
        return false;
    }

    // INHERITED

    public ObjectID getObjectID() {
        assert false;
        // With assertions off this returns the class-name ID set in the constructor.
        return super.getObjectID();
    }

    /**
     * The override keeps synchronized, so callers still lock the shared INSTANCE while reading its
     * state.
     */
    public synchronized int getState() {
        assert false;
        return super.getState();
    }

    protected int getTEVisibility() {
        assert false;
        return super.getTEVisibility();
    }

    public void unsetTEVisibility() {
        assert false;
        super.unsetTEVisibility();
    }

    public void setTEVisible() {
        assert false;
        super.setTEVisible();
    }

    public void setTENotVisible() {
        assert false;
        super.setTENotVisible();
    }

    public boolean isTEVisibilityUnknown() {
        assert false;
        return super.isTEVisibilityUnknown();
    }

    public boolean isTEVisible() {
        assert false;
        return super.isTEVisible();
    }

    public boolean isTENotVisible() {
        assert false;
        return super.isTENotVisible();
    }

    public Collection<ObjectID> getTemporaryChildrenIDs() {
        assert false;
        return super.getTemporaryChildrenIDs();
    }

    public Collection<ObjectID> getFilteredChildrenIDs() {
        assert false;
        return super.getFilteredChildrenIDs();
    }

    public void setFilteredChildrenIDs(Collection<ObjectID> filteredChildrenIDs) {
        assert false;
        super.setFilteredChildrenIDs(filteredChildrenIDs);
    }

    public void setSortedChildrenIDs(List<ObjectID> sortedChildrenIDs) {
        assert false;
        super.setSortedChildrenIDs(sortedChildrenIDs);
    }

    public void setFinalChildrenIDs(List<ObjectID> finalChildrenIDs) {
        assert false;
        super.setFinalChildrenIDs(finalChildrenIDs);
    }

    public boolean isSorted() {
        assert false;
        return super.isSorted();
    }

    public ObjectID getDerivationRootID() {
        assert false;
        return super.getDerivationRootID();
    }

    public Object[] getDerivationParents() {
        assert false;
        return super.getDerivationParents();
    }

    public ObjectID getDerivationParent() {
        assert false;
        return super.getDerivationParent();
    }

    public void setDerivationParents(Object[] parents) {
        assert false;
        super.setDerivationParents(parents);
    }

    /**
     * Protected hooks are guarded too, so subclass-style internal calls also trip the assertion.
     */
    protected void cloneTeChildren() {
        assert false;
        super.cloneTeChildren();
    }

    public AbstractTreeModel.TopologyEntity getParent() {
        assert false;
        return super.getParent();
    }

    public boolean hasChildren(RuntimeContext runtimeContext) {
        assert false;
        return super.hasChildren(runtimeContext);
    }

    public List<ObjectID> getChildrenIDs(RuntimeContext runtimeContext) {
        assert false;
        return super.getChildrenIDs(runtimeContext);
    }

    public void setParent(AbstractTreeModel.TopologyEntity parent) {
        assert false;
        // With assertions disabled, the parent is stored on the shared INSTANCE and is seen by
        // every holder of it.
        super.setParent(parent);
    }

}
