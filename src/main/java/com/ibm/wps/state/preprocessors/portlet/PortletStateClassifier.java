package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.WindowState;

/**
 * Determines if the portlet is in a state such as maximized.
 *
 */
public class PortletStateClassifier
    extends BooleanPortletClassifier
{
  /** Logger for this class and subclasses */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletStateClassifier.class);

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /** The state to check for */
  protected final WindowState state;

  /**
   * Initializes the classifier.
   *
   * @param state The state to consider.
   * @param ctx The context to use.
   */
  public PortletStateClassifier(WindowState state, BooleanPortletClassifier.Context ctx)
  {
    super(ctx);
    // state must not be null, since classify calls equals on it.
    this.state = state;
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.BooleanPortletClassifier#classify(ObjectID, PortletAccessor)
   */
  protected boolean classify(ObjectID portletID, PortletAccessor portletAccessor)
  {
    try
    {
      WindowState newState = portletAccessor.getWindowState();
      // A null window state counts as false.
      return ( (newState != null) && (this.state.equals(newState)));
    }
    // invalid = not in state
    catch (InvalidWindowStateException iwse)
    {
      // An invalid window state is classified as false, so the false callbacks run rather than the
      // exception propagating.
      return false;
    }
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletClassifier#dispose()
   */
  public void dispose()
  {
    // noop
  }
}
