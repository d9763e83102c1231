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
 * This is the implementation of a lock data sink for webdav.
 */
public class LockDataSinkImpl extends WebdavDataSinkImpl {
    /** Include copyright statement in the binary. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Use the logger defined in this package. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(LockDataSinkImpl.class);

    /** Log level: use this in order to change the appropriate logging level for this class. */
    protected static final int LOG_LEVEL = 111;

    /**
     * Constructs a new instance.
     * 
     * @param parameters The dependency parameters.
     */
    public LockDataSinkImpl(WebdavDataSinkImpl.Parameters parameters) {
        // Receives the same parameters object that the lock factory uses for its own dependencies.
        super(parameters);
    }

 /** {@inheritDoc} 
  * @throws ResolutionException 
  * @throws SAXException 
  * @throws IOException */
 @Override
 protected WebdavDataSource newWebdavDataSource(URI uri, String mode, Map<String,String[]> aParams, String mimeType, Context ctx,
         WebDavDataFactory fct) throws IOException, SAXException, ResolutionException {
     // The factory comes from the superclass and is assumed non-null; this is checked only with
     // assertions enabled.
     assert fct != null;

     final boolean logInfo = LOGGER.isLogging(LOG_LEVEL);
     if (logInfo) {
         LOGGER
                 .entry(LOG_LEVEL, "newWebdavDataSource(uri, mode, params, mimeType, ctx, fct)", new Object[] { uri, mode, aParams, mimeType });
     }

     // Parameters pass through the inherited getParameters before the factory's lock operation.
     // The result is returned and traced as is, null included.
     WebdavDataSource newSource = fct.newLockDataSource(uri, mode, getParameters(aParams), mimeType, ctx);

     if (logInfo) {
         LOGGER.exit(LOG_LEVEL, "newWebdavDataSource(uri, mode, params, mimeType, ctx, fct)", newSource);
     }

     return newSource;
 }
}
