package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;

/**
 * An interface for managing socket resources
 */
public interface SocketManager {

   /**
    * Called to place a socket into the system.
    *
    * @param remoteEndPoint   The address of the host that the socket is connect to
    * @param socket           The socket to be stored
    */
   public void addSocket(URL remoteEndPoint, Socket socket);

   /**
    * Returns a socket that is connected to the given remote address.
    *
    * @param remoteEndpoint  Required URL that is to be serviced by this socket
    * @return a socket that is bound to the given remote endpoint
    * @throws IOException
    */
   public Socket getSocket(URL remoteEndpoint) throws IOException;

   /**
    * Removes a previously stored socket
    * 
    * @param socketAddress   Required address to identify the socket
    * @param close           A flag indicating that the socket should be closed as well
    * @throws IOException
    */
   public void removeSocket(URL socketAddress, boolean close) throws IOException;

   /**
    * Removes and closes all of the sockets under the service's control
    * 
    * @throws IOException
    */
   public void removeAll() throws IOException;
   
}
