/*
 * Specialises a TCP connection for HTTP. Each constructor sets up the TCPConnection base and then
 * picks a marshaller. The send and receive methods hand this connection to that marshaller so it
 * can write or parse messages on the connection's streams. The streams are wrapped lazily, once,
 * in 512-byte buffers, and the same wrappers are returned on every later call.
 */
package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.impl.DataMarshallException;
import com.ibm.sdcommons.net.impl.tcp.TCPConnection;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import javax.net.SocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HTTPConnection
        extends TCPConnection
{
    private BufferedInputStream fInput;
    private BufferedOutputStream fOutput;

    private HTTPMarshall fMarshall;

    private static final Log Debug = LogFactory.getLog(HTTPConnection.class);

    //************************** CONSTRUCTORS **************************//

    public HTTPConnection(String host, int port)
    {
        super(host, port);
        init();
    }

    public HTTPConnection(String host, int port, int timeout)
    {
        super(host, port, timeout);
        init();
    }

    public HTTPConnection(SocketFactory factory, String host, int port, int timeout)
    {
        super(factory, host, port, timeout);
        init();
    }

    public HTTPConnection(Socket socket)
    {
        super(socket);
        init();
    }

    /**
     * Runs after the base constructor in every constructor; the streams start unset so that the
     * first I/O call creates them.
     */
    private void init()
    {
        fInput = null;
        fOutput = null;
        fMarshall = createMarshall();
    }

    //************************** UTILITIES ***************************//

    protected HTTPMarshall createMarshall()
    {
        // Called from the constructor, so an override runs before a subclass's own field
        // initialisers; the default takes the shared HTTPMarshall instance.
        return HTTPMarshall.getInstance();
    }

    public int getDefaultPort()
    {
        return 80;
    }

    public HTTPMarshall getMarshall()
    {
        return fMarshall;
    }

    /**
     * Writing and reading use overloads of the same marshaller calls: passing a request writes it,
     * while recvRequest passes only the context and gets a parsed request back.
     */
    public void sendRequest(HTTPRequest req, HTTPAgentContext ctx)
    throws DataMarshallException, TCPConnectionException
    {
        getMarshall().marshallRequest(this, req, ctx);
    }

    public void sendResponse(HTTPResponse res, HTTPAgentContext ctx)
    throws DataMarshallException, TCPConnectionException
    {
        getMarshall().marshallResponse(this, res, ctx);
    }

    public HTTPRequest recvRequest(HTTPAgentContext ctx)
    throws DataMarshallException, TCPConnectionException
    {
        HTTPRequest req = null;

        return getMarshall().marshallRequest(this, ctx);
    }

    public HTTPResponse recvResponse(String method, HTTPAgentContext ctx)
    throws DataMarshallException, TCPConnectionException
    {
        HTTPResponse res = null;

        return getMarshall().marshallResponse(this, method, ctx);
    }

    //===================================================================
    // I/O METHODS
    //===================================================================

    public InputStream getInputStream() throws TCPConnectionException
    {
        // The lock ensures only one buffer wraps the socket stream; two wrappers would each read
        // ahead and split the incoming bytes between them.
        synchronized (this)
        {
            if (fInput == null)
            {
                fInput = new BufferedInputStream(super.getInputStream(), 512);
            }

            return fInput;
        }
    }

    public OutputStream getOutputStream() throws TCPConnectionException
    {
        synchronized (this)
        {
            if (fOutput == null)
            {
                // Writes collect in this 512-byte buffer and reach the socket only when it fills
                // or is flushed.
                fOutput = new BufferedOutputStream(super.getOutputStream(), 512);
            }

            return fOutput;
        }
    }

}
