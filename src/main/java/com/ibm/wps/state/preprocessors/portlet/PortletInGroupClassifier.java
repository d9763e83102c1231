package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.Group;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A <b>classifier</b> that checks if the current portlet is
 * present in a group.
 *
 */
public class PortletInGroupClassifier
extends PortletOnPageClassifier
{
  /** Logger for this class and subclasses */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletInGroupClassifier.class);

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /**
   * Context needed to initialize a portlet in group classifier.
   */
  public static interface Context
    extends BooleanPortletClassifier.Context
  {

    /**
     * Returns the list of callbacks to call after the classifier is initialized.
     * 
     * @return The list of callbacks.
     */
    public List getPageCallbacks();

  }

  /** The context. */
  protected final Context ctx;

  /** The group the portlets are checked against. */
  protected Group group;

  /**
   * Constructor of the PortletInGroupClassifier.
   *
   * @param ctx The context to use.
   * @param pool The pool this classifier is returned to on dispose.
   */
  public PortletInGroupClassifier(Context ctx, ObjectPool pool)
  {
    super(ctx, pool);
    // The superclass also stores ctx. This field keeps the narrower type that is needed for
    // getPageCallbacks.
    this.ctx = ctx;
  }

  /**
   * Initializes the classifier using the specified group as the base group.
   * 
   * @param group The group managing portlet keys.
   * @param request The servlet request.
   * @param stateHolderController A controller for the state holder.
   * @throws PreProcessorException On exception during initialization/processing in a callback.
   */
  public void reset(Group group, HttpServletRequest request, StateHolderController stateHolderController) throws PreProcessorException
  {
    // The group is set before the page id and before the page callbacks, so both isOnPage and the
    // callbacks see the group for this use. group must not be null.
    this.group = group;
    super.reset(this.group.getObjectID());
    {
      // Page callbacks run once per reset, before any portlet is classified. They are called in
      // list order, and an exception stops the rest and leaves reset.
      List callbacks = ctx.getPageCallbacks();

      int size = callbacks.size();
      for (int i=0; i<size; i++)
      {
        PageCallback current = (PageCallback)callbacks.get(i);
        current.process(this.group, request, stateHolderController);
      }
    }
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletOnPageClassifier#isOnPage(com.ibm.portal.ObjectID)
   */
  protected boolean isOnPage(ObjectID id)
  {
    // Classification is by group membership. The stored page id is not consulted.
    return group.contains(id);
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletOnPageClassifier#dispose()
   */
  public void dispose()
  {
    // Cleared before super.dispose puts this instance back in the pool. Once it is in the pool it
    // may be handed to the next user, so it must not keep the last group.
    this.group = null;
    super.dispose();
  }

}
