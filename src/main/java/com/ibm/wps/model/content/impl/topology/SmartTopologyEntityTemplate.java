package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Holds the prepared data of a sorted {@link AbstractSmartTopologyEntity}:
 * its ID, sorted and unfiltered children, derivation parents and visibility.
 * 
 */
public class SmartTopologyEntityTemplate implements Identifiable {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Examplesoft Inc. 2001, 2007 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
  
  /**  holds the id of the specific node. */
  private ObjectID iObjectID;

  /** the sorted collection of IDs of node's children. */
  private List<ObjectID> iSortedChildrenIDs;   
  
  /** unfiltered Children IDs of a node. */
  private Collection<ObjectID> iUnfilteredChildrenIDs;
  
  /** the array of IDs of the parents inherited by a node. */
  protected Object[] iDerivationParents;

  /** the visibility bits of {@link AbstractSmartTopologyEntity#flags} */
  protected int iTEVisibility; 
  
  /**
   * Constructs a template-TE wrapping an existing {@link AbstractSmartTopologyEntity}.
   * @param te the sorted entity whose data is taken over
   */
  public SmartTopologyEntityTemplate(AbstractSmartTopologyEntity te) 
  {
    // Only a sorted entity may be captured; both checks run only with assertions enabled.
    assert (te.getState() == AbstractSmartTopologyEntity.STATE_SORTED);
    assert (te.isSorted());

    iObjectID               = te.getObjectID();
    // Collections.unmodifiableList gives a read-only view, not a copy, and throws
    // NullPointerException for a null list. The same holds for the unfiltered collection below.
    iSortedChildrenIDs      = Collections.unmodifiableList(te.getSortedChildrenIDs());
    iUnfilteredChildrenIDs  = Collections.unmodifiableCollection(te.getUnfilteredChildrenIDs());
    // The derivation array is shared with the entity, not copied.
    iDerivationParents      = te.getDerivationParents();
    // Only the visibility bits are kept; the state and the private flag are not carried over.
    iTEVisibility           = te.getTEVisibility();
  }
  
  /** @return the sorted children of the wrapped {@link AbstractSmartTopologyEntity} */
  public List<ObjectID> getSortedChildrenIDs() 
  {    
    return iSortedChildrenIDs;
  }

  /** @return the unfiltered children of the wrapped {@link AbstractSmartTopologyEntity} */
  public Collection<ObjectID> getUnfilteredChildrenIDs()  
  {
    return iUnfilteredChildrenIDs;
  }
  
  /** @return the parents of the wrapped {@link AbstractSmartTopologyEntity} */
  public Object[] getDerivationParents() { return  iDerivationParents;}
  
  /** {@inheritDoc} 
   * @return the id of the wrapped {@link AbstractSmartTopologyEntity} */
  public ObjectID getObjectID()
  {
    return iObjectID;
  }
  
  /** 
   * 
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    return "SmartTopologyEntityTemplate("+this.iObjectID+
            ",unfiltered children: "+ this.iUnfilteredChildrenIDs+
            ", sorted children: "+this.iSortedChildrenIDs+
            ", derivation parents: " + Arrays.toString(this.iDerivationParents) + ")";
  }
}
