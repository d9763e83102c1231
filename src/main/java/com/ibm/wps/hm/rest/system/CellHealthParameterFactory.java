/*
 * Builds CellHealthParameter objects for the Producer passed to the constructor and stored by
 * AbstractHealthParameterFactory.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

public class CellHealthParameterFactory extends AbstractHealthParameterFactory {

	public static final String COPYRIGHT = "\ufffd Copyright Example Corporation 2009.";
	
	public CellHealthParameterFactory(Producer producer) {
		
		super(producer);

	}

	/**
	 * Each call returns a new parameter instance, all sharing the one producer held by the
	 * factory.
	 */
	@Override
	public AbstractHealthParameter make(){
		
		return new CellHealthParameter( getProducer() );
		
	}
	
	
}
