/*
 * Keeps a map from servlet context path to BlackWhitelist, which subclasses fill through the
 * protected add methods and empty with clear. Lookups by servlet context go through
 * getBlackWhiteList, which unFct also calls, so the factory works as a function from context to
 * list. Each lookup returns the stored entry, or null when the context path has none.
 * getDumpReader exposes the map for debug dumps.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.resource.RequestDispatcherBlackWhiteListFactory;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.resolver.utils.BlackWhitelist;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class AbstractBlackWhiteListFactory
  implements RequestDispatcherBlackWhiteListFactory,
             Functional.UnaryOperator< ServletContext, Functional.UnaryOperator< String, Boolean > >,
             DebugParser
{

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems.";
  
  private static final String LOG_CLASS = AbstractBlackWhiteListFactory.class.getName();
  
  private static final Level LOG_LEVEL = Level.FINER;
  
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  
  protected AbstractBlackWhiteListFactory()
  {
  }

  /**
   * @param aContext
   * @param aList
   */
  protected final void add( final ServletContext aContext,
                            final BlackWhitelist aList 
                            )
  {
    assert( aContext != null );
    assert( aList != null );
    
    final String LOG_METHOD = "add(aContext, aList)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD, new Object[]{ toString( aContext ), toString( aList ) } );
    }
    
    // Keyed by context path, so two contexts with the same path share one entry.
    add( aContext.getContextPath(), aList );
    
    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD );
    }
  }

  /**
   * @param aContextPath
   * @param aList
   */
  protected final void add( String aContextPath,
                            BlackWhitelist aList 
                            )
  {
    assert( aContextPath != null );
    assert( aList != null );
    
    final String LOG_METHOD = "add(aContextPath, aList)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD, new Object[]{ aContextPath, toString( aList ) } );
    }
    
    // A second add for the same path replaces the earlier list.
    servletContexts.put( aContextPath, aList );
    
    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD );
    }
  }

  protected void clear()
  {
    final String LOG_METHOD = "clear()";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD );
    }

    // Drops every entry; until lists are added again, every lookup returns null.
    servletContexts.clear();
    
    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD );
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.resource.RequestDispatcherBlackWhiteListFactory#getBlackWhiteList(javax.servlet.ServletContext)
   */
  public BlackWhitelist getBlackWhiteList( final ServletContext aContext )
  {
    assert( aContext != null );
    
    final String LOG_METHOD = "getBlackWhiteList(aContext)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD, toString( aContext ) );
    }
    
    // Lookup is by context path only. A path with no entry yields null, which
    // BlackWhiteListFactoryOnExtensionRegistry reads as "no list for this context".
    final String contextPath = aContext.getContextPath();
    final BlackWhitelist result = servletContexts.get( contextPath );
    
    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD, toString( result ) );
    }
    
    return result;
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
   */
  public XMLReader getDumpReader( Map aDuplicates )
  {
    return new DebugParserBase( this, aDuplicates )
    {
      /* (non-Javadoc)
       * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
       */
      public void dump( Object aObject ) throws SAXException, IOException
      {
        // Only the map is written to the dump; aObject is not used.
        dumpObject( "servletContexts", AbstractBlackWhiteListFactory.this.servletContexts );
      }
    };
  }
    
  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return Helper.toDebugString( this );
  }

  /**
   * @param aList
   * @return
   */
  protected String toString( BlackWhitelist aList )
  {
    return Helper.toString( aList );
  }

  /**
   * @param aContext
   * @return
   */
  protected String toString( final ServletContext aContext )
  {
    // Gives the text "(null)" for a null context so log lines stay readable.
    return ( aContext != null ? aContext.getContextPath() : "(null)" );
  }
  
  /* (non-Javadoc)
   * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(java.lang.Object)
   */
  public final Functional.UnaryOperator< String,Boolean > unFct( ServletContext aContext ) throws StlException
  {
    // final, so a subclass that changes the lookup must override getBlackWhiteList, which this
    // delegates to.
    return getBlackWhiteList( aContext );
  }

  /**
   * Filled by the add methods, emptied by clear and read by getBlackWhiteList.
   */
  private final Map< String, BlackWhitelist > servletContexts = Collections.newHashMap(); 

}
