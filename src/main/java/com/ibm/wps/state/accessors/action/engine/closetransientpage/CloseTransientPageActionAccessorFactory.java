package com.ibm.wps.state.accessors.action.engine.closetransientpage;

import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;

/**
 * A factory for <code>CloseTransientPageActionAccessor</code> objects.
 */
public interface CloseTransientPageActionAccessorFactory extends EngineActionAccessorFactory
{
}
