package com.ibm.portal.state.accessors.action.engine.moveportlet;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;

import javax.servlet.http.HttpServletRequest;

/**
 * Accessor factory for the engine's move action
 */
public interface MovePortletActionAccessorFactory extends AccessorFactory {

  /**
   * Creates a <code>MovePortletActionAccessorController</code> instance.
   * 
   * @param writeStateHolder StateHolderController - state whose request's URL holds this action.
   * 
   * @return MovePortletActionAccessorController
   */
  public MovePortletActionAccessorController getMovePortletActionController(StateHolderController writeStateHolder);
  
  /**
   * Creates a <code>MovePortletActionAccessorController</code> instance.
   * 
   * @param request HttpServletRequest - request whose URL holds this action. 
   * @param writeStateHolder StateHolderController - state whose request's URL holds this action.
   * 
   * @return MovePortletActionAccessorController
   */
  public MovePortletActionAccessorController getMovePortletActionController(HttpServletRequest request,
                                                                            StateHolderController writeStateHolder);

  /**
   * Creates a <code>MovePortletActionAccessorController</code> instance.
   * 
   * @param node Node - node whose request's URL holds this action. 
   * @param controller DocumentController - write accessor to the document.
   * 
   * @return MovePortletActionAccessorController
   */
  public MovePortletActionAccessorController getMovePortletActionController(Node node,
                                                                            DocumentController controller);

}
