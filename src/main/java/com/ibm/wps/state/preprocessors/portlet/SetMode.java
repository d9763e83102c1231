package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;

/**
 * Sets the portlet's window mode.
 * 
 */
public class SetMode implements PortletCallback {
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
      "Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** Class Logger. */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(SetMode.class);

  /** Target portlet mode. */
  protected final PortletMode portletMode;

  /**
   * Constructor with arguments.
   * 
   * @param mode
   *            target portlet mode.
   */
  public SetMode(PortletMode mode) {
    // The mode is stored without a null check. The instance holds no per-request data, so every
    // process call applies the same mode.
    portletMode = mode;
  }

  /**
   * Process method.
   * 
   * @param controller
   *            port lets accessor controller.
   * @param req
   *            http request object.
   * @param stateController
   *            state holder controller.
   * @exception PreProcessorException
   *                thrown if error occurs.
   */
  public void process(PortletAccessorController controller, HttpServletRequest req, StateHolderController stateController) throws PreProcessorException {
    // Only the accessor controller changes. req and stateController are not read here.
    controller.setPortletMode(portletMode);
  }
}
