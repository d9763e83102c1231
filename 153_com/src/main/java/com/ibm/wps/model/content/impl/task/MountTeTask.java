package com.ibm.wps.model.content.impl.task;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ConcurrentTask;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.model.content.impl.SmartTopologyValidator;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.util.Stack;

/**
 * The MountTeTask class creates a TE path for the given objectID. 
 * The constructor requires the ObjectID of the node a TE shall be created for
 * and a ContentModelImpl instance.
 * 
 * @see com.ibm.wps.model.content.impl.ConcurrentTask
 */
public final class MountTeTask extends ConcurrentTask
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
  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(MountTeTask.class);

  /**
   * The id of the node this task creates a TE for.
   */
  private final ObjectID objectID;

  /**
   * The TE instance for the id objectID. result is null if no TE could 
   * be created for objectID.
   */
  private AbstractSmartTopologyEntity result;

  /**
   * The Model.
   */
  private final ContentModelImpl model;

  /**
   * The Topology validator in charge to use to check visibility and permissions.
   */
  private final SmartTopologyValidator validator;
  
  /**
   * The Topology the created TEs are put to.
   */
  private final AbstractTreeModel.Topology topology;

  /**
   * Constructs a new MountTeTask instance that will validate the branch of TEs
   * down to the given objectID.
   * 
   * @param pObjectID the objectID to obtain the TE tree for
   * @param pModel the model that contains further information
   */
  public MountTeTask(final ObjectID pObjectID, final ContentModelImpl pModel)
  {
    objectID = pObjectID;
    model = pModel;
    validator = model.getTopologyValidator();
    topology = model.getTopology();
  }

  /**
   * This method retrieves the result TE from the topology if it exists and
   * otherwise mounts it unless the id is unknown to the topology.
   */
  public void anotherTaskDidIt() 
    throws ModelException
  {
    result = (AbstractSmartTopologyEntity)topology.get(objectID);
    // A TE found in the topology must already be mounted and have a known visibility. If the id is
    // unknown to the topology, result stays null.
    if (result != null)
    {
      assert result.getState() >= 1;
      assert result.isTEVisible() || result.isTENotVisible();
    }
    else if (!topology.isUnknown(objectID))
    {
      // if another task meanwhile created the base nodes we might return them
      doItYourself();
    }
  }

  public void doItYourself()
    throws ModelException
  {
    final boolean log = LOGGER.isLogging(112);

    // Another thread may have put the TE into the topology meanwhile, so it is looked up before
    // anything is created.
    result = (AbstractSmartTopologyEntity)topology.get(objectID);
    if (result == null)
    {
      // create the path to that element
      // createTEPath also creates the derivation path to that element
      result = createTEPath(objectID);
    }

    // A null result (no permission, or no parent could be found or mounted) ends the task, and
    // getResult then returns null.
    if (result != null)
    {
      // createTEPath builds the derivation path, but a TE that was already in the topology may
      // still lack it.
      if (result.getDerivationParents() == null)
      {
        // if the derivation path was not created yet, create it now
        validator.createDerivationPath(result);
      }
      // Visibility is computed only once; a TE whose visibility is already known is not checked
      // again.
      if (result.isTEVisibilityUnknown())
      {
        if (log)
        {
          LOGGER.text(112, "doItYourself()", 
            "validating te visibility for "+result);
        }
        validateTEVisibility (result);
        if (log)
        {
          LOGGER.text(112, "doItYourself()",
            "te is now "+result);
        }
      }
      // This only moves the state from 0 to 1 and never lowers a later state.
      if (result.getState() == 0)
      {
        // set the state to MOUNTED
        result.setState(1);
      }
    }
  }

  public Object getIdentifier()
  {
    return objectID;
  }

  /**
   * Returns the base TE that has been created by this task if it was created
   * properly.
   * 
   * @return the base TE of objectID, null if creation failed.
   */
  public AbstractSmartTopologyEntity getResult()
  {
    return result;
  }

  /**
   * This method creates the TEs on the path to the given objectID and puts
   * them to the <code>topology</code> object. The TE for the id will also
   * be created and then returned to the caller.
   * 
   * @param id   the objectID to create a TE for
   * @return the TE for the objectID if it could be created successfully.
   */
  private AbstractSmartTopologyEntity createTEPath(final ObjectID id)
    throws ModelException
  {
    final boolean log = LOGGER.isLogging(112);

    // Permission is checked before any TE is created, so a node without permission leaves nothing
    // in the topology.
    if (!model.hasPermission(id))
    {
      // give up if there is no permission
      if (log)
      {
        LOGGER.text(112, "createTEPath()", model+
          " says, there is no permission on the node "+id+", returning null");
      }
      return null;
    }

    // create the TE for the given id
    final AbstractSmartTopologyEntity currentTE = 
      (AbstractSmartTopologyEntity)model.createTopologyEntity(id);

    // The root has no parent, so it skips parent linking and goes straight to the derivation path.
    if (!id.equals(model.getRootID()))
    {
      // let's see if we can determine the parent
      ObjectID parentID = model.getParentID(id);

      if (parentID == null)
      {
        if (log)
        {
          LOGGER.text(112, "createTEPath()", 
            "could not determine the ID of the parent for "+currentTE+
            ", but it's not root. returning null.");
        }
        // The TE created above is dropped here and never put into the topology.
        return null;
      }

      if (log)
      {
        LOGGER.text(112, "createTEPath()", 
          "parent of currentTE should have id "+parentID);
      }

      // look up the parent TE in the topology
      AbstractSmartTopologyEntity parentTE = 
        (AbstractSmartTopologyEntity)topology.get(parentID);
      // Only a missing parent is mounted. Mounting it goes through the same path again, so missing
      // ancestors are created upward until one is found in the topology or the root is reached.
      if (parentTE == null)
      {
        if (log)
        {
          LOGGER.text(112, "createTEPath()", 
            "need to create the parentTE");
        }

        // we actually use the validator to create the TE so that multiple
        // requests (from different threads) are synchronized
        parentTE = validator.mountTE(parentID);
      }

      if (parentTE == null)
      {
        if (log)
        {
          LOGGER.text(112, "createTEPath()", 
            "could not create parentTE, abort.");
        }
        return null;
      }

      // Also add the child to the children id of the parent TE
      // The parentID has already passed a permission check
      validator.addChildID(parentTE, id);

      if (log)
      {
        LOGGER.text(112, "createTEPath()", 
          "setting "+parentTE+" as parentTE to "+currentTE);
      }
      // this points the cached parentTE of the TE to the TE just created
      currentTE.setParent(parentTE);

      // a resource hidden parent needs its resource visibility recalculated
      if (validator.isResourceNotVisible(parentID))
      {
        if (log)
        {
          LOGGER.text(112, "createTEPath()", 
            "need to recalculate the resource visibility, "+
            "because parent is resource hidden");
        }
        validator.unsetResourceVisibility(parentID);
      }
    }

    if (currentTE.getDerivationParents() == null)
    {
      // create the derivation path if it does not exist yet
      validator.createDerivationPath(currentTE);
    }

    // All parent linking and derivation work happens before the put below, so other threads never
    // find a TE in the topology that is still being built.
    if (log)
    {
      LOGGER.text(112, "createTEPath()", 
        "put "+currentTE+" to topology");
    }

    // A resource-visible derivation parent has its resource visibility unset for recalculation
    // only when the model reports no manage permission on it.
    final ObjectID derivationParent = currentTE.getDerivationParent(); 
    if (derivationParent != null)
    {
      if (validator.isResourceVisible(derivationParent)) 
      {
        if (model.hasManagePermission(derivationParent) == false)
        {
          if (log)
          {
            LOGGER.text(112, "createTEPath()", 
              "found a derivation parent for "+currentTE+
              " which resource visibility must be recalculated.");
          }
          validator.unsetResourceVisibility(derivationParent);
        }
      }
    }

    // finally put the result to the topology so that others can access it
    topology.put(id, currentTE);

    return currentTE;
  }

  /**
   * This method populates the <code>currentTE</code> and its ancestors of
   * unknown visibility with visibility information. The TEs are checked 
   * top-down, starting below the nearest ancestor with known visibility,
   * and once a hidden TE is found all TEs below it are marked not visible.
   * 
   * @param currentTE the TE currently to check the visibility of.
   */
  private void validateTEVisibility (AbstractSmartTopologyEntity currentTE)
    throws ModelException
  {
    final boolean log = LOGGER.isLogging(112);
    if (log)
    {
      LOGGER.entry(112, "validateTEVisibility", new Object[]{currentTE});
    }

    // first get a list of all TEs whose visibility is unknown
    AbstractSmartTopologyEntity undeterminedTE = currentTE;
    // The TE and its ancestors of unknown visibility are pushed bottom-up, so popping yields them
    // top-down. For example, with root (visible) > A > B > current and the last three unknown, the
    // stack holds current, B, A, and A is checked first.
    final Stack unknownVisibilityTEs = new Stack(8);
    
    // The loop ends at the root's null parent or at the nearest ancestor with known visibility,
    // which is left in undeterminedTE.
    while ((undeterminedTE != null) && undeterminedTE.isTEVisibilityUnknown())
    {
      unknownVisibilityTEs.push(undeterminedTE);
      undeterminedTE = (AbstractSmartTopologyEntity)undeterminedTE.getParent();
    }
    
    // In isolated mode every unknown TE is set visible without asking the model.
    if (model.getIsolationMode() == IsolationMode.ISOLATED)
    {
      // we are running in ISOLATION mode => all the unknown TEs are visible
      while (!unknownVisibilityTEs.isEmpty())
      {
        undeterminedTE = (AbstractSmartTopologyEntity)unknownVisibilityTEs.pop();
        undeterminedTE.setTEVisible();
      }
      if (log)
      {
        LOGGER.text(112, "validateTEVisibility", 
          "ISOLATED mode => TE visible");
        LOGGER.exit(112, "validateTEVisibility");
      }
      return;
    }
    else if ((undeterminedTE != null) && undeterminedTE.isTENotVisible())
    {
      // A known hidden ancestor makes every TE below it not visible, again without asking the
      // model.
      while (!unknownVisibilityTEs.isEmpty())
      {
        undeterminedTE = (AbstractSmartTopologyEntity)unknownVisibilityTEs.pop();
        undeterminedTE.setTENotVisible();
      }
      if (log)
      {
        LOGGER.text(112, "validateTEVisibility", 
          "last TE is not visible => TE not visible");
        LOGGER.exit(112, "validateTEVisibility");
      }
      return;
    }
    else
    {
      // Then start to verify them against the model. If we reach the first
      // invisible TE we can return.
      boolean foundHidden = false;
      // The loop stops at the first hidden TE. In the example above, if A is hidden, B and current
      // are never checked against the model.
      while (!unknownVisibilityTEs.isEmpty() && !foundHidden)
      {
        currentTE = (AbstractSmartTopologyEntity)unknownVisibilityTEs.pop();
        if (currentTE.getDerivationParents() == null)
        {
          // if the derivation path was not created yet, create it now
          // this must be done before checking the model.isVisible
          // as it might depend on the derivation mappings
          validator.createDerivationPath(currentTE);
        }
        final ObjectID id = currentTE.getObjectID();
        // This is only reached when the chain ended at the root or at a visible ancestor.
        if (model.isVisible(id))
        {
          if (log)
          {
            LOGGER.text(112, "validateTEVisibility", 
              "Model says visible for currentTE: {0}", new Object[]{currentTE});
          }
          currentTE.setTEVisible();
        }
        else
        {
          if (log)
          {
            LOGGER.text(112, "validateTEVisibility", 
              "Model says not visible for currentTE (found a hidden node): {0}", 
              new Object[]{currentTE});
          }
          currentTE.setTENotVisible();
          foundHidden = true;
        }
      }
      
      if (foundHidden)
      {
        // while unwinding the stack all other nodes are not visible as well
        while (!unknownVisibilityTEs.isEmpty())
        {
          // Every TE still on the stack lies below the hidden one.
          currentTE = (AbstractSmartTopologyEntity)unknownVisibilityTEs.pop();
          currentTE.setTENotVisible();
        }
        if (log)
        {
          LOGGER.text(112, "validateTEVisibility", 
            "Found a hidden node => TE not visible");
        }
      }
      if (log)
      {
        LOGGER.exit(112, "validateTEVisibility");
      }
    }
  }
}
