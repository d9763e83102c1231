/*
 * Signals an operation on an already closed channel, keeping that channel so handlers can get it
 * and building the message from its class.
 */
package com.ibm.wps.resolver.streams;

public class StreamClosedException extends java.nio.channels.ClosedChannelException {
   private static final long serialVersionUID = 6103L;

   private final java.nio.channels.Channel channel;
   
   public StreamClosedException(java.nio.channels.Channel aChannel) {
      channel = aChannel;
   }

   public java.nio.channels.Channel getChannel() {
      return channel;
   }
   
   @Override
   public String getMessage() {
      // The message names the channel's runtime class, not the channel's own string form.
      return "The stream is already closed: " + channel.getClass();
   }
}
