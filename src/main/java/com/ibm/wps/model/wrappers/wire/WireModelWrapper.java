/*
 * Wire model whose backing runtime wire model is supplied afterwards through init.
 */
package com.ibm.wps.model.wrappers.wire;

import com.ibm.portal.wire.WireModel;
import com.ibm.portal.wire.runtime.RuntimeWireModel;

public interface WireModelWrapper extends WireModel {
	
	public void init(final RuntimeWireModel runtimeWireModel);
}
