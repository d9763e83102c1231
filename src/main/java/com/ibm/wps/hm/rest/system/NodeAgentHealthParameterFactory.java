package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

/**
 * This class provides a factory to create Node Agent Health Parameters.
 * 
 */
public class NodeAgentHealthParameterFactory extends AbstractHealthParameterFactory {

    public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";

    /**
     * This is the constructor for the factory. It sets the producer.
     * 
     * @param producer The producer to use.
     */
    public NodeAgentHealthParameterFactory(Producer producer) {
        super(producer);
    }

    /**
     * This method is used to create a Node Agent Health Parameter.
     * 
     * @return A new Node Agent Health Parameter.
     */
    public AbstractHealthParameter make() {
        // Every call builds a fresh parameter with an empty cache, all sharing this factory's
        // producer.
        return new NodeAgentHealthParameter(getProducer());
    }

}
