/*
 * Supplies cluster health parameters on demand, handing each one the producer kept by the base
 * factory.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

public class ClusterHealthParameterFactory extends AbstractHealthParameterFactory {
	public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2009.";

	public ClusterHealthParameterFactory(Producer producer) {
		super(producer);
	}

	@Override
	public AbstractHealthParameter make() {
		// Each call builds a fresh parameter instead of reusing one.
		return new ClusterHealthParameter(getProducer());
	}
}
