/*
 * Wraps an HttpServletResponse so that calls which would change its status, headers, cookies,
 * buffering, encoding, locale or content type are logged at FINER and then dropped, never passed
 * on to the wrapped response. Body output is refused: getOutputStream and getWriter both throw
 * IllegalStateException on every call, and isCommitted always reports true, so code given this
 * response treats it as already committed. Calls not overridden here, such as header reads or URL
 * encoding, fall through to the wrapped response by HttpServletResponseWrapper's default
 * delegation. dispose has nothing to release, and setResponse ignores its argument, so the
 * response passed to the constructor stays wrapped for the instance's whole life.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.Disposable;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * An instance of this class wraps a <code>HttpServletResponse</code> and
 * only logs the calls that would modify it.
 *
 */
public class ResourceHttpServletResponse
    extends HttpServletResponseWrapper
    implements Disposable
{
    // Constants -------------------------------------------------------------

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, "
            + "5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM "
            + "Corp.";

    /**
     * The logger is named after this class, so FINER output for it is switched on by configuring
     * this class name.
     */
    private static final String LOG_CLASS =
        ResourceHttpServletResponse.class.getName();

    /**
     * Every log call in this class uses this one level; nothing is logged unless the class logger
     * allows FINER or finer.
     */
    private static final Level LOG_LEVEL =
        Level.FINER;

    /**
     * One logger shared by all instances; only its level is read, once per instance, when the
     * instance is built.
     */
    private static final Logger LOGGER =
        Logger.getLogger(LOG_CLASS);

    // Fields ----------------------------------------------------------------

    private final boolean bIsLogging =
        LOGGER.isLoggable(LOG_LEVEL);

    // Public ----------------------------------------------------------------

    /**
     * Constructor.
     */
    public ResourceHttpServletResponse(final HttpServletResponse response)
    {
        // Delegate.
        super(response);
    }

    // Implementation --------------------------------------------------------

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#addCookie(javax.servlet.http.Cookie)
     */
    @Override
    public void addCookie(Cookie aCookie)
    {
        // bIsLogging is fixed when the instance is constructed, so raising the log level later
        // does not make existing wrappers start logging; the cookie is not added to the wrapped
        // response either way.
        if (bIsLogging)
        {
            // The single-parameter form fills {0} with the cookie object itself, so the record
            // shows its toString rather than its name and value.
            LOGGER.log(LOG_LEVEL,
                        "addCookie [{0}]",
                        aCookie);
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#addDateHeader(java.lang.String, long)
     */
    @Override
    public void addDateHeader(String aName, long aDate)
    {
        // The date is boxed with Long.valueOf only inside this branch, so nothing is allocated
        // when logging is off.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "addDateHeader [{0}] = [{1}]",
                        new Object[] {
                            (Object)aName,
                            (Object)Long.valueOf(aDate)
                        });
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#addHeader(java.lang.String, java.lang.String)
     */
    @Override
    public void addHeader(String aName, String aValue)
    {
        // The header is only logged; a later header read through this wrapper reaches the wrapped
        // response, which never received it.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "addHeader [{0}] = [{1}]",
                        new Object[] {
                            (Object)aName,
                            (Object)aValue
                        });
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#addIntHeader(java.lang.String, int)
     */
    @Override
    public void addIntHeader(String aName, int aValue)
    {
        // The int value is boxed only when a record is actually written.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "addIntHeader [{0}] = [{1}]",
                        new Object[] {
                            (Object)aName,
                            Integer.valueOf(aValue)
                        });
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Disposable#dispose()
     */
    @Override
    public void dispose()
    {
        // Nothing to release.
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#flushBuffer()
     */
    public void flushBuffer() throws IOException
    {
        // Nothing is ever written through this wrapper, and the wrapped response's buffer is not
        // flushed here, so this call cannot commit it.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "flushBuffer");
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#getOutputStream()
     */
    @Override
    public ServletOutputStream getOutputStream()
        throws IOException
    {
        // Thrown unconditionally, whether or not getWriter was called before, so body output can
        // never go through this wrapper.
        throw new IllegalStateException("PrintWriter has already been obtained.");
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#getWriter()
     */
    @Override
    public PrintWriter getWriter() throws IOException
    {
        // Thrown unconditionally, like getOutputStream, so a writer is never handed out either.
        throw new IllegalStateException("OutputStream has already been obtained.");
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#isCommitted()
     */
    @Override
    public boolean isCommitted()
    {
        // A constant true; callers that check isCommitted before setting headers, resetting or
        // sending an error or redirect will take their already-committed path.
        return true;
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#reset()
     */
    public void reset()
    {
        // Only logged: the wrapped response keeps its headers, status and buffer, and no exception
        // is thrown even though isCommitted reports true.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "reset");
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#resetBuffer()
     */
    public void resetBuffer()
    {
        // Only logged; no buffered content exists here to discard, and the wrapped response's
        // buffer is left as it is.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "resetBuffer");
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#sendError(int)
     */
    @Override
    public void sendError(int aStatus) throws IOException
    {
        // No error status or error page reaches the wrapped response; its status stays as it was.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "sendError [{0}]",
                        Integer.valueOf(aStatus));
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#sendError(int, java.lang.String)
     */
    @Override
    public void sendError(int aStatus, String aMessage) throws IOException
    {
        // Both the status and the message are only logged; the message is not sent anywhere.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "sendError [{0}], [{1}]",
                        new Object[] {
                            Integer.valueOf(aStatus),
                            (Object)aMessage
                        });
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#sendRedirect(java.lang.String)
     */
    @Override
    public void sendRedirect(String aLocation) throws IOException
    {
        // No redirect is issued, so the wrapped response gets neither a redirect status nor a
        // Location header.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "sendRedirect [{0}]",
                        aLocation);
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#setBufferSize(int)
     */
    @Override
    public void setBufferSize(int aSize)
    {
        // The requested size is only logged; the wrapped response's buffer size is not changed.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setBufferSize [{0}]",
                        Integer.valueOf(aSize));
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#setCharacterEncoding(java.lang.String)
     */
    @Override
    public void setCharacterEncoding(String aEncoding)
    {
        // The encoding is not applied, so the wrapped response keeps whatever character encoding
        // it already had.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setCharacterEncoding [{0}]",
                        aEncoding);
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#setContentLength(int)
     */
    @Override
    public void setContentLength(int aLength)
    {
        // The length is logged and discarded; no Content-Length reaches the wrapped response.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setContentLength [{0}]",
                        Integer.valueOf(aLength));
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#setContentType(java.lang.String)
     */
    @Override
    public void setContentType(String aType)
    {
        // The content type, including any charset part, is logged and discarded.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setContentType [{0}]",
                        aType);
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#setDateHeader(java.lang.String, long)
     */
    @Override
    public void setDateHeader(String aName, long aDate)
    {
        // Unlike addDateHeader, a set call would replace existing values, but here neither
        // happens; the call is only logged.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setDateHeader [{0}] = [{1}]",
                        new Object[] {
                            (Object)aName,
                            (Object)Long.valueOf(aDate)
                        });
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#setHeader(java.lang.String, java.lang.String)
     */
    @Override
    public void setHeader(String aName, String aValue)
    {
        // The header is neither added nor replaced on the wrapped response.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setHeader [{0}] = [{1}]",
                        new Object[] {
                            (Object)aName,
                            (Object)aValue
                        });
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#setIntHeader(java.lang.String, int)
     */
    @Override
    public void setIntHeader(String aName, int aValue)
    {
        // The int value is boxed and logged only when FINER is enabled; the header is dropped.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setIntHeader [{0}] = [{1}]",
                        new Object[] {
                            (Object)aName,
                            Integer.valueOf(aValue)
                        });
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponse#setLocale(java.util.Locale)
     */
    @Override
    public void setLocale(Locale aLocale)
    {
        // The locale is not applied, so it cannot change the wrapped response's Content-Language
        // or encoding either.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setLocale [{0}]",
                        (Object)aLocale);
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletResponseWrapper#setResponse(javax.servlet.ServletResponse)
     */
    public void setResponse(ServletResponse aResponse)
    {
        // The wrapped response is never replaced.
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#setStatus(int)
     */
    @Override
    public void setStatus(int aStatus)
    {
        // The status is logged only; the wrapped response's status is unchanged.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setStatus [{0}]",
                        Integer.valueOf(aStatus));
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServletResponse#setStatus(int, java.lang.String)
     */
    @Override
    public void setStatus(int aStatus, String aMessage)
    {
        // The two-argument form is handled the same way, logging the status and message without
        // passing either on.
        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL,
                        "setStatus [{0}], [{1}]",
                        new Object[] {
                            Integer.valueOf(aStatus),
                            (Object)aMessage
                        });
        }
    }

} // End of ResourceHttpServletResponse class.
