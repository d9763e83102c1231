/*
 * Wraps a servlet output stream so that callers can write, print and flush through it, then close
 * it without closing the wrapped stream. Every output method first checks the single delegate
 * field, then forwards the call unchanged. Close only clears that field, so later calls fail with
 * ClosedChannelException while the wrapped stream stays usable by whoever owns it. The Channel
 * interface reports the same open state through isOpen.
 */
package com.ibm.wps.state.streams.servlet;

import java.io.IOException;
import java.nio.channels.Channel;
import java.nio.channels.ClosedChannelException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;

/**
 * A {@link ServletOutputStream} which can forward calls to a {@link ServletOutputStream}.
 * We don't close the underlying stream.
 */
public class NonClosingServletOutputStream extends ServletOutputStream implements Channel {

  protected static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final String LOG_CLASS =  NonClosingServletOutputStream.class.getName();
  /**
   * Entry and exit are traced at this level only in the constructor and close; the forwarding
   * methods are not traced.
   */
  private static final Level    LOG_LEVEL  =  Level.FINER;
  private static final Logger   LOGGER     =  Logger.getLogger( LOG_CLASS );
  /**
   * Evaluated once per instance at construction, so a logger level changed later does not switch
   * tracing on or off for streams that already exist.
   */
  private final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );

  /**
   * Non-null while open; null is the closed marker read by assertOpen and isOpen. Nothing sets it
   * back, so a closed wrapper cannot be reopened.
   */
  private ServletOutputStream  delegate;

  public NonClosingServletOutputStream( ServletOutputStream aDelegate )
  {
    if ( bIsLogging )
      LOGGER.entering( NonClosingServletOutputStream.LOG_CLASS, "NonClosingServletOutputStream(aDelegate)", new Object[] { aDelegate } );

    // When assertions are disabled at run time, a null argument is stored as is, and the new
    // wrapper starts out closed and fails on its first write or flush.
    assert ( aDelegate != null );
    this.delegate = aDelegate;

    if ( bIsLogging )
      LOGGER.exiting( LOG_CLASS, "NonClosingServletOutputStream(aDelegate)" );
  }

  private void assertOpen() throws IOException
  {
    // ClosedChannelException is an IOException, so it fits the throws clause of every forwarded
    // method without extra declarations.
    if ( this.delegate == null )
      throw new ClosedChannelException();
  }

  /* (non-Javadoc)
   * @see java.io.OutputStream#close()
   */
  @Override
  public void close() throws IOException
  {
    if ( bIsLogging )
      LOGGER.entering( LOG_CLASS, "close()" );

    // Dropping the reference is the whole close: nothing is flushed and the delegate stays open. A
    // second close just sets null again and does not throw.
    this.delegate = null;
    // did not close()
    
    if ( bIsLogging )
      LOGGER.exiting( LOG_CLASS, "close()" );
  }

  /* (non-Javadoc)
   * @see java.io.OutputStream#flush()
   */
  @Override
  public void flush() throws IOException
  {
    assertOpen();

    // Flush is the only way buffered data reaches the delegate's own flush, because close does not
    // call it; a caller that needs the data pushed out must flush before closing.
    this.delegate.flush();
  }

  /* (non-Javadoc)
   * @see java.nio.channels.Channel#isOpen()
   */
  public boolean isOpen()
  {
    // Reads the same field that assertOpen checks, so isOpen turns false exactly when writes and
    // flushes start throwing.
    return this.delegate != null;
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#print(boolean)
   */
  @Override
  public void print( boolean b ) throws IOException
  {
    // Like every print and println that follows, the open check comes first so no output reaches
    // the delegate after close; all formatting is left to the delegate.
    assertOpen();

    this.delegate.print( b );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#print(char)
   */
  @Override
  public void print( char c ) throws IOException
  {
    assertOpen();

    this.delegate.print( c );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#print(double)
   */
  @Override
  public void print( double d ) throws IOException
  {
    assertOpen();

    this.delegate.print( d );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#print(float)
   */
  @Override
  public void print( float f ) throws IOException
  {
    assertOpen();

    this.delegate.print( f );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#print(int)
   */
  @Override
  public void print( int i ) throws IOException
  {
    assertOpen();

    this.delegate.print( i );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#print(long)
   */
  @Override
  public void print( long l ) throws IOException
  {
    assertOpen();

    this.delegate.print( l );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#print(java.lang.String)
   */
  @Override
  public void print( String s ) throws IOException
  {
    assertOpen();

    this.delegate.print( s );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#println()
   */
  @Override
  public void println() throws IOException
  {
    assertOpen();

    this.delegate.println();
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#println(boolean)
   */
  @Override
  public void println( boolean b ) throws IOException
  {
    assertOpen();

    this.delegate.println( b );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#println(char)
   */
  @Override
  public void println( char c ) throws IOException
  {
    assertOpen();

    this.delegate.println( c );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#println(double)
   */
  @Override
  public void println( double d ) throws IOException
  {
    assertOpen();

    this.delegate.println( d );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#println(float)
   */
  @Override
  public void println( float f ) throws IOException
  {
    assertOpen();

    this.delegate.println( f );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#println(int)
   */
  @Override
  public void println( int i ) throws IOException
  {
    assertOpen();

    this.delegate.println( i );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#println(long)
   */
  @Override
  public void println( long l ) throws IOException
  {
    assertOpen();

    this.delegate.println( l );
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletOutputStream#println(java.lang.String)
   */
  @Override
  public void println( String s ) throws IOException
  {
    assertOpen();

    this.delegate.println( s );
  }

  /* (non-Javadoc)
   * @see java.io.OutputStream#write(byte[])
   */
  @Override
  public void write( byte[] aBuffer ) throws IOException
  {
    assertOpen();

    // Hands the whole array to the delegate's own bulk write in one call.
    this.delegate.write( aBuffer );
  }

  /* (non-Javadoc)
   * @see java.io.OutputStream#write(byte[], int, int)
   */
  @Override
  public void write( byte[] aBuffer, int aOffset, int aLength ) throws IOException
  {
    assertOpen();

    // Offset and length are passed through unchecked, so any bounds error comes from the delegate.
    this.delegate.write( aBuffer, aOffset, aLength );
  }

  /* (non-Javadoc)
   * @see java.io.OutputStream#write(int)
   */
  @Override
  public void write( int aChar ) throws IOException
  {
    assertOpen();

    // The int goes through unchanged; by the OutputStream contract only its low eight bits are
    // written, so 0x141 sends the byte 0x41.
    this.delegate.write( aChar );
  }

  /** The stream writes blocking, so it is always ready. */
  public boolean isReady() {
    return true;
  }

  /** Non-blocking writes are not offered, so the listener is not called. */
  public void setWriteListener(javax.servlet.WriteListener writeListener) {
  }
}
