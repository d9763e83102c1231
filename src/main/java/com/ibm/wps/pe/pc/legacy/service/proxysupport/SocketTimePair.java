package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * This class contains a socket and its timestamp. A socket older than its
 * timeout is no longer valid.
 */
public class SocketTimePair {

   protected static Logger logger  =  LogManager.getLogManager().
       getLogger(SocketTimePair.class);

   private Socket socket;
   private long creationTimeMillis;
   private long socketTimeoutMillis;

   public SocketTimePair (Socket socket, long creationTimeMillis, long socketTimeOut) {
      this.socket = socket;
      this.creationTimeMillis = creationTimeMillis;
      this.socketTimeoutMillis = socketTimeOut;
   }

   /**
    * @return true if nothing is waiting to be read from the socket's input stream
    */
   public boolean isSocketAvailableToWrite() {
      // Unread bytes waiting on the input stream, or an IOException, make this return false. It is
      // true only when available() reports 0.
      if ( isDebugOn() ) this.trace("isSocketAvailableToWrite","entry()");
      try {
         InputStream sStream = this.getSocket().getInputStream();
         int m = sStream.available();
         // This trace is not checked against isDebugOn, so it is logged whenever level 112 is
         // enabled in the logger.
         this.trace("isSocketAvailableToWrite"," available: " + m);
         if (m > 0) {
            if ( isDebugOn() ) this.trace("isSocketAvailableToWrite","exit. rc=false. something available from the stream.");
            return false;
         }
      } catch (IOException e) {
         if ( isDebugOn() ) this.trace("isSocketAvailableToWrite", "exit. rc=false. IOEx: " + e);
         return false;
      }

      if ( isDebugOn() ) this.trace("isSocketAvailableToWrite","exit. rc=TRUE. Stream ready for next request");
      return true;
   }

   /**
    * @param timeNow  The time in millis
    * @return True if the socket has not yet timed out.
    */
   public boolean isValid(long timeNow) {
      // Example: created at 1000 with a 500 timeout, it is valid at 1499 and invalid at 1500. A
      // timeout of 0 or less is never valid.
      return (timeNow - creationTimeMillis) < socketTimeoutMillis;
   }

   /**
    * @return True if this socket time pair is actually linked to a connection
    */
   public boolean isConnected() {
      // A pair holding a null socket counts as not connected, and closeSocket skips it.
      return this.getSocket() != null;
   }

   public Socket getSocket() {
      return socket;
   }

   /**
    * The timeout window restarts from timeMillis.
    */
   public void refreshTimeStamp(long timeMillis) {
      creationTimeMillis = timeMillis;
   }

   public void closeSocket() throws IOException {
      Socket s = this.getSocket();
      if (s != null) {
         try {
            s.shutdownInput();
            s.shutdownOutput();
         } finally {
            s.close();
         }
      }
   }

   protected void trace(String methodName, String message) {
      logger.text(112,methodName,message);
   }
   protected boolean isDebugOn() {
      return logger.isLogging(112);
   }

}
