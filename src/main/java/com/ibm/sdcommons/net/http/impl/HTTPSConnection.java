package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.io.IOException;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An HTTPConnection whose sockets come from an SSL socket factory unless the caller passes another
 * factory. Only endpoint teardown and the default port differ from the parent.
 */
public class HTTPSConnection extends HTTPConnection
{
  /**
   * The COPYRIGHT statement.
   **/

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * OSGi/Commons-Logging Debug object
   **/
  private static final Log Debug = LogFactory.getLog(HTTPSConnection.class);

  /**
   * Default SSL socket factory (we use the JVM default SSL socket factory).
   **/
  private static final SocketFactory SSL_SOCKET_FACTORY = SSLSocketFactory.getDefault();

  /**
   * Constructs an HTTPS connection using the default SSL socket factory
   * and a timeout of 10000 ms.
   *
   * @param host
   *            -The name of the host this TCP connection object represents.
   * @param port
   *            -The port number of the TCP connection object represents.
   **/
  public HTTPSConnection(String host, int port)
  {
    // Uses the JVM default SSL factory, fetched once when the class loads and shared by every
    // instance, with a 10000 ms timeout.
    this(SSL_SOCKET_FACTORY, host, port, 10000);
  }

  /**
   * Constructs an HTTPS connection using the default SSL socket factory.
   *
   * @param host
   *            -The name of the host this TCP connection object represents.
   * @param port
   *            -The port number of the TCP connection object represents.
   * @param timeout
   *            -The timeout for the connection in ms.
   **/
  public HTTPSConnection(String host, int port, int timeout)
  {
    this(SSL_SOCKET_FACTORY, host, port, timeout);
  }

  /**
   * Constructs an HTTPS connection using the specified socket factory.
   *
   * @param socketFactory
   *            -the SocketFactory to use when creating the socket
   * @param host
   *            -The name of the host this TCP connection object represents.
   * @param port
   *            -The port number of the TCP connection object represents.
   * @param timeout
   *            -The timeout for the connection in ms.
   **/
  public HTTPSConnection(SocketFactory socketFactory, String host, int port, int timeout)
  {
    super(socketFactory, host, port, timeout);
  }

  /**
   * Constructor which constructs this TCP connection object from an existing
   * socket connection.
   *
   * @param socket
   *            -The already constructed socket connection used to construct
   *            this TCP connection object.
   **/

  public HTTPSConnection(SSLSocket socket)
  {
    // Only an SSLSocket is accepted, so a connection built this way always wraps an SSL socket.
    super(socket);
  }

  /**
   * Closes the specified socket if it is not already closed.
   *
   * @param socket
   *            -The socket to close.
   * @throws TCPConnectionException
   **/
  @Override
  protected void destroyEndpoint(Socket socket) throws TCPConnectionException
  {
    try
    {
      // Skipping an already closed socket turns a repeated teardown into a no-op instead of a
      // second close.
      if (socket.isClosed() == false)
      {
        socket.close();
      }
    }
    catch (IOException e)
    {
      // A failing close is reported with host, port and the cause's message as message arguments,
      // and the IOException as the cause.
      throwConnectionException("surf.tcp.destroy-endpoint-failed-1", new Object[] { getHost(),
          Integer.toString(getPort()), e.getLocalizedMessage() }, e);
    }
  }

  /**
   * Returns the default port for this connection as specified by the protocol.
   *
   * @return the default port for this connection as specified by the protocol
   *         (443).
   */
  @Override
  public int getDefaultPort()
  {
    // Matches HTTPSupport.getDefaultPort("https").
    return 443;
  }
}

// End-of-File
