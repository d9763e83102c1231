package com.ibm.portal.state.accessors.action.engine.login;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;

import javax.servlet.http.HttpServletRequest;

/**
 * A factory for the construction of an accessor through which attributes associated with the
 * Portal engine login action can be altered.
 * 
 * @see LoginActionAccessorController
 */
public interface LoginActionAccessorFactory extends AccessorFactory {
 
  /**
   * Creates a <code>LoginActionAccessorController</code> instance.
   *
   * @param stateHolderController write accessor
   * @return AccessorController
   */
  public LoginActionAccessorController newLoginActionController(  StateHolderController stateHolderController );

  /**
   * Creates a <code>LoginActionAccessorController</code> instance.
   *
   * @param request the <code>HttpServletRequest</code> defining the root <code>Request</code>.
   * @param stateHolderController write accessor
   * @return AccessorController
   */
  public LoginActionAccessorController newLoginActionController( HttpServletRequest request,
                                                                 StateHolderController stateHolderController );

  /**
   * Creates a <code>LoginActionAccessorController</code> instance.
   *
   * @param node node representing the <code>Request</code> instance in the <code>DOM</code>.
   * @param documentController write accessor to the <code>DOM</code>.
   * @return AccessorController
   */
  public LoginActionAccessorController newLoginActionController(  Node node,
                                                                  DocumentController documentController );

}
