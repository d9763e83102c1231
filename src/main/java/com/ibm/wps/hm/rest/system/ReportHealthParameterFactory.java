package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

/**
 * Provide Health Parameter Factory for the ReportHealthParameter
 */
public class ReportHealthParameterFactory extends AbstractHealthParameterFactory {
    public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";    
    /**
     * Constructor
     * @param producer producer The cache which created this health parameter object
     */
    public ReportHealthParameterFactory(Producer producer) {
        super(producer);
    }
    /**
     * make another ReportHealthParameter object and return it.
     * @return ReportHealthParameter health parameter
    * @see com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory#make()
     */
    @Override
    public AbstractHealthParameter make() {
        // Each call makes a new report bound to this factory's producer. It starts unconfigured
        // until its updateConfig finds server info.
        return new ReportHealthParameter(this.getProducer());
    }

}
