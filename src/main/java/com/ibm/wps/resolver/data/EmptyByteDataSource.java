package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Data source that exposes the empty string as data. This is necessary since
 * even though a pseudo URI maybe configured we must still be able construct
 * one in the case when none is provided - for instance during a create action.
 *
 */
public class EmptyByteDataSource
    extends EmptyDataSource
    implements ByteDataSource
{

    /**
     * C O P Y R I G H T
     */
    public static final String       COPYRIGHT= "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * <code>SINGLETON</code>
     */
    public static final ByteDataSource SINGLETON= new EmptyByteDataSource( );

    /** 
     * @see com.ibm.portal.resolver.data.ByteDataSource#write(java.io.OutputStream)
     */
    @Override
    public OutputStream write( final OutputStream aOut) throws IOException
    {
        // Nothing to do
        return aOut;
    }

}
