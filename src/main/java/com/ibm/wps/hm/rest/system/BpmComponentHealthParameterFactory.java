/*
 * Builds BpmComponentHealthParameter objects from the Producer given at construction, which make()
 * reads back through getProducer().
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;

public class BpmComponentHealthParameterFactory extends ApplicationHealthParameterFactory {

	public static final String COPYRIGHT = "\ufffd Copyright Example Corporation 2009.";
	
	public BpmComponentHealthParameterFactory(Producer producer) {
		
		super(producer);
	
	}

	/**
	 * Overrides the inherited make() so that this factory yields a BPM component parameter instead
	 * of the parent's type.
	 */
	@Override
	public AbstractHealthParameter make(){
		
		return new BpmComponentHealthParameter( getProducer() );
		
	}
	
	
}
