package com.ibm.wps.model.wrappers.wire;

import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.wire.WireModel;
import com.ibm.wps.model.wire.RuntimeWireModelProvider;

/**
 * Implementations return wire models bound to one runtime context, so callers need not pass the
 * context on each call.
 */
public interface WireModelWrapperFactory {
	
	/**
	 * Returns a wire model for the given runtime context, backed by the wire model of the provider.
	 */
	public WireModel getWireModel(final RuntimeContext runtimeContext, final RuntimeWireModelProvider runtimeWireModelProvider);	
}
