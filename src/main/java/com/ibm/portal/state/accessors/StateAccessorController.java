package com.ibm.portal.state.accessors;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;

import javax.servlet.http.HttpServletRequest;

/**
 * The <code>StateAccessorController</code> is an object that lets you gain read-write
 * access (through a <code>StateHolderController</code>) with the <code>StateHolder</code> instances
 * associated with incoming requests.
 */
public interface StateAccessorController extends StateAccessor {
  
  /**
   * Gets the <code>StateHolderController</code> instance associated with the passed argument.
   *
   * @return <code>StateHolderController</code>
   * @param request the request whose state is looked up
   * @exception StateNotInRequestException<br/>
   *            If no state is associated with the request.
   * @exception StateNotWriteableException<br/>
   *            If state lookup through the <code>request</code> argument resolves to a state which is not writeable.
   */
  public StateHolderController getStateHolderController(
    HttpServletRequest request)
     throws StateNotWriteableException,
            StateNotInRequestException;
  
}
