package com.ibm.wps.resolver.servlet.upload;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;

import java.util.Iterator;

/**
 * Represents an upload configuration as a list of data sink factory interfaces
 * 
 * 
 */
public interface UploadConfig extends CountableIterableListModel<Class<?>> {

    /**
     * Returns the {@link DataSinkFactoryEx} for this config.
     * 
     * @return the data sink factory for this config
     */
    public DataSinkFactoryEx getDataSinkFactory();

    /**
     * Returns the name of the method.
     * 
     * @return the name of the method
     */
    public String getMethod();

    /**
     * Returns the default status
     * 
     * @return the default status
     */
    public int getStatus();

    /**
     * Returns an iterator over a set of {@link DataSinkFactory}s and {@link DataSinkFactoryEx}s that are used to
     * identify {@link DataSink}s for this config.
     * 
     * @return an iterator for the pipeline
     */
    @Override
    public Iterator<Class<?>> iterator();

    /**
     * Returns <code>true</code> if and only if a configured interceptor(s) have been invalidated by a write
     * operation.
     * 
     * @return <code>true</code> if and only if configured interceptors are invalidated
     */
    public boolean requiresInvalidation();

}
