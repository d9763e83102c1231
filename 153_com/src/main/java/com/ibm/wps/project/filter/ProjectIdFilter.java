/*
 * Strips a leading /$project/<id> segment from the request path info, makes that project ID
 * current while the rest of the filter chain runs, and rejects IDs that fail to deserialize or
 * validate. doFilter parses the path, has the project identification service deserialize and set
 * the ID, and records the preview user through PreviewInformationProvider. It then forwards a
 * wrapped request without the project part. Failures go to errorHandling, which redirects or sends
 * a 404 depending on an init parameter. init must run first, and each doFilter call clears the
 * project ID and preview user in a finally block.
 */
package com.ibm.wps.project.filter;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.preview.PreviewModeException;
import com.ibm.portal.preview.PreviewModeService;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.um.User;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.PathHttpServletRequestWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.controller.util.ExceptionHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.project.ProjectIdentificationService;
import com.ibm.wps.services.project.exceptions.ProjectValidatorException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Enumeration;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProjectIdFilter implements Filter {
    
    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProjectIdFilter.class);

    /**
     * Key of the request attribute that stores the number of path elements to skip for the project part of the URL
     */
    public static final String ATTR_KEY_COUNT_RPOJECT_SKIP_ELEMENTS = "com.ibm.wps.project.count.skipelements";

    /**
     * Prefix the path info must start with. LENGTH adds one for the slash after it, so in
     * /$project/abc/home the project ID starts at index 10.
     */
    private static final String PATTERN = "/$project"; //$NON-NLS-1$
    private static final int LENGTH = PATTERN.length() + 1;

    private static final String PARAM_KEY_SEND_REDIRECT = "sendRedirectWhenProjectNotFound";

    private static final boolean DEFAULT_SEND_REDIRECT = true;

    /**
     * Shared by all requests. Per-request project state is held by the service and reset at the
     * end of every doFilter call.
     */
    private ProjectIdentificationService projectIdSvc;
    /**
     * Read by errorHandling. It is true unless init found the parameter set to exactly false.
     */
    private boolean sendRedirect = DEFAULT_SEND_REDIRECT;
    /**
     * Filled lazily by getPreviewModeService and reused after the first successful lookup.
     */
    private PreviewModeService previewHome;
    private LocalizedContextHome locCtxHome;

    /**
     * Creates the project ID filter
     */
    public ProjectIdFilter() {
    }

    /**
     * Package scope constructor taking the project identification service
     */
    ProjectIdFilter(ProjectIdentificationService projectIdSvc) {

        // init replaces this service with the one from ServiceManager, so the injected service is
        // kept only when init is not called.
        this.projectIdSvc = projectIdSvc;
    }

    /**
     * Initialize the filter
     * 
     * @param filterConfig
     * @throws ServletException
     */
    public void init(FilterConfig filterConfig) throws ServletException {

        boolean loggable = LOGGER.isLogging(112);

        if (loggable) {
            LOGGER.entry(112, "init", new Object[] { filterConfig });
        }

        this.projectIdSvc = (ProjectIdentificationService) ServiceManager.getService(ProjectIdentificationService.class);

        String sendRedirectStr = filterConfig.getInitParameter(PARAM_KEY_SEND_REDIRECT);
        // The check is case-sensitive. A missing parameter (null) or any value other than exactly
        // false, such as FALSE, keeps redirects on.
        this.sendRedirect = !Boolean.FALSE.toString().equals(sendRedirectStr);

        try {
            Context initialContext = new InitialContext();
            locCtxHome = (LocalizedContextHome) initialContext
                                                              .lookup("portal:service/model/PortalLocalizedContextHome");
        } catch (NamingException e) {
            // A failed lookup makes init fail, so the filter is not put into service.
            throw new ServletException(e);
        }

        if (loggable) {
            LOGGER.text(112, "init", "sendRedirect: [{0}]", new Object[] { sendRedirect });
            LOGGER.exit(112, "init");
        }
    }

    public void destroy() {

        boolean loggable = LOGGER.isLogging(112);

        if (loggable) {
            LOGGER.entry(112, "destroy");
        }

        this.projectIdSvc = null;

        if (loggable) {
            LOGGER.exit(112, "destroy");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {

        boolean loggable = LOGGER.isLogging(112);

        if (loggable) {
            LOGGER.entry(112, "doFilter");
        }

        // Only HTTP requests are supported; any other request type fails this cast with
        // ClassCastException.
        HttpServletRequest httpRequest = (HttpServletRequest) request;

        String pathInfo = httpRequest.getPathInfo();

        if (loggable) {
            LOGGER.text(112, "doFilter", "pathInfo: [{0}]", new Object[] { pathInfo });
        }

        // error means errorHandling has already written the response, so the chain must not run.
        // doFilterWithProjectID selects which forwarding method is used.
        boolean error = false;
        boolean doFilterWithProjectID = false;
        try {
            // get the project identifier from the path info
            if (StringUtils.isStringNonEmpty(pathInfo) && pathInfo.startsWith(PATTERN)) {
                String sProjectID = null;
                String newPathInfo = null;
                // Searches for the slash that ends the ID. For /$project/abc/home the slash is at
                // 13, so the ID is abc and the new path is /home.
                int i = pathInfo.indexOf("/", LENGTH);
                // The search starts at LENGTH, so any match is at least 10 and i > 0 simply means
                // a closing slash exists.
                if (i > 0) {
                    sProjectID = pathInfo.substring(LENGTH, i);
                    newPathInfo = pathInfo.substring(i);
                } else {
                    // With no closing slash, /$project/abc gives abc and an empty new path. A bare
                    // /$project is shorter than LENGTH and gives an empty ID.
                    sProjectID = pathInfo.length() >= LENGTH ? pathInfo.substring(LENGTH) : "";
                    newPathInfo = "";
                }

                if (loggable) {
                    LOGGER.text(112, "doFilter", "sProjectID: [{0}]", new Object[] { sProjectID });
                }

                // An empty ID, as from /$project or /$project/, skips project handling entirely,
                // and the request goes on with its original path info.
                if (StringUtils.isStringNonEmpty(sProjectID)) {
                    try {
                        // Throws SerializationException when the string is not a valid ObjectID.
                        ObjectID projectID = this.projectIdSvc.deserializeProjectID(sProjectID);
                        // Preview information is stored before the project ID is set. Its lookup
                        // failures are only logged, so they never block the request.
                        checkAndSetPreviewInformation(
                                                      (HttpServletRequest) request,
                                                      (HttpServletResponse) response);
                        this.projectIdSvc.setProjectID(projectID);
                        doFilterWithProjectID = true;
                        if (loggable) {
                            LOGGER.text(112, "doFilter", "newPathInfo: [{0}]",
                                        new Object[] { newPathInfo });
                        }
                        // Downstream code sees only what follows the ID, for example /home, or an
                        // empty path.
                        httpRequest = new PathHttpServletRequestWrapper(httpRequest, newPathInfo,
                                                                                true);
                        // Two path elements are skipped: $project and the ID itself.
                        httpRequest.setAttribute(ATTR_KEY_COUNT_RPOJECT_SKIP_ELEMENTS, 2);
                    } catch (ProjectValidatorException e) {
                        if (LOGGER.isLogging(110)) {
                            LOGGER.text(110, "doFilter", "The projectID [{0}] is invalid ",
                                        new Object[] { sProjectID }, e);
                        }
                        // The original, unwrapped request is passed so that a redirect is built
                        // from the full request URI.
                        errorHandling((HttpServletRequest) request, (HttpServletResponse) response,
                                      sProjectID);
                        error = true;
                    } catch (SerializationException e) {
                        if (LOGGER.isLogging(110)) {
                            LOGGER.text(110, "doFilter",
                                        "The projectID [{0}] could not be deserialized, i. e. it is no valid ObjectID.",
                                        new Object[] { sProjectID }, e);
                        }
                        errorHandling((HttpServletRequest) request, (HttpServletResponse) response,
                                      sProjectID);
                        error = true;
                    }
                }
            }

            // The chain is called exactly once when no error occurred, with either the wrapped or
            // the original request.
            if (!error) {
                if (doFilterWithProjectID) {
                    doFilterWithProjectID(httpRequest, response, chain);
                }
                else{
                    doFilterWithoutProjectID(httpRequest, response, chain);
                }
            }
        } finally {
            // make sure that there's no mess in the ThreadLocal, which could affect subsequent requests.
            // cleanup whatever was in there
            this.projectIdSvc.clearProjectID();
            // remove preview information derived from the request
            removePreviewInformation();
        }
        // Exit is logged only when nothing was thrown, because this line follows the finally
        // block.
        if (loggable) {
            LOGGER.exit(112, "doFilter");
        }
    }

    /*
     * Resets the preview information held by the PreviewInformationProvider.
     */
    private void removePreviewInformation() {

        boolean loggable = LOGGER.isLogging(112);

        if (loggable) {
            LOGGER.entry(112, "removePreviewInformation"); //$NON-NLS-1$
        }

        // Passing null clears the user stored by checkAndSetPreviewInformation. This runs for
        // every request, including those that never stored one.
        PreviewInformationProvider.setOriginalUser(null);

        if (loggable) {
            LOGGER.exit(112, "removePreviewInformation"); //$NON-NLS-1$
        }

    }

    private void checkAndSetPreviewInformation(HttpServletRequest request,
                                               HttpServletResponse response) {

        boolean loggable = LOGGER.isLogging(112);

        if (loggable) {
            LOGGER.entry(112, "checkAndSetPreviewInformation(HttpServletRequest,HttpServletResponse)"); //$NON-NLS-1$
        }

        User oldUser = null;
        try {
            // A preview-mode or naming failure leaves oldUser null, and that null is still stored
            // below.
            oldUser = getPreviewModeService().getPreviewUser(request, response);
        } catch (PreviewModeException e) {
            if (loggable) {
                LOGGER.text(112, "checkAndSetPreviewInformation(HttpServletRequest,HttpServletResponse)", e.getLocalizedMessage()); //$NON-NLS-1$
            }
        } catch (NamingException e) {
            if (loggable) {
                LOGGER.text(112, "checkAndSetPreviewInformation(HttpServletRequest,HttpServletResponse)", e.getLocalizedMessage()); //$NON-NLS-1$
            }
        }
        
        PreviewInformationProvider.setOriginalUser(oldUser);

        if (loggable) {
            LOGGER.exit(112, "checkAndSetPreviewInformation(HttpServletRequest,HttpServletResponse)", oldUser); //$NON-NLS-1$
        }
    }

    /**
     * Receives the wrapped request carrying the shortened path info and the skip-count attribute.
     */
    private void doFilterWithProjectID(HttpServletRequest request, ServletResponse response,
                                       FilterChain chain) throws IOException, ServletException {


        chain.doFilter(request, response);

    }

    /**
     * Passes the request on to the chain when no project ID is present.
     */
    private void doFilterWithoutProjectID(HttpServletRequest request, ServletResponse response,
                                          FilterChain chain) throws IOException, ServletException {

        chain.doFilter(request, response);
    }

    /**
     * Handles an invalid project ID, either by redirecting or by sending a 404 error.
     */
    private void errorHandling(HttpServletRequest request, HttpServletResponse response,
                               String sProjectID) throws ServletException, IOException {

        boolean loggable = LOGGER.isLogging(112);

        if (loggable) {
            LOGGER.entry(112, "errorHandling", new Object[] { request, response, sProjectID });
            LOGGER.text(112, "errorHandling", "sendRedirect: [{0}]",
                        new Object[] { sendRedirect });
        }

        // Redirecting sends the client to the same URL without the project part. Otherwise the
        // client gets a 404.
        if (sendRedirect) {
            sendRedirectWithoutProject(request, response, sProjectID);
        } else {
            // locCtxHome is null only when init never ran, since init either sets it or throws.
            if (locCtxHome != null) {
                Localized localizedMessage = ExceptionHelper
                                                              .getInstance()
                                                              .toLocalized(
                                                                           EngineMessages.WARNING_PROJECT_ID_INVALID_1,
                                                                           sProjectID);

                // The message language is taken from the locales the client listed in its request.
                Enumeration locales = request.getLocales();
                response.sendError(HttpServletResponse.SC_NOT_FOUND,
                                   (String) locCtxHome.getLocalizedContext(locales)
                                                      .getLocalizedTitle(localizedMessage).getValue());
            } else {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        }

        if (loggable) {
            LOGGER.exit(112, "errorHandling");
        }
    }

    /**
     * Send a HTTP redirect response to a specified URI - does not include the /$project in the URL.
     * 
     * @param request
     *            The HTTP request
     * @param response
     *            the HTTP response
     */
    private void sendRedirectWithoutProject(HttpServletRequest request,
                                            HttpServletResponse response, String sProjectID)
            throws ServletException, IOException {


        boolean loggable = LOGGER.isLogging(112);

        if (loggable) {
            LOGGER.entry(112, "sendRedirectWithoutProject", sProjectID);
        }

        // getPath yields the decoded path. URI.create throws IllegalArgumentException for a string
        // that is not valid URI syntax.
        String requestURI = URI.create(request.getRequestURI()).getPath();
        if (loggable) {
            LOGGER.text(112, "sendRedirectWithoutProject", "requestURI: [{0}]",
                        new Object[] { requestURI });
        }
        // Uses the first occurrence of /$project in the request URI, which can differ from the
        // path info that doFilter parsed.
        int posProject = requestURI.indexOf(PATTERN);

        StringBuilder redirectURIBuilder = new StringBuilder();

        // /$project still within the URI
        redirectURIBuilder.append(requestURI.substring(0, posProject));
        // Keeps the part before the pattern and the part after the ID. For
        // /wps/portal/$project/abc/home with ID abc: posProject is 11, abc is found at 21, and the
        // remainder starts at 24, giving /wps/portal/home.
        redirectURIBuilder.append(requestURI.substring(requestURI.indexOf(sProjectID, posProject + PATTERN.length())
                + sProjectID.length()));

        // preserve the request parameters
        String query = request.getQueryString();
        // The query string is appended after the path so that request parameters survive the
        // redirect.
        if (query != null) {
            redirectURIBuilder.append("?").append(query); //$NON-NLS-1$
        }

        if (loggable) {
            LOGGER.text(112, "sendRedirectWithoutProject", "redirectURI: [{0}]", new Object[] { redirectURIBuilder.toString() });
        }

        // Perform the redirect, encoding the URL to pick up a possibly encoded jsessionid
        response.sendRedirect(response.encodeRedirectURL(redirectURIBuilder.toString()));

        if (loggable) {
            LOGGER.exit(112, "sendRedirectWithoutProject");
        }
    }

    /**
     * @return the previewHome
     * @throws NamingException
     */
    protected PreviewModeService getPreviewModeService() throws NamingException {

        boolean loggable = LOGGER.isLogging(112);

        if (loggable) {
            LOGGER.entry(112, "getPreviewModeService");
        }

        // The service is looked up on first use and cached. A NamingException leaves the field
        // null, so the next call tries again; checkAndSetPreviewInformation catches that
        // exception.
        if (previewHome == null) {
            Context ctx = new InitialContext();
            previewHome = (PreviewModeService) ctx.lookup("portal:service/preview/PreviewModeService");
        }

        if (loggable) {
            LOGGER.exit(112, "getPreviewModeService");
        }

        return previewHome;
    }


}
