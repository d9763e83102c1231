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
 * Base class for boolean classifiers.
 */
public abstract class BooleanPortletClassifier
implements PortletClassifier
{
  /**
   * Interface for contexts.
   */
  protected interface Context
  {

    /**
     * Returns the list of callbacks to call when the portlet is classified as false.
     * 
     * @return The list of callbacks.
     */
    public List getFalseCollection();

    /**
     * Returns the list of callbacks to call when the portlet is classified as true.
     * 
     * @return The list of callbacks.
     */
    public List getTrueCollection();

  }

  /**
   * Base class for callbacks.
   */
  protected static abstract class PageCallbackBase
  implements PortletCallback
  {
    /**
     * Returns the list of callbacks to call.
     * 
     * @return The list of callbacks.
     */
    protected abstract List getCollection();

    /**
     * @see com.ibm.wps.state.preprocessors.portlet.PortletCallback#process(com.ibm.portal.state.accessors.portlet.PortletAccessorController, javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
     */
    public void process(PortletAccessorController portletAccessorController, HttpServletRequest request, StateHolderController stateHolderController) throws PreProcessorException
    {
      // The list comes from the context on each call, so the callbacks added so far are the ones
      // that run.
      List collection = getCollection();
      int size = collection.size();
      for (int i=0; i<size; i++)
      {
        // Elements must be PortletCallback. Callbacks run in list order, and a
        // PreProcessorException stops the rest.
        PortletCallback current = (PortletCallback)collection.get(i);
        current.process(portletAccessorController, request, stateHolderController);
      }
    }
  }

  /**
   * Calls the true callback.
   */
  protected class TrueCallback
  extends PageCallbackBase
  {
    /**
     * @see com.ibm.wps.state.preprocessors.portlet.BooleanPortletClassifier.PageCallbackBase#getCollection()
     */
    protected List getCollection()
    {
      // The true list is read from the context at call time, not captured when the callback is
      // built.
      return ctx.getTrueCollection();
    }
  }

  /**
   * Calls the false callback.
   */
  protected class FalseCallback
  extends PageCallbackBase
  {
    /**
     * @see com.ibm.wps.state.preprocessors.portlet.BooleanPortletClassifier.PageCallbackBase#getCollection()
     */
    protected List getCollection()
    {
      // The false list is read from the context at call time, not captured when the callback is
      // built.
      return ctx.getFalseCollection();
    }
  }

  /** Logger for this class and subclasses */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(BooleanPortletClassifier.class);

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /** Callback activated on a false result. */
  protected final PortletCallback isFalse;

  /** Callback activated on a true result. */
  protected final PortletCallback isTrue;

  /** The context. */
  protected final Context ctx;

  /**
   * Initializes this classifier using the specified context.
   * 
   * @param ctx The context.
   */
  public BooleanPortletClassifier(Context ctx)
  {
    super();
    // ctx is set before the inner callbacks are created. They read it only when process runs.
    this.ctx = ctx;
    this.isFalse = new FalseCallback();
    this.isTrue = new TrueCallback();
  }

  /**
   * Returns the result of the classification.
   * 
   * @param id The id of the portlet that is being processed.
   * @param accessor An accessor for the portlet.
   * @return True if the classification is true, false otherwise.
   */
  protected abstract boolean classify(ObjectID id, PortletAccessor accessor);

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletClassifier#get(com.ibm.portal.ObjectID, com.ibm.portal.state.accessors.portlet.PortletAccessor)
   */
  public PortletCallback get(ObjectID id, PortletAccessor accessor)
  {
    // Exactly one of the two lists runs for each portlet. An empty list means that outcome has no
    // effect.
    boolean result = classify(id, accessor);

    // Never null, so the preprocessor always calls process on the result.
    return result ? isTrue : isFalse;
  }

}
