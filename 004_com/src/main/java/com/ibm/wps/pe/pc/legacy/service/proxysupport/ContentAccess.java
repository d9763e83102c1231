/*
 * Fetches a resource over HTTP by writing a raw request to a socket that a subclass supplies, then
 * parsing the raw response header itself. getInputStream0 drives a loop in which getSocket opens a
 * connection, sendRequest writes the header from createHttpRequestHeader plus any body,
 * readResponseHeader reads up to the blank line, and handleResponse decides whether a 3xx Location
 * is followed. The last parsed header is kept in a field, so getHttpResponseHeader works only
 * after a fetch has read one. The logging helpers share a class object that is resolved on first
 * use.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.wps.logging.LogManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Class to manage fetching an InputStream for a given URL.
 * Subclasses supply the socket used for the connection.
 */
public abstract class ContentAccess
{
    private static final String COPYRIGHT
            = "Licensed Materials - Property of Example Co., 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Co. 2001, 2003 - All Rights reserved. US " +
            "Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Example Co.";

    /**
     * Overwritten by each response read in getInputStream0, so after redirects it holds the header
     * of the final response; it stays null until the first header is read.
     */
    private HttpResponseHeader httpResponseHeader = null;

    /**
     * Get the InputStream from the given URL without any data to append.
     *
     * @param url   The URL from which to load.
     * @return  InputStream     an InputStream for the given URL.
     * @exception   IOException     if an I/O problem occurs
     */
    public InputStream getInputStream(URL url, Map requestHeaderFields, boolean followRedirects)
            throws IOException
    {
        // Passes no body, so sendRequest keeps the header's default method rather than switching
        // to POST.
        return getInputStream(url, requestHeaderFields, followRedirects, (InputStream)null);
    }

    /**
     * Get the InputStream from the given URL.
     *
     * @param url   The URL from which to load.
     * @param inputStreamToAppend
     *              The InputStream to append to what is being transfered.  Typically this is the
     *              data collected from a form submitted by a POST method.
     * @return  InputStream     an InputStream for the given URL.
     * @exception   IOException     if an I/O problem occurs
     */
    public abstract InputStream getInputStream(URL url, Map requestHeaderFields,
                                               boolean followRedirects, InputStream inputStreamToAppend)
            throws IOException;

    /**
     * Get the HTTP response header for returning to caller.
     * Throws IllegalStateException if no connection has been made yet.
     */
    public HttpResponseHeader getHttpResponseHeader()
    {
        if (httpResponseHeader == null)
        {
            throw new IllegalStateException("Connection not yet made, no HTTP response header to return.");
        }
        return this.httpResponseHeader;
    }

    /**
     * Get the InputStream from the given URL, following redirects if requested.
     *
     * @param url   The URL from which to load.
     * @return  InputStream     an InputStream for the given URL.
     * @exception   IOException     if an I/O problem occurs
     */
    protected InputStream getInputStream0(URL url, Map requestHeaderFields,
                                          boolean followRedirects, String urlHost, int urlPort, boolean
                                          isUsingHttpProxy, InputStream inputStreamToAppend)
            throws IOException
    {
        if (isDebugOn())
        {
            entry("getInputStream0", new Object[]{url, requestHeaderFields, new Boolean(followRedirects),
                                                  new Integer(urlPort), new Boolean (isUsingHttpProxy), inputStreamToAppend});
        }
        // A URL with no explicit port reports -1, which is replaced by the HTTP default 80.
        if (urlPort == -1)
        {
            urlPort = 80;
        }
        InputStream inputStream = null;
        try
        {
            /*
             * Loop until we aren't prompted to continue (redirected).
             */
            URL tempURL = url;
            // Holds the string form of every URL requested so far. A redirect back to any of them
            // raises an IOException instead of looping; for example, if A redirects to B and B
            // back to A, adding A fails the second time.
            Set visitedURLs = new HashSet();
            visitedURLs.add(url.toString() );
            while (tempURL != null)
            {
                // Rewinds the body to its mark before each request, so a redirected POST sends the
                // whole body again rather than what is left after the previous read.
                if (inputStreamToAppend != null && inputStreamToAppend.markSupported() )
                {
                    inputStreamToAppend.reset();
                }
                // Each pass opens a fresh socket. It is closed here if sending fails or before a
                // redirect is followed; the final socket stays open because the returned stream
                // reads from it.
                Socket connectionSocket = getSocket(tempURL);
                try
                {
                    sendRequest(tempURL, requestHeaderFields, connectionSocket.getOutputStream(), isUsingHttpProxy, inputStreamToAppend);
                }
                catch (IOException ex)
                {
                    connectionSocket.close();
                    throw ex;
                }
                // The same buffered stream is returned to the caller, so body bytes already pulled
                // into the buffer while the header is read are not lost.
                inputStream = new BufferedInputStream(connectionSocket.getInputStream() );

                /*
                 * Follow redirects?
                 */
                httpResponseHeader = readResponseHeader(inputStream);
                // The code is expected to be numeric; a non-numeric code makes parseInt throw
                // NumberFormatException out of this method.
                int statusCode = Integer.parseInt(httpResponseHeader.getCode() );
                // Only 200 ends the loop directly. Any other status goes to handleResponse; if
                // that returns null, the loop ends and the stream is returned positioned at that
                // response's body.
                if (statusCode == HttpURLConnection.HTTP_OK)
                {
                    tempURL = null; // Done
                }
                else
                {
                    // Prepare for redirect
                    tempURL = handleResponse(url, followRedirects, httpResponseHeader, inputStream);
                    if (tempURL != null)
                    {
                        connectionSocket.close();
                        if (!visitedURLs.add(tempURL.toString() ) )
                        {
                            throw new IOException("Redirect loop detected for " + tempURL);
                        }
                    }
                }
            }
            return inputStream;
        }
        catch (UnknownHostException ex)
        {
            // UnknownHostException and MalformedHeaderException are both rethrown as a plain
            // IOException that carries only the message.
            ex.printStackTrace();
            throw new IOException(ex.getMessage() );
        }
        catch (MalformedHeaderException ex)
        {
            ex.printStackTrace();
            throw new IOException(ex.getMessage() );
        }
    }

    /**
     * The returned socket must already be connected, because sendRequest writes to it at once.
     */
    protected abstract Socket getSocket(URL url)
            throws IOException;

    protected void sendRequest(URL url, Map requestHeaderFields, OutputStream out, boolean isUsingProxy, InputStream inputStreamToAppend)
            throws IOException
    {
        if (isDebugOn())
        {
            entry("sendRequest", new Object[]{url, requestHeaderFields, out, new Boolean (isUsingProxy), inputStreamToAppend});
        }
        int read = 0;
        byte[] buffer = new byte[4096];
        HttpRequestHeader h = createHttpRequestHeader(url);

        // A body forces POST; without one, the method is whatever the header from
        // createHttpRequestHeader holds.
        if (inputStreamToAppend != null)
        {
            h.setMethod("POST");
        }

        // Pull in the request header fields
        for (Iterator i = requestHeaderFields.keySet().iterator(); i.hasNext(); )
        {
            String key = (String)i.next();
            h.add(key, (String)requestHeaderFields.get(key) );
        }
        byte[] reqBytes = h.asciiGetBytes(!isUsingProxy);
        BufferedOutputStream serverOut;
        try
        {
            // Header and body go out through one buffer. The flush at the end is needed so that
            // every byte reaches the server before the caller reads the response.
            serverOut = new BufferedOutputStream(out);
            serverOut.write(reqBytes);
            if (isDebugOn())
            {
                trace("sendRequest", "Wrote to output:\n" + new String(reqBytes) );
            }
        }
        catch (IOException e)
        {
            throw e;
        }

        // If there is a body, then send the rest of the input stream out to the server
        if (inputStreamToAppend != null)
        {
            // Copies the body in chunks of up to 4096 bytes until read returns -1; a read of zero
            // bytes writes nothing and the loop goes on.
            do
            {
                try
                {
                    read = inputStreamToAppend.read(buffer);
                }
                catch (IOException e)
                {
                    throw e;
                }
                if (read > 0)
                {
                    try
                    {
                        serverOut.write(buffer, 0, read);
                        if (isDebugOn())
                        {
                            trace("sendRequest", "Writing the following to the server:\n" + new String(buffer, 0, read) );
                        }
                    }
                    catch (IOException e)
                    {
                        throw e;
                    }
                }
            }
            while (read >= 0);
        }
        try
        {
            serverOut.flush();
        }
        catch (IOException e)
        {
            throw e;
        }
    }

    protected HttpRequestHeader createHttpRequestHeader(URL url)
    {
        if (isDebugOn())
        {
            entry("createHttpRequestHeader", new Object[]{url});
        }
        HttpRequestHeader h = new HttpRequestHeader();

        h.setUrl(url.toString() );
        return h;
    }

    protected HttpResponseHeader readResponseHeader(InputStream inputStream)
            throws IOException, MalformedHeaderException
    {
        if (isDebugOn())
        {
            entry("readResponseHeader", new Object[]{inputStream});
        }
        // A scanner for the CR LF CR LF sequence that ends a header, where any unexpected byte
        // drops back to READING. For "OK\r\n\r\n", the states go 0,0,1,2,3,4. The case labels 0 to
        // 3 match these locals.
        int READING = 0;
        int READ_CR = 1;
        int READ_CRLF = 2;
        int READ_CRLFCR = 3;
        int DONE = 4;
        int state = READING;

        ByteArrayOutputStream  byteArrayOutputStream = new ByteArrayOutputStream();
        while (state != DONE)
        {
            // Reads one byte at a time so that no byte past the blank line is consumed; end of
            // stream before the terminator throws an IOException.
            int byteRead = inputStream.read();
            if (byteRead == -1)
            {
                throw new IOException("Unexpected EOF from stream");
            }
            switch (state)
            {
                case 0:
                    if (byteRead == '\r')
                    {
                        state = READ_CR;
                    }
                    break;
                case 1:
                    if (byteRead == '\n')
                    {
                        state = READ_CRLF;
                    }
                    else
                    {
                        state = READING;
                    }
                    break;
                case 2:
                    if (byteRead == '\r')
                    {
                        state = READ_CRLFCR;
                    }
                    else
                    {
                        state = READING;
                    }
                    break;
                case 3:
                    if (byteRead == '\n')
                    {
                        state = DONE;
                    }
                    else
                    {
                        state = READING;
                    }
            }
            // Every byte, the terminator included, is collected, so HttpResponseHeader receives
            // the status line, the fields and the closing blank line.
            byteArrayOutputStream.write(byteRead);
        }
        return new HttpResponseHeader(byteArrayOutputStream.toByteArray() );
    }

    protected URL handleResponse(URL url, boolean followRedirects, HttpResponseHeader responseHeader, InputStream stream)
            throws IOException
    {
        /*
         * Follow 3xx redirects.
         */
        if (responseHeader.getCode().startsWith("3") && followRedirects)
            {
                String location = responseHeader.get("Location");
                if (location != null)
                {
                    return new URL(location);
                }
            }
        return null;
    }

    protected boolean isDebugOn()
    {
        // The logger is looked up by this class's Class object, which is resolved once through
        // classForName and cached in contentAccessClass; trace and entry repeat the same lookup.
        return LogManager.getLogManager().getLogger(
                (contentAccessClass == null)?
                contentAccessClass = classForName(
                        "com.ibm.wps.pe.pc.legacy.service.proxysupport.ContentAccess")
                : contentAccessClass).isLogging(112);
    }

    protected void trace(String methodName, String message)
    {
        LogManager.getLogManager().getLogger((contentAccessClass == null)?
                contentAccessClass = classForName(
                        "com.ibm.wps.pe.pc.legacy.service.proxysupport.ContentAccess")
                : contentAccessClass).text(112, methodName, message);
    }

    protected void entry(String methodName, Object[] args)
    {
        LogManager.getLogManager().getLogger((contentAccessClass == null)?
                contentAccessClass = classForName(
                        "com.ibm.wps.pe.pc.legacy.service.proxysupport.ContentAccess")
                : contentAccessClass).entry(112, methodName, args);
    }


    /**
     * Shared by all instances and filled in on the first logging call.
     */
    static Class contentAccessClass;
    /**
     * Turns the checked ClassNotFoundException into an error, so the conditional expressions in
     * the logging helpers need no try block.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage() );
        }
    }
}
