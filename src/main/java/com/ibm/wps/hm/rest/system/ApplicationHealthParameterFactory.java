/*
 * Factory that takes a Producer at construction, passes it to its base class, and builds health
 * parameter objects that use the base factory's producer.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

public class ApplicationHealthParameterFactory extends AbstractHealthParameterFactory {
    public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2009.";


    public ApplicationHealthParameterFactory(Producer producer) {

        super(producer);
    }


    public AbstractHealthParameter make() {

        // Each call returns a new instance, so callers never share a parameter object.
        return new ApplicationHealthParameter(getProducer());
    }
}
