package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.AbstractTreeModel;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Abstract implementation of a single node in the tree context.
 * It may hold references to its children. The tree context contains
 * TopologyEntities.
 * 
 */
public abstract class AbstractSmartTopologyEntity extends AbstractTreeModel.TopologyEntity
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Examplesoft Inc. 2001, 2007 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  protected static final Logger cLogger =
    LogManager.getLogManager().getLogger(AbstractSmartTopologyEntity.class);
  
  /**
   * Layout of flags: bit 7 is the private flag, bits 4-6 the visibility and bits 0-3 the
   * processing state. The masks do not overlap, so each part can be changed without touching the
   * others. Example: private, visible and pre-filtered gives 0x80 | 0x10 | 0x03 = 0x93.
   */
  protected static final int TE_MASK     = 0x70;
  /**
   * The state values are compared with >= (isSorted, getChildrenIDs), so they must stay in
   * ascending pipeline order. They must also stay below 0x10 to fit in the state bits.
   */
  protected static final int STATE_MASK  = 0x0F;
  protected static final int PRIVATE_MASK = 0x80;
  
  /** visibility flag: it is not yet known whether the TE is visible */
  public static final int TE_VISIBILITY_UNKNOWN = 0x00;

  /** visibility flag: the TE is visible */ 
  public static final int TE_VISIBLE    = 0x10;

  /** visibility flag: the TE is not visible */
  public static final int TE_NOT_VISIBLE = 0x20;

  /** there is no data in this TE yet */
  public static final int STATE_UNKNOWN = 0x00;
  /** The children of this TE were only mounted. */
  public static final int STATE_MOUNTED = 0x01;
  /** The unfiltered children have been set. */
  public static final int STATE_PREPARED = 0x02;
  /** The children have been prepared and filtered. */
  public static final int STATE_PRE_FILTERED = 0x03;
  /** every thing already sorted.*/
  public static final int STATE_SORTED = 0x04;
  /** The final set of children is already filled into teChildren.*/
  public static final int STATE_FINAL = 0x05;

  /** bitset:
        1 bit Private Flag
        3 bit TreeEntity Visibility Flag
        4 bit Processing State */
  protected int flags;   
  
  /** Array of parents of this entity over inheritance and including IMFs, i.e. table 
   *  which can be accessed to retrieve content items coming along through inheritance with lookup priority */
  protected Object[] iDerivationParents  = null;
  
  /** contains the unfiltered children, filtered children, sorted children and the final list. */
  protected TopologyEntityChildren teChildren = EmptySmartTopologyEntityChildren.getInstance();

  /** 
   * @param id the ID of this entity.
   */
  public AbstractSmartTopologyEntity(ObjectID id)
  {
    super(id);
    // All parts start at zero: visibility unknown, state unknown, not private.
    flags = 0;
  }

  /** {@inheritDoc} */
  @Override
  public ObjectID getObjectID()
  {
    return iID;
  }

  /** 
   * Sets the processing state of this entity.
   * @param state the new state
   */
  abstract public void setState(int state);
  
  /**
   * @return The current state of this TopologyEntity.
   */
  public synchronized int getState(){ return flags & STATE_MASK; }
  
  /** @return One of {@link #TE_VISIBILITY_UNKNOWN}, 
   *  {@link #TE_NOT_VISIBLE} or {@link #TE_VISIBLE}. */
  protected int getTEVisibility(){ return flags & TE_MASK; }

  /** sets the Visibility flag to  {@link #TE_VISIBILITY_UNKNOWN}. */
  public void unsetTEVisibility(){ flags = (flags&(~TE_MASK)) | TE_VISIBILITY_UNKNOWN; } 
  
  /** sets the Visibility flag to  {@link #TE_VISIBLE}. */
  public void setTEVisible(){ flags = (flags&(~TE_MASK)) | TE_VISIBLE; }

  /** sets the Visibility flag to  {@link #TE_NOT_VISIBLE}. */
  public void setTENotVisible(){ flags = (flags&(~TE_MASK)) | TE_NOT_VISIBLE; }

  /** @return true if {@link #getTEVisibility()} is {@link #TE_VISIBILITY_UNKNOWN}. */
  public boolean isTEVisibilityUnknown()
  {
    return (flags & TE_MASK) == TE_VISIBILITY_UNKNOWN; 
  }
  
  /** @return true if {@link #getTEVisibility()} is {@link #TE_VISIBLE}. */ 
  public boolean isTEVisible()
  { 
    return (flags & TE_MASK) == TE_VISIBLE; 
  }
  
  /** @return true if {@link #getTEVisibility()} is {@link #TE_NOT_VISIBLE}. */ 
  public boolean isTENotVisible()
  { 
    return (flags & TE_MASK) == TE_NOT_VISIBLE; 
  }
  
  /**  
   * @return true if there is no data from the user context. If there is no user context, there is of course no such thing as user private entity
   */
  public abstract  boolean isPrivate();

  /** 
   * @param isPrivate the new private flag
   * @see #isPrivate() 
   */
  public abstract void setPrivate(boolean isPrivate);
  
  
  
  /**
   * @return The child ids after mounting this node into the tree. 
   * These children IDs haven't been filtered, yet.
   */
  public Collection<ObjectID> getTemporaryChildrenIDs(){ return teChildren.getTemporaryChildrenIDs(); }
  
  /** @return The children IDs after binding this node into the data context. */
  public abstract Collection<ObjectID> getUnfilteredChildrenIDs(); 
  
  /** 
   * Sets this nodes children after binding this node into the data context. 
   * @param unfilteredChildrenIDs the children IDs to register
   * @see #getUnfilteredChildrenIDs() 
   */
  public abstract void setUnfilteredChildrenIDs (Collection<ObjectID> unfilteredChildrenIDs);
  
  /** @return the children contained in this node after filtering it */
  public Collection<ObjectID> getFilteredChildrenIDs(){ return teChildren.getFilteredChildrenIDs(); }
  
  /**
   * Sets this nodes children after filtering access to each child individually.
   * @param filteredChildrenIDs the children IDs to register
   * @see #getFilteredChildrenIDs() 
   */
  public void setFilteredChildrenIDs (Collection<ObjectID> filteredChildrenIDs)
  {
    if (filteredChildrenIDs != Collections.EMPTY_LIST || 
        filteredChildrenIDs != this.teChildren.getFilteredChildrenIDs())
    {
      // go only for a clone if the teChildren population is not writeable, i.e. EmptySmartTopologyEntityChildren.
      if (!teChildren.isWriteable())
        cloneTeChildren();
      // The shared empty holder throws on every write, so it is swapped for a writeable holder
      // just above before the list is stored.
      teChildren.setFilteredChildrenIDs(filteredChildrenIDs);
    }   
    setState(AbstractSmartTopologyEntity.STATE_PRE_FILTERED);
  }

  /** {@inheritDoc} */ 
  public abstract List<ObjectID> getSortedChildrenIDs(); 

  /** {@inheritDoc} */
  @Override
  public void setSortedChildrenIDs (List<ObjectID> sortedChildrenIDs)
  {
    if (sortedChildrenIDs != Collections.EMPTY_LIST ||
        sortedChildrenIDs != teChildren.getSortedChildrenIDs())
    {
      // go only for a clone if the teChildren population is not writeable, i.e. EmptySmartTopologyEntityChildren.
      if (!teChildren.isWriteable())
        cloneTeChildren();
      // As for the filtered children, a read-only holder is replaced before writing.
      teChildren.setSortedChildrenIDs(sortedChildrenIDs);
    }
    setState(AbstractSmartTopologyEntity.STATE_SORTED);   
  }
  
  
  /**
   * @param finalChildrenIDs the children IDs to register
   */
  public void setFinalChildrenIDs(List<ObjectID> finalChildrenIDs)
  {
    if (finalChildrenIDs != Collections.EMPTY_LIST ||
        finalChildrenIDs != teChildren.getFinalChildrenIDs())
    {
      // go only for a clone if the teChildren population is not writeable, i.e. EmptySmartTopologyEntityChildren.
      if (!teChildren.isWriteable())
        cloneTeChildren();
      // As for the filtered children, a read-only holder is replaced before writing.
      teChildren.setFinalChildrenIDs(finalChildrenIDs);
    }
    setState(AbstractSmartTopologyEntity.STATE_FINAL);   
  }
  
  /** {@inheritDoc} 
   * @param id  The child ID. Must NOT be null. */
  @Override
  public abstract void addChild(ObjectID id);

  /** {@inheritDoc}  */
  @Override
  public boolean isSorted()
  {
    // Because the states are ordered, >= STATE_SORTED also covers STATE_FINAL. Asking before
    // filtering is caught only when assertions are enabled.
    assert (flags & STATE_MASK) >= AbstractSmartTopologyEntity.STATE_PRE_FILTERED;
    return ((flags & STATE_MASK) >= AbstractSmartTopologyEntity.STATE_SORTED);
  }

  /** @return the last element of iDerivationParents or null if there is only one element */
  public ObjectID getDerivationRootID()    
  { 
    // Requires a non-null, non-empty derivation array. A null array throws NullPointerException
    // and an empty one ArrayIndexOutOfBoundsException. Example: for [A, B, C] this returns C; for
    // [A] it returns null.
    if ( iDerivationParents.length == 1 ) return null;
    return (ObjectID) iDerivationParents[ iDerivationParents.length - 1];
  }
  
  /** @return Array of parents of this entity over inheritance and including IMFs, i.e. table which can be accessed to retrieve content items coming along through inheritance with lookup priority */
  public Object[] getDerivationParents() { return  iDerivationParents;}

  /** @return the second element of iDerivationParents or null if there is only one element */
  public ObjectID getDerivationParent()  
  { 
    // Same preconditions as getDerivationRootID. Example: for [A, B, C] this returns B. Elements
    // are cast to ObjectID, so any other element type throws ClassCastException.
    if ( iDerivationParents.length == 1 ) return null;
    return (ObjectID) iDerivationParents[ 1];
  }
  
  /** 
   * @param aPatentsArray  Array of parents of this entity over inheritance and including IMFs.
   * @see #getDerivationParents() 
   */
  public void setDerivationParents(Object[] aPatentsArray){ iDerivationParents = aPatentsArray; } 

  /** {@inheritDoc} 
   * @param id  The child ID. Must NOT be null. */
  @Override
  public abstract void removeChild(ObjectID id); 

  /**
   * @param id  The child ID. Must NOT be null. 
   */
  public abstract void filterChild(ObjectID id); 

  /**
   * @param id  The child ID. Must NOT be null. 
   */
  public abstract void hideChild(ObjectID id);


  /** {@inheritDoc} */
  @Override
  public abstract List<ObjectID> getChildrenIDs();

  /** {@inheritDoc} */
  @Override
  public abstract boolean hasChildren();
  
  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(30);
    buffer.append("TE(").append(iID);
    if (iParent != null)
      buffer.append(", parent is ").append(iParent.getObjectID());
    else
      buffer.append(", no parent");
    
    // A visibility value other than the three known ones adds no visibility text.
    int teVisibility = flags&TE_MASK;
    int state = flags&STATE_MASK;
    if ( teVisibility == TE_VISIBLE )
        buffer.append(", TEvisible: Yes");
    else if ( teVisibility == TE_NOT_VISIBLE )
        buffer.append(", TEvisible: NO");
    else if ( teVisibility == TE_VISIBILITY_UNKNOWN )
        buffer.append(", TEvisible: unknown");
    
    // Each state prints the child lists it has reached so far. A state value above STATE_FINAL
    // prints no child lists.
    if (state == AbstractSmartTopologyEntity.STATE_UNKNOWN)
        buffer.append(", not mounted");
    else if (state == AbstractSmartTopologyEntity.STATE_MOUNTED)
    {
        buffer.append(", mounted");
        buffer.append(", known children: " + teChildren.getTemporaryChildrenIDs());
    }
    else if (state == AbstractSmartTopologyEntity.STATE_PREPARED)
    {
        buffer.append(", prepared");
        buffer.append(", all children: " + teChildren.getUnfilteredChildrenIDs());
    }
    else if (state == AbstractSmartTopologyEntity.STATE_PRE_FILTERED)
    {
      buffer.append(", filtered");
      buffer.append(", all children: " + teChildren.getUnfilteredChildrenIDs());
      buffer.append(", filtered children: " + teChildren.getFilteredChildrenIDs());
    }
    else if(state == AbstractSmartTopologyEntity.STATE_SORTED)
    {
      buffer.append(", sorted");
      buffer.append(", all children: " + teChildren.getUnfilteredChildrenIDs());
      buffer.append(", filtered children: " + teChildren.getFilteredChildrenIDs());
      buffer.append(", sorted children: " + teChildren.getSortedChildrenIDs());
    }
    else if(state == AbstractSmartTopologyEntity.STATE_FINAL)
    {
      buffer.append(", final");
      buffer.append(", all children: " + teChildren.getUnfilteredChildrenIDs());
      buffer.append(", filtered children: " + teChildren.getFilteredChildrenIDs());
      buffer.append(", sorted children: " + teChildren.getSortedChildrenIDs());
      buffer.append(", final children: " + teChildren.getFinalChildrenIDs());
    }

    // The derivation array may be unset here, and is then left out of the text.
    if(iDerivationParents != null)
    {
        buffer.append(", derivation parents are: [");
        for (int i = 0; i < iDerivationParents.length; i++)
        {
          buffer.append((ObjectID)iDerivationParents[i]);
          if(i < iDerivationParents.length -1)
              buffer.append(",");
        }
        buffer.append("]");
    }
    buffer.append(")");
    return buffer.toString();
  }
  
  /** 
   * Lazy creation of teChild object.
   */
  protected void cloneTeChildren()
  {
    // Only the unfiltered children are taken over. The new holder starts with the temporary,
    // filtered, sorted and final lists unset, because storing the unfiltered list resets them. For
    // the empty holder this carries over an empty list. The isWriteable check makes the method a
    // no-op on a holder that is already writeable.
    if (!teChildren.isWriteable())
    {
      Collection unfilteredChildren = teChildren.getUnfilteredChildrenIDs();
      // create a SmartTopologyEntityChildren, if the former one isn't a writeable structure.
      teChildren = new SmartTopologyEntityChildren(unfilteredChildren);   
    }
  }
}
