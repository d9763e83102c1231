package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Base classifier for "portlet on a page" classifiers.  Use
 * a pool instance to reuse this memory consuming object.
 *
 */
public abstract class PortletOnPageClassifier
extends BooleanPortletClassifier
{
  /** Logger for this class and subclasses */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletOnPageClassifier.class);

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /** The pool */
  protected final ObjectPool pool;

  /** The current page id */
  protected ObjectID pageID;

  /**
   * Constructor of the PortletOnPageClassifier.
   *
   * @param ctx The context to use.
   * @param pool The pool this classifier is returned to on dispose.
   */
  public PortletOnPageClassifier(BooleanPortletClassifier.Context ctx, ObjectPool pool)
  {
    super(ctx);
    // The pool this instance returns to on dispose. One instance serves many requests, one at a
    // time.
    this.pool = pool;
  }

  /**
   * Checks if the specified portlet is on the current page.
   * 
   * @param id The id of the portlet to check.
   * @return True if the portlet is on the page.
   */
  protected abstract boolean isOnPage(ObjectID id);

  /**
   * Resets the classifier for a (new use).
   * 
   * @param pageID The new current page id to use.
   */
  public void reset(ObjectID pageID)
  {
    // Only stored. classify does not read it, and subclasses decide what membership means.
    this.pageID = pageID;
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.BooleanPortletClassifier#classify(ObjectID, PortletAccessor)
   */
  protected boolean classify(ObjectID id, PortletAccessor accessor)
  {
    // The accessor is ignored. Only the portlet id decides the outcome.
    return isOnPage(id);
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletClassifier#dispose()
   */
  public void dispose()
  {
    // After this call the pool may hand the instance out again. Subclasses clear their own state
    // before calling this, and callers must not use the instance afterwards.
    this.pool.put(this);
  }

}
