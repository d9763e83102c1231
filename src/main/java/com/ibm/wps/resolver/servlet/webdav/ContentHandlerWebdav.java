/*
 * Handles WebDAV OPTIONS requests on top of the upload content handler. The servlet-level
 * handleOptions sets the DAV and MS-Author-Via response headers, traces each one, and then hands
 * the request to the base class. The second handleOptions overload fills the options bean with the
 * HTTP and WebDAV method names this handler advertises. getUploadConfigs gives the base class the
 * WebDAV upload configuration, which is the same singleton for every instance, and the handler
 * keeps no per-request state of its own.
 */
package com.ibm.wps.resolver.servlet.webdav;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.LookupService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.ContentHandlerUpload;
import com.ibm.wps.resolver.servlet.OptionsBean;
import com.ibm.wps.resolver.servlet.upload.UploadConfigs;
import com.ibm.wps.resolver.servlet.upload.webdav.WebdavUploadConfigsImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ContentHandlerWebdav extends ContentHandlerUpload implements DebugParser, Constants {
    //Source File Header-------------------------------------
    public final static String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Sample Vendor.";

    //-------------------------------------------------------
    /**
     * Interface for dependencies.
     */
    public static interface Parameters extends ContentHandlerUpload.Parameters {
    }

    /**
     * Logger log level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Logger.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentHandlerWebdav.class);

    /**
     * WebDAV compliance declaration.
     */
    public static final String WEBDAV_COMPLIANCE_HEADER = "1";

    //-------------------------------------------------------
    /**
     * The upload configurations.
     */
    private final UploadConfigs uploadCfg = WebdavUploadConfigsImpl.SINGLETON;

    //-------------------------------------------------------
    /**
     * Construct a WebDAV servlet for a resolver.
     *
     * @param serverContextFactory The server context factory.
     * @param lookupService The lookup service.
     * @param parameters The parameter interface.
     */
    public ContentHandlerWebdav(ServerContextFactory serverContextFactory, LookupService lookupService, Parameters parameters) {
        // All dependencies go unchanged to the base class; the only state added here is the upload
        // configuration field, which its initializer sets.
        super(serverContextFactory, lookupService, parameters);
    }

    //-------------------------------------------------------
    @Override
    protected final UploadConfigs getUploadConfigs() {
        // Final, so subclasses cannot swap the WebDAV upload configuration that the base class
        // reads through this method.
        return uploadCfg;
    }

    @Override
    protected final void handleOptions(ContentHandlerBean contentHandlerBean, HttpServletRequest req, HttpServletResponse resp) throws IOException {
        // The logging flag is read once per call, so the entry, text and exit traces of one
        // request are either all written or all skipped.
        final boolean bLogging = LOGGER.isLogging(LOG_LEVEL);
        final Object[] args = {contentHandlerBean};
        if (bLogging) {
            LOGGER.entry(LOG_LEVEL, "handleOptions(bean, req, resp)", args);
        }
        // The compliance constant is prepended, so the header value sent is "1,2, access-control,
        // ticket, version-control".
        resp.setHeader("DAV", WEBDAV_COMPLIANCE_HEADER + ",2, access-control, ticket, version-control");
        if (bLogging) {
            LOGGER.text(LOG_LEVEL, "handleOptions(bean, req, resp)", "setting header [{0}] = [{1}].", new Object[]{"DAV", WEBDAV_COMPLIANCE_HEADER});
        }
        // Some authoring clients check this header to decide whether to save documents through
        // WebDAV.
        resp.setHeader("MS-Author-Via", "DAV");
        if (bLogging) {
            LOGGER.text(LOG_LEVEL, "handleOptions(bean, req, resp)", "setting header [{0}] = [{1}].", new Object[]{"MS-Author-Via", "DAV"});
        }
        // Both headers are set before the base class runs, because setHeader calls made after a
        // servlet response is committed are ignored.
        super.handleOptions(contentHandlerBean, req, resp);
        if (bLogging) {
            LOGGER.exit(LOG_LEVEL, "handleOptions(bean, req, resp)");
        }
    }

    /**
     * Add verbs to the OPTIONS header.
     */
    @Override
    protected final void handleOptions(ContentHandlerBean bean, OptionsBean requestBean, String path, Context context) throws IOException {
        // Exactly thirteen method names are added, in this order; the path and context arguments
        // are not used, and any method not added here is not advertised by this override.
        requestBean.addVerb("OPTIONS");
        requestBean.addVerb("PROPFIND");
        requestBean.addVerb("PROPPATCH");
        requestBean.addVerb("LOCK");
        requestBean.addVerb("UNLOCK");
        requestBean.addVerb("DELETE");
        requestBean.addVerb("GET");
        requestBean.addVerb("HEAD");
        requestBean.addVerb("MOVE");
        requestBean.addVerb("COPY");
        requestBean.addVerb("MKCOL");
        requestBean.addVerb("ACL");
        requestBean.addVerb("SEARCH");
    }
}
