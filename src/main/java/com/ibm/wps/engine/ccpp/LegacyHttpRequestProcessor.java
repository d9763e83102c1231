/*
 * Turns an HTTP request into a CC/PP Profile by reading its User-Agent header and asking the
 * portal's live client model which Client matches it. The ModelFactoryService given at
 * construction supplies a runtime model factory on every call, and from it the client list, its
 * locator and finally the Client are fetched in that order. The Client itself is returned as the
 * Profile when it implements Profile. Every failure path logs and returns null instead of
 * throwing, so callers must handle a null profile.
 */
package com.ibm.wps.engine.ccpp;

import com.ibm.portal.DataException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.runtime.RuntimeClientList;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.ClientLocator;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import javax.ccpp.Profile;
import javax.servlet.http.HttpServletRequest;

/**
 * Class LegacyHttpRequestProcessor handles HTTP <code>User-Agent</code> header.  This
 * header is a legacy means of transmitting client information to a web server.
 * 
 */
public class LegacyHttpRequestProcessor {
    protected final ModelFactoryService iModelFactoryService;
    private static final Logger cLogger = LogManager.getLogManager().getLogger(LegacyHttpRequestProcessor.class);

    public LegacyHttpRequestProcessor(final ModelFactoryService modelFactoryService) {
        // Rejects null here so process never has to check the service.
        if (modelFactoryService == null)
            throw new IllegalArgumentException(
                    "ModelFactoryService must not be null");

        iModelFactoryService = modelFactoryService;
    }

    public Profile process(HttpServletRequest request) {

        // Read once so the entry, text and exit traces agree for this call.
        final boolean isTraceEnabled = cLogger.isLogging(110);
        if (isTraceEnabled) {
            cLogger.entry(110,
                    "process(HttpServletRequest)");
        }
        // Null when the request carries no User-Agent header; the value is passed on unchanged to
        // the locator.
        final String userAgent = request.getHeader("User-Agent");
        Profile profile = null;
        try 
        {
            final RuntimeModelFactory modelFactory = iModelFactoryService.getRuntimeModelFactory();
            if (modelFactory != null) {
                final RuntimeClientList clientList = (RuntimeClientList) modelFactory
                        .getRuntimeListModel(ModelType.CLIENT,
                                IsolationMode.LIVE, ModelContextImpl.EMPTY,
                                null);
                final RuntimeLocator locator = clientList.getRuntimeLocator();
                // Only a ClientLocator can map a user agent to a Client; any other locator leaves
                // the profile null.
                if (locator instanceof ClientLocator) {
                    final Client client = (Client) ((ClientLocator) locator)
                    .getClient(userAgent);
                    // No conversion is made: a Client that does not implement Profile yields null.
                    if (client instanceof Profile)
                        profile = (Profile) client;
                    else if (isTraceEnabled) {
                        cLogger
                        .text(
                                110,
                                "process(HttpServletRequest)",
                        "Client object does not implement javax.ccpp.Profile");
                    }
                } else {
                    if (isTraceEnabled) {
                        cLogger
                        .text(110,
                                "process(HttpServletRequest)",
                        "Client Locator not available, no profile created.");
                    }
                }
            } else {
                if (isTraceEnabled) {
                    cLogger
                    .text(110,
                            "process(HttpServletRequest)",
                    "no model factory available!");
                }
                // With assertions enabled a missing factory raises AssertionError here; otherwise
                // the method falls through and returns null.
                assert false;
            }
        } catch (ModelFactoryException e) {
            // Model lookup failures are logged and swallowed, leaving profile null.
            cLogger.message(100,"process(HttpServletRequest)", ModelMessages.LOGEXCP_0,e);
        } catch (DataException e) {
            cLogger.message(100,"process(HttpServletRequest)", ModelMessages.LOGEXCP_0,e);
        }
        if (isTraceEnabled) 
        {
            cLogger.exit(110,
                    "process(HttpServletRequest)",profile);
        }
        return profile;
    }
}
