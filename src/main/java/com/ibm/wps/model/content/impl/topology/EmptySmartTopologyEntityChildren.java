/*
 * A single shared, stateless holder stands in for the children of every topology entity that has
 * none, so no per-entity lists need to exist. Each getter returns an immutable empty list, and
 * each write method throws UnsupportedOperationException. Entities start with this instance as
 * their teChildren. Before writing, they check isWriteable and, on false, swap it for a writeable
 * SmartTopologyEntityChildren, so the throwing methods should never be reached on that path.
 */
package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A shared, read-only set of children for topology entities
 * which have no children.
 * 
 */
public class EmptySmartTopologyEntityChildren implements TopologyEntityChildren 
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Examplesoft Inc. 2001, 2007 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
  
  /** the only one instance of this class */
  private static final EmptySmartTopologyEntityChildren instance = new EmptySmartTopologyEntityChildren();
  
  /** private constructor */
  private EmptySmartTopologyEntityChildren(){}
  
  /** 
   * @return The shared instance whose children lists are all empty.
   */
  public static EmptySmartTopologyEntityChildren getInstance()
  {
    // The same instance is returned on every call, so callers may compare it by identity.
    return instance;
  }
  
  /** {@inheritDoc} */
  public void addTemporaryChild(ObjectID id)
  {
    // Every mutator throws, because writing would leak into every entity sharing this object.
    throw new UnsupportedOperationException("You cannot write on EmptySmartTopologyEntityChildren.");
  }
  
  /** {@inheritDoc} */
  public Collection<ObjectID> getFilteredChildrenIDs()
  {
    // Collections.emptyList() returns the shared Collections.EMPTY_LIST, so the identity checks
    // against EMPTY_LIST made by callers match this result.
    return Collections.emptyList();
  }
  
  /** {@inheritDoc} */
  public List<ObjectID> getFinalChildrenIDs()
  {
    return Collections.emptyList();
  }
  
  /** {@inheritDoc} */
  public List<ObjectID> getSortedChildrenIDs()
  {
    return Collections.emptyList();
  }
  
  /** {@inheritDoc} */
  public Collection<ObjectID> getTemporaryChildrenIDs()
  {
    return Collections.emptyList();
  }
  
  /** {@inheritDoc} */
  public Collection<ObjectID> getUnfilteredChildrenIDs()
  {
    return Collections.emptyList();
  }
  
  /** {@inheritDoc} */
  public boolean hasFinalChildren()
  {
    // This stays false to agree with the empty list from getFinalChildrenIDs.
    return false;
  }
  
  /** always return false */
  public boolean isWriteable()
  {
    // A false result here is what makes cloneTeChildren replace this instance before any write.
    return false;
  }
  
  /** {@inheritDoc} */
  public void removeFilteredChild(ObjectID id)
  {
    throw new UnsupportedOperationException("You cannot write on EmptySmartTopologyEntityChildren.");
  }
  
  /** {@inheritDoc} */
  public void removeFinalChild(ObjectID id)
  {
    throw new UnsupportedOperationException("You cannot write on EmptySmartTopologyEntityChildren.");
  }
  
  /** {@inheritDoc} */
  public void removeSortedChild(ObjectID id)
  {
    throw new UnsupportedOperationException("You cannot write on EmptySmartTopologyEntityChildren.");
  }
  
  /** {@inheritDoc} */
  public void setFilteredChildrenIDs(Collection<ObjectID> filteredChildrenIDs)
  {
    throw new UnsupportedOperationException("You cannot write on EmptySmartTopologyEntityChildren.");
  }
  
  /** {@inheritDoc} */
  public void setFinalChildrenIDs(List<ObjectID> finalChildrenIDs)
  {
    throw new UnsupportedOperationException("You cannot write on EmptySmartTopologyEntityChildren.");
  }
  
  /** {@inheritDoc} */
  public void setSortedChildrenIDs(List<ObjectID> sortedChildrenIDs)
  {
    throw new UnsupportedOperationException("You cannot write on EmptySmartTopologyEntityChildren.");
  }
  
  /** {@inheritDoc} */
  public void setUnfilteredChildrenIDs(Collection<ObjectID> unfilteredChildrenIDs)
  {
    // Unfiltered children can only be set after that replacement; calling this directly is an
    // error.
    throw new UnsupportedOperationException("You cannot write on EmptySmartTopologyEntityChildren.");
  }
}
