/*
 * Builds a black/white-list factory by reading every classpath resource found under FILE_PATH and
 * passing each one to the line parser inherited from BlackWhiteListFactoryOnFile. All constructors
 * chain down to the three-argument one. That constructor first lets the superclass set up the
 * cache, the default flag and the variable resolver, and only then loads resources, because
 * parsing needs that state.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.cache.Cache;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.services.cache.CacheManagerService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BlackWhiteListFactoryOnClassLoader
  extends BlackWhiteListFactoryOnFile
{

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems.";
  
  /**
   * Resource name looked up through the class loader; every match on the classpath is read, not
   * just the first.
   */
  public static final String FILE_PATH = "/com/ibm/wps/resolver/resource/BlackWhiteListFactoryOnFile.config";
  
  /**
   * @param aCache
   * @param aDefault
   * @param aDeps
   */
  public BlackWhiteListFactoryOnClassLoader( Cache< Object, Object > aCache,
                                             boolean aDefault,
                                             Dependencies aDeps
                                             ) throws IOException
  {
    super( aCache, aDefault, aDeps );

    final String LOG_METHOD = "BlackWhiteListFactoryOnClassLoader(aCache, aDefault)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD, aDefault );
    }

    // getResources can return several URLs, for example one per archive that carries the file. All
    // of them feed the same map, so a later resource naming the same context root replaces the
    // earlier entry.
    final Enumeration< URL > res = (Enumeration< URL >)BlackWhiteListFactoryOnClassLoader.class.getClassLoader().getResources( FILE_PATH ); 
    if ( res != null )
    {
      for ( ; res.hasMoreElements(); )
      {
        final URL resURL = res.nextElement();
        if ( bIsLogging )
        {
          LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Loading resource [{0}] ...", resURL );
        }
  
        // Decoded as UTF-8. An IOException from opening or reading leaves the constructor, and no
        // factory is built.
        final Reader rdr = new InputStreamReader( resURL.openStream(), Charsets.UTF8 );
        try
        {          
          add( rdr );
        }
        finally
        {
          // Closed in finally so the stream is released even when add throws part way through.
          Utils.finallyClose( rdr );
        }
      }
    }

    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD );
    }
  }

  public BlackWhiteListFactoryOnClassLoader( Cache< Object, Object > aCache,
                                             Dependencies aDeps
                                             ) throws IOException
  {
    this( aCache, false, aDeps );
  }
  
  public BlackWhiteListFactoryOnClassLoader( Dependencies aDeps
                                             ) throws IOException
  {
    // Fetches the cache from the cache manager under the shared black/white-list key and uses
    // false as the default flag.
    this( aDeps.getCacheManagerService().getCacheFactory().getCache( AbstractRequestDispatcherFactory.CACHE_BLACK_WHITE_LIST ), false, aDeps );
  }

  private static final String LOG_CLASS = BlackWhiteListFactoryOnClassLoader.class.getName();
  
  private static final Level LOG_LEVEL = Level.FINER;
  
  private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

  private static final boolean DEFAULT_ACCESS = false;

  /**
   * Extends the parent dependencies with the cache manager, which only the one-argument
   * constructor uses.
   */
  public interface Dependencies extends BlackWhiteListFactoryOnFile.Dependencies
  {

    /**
     * @return the cacheManagerService
     */
    public CacheManagerService getCacheManagerService();

  }

}
