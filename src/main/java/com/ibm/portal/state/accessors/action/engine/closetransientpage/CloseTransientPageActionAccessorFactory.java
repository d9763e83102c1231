package com.ibm.portal.state.accessors.action.engine.closetransientpage;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * A factory for the controllers of the engine action that closes a transient page.
 */
public interface CloseTransientPageActionAccessorFactory extends AccessorFactory {

  public CloseTransientPageActionAccessorController getCloseTransientPageActionAccessorController(HttpServletRequest request,
                                                                                                 StateHolderController writeStateHolder);

}
