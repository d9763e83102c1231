package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Implements the mkcol webdav data sink.
 */
public class MkColDataSinkImpl extends WebdavDataSinkImpl {
    /** Include copyright statement in the binary. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Use the logger defined in this package. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MkColDataSinkImpl.class);

    /** Log level: use this in order to change the appropriate logging level for this class. */
    protected static final int LOG_LEVEL = 111;

    /**
     * Constructs a new instance.
     * 
     * @param parameters The dependency parameters.
     */
    public MkColDataSinkImpl(WebdavDataSinkImpl.Parameters parameters) {
        // Receives the same parameters object that the mkcol factory uses for its own
        // dependencies.
        super(parameters);
    }

    /** {@inheritDoc} */
    @Override
    protected WebdavDataSource newWebdavDataSource(URI uri, String mode, Map<String,String[]> parameters, String mimeType, Context ctx,
            WebDavDataFactory fct) throws IOException, SAXException, ResolutionException {
        // Unlike the lock and delete sinks, there is no assertion on fct, so a null factory fails
        // here with NullPointerException. The inherited getParameters is the only step on the
        // mkcol path that derives parameters, since the factory passes them through unmodified.
        return fct.newMkColDataSource(uri, mode, getParameters(parameters), mimeType, ctx);
    }
}
