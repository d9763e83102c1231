/*
 * Sends bytes written to this stream over a non-blocking socket connection and copies every byte
 * the peer sends back into a delegate output stream. Writes are staged in a direct buffer. When
 * that buffer fills, or on flush, the send loop first moves pending input to the delegate, then
 * blocks on a selector until the channel can be written. wait(Notification) flushes pending
 * output, then keeps reading input into the delegate until the notification reports true or the
 * peer ends the stream. The constructor opens the connection; open() reconnects and close()
 * releases keys, selectors, channel and delegate.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ClientSocket extends AbstractOutputStream implements WritableByteChannel, DebugParser
{
   /**
    * Condition polled by wait(Notification) before reading and after each batch of reads; true
    * ends the wait.
    */
   public interface Notification
   {
      public boolean isNotified();
   }
   
   protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
      "5724-E76, 5655-R17, and 5655-M44, " + 
      "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP " +
      "Schedule Contract with IBM Corp.";


   private static final int DEFAULT_BUFFER_SIZE = 8192;

   private static final boolean DRAIN_BUFFER = false;

   private static final String LOG_CLASS = ClientSocket.class.getName();

   private static final Level LOG_LEVEL = Level.FINER;

   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Cancels the key and closes the selector it was registered with, since each key here has a
    * selector of its own. Returns null so callers can clear their field in the same assignment. A
    * selector that fails to close is only logged.
    */
   private static final SelectionKey cancelKey(SelectionKey aKey)
   {
      boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bLogging)
         LOGGER.entering(LOG_CLASS, "cancelKey(aKey)", aKey);
      if (aKey != null)
      {
         aKey.cancel();
         Selector selector = aKey.selector();
         if (selector != null)
         {
            try
            {
               selector.close();
            }
            catch (IOException e)
            {
               if (bLogging)
                  LOGGER.logp(Level.SEVERE, LOG_CLASS, "cancelKey(aKey)", "Selector could not be closed.", e);
            }
         }
      }
      if (bLogging)
         LOGGER.entering(LOG_CLASS, "cancelKey(aKey)");
      return null;
   }

   /**
    * Closes the channel through Disposer and returns null, letting callers clear their field in
    * the same statement.
    */
   private static final ByteChannel closeChannel(ByteChannel channel)
   {
      if (channel != null)
         Disposer.finallyClose(channel);
      return null;
   }

   /**
    * A size of zero or less selects the default of 8192 bytes.
    */
   private static int getBufferSize(int aBufferSize)
   {
      return aBufferSize > 0 ? aBufferSize : DEFAULT_BUFFER_SIZE;
   }

   private final SocketAddress address;

   /**
    * Open state as tracked here: set from the channel in internalOpen, cleared by internalClose or
    * when a read reports end of stream. The send and read loops stop once it is false.
    */
   private boolean bOpen;

   private ByteChannel channel;

   /**
    * Receives every byte read from the socket; it is closed together with this stream.
    */
   private final OutputStream delegate;

   /**
    * Heap buffer, because readChunk hands its backing array to the delegate.
    */
   private final ByteBuffer inBuffer;

   /**
    * Pending outbound bytes, kept in fill mode between calls, so position is the count of bytes
    * not yet sent.
    */
   private final ByteBuffer outBuffer;

   private final SelectorProvider provider;

   /**
    * Read-only interest on its own selector, so a wait blocks only until input arrives and is not
    * woken by writability.
    */
   private SelectionKey rKey;

   /**
    * Read and write interest on a second selector, used by the send loops.
    */
   private SelectionKey rwKey;

   public ClientSocket(int aBufferSize, OutputStream out, SocketAddress addr) throws IOException
   {
      this(aBufferSize, out, addr, SelectorProvider.provider());
   }

   /**
    * Connects before returning, so a failed connection surfaces as an IOException from the
    * constructor.
    */
   public ClientSocket(int aBufferSize, OutputStream out, SocketAddress addr, SelectorProvider provider) throws IOException
   {
      super();
      boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bLogging)
      {
         LOGGER.entering(LOG_CLASS, "ClientSocket(aBufferSize, out, addr, provider)", new Object[]
         {Integer.valueOf(aBufferSize), addr});
      }
      int bufferSize = getBufferSize(aBufferSize);
      if (bLogging)
      {
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ClientSocket(aBufferSize, out, addr, provider)", "Buffer size: [{0}].", Integer.valueOf(bufferSize));
      }
      this.delegate = out;
      this.provider = provider;
      this.address = addr;
      inBuffer = ByteBuffer.allocate(bufferSize);
      outBuffer = ByteBuffer.allocateDirect(bufferSize);
      internalOpen();
      if (bLogging)
      {
         LOGGER.exiting(LOG_CLASS, "ClientSocket(aBufferSize, out, addr, provider)");
      }
   }

   /**
    * Bytes still in outBuffer are not sent here; call flush first to send them. The delegate is
    * closed after the socket.
    */
   public void close() throws IOException
   {
      boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bLogging)
      {
         LOGGER.entering(LOG_CLASS, "close()\n");
      }
      internalClose();
      delegate.close();
      if (bLogging)
      {
         LOGGER.exiting(LOG_CLASS, "close()\n");
      }
   }

   public void flush() throws IOException
   {
      internalFlushAll();
      assert outBuffer.position() == 0;
   }

   public XMLReader getDumpReader(Map aParameters)
   {
      return new DebugParserBase(this, aParameters)
      {
         public void dump(Object aPeek) throws SAXException, IOException
         {
            dumpObject("delegate", ClientSocket.this.delegate);
            dumpObject("bOpen", ClientSocket.this.bOpen);
         }
      };
   }

   /**
    * Cancels both keys and closes their selectors before closing the channel. It leaves channel
    * and keys null, which internalOpen asserts before reconnecting.
    */
   private final void internalClose()
   {
      rKey = cancelKey(rKey);
      rwKey = cancelKey(rwKey);
      channel = closeChannel(channel);
      bOpen = false;
   }

   /**
    * selectNow refreshes the ready set of rwKey without blocking. Each rwLoop pass performs at
    * most one channel write, so the loop repeats until outBuffer is empty or the connection has
    * ended. Returns the open state.
    */
   private boolean internalFlushAll() throws IOException
   {
      if (bOpen && outBuffer.position() > 0)
      {
         Selector rwSelector = rwKey.selector();
         rwSelector.selectNow();
         do
         {
            rwLoop(rwKey);
         } while (bOpen && outBuffer.position() > 0);
      }
      assert outBuffer.position() == 0 || !bOpen;
      return bOpen;
   }

   /**
    * Reads input into the delegate until the notification reports true or readChunk returns -1 at
    * end of stream. After each batch of reads the notification is checked again; only while it is
    * still false does the thread block in select() for more input. Returns the open state, so
    * false means the peer ended the stream.
    */
   private boolean internalFlushInput(Notification aNotification) throws IOException
   {
      boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bLogging)
      {
         LOGGER.entering(LOG_CLASS, "internalFlushInput(aNotification)", new Object[]
         {aNotification});
      }
      boolean bNotified = aNotification.isNotified();
      if (!bNotified)
      {
         Selector readSelector = rKey.selector();
         readSelector.selectNow();
         while (!bNotified && readChunk(rKey) >= 0)
         {
            bNotified = aNotification.isNotified();
            if (!bNotified)
            {
               if (bLogging)
               {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalFlushInput(aNotification)", "waiting for selector.select()");
               }
               readSelector.select();
            }
            else
            {
               if (bLogging)
               {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalFlushInput(aNotification)",
                        "The notifier [{0}] signaled that the wait condition is reached during reading.", aNotification);
               }
            }
         }
      }
      else
      {
         if (bLogging)
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalFlushInput(aNotification)",
                  "The notifier [{0}] signaled that the wait condition was already reached before we started reading.", aNotification);
         }
      }
      if (bLogging)
         LOGGER.exiting(LOG_CLASS, "internalFlushInput(aNotification)");
      return bOpen;
   }

   /**
    * Requires the cleared state that internalClose leaves behind.
    */
   private final boolean internalOpen() throws IOException
   {
      assert channel == null;
      assert rKey == null;
      assert rwKey == null;
      assert provider != null;
      assert address != null;
      boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bLogging)
         LOGGER.entering(LOG_CLASS, "internalOpen()");
      SocketChannel socketChannel = provider.openSocketChannel();
      boolean bConnected = false;
      // connect runs while the channel is still in blocking mode, so it waits for the connection.
      // If it throws, the finally block closes the new channel and the exception propagates.
      try
      {
         socketChannel.connect(address);
         bConnected = true;
      }
      finally
      {
         if (!bConnected)
            closeChannel(socketChannel);
      }
      // A channel must be non-blocking before it can be registered with a selector; this mode also
      // lets reads return 0 when no input is waiting.
      socketChannel.configureBlocking(false);
      // Each key gets a fresh selector from the provider, and cancelKey later closes each of them.
      rwKey = socketChannel.register(provider.openSelector(), (SelectionKey.OP_READ | SelectionKey.OP_WRITE));
      rKey = socketChannel.register(provider.openSelector(), SelectionKey.OP_READ);
      channel = socketChannel;
      bOpen = channel.isOpen();
      if (bLogging)
         LOGGER.entering(LOG_CLASS, "internalOpen()", Boolean.valueOf(bOpen));
      return bOpen;
   }

   public boolean isOpen()
   {
      return bOpen;
   }

   /**
    * Reconnects to the same address and drops the old keys, selectors and channel; the delegate
    * and both buffers, including unsent bytes, are kept.
    */
   public boolean open() throws IOException
   {
      boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bLogging)
         LOGGER.entering(LOG_CLASS, "open()");
      internalClose();
      boolean bResult = internalOpen();
      if (bLogging)
         LOGGER.entering(LOG_CLASS, "open()", Boolean.valueOf(bResult));
      return bResult;
   }

   /**
    * Returns -1 when already closed, 0 when the key is not readable, otherwise the result of the
    * last read. While readable it reads repeatedly, copying each batch to the delegate, until a
    * read returns 0 or -1 (end of stream, which also clears bOpen). Example with an 8192-byte
    * buffer and 10000 bytes waiting: 8192 and then 1808 bytes go to the delegate, the third read
    * returns 0, and 0 is returned.
    */
   private int readChunk(SelectionKey selKey) throws IOException
   {
      boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bLogging)
         LOGGER.entering(LOG_CLASS, "readChunk(SelectionKey)");
      int bytesRead = 0;
      if (bOpen)
      {
         if (selKey.isReadable())
         {
            if (bLogging)
            {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "readChunk(SelectionKey)", "in if (key.isReadable()");
            }
            do
            {
               // Reset to position 0 before each read, so the copy starts at arrayOffset and
               // covers exactly bytesRead bytes.
               inBuffer.clear();
               bytesRead = channel.read(inBuffer);
               if (bLogging)
               {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "readChunk(SelectionKey)", "in do...while read is: " + bytesRead);
               }
               if (bytesRead > 0)
               {
                  delegate.write(inBuffer.array(), inBuffer.arrayOffset(), bytesRead);
               }
               else if (bytesRead < 0)
               {
                  bOpen = false;
               }
            } while (bytesRead > 0);
            if (bLogging)
               LOGGER.exiting(LOG_CLASS, "readChunk(SelectionKey)", Integer.valueOf(bytesRead));
            return bytesRead;
         }
         if (bLogging)
            LOGGER.exiting(LOG_CLASS, "readChunk(SelectionKey)", "0");
         return bytesRead;
      }
      if (bLogging)
         LOGGER.exiting(LOG_CLASS, "readChunk(SelectionKey)", "-1");
      return -1;
   }

   /**
    * Refreshes the ready set without blocking, then runs one pass of the send loop; write calls
    * this when outBuffer is full.
    */
   private boolean rwLoop() throws IOException
   {
      Selector rwSelector = rwKey.selector();
      rwSelector.selectNow();
      return rwLoop(rwKey);
   }

   private boolean rwLoop(SelectionKey rwSelKey) throws IOException
   {
      boolean bResult;
      // DRAIN_BUFFER is the constant false, so every call takes rwLoopChunk.
      if (DRAIN_BUFFER)
         bResult = rwLoopDrain(rwSelKey);
      else
         bResult = rwLoopChunk(rwSelKey);
      return bResult;
   }

   /**
    * Makes at most one channel write: it moves pending input to the delegate before every attempt
    * and blocks in select() while the key is not writable. The write may be partial. With 8192
    * bytes pending and 5000 accepted, compact moves the other 3192 to the front and leaves
    * position at 3192. Returns false if end of stream came first.
    */
   private boolean rwLoopChunk(SelectionKey rwSelKey) throws IOException
   {
      boolean bDone = false;
      while (bOpen && !bDone)
      {
         int bytesRead = readChunk(rwSelKey);
         if (bOpen)
         {
            assert bytesRead >= 0;
            if (rwSelKey.isWritable())
            {
               // send
               outBuffer.flip();
               channel.write(outBuffer);
               outBuffer.compact();
               bDone = true;
            }
            else
            {
               Selector rwSelector = rwSelKey.selector();
               rwSelector.select();
            }
         }
         else
         {
            assert bytesRead < 0;
         }
      }
      return bOpen;
   }

   /**
    * Flips once and keeps the buffer in drain mode across passes, finishing only when every
    * pending byte is written; clear then restores fill mode.
    */
   private boolean rwLoopDrain(SelectionKey rwSelKey) throws IOException
   {
      outBuffer.flip();
      boolean bDone = false;
      while (bOpen && !bDone)
      {
         readChunk(rwSelKey);
         if (rwSelKey.isWritable())
         {
            channel.write(outBuffer);
            if (outBuffer.hasRemaining())
            {
               Selector rwSelector = rwSelKey.selector();
               rwSelector.select();
            }
            else
            {
               bDone = true;
               outBuffer.clear();
            }
         }
         else
         {
            Selector rwSelector = rwSelKey.selector();
            rwSelector.select();
         }
      }
      return bOpen;
   }

   public String toString()
   {
      return Helper.toString(this);
   }

   /**
    * Output is flushed before reading, so every buffered byte is sent before input is awaited. The
    * result is false once the connection has ended.
    */
   public boolean wait(Notification aNotification) throws IOException
   {
      boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bLogging)
      {
         LOGGER.entering(LOG_CLASS, "wait(aNotification)", new Object[]
         {aNotification});
      }
      assert aNotification != null;
      internalFlushAll();
      boolean bResult = internalFlushInput(aNotification);
      if (bLogging)
         LOGGER.exiting(LOG_CLASS, "wait(aNotification)", Boolean.valueOf(bResult));
      return bResult;
   }

   public int write(ByteBuffer aBuffer) throws IOException
   {
      return -1;
   }

   /**
    * Copies into outBuffer and calls rwLoop to make room whenever the buffer is full. The index
    * off + len - remaining tracks progress: with off 0, len 20000 and an 8192-byte buffer, the
    * first put copies indices 0 to 8191, and after room is made copying continues at 8192. If the
    * connection ends, the loop stops and the rest of b is not buffered.
    */
   public void write(byte[] b, int off, int len) throws IOException
   {
      int remaining = len;
      while (bOpen && remaining > 0)
      {
         int sendSize = Math.min(remaining, outBuffer.remaining());
         if (sendSize > 0)
         {
            outBuffer.put(b, off + len - remaining, sendSize);
            remaining -= sendSize;
         }
         else
         {
            rwLoop();
         }
      }
   }
}
