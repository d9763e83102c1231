/*
 * Holds the per-request state of a content handler filter that works on a source and a target
 * resource. reset passes the source URI to the parent as the filter's own URI, and keeps the
 * target URI, depth and overwrite flag for subclasses, which read them through the protected
 * getters. dispose drops the target reference before the parent releases its own state. The nested
 * Parameters combines the filter, request and response parameter types, so one environment object
 * can serve all three.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.resolver.webdav.commands.WebdavHandler;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

public abstract class TargetHandler extends AbstractWebdavContentHandlerFilter
                                    implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
                                                    + "5724-E76, "
                                                    + "5655-R17, "
                                                    + "and 5655-M44, "
                                                    + "(C) Copyright Example Vendor. "
                                                    + "2001, 2009 - "
                                                    + "All Rights reserved. "
                                                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                                    + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Level passed to every isLogging, entry and exit call in this class.
     */
    protected static final int LOG_LEVEL          = 111;
    protected static final Logger LOGGER          = LogManager.getLogManager().getLogger(
                                                            TargetHandler.class);

    /**
     * Logging flag cached by the constructor and refreshed by each reset.
     */
    private boolean bIsLogging;

    private int depth;

    /**
     * Target resource of the current request. It is null before the first reset and after dispose.
     */
    private URI targetURI;

    private boolean bOverwrite;

    public TargetHandler(Parameters aEnvParams)
    {
        super(aEnvParams);
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        return;
    }

    /**
     * Clears the target first, then lets the parent release its own state.
     */
    public void dispose()
    {
        targetURI = null;
        super.dispose();
        return;
    }

    protected int getDepth()
    {
        return (depth);
    }

    protected URI getTargetURI()
    {
        return (targetURI);
    }

    protected boolean isOverwrite()
    {
        return (bOverwrite);
    }

    /**
     * Target, source, base URI and context must be non-null, which is checked only when assertions
     * are enabled. The parent receives the source as its URI but the target mode as its mode, so
     * getURI afterwards yields the source. Depth and overwrite are stored only after the parent
     * reset succeeds. If that reset throws, the values from the previous request remain.
     */
    public void reset(URI aBaseURI,
                      URI aTarget,
                      String aTargetMode,
                      boolean aTargetUseAbsoluteURL,
                      boolean aOverwrite,
                      int aDepth,
                      URI aSource,
                      String aIf,
                      Map<String, String[]> aParams,
                      Context aCtx,
                      WebdavCommandFactory aFct)
         throws StateManagerException, IOException, URISyntaxException
    {
        assert aTarget != null;
        assert aSource != null;
        assert aBaseURI != null;
        assert aCtx != null;
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL,
                         "reset(aBaseURI, aTarget, aMode, aSource, aParams, aCtx, aFct)",
                         new Object[]
                         {
                             aBaseURI,
                             aTarget,
                             aSource,
                             aIf,
                             aParams
                         });
        }
        super.reset(aBaseURI, aSource, aTargetMode, aTargetUseAbsoluteURL, aIf, aParams, aCtx, aFct);
        targetURI = aTarget;
        depth = aDepth;
        bOverwrite = aOverwrite;
        if (bIsLogging)
            LOGGER.exit(LOG_LEVEL,
                        "reset(aBaseURI, aTarget, aMode, aSource, aParams, aCtx, aFct)");
        return;
    }

    /**
     * Joins the filter, request and response parameter types so a single environment object fits
     * all three.
     */
    public static interface Parameters   extends AbstractWebdavContentHandlerFilter.Parameters,
                                                WebdavHandler.RequestImpl.Parameters,
                                                WebdavHandler.ResponseImpl.Parameters
    {
    }
}
