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
 * Implements the delete webdav data sink.
 */
public class DeleteDataSinkImpl extends WebdavDataSinkImpl {
    /** Include copyright statement in the binary. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Log level: use this in order to change the appropriate logging level for this class. */
    protected static final int LOG_LEVEL = 111;

    /** Use the logger defined in this package. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DeleteDataSinkImpl.class);

    /**
     * Constructs a new instance.
     * 
     * @param parameters The dependency parameters.
     */
    public DeleteDataSinkImpl(WebdavDataSinkImpl.Parameters parameters) throws IOException {
        // Takes the same parameters object that the delete factory also uses for its own
        // dependencies.
        super(parameters);
    }

    /** {@inheritDoc} */
    @Override
    protected WebdavDataSource newWebdavDataSource(URI uri, String mode, Map<String,String[]> parameters, String mimeType, Context ctx,
            WebDavDataFactory fct) throws IOException, SAXException, ResolutionException {
        // The factory is supplied by the superclass and is assumed non-null; this is checked only
        // when assertions are enabled.
        assert fct != null;
        // The request parameters are first derived through the inherited getParameters. The
        // factory then builds the delete data source from them.
        return fct.newDeleteDataSource(uri, mode, getParameters(parameters), mimeType, ctx);
    }
}
