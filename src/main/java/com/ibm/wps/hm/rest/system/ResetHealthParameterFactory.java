package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

/**
 * Provide Health Parameter Factory for the ResetHealthParameter
 */
public class ResetHealthParameterFactory extends AbstractHealthParameterFactory {
    public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";   
    /**
     * Constructor
     * @param producer producer The cache which created this health parameter object
     */
    public ResetHealthParameterFactory(Producer producer) {
        super(producer);
    }
    /**
     * make another ResetHealthParameter object and return it.
     * @return the ResetHealthParameter object
     */
    @Override
    public AbstractHealthParameter make() {
        // Each call makes a new reset parameter bound to this factory's producer. It is already
        // configured when returned.
        return new ResetHealthParameter(this.getProducer());
    }

}
