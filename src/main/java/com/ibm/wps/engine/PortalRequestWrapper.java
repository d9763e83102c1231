package com.ibm.wps.engine;

import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.puma.PumaException;
import com.ibm.portal.puma.User;
import com.ibm.portal.resolver.accessors.url.ParameterAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.LocalizerService;
import com.ibm.wps.services.platform.Platform;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.SingleEnumeration;
import com.ibm.wps.util.StringUtils;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

public class PortalRequestWrapper 
    extends      HttpServletRequestWrapper
    implements   com.ibm.wsspi.webcontainer.servlet.IServletRequest,
                 com.ibm.wps.engine.LocaleModifier,
                 com.ibm.wps.mappingurl.impl.Constants,
                 com.ibm.wps.engine.Storage,
                 com.ibm.wsspi.webcontainer.servlet.IServletRequestWrapper,
                 ParameterAccessor
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Trace output is written at this level, and finer detail at LOG_LEVEL + 1.
     */
    protected     static final int            LOG_LEVEL  = 111;
    protected     static final Logger         LOGGER     = LogManager.getLogManager().getLogger(PortalRequestWrapper.class);

    private         String                    acceptLanguageHeader;
    private final   Locale                    defaultLocale;
    private         Locale                    locale;
    private         List<Locale>              locales;
    private         Map<String, String[]>     parameterMap;
    /** the friendly path that the path info begins with, <code>null</code> if it has none */
    private final   String                    friendlyPath;

    
    /**
     * @return current user preferred language
     */
    private static final Locale getPreferredLocale( final User aUser ) throws PumaException, DataBackendException
    {
       // The preference may be stored as a String or as a Locale. Any other type, or none, yields
       // null and leaves the locale unset.
       final Object        preferredLocale   = aUser.get( "preferredLanguage" );
              Locale       retVal            = null;
       
       if ( preferredLocale instanceof String )
       {
          retVal = LocaleUtils.parseLocale( (String)preferredLocale );
       }
       else if ( preferredLocale instanceof Locale )
       {
          retVal = (Locale)preferredLocale;
       }
       
       return retVal;
    }
    

    /**
     * @see com.ibm.wps.services.localizer.LocalizerService#getDefault()
     */
    private static final Locale getSystemDefaultLocale()
    {
       final LocalizerService localizer = (LocalizerService)ServiceManager.getService( LocalizerService.class, false );
       return localizer != null ? localizer.getDefault() : Locale.getDefault();
    }
 
    
    /**
     * @return <code>true</code> if the header is an Accept-Language header 
     */
    private static final boolean isAcceptLanguageHeader(String header)
    {
      // intern() lets an exact-case literal match by identity. equalsIgnoreCase covers any other
      // casing. A null header name throws here.
      return ( header.intern() == "Accept-Language" ) 
          || ( header.equalsIgnoreCase( "Accept-Language" ) );
    }

    
    /**
     * Creates a wrapper that uses the system default locale.
     * 
     * @param request the request to wrap
     */
    public PortalRequestWrapper( final HttpServletRequest request )
    {
       // The default locale comes from the LocalizerService when one is registered, otherwise from
       // the JVM default.
       this( getSystemDefaultLocale(), request );
    }

    
    /**
     * Creates a wrapper that uses the given default locale.
     * 
     * @param aDefaultLocale the portal default locale
     * @param request the request to wrap
     */
    public PortalRequestWrapper( final Locale aDefaultLocale, final HttpServletRequest request )
    {
        super( request );
        
        // This is only an assertion; with assertions disabled a null default passes, which the
        // null check in the header step allows for.
        assert( aDefaultLocale != null );

        final boolean         logging = LOGGER.isLogging( LOG_LEVEL ); 
        
              if ( logging )   LOGGER.entry( LOG_LEVEL, "PortalRequestWrapper(aDefaultLocale, request)", new Object [] { aDefaultLocale } );

        this.defaultLocale = aDefaultLocale;

        // Setup user.
        final HttpSession       session   = request.getSession( false );
        final User              user;
 
        if ( session != null )
        {
           user = (User)session.getAttribute( "com.ibm.wps.util.session_user" );
           // This stores the session user, or null if it has none, on the request. getRemoteUser
           // reads it back when container security is off.
           request.setAttribute( "com.ibm.portal.puma.request-user", user );
        }
        else
        {
           user = null;
        }
        
        if ( LOGGER.isLogging( LOG_LEVEL + 1 ) )    LOGGER.text( LOG_LEVEL + 1 , "PortalRequestWrapper", "user is " + user );
        
        // Get values from URL mapping if there are any.
        final PortalURL   url         = (PortalURL)request.getAttribute( "PortalURL" );
        
        if ( url != null )
        {
           final Locale      locale      = url.getLocale();
           
           if ( locale != null )
           {
              if ( logging )   LOGGER.text( LOG_LEVEL, "PortalRequestWrapper(aDefaultLocale, request)", "Setting the locale from the URL mapping [{0}].", new Object [] { url } );

              this.internalSetLocale( locale );
           }
        }

        // Check and use user's preferences. 
        if ( ( this.locales == null ) && ( user != null ) )
        {
           try 
           {
              final Locale locale = getPreferredLocale( user );
              
              if ( locale != null )
              {
                 if ( logging )   LOGGER.text( LOG_LEVEL, "PortalRequestWrapper(aDefaultLocale, request)", "Setting the locale from the user preferences [{0}].", new Object [] { user } );
                 this.internalSetLocale( locale );
              }
           }
           catch ( final Exception e ) 
           {
              // Any failure reading the user's preference is logged and swallowed, so construction
              // falls through to the header and default steps.
              LOGGER.message( 100, "PortalRequestWrapper", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e );
           }
        }
        
        // Get values from HTTP if there are any. 
        String          acceptLanguageHeader = this.acceptLanguageHeader;
        // This reads the wrapped request's header directly, because getHeader on this wrapper
        // would return the override once one is set.
        final String    parentAcceptLanguageHeader = this.getParentAcceptLanguageHeader();   
        
        // This step runs only when neither the URL nor the user preference set a locale, because
        // every call to internalSetLocale also fills acceptLanguageHeader. The browser header is
        // then expanded against the portal default instead of being used as sent.
        if (  ! StringUtils.isStringNonEmpty( acceptLanguageHeader ) 
           && StringUtils.isStringNonEmpty( parentAcceptLanguageHeader ) && ( aDefaultLocale != null ) )
        {
           if ( logging )   LOGGER.text( LOG_LEVEL, "PortalRequestWrapper(aDefaultLocale, request)", "Adding the portal default locale [{0}] to the original [{1}] header [{2}].", new Object [] { this.defaultLocale, "Accept-Language", parentAcceptLanguageHeader } );
           
           this.internalSetAcceptLanguageHeader( parentAcceptLanguageHeader );
           assert( this.acceptLanguageHeader != null );
        }
       
        // Take Portal default language if present and no other avaialble.
        if ( ( this.locales == null ) && ! this.hasAcceptLanguageHeader() )
        {
           final Locale locale = aDefaultLocale;
           
           if ( locale != null ) 
           {
              if ( logging )   LOGGER.text( LOG_LEVEL, "PortalRequestWrapper(aDefaultLocale, request)", "Setting the portal default locale [{0}].", new Object [] { locale } );
              this.internalSetLocale( locale );
           }
        }
        
        // In any case, have the locale initialized with some sort of value.
        if ( this.locale == null )
        {
           if ( logging )   LOGGER.text( LOG_LEVEL, "PortalRequestWrapper(aDefaultLocale, request)", "No locale override." );
          // This is the last fallback: the container's own locale for the request, so getLocale
          // never returns null after construction.
          this.locale = super.getLocale();
        }
        
        // We should always have a locale because it's initialized by
        // the super class.
        assert( this.locale != null );

        // A path info that does not start with the portal URL identifier begins with a friendly
        // path, as in "/home/news/!ut/p/..." or "/home/news": the engine gets it in the request
        // attribute that the action phase compares, and the state after it as the path info.
        final String pathInfo = request.getPathInfo();
        final int state = pathInfo == null ? 0 : pathInfo.indexOf( Config.getParameters().getString( KEY_MAPPING_ID, DEFAULT_MAPPING_ID ) );
        this.friendlyPath = ( state == 0 || pathInfo.length() <= 1 ) ? null : ( state < 0 ? pathInfo : pathInfo.substring( 0, state ) );
        if ( this.friendlyPath != null )
        {
           request.setAttribute( Constants.INTERNAL_FRIENDLY_PATH, this.friendlyPath );
        }
        
        if ( logging )   LOGGER.exit( LOG_LEVEL, "PortalRequestWrapper(aDefaultLocale, request)" );
    }


    /**
     * @return the path info after the friendly path, <code>null</code> if nothing follows it
     */
    @Override
    public String getPathInfo()
    {
       final String pathInfo = super.getPathInfo();
       if ( this.friendlyPath == null || pathInfo == null )
       {
          return pathInfo;
       }
       return pathInfo.length() > this.friendlyPath.length() ? pathInfo.substring( this.friendlyPath.length() ) : null;
    }

    
    /**
     * Clones this wrapper together with the wrapped root request.
     */
    public PortalRequestWrapper clone()
       throws CloneNotSupportedException
    {
       if ( LOGGER.isLogging( LOG_LEVEL + 1 ) )      LOGGER.entry( LOG_LEVEL + 1, "clone()" );
       
       final PortalRequestWrapper    retVal = (PortalRequestWrapper)super.clone();
       final ServletRequest          request   = retVal.getRequest();
        
       if ( request instanceof com.ibm.wsspi.webcontainer.servlet.IServletRequest )
       {
          // Only the root request is replaced with its own clone. Fields this method doesn't
          // reassign, such as parameterMap and locales, are not copied here.
          retVal.setRequest( (HttpServletRequest)((com.ibm.wsspi.webcontainer.servlet.IServletRequest)request).clone() );
          
          if ( LOGGER.isLogging( LOG_LEVEL + 1 ) )      LOGGER.exit( LOG_LEVEL + 1, "clone()", retVal );
       }
       else
       {
          final String message = "Unable to clone root request of class " + request.getClass().getName(); 
          
          if ( LOGGER.isLogging( LOG_LEVEL + 1 ) )      LOGGER.text( 101, "clone", message );
          
          // A root request that cannot itself be cloned makes the whole clone fail rather than
          // share the request.
          throw new CloneNotSupportedException( message );
       }
       
       return retVal;
    }
    
    
    /**
     * Take a snapshot of the parameter map
     * for easier modification.
     * 
     * Parameters added to the wrapped request
     * afterwards are not visible through this wrapper.
     */
    public void cloneParameters()
    {
       // Only the assertion guards against a second call; without it, a repeated call replaces the
       // snapshot and drops earlier edits. The map is copied, but the String[] values are the same
       // arrays.
       assert(this.parameterMap == null);
          
       this.parameterMap = new HashMap<String, String[]>( this.getRequest().getParameterMap() );
          
       if ( LOGGER.isLogging( LOG_LEVEL + 1 ) )   LOGGER.text( LOG_LEVEL + 1 , "PortalRequestWrapper", "cloned parameters: " + this.parameterMap );
    }
    
    
   /**
    * Returns the portal default locale of this wrapper. 
    */
   public Locale getDefaultLocale()
   {
      return this.defaultLocale;
   } 
    
    
    /**
     * Same as super but returns the modified
     * accept language header if possible.
     */
    @Override
    public String getHeader( final String key )
    {
       assert( key != null );
       
       final String retValue;
        
       // An override that is null or empty falls through to the wrapped request's header.
       if (  isAcceptLanguageHeader( key )
          && StringUtils.isStringNonEmpty( acceptLanguageHeader ) )
       {
          retValue = acceptLanguageHeader;
       }
       else
       {
          retValue = super.getHeader(key);
       }
       
       return retValue;
    }

    
    /**
     * Same as super but returns the modified
     * accept language header if possible.
     */
    @Override
    public Enumeration getHeaders(final String key)
    {
        if (  isAcceptLanguageHeader( key )
           && StringUtils.isStringNonEmpty( acceptLanguageHeader ) )
        {
            // Once overridden, the header is reported as a single value, even if the browser sent
            // several.
            return new SingleEnumeration(acceptLanguageHeader);
        }
        else
        {
            return super.getHeaders(key);
        }
    }

    
   /**
    * Returns the locale determined for this request. 
    */
    @Override
   public Locale getLocale()
   {
      return this.locale;
   } 

    
   /**
    * Returns the expanded locales if a locale was set on this wrapper,
    * otherwise the locales of the wrapped request. 
    */
    @Override
   public Enumeration getLocales()
   {
      final Enumeration       retVal;
      
      if ( this.locales != null )
      {
         // Holds because innternalSetExpansion sets the header and the locale list together.
         assert( this.acceptLanguageHeader != null );
         retVal = new LocaleEnumerationImpl( this.locales, this.acceptLanguageHeader );
      }
      else
      {
         retVal = super.getLocales();
      }
      
      return retVal;
   } 


    @Override
    public String getParameter( final String key )
    {
        String retVal;
        
        if ( this.parameterMap == null )
        {
           retVal = this.getRequest().getParameter( key );
        }
        else
        {
           final String[] param = parameterMap.get(key);
           
           // An empty value array is treated as an absent parameter, which gives the same null as
           // for an unknown key.
           if ( ( param != null ) && ( param.length > 0 ) )
           {
              retVal = param[0];
           }
           else
           {
              retVal = null;
           }
        }
        
        return retVal;
    }

    
    public String getParameter( final String key, final String defaultValue )
    {
       final String value = this.getParameter( key );
       return value != null ? value : defaultValue;
    }

    
    @Override
    public Map getParameterMap()
    {
       final Map     retVal;

       if ( this.parameterMap == null )
        {
           retVal = this.getRequest().getParameterMap();
        }
        else
        {
           if ( LOGGER.isLogging( LOG_LEVEL + 1 ) )   LOGGER.text( LOG_LEVEL + 1 , "PortalRequestWrapper", "using cloned parameter map" );
           
           // This returns the live snapshot itself. Changes made through it are seen by
           // getParameter, getParameterValues and getParameterNames.
           retVal = this.parameterMap;
        }
       
       return retVal;
    }


    @Override
    public Enumeration getParameterNames()
    {
       final Enumeration       retVal;
        
       if ( parameterMap == null )
       {
          retVal = this.getRequest().getParameterNames();
       }
       else
       {
          retVal = Collections.enumeration( this.parameterMap.keySet() );
       }
       
       return retVal;
    }
    
    
   /**
    * @see com.ibm.wps.engine.Storage#getParameters()
    */
    public Map<String, String[]> getParameters()
    {
       return this.getParameterMap();
    }

    
   /**
    * @see com.ibm.wps.engine.Storage#getParameters(java.lang.String)
    */
    public String [] getParameters( final String name )
    {
       return this.getParameterValues( name );
    }

    
   /**
    * @see com.ibm.wps.engine.Storage#getParameters(java.lang.String, java.lang.String[])
    */
    public String[] getParameters( final String name, final String[] defaultValue )
    {
       final String[] values = this.getParameters( name );
       return values != null ? values : defaultValue;
    }

    
    @Override
    public String[] getParameterValues( final String name )
    {
       final String[] retVal;
       
       if ( parameterMap == null )
       {
          retVal = this.getRequest().getParameterValues( name );
       }
       else
       {
          retVal = parameterMap.get( name );
       }
       
       return retVal;
    }

    
    /**
     * @return the Accept-Language header of the wrapped request, not the modified one.
     */
    private final String getParentAcceptLanguageHeader()
    {
        // we are ignoring the override here
        return super.getHeader( "Accept-Language" );
    }

    
    /**
     * Returns the login name of the user making this request, or <code>null</code> 
     * if the user has not been authenticated. If container security is turned on,
     * the default implementation is used.
     * If container security is turned off, this looks for an object that has been
     * associated with the request under the attribute
     * <code>com.ibm.portal.puma.request-user</code> and returns the userId taken 
     * from that object.
     * 
     * @see javax.servlet.http.HttpServletRequestWrapper#getRemoteUser()
     */
    @Override
    public String getRemoteUser()
    {
        String remoteUser = null;

        // With container security on, the container's user wins; the request attribute is used
        // only when it is off.
        if( Platform.isServerSecurityEnabled() )
        {
            // if container security is turned on return the default
            // implementation
            remoteUser = super.getRemoteUser();
        }
        else
        {
            // container security is off; get the current 
            // user object from the request
            User requestUser = (User) getAttribute( "com.ibm.portal.puma.request-user" );

            if( requestUser != null )
            {
                remoteUser = requestUser.getUserID();
            }
        }

        if( LOGGER.isLogging( LOG_LEVEL + 1 ) )
        {
            LOGGER.exit( LOG_LEVEL + 1, "getRemoteUser()", remoteUser );
        }

        return remoteUser;
    }


   /**
    * @see javax.servlet.http.HttpServletRequest#getSession()
    */
   public HttpSession getSession()
   {
       // The call sits inside assert so the warning only runs with assertions enabled.
       // warnSessionCreation always returns true, so the assertion never fails.
       assert( warnSessionCreation( true ) );
        
       try
       {
           return super.getSession();
       }
       catch( IllegalStateException ex )
       {
           if( LOGGER.isLogging( 110 ) )
           {
               LOGGER.text( 110 , "getSession", "session creation failed", ex );
           }
        
           return null;
       }
   }

    
   /**
    * @see javax.servlet.http.HttpServletRequest#getSession(boolean)
    */
   public HttpSession getSession( final boolean create )
   {
       assert( warnSessionCreation( create ) );

       try
       {
           return super.getSession( create );
       }
       catch( IllegalStateException ex )
       {
           if( LOGGER.isLogging( 110 ) )
           {
               LOGGER.text( 110 , "getSession", "session creation failed", ex );
           }
        
           return null;
       }
   }
  
    
    public ServletRequest getWrappedRequest()
    {
        return this.getRequest();
    }
    
   
    /**
     * @return <code>true</code> if there is an original or a modified accept language header
     */
    private final boolean hasAcceptLanguageHeader()
    {
        return  StringUtils.isStringNonEmpty( acceptLanguageHeader )
             || StringUtils.isStringNonEmpty( this.getParentAcceptLanguageHeader() );
    }


    /**
     * Applies an expanded header: the key is the header, the value the list of locales.
     */
    private final void innternalSetExpansion( final Map.Entry<String, List<Locale>> entry )
    {
       final boolean         logging = LOGGER.isLogging( LOG_LEVEL ); 
       
             if ( logging )   LOGGER.entry( LOG_LEVEL, "innternalSetExpansion(entry)", new Object [] { entry } );
       
       // acceptLanguageHeader, locales and locale are always set together here. That is why
       // getLocales can assume a header whenever locales is non-null.
       this.acceptLanguageHeader  = entry.getKey();
       this.locales               = entry.getValue();
       // The expansion list must hold at least one locale, or this throws. Its first entry becomes
       // the primary locale returned by getLocale.
       this.locale                = locales.get( 0 );

       if ( logging )   LOGGER.text( LOG_LEVEL, "innternalSetExpansion(entry)", "Accept-language header : [{0}], locale = [{1}], locales = [{2}].", new Object [] { this.acceptLanguageHeader, this.locale, this.locales } );

       assert( acceptLanguageHeader != null );
       assert( locales != null );
       assert( locale != null );
       
       if ( logging )   LOGGER.exit( LOG_LEVEL, "innternalSetExpansion(entry)" );
    }
    
    
    /**
     * Set the accept language header. The modification is
     * local and visible only for the remaining lifetime
     * of this request.
     * 
     * @param aHeader a comma-sperared list of language tags
     */
    private final void internalSetAcceptLanguageHeader( final String aHeader )
    {
       assert( aHeader != null );
       assert( defaultLocale != null );

       final boolean         logging = LOGGER.isLogging( LOG_LEVEL ); 
       
       if ( logging )   LOGGER.entry( LOG_LEVEL, "internalSetAcceptLanguageHeader(header)", new Object [] { aHeader } );
       
       // The entry's key becomes the overriding header and its value the locale list.
       this.innternalSetExpansion( LocaleUtils.expand( aHeader, this.defaultLocale ) );
       
       if ( logging )   LOGGER.exit( LOG_LEVEL, "internalSetAcceptLanguageHeader(header)" );
    }

    
    private final void internalSetLocale( final Locale aLocale )
    {
       assert( aLocale != null );
       assert( defaultLocale != null );
       
       final boolean         logging = LOGGER.isLogging( LOG_LEVEL ); 
       
       if ( logging )   LOGGER.entry( LOG_LEVEL, "setLocale(aLocale)", new Object [] { aLocale } );

       this.innternalSetExpansion( LocaleUtils.expand( aLocale, this.defaultLocale ) );
       
       if ( logging )   LOGGER.exit( LOG_LEVEL, "setLocale(aLocale)" );
    }
    
    
  /**
   * Sets an external locale. the moadification willa ffect
   * only the wrapper and not the underlaying request.  
   * 
   * @see com.ibm.wps.engine.LocaleModifier#setLocale(java.util.Locale)
   */
  public void setLocale( final Locale locale )
  {
       // Calling this after construction replaces the URL, preference or header choice for the
       // rest of the request. A null locale is stopped only by the assertion.
       this.internalSetLocale( locale );
  }
 
  
  @Override
  public String toString()
  {
     return super.toString() + " wrapping " + this.getRequest();
  }
  
    
    protected boolean warnSessionCreation( final boolean aCreationRequested )
    {
       final boolean sessionCreationRequested = aCreationRequested;
       
       if ( ( LOGGER.isLogging( 110 ) ) && ( sessionCreationRequested ) )
       {
          // The exception is never thrown. It only captures the stack of the caller that asked for
          // a session.
          LOGGER.text( 110 , "warnSessionCreation()", SESSION_CREATION_MESSAGE, new Exception( "getSession(true) from..." ) );
       }
       
       return true;
    }
    

    /**
     * Session creation message.
     */
    private static final String SESSION_CREATION_MESSAGE = 
        "\n" +
        "The following stack trace contains code that creates a session object from the request either\n" +
        "by calling getSession() or getSession(true). This is acceptable if indeed a session is to be\n" +
        "created, for example when a user logs in. Normally there is no need to enforce the creation of\n" +
        "a session, but doing so may lead to temporary (per request) sessions and/or 'response already\n" +
        "committed' warning messages. In this case, please check the code where getSession() is used.";
}
