package com.ibm.wps.hm.rest.system;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory;
import com.ibm.wps.hm.rest.impl.Producer;

/**
 * Data source health parameter factory class <class>DataSourceHealthParameter</class>
 * The DataSourceHealthParameter keeps the semi-static DataSource configuration data, while the
 * DataSourceStatusHealthParameter keeps the latest DataSource status.
 *
 */
public class DataSourceHealthParameterFactory extends AbstractHealthParameterFactory
{
    public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
    /**
     * DataSourceHealthParameterFactory constructor with a producer object
     * 
     * @param producer
     */
    public DataSourceHealthParameterFactory(Producer producer)
    {
        // The producer is kept by the base factory and given to each parameter made.
        super(producer);
    }

    /**
     * Make the DataSourceHealthParameter object
     * 
     * @return AbstractHealthParameter
     * @see com.ibm.wps.hm.rest.impl.AbstractHealthParameterFactory#make()
     */
    @Override
    public AbstractHealthParameter make()
    {
        // Each call returns a new parameter with type "dataSources" and type id 5, not yet
        // configured.
        return new DataSourceHealthParameter(getProducer());
    }
}
