/*
 * Creates messaging-engine health parameters; the Producer passed at construction goes to the base
 * factory, and make() hands it back through getProducer() to every parameter it builds.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

/**
 * Factory for MessagingEngineHealthParameter.
 */
public class MessagingEngineHealthParameterFactory extends AbstractHealthParameterFactory {

    public static final String COPYRIGHT = "\ufffd Copyright Example Holdings 2009.";

    public MessagingEngineHealthParameterFactory(Producer producer){
    	super(producer);
    }

	

    @Override
    public AbstractHealthParameter make() {
        // A new instance is returned on each call.
        return new MessagingEngineHealthParameter(getProducer());
    }

	
}
