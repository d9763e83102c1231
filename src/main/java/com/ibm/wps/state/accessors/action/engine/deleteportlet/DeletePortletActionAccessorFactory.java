package com.ibm.wps.state.accessors.action.engine.deleteportlet;

import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;

/**
 * A factory for <code>DeletePortletActionAccessor</code> objects.
 */
public interface DeletePortletActionAccessorFactory extends EngineActionAccessorFactory
{
}
