package com.ibm.wps.state.accessors.action.engine.login;

import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;

/**
 * This is the common super-interface for all {@link EngineActionAccessor}s
 * that handle a login action.
 */
public interface LoginActionAccessor extends EngineActionAccessor
{
}
