/*
 * Stands in for an HTTP servlet request where no real client request exists: it serves a
 * caller-supplied session and servlet path and keeps attributes in its own map. Almost every other
 * request property is overridden to return a constant empty or absent value, so callers get
 * predictable answers instead of reaching the wrapped DummyRequest. The constructor is the only
 * place the session and path are set. Trace logging at level 112 wraps several methods and never
 * changes their results.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.servlet.request.DummyRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

/**
 * An implementation of HttpServletRequest that serves a fixed session, servlet path
 * and its own attributes, and returns fixed defaults for everything else.
 */
public class InternalServletRequest extends javax.servlet.http.HttpServletRequestWrapper
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Whatever the constructor received, possibly null, is returned by both getSession overloads.
     */
    private HttpSession _session = null;
    /**
     * Holds the attributes of this request only; getAttribute, setAttribute, removeAttribute and
     * getAttributeNames all read or change this map.
     */
    private HashMap attributes = new HashMap();
    /**
     * The empty-string default is always replaced in the constructor, so a null aPath makes
     * getServletPath return null.
     */
    private String iServletPath = "";
    /**
     * The class literal is cached in internalServletRequestClass, which is assigned here on first
     * use. That field, declared at the end of the class, must keep having no initializer: static
     * initializers run in textual order, so one would reset the field after this line had set it.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(((InternalServletRequest.internalServletRequestClass==null)?InternalServletRequest.internalServletRequestClass=classForName("com.ibm.wps.pe.pc.legacy.impl.InternalServletRequest"):InternalServletRequest.internalServletRequestClass));

    public InternalServletRequest(HttpSession aSession, String aPath)
    {
        // HttpServletRequestWrapper rejects a null request, so a DummyRequest is wrapped to
        // satisfy it; methods not overridden here delegate to it.
        super(new DummyRequest());
        _session = aSession;
        iServletPath = aPath;
    }


    /**
     * Return the HttpSession this internal request was created with.
     * @param create: ignored, no session is ever created here
     * @return the session passed to the constructor
     */
    public HttpSession getSession(boolean create)
    {
        // Entry and exit are logged together before the return, because the method has no work
        // between them.
        if (logger.isLogging(112))
        {
            logger.entry(112, "getSession(create)", new Boolean(create));
            logger.exit(112, "getSession(create)", _session);
        }
        return _session;
    }

    /**
     * getSession
     * @return current session
     */
    public HttpSession getSession()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getSession");
            logger.exit(112, "getSession", _session);
        }
        return _session;
    }
    
    public void removeAttribute( String name )
    {
        if (logger.isLogging(112)) logger.entry(112, "removeAttribute", name);
        // Removing a name that is not present leaves the map unchanged and is not an error.
        attributes.remove( name );
        if (logger.isLogging(112)) logger.exit(112, "removeAttribute");
    }

    public Object getAttribute( java.lang.String name )
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getAttribute", name);
            // The map is read a second time here only for the trace output; the returned value
            // comes from a separate lookup.
            logger.exit(112, "getAttribute", attributes.get(name));
        }
        return attributes.get(name);
    }

    public java.util.Enumeration getAttributeNames()
    {
        if (logger.isLogging(112)) logger.entry(112, "getAttributeNames");
        // Copies the keys into a snapshot, so the returned enumeration does not reflect later
        // setAttribute or removeAttribute calls.
        Vector keys = new Vector(attributes.keySet());
        // The trace gets its own enumeration, so logging does not use up the one returned to the
        // caller.
        if (logger.isLogging(112)) logger.exit(112, "getAttributeNames", keys.elements());
        return keys.elements();
    }

    public void setAttribute( String key, Object value )
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "setAttribute", new Object[] { key, value });
        }
        // HashMap accepts null keys and values; setting an existing key replaces its previous
        // value.
        attributes.put(key, value);
        if (logger.isLogging(112))
        {
            logger.exit(112, "setAttribute");
        }
    }

    // /////////////////////////////////////////////////////////////
    // Most of the following methods return fixed defaults such as
    // null, -1, false or an empty String.
    // /////////////////////////////////////////////////////////////

    public String getAuthType()
    {
        return null;
    }

    public Cookie[] getCookies()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getCookies");
            logger.exit(112, "getCookies");
        }
        // An empty array rather than null lets callers loop over the cookies without a null check.
        return new Cookie[0];
    }

    public long getDateHeader(String name)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getDateHeader", name);
            logger.exit(112, "getDateHeader");
        }

        // In the servlet API, -1 means the header is absent.
        return -1L;
    }

    public String getHeader(String name)
    {
        return null;
    }

    public java.util.Enumeration getHeaderNames()
    {
        return new Vector().elements();
    }

    public int getIntHeader(String name)
    {
        // As with date headers, -1 means no such header.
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
        if (logger.isLogging(112))
        {
            logger.entry(112, "getSession");
            logger.exit(112, "getSession", iServletPath);
        }
        return iServletPath;
    }
    
    public java.util.Enumeration getLocales()
    {
        return new Vector().elements();
    }

    public java.util.Locale getLocale()
    {
        return null;
    }

    public String getContextPath()
    {
        return "";
    }

    public java.security.Principal getUserPrincipal()
    {
        return null;
    }

    public boolean isSecure()
    {
        return false;
    }

    public java.util.Enumeration getHeaders(String name)
    {
        return new Vector().elements();
    }

    public javax.servlet.RequestDispatcher getRequestDispatcher(String path)
    {
        return null;
    }

    public boolean isUserInRole(String role)
    {
        return false;
    }

    /**
     * This is a constant; it does not check the stored session.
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

    public javax.servlet.ServletInputStream getInputStream()
      throws java.io.IOException
    {
        // There is no request body, so opening its stream always fails.
        throw new java.io.IOException();
    }

    public String getParameter(String name)
    {
        return null;
    }

    public java.util.Enumeration getParameterNames()
    {
        return new Vector().elements();
    }

    public String[] getParameterValues(String name)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getSession", name);
            logger.exit(112, "getSession");
        }

        // An empty array is returned even though getParameter returns null for the same name.
        return new String[] {};
    }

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
        // Port 80 is the default for the http scheme reported by getScheme.
        return 80;
    }

    public BufferedReader getReader()
      throws IOException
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

    public String getRealPath(String path)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getRealPath", path);
            logger.exit(112, "getRealPath", path);
        }
        // Returns the given path unchanged, with no mapping to the file system.
        return path;
    }

    /**
     * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError.
     */
    static Class classForName(String className)
    {
        // Converts ClassNotFoundException to an Error, because the logger's static field
        // initializer that calls this method cannot throw checked exceptions.
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Null until the logger initializer first assigns it.
     */
    static Class internalServletRequestClass;
}
