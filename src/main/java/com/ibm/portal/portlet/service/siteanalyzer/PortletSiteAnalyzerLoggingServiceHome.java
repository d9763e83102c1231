package com.ibm.portal.portlet.service.siteanalyzer;

import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

/**
 * Each request phase (action, event, render, resource) has two getLogger overloads. The variant
 * that takes a ParameterNamesProcessor lets the caller map request and response parameter names to
 * the names expected in the log entries.
 */
public interface PortletSiteAnalyzerLoggingServiceHome extends PortletService {

	  /**
	   * Built from the fully qualified interface name, e.g.
	   * "portletservice/com.ibm.portal.portlet.service.siteanalyzer.PortletSiteAnalyzerLoggingServiceHome".
	   * Renaming or moving this interface changes the lookup name. Because getName() is not a
	   * compile-time constant, the value is not inlined into callers but read when the interface
	   * is initialized.
	   */
	  public static final String JNDI_NAME = "portletservice/" + PortletSiteAnalyzerLoggingServiceHome.class.getName();
	
	  /**
	  * Retrieves the Site Analyzer logger for {@link javax.portlet.ActionRequest}, {@link javax.portlet.ActionResponse}
	  *
	  * @return the Site Analyzer logger
	  */
	  public PortletSiteAnalyzerLogger getLogger(ActionRequest request, ActionResponse response);

	  /**
	  * Retrieves the Site Analyzer logger for {@link javax.portlet.EventRequest}, {@link javax.portlet.EventResponse}
	  *
	  * @return the Site Analyzer logger
	  */
	  public PortletSiteAnalyzerLogger getLogger(EventRequest request, EventResponse response);

	  /**
	  * Retrieves the Site Analyzer logger for {@link javax.portlet.RenderRequest}, {@link javax.portlet.RenderResponse}
	  *
	  * @return the Site Analyzer logger
	  */
	  public PortletSiteAnalyzerLogger getLogger(RenderRequest request, RenderResponse response);

	  /**
	  * Retrieves the Site Analyzer logger for {@link javax.portlet.ResourceRequest}, {@link javax.portlet.ResourceResponse}
	  *
	  * @return the Site Analyzer logger
	  */
	  public PortletSiteAnalyzerLogger getLogger(ResourceRequest request, ResourceResponse response);

	  /**
	  * Retrieves the Site Analyzer logger for {@link javax.portlet.ActionRequest}, {@link javax.portlet.ActionResponse}
	  *
	  * @return the Site Analyzer logger
	  */
	  public PortletSiteAnalyzerLogger getLogger(ActionRequest request, ActionResponse response, ParameterNamesProcessor processor);

	  /**
	  * Retrieves the Site Analyzer logger for {@link javax.portlet.EventRequest}, {@link javax.portlet.EventResponse}
	  *
	  * @return the Site Analyzer logger
	  */
	  public PortletSiteAnalyzerLogger getLogger(EventRequest request, EventResponse response, ParameterNamesProcessor processor);

	  /**
	  * Retrieves the Site Analyzer logger for {@link javax.portlet.RenderRequest}, {@link javax.portlet.RenderResponse}
	  *
	  * @return the Site Analyzer logger
	  */
	  public PortletSiteAnalyzerLogger getLogger(RenderRequest request, RenderResponse response, ParameterNamesProcessor processor);

	  /**
	  * Retrieves the Site Analyzer logger for {@link javax.portlet.ResourceRequest}, {@link javax.portlet.ResourceResponse}
	  *
	  * @return the Site Analyzer logger
	  */
	  public PortletSiteAnalyzerLogger getLogger(ResourceRequest request, ResourceResponse response, ParameterNamesProcessor processor);
	
}
