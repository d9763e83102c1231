/*
 * Holds the fully qualified class names of the action id handler and the action id security
 * handler as string constants.
 */
package com.ibm.wps.state.accessors.action.manager;

import com.ibm.wps.security.ActionIDSecurityHandler;

/*
 * The ActionManager's constants.
 */
public interface Constants {
  
  public static final String ACTION_ID_HANDLER = ActionIdHandler.class.getName();

  public static final String ACTION_ID_SECURITY_HANDLER = ActionIDSecurityHandler.class.getName();
  
}
