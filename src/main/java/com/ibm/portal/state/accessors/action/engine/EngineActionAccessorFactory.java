package com.ibm.portal.state.accessors.action.engine;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;

import javax.servlet.http.HttpServletRequest;

/**
 * This factory creates <code>EngineActionAccessorController</code> instances, which are used to create
 * engine actions.
 * 
 * @see EngineActionAccessorController
 */
public interface EngineActionAccessorFactory extends AccessorFactory {

  /**
   * Create an action accessor from an action name and write state holder.
   * 
   * @param actionName String - the name of the action to be performed
   * @param writeStateHolder StateHolderController - the state whose request's URL holds this action
   * @return EngineActionAccessorController
   */
  public EngineActionAccessorController getActionAccessorController(
    String actionName,
    StateHolderController writeStateHolder);

  /**
   * Create an action accessor from a request, action name and a write state holder.
   * 
   * @param request HttpServletRequest - the request whose URL holds this action
   * @param actionName String - the name of the action to be performed
   * @param writeStateHolder StateHolderController - the state whose request's URL holds this action
   * @return EngineActionAccessorController
   */
  public EngineActionAccessorController getActionAccessorController(
    HttpServletRequest request,
    String actionName,
    StateHolderController writeStateHolder);

  /**
   * Create an action accessor from a request's <code>DOM</code> and a document controller.
   * 
   * @param node Node - the node whose request's URL holds this action
   * @param documentController DocumentController - document controller
   * @return EngineActionAccessorController
   */
  public EngineActionAccessorController getActionAccessorController(
    Node node,
    DocumentController documentController);

  /**
   * Create an action accessor from an action name and write state holder.
   * 
   * @param actionName String - the name of the action to be performed
   * @param writeStateHolder StateHolderController - the state whose request's URL holds this action
   * @return EngineActionAccessorController
   */
  public EngineActionAccessorController getActionController(
    String actionName,
    StateHolderController writeStateHolder);

  /**
   * Create an action accessor from a request, action name and a write state holder.
   * 
   * @param request HttpServletRequest - the request whose URL holds this action
   * @param actionName String - the name of the action to be performed
   * @param writeStateHolder StateHolderController - the state whose request's URL holds this action
   * @return EngineActionAccessorController
   */
  public EngineActionAccessorController getActionController(
    HttpServletRequest request,
    String actionName,
    StateHolderController writeStateHolder);

  /**
   * Create an action accessor from a request's <code>DOM</code>.
   * 
   * @param node Node - the node whose request's URL holds this action
   * @param documentController DocumentController - document controller
   * @return EngineActionAccessorController
   */
  public EngineActionAccessorController getActionController(
    Node node,
    DocumentController documentController);

}
