package com.ibm.portal.state.accessors.action.engine.deleteportlet;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;

import javax.servlet.http.HttpServletRequest;

/**
 * Accessor factory for the engine's delete portlet action.
 */
public interface DeletePortletActionAccessorFactory extends AccessorFactory {

  /**
   * get a DeletePortletActionAccessorController instance from the given StateHolderController
   * 
   * @param writeStateHolder StateHolderController
   * 
   * @return DeletePortletActionAccessorController
   */
  public DeletePortletActionAccessorController getDeletePortletActionController(StateHolderController writeStateHolder);
  
  /**
   * get a DeletePortletActionAccessorController instance from the given HttpServletRequest and StateHolderController
   *  
   * @param request HttpServletRequest
   * @param writeStateHolder StateHolderController
   * 
   * @return DeletePortletActionAccessorController
   */
  public DeletePortletActionAccessorController getDeletePortletActionController(HttpServletRequest request,
                                                                                StateHolderController writeStateHolder);

  /**
   * get a DeletePortletActionAccessorController instance from the given Node and DocumentController
   * 
   * @param node Node
   * @param controller DocumentController
   * 
   * @return DeletePortletActionAccessorController
   */
  public DeletePortletActionAccessorController getDeletePortletActionController(Node node,
                                                                               DocumentController controller);

}
