package com.ibm.wps.model.content.impl.topology;

import com.ibm.portal.ObjectID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A TopologyEntity which reads its data from a {@link SmartTopologyEntityTemplate}
 * until it is modified; then the template data is copied into own children lists. */
public class TemplateBasedSmartTopologyEntity extends AbstractSmartTopologyEntity
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Examplesoft Inc. 2001, 2007 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /** trace level used for the logging of this class */
  private static final int TRACE_LEVEL = 112;

  // the prepared data and the visibility taken over from its creator
  private SmartTopologyEntityTemplate iTemplate = null;
  
  /**
   * @param te the {@link SmartTopologyEntityTemplate} this entity is based on
  */
  public TemplateBasedSmartTopologyEntity(SmartTopologyEntityTemplate te)
  {
    super(te.getObjectID() );
    iTemplate = te;
    // A new entity starts as sorted with the template's visibility. The private flag starts
    // cleared.
    this.flags =         te.iTEVisibility | STATE_SORTED;
    // The derivation array is shared with the template.
    this.iDerivationParents = te.getDerivationParents();
  }
  
  /** {@inheritDoc} Drops the template before setting the state. */
  @Override
  public void setState(int newstate)
  {
    // cloneTE asserts STATE_SORTED, so the template must be copied before the new state is
    // written.
    if (iTemplate != null)
      cloneTE(true);     
    // Example: flags 0x93 with newstate 0x05 gives 0x95; the private and visibility bits are kept.
    flags = (flags&(~STATE_MASK))|newstate; // set only the STATE
    if(cLogger.isLogging(TRACE_LEVEL))
      cLogger.text(TRACE_LEVEL, "setState()", toString());
  }

  /** {@inheritDoc}
   * @return true if the private flag is set */
  @Override
  public boolean isPrivate()
  {
    return (flags & PRIVATE_MASK) == PRIVATE_MASK;
  }
  
  /** {@inheritDoc}
   * @param isPrivate A boolean flag.
   */
  @Override
  public void setPrivate(boolean isPrivate)
  {
    flags = (flags & (~PRIVATE_MASK)) | 
            (isPrivate ? PRIVATE_MASK : 0 );
  }
  
  
  /** {@inheritDoc} */
  @Override
  public Collection<ObjectID> getUnfilteredChildrenIDs()
  {
    if (iTemplate != null)
      return iTemplate.getUnfilteredChildrenIDs();
    return teChildren.getUnfilteredChildrenIDs();
  } 

  /** {@inheritDoc}
   * @param unfilteredChildrenIDs the unfiltered children IDs to register */
  @Override
  public void setUnfilteredChildrenIDs(Collection<ObjectID> unfilteredChildrenIDs)
  {
    // The template is dropped first so that the setState call below does not run cloneTE. cloneTE
    // would replace the holder and lose the new unfiltered list.
    iTemplate = null; // drop the old content
    if (unfilteredChildrenIDs != Collections.EMPTY_LIST ||
        unfilteredChildrenIDs != teChildren.getUnfilteredChildrenIDs())
    {
      // go only for a clone if the teChildren population is not writeable, i.e. EmptySmartTopologyEntityChildren.
      if (!teChildren.isWriteable())
        cloneTeChildren();
      teChildren.setUnfilteredChildrenIDs(unfilteredChildrenIDs);
    }
    setState(AbstractSmartTopologyEntity.STATE_PREPARED);
  }

  /** 
   * {@inheritDoc}
   * @see com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity#getSortedChildrenIDs()
   */
  @Override
  public List<ObjectID> getSortedChildrenIDs()
  {
    if (iTemplate != null)
      return iTemplate.getSortedChildrenIDs();
    return teChildren.getSortedChildrenIDs();
  }

  /**
   * {@inheritDoc} 
   *  
   * @see com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity#addChild(ObjectID)
   * @param id  The child ID. Must NOT be null.
   */
  @Override
  public void addChild(ObjectID id)
  {
    // Children can only be added while mounted. A template-based entity starts sorted, so an
    // earlier setState call must already have dropped the template.
    assert (getState() == STATE_MOUNTED);
    boolean logging = cLogger.isLogging(TRACE_LEVEL); 
    if (logging)
      cLogger.entry(TRACE_LEVEL, "addChild()");

    assert (iTemplate == null);
    
    // The temporary list stays null until the first child is added, so null is checked first. An
    // ID already present is ignored.
    if(teChildren.getTemporaryChildrenIDs() != null && 
       teChildren.getTemporaryChildrenIDs().contains(id)) // already known it
    {
      if (logging)
        cLogger.text(TRACE_LEVEL, "addChild()", "the child id is in the unfiltered list, nothing to do.");  
      return;
    }

    // go only for a clone if the teChildren population is not writeable, i.e. EmptySmartTopologyEntityChildren.
    if (!teChildren.isWriteable())
        cloneTeChildren();
    teChildren.addTemporaryChild(id);
  }

  /**
   * {@inheritDoc}
   * @param id  The child ID. Must NOT be null. 
   */
  @Override
  public void removeChild(ObjectID id)
  {
    // removeChild, filterChild and hideChild form a chain, and each removes the ID from one more
    // stage: filtered, sorted, final. The template is copied first so the removal changes this
    // entity's own lists. After the first copy, the template checks further down the chain do
    // nothing.
    if (iTemplate != null)
        cloneTE(false);
    this.filterChild(id);
  }

  /**
   * {@inheritDoc}
   * @param id  The child ID. Must NOT be null. 
   */
  @Override
  public void filterChild(ObjectID id)
  {
    if (iTemplate != null)
        cloneTE(false);
    if (teChildren.getFilteredChildrenIDs() != null &&
        teChildren.getFilteredChildrenIDs() != Collections.EMPTY_LIST)
      teChildren.removeFilteredChild(id);
    if (teChildren.getSortedChildrenIDs() != null &&
        teChildren.getSortedChildrenIDs() != Collections.EMPTY_LIST)
       teChildren.removeSortedChild(id);
    this.hideChild(id);
  }

  /**
   *  {@inheritDoc}
   * @param id  The child ID. Must NOT be null.
   */
  @Override
  public void hideChild(ObjectID id)
  {
      if (iTemplate != null)
        cloneTE(false);
      if (teChildren.getFinalChildrenIDs() != null &&
          teChildren.getFinalChildrenIDs() != Collections.EMPTY_LIST)
        teChildren.removeFinalChild(id);
  }

  /** 
   * {@inheritDoc}  
   * @return the sorted children of the template or the final children
   */
  @Override
  public List getChildrenIDs()
  {
    assert (getState() >= STATE_SORTED);

    // While a template is held, its read-only sorted list stands in for the final children.
    if (iTemplate != null)
      return iTemplate.getSortedChildrenIDs();
    return teChildren.getFinalChildrenIDs();
  }
  
  /** {@inheritDoc} */
 @Override
 public boolean hasChildren()
 {
    assert (teChildren.getFinalChildrenIDs() != null);
    
    boolean result;
    // With a template, having children means a non-empty sorted list of the template.
    if (iTemplate != null)
      result = !iTemplate.getSortedChildrenIDs().isEmpty();
    else
      result = teChildren.hasFinalChildren();

    // The entity text is built only when tracing is on.
    if (cLogger.isLogging(TRACE_LEVEL))
    {
      if (result)
        cLogger.text(TRACE_LEVEL, "hasChildren()", this+" has children.");
      else
        cLogger.text(TRACE_LEVEL, "hasChildren()", this+" has NO children.");
    }
        
    return result;
  }
  
  /**
   * Copies the template data into own children lists and drops the template.
   * @param aKeepFinal true keeps the current final children, which setFinalChildrenIDs set just
   *        before its setState call
   */
  private void cloneTE(boolean aKeepFinal)
  {
    // Do NOT set the state here.
    
    assert (getState() == STATE_SORTED);

    // No state is set here because setState calls this method and writes the state right after. If
    // both template lists are empty, the shared empty holder is reused instead of allocating a new
    // one.
    if (iTemplate.getSortedChildrenIDs().isEmpty() && iTemplate.getUnfilteredChildrenIDs().isEmpty())
    {
      teChildren = EmptySmartTopologyEntityChildren.getInstance();
    } else
    {   
      // The template lists are read-only views, so they are copied into ArrayLists that the remove
      // methods can change.
      List<ObjectID> sortedChildren = new ArrayList<ObjectID>(iTemplate.getSortedChildrenIDs());
      Collection<ObjectID> filteredChildren = null; // is not used anyway
      Collection<ObjectID> unfilteredChildren = new ArrayList<ObjectID>(iTemplate.getUnfilteredChildrenIDs());
      // Without aKeepFinal the final children start as a separate copy of the template's sorted
      // children, which is what getChildrenIDs returned while the template was held.
      Collection<ObjectID> temporaryChildren = null;
      
      List<ObjectID> finalChildrenIDs = aKeepFinal ? teChildren.getFinalChildrenIDs()
          : new ArrayList<ObjectID>(iTemplate.getSortedChildrenIDs());
      
      // create a writeable SmartTopologyEntityChildren from the template data.
      teChildren = new SmartTopologyEntityChildren(finalChildrenIDs, sortedChildren, 
                                              filteredChildren, unfilteredChildren, 
                                              temporaryChildren);
       
    }
    // Clearing the template makes every later template check false, so the copy happens only once.
    iTemplate = null;
  }
}
