package com.ibm.wps.engine.phases.util;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.information.ModifiableInformationProvider;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * Adds write access to the request-bound state. It reuses the request and the accessor factory
 * held by the parent.
 */
public class ModifiableInformationProviderImpl extends InformationProviderImpl
    implements
      ModifiableInformationProvider {
  private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
      + "ADP Schedule Contract with Example Vendor.";

  /**
   * A separate logger, so calls made here are traced under this class's name and not the parent's.
   */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(ModifiableInformationProviderImpl.class);

  public ModifiableInformationProviderImpl(HttpServletRequest aRequest, StateManager aStateManager) throws StateException {
    super(aRequest, aStateManager);
  }

  /**
   *
   * Get the state controller bound to the http request.
   *
   * @return Returns the <code>StateHolderController</code>
   *
   * @exception com.ibm.portal.state.accessors.exceptions.StateNotInRequestException if there is no state stored in the
   *            <code>HttpServletRequest</code> object.
   *
   * @exception com.ibm.portal.state.accessors.exceptions.StateNotWriteableException if the state is read-only.
   */
  public StateHolderController getController() throws StateNotWriteableException, StateNotInRequestException {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "getController()");
    }
    // A controller accessor is used instead of the read accessor used by getState, because this
    // method returns the writable holder controller.
    StateAccessorController stateAcc = iStateFactory.getStateController(); // retrieve the state controller accessor

    try {
      StateHolderController state = stateAcc.getStateHolderController(iRequest); // retrieve the state holder controller
      if (LOGGER.isLogging(112)) {
        // The state is traced before the accessor is disposed.
        LOGGER.exit(112, "getController()", StateHelper.writeState(state));
      }
      return state;
    } finally {
      // The controller is fetched and traced before dispose; the caller uses the returned controller
      // after its accessor has been disposed.
      stateAcc.dispose(); // dispose the state controller accessor
    }
  }

}
