package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;
import com.ibm.wps.model.content.impl.CopyOnWriteCollection;
import com.ibm.wps.model.content.impl.CopyOnWriteList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A writeable holder of the children IDs of a topology entity, for a mounted
 * as well as for a sorted tree.
 * 
 */
public class SmartTopologyEntityChildren implements TopologyEntityChildren 
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Examplesoft Inc. 2001, 2007 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
  
  /** the collection which is containing  the children IDs for a mounted tree. (unfiltered) */
  private Collection<ObjectID>  iTempChildrenIDs = null;

  /** 
   * the collection which is containing  the children IDs which were found from 
   * binding this node to the data context. (unfiltered) 
   */
  private Collection<ObjectID>  iUnfilteredChildrenIDs = null;
  
  /** the collection which is holding the filtered children of this node. */
  private Collection<ObjectID>  iFilteredChildrenIDs = null;
  
  /** the collection which is holding the sorted children of this node. */
  private List<ObjectID>  iSortedChildrenIDs = null;
  
  /** the collection which is holding the final children.*/
  private List<ObjectID>  iFinalChildren = null;
  
  /** 
   * Package local constructor without any preset lists and sets here. 
   */
  SmartTopologyEntityChildren ()
  {}
    
  /** 
   * Package local constructor which is setting a new list of unfilteredChildrenIDs.
   * @param unfilteredChildrenIDs the list of the unfiltered Children IDs.
   */
  SmartTopologyEntityChildren(Collection<ObjectID> unfilteredChildrenIDs)
  {
    // Storing the unfiltered list also clears the temporary children and all later stages.
    this.setUnfilteredChildrenIDs(unfilteredChildrenIDs);
  }
  
  /**
   * Package local constructor which is setting lists of all children
   * @param iFinalChildren the collection which is holding the final children.
   * @param iSortedChildrenIDs the collection which is holding the sorted children of this node.
   * @param iFilteredChildrenIDs the collection which is holding the filtered children of this node.
   * @param iUnfilteredChildrenIDs the list of the unfiltered Children IDs.
   * @param tempChildrenIDs the temporary children collection; an empty list is stored as null
   */
  SmartTopologyEntityChildren(List<ObjectID> iFinalChildren,             List<ObjectID> iSortedChildrenIDs,
                                             Collection<ObjectID> iFilteredChildrenIDs,
                                             Collection<ObjectID> iUnfilteredChildrenIDs,
                                             Collection<ObjectID> tempChildrenIDs)
  {
    this.iFinalChildren           = iFinalChildren;
    this.iFilteredChildrenIDs     = iFilteredChildrenIDs;
    this.iSortedChildrenIDs       = iSortedChildrenIDs;
    this.iUnfilteredChildrenIDs   = iUnfilteredChildrenIDs;
    // EMPTY_LIST is immutable, so it is stored as null. addTemporaryChild then creates an
    // ArrayList instead of failing on add.
    this.iTempChildrenIDs         = tempChildrenIDs == Collections.EMPTY_LIST ? null : tempChildrenIDs;
  }


  /** {@inheritDoc} */
  public void addTemporaryChild(ObjectID id)
  {
      
      // Duplicate IDs are ignored, so each ID is kept at most once. The contains check is linear
      // in the number of temporary children.
      if (iTempChildrenIDs == null)
        iTempChildrenIDs = new ArrayList<ObjectID>();
      else if (iTempChildrenIDs.contains(id))
        return;
      iTempChildrenIDs.add(id);
  }
  
  /** {@inheritDoc} */
  public Collection<ObjectID> getFilteredChildrenIDs()
  {
    // The stage getters return null for a stage that was never set. Only the unfiltered list is
    // asserted non-null.
    return iFilteredChildrenIDs;
  }
  
  /** {@inheritDoc} */
  public List<ObjectID> getFinalChildrenIDs()
  {
    return iFinalChildren;
  }

  /** {@inheritDoc} */
  public List<ObjectID> getSortedChildrenIDs()
  {
    return iSortedChildrenIDs;
  }

  /** {@inheritDoc} */
  public Collection<ObjectID> getTemporaryChildrenIDs()
  {
    return iTempChildrenIDs;
  }
  
  /** {@inheritDoc} */
  public Collection<ObjectID> getUnfilteredChildrenIDs()
  {
    // The unfiltered list must be set before it is read; the no-argument constructor leaves it
    // null.
    assert (iUnfilteredChildrenIDs != null);
    return iUnfilteredChildrenIDs;
  }
  
  /** {@inheritDoc} */
  public boolean hasFinalChildren()
  {
    // Throws NullPointerException while the final list is unset.
    return !iFinalChildren.isEmpty();
  }
  
  /** always return true */
  public boolean isWriteable()
  {
    return true;
  }
  
  /** {@inheritDoc}. */
  public void removeFilteredChild(ObjectID id)
  {
    // A stage that is unset or is the shared empty list is left alone.
    if (iFilteredChildrenIDs != null && iFilteredChildrenIDs != Collections.EMPTY_LIST)
    {
      iFilteredChildrenIDs.remove(id);
    }
  }
  
  /** {@inheritDoc} */
  public void removeFinalChild(ObjectID id)
  {
    if (iFinalChildren != null && iFinalChildren != Collections.EMPTY_LIST)
      iFinalChildren.remove(id);
  }
  
  /** {@inheritDoc} */
  public void removeSortedChild(ObjectID id)
  {
    if (iSortedChildrenIDs != null && iSortedChildrenIDs != Collections.EMPTY_LIST)
      iSortedChildrenIDs.remove(id);
  }
  
  /** {@inheritDoc} */
  public void setFilteredChildrenIDs(Collection<ObjectID> filteredChildrenIDs)
  {
    // Each stage invalidates the stages derived from it. Filtered resets sorted and final, sorted
    // resets final, and unfiltered resets all of them; setting the final list resets nothing.
    iFilteredChildrenIDs = new CopyOnWriteCollection<ObjectID>(filteredChildrenIDs);
    // the later stages are reset
    iSortedChildrenIDs = null;
    iFinalChildren = null;
  }
  
  /** {@inheritDoc} */
  public void setFinalChildrenIDs(List<ObjectID> finalChildrenIDs)
  {
    iFinalChildren = new CopyOnWriteList<ObjectID>(finalChildrenIDs, false);
  }
  
  /** {@inheritDoc} */
  public void setSortedChildrenIDs(List<ObjectID> sortedChildrenIDs)
  {
    iSortedChildrenIDs = new CopyOnWriteList<ObjectID>(sortedChildrenIDs, false);
    iFinalChildren = null;
  }
  
  /** {@inheritDoc} */
  public void setUnfilteredChildrenIDs(Collection<ObjectID> unfilteredChildrenIDs)
  {
    iUnfilteredChildrenIDs = new CopyOnWriteCollection<ObjectID>(unfilteredChildrenIDs);
    // the temporary children and the later stages are reset
    iTempChildrenIDs = null;
    iFilteredChildrenIDs = null;
    iSortedChildrenIDs = null;
    iFinalChildren = null;
  }
}
