package com.ibm.portal.state.accessors.action.engine.logout;

import com.ibm.portal.state.accessors.Accessor;

/**
 * An accessor through which attributes associated with the
 * Portal engine logout action can be altered.
 */
public interface LogoutActionAccessorController extends Accessor {
  // marker interface.
}
