/*
 * A TCP connection specialised for HTTP. It hands request and response reading and writing to an
 * HTTPMarshall, passing this connection and the agent context along. Each constructor defers to
 * TCPConnection and then runs init, which picks the marshall through the overridable
 * createMarshall. The socket streams are wrapped lazily in 512-byte buffered streams, and every
 * later call returns the same wrapper.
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

public class HTTPConnection    extends         TCPConnection 
{
	// internal state
	private BufferedInputStream fInput;
	private BufferedOutputStream fOutput;
	/**
	 * Chosen once per connection in init; a subclass can supply another through createMarshall.
	 */
	private HTTPMarshall fMarshall;

	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	private static final Log Debug = LogFactory.getLog(HTTPConnection.class);
	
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
     * Runs at the end of every constructor; the streams are left null so that the first call to a
     * stream getter creates them.
     */
    private void init()
    {
		fInput 	= null;
		fOutput	= null;
        fMarshall = createMarshall();
    }
    
    /**
     * Called from the constructors, so an override runs before the subclass's own field
     * initializers have been applied.
     */
    protected HTTPMarshall createMarshall()
    {
        return HTTPMarshall.getInstance();
    }
    
    public int getDefaultPort()
    {
		// The standard HTTP port.
		return 80;
	}
	
	public HTTPMarshall getMarshall()
	{
		return fMarshall;
	}

	// send an HTTP request
	public void sendRequest(HTTPRequest request, HTTPAgentContext context)
		throws DataMarshallException, TCPConnectionException
    {
        getMarshall().marshallRequest(this, request, context);
	}
	
	// send an HTTP response
	public void sendResponse(HTTPResponse response, HTTPAgentContext context)
		throws DataMarshallException, TCPConnectionException
    {
        getMarshall().marshallResponse(this, response, context);
	}

	// receive an HTTP request
	public HTTPRequest recvRequest(HTTPAgentContext context)
		throws DataMarshallException, TCPConnectionException
	{
		HTTPMarshall h = null;
		
		return getMarshall().marshallRequest(this, context);
	}
		
	// receive an HTTP response
	public HTTPResponse recvResponse(String httpMethod, HTTPAgentContext context)
		throws DataMarshallException, TCPConnectionException
	{
		HTTPMarshall h = null;
		
		// The request method is handed to the marshall together with the context.
		return getMarshall().marshallResponse(this, httpMethod, context);
	}
		
	public InputStream getInputStream() throws TCPConnectionException {		
		// Synchronized so that concurrent first callers share a single wrapper; reusing one
		// BufferedInputStream keeps bytes already buffered from being lost between reads.
		synchronized (this) {
			if (fInput == null) {
				fInput = new BufferedInputStream(super.getInputStream(), 512);
			}
		}
		return fInput;
	}

	public OutputStream getOutputStream() throws TCPConnectionException 
	{
		synchronized (this) {
			if (fOutput == null) {
				// Writes collect in the 512-byte buffer and reach the socket only when the buffer
				// fills or the stream is flushed.
				fOutput = new BufferedOutputStream(super.getOutputStream(), 512);
			}
		}
		return fOutput;
	}
}
