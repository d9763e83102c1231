/*
 * Supplies failed-event health parameters on demand, each one built around the Producer given to
 * the constructor and kept by the base factory.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

public class FailedEventHealthParameterFactory extends AbstractHealthParameterFactory {

    public static final String COPYRIGHT = "\ufffd Copyright Example Holdings 2009.";


	public FailedEventHealthParameterFactory(Producer producer) {
		super(producer);
	}

	@Override
	public AbstractHealthParameter make() {
		// Each call builds a new parameter, so separate callers never share one instance.
		return new FailedEventHealthParameter(getProducer());
	}

}
