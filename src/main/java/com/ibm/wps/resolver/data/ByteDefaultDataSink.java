/*
 * Byte data sink that throws away whatever it is given. read drains the input stream and always
 * returns the shared empty byte data source, whatever the MIME type.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;

import java.io.IOException;
import java.io.InputStream;

public class ByteDefaultDataSink extends AbstractDataSink implements ByteDataSink, DebugParser {
	/**
	 * Shared empty result; every call to read hands back this same instance.
	 */
	private static final DataSource EMTPY_DATA_SOURCE = EmptyByteDataSource.SINGLETON;
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " //$NON-NLS-1$
            + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
            + " Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with IBM Corp."; //$NON-NLS-1$
            
    protected static final int LOG_LEVEL = 111;
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ByteDefaultDataSink.class);

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.ByteDataSink#read(java.io.InputStream, java.lang.String)
     */
    @Override
    public DataSource read(final InputStream aInputStream, final String aMimeType)
    throws IOException {
        // Asking to skip up to Long.MAX_VALUE bytes in effect consumes the rest of the stream.
        // None of the bytes are kept, so memory use does not grow with the input size.
        Utils.skip(aInputStream, Long.MAX_VALUE);
        return ByteDefaultDataSink.EMTPY_DATA_SOURCE;
    }

}
