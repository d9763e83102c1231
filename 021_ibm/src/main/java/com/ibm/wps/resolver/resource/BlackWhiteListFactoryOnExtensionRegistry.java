/*
 * Combines all black/white-list factories contributed to an extension point into one verdict per
 * path. getBlackWhiteList wraps a servlet context in a BlackWhiteList. Calling that list with a
 * path resets a running result and walks the tracked factories through tracker.forEach. For each
 * factory it asks for that factory's own list for the context and folds the list's answer into the
 * result with and. The result is null when no factory decides, otherwise the AND of every decision
 * given. dispose releases the tracker, which lists already handed out still use.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.resource.RequestDispatcherBlackWhiteListFactory;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.resolver.impl.ExtensionTracker;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.IExtensionRegistry;

public class BlackWhiteListFactoryOnExtensionRegistry
  implements Functional.UnaryOperator< ServletContext, Functional.UnaryOperator< String, Boolean > >,
             RequestDispatcherBlackWhiteListFactory,
             Disposable
{
 
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems.";
  
  /**
   * One instance per servlet context; bTotalResult carries the running result across the
   * per-factory callbacks of a single forEach walk.
   */
  private final class BlackWhiteList
    implements Functional.UnaryOperator< String, Boolean >,
      Functional.UnaryOperatorFlyweight< RequestDispatcherBlackWhiteListFactory, Boolean, String >
  {

    /* (non-Javadoc)
     * @see com.ibm.utilities.collections.stl.Functional.UnaryOperatorFlyweight#unFct(java.lang.Object, java.lang.Object)
     */
    public Boolean unFct( RequestDispatcherBlackWhiteListFactory aFactory, String aPath ) throws StlException
    {
      final String LOG_METHOD = "unFct(aFactory, aPath)";
      if ( bIsLogging )
      {
        LOGGER.entering( LOG_CLASS, LOG_METHOD, new Object[] { toString( aFactory ), toString( servletContext ), aPath } );
      }
      
      Boolean bResult;
      // A factory may have no list for this context; that case, like a null answer below, leaves
      // bTotalResult untouched.
      final Functional.UnaryOperator< String, Boolean > callback = aFactory.getBlackWhiteList( servletContext );
      if ( callback != null )
      {
        final Boolean bCallbackResult = callback.unFct( aPath );
        if ( bCallbackResult != null )
        {
          // Folds in the verdict. For example, with bTotalResult TRUE and this factory answering
          // FALSE, the total becomes FALSE and stays FALSE whatever later factories say.
          bTotalResult = BlackWhiteListFactoryOnExtensionRegistry.and( bTotalResult, bCallbackResult );
          // FALSE is returned after a verdict was folded in, and TRUE when the factory gave none;
          // this flag goes back to tracker.forEach.
          bResult = Boolean.FALSE;
        }
        else
        {
          if ( bIsLogging )
          {
            LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Factory [{0}] did not handle the context [{1}].", new Object[] { toString( aFactory ),  toString( servletContext ) } );
          }
        
          bResult = Boolean.TRUE;
        }
      }
      else
      {
        if ( bIsLogging )
        {
          LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Factory [{0}] does not specify a blackwhite list for the context [{1}].", new Object[] { toString( aFactory ),  toString( servletContext ) } );
        }
      
        bResult = Boolean.TRUE;
      }

      if ( bIsLogging )
      {
        LOGGER.exiting( LOG_CLASS, LOG_METHOD, bResult );
      }
      
      return bResult;
    }
    
    /**
     * @param aServletContext
     */
    private BlackWhiteList( ServletContext aServletContext )
    {
      super();
      
      assert( aServletContext != null );
      
      servletContext = aServletContext;
    }
    
    /**
     * Sampled once per list, so changing the logger level later does not affect lists already
     * handed out.
     */
    private final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL ); 

    /**
     * Null means no factory has decided yet, which and treats as undecided.
     */
    private Boolean bTotalResult;
    
    private final ServletContext servletContext;
    
    /* (non-Javadoc)
     * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(java.lang.Object)
     */
    public Boolean unFct( String aPath ) throws StlException
    {
      final String LOG_METHOD = "unFct(aPath)";
      if ( bIsLogging )
      {
        LOGGER.entering( LOG_CLASS, LOG_METHOD, aPath );
      }
      
      if ( bIsLogging )
      {
        LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Iterating over [{0}] extensions ...", tracker.size() );
      }
      
      // Reset before each walk so a verdict from a previous path does not carry into this one.
      bTotalResult = null;
      // Passes this instance as the per-factory callback, so each tracked factory reaches
      // unFct(aFactory, aPath) with the same path.
      tracker.forEach( this, aPath );

      if ( bIsLogging )
      {
        LOGGER.exiting( LOG_CLASS, LOG_METHOD, bTotalResult );
      }
      
      return bTotalResult; 
    }
    
    /**
     * @param aContext
     * @return
     */
    private final String toString( ServletContext aContext )
    {
      return BlackWhiteListFactoryOnExtensionRegistry.this.toString( aContext );
    }

    /**
     * @param aRef
     * @return
     */
    private final String toString( RequestDispatcherBlackWhiteListFactory aRef )
    {
      return BlackWhiteListFactoryOnExtensionRegistry.this.toString( aRef );
    }

  }
  
  private static final String LOG_CLASS = BlackWhiteListFactoryOnExtensionRegistry.class.getName();
  
  private static final Level LOG_LEVEL = Level.FINER;
  
  private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

  /**
   * Combines two results; null means undecided and is ignored.
   * 
   * @param aLeft
   * @param aRight
   * @return
   */
  private static final Boolean and( Boolean aLeft, Boolean aRight )
  {
    // Both set gives their logical AND, one null gives the other, and both null give null. For
    // example, and(null, FALSE) is FALSE and and(TRUE, TRUE) is TRUE.
    return ( aLeft != null ? ( aRight != null ? Boolean.valueOf( aLeft.booleanValue() && aRight.booleanValue() ) : aLeft )
                           : ( aRight != null ? aRight : null ) 
             ); 
  } // and
  
  /**
   * @param aRegistry
   */
  public BlackWhiteListFactoryOnExtensionRegistry( IExtensionRegistry aRegistry )
  {
    super();
    
    assert( aRegistry != null );

    final String LOG_METHOD = "BlackWhiteListFactoryOnExtensionRegistry(aRegistry)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL ); 
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD );
    }
    
    try
    {
      // Tracks factories contributed to the named extension point, reading the attributes "weight"
      // and "class". Any exception while setting this up aborts construction with
      // IllegalStateException.
      tracker = new ExtensionTracker< RequestDispatcherBlackWhiteListFactory >( "com.ibm.portal.resolver.RequestDispatcherBlackWhiteListFactory", "weight", "class", aRegistry );
    }
    catch ( Exception ex )
    {
      throw new IllegalStateException( ex ); 
    }
    
    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD, tracker.size() );
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.Disposable#dispose()
   */
  public void dispose()
  {
    final String LOG_METHOD = "dispose()";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD );
      DisposableLogger.logDispose();
    }
    
    // Lists obtained earlier from getBlackWhiteList still refer to this tracker after dispose.
    tracker.dispose();
    
    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD );
    }
  }

  /**
   * @param aContext
   * @return
   */
  public Functional.UnaryOperator< String, Boolean > getBlackWhiteList( ServletContext aContext )
  {
    final String LOG_METHOD = "getBlackWhiteList(aContext)";
    final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL ); 
    if ( bIsLogging )
    {
      LOGGER.entering( LOG_CLASS, LOG_METHOD, toString( aContext ) );
    }
    
    // A fresh list object on every call; nothing is cached per context here.
    final BlackWhiteList callback = new BlackWhiteList( aContext );
    
    if ( bIsLogging )
    {
      LOGGER.exiting( LOG_CLASS, LOG_METHOD );
    }
    
    return callback;
  }

  /**
   * @param aRef
   * @return
   */
  protected String toString( RequestDispatcherBlackWhiteListFactory aRef )
  {
    return Helper.toString( aRef );
  } // toString

  /**
   * @param aContext
   * @return
   */
  protected String toString( ServletContext aContext )
  {
    // Returns null for a null context, unlike the "(null)" text used by
    // AbstractBlackWhiteListFactory.
    return ( aContext != null ? aContext.getContextPath() : null );
  }

  /* (non-Javadoc)
   * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(java.lang.Object)
   */
  public Functional.UnaryOperator< String, Boolean > unFct( ServletContext aContext ) throws StlException
  {
    // Same result as getBlackWhiteList, so the factory can also serve as a function from context
    // to list.
    return getBlackWhiteList( aContext );
  }
  
  private final ExtensionTracker< RequestDispatcherBlackWhiteListFactory > tracker;

}
