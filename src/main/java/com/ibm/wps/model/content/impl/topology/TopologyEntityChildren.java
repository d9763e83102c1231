/*
 * Declares the holder of a topology entity's child ID sets: unfiltered, filtered, sorted, final
 * and temporary children, each with accessors and mutators. The unfiltered and filtered sets are
 * plain collections, while the sorted and final sets are lists, so only those two keep an order.
 */
package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.List;

public interface TopologyEntityChildren {
	
	public Collection<ObjectID> getUnfilteredChildrenIDs();
	
	public List<ObjectID> getSortedChildrenIDs();

	public List<ObjectID> getFinalChildrenIDs();

	public void setSortedChildrenIDs(List<ObjectID> newChildrenIDs);
	
	public void setUnfilteredChildrenIDs(Collection<ObjectID> newChildrenIDs);

	public boolean hasFinalChildren();

	public void removeFinalChild(ObjectID childID);

	public Collection<ObjectID> getFilteredChildrenIDs();

	public void setFinalChildrenIDs(List<ObjectID> finalChildrenIDs);

	public void setFilteredChildrenIDs(Collection<ObjectID> newChildrenIDs);

	public void removeSortedChild(ObjectID childID);

	/**
	 * TemplatelessSmartTopologyEntity checks this before any write and, when it is false, clones
	 * the children into a writable copy first.
	 */
	public boolean isWriteable();

	public void removeFilteredChild(ObjectID childID);
	
	public Collection<ObjectID> getTemporaryChildrenIDs();
	
	public void addTemporaryChild(ObjectID childID);
	
	String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " +
			"and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights " +
			"reserved. US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with IBM Corp.";
}
