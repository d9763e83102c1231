package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.wps.services.time.TimeService;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;

/**
 * Basic <code>ByteDataSource</code> with one year expiration used when the
 * content is indeed empty.
 * 
 */
public class EmptyByteDataSourceEx
    implements ByteDataSource
{

    /**
     * C O P Y R I G H T
     */
    private static final String         COPYRIGHT= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * One year in milliseconds.
     */
    private final static long           ONE_YEAR = 365L * 24 * 60 * 60 * 1000;

    /**
     * The time service.
     */
    private final TimeService           timeSvc;

    /**
     * The data source created date.
     */
    private Date                        created;

    /**
     * Request parameters.
     */
    private Map<String,String[]> params;

    /**
     * The data source last modified date.
     */
    private Date                        lastModified;

    /**
     * The pool used to borrow instances.
     */
    private final ObjectPool<EmptyByteDataSourceEx> pool;

    /**
     * The data source URI.
     */
    private URI                         uri;

    /**
     * Handler instantiator.
     * 
     */

    public static class EmptyDataSourceInstatiator
        implements Instantiator<EmptyByteDataSourceEx>
    {
       
        /**
         * The data source pool.
         */
        private ObjectPool<EmptyByteDataSourceEx> pool;

        /**
         * The time service.
         */
        private final TimeService timeSvc;

        /**
         * Construct a <code>EmptyDataSourceInstatiator</code> instance.
         * @param aTimeSvc The time service.
         */
        public EmptyDataSourceInstatiator( final TimeService aTimeSvc)
        {
            super();
            this.timeSvc = aTimeSvc;
        }

        /**
         * @param aPool The data source pool to set.
         */
        public void setPool( final ObjectPool<EmptyByteDataSourceEx> aPool)
        {
            // setPool must come before the first newObject, since each instance captures the pool
            // reference at creation and a null one makes dispose throw.
            this.pool= aPool;
        }

        /** 
         * @see com.ibm.portal.pool.Instantiator#newObject()
         */
        @Override
        public EmptyByteDataSourceEx newObject()
            throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
                   SecurityException
        {
            // The constructor is private, so instances come only through this instantiator.
            return new EmptyByteDataSourceEx( this.pool, this.timeSvc);
        }

        /** 
         * @see com.ibm.portal.pool.Instantiator#disposeObject(java.lang.Object)
         */
        @Override
        public void disposeObject( @SuppressWarnings("unused")
                                   final EmptyByteDataSourceEx aObj)
        {
            // Nothing to do
        }

    }

    /**
     * Construct an <code>EmptyByteDataSourceEx</code> instance.
     */
    private EmptyByteDataSourceEx( final ObjectPool<EmptyByteDataSourceEx> aPool,
                                   final TimeService aTimeSvc)
    {
        this.timeSvc= aTimeSvc;
        this.pool= aPool;
    }


    /**
     * Reset the instance.
     * @param aURI The data source URI.
     * @param aParams The request parameters.
     * @param aCreated The data source creation time.
     * @param aModified The data source modification time.
     */
    public void reset( final URI aURI,
                       final Map<String,String[]> aParams,
                       final Date aCreated,
                       final Date aModified)
    {
        // The parameter map is stored as given, not copied, so later changes by the caller show
        // through getParameters.
        this.uri= aURI;
        this.params= aParams;
        this.lastModified= aModified;
        this.created= aCreated;
    }

    /** 
     * @see com.ibm.portal.resolver.data.ByteDataSource#write(java.io.OutputStream)
     */
    @Override
    public OutputStream write( final OutputStream aOut) throws IOException
    {
        // Nothing to do
        return aOut;
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    @Override
    public String getContentType()
    {
        return "application/octet-stream";
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
     */
    @Override
    public Date getExpiration()
    {
        // Expiry is recomputed on each call: a call at time t yields t + 31,536,000,000 ms, so it
        // moves forward and a new Date is returned every time.
        final long time= this.timeSvc.getCurrentTime();
        return new Date( time + ONE_YEAR);
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getParameters()
     */
    @Override
    public Map<String,String[]> getParameters()
    {
        // Null until reset is called and again after dispose.
        return this.params;
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getURI()
     */
    @Override
    public URI getURI() throws URISyntaxException
    {
        return this.uri;
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#getCreated()
     */
    @Override
    public Date getCreated()
    {
        return this.created;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
     */
    @Override
    public Date getLastModified()
    {
        return this.lastModified;
    }

    /** 
     * @see com.ibm.portal.resolver.data.DataSource#dispose()
     */
    @Override
    public void dispose()
    {
        // References are cleared before the instance returns to the pool; after dispose it must
        // not be used, since the pool may already have handed it out again.
        this.uri= null;
        this.created= null;
        this.lastModified= null;
        this.params= null;
        this.pool.put( this);
    }

}
