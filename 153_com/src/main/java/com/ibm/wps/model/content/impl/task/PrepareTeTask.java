package com.ibm.wps.model.content.impl.task;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ConcurrentTask;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.model.content.impl.TopologyEntityCacheKey;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.content.impl.topology.SmartTopologyEntityTemplate;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * The PrepareTeTask helps to retrieve the childrenIds of a topology entity. 
 * The result is a list of nodes that may contain invisible nodes.
 */
public final class PrepareTeTask
  extends ConcurrentTask
{
  /**
   * Copyright notice
   */
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 "+
    "- All Rights reserved. US Government Users Restricted Rights - Use, duplication or "+
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Cached logger.
   */
  private static final Logger cLogger = LogManager.getLogManager().getLogger(PrepareTeTask.class);

  /**
   * The id of the TE for which to retrieve the unfiltered children IDs.
   */
  private final ObjectID iObjectID;

  /**
   * The model used to retrieve the children IDs. 
   */
  private final ContentModelImpl iModel;

  /**
   * The TE for which to retrieve the unfiltered children IDs. 
   */
  private final AbstractSmartTopologyEntity iTE;

  /**
   * Creates a new PrepareTeTask that works on the given TE and retrieves
   * its children IDs from the underlying model.
   * 
   * @param pTE     the topology entity to get the child IDs for
   * @param pModel  the model instance to use for retrieving the child ids.
   */
  public PrepareTeTask(final AbstractSmartTopologyEntity pTE, final ContentModelImpl pModel)
  {
    iTE = pTE;
    iObjectID = iTE.getObjectID();
    iModel = pModel;
  }

  public void anotherTaskDidIt()
  {
    // Another task can be competing in calling this task. We just check, if
    // the unfilteredChildrenIDs have been stored.
    assert iTE.getState() >= 2;
    assert iTE.isTEVisible() || iTE.isTENotVisible();
    assert iTE.getUnfilteredChildrenIDs() != null;
    // we do not have to do anything here as the retrieved childrenIDs
    // are already stored inside the TE
  }

  public void doItYourself()
    throws ModelException
  {
    final boolean log = cLogger.isLogging(112);

    if (log)
    {
      cLogger.text(112, "doItYourself()", 
        "children are unkown, loading them");
    }

    // Children are only loaded for a TE that has been mounted (state 1 or above).
    assert iTE.getState() >= 1;

    // the children have not been loaded yet--> load them now
    final Collection ordinaryChildrenIDs = iModel.getChildrenIDs(iObjectID);

    // All three child sources are loaded up front, because privateness and leaf sharing depend on
    // whether the private and community sets are empty.
    final Collection privateChildrenIDs = iModel.getPrivateChildrenIDs(iObjectID);
    final Collection communityChildrenIDs = iModel.getCommunityChildrenIDs(iObjectID);

    if (privateChildrenIDs.isEmpty() && communityChildrenIDs.isEmpty())
    {
      // set the privateness if applicable
      try
      {
        // Without private or community children, privateness follows from whether the node's
        // database domain is the customization domain. On a DataBackendException this is only
        // logged and the private flag is left unchanged.
        iTE.setPrivate(DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(
          IdentificationMgr.getIdentification().getDatabaseDomain(iObjectID)));
      }
      catch (DataBackendException sqle)
      {
        cLogger.text (100, "doItYourself()", "could not obtain customization domain");
      }

      if (ordinaryChildrenIDs.isEmpty())
      {
        // the node has no children, so it can be shared if topology cache
        // sharing is enabled
        if (iModel.isTopologyCacheSharingEnabled())
        {
          final AbstractTreeModel.Topology topology = iModel.getTopology();
          final TopologyEntityCacheKey key = iModel.obtainTopologyCacheKey(iTE);
          // Sharing happens only when a key can be obtained and the topology holds nothing under
          // it yet. Otherwise the loaded empty list is set below, as for a node with children.
          if ((key != null) && topology.get(key) == null)
          {
            // the key is not null which means we can share that node
            // also the topology has no value for it yet--> the node isn't loading yet
            // make sure no exception occurs before the state is set
            iTE.setUnfilteredChildrenIDs(Collections.emptyList());
            // the following steps are sufficient for leaf nodes
            iTE.setFilteredChildrenIDs(Collections.emptyList());
            // The template is created and put only after all three lists are set, and the state is
            // set to 4 last, so the lists and the template are in place before the TE reports
            // itself sorted.
            iTE.setSortedChildrenIDs(Collections.emptyList());
            topology.put(key, new SmartTopologyEntityTemplate(iTE));
            // now set the state to sorted
            iTE.setState(4);
            if (log)
            {
              cLogger.text(112, "doItYourself()", "The TE has no children, the state was set to sorted.");
            }
          }
        }
        if (iTE.getState() < 2)
        {
          iTE.setUnfilteredChildrenIDs(ordinaryChildrenIDs);
        }
      }
      else
      {
        // set the unfiltered children now
        iTE.setUnfilteredChildrenIDs(ordinaryChildrenIDs);
      }
    }
    else
    {
      // the filteredChildrenIDs will be set in the FilterTeTask
      // the children are copied to a new list so that further IDs can be added
      final Collection unfilteredChildrenIDs = 
        new ArrayList(ordinaryChildrenIDs.size() + 2);
      // For example, 3 ordinary children give an initial capacity of 5, and the list grows if more
      // ids are merged. The resulting order is ordinary, then private, then community. An id
      // present in several sources keeps only its first position.
      unfilteredChildrenIDs.addAll(ordinaryChildrenIDs);

      // add the private children then
      if (privateChildrenIDs.isEmpty() == false)
      {
        // if a space has private child nodes it is a private space
        iTE.setPrivate(true);
        // add all parent-child-mappings to find the parent node
        // for implicit derived nodes
        ObjectID childID;
        for (final Iterator iter = privateChildrenIDs.iterator(); iter.hasNext();)
        {
          childID = (ObjectID)iter.next();
          // The parent mapping is registered even when the id is already in the list and is
          // skipped below.
          if (iModel.isImplicitlyDerived(childID))
          {
            // implicit derived, register the parent
            iModel.getImplicitDerivationMappings().put(childID, iObjectID);
          }
          // contains is a linear scan over the list built so far.
          if (!unfilteredChildrenIDs.contains(childID))
          {
            unfilteredChildrenIDs.add(childID);
          }
        }
      }
      else
      {
        // set the privateness if applicable
        try
        {
          iTE.setPrivate(DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(
            IdentificationMgr.getIdentification().getDatabaseDomain(iObjectID)));
        }
        catch (DataBackendException sqle)
        {
          cLogger.text (100, "doItYourself()", "could not obtain customization domain");
        }
      }

      // now add all community children to the unfilteredChildrenIDs
      if (communityChildrenIDs.isEmpty() == false)
      {
        ObjectID childID;
        for (Iterator iter = communityChildrenIDs.iterator(); iter.hasNext();)
        {
          childID = (ObjectID)iter.next();
          // An implicitly derived id found in both the private and the community sets is mapped to
          // the same parent twice.
          if (iModel.isImplicitlyDerived(childID))
          {
            // implicit derived, register the parent
            iModel.getImplicitDerivationMappings().put(childID, iObjectID);
          }
          if (!unfilteredChildrenIDs.contains(childID))
          {
            unfilteredChildrenIDs.add(childID);
          }
        }
      }

      if (log)
      {
        cLogger.text(112, "doItYourself()", 
          "found "+unfilteredChildrenIDs+", setting cloned list");
      }

      // set the unsorted children now
      iTE.setUnfilteredChildrenIDs(unfilteredChildrenIDs);
    }
  }

  public Object getIdentifier()
  {
    return iObjectID;
  }
}
