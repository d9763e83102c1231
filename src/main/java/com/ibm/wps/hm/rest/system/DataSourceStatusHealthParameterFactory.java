package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

/**
 * Data source health parameter factory class <class>DataSourceStatusHealthParameter</class>
 * This is where the DataSource status is processed.
 *
 */
public class DataSourceStatusHealthParameterFactory extends AbstractHealthParameterFactory
{
    public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
    /**
     * DataSourceStatusHealthParameterFactory constructor with a producer object
     * 
     * @param producer
     */
    public DataSourceStatusHealthParameterFactory(Producer producer)
    {
        // The producer is kept by the base factory and given to each parameter made.
        super(producer);
    }

    /**
     * Make the DataSourceStatusHealthParameter object
     * 
     * @return AbstractHealthParameter
     * @see com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory#make()
     */
    @Override
    public AbstractHealthParameter make()
    {
        // Each call returns a new parameter with type "dataSourceStatus" and type id 12, not yet
        // configured.
        return new DataSourceStatusHealthParameter(getProducer());
    }
}
