/*
 * Fixes SetState's target state to WindowState.NORMAL. The inherited process passes it to
 * setWindowState on the PortletAccessorController each time it runs, so the window state set by
 * this callback is always NORMAL.
 */
package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.WindowState;

/**
 * Resets the portlet's window state.
 * 
 */
public class ResetState extends SetState {
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
      "Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** Class Logger. */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResetState.class);

  /** Default Constructor. */
  public ResetState() {
    super(WindowState.NORMAL);
  }

}
