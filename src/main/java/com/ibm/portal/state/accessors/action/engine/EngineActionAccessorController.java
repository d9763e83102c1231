package com.ibm.portal.state.accessors.action.engine;

import com.ibm.portal.state.accessors.Accessor;

import java.util.Map;

/**
 * Provides methods for inspecting and writing the <code>StateHolder</code>
 * which will be associated with an engine Action.
 */
public interface EngineActionAccessorController extends Accessor {

  /**
   * Gets an Action's parameters.
   * 
   * @return the action's parameters
   */
  public Map getParameters();
  
}
