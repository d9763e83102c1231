package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

/**
 * The class is a factory that extends the HealthParameterFactory and makes the Server HealthParameterImpl objects. 
 *
 */
public class ServerHealthParameterFactory extends AbstractHealthParameterFactory{
	
	/** 
	 * The copyright statement 
	 * */
	public static final String COPYRIGHT = "\ufffd Copyright Example Software Ltd 2009.";

	/**
	 * Constructor to setup the producer
	 * @param producer
	 */
	public ServerHealthParameterFactory(Producer producer) {
		super(producer);
	}
	
	/**
	 * Method to create Server Health Parameter Impl objects.
	 */
	@Override
	public AbstractHealthParameter make(){
		// Every call makes a new ServerHealthParameter tied to this factory's producer, so each
		// instance has its own isDmgr field.
		AbstractHealthParameter returnAbstractHealthParameter = null;
		returnAbstractHealthParameter = new ServerHealthParameter(this.getProducer());
		return returnAbstractHealthParameter;
	}

}
