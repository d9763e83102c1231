package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

/**
 * The factory that makes the system queue health parameters.
 */
public class SystemQueueHealthParameterFactory extends AbstractHealthParameterFactory {

	/**
	 * @param producer
	 *            the producer that the parameters report to
	 */
	public SystemQueueHealthParameterFactory(Producer producer) {
		super(producer);
	}

	/**
	 * Makes a new system queue health parameter of this factory's producer.
	 */
	@Override
	public AbstractHealthParameter make() {
		return new SystemQueueHealthParameter(this.getProducer());
	}
}
