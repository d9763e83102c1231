package com.ibm.wps.hm.rest.impl;

import com.ibm.wps.hm.rest.HealthParameterFactory;

/**
 * This class acts as the basic factory to create subclass of HealthParameter.
 * 
 */
public class AbstractHealthParameterFactory implements HealthParameterFactory {
	//@formatter:off
	public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
	//@formatter:on
	private Producer producer;


	/**
	 * The constructor.
	 * 
	 * @param producer
	 *            the producer where the HealthParameter located at.
	 */
	public AbstractHealthParameterFactory(Producer producer) {
		this.producer = producer;
	}

	/**
	 * Get the producer.
	 * 
	 * @return the producer to return.
	 */
	protected Producer getProducer() {
		return this.producer;
	}

	/**
	 * Create a AbstractHealthParameter object to return.
	 * 
	 * @return null;
	 */
	public AbstractHealthParameter make() {
		// This returns null. A subclass overrides make to build its own health parameter; without
		// an override, make on the factories registry returns this null.
		return null;
	}
}
