package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class TemplatelessSmartTopologyEntity extends AbstractSmartTopologyEntity {

	public TemplatelessSmartTopologyEntity(ObjectID id) {
		super(id);
		
	}

	/**
	 * Only the low four bits are cleared, so state must be 0 to 15 to leave other flags intact;
	 * e.g. flags 0x83 with state 2 gives 0x82, keeping the private bit 0x80.
	 */
	public void setState(int state) {
		// the state is kept in the lowest four bits of the flags
		flags = (flags & ~0xf) | state;
		if (cLogger.isLogging(112)) {
			cLogger.text(112, "setState()", toString());
		}
	}
	
	public boolean isPrivate() {
		// The private flag is bit 7 (0x80 = 128), kept apart from the four state bits.
		return (flags & 0x80) == 128;
	}
	
	public void setPrivate(boolean isPrivate) {
		flags = (flags & ~0x80) | (isPrivate ? 128 : 0);
	}

	public Collection<ObjectID> getUnfilteredChildrenIDs() {
		return teChildren.getUnfilteredChildrenIDs();
	}

	public void setUnfilteredChildrenIDs(Collection<ObjectID> unfilteredChildrenIDs) {
		if (unfilteredChildrenIDs != Collections.EMPTY_LIST || unfilteredChildrenIDs != teChildren.getUnfilteredChildrenIDs()) {
			//if the the children are not writeable we need to clone a writeable copy first
			if (!teChildren.isWriteable()) {
				//make a copy and set that to the place were you will write in the future
				cloneTeChildren();
			}
			//write into the unfiltered children
			teChildren.setUnfilteredChildrenIDs(unfilteredChildrenIDs);
		}
		//advance the state
		setState(2);
	}

	public List<ObjectID> getSortedChildrenIDs() {
		return teChildren.getSortedChildrenIDs();
	}
	
	public void addChild(ObjectID childID) {
		// Children may only be added while the entity is in state 1.
		assert(getState() == 1);
		boolean isLogging = cLogger.isLogging(112);
		if (isLogging) {
			cLogger.entry(112, "addChild()");
		}
		//nothing to do if it is already a temporary child
		if (teChildren.getTemporaryChildrenIDs() != null && teChildren.getTemporaryChildrenIDs().contains(childID)) {
			if (isLogging) {
				cLogger.text(112, "addChild()", "the child id is in the unfiltered list, nothing to do.");
			}
			// A child already held as temporary is not added a second time.
			return;
		}
		//if it is not writeable
		if (!teChildren.isWriteable()) {
			//make a copy and set that to the place were you will write in the future
			cloneTeChildren();
		}
		//write into the temporay children
		teChildren.addTemporaryChild(childID);
	}

	public void removeChild(ObjectID childID) {
		// Removing a child and filtering it are the same operation here.
		filterChild(childID);
	}

	/**
	 * Removes the child from the filtered, sorted and final lists in that order; a list that is
	 * null or the shared empty list is left alone.
	 */
	public void filterChild(ObjectID childID) {
		//remove it from the filtered children, if there are any
		if (teChildren.getFilteredChildrenIDs() != null
				&& teChildren.getFilteredChildrenIDs() != Collections.EMPTY_LIST) {
			teChildren.removeFilteredChild(childID);
		}
		//remove it from the sorted children, if there are any
		if (teChildren.getSortedChildrenIDs() != null
				&& teChildren.getSortedChildrenIDs() != Collections.EMPTY_LIST) {
			teChildren.removeSortedChild(childID);
		}
		//ask the final children to remove the child
		hideChild(childID);
	}
	
	public void hideChild(ObjectID childID) {
		//remove it from the final children, if there are any
		if (teChildren.getFinalChildrenIDs() != null
				&& teChildren.getFinalChildrenIDs() != Collections.EMPTY_LIST) {
			teChildren.removeFinalChild(childID);
		}
	}

	
	public List<ObjectID> getChildrenIDs() {
		// Final children are only read once the entity has reached state 4 or later.
		assert(getState() >= 4);
		return teChildren.getFinalChildrenIDs();
	}

	public boolean hasChildren() {
		// The final list must have been set before this is asked, even if it is empty.
		assert(teChildren.getFinalChildrenIDs() != null);
		boolean hasChildren = teChildren.hasFinalChildren();
		if (cLogger.isLogging(112)) {
			if (hasChildren) {
				cLogger.text(112, "hasChildren()", this + " has children.");
			}
			else {
				cLogger.text(112, "hasChildren()", this + " has NO children.");
			}
		}
		return hasChildren;
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";
}
