package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.encoder.NIOCharsetEncoder;
import com.ibm.wps.state.streams.charset.encoder.UTF8CharsetEncoderOptimized;
import com.ibm.wps.state.streams.charset.encoder.UTF8CharsetEncoderOptimizedNoSurrogates;
import com.ibm.wps.state.streams.charset.encoder.UTF8CharsetEncoderStraightForward;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Factory from which the client requests UTF8 Writer instances.
 *  Different strategies are used to create them.
 *
 *  @see UTF8WriterFactory.STRATEGY
 *  @see BufferedCharsetEncoderWriter
 *  @see UnbufferedCharsetEncoderWriter 
 *  @see com.ibm.wps.state.streams.charset.encoder.CharsetEncoder 
 *  @see UTF8WriterLegacy
 */

public class UTF8WriterFactory {

  /** Strategies for building the UTF8 writers */
  public static enum STRATEGY {
  
    /** Use NIO */
    BUFFERED_NIO,
    
    /** Optimized strategy */
    BUFFERED_OPTIMIZED,
    
    /** Straight forward strategy */
    BUFFERED_STRAIGHT_FORWARD,
    
    /** UTF8Optimized strategy, without the non-BMP support */
    BUFFERED_OPTIMIZED_NO_SURROGATES,
    
    /** Unbuffered with NIO strategy */
    UNBUFFERED_NIO,
    
    /** Unbuffered optimized strategy */
    UNBUFFERED_OPTIMIZED,
    
    /** UTF8Optimized strategy, without the non-BMP support */
    UNBUFFERED_OPTIMIZED_NO_SURROGATES,
    
    /** Unbuffered straight forward strategy */
    UNBUFFERED_STRAIGHT_FORWARD,
    
    /** Legacy writer without surrogate support. Deprecated. */
    @Deprecated BUFFERED_LEGACY_NO_SURROGATES,
  }
  
  /** Default strategy, used unless the system property KEY_STRATEGY is set.
   */
  private static final String DEFAULT_STRATEGY = STRATEGY.BUFFERED_OPTIMIZED.toString();
  
  /** System key */
  private static final String KEY_STRATEGY = UTF8WriterFactory.class.getName();
  
  /** Static method. Get system default strategy.
   *  @return our system default strategy
   */
  private static final STRATEGY getDefaultStrategy() {
    // Runs during class initialization, before LOGGER, declared further down, is assigned, so it
    // must not log. The property value must match a constant name exactly; otherwise valueOf
    // throws IllegalArgumentException and class initialization fails.
    return STRATEGY.valueOf (System.getProperty (KEY_STRATEGY, DEFAULT_STRATEGY));
  }

  /** System strategy, used for factory newInstance() */
  private static final STRATEGY SYSTEM_STRATEGY = getDefaultStrategy();
  
  /** Get system strategy
   *  @return our system strategy
   */
  public static final STRATEGY getSystemStrategy() {
    // Read once per class load; setting the system property later has no effect.
    return SYSTEM_STRATEGY;
  }
  
  /** Creates a new instance using the system strategy.
   *  @param aDelegate Delegate stream
   *  @param aBufferSize Buffer size, if necessary
   *  @return a new instance
   */
  public static final ResettableWriter newInstance
    ( ResettableOutputStream aDelegate
    , int                    aBufferSize
    ) {
    /** Get the system strategy */
    STRATEGY theStrategy = getSystemStrategy();
    if (LOGGER.isLoggable(LOG_LEVEL))
      LOGGER.log(LOG_LEVEL, "Using the UTF8 encoding strategy [{0}]", theStrategy);
    return newInstance (theStrategy, aDelegate, aBufferSize);
  }

  /** Creates a new instance using the named strategy.
   *  @param aStrategy Strategy to use
   *  @param aDelegate Delegate stream
   *  @param aBufferSize Buffer size, if necessary
   *  @return a new instance
   */
  public static final ResettableWriter newInstance
    ( String                 aStrategy
    , ResettableOutputStream aDelegate
    , int                    aBufferSize
    ) {
    // The name is case sensitive and must match a STRATEGY constant; an unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return newInstance (STRATEGY.valueOf(aStrategy), aDelegate, aBufferSize);
  }

  /** Creates a new instance using the given strategy.
   *  @param aStrategy Strategy to use
   *  @param aDelegate Delegate stream
   *  @param aBufferSize Buffer size, if necessary
   *  @return a new instance
   */
  public static final ResettableWriter newInstance
    ( STRATEGY               aStrategy
    , ResettableOutputStream aDelegate
    , int                    aBufferSize
    ) {
    // These checks run only with assertions enabled.
    assert (aDelegate != null);
    assert (aBufferSize > 0);
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL); 
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "newInstance(aStrategy, aDelegate, aSize)", new Object[] {aStrategy, aDelegate.getClass(), Integer.valueOf(aBufferSize)});
    ResettableWriter theWriter = null;
    // A null strategy throws NullPointerException here.
    switch (aStrategy) {
      case BUFFERED_NIO:
        // Buffered and unbuffered cases pair the same encoders with a different writer wrapper.
        theWriter = new BufferedCharsetEncoderWriter (new NIOCharsetEncoder (Charsets.UTF8), aDelegate, aBufferSize);
        break;
      case BUFFERED_OPTIMIZED:
        theWriter = new BufferedCharsetEncoderWriter (new UTF8CharsetEncoderOptimized(), aDelegate, aBufferSize);
        break;
      case BUFFERED_OPTIMIZED_NO_SURROGATES:
        theWriter = new BufferedCharsetEncoderWriter (new UTF8CharsetEncoderOptimizedNoSurrogates(), aDelegate, aBufferSize);
        break;
      case BUFFERED_STRAIGHT_FORWARD:
        theWriter = new BufferedCharsetEncoderWriter (new UTF8CharsetEncoderStraightForward(), aDelegate, aBufferSize);
        break;
      case UNBUFFERED_NIO:
        theWriter = new UnbufferedCharsetEncoderWriter (new NIOCharsetEncoder (Charsets.UTF8), aDelegate, aBufferSize);
        break;
      case UNBUFFERED_OPTIMIZED:
        theWriter = new UnbufferedCharsetEncoderWriter (new UTF8CharsetEncoderOptimized(), aDelegate, aBufferSize);
        break;
      case UNBUFFERED_OPTIMIZED_NO_SURROGATES:
        theWriter = new UnbufferedCharsetEncoderWriter (new UTF8CharsetEncoderOptimizedNoSurrogates(), aDelegate, aBufferSize);
        break;
      case UNBUFFERED_STRAIGHT_FORWARD:
        theWriter = new UnbufferedCharsetEncoderWriter (new UTF8CharsetEncoderStraightForward(), aDelegate, aBufferSize);
        break;
      case BUFFERED_LEGACY_NO_SURROGATES:
        // The legacy writer encodes each char on its own into at most 3 bytes.
        theWriter = new UTF8WriterLegacy (aDelegate, aBufferSize);
        break;
      default:
        // Reached only if a STRATEGY constant is added without a matching case.
        throw new IllegalStateException ("Unknown strategy: "+aStrategy);
    }
    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS, "newInstance(aStrategy, aDelegate, aSize)", theWriter.getClass()); 
    return theWriter;
  }
  
  /** LOG_CLASS
   */
  private static final String LOG_CLASS = UTF8WriterFactory.class.getName();

  /** Log level
   */
  private static final Level LOG_LEVEL = Level.FINER;
  
  /** Logger
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /** Copyright
   */
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, "+
    "(C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. "+
    "US Government Users Restricted Rights - "+ 
    "Use, duplication or disclosure restricted by GSA ADP Schedule "+
    "Contract with Northwind Ltd.";   
}
