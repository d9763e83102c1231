package com.ibm.wps.state.streams.url;

import com.ibm.portal.Disposable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * This Writer class implements a selective dispatcher to an EncodeUrlWriter or to a pass thru object. So when
 * internal processing needs to be done but encoding is not necessary this class can be used as a mutator for the doEncodeUrl
 * writer.
 * 
 * This class does not buffer any data laying in front of the real EncodeUrlWriter.
 * 
 */
public class EncodeUrlDispatcher extends LeafWriter implements Disposable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Configure the writer to redirect through the specified writer but do not close it until this writer is closed.
     * 
     * @param doEncodeUrl
     */
    public void reset(EncodeUrlWriter doEncodeUrl)
    {
        this.doEncodeUrl = doEncodeUrl;
    }

    public void close() throws IOException
    {
        super.close();

        // The parent is closed first, then the encode writer. If the encode writer then reports
        // that no encoding is needed, it is dropped. The next reset(Writer) takes the pass-through
        // path until reset(EncodeUrlWriter) supplies a writer again.
        if (doEncodeUrl != null)
        {
            doEncodeUrl.close();

            if (!isNeedEncoding())
            {
                if (LOGGER.isLogging(112))
                    LOGGER.text(112, "reset()", "Switching to \"do not encode\"...");

                doEncodeUrl = null;
            }
        }
    }

    /**
     * Overridable hook method to get the encoding status.
     */
    protected boolean isNeedEncoding()
    {
        final Boolean bNeedEncoding = doEncodeUrl.getNeedEncode();
        // A null answer (not yet decided) counts as needing encoding. The encoding path is kept
        // until some write has shown that encoding leaves the text unchanged.
        return bNeedEncoding == null || bNeedEncoding.booleanValue();
    }

    public Writer reset(Writer writeTo) throws IOException
    {
        Writer result;

        if (doEncodeUrl != null)
        {
            if (LOGGER.isLogging(112))
                LOGGER.text(112, "reset()", "Resetting to \"do encode\"...");

            // This writer feeds the encode writer, which in turn writes to writeTo. The value
            // returned is the encode writer's reset result.
            super.reset(doEncodeUrl);
            result = doEncodeUrl.reset(writeTo);
        } else
        {
            if (LOGGER.isLogging(112))
                LOGGER.text(112, "reset()", "Resetting to \"do not encode\"...");

            // Without an encode writer, text goes straight to writeTo.
            result = super.reset(writeTo);
        }

        return result;
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EncodeUrlDispatcher.class);

    protected EncodeUrlWriter doEncodeUrl;

    public void dispose()
    {
        // Only the reference is dropped. The encode writer is neither closed nor disposed here.
        doEncodeUrl = null;
    }
}
