/*
 * Byte data source with no content: write adds nothing to the stream it receives and returns that
 * same stream.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;

public class ByteDefaultDataSource extends AbstractDataSource
implements ByteDataSource
{
    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.ByteDataSource#write(java.io.OutputStream)
     */
    @Override
    public OutputStream write(final OutputStream aOutputStream) throws IOException
    {
        // Returning the argument unchanged means the output holds only what the caller had already
        // written; this source contributes zero bytes and does not close the stream.
        return aOutputStream;
    }

    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " //$NON-NLS-1$
            + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
            + " Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with IBM Corp."; //$NON-NLS-1$
            
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ByteDefaultDataSource.class);
            
    protected static final int LOG_LEVEL = 111;
}
