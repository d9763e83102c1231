/*
 * Stands in for an HTTP request that carries only a session, a servlet path and attributes set on
 * it after construction. The session and path come from the constructor and are handed back
 * unchanged; attributes live in a map created on the first setAttribute call, and every reader
 * treats a missing map as empty. All other request data answers with fixed values: null or empty
 * strings, -1 for absent headers and lengths, empty enumerations, arrays and collections, and
 * exceptions for body streams, async processing, login, upgrade and session id change. Trace
 * output at level 112 runs only when the logger reports that level.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Minimal request backed only by a given session, servlet path and request attributes
 */
class InternalServletRequest implements HttpServletRequest
{

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger( InternalServletRequest.class );

    private String iServletPath;

    /**
     * The only session this request exposes; both getSession variants return it and
     * getServletContext reads through it.
     */
    private HttpSession _session;

    /**
     * Stays null until setAttribute first runs, so a request that never gets attributes allocates
     * no map; remove, get and name listing check for null instead of creating it.
     */
    private HashMap attributes;
    public InternalServletRequest( HttpSession aSession, String aPath )
    {
        super();
        _session = aSession;
        iServletPath = aPath;
    }

    /**
     * Ignores create and never makes a session, so a request built with a null session returns
     * null even for getSession(true).
     */
    public HttpSession getSession( boolean create )
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "getSession(create)", new Boolean( create ) );
            logger.exit( 112, "getSession(create)", _session );
        }
        return _session;
    }

    public HttpSession getSession()
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "getSession" );
            logger.exit( 112, "getSession", _session );
        }
        return _session;
    }

    public void removeAttribute( String name )
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "removeAttribute", name );
        }
        if (attributes != null)
        {
            attributes.remove( name );
        }
        if (logger.isLogging( 112 ))
        {
            logger.exit( 112, "removeAttribute" );
        }
    }

    public Object getAttribute( String name )
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "getAttribute", name );
        }
        Object result = null;
        if (attributes != null)
        {
            result = attributes.get( name );
        }
        if (logger.isLogging( 112 ))
        {
            logger.exit( 112, "getAttribute", result );
        }
        return result;
    }

    public Enumeration getAttributeNames()
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "getAttributeNames" );
        }
        Collection result = null;
        if (attributes == null)
        {
            result = Collections.EMPTY_SET;
        }
        else
        {
            // The key set is a live view that the enumeration walks, so changing attributes while
            // enumerating makes the HashMap iterator throw ConcurrentModificationException.
            result = attributes.keySet();
        }
        if (logger.isLogging( 112 ))
        {
            logger.exit( 112, "getAttributeNames", result );
        }
        return Collections.enumeration( result );
    }

    public void setAttribute( String key, Object value )
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "setAttribute", new Object[] { key, value } );
        }
        // Goes through getAttributes so the map is made on demand; HashMap accepts null keys and
        // values, so a null value is stored under the key rather than removing the entry.
        getAttributes().put( key, value );
        if (logger.isLogging( 112 ))
        {
            logger.exit( 112, "setAttribute" );
        }
    }

    private Map getAttributes()
    {
        if (attributes == null)
        {
            attributes = new HashMap();
        }
        return attributes;
    }

    public String getAuthType()
    {
        return null;
    }

    public Cookie[] getCookies()
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "getCookies" );
            logger.exit( 112, "getCookies" );
        }
        // A new empty array on each call, never null, so callers can loop without a null check.
        return new Cookie[0];
    }

    public long getDateHeader( final String name )
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "getDateHeader", name );
            logger.exit( 112, "getDateHeader" );
        }
        // -1 is the servlet API answer for a header that is not present; getIntHeader gives the
        // same.
        return -1;
    }

    public String getHeader( String name )
    {
        return null;
    }

    public Enumeration getHeaderNames()
    {
        return (new Vector()).elements();
    }

    public int getIntHeader( final String name )
    {
        return -1;
    }

    public String getMethod()
    {
        return "GET";
    }

    public String getPathInfo()
    {
        return null;
    }

    public String getPathTranslated()
    {
        return null;
    }

    public String getQueryString()
    {
        return null;
    }

    public String getRemoteUser()
    {
        return null;
    }

    public String getRequestedSessionId()
    {
        return null;
    }

    public String getRequestURI()
    {
        return "";
    }

    public String getServletPath()
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "getSession" );
            logger.exit( 112, "getSession", iServletPath );
        }
        return iServletPath;
    }

    public Enumeration getLocales()
    {
        return (new Vector()).elements();
    }

    public Locale getLocale()
    {
        return null;
    }

    public String getContextPath()
    {
        return "";
    }

    public Principal getUserPrincipal()
    {
        return null;
    }

    public boolean isSecure()
    {
        return false;
    }

    public Enumeration getHeaders(String name)
    {
        return Collections.enumeration(Collections.EMPTY_LIST);
    }

    public RequestDispatcher getRequestDispatcher(String string)
    {
        return null;
    }

    public boolean isUserInRole(String string)
    {
        return false;
    }

    /**
     * Reports true even though getRequestedSessionId gives null; the session comes from the
     * constructor, not from an id.
     */
    public boolean isRequestedSessionIdValid()
    {
        return true;
    }

    public boolean isRequestedSessionIdFromCookie()
    {
        return false;
    }

    public boolean isRequestedSessionIdFromURL()
    {
        return false;
    }

    public boolean isRequestedSessionIdFromUrl()
    {
        return false;
    }

    public String getCharacterEncoding()
    {
        return null;
    }

    public int getContentLength()
    {
        return -1;
    }

    public String getContentType()
    {
        return null;
    }

    /**
     * There is no body, so both getInputStream and getReader throw an IOException with no message.
     */
    public ServletInputStream getInputStream() throws IOException
    {
        throw new IOException();
    }

    public String getParameter(String arg0)
    {
        return null;
    }

    public Enumeration getParameterNames()
    {
        return Collections.enumeration(Collections.EMPTY_LIST);
    }

    /**
     * Gives a new empty array for every name rather than null, so a caller cannot tell a missing
     * parameter from one with no values.
     */
    public String[] getParameterValues(String name)
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "getSession", name );
            logger.exit( 112, "getSession" );
        }
        return new String[0];
    }

    public Map getParameterMap()
    {
        return Collections.EMPTY_MAP;
    }

    /**
     * Fixed connection values: protocol http/1.1, scheme http and port 80, with empty server name,
     * remote address and remote host.
     */
    public String getProtocol()
    {
        return "http/1.1";
    }

    public String getScheme()
    {
        return "http";
    }

    public String getServerName()
    {
        return "";
    }

    public int getServerPort()
    {
        return 80;
    }

    public BufferedReader getReader() throws IOException
    {
        throw new IOException();
    }

    public String getRemoteAddr()
    {
        return "";
    }

    public String getRemoteHost()
    {
        return "";
    }

    /**
     * Accepts any encoding name and ignores it, never throwing; getCharacterEncoding stays null.
     */
    public void setCharacterEncoding(String arg0) throws UnsupportedEncodingException
    {
        
    }

    /**
     * Hands the path back unchanged, for example /WEB-INF/a.xml gives /WEB-INF/a.xml, with no
     * mapping to the file system.
     */
    public String getRealPath(String path)
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "getRealPath", path );
            logger.exit( 112, "getRealPath", path );
        }
        return path;
    }

    public StringBuffer getRequestURL()
    {
        return new StringBuffer("");
    }
    // The servlet 2.4 to 3.1 members: this request has no connection, parts, async processing or login.
    public int getRemotePort() { return 0; }

    public String getLocalName() { return null; }

    public String getLocalAddr() { return null; }

    public int getLocalPort() { return 0; }

    public long getContentLengthLong() { return -1; }

    /**
     * Reaches the context through the session, so it is null when the request was built without
     * one.
     */
    public javax.servlet.ServletContext getServletContext() { return _session == null ? null : _session.getServletContext(); }

    /**
     * Throws IllegalStateException, in line with isAsyncSupported returning false; the
     * two-argument form delegates here, so both fail the same way.
     */
    public javax.servlet.AsyncContext startAsync() { throw new IllegalStateException("no async processing"); }

    public javax.servlet.AsyncContext startAsync(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response) { return startAsync(); }

    public boolean isAsyncStarted() { return false; }

    public boolean isAsyncSupported() { return false; }

    public javax.servlet.AsyncContext getAsyncContext() { throw new IllegalStateException("no async processing"); }

    public javax.servlet.DispatcherType getDispatcherType() { return javax.servlet.DispatcherType.REQUEST; }

    public boolean authenticate(javax.servlet.http.HttpServletResponse response) { return false; }

    /**
     * Login always fails with ServletException, authenticate returns false and logout does
     * nothing, so no identity ever attaches and getUserPrincipal and getRemoteUser stay null.
     */
    public void login(String user, String password) throws javax.servlet.ServletException { throw new javax.servlet.ServletException("no login on an internal request"); }

    public void logout() {}

    /**
     * An empty immutable list, so multipart handling finds no parts; getPart gives null for any
     * name.
     */
    public java.util.Collection<javax.servlet.http.Part> getParts() { return java.util.Collections.emptyList(); }

    public javax.servlet.http.Part getPart(String name) { return null; }

    /**
     * Upgrade throws ServletException and changeSessionId throws IllegalStateException, since the
     * request has no connection or session id of its own.
     */
    public <T extends javax.servlet.http.HttpUpgradeHandler> T upgrade(Class<T> handlerClass) throws javax.servlet.ServletException { throw new javax.servlet.ServletException("no upgrade on an internal request"); }

    public String changeSessionId() { throw new IllegalStateException("no session id change on an internal request"); }
}
