/*
 * Builds DeploymentEnvironmentHealthParameter objects for the health monitor. The constructor
 * passes its Producer up to the superclass, and make() reads a producer back through getProducer()
 * when it builds each parameter.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

/**
 * The Health Monitor factory for DeploymentEnvironmentHealthParameter
 * 
 * 
 */
public class DeploymentEnvironmentHealthParameterFactory extends AbstractHealthParameterFactory {

    public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009."; //$NON-NLS-1$

    /**
     * @param producer
     */
    public DeploymentEnvironmentHealthParameterFactory(Producer producer) {
        super(producer);
    }

    /**
     * @see com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory#make()
     */
    @Override
    public AbstractHealthParameter make() {
        // Each call returns a newly constructed parameter, so callers never share one instance
        // between calls.
        return new DeploymentEnvironmentHealthParameter(getProducer());
    }
}
