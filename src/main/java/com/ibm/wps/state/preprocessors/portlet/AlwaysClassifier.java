package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A classifier that is always activated.
 */
public class AlwaysClassifier
implements PortletClassifier
{

  /**
   * The context needed to operate this classifier.
   */
  public static interface Context
  {
    /**
     * Returns the collection of callbacks to call.
     * 
     * @return The list of callbacks.
     */
    public List getCollection();
  }

  /**
   * Callback class to activate the callbacks in the list returned by the context.
   */
  protected class Callback
  implements PortletCallback
  {
    /**
     * @see com.ibm.wps.state.preprocessors.portlet.PortletCallback#process(com.ibm.portal.state.accessors.portlet.PortletAccessorController, javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
     */
    public void process(PortletAccessorController portletAccessorController, HttpServletRequest request, StateHolderController stateHolderController) throws PreProcessorException
    {
      // The list is read on every call, so callbacks added to the context after this classifier
      // was built are still run.
      List collection = ctx.getCollection();
      int size = collection.size();
      for (int i=0; i<size; i++)
      {
        // Callbacks run in list order. Elements must be PortletCallback or the cast fails. A
        // PreProcessorException from one callback skips the ones after it.
        PortletCallback current = (PortletCallback)collection.get(i);
        current.process(portletAccessorController, request, stateHolderController);
      }
    }
  }

  /** Logger for this class and subclasses */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(AlwaysClassifier.class);

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /** The callback activating all callbacks. */
  protected final PortletCallback callback = new Callback();

  /** The context. */
  protected final Context ctx;

  /**
   * Initialize this classifier using the specified context.
   * 
   * @param ctx The context to use.
   */
  public AlwaysClassifier(Context ctx)
  {
    super();
    // Only the reference is kept. A null context fails only when process runs, not here.
    this.ctx = ctx;
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletClassifier#get(com.ibm.portal.ObjectID, com.ibm.portal.state.accessors.portlet.PortletAccessor)
   */
  public PortletCallback get(ObjectID id, PortletAccessor accessor)
  {
    // Every portlet gets the same callback, whatever its id and accessor. It is never null, so the
    // preprocessor always processes it, even with an empty list.
    return callback;
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletClassifier#dispose()
   */
  public void dispose()
  {
    // noop
  }
}
