/*
 * Parses text configuration into black/white lists, one per context root, stored through the
 * inherited add(String, BlackWhitelist). Each line is trimmed; blank lines and lines starting with
 * "#" are skipped, and the rest are split on whitespace into context root, whitelist and
 * blacklist. The root has its variables resolved from the config service and is then unescaped.
 * The two lists become a BlackWhitelist bound to the shared cache and the default flag. add merges
 * into what is already stored, while load clears first.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.cache.Cache;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.resolver.Config;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.config.UnaryOperatorOnConfigService;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.URLUTF8Decoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.PatternSyntaxException;

public class BlackWhiteListFactoryOnFile
  extends AbstractBlackWhiteListFactory
{
  public interface Dependencies
  {
    ConfigService getConfigService();
  }
  
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems.";
  
  /**
   * @param aCache
   */
  public BlackWhiteListFactoryOnFile( Cache< Object, Object > aCache,
                                      boolean aDefault, 
                                      Dependencies aDeps 
                                      )
  {
    super();

    assert( aCache != null );
    
    this.cache = aCache;
    this.bDefault = aDefault;
    // Resolves the variables found in context roots by looking them up in the config service under
    // Config.DEFAULT_CONFIG.
    this.variableResolver = (Functional.UnaryOperator< ? super String, ? extends String >) new UnaryOperatorOnConfigService( aDeps.getConfigService(), Config.DEFAULT_CONFIG );
  }
  
  /**
   * @param rdr
   * @throws IOException
   */
  public final void add( Reader rdr ) throws IOException
  {
    final String LOG_METHOD = "add(aReader)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD );
    }

    final BufferedReader bufferedReader = new BufferedReader( rdr );
    for ( String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine() )
    {
      // Trimmed here so the whitespace split below does not produce an empty first segment from
      // leading blanks.
      add( line.trim() );
    }

    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD );
    }
  }

  /**
   * @param aLine
   */
  protected final void add( String aLine )
  {
    final String LOG_METHOD = "add(aLine)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD, aLine );
    }

    boolean bAdd;
    // A line counts as a comment only when "#" is its first non-blank character; a "#" later in
    // the line stays part of the data.
    if ( !aLine.isEmpty() && !aLine.startsWith( COMMENT_PREFIX ) )
    {
      bAdd = true;
    }
    else
    {
      bAdd = false;
      if ( bIsLogging )
      {
        LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Skipping ..." );
      }
    }

    if ( bAdd )
    {
      // For example, "/ctx a b" gives root "/ctx", whitelist "a" and blacklist "b". Segments past
      // the third are ignored, and lines with fewer than three are dropped.
      String[] segments = aLine.split( "\\s+" ); 
      if ( segments != null && segments.length >= 3 )
      {
        if ( bIsLogging )
        {
          LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Split segments [{0}].", toString( segments ) );
        }
        
        // Variables are replaced before unescaping, so escapes inside a substituted value are
        // decoded too.
        final String contextRoot = URLUTF8Decoder.unsescape( resolve( segments[ 0 ] ) );      // unescape
        final String blacklist = segments[ 2 ];
        final String whitelist = segments[ 1 ];
        
        if ( bIsLogging )
        {
          LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "ContextRoot [{0}], whitelist [{1}], blacklist [{2}].", new Object[] { contextRoot, whitelist, blacklist } );
        }
        
        try 
        {
          // The default flag is part of the key, so the same whitelist and blacklist pair with a
          // different default gives a different key.
          BlackWhitelistCacheKey key = new BlackWhitelistCacheKey( whitelist, blacklist, bDefault);
          BlackWhitelist list = new BlackWhitelist(key, this.cache);
          add( contextRoot, list );
        }
        catch ( PatternSyntaxException ex )
        {
          // A bad pattern drops only this line; it is logged and parsing goes on with the next
          // line.
          ExceptionLogger.logThrowable(ex);
        }
      }
      else
      {
        if ( bIsLogging )
        {
          LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Split led to segments [{0}], but we need at least three segments: root whitelist blacklist", toString( segments ) );
        }
      }
    }

    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD );
    }
  }
  
  /**
   * @param rdr
   * @throws IOException
   */
  public final void load( Reader rdr ) throws IOException
  {
    final String LOG_METHOD = "load(aReader)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD );
    }
    
    // Clearing first makes load a full replacement, whereas add(Reader) merges into the existing
    // entries.
    clear();
    add( rdr );
    
    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD );
    }
  }

  /**
   * @param aItem
   * @return
   */
  private final String resolve( String aItem )
  {
    assert( aItem != null );
    
    final String LOG_METHOD = "resolve(aItem)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD, aItem );
    }
    
    // Each match of Config.VARIABLE_REPLACEMENT_PATTERN in aItem is handed to variableResolver and
    // replaced with what it returns.
    String result = Algorithm.replaceAll( aItem, Config.VARIABLE_REPLACEMENT_PATTERN, variableResolver );
        
    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD, result );
    }
    
    return result;
  }

  /**
   * @param aSegments
   * @return
   */
  protected String toString( final String[] aSegments )
  {
    return Helper.toString( aSegments );
  }
  
  private static final String LOG_CLASS = BlackWhiteListFactoryOnFile.class.getName();
  
  private static final Level LOG_LEVEL = Level.FINER;
  
  private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

  /**
   * Shared by every BlackWhitelist this factory creates.
   */
  private final Cache< Object, Object > cache;
  
  /**
   * Use default access
   * 
   */
  private final boolean bDefault;
  
  private static final String COMMENT_PREFIX = "#";

  private final Functional.UnaryOperator< ? super String, ? extends String > variableResolver;

}
