package com.ibm.wps.portlet.service.siteanalyzer;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.siteanalyzer.ParameterNamesProcessor;
import com.ibm.portal.portlet.service.siteanalyzer.PortletSiteAnalyzerLogger;
import com.ibm.portal.portlet.service.siteanalyzer.PortletSiteAnalyzerLoggingServiceHome;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.services.siteanalyzer.PortletSiteAnalyzerLoggerImpl;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.naming.NamingException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

/**
 * The default implementation of the portlet site analyzer logging portlet service
 */
public class PortletSiteAnalyzerLoggingServiceHomeImpl implements
                                                      PortletSiteAnalyzerLoggingServiceHome,
                                                      PortletService,
                                                      PortletServiceProvider {

    /** Copyright notice */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger */
    private static final String LOG_CLASS = PortletSiteAnalyzerLoggingServiceHomeImpl.class
                                                                                              .getName();
    /**
     * Entry, exit and the lookup failure in init are all logged at FINER, so the failure cause
     * only reaches the log when FINER is enabled.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Static, so all instances share one provider and each successful init replaces it for all of
     * them. It stays null until init succeeds, and the getLogger methods pass it on as it is, so
     * loggers created before a successful init receive null.
     */
    private static ModelServiceProvider m_modelServiceProvider = null;

    /**
     * Initializes the portlet service.
     *
     * @param servicePreferences the preferences for the portlet service
     *
     * @throws PortletServiceUnavailableException if service initialization fails
     */
    public void init(Preferences servicePreferences)
                                                    throws PortletServiceUnavailableException {

	// Checked once and reused for entry, failure and exit logging, so a level change during the
	// call does not split the trace.
	boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

	if (loggable)
	    LOGGER.entering(LOG_CLASS, "init(servicePreferences)", new Object[] {
		servicePreferences
	    });

	// Only NamingException is translated here; a PortletServiceUnavailableException from the
	// provider constructor leaves init unchanged, as its throws clause allows.
	try {
	    m_modelServiceProvider = new ModelServiceProvider();
	} catch (NamingException e) {

	    if (loggable)
		LOGGER.logp(LOG_LEVEL,
		            LOG_CLASS,
		            "init(servicePreferences)",
		            "Lookup of one or more services failed.",
		            e);

	    // Wraps the naming failure as cause and passes this class name as the single message
	    // argument, so the formatted title names the service that failed.
	    throw new PortletSiteAnalyzerLoggingServiceUnavailableException(
	                                                                    EngineMessages.ERROR_INITIALIZE_SERVICE_FAILED_1,
	                                                                    new Object[] {
	                                                                        LOG_CLASS
	                                                                    },
	                                                                    e);
	}

	if (loggable)
	    LOGGER.exiting(LOG_CLASS, "init(servicePreferences)");

    }

    /**
     * Gets the actual portlet site analyzer logging service instance.
     *
     * @param actionRequest the current action request
     * @param actionResponse the current action response
     *
     * @return the actual portlet site analyzer logging service instance
     */
    public PortletSiteAnalyzerLogger getLogger(ActionRequest actionRequest,
                                               ActionResponse actionResponse) {

	// Every call creates a new logger bound to this request and response; nothing is cached
	// between requests. The two-argument variants always pass null as the names processor.
	return new PortletSiteAnalyzerLoggerImpl(actionRequest,
	                                         actionResponse,
	                                         m_modelServiceProvider,
	                                         null);
    }

    /**
     * Gets the actual portlet site analyzer logging service instance.
     *
     * @param eventRequest the current event request
     * @param eventResponse the current event response
     *
     * @return the actual portlet site analyzer logging service instance
     */
    public PortletSiteAnalyzerLogger getLogger(EventRequest eventRequest,
                                               EventResponse eventResponse) {

	return new PortletSiteAnalyzerLoggerImpl(eventRequest,
	                                         eventResponse,
	                                         m_modelServiceProvider,
	                                         null);
    }

    /**
     * Gets the actual portlet site analyzer logging service instance.
     *
     * @param renderRequest the current render request
     * @param renderResponse the current render response
     *
     * @return the actual portlet site analyzer logging service instance
     * 
     */
    public PortletSiteAnalyzerLogger getLogger(RenderRequest renderRequest,
                                               RenderResponse renderResponse) {

	return new PortletSiteAnalyzerLoggerImpl(renderRequest,
	                                         renderResponse,
	                                         m_modelServiceProvider,
	                                         null);
    }

    /**
     * Gets the actual portlet site analyzer logging service instance.
     *
     * @param resourceRequest the current resource request
     * @param resourceResponse the current resource response
     *
     * @return the actual portlet site analyzer logging service instance
     */
    public PortletSiteAnalyzerLogger getLogger(ResourceRequest resourceRequest,
                                               ResourceResponse resourceResponse) {

	return new PortletSiteAnalyzerLoggerImpl(resourceRequest,
	                                         resourceResponse,
	                                         m_modelServiceProvider,
	                                         null);
    }

    /**
     * Gets the actual portlet site analyzer logging service instance.
     *
     * @param renderRequest the current render request
     * @param renderResponse the current render response
     *
     * @return the actual portlet site analyzer logging service instance
     */
    public PortletSiteAnalyzerLogger getLogger(RenderRequest renderRequest,
                                               RenderResponse renderResponse,
                                               ParameterNamesProcessor namesProcessor) {

	// The three-argument variants forward the caller's names processor unchanged; passing null
	// gives the same result as the matching two-argument variant.
	return new PortletSiteAnalyzerLoggerImpl(renderRequest,
	                                         renderResponse,
	                                         m_modelServiceProvider,
	                                         namesProcessor);

    }

    /**
     * Gets the actual portlet site analyzer logging service instance.
     *
     * @param actionRequest the current action request
     * @param actionResponse the current action response
     *
     * @return the actual portlet site analyzer logging service instance
     */
    public PortletSiteAnalyzerLogger getLogger(ActionRequest actionRequest,
                                               ActionResponse actionResponse,
                                               ParameterNamesProcessor namesProcessor) {

	return new PortletSiteAnalyzerLoggerImpl(actionRequest,
	                                         actionResponse,
	                                         m_modelServiceProvider,
	                                         namesProcessor);

    }

    /**
     * Gets the actual portlet site analyzer logging service instance.
     *
     * @param eventRequest the current event request
     * @param eventResponse the current event response
     *
     * @return the actual portlet site analyzer logging service instance
     * 
     */
    public PortletSiteAnalyzerLogger getLogger(EventRequest eventRequest,
                                               EventResponse eventResponse,
                                               ParameterNamesProcessor namesProcessor) {

	return new PortletSiteAnalyzerLoggerImpl(eventRequest,
	                                         eventResponse,
	                                         m_modelServiceProvider,
	                                         namesProcessor);

    }

    /**
     * Gets the actual portlet site analyzer logging service instance.
     *
     * @param resourceRequest the current resource request
     * @param resourceResponse the current resource response
     *
     * @return the actual portlet site analyzer logging service instance
     */
    public PortletSiteAnalyzerLogger getLogger(ResourceRequest resourceRequest,
                                               ResourceResponse resourceResponse,
                                               ParameterNamesProcessor namesProcessor) {

	return new PortletSiteAnalyzerLoggerImpl(resourceRequest,
	                                         resourceResponse,
	                                         m_modelServiceProvider,
	                                         namesProcessor);

    }

}
