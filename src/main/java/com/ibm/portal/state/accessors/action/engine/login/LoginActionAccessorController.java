package com.ibm.portal.state.accessors.action.engine.login;

import com.ibm.portal.state.accessors.Accessor;

/**
 * An accessor through which attributes associated with the
 * Portal engine login action can be altered.
 */
public interface LoginActionAccessorController extends Accessor {
  // marker interface.
}
