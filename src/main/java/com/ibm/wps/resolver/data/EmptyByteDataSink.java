package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Null data sink that ignores the input stream and always returns the empty
 * byte data source.
 *
 */
public class EmptyByteDataSink
    extends AbstractDataSink implements ByteDataSink
{
   
    /**
     * Constant that contains the copyright message
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Singleton
     */
    public static final ByteDataSink SINGLETON = new EmptyByteDataSink();

    /**
     * @see com.ibm.portal.resolver.data.ByteDataSink#read(java.io.InputStream, java.lang.String)
     */
    @Override
    public DataSource read( @SuppressWarnings("unused")
        final InputStream aStream, @SuppressWarnings("unused")
        final String aMode)
        throws IOException
    {
        // The stream is neither read nor closed, so the caller keeps ownership of it; the same
        // shared source comes back every call, and disposing it does nothing.
        return EmptyByteDataSource.SINGLETON;
    }
    
}
