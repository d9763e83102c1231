package com.ibm.wps.resolver.webdav.servlet;

import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This servlet currently supports PROPFIND to enable resources to be mounted
 * using WebDAV. Other requests are handed to the file serving servlet.
 */
public class WebdavServlet
extends HttpServlet
implements WebdavRootXMLReader.Parameters, Constants, com.ibm.wps.resolver.webdav.Constants {



    /**
     * <p> The <b>copyright</b> statement. </p>
     */
    protected final static String COPYRIGHT =
          "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17,"
        + " and 5655-M44, (C) Copyright Northwind Systems 2001, 2009"
        + " - All Rights reserved."
        + " US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted"
        + " by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * <p> The class name. </p>
     */
    private static final String LOG_CLASS = WebdavServlet.class.getName();

    /**
     * <p> The log level. </p>
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * <p> The logger. </p>
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * <p> The servlet version unique identifier. </p>
     */
    private static final long serialVersionUID = 1L;

    /**
     * This must match a servlet name registered in the web application, because it is looked up
     * with getNamedDispatcher.
     */
    private static final String SIMPLE_FILE_SERVLET = "SimpleFileServlet";

    /**
     * The identity transformation.
     */
    private PooledTemplates identityTemplates;

    /**
     * The factory used to create WebdavXMLReaders
     */
    private WebdavXMLReaderFactory webdavXMLReaderFactory;

    /**
     * The container sets these attributes on an included request. During an include, getPathInfo
     * and related methods still report the including request, so these attributes are the only
     * sign of it.
     */
    private static final String INCLUDE_REQUEST_URI_ATTRIBUTE =
        "javax.servlet.include.request_uri";
    private static final String INCLUDE_CONTEXT_PATH_ATTRIBUTE =
        "javax.servlet.include.context_path";
    private static final String INCLUDE_SERVLET_PATH_ATTRIBUTE =
        "javax.servlet.include.servlet_path";
    private static final String INCLUDE_PATH_INFO_ATTRIBUTE =
        "javax.servlet.include.path_info";
    private static final String INCLUDE_QUERY_STRING_ATTRIBUTE =
        "javax.servlet.include.query_string";

    /**
     * <p> Indicates whether the source request is an include. </p>
     * <p> The following attributes are checked for possible <code><i>INCLUDE</i></code>. </p>
     * <ul>
     * <li> <code><i>javax.servlet.include.request_uri</i></code> </li>
     * <li> <code><i>javax.servlet.include.context_path</i></code> </li>
     * <li> <code><i>javax.servlet.include.servlet_path</i></code> </li>
     * <li> <code><i>javax.servlet.include.path_info</i></code> </li>
     * <li> <code><i>javax.servlet.include.query_string</i></code> </li>
     * </ul>
     *
     * @param request a potentially included <code><i>HTTP</i></code> servlet <i>request</i>.
     *
     * @return <code><i>true</i></code>, if the servlet request is a techncal <code><i>INCLUDE</i></code> request;
     * <code><i>false</i></code>, otherwise.
     */
    protected boolean isIncluded(final HttpServletRequest request) {

        // Any single non-null attribute counts. For example, an include without path info still
        // sets request_uri.
        return
            request.getAttribute(INCLUDE_REQUEST_URI_ATTRIBUTE) != null ||
            request.getAttribute(INCLUDE_CONTEXT_PATH_ATTRIBUTE) != null ||
            request.getAttribute(INCLUDE_SERVLET_PATH_ATTRIBUTE) != null ||
            request.getAttribute(INCLUDE_PATH_INFO_ATTRIBUTE) != null ||
            request.getAttribute(INCLUDE_QUERY_STRING_ATTRIBUTE) != null;

    }

    /**
     * <p> Cleans up this servlet. </p>
     */
    @Override()
    public void destroy() {

        final boolean loggable =
            LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {

            LOGGER.entering(LOG_CLASS, "destroy()");

        }

        // Only the references are dropped. The templates are a shared singleton and are not owned
        // by this servlet.
        identityTemplates = null;
        webdavXMLReaderFactory = null;

        super.destroy();

        if (loggable) {

            LOGGER.exiting(LOG_CLASS, "destroy()");

        }

    }

    /**
     * Processes PROPFIND requests.
     *
     * @param request the servlet request
     * @param response the servlet response
     */
    protected void doPropFind(
              final HttpServletRequest request
            , final HttpServletResponse response)
    throws ServletException, java.io.IOException {

        final boolean loggable =
            LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {

            LOGGER.entering(LOG_CLASS, "doPropFind(req, resp)");

        }

        try {

            final String pathInfo = request.getPathInfo();
            final String depth = request.getHeader("Depth");

            if (loggable) {

                LOGGER.log(LOG_LEVEL, "PathInfo [{0}], depth [{1}]"
                          ,new Object[] { pathInfo, depth });

            }

            // Only the root reaches here (service hands the paths below it on): it is answered at
            // any depth as a collection that lists no members.

            // 207 Multi-Status
            response.setStatus(207);

            // getRequestURL rebuilds the scheme, host, port and path without the query string.
            // This becomes the href of the reply.
            final String requestURL = request.getRequestURL().toString();

            if (loggable) {

                LOGGER.log(LOG_LEVEL, "requestURL [{0}]", requestURL);

            }

            // The reader generates its events from the system id alone, so the InputSource
            // carries no stream.
            doSource(new SAXSource(
              new WebdavRootXMLReader(this)
              , new InputSource(requestURL))
              , request
              , response);

        } catch (final TransformerException e) {

            // Checked XML errors are rethrown wrapped so they fit the declared exceptions.
            throw new TransformerIOException(e);

        } catch (final SAXException e) {

            throw new SAXIOException(e);

        }

        if (loggable) {

            LOGGER.exiting(LOG_CLASS, "doPropFind(req, resp)");

        }

    }

    /**
     * Processes the specified source.
     *
     * @param source the source
     * @param request the servlet request
     * @param response the servlet response
     */
    protected void doSource(
              final Source source
            , final HttpServletRequest request
            , final HttpServletResponse response
    ) throws TransformerException, IOException {

        final boolean loggable =
            LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {

            LOGGER.entering(
                LOG_CLASS
                , "doSource(src, req, resp)"
                , new Object[] {
                    source, request, response
                });

        }

        // A transformer is taken per request from the shared templates. dispose sits in finally so
        // it also runs when transform throws.
        final DisposableTransformer transformer = identityTemplates.newDisposableTransformer();

        try {

            // Set before the body is written, because header changes are ignored once the response
            // is committed.
            response.setContentType("application/xml");

            // The identity transform serializes the SAX events from the reader straight to the
            // response bytes.
            transformer.transform(
                  source
                , new StreamResult(response.getOutputStream())
            );

        } finally {

            transformer.dispose();

        }

        if (loggable) {

            LOGGER.exiting(LOG_CLASS, "doSource(src, req, resp)");

        }

    }

    /**
     * {@inheritDoc}
     */
    @Override()
    public WebdavXMLReaderFactory getWebdavXMLReaderFactory() {
        // Returns null before init and after destroy.
        return webdavXMLReaderFactory;
    }

    /**
     * {@inheritDoc}
     */
    @Override()
    public void init()
    throws ServletException {

        final boolean loggable =
            LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {

            LOGGER.entering(LOG_CLASS, "init()");

        }

        try {

            super.init();

            identityTemplates = PooledIdentityTemplates.SINGLETON;

            // A ClassCastException follows if the created object is not a WebdavXMLReaderFactory.
            // An IOException becomes a ServletException, so the container does not put the servlet
            // into service.
            webdavXMLReaderFactory = (WebdavXMLReaderFactory) Platform.createInstance(
                    "com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory",
                    "com.ibm.wps.resolver.webdav.WebdavXMLReaderFactory",
                    "class");

            // These checks run only with assertions enabled.
            assert identityTemplates != null;
            assert webdavXMLReaderFactory != null;

        } catch (final IOException e) {

            throw new ServletException(e);

        }

        if (loggable) {

            LOGGER.exiting(LOG_CLASS, "init()");

        }

    }

    /**
     * Processes the specified request.
     *
     * @param request the servlet request
     * @param response the servlet response
     */
    @Override()
    protected void service(
              final HttpServletRequest request
            , final HttpServletResponse response)
    throws ServletException, java.io.IOException {

        final boolean loggable =
            LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {

            LOGGER.entering(LOG_CLASS, "service(req, resp)");

        }

        final String method = request.getMethod();
        final String path = request.getRequestURI().substring(
            request.getContextPath().length() + request.getServletPath().length());

        // Below the root lie the WebDAV trees that the content handler serves: this servlet's
        // path /SCHEME/PATH is the URI dav:SCHEME/PATH, answered with this servlet's URLs as hrefs.
        if (path.length() > 1) {

            getServletContext().getRequestDispatcher(DEFAULT_CONTENTHANDLER_PUBLIC_CONTEXT + "/dav" + path
                + "?baseURL=" + URLEncoder.encode(request.getRequestURL().toString(), "UTF-8"))
                .forward(request, response);

        // HttpServlet.service does not know PROPFIND and would answer 501 Not Implemented, so it
        // is dispatched here before the default handling.
        } else if ("PROPFIND".equals(method)) {

            doPropFind(request, response);

        } else if ("OPTIONS".equals(method)) {

            doOptions(request, response);

        } else {

            final ServletContext servletContext = this.getServletContext();
            final RequestDispatcher simpleFileServlet = servletContext.getNamedDispatcher(SIMPLE_FILE_SERVLET);

            if (simpleFileServlet != null)
            {
                // A forward resets the buffer and throws IllegalStateException once the response
                // is committed, which the including servlet may already have done. An included
                // request is therefore passed on as an include, so the outer output is kept.
                if (isIncluded(request))
                {
                    if (loggable)
                    {
                        LOGGER.log(LOG_LEVEL, "Including the file serving servlet.");
                    }

                    simpleFileServlet.include(request, response);
                }
                else
                {
                    if (loggable)
                    {
                        LOGGER.log(LOG_LEVEL, "Forwarding to the file serving servlet.");
                    }

                    simpleFileServlet.forward(request, response);
                }
            }
            else
            {
                // With no file servlet registered, methods other than PROPFIND and OPTIONS get
                // HttpServlet's default responses.
                super.service(request, response);
            }

        }

        if (loggable) {

            LOGGER.exiting(LOG_CLASS, "service(req, resp)");

        }

    }

    /**
     * {@inheritDoc}
     */
    @Override()
    protected void doOptions(final HttpServletRequest request
                            ,final HttpServletResponse response
                            ) throws ServletException, java.io.IOException {

        final boolean loggable =
            LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {

            LOGGER.entering(LOG_CLASS, "doOptions(req, resp)");

        }

        final String pathInfo = request.getPathInfo();

        if (loggable) {

            LOGGER.log(LOG_LEVEL, "PathInfo [{0}]", pathInfo);

        }

        // HttpServlet.doOptions builds the Allow header only from the standard do methods that are
        // overridden, so PROPFIND is not listed in it.
        super.doOptions(request, response);

        if (loggable) {

            LOGGER.exiting(LOG_CLASS, "doOptions(req, resp)");

        }

    }

}
