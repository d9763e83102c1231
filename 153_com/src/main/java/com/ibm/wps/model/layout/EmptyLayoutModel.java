/*
 * A layout model for a page with no layout content, which answers every query as an empty,
 * read-only tree. Its only state is the page ID given to the constructor, which getObjectID
 * returns unchanged. Navigation returns a null root and parent, empty iterators and no children,
 * and the allowed-portlet lists are empty. Nodes are never deletable or modifiable, yet the model
 * reports itself active, bookmarkable and open to all portlets. Rendering and invalidation do
 * nothing, so no method call order is required.
 */
package com.ibm.wps.model.layout;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.WireModel;
import com.ibm.wps.model.impl.EmptyLocator;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.wrappers.wire.EmptyWireModel;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

/**
 * Provides an empty implementation of the LayoutModel.
 *
 */
public class EmptyLayoutModel<T extends LayoutNode> implements LayoutModel<T> {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Set once in the constructor and never checked, so a null page ID is stored and returned as
	 * given.
	 */
	private final ObjectID pageID;
	
	/**
	 * Creates a new Model.
	 * 
	 * @param pageID the PageID associated with this layout
	 */
	public EmptyLayoutModel(ObjectID pageID) {
		super();
		this.pageID = pageID;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#getAllAllowedPortlets()
	 */
	public ListModel<ObjectID> getAllAllowedPortlets() throws DataException {
		
		// The list is empty while getAllPortletsAllowedFlag and isAllPortletsAllowed return true,
		// so a caller that reads only this list sees no portlets.
		return ListModelHelper.emptyList();
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#getAllowedPortlets()
	 */
	public ListModel<ObjectID> getAllowedPortlets() throws DataException {
		return ListModelHelper.emptyList();
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#getAllPortletsAllowedFlag()
	 */
	public boolean getAllPortletsAllowedFlag() {
		
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#getDeletableFlag(com.ibm.portal.content.LayoutNode)
	 */
	public boolean getDeletableFlag(T node) {
		
		// The node argument is ignored, so any node, including null, gives false.
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#getModifiableFlag(com.ibm.portal.content.LayoutNode)
	 */
	public boolean getModifiableFlag(T node) {
		
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.ApplicationObject#getObjectID()
	 */
	public ObjectID getObjectID() {
		// The model takes the identity of the page it was built for, not an ID of its own.
		return pageID;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#getTheme()
	 */
	public Theme getTheme() {
		
		// Callers must handle a null theme, because this model has none to supply.
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#hasContainerChild(com.ibm.portal.content.LayoutNode)
	 */
	public boolean hasContainerChild(T node) {
		
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#hasControlChild(com.ibm.portal.content.LayoutNode)
	 */
	public boolean hasControlChild(T node) {
		
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#isActive()
	 */
	public boolean isActive() throws ModelException {
		
		// Reports active even though the model holds no nodes.
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#isAllPortletsAllowed()
	 */
	public boolean isAllPortletsAllowed() {
		
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#isBookmarkable()
	 */
	public boolean isBookmarkable() {
		
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#isDeletable(com.ibm.portal.content.LayoutNode)
	 */
	public boolean isDeletable(T node) {
		
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#isModifiable(com.ibm.portal.content.LayoutNode)
	 */
	public boolean isModifiable(T node) {
		
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#isShareable()
	 */
	public boolean isShareable() {
		
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.content.LayoutModel#render(com.ibm.portal.content.LayoutNode)
	 */
	public void render(T node) throws IOException {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.portal.wire.WiredModel#getWireModel()
	 */
	public <W extends Wire> WireModel<W> getWireModel() {
		
        // A new EmptyWireModel is built on each call rather than shared, and the caller chooses
        // the wire type W.
        return new EmptyWireModel<W>();
	}

	public Date getCreated() {
		// No creation or modification time exists, so both timestamp getters return null.
		return null;
	}

	public Date getLastModified() {
		return null;
	}

	/**
	 * Nothing is cached, so there is nothing to drop.
	 */
	public void invalidate() {
	}

	/**
	 * The ID and the invalidation type are both ignored.
	 */
	public void invalidate(ObjectID id, InvalidationType type) {
	}

	public Iterator<T> getChildren(T node) throws ModelException, ObjectNotFoundException {
		// Returns an empty iterator for every node, matching hasChildren, which always answers
		// false.
		return Collections.emptyIterator();
	}

	public T getParent(T node) throws ModelException, ObjectNotFoundException {
		return null;
	}

	public T getRoot() throws ModelException, ObjectNotFoundException {
		// A traversal that starts from getRoot gets null and must check for it before descending.
		return null;
	}

	public boolean hasChildren(T node) throws ModelException, ObjectNotFoundException {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Model#getLocator()
	 */
	public Locator<T> getLocator() {
		// Returns the shared instance from EmptyLocator.getInstance, so lookups through it find
		// nothing in this model.
		return EmptyLocator.getInstance();
	}
}
