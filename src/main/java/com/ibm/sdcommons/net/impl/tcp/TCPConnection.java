package com.ibm.sdcommons.net.impl.tcp;

import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.NetKit;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Superclass for all protocol elements
 * 
 * TCP/IP socket interface
 * 
 * <BR>
 * The underlying TCP/IP socket for connecting to a remote host is provided by a
 * {@link javax.net.SocketFactory}. That is, the creation of sockets is
 * performed by a socket factory, but a single connection is always performed by
 * a connection instance.<BR>
 * <BR>
 * 
 */

public abstract class TCPConnection {

    /**
     * Values for fState. A factory-built connection starts as NOT_CONNECTED and a wrapped socket
     * as CONNECTED. open() sets CONNECTED and close() sets CLOSED.
     */
    public static byte NOT_CONNECTED = (byte) 0;
    public static byte CONNECTED = (byte) 1;
    public static byte CLOSED = (byte) 2;

    // TCP/IP socket via pluggable factory
    private byte fState;
    private String fHost;
    private int fPort;
    private int fConnectTimeout;
    private SocketFactory fFactory;
    private Socket fClientEndpoint;

    // Copyright

    private final static String COPYRIGHT = "Licensed Materials - Property of "
	    + "Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme "
	    + "Corp. 2001, 2012 - All Rights reserved. US Government Users "
	    + "Restricted Rights - Use, duplication or disclosure restricted by "
	    + "GSA ADP Schedule Contract with Acme Corp.";

    private static final Log Debug = LogFactory.getLog(TCPConnection.class);

    // Initialization

    protected TCPConnection(String host, int port) {

	// The default connect timeout is 10000 milliseconds, the unit Socket.connect uses.
	this(PlainSocketFactory.getInstance(), host, port, 10000);
    }

    protected TCPConnection(String host, int port, int connectTimeout) {
	this(PlainSocketFactory.getInstance(), host, port, connectTimeout);
    }

    /**
     * Only records the target; no socket exists until open(). A timeout of zero or less means the
     * connect has no limit of its own.
     */
    protected TCPConnection(SocketFactory factory, String host, int port,
	    int connectTimeout) {

	super();

	// init fields

	init(NOT_CONNECTED, factory, null, host, port, connectTimeout);

    }

    /**
     * Creates a socket on its own thread and keeps whichever of socket or throwable resulted. Both
     * set and get hold the worker's lock, so a reader sees a complete result.
     */
    class CreateSocketWorkerThread extends Thread {
	private String fHost;
	private int fPort;
	private CreateSocketResult fResult = null;

	public CreateSocketWorkerThread(String host, int port) {
	    fHost = host;
	    fPort = port;
	}

	public void run() {
	    Socket s = null;
	    Throwable t = null;
	    try {
		s = fFactory.createSocket(fHost, fPort);
	    } catch (Throwable x) {
		t = x;
	    }
	    // setResult(); requires synchronization
	    setResult(s, t);
	}

	public synchronized void setResult(Socket s, Throwable t) {
	    fResult = new CreateSocketResult(s, t);
	}

	/**
	 * Returns null until run() has finished.
	 */
	public synchronized CreateSocketResult getResult() {
	    return fResult;
	}
    }

    class CreateSocketResult {
	public Socket fEndpoint;
	public Throwable fThrowable;

	public CreateSocketResult(Socket endpoint, Throwable throwable) {
	    fEndpoint = endpoint;
	    fThrowable = throwable;
	}

    }

    /**
     * Wraps an already connected socket, so the state starts CONNECTED and there is no factory.
     * open() returns at once, so the -1 timeout is never read. endpoint must not be null.
     */
    protected TCPConnection(Socket endpoint) {
	init(CONNECTED, null, endpoint, endpoint.getInetAddress().getHostName(),
		endpoint.getPort(), -1);
    }

    private void init(byte state, SocketFactory factory, Socket endpoint,
	    String host, int port, int connectTimeout) {
	fState = state;

	fFactory = factory;
	fClientEndpoint = endpoint;
	fHost = host;
	fPort = port;

	fConnectTimeout = connectTimeout;
    }

    // Endpoint administration

    protected Socket getEndpoint() {
	return fClientEndpoint;
    }

    /**
     * A port of -1 is replaced by getDefaultPort(). With a positive timeout the socket is created
     * unconnected so that the timeout bounds the connect. IOExceptions become a
     * TCPConnectionException carrying the host, port and cause.
     */
    protected Socket createEndpoint(String host, int port, int connectTimeout)
	    throws TCPConnectionException {

	Socket endpoint = null;
	if (port == -1) {
	    port = getDefaultPort();
	}
	if (connectTimeout <= 0) {
	    try {
		endpoint = fFactory.createSocket(host, port);
	    } catch (IOException e) {
		throwConnectionException("surf.tcp.create-endpoint-failed-1",
			new Object[] { host, Integer.toString(port),
				e.getLocalizedMessage() }, e);
	    }
	} else {
	    try {
		endpoint = fFactory.createSocket();
		InetSocketAddress endpointAddress = new InetSocketAddress(host,
			port);
		endpoint.connect(endpointAddress, connectTimeout);
	    } catch (IOException e) {
		if (endpoint != null) {
		    try {
			endpoint.close();
		    } catch (IOException x) {
		    }
		}
		throwConnectionException("surf.tcp.create-endpoint-failed-1",
			new Object[] { host, Integer.toString(port),
				e.getLocalizedMessage() }, e);
	    }
	}

	return endpoint;
    }

    protected void configureEndpoint(Socket endpoint) throws TCPConnectionException {
	/*
	 * NOP by default
	 */
   }

    /**
     * Shuts down input, then output, each only if still open, then closes. An already closed
     * socket is left as is. Errors report this connection's host and port.
     */
    protected void destroyEndpoint(Socket endpoint) throws TCPConnectionException {

	try {
	    if (!endpoint.isClosed()) {
		try {
		    if (! endpoint.isInputShutdown()) {
			endpoint.shutdownInput();
		    }
		    if (! endpoint.isOutputShutdown()) {
			endpoint.shutdownOutput();
		    }
		} finally {
		    endpoint.close();
		}
	    }
	} catch (IOException e) {
	    throwConnectionException("surf.tcp.destroy-endpoint-failed-1",
		    new Object[] { fHost, Integer.toString(fPort),
			    e.getLocalizedMessage() }, e);
	}			
    }

    /**
     * Always throws. The returns after calls to it exist only to satisfy Java's definite-return
     * rule.
     */
    protected void throwConnectionException(String key, Object[] params,
	    Throwable e) throws TCPConnectionException {
	throw new TCPConnectionException(NetKit.getMessage(key, params), this, e);
    }

    // Simple IO

    /**
     * Sends specified data.
     * 
     * @param src
     *            the data to be sent
     */
    public final void send(byte[] src) throws TCPConnectionException {

	OutputStream out = getOutputStream();
	try {
	    IOSupport.writeStream(out, src, 0, -1);
	    // Flushes so that buffered bytes reach the socket before send returns.
	    out.flush();
	} catch (IOException e) {
	    throwConnectionException("surf.tcp.send-data-failed", new Object[] {
		    Integer.toString(src.length), fHost,
		    Integer.toString(fPort), e.getLocalizedMessage() }, e);
	}
    }

    /**
     * Receives number of bytes of data.
     * 
     * @param length
     *            the number bytes to be received
     * 
     * @return the bytes received
     */
    public final byte[] recv(int length) throws TCPConnectionException {

	InputStream in = getInputStream();

	byte[] result = null;
	try {
	    result = IOSupport.readStream(in, length);
	} catch (IOException e) {
	    throwConnectionException("surf.tcp.receive-data-failed", new Object[] {
		    Integer.toString(length), fHost,
		    Integer.toString(fPort), e.getLocalizedMessage() }, e);
	}

	return result;
    }

    /**
     * Receives single byte of data.
     */
    public final int read() throws TCPConnectionException {

	InputStream in = getInputStream();

	int c = -1;
	try {
	    // Returns -1 at end of stream, as InputStream.read does.
	    c = in.read();
	} catch (IOException e) {
	    throwConnectionException("surf.tcp.receive-data-failed", new Object[] {
		    Integer.toString(1), fHost, Integer.toString(fPort),
		    e.getLocalizedMessage() }, e);
	}

	return c;
    }
    
    /**
     * One line from input stream
     */
    public final String readln(boolean keepEOL, boolean checkEOL) 
    throws TCPConnectionException {
    
    	try {
    	    return IOSupport.readln(getInputStream(), keepEOL, checkEOL);
    	} catch (IOException e) {
	    throwConnectionException("surf.tcp.readln-failed-2", 
	    	new Object[] { fHost, Integer.toString(fPort), e.getLocalizedMessage()},
		e);   	    
    	}
    	
    	// Not reached, because throwConnectionException always throws.
    	return null;
    }

    // Mandatory hooks

    public String getHost() {
	return fHost;
    }

    public int getPort() {
	// A stored -1 means no port was given, so the subclass default applies. Error messages still
	// show the raw -1.
	return (fPort == -1) ? getDefaultPort() : fPort;
    }

    // port used when none was given (-1)
    public abstract int getDefaultPort();

    // Common functionality

    public void setBlockTimeout(int timeout) throws TCPConnectionException {

	// A read timeout can only be set on a connected socket. In any other state this fails with no
	// cause.
	if (fState != CONNECTED) {
	    throwConnectionException("surf.tcp.set-so-timeout-failed-1",
		    new Object[] { fHost, Integer.toString(fPort),
			    Integer.toString(timeout) }, null);
	}

	try {
	    getEndpoint().setSoTimeout(timeout);
	} catch (SocketException e) {
	    throwConnectionException("surf.tcp.set-so-timeout-failed-2",
		    new Object[] { fHost, Integer.toString(fPort),
			    Integer.toString(timeout), e.getLocalizedMessage() }, e);
	}
    }

    /**
     * Opens the connection to the remote host.
     * 
     * @exception TCPConnectionException
     *                if connection failed
     */
    public void open() throws TCPConnectionException {

	// Opening twice does nothing. A CLOSED connection can be opened again with a fresh socket.
	if (fState == CONNECTED) {
	    return;
	}

	fClientEndpoint = createEndpoint(fHost, fPort, fConnectTimeout);
	try {
	    // If configuration fails, the new socket is torn down and the state is left unchanged, so
	    // the stream getters refuse it.
	    configureEndpoint(fClientEndpoint);
	} catch (TCPConnectionException e) {
	    destroyEndpoint (fClientEndpoint);
	    throw e;
	}
	fState = CONNECTED;
    }

    /**
     * Gets an input stream for reading from the connection.
     * 
     * @return the input stream
     * 
     * @exception TCPConnectionException
     *                if no connection is open
     */
    public InputStream getInputStream() throws TCPConnectionException {

	// Each call asks the socket again; no stream is cached.
	InputStream fInputStream = null;

	if (fState != CONNECTED) {
	    throwConnectionException("surf.tcp.get-input-stream-failed-1",
		    new Object[] { fHost, Integer.toString(fPort) }, null);
	}

	try {
	    fInputStream = fClientEndpoint.getInputStream();
	} catch (IOException e) {
	    throwConnectionException("surf.tcp.get-input-stream-failed-2",
		    new Object[] { fHost, Integer.toString(fPort),
			    e.getLocalizedMessage() }, e);
	}

	return fInputStream;
    }

    /**
     * Gets an output stream for writing to the connection.
     * 
     * @return the output stream
     * 
     * @exception TCPConnectionException
     *                if no connection is open
     */
    public OutputStream getOutputStream() throws TCPConnectionException {

	OutputStream fOutputStream = null;

	if (fState != CONNECTED) {
	    throwConnectionException("surf.tcp.get-output-stream-failed-1", new Object[] {
		    fHost, Integer.toString(fPort) }, null);
	}

	try {
	    fOutputStream = fClientEndpoint.getOutputStream();
	} catch (IOException e) {
	    throwConnectionException("surf.tcp.get-output-stream-failed-2", new Object[] {
		    fHost, Integer.toString(fPort), e.getLocalizedMessage() }, e);
	}

	return fOutputStream;
    }

    /**
     * Closes the connection to the remote host.
     * 
     * @exception TCPConnectionException
     *                if connection termination failed
     */
    public void close() throws TCPConnectionException {

	// Closing when not connected does nothing. The state becomes CLOSED even if destroyEndpoint
	// throws.
	if (fState != CONNECTED) {
	    return;

	}
	try {
	    destroyEndpoint(fClientEndpoint);
	} finally {
	    fState = CLOSED;
	}
    }

    /**
     * Checks if the TCP/IP connection is opened.
     * 
     * @return <code>true</code> if the connection is opened and
     *         <code>false</code> otherwise
     */
    public boolean isConnected() {

	return fState == CONNECTED;
    }

}
