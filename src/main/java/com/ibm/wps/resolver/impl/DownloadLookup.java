package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.helper.CORLookup;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.utils.DigestCacheKey;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.resolver.utils.ModifiableDigestCacheKey;
import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Lookup context for downloads.
 * <p>
 * The mode is only serialized when it differs from the default mode provided to the constructor
 * of the lookup service.
 * </p>
 * 
 *
 */
public class DownloadLookup extends AbstractLookup
    implements   QueryParameters, DataSourceFactoryEx, DigestProvider, com.ibm.wps.state.accessors.url.Constants, com.ibm.wps.resolver.servlet.Constants  {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = DownloadLookup.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(DownloadLookup.LOG_CLASS);
   
	/**
	 * The default verb of the lookup context.
	 */
    private final String defaultMode;    
    
    
    /**
     * The separator used for parameter encoding.
     */
    private  final String codecSeparator;    
    
    
    /**
     * The writer of the lookup context.
     */
    private UrlContext   urlCtx;
    
    /**
     * The factory to create URL contexts.
     */
    private final UrlContextFactory urlCtxFct;
    
    
       
    /**
     * The profile factory to obtain access to the capability properties. 
     */
    private final ProfileFactory profileFactory;
    
       
    /**
     * The digest cache.
     */
    private final HttpServletRequestDigestCache digestCache;
    
    /**
     * The data source.
     */
    private DataSource dataSource;
    
    
    /**
     * The key for the digest cache.
     */
    private final  ModifiableDigestCacheKey dataSourceKey= new ModifiableDigestCacheKey();
    
    
    /**
     * The factory to create server contexts.
     */
    private final ServerContextFactory ctxFct;
    
    
    /**
     * The digest for the download.
     */
    private String digest;
    
    
    /**
     * Is logging enabled?
     * This property is used as guard for logging statements,
     * in order to speed up execution in production.
     */ 
    private static boolean bIsLogging = false;
    
    
    /**
     * Should redirected URLs always use the default protection flag?
     */
    private final boolean        bForceUnprotectedRedirect;       
        
    /**
     * Get the class of an object.
     * 
     * @param  aObject object for which the class should be returned, maybe <code>null</code>.
     * 
     * @return the class of the specified object, null if the object is null.
     * 
     * @see java.lang.Object#getClass()
     * @see Class#getName()
     */
    private static final Class<?> getClass (Object aObject) {
        return aObject != null ? aObject.getClass() : null;
    }
    
    
    /**
     * Get the string representation of a data source 
     * used for debugging.
     * 
     * @param theDataSource the source for which a string representation should be created.
     * 
     * @return the string representation or null, if not available.
     */
    private static final String toString (DataSource theDataSource) {
        return Helper.toString(theDataSource);
    }
    
    /**
     * enable/disable using the DataSource lookup
     */
    private static final boolean USE_DATA_SOURCE_LOOKUP = true;
    
    
    /**
     * enable/disable normalization of the poc URI
     */
    private static final boolean NORMALIZE_URI = false;
    
   
    
    
    /**
     * The digest cache value.
     */
    private DigestCacheValue digestCacheValue;
    
    
    
    
    
    /**
     * Interface of the parameters.
     * 
     */
    public static interface Parameters extends AbstractLookup.Parameters {
        
        /**
         * Get the factory to obtain access to the capability properties. 
         * @return the profile factory, never null.
         */
        ProfileFactory getProfileFactory();
        
        /**
         * Get the separator used for parameter encoding.
         * @return the separator, never null.
         */
        String getCodecSeparator(); 
       
        
        
        /**
         * Get the factory to create URL contexts.
         * @return the factory, never null.
         */
        UrlContextFactory getUrlContextFactory();
        
     
       
        
        /**
         * Get the digest cache.
         * @return the digest cache, never null.
         */
        HttpServletRequestDigestCache getHttpServletRequestDigestCache();
        
        
        /**
         * Get the extended authentication service.
         * @return the service, never null.
         * @throws IOException if the servie cannot be initialized.
         */
        ExtendedAuthenticationService getExtendedAuthenticationService() throws IOException;
     
        
        /**
         * Should redirected URLs always use the default protection flag?
         * @return true if redirected URLs should always use the default protection flag.
         */
        boolean getForceUnprotectedRedirect();
        
        
    }    
    
    
    
    
    
    
    
    

    
    /**
     * Create a new download  lookup context.
     * 
     * @param  aDefaultVerb the verb of the lookup context.
     * @param  aDownloadFct  factory to create server contexts for the PoC.
     * @param  aPool the object pool to return the resolver context to.
     * @param  aParams additional parameters for the creation context.
     * 
     * @throws IOException if the lookup context cannot be created.
     */
    public DownloadLookup (final String aDefaultVerb, final ServerContextFactory aDownloadFct, final ObjectPool aPool, final DownloadLookup.Parameters aParams) 
        throws SAXException, IOException {
        
        super(aPool, aParams);
        
        // bIsLogging is static, so the most recent constructor or reset call sets the logging
        // guard for every instance.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if(bIsLogging){
            LOGGER.entering(LOG_CLASS,"DownloadLookup(aDefaultVerb, aDownloadFct, aPool, aParams)",
                    new Object[]{
                        aDefaultVerb, 
                        DownloadLookup.getClass(aDownloadFct), 
                        DownloadLookup.getClass(aPool), 
                        DownloadLookup.getClass(aParams)
                    });            
        }
        
        final ServerContextFactory download=aDownloadFct;
        this.ctxFct=download;
        this.urlCtxFct = aParams.getUrlContextFactory();
        
        this.defaultMode=aDefaultVerb;
        final String codecSeparator=aParams.getCodecSeparator();
        // The separator is stored in trimmed form and is written between URI segments and
        // parameters in createURL.
        this.codecSeparator=URLUtils.trimCodecSep(codecSeparator);
        
        
        // Set the profile factory
        profileFactory = aParams.getProfileFactory();        
        
        digestCache= aParams.getHttpServletRequestDigestCache();
        bForceUnprotectedRedirect=aParams.getForceUnprotectedRedirect();       

        if(bIsLogging){
            LOGGER.logp(LOG_LEVEL,LOG_CLASS,"DownloadLookup(aDefaultVerb, aDownloadFct, aPool, aParams)",
                    "ServerContextFactory [{0}], UrlContextFactory [{1}]," +
                     " defaultMode [{2}], codecSeparator [{3}]," +
                     " profileFactory [{4}]," +
                     " digestCache [{5}], forceUnprotectedRedirect [{6}].",
                    new Object[]{
                        DownloadLookup.getClass(this.ctxFct), 
                        DownloadLookup.getClass(this.urlCtxFct),
                        this.defaultMode,
                        this.codecSeparator,                        
                        DownloadLookup.getClass(this.profileFactory),
                        DownloadLookup.getClass(this.digestCache),
                        Boolean.valueOf(this.bForceUnprotectedRedirect)
                    });            
        }         
        
        // Required for createURL, reset and isDefaultMode. profileFactory is not checked here.
        assert(this.ctxFct != null);
        assert(this.urlCtxFct != null);
        assert(this.defaultMode != null);
        assert(this.codecSeparator != null);
        
        assert(this.digestCache != null);
        
            
        if(bIsLogging){
            LOGGER.exiting(LOG_CLASS,"DownloadLookup(aDefaultVerb, aDownloadFct, aPool, aParams)");            
        }
        
    }
    
    
    
    /**
     * Add the specified parameter using the given key value pair 
     * to the parameter map.
     *
     * @param aKey the key for the parameter to be added.
     * @param aValue the value for the parameter to be added.
     */
    public void addParameter(final String aKey, final String aValue) {
        MapHelper.addParameter(aKey, aValue, getParams());
    }
    
    
    
    /**
     * Generate the URL for the given context.
     * 
     * @param aBodyPart the buffer for the URL,
     *        never null.
     *     
     * @return buffer containing the URL in unencoded form.
     */
    @Override
    protected Writer createURL(Writer aBodyPart) throws IOException {
        
        assert(urlCtx != null);
        assert(aBodyPart != null);
        
        
        // isURLProtected may return null, meaning the protection is unknown.
        urlCtx.writePrefix(aBodyPart, getIsSecure(), isURLProtected(), false);
        // The digest is appended as a "digest" parameter only when it is non-empty. A null or
        // empty digest gives a URL without it.
        if (StringUtils.isStringNonEmpty(digest)) {
        	URLUtils.write( aBodyPart, codecSeparator, getPocUri(), new String[] {"digest", digest });
        }
        else {
        	 URLUtils.write( aBodyPart, codecSeparator, getPocUri());
        }
          
        
        return urlCtx.writeSuffix(aBodyPart, this, null, false);
        
    }
        
    
    
    /**
     * Dispose the resources held by this object.
     * <p>
     * This method should be overridden when providing
     * lookup implementations.
     * </p>
     */
   @Override
   public void dispose() {
       
       // dispose is only valid after a successful reset, because urlCtx is created there.
       assert(urlCtx != null);
       
       if(bIsLogging){
           LOGGER.entering(LOG_CLASS,"dispose()");
           DisposableLogger.logDispose();
       }       
       
       // Release everything that is specific to a request so the pooled instance can be reset
       // again. Clearing digestCacheValue makes getIsDataSourceProtected return null until the
       // next reset.
       urlCtx.dispose();
       urlCtx = null;
       
       digest=null;
       digestCacheValue=null;
       dataSourceKey.clear();
       dataSource=Disposer.dispose(dataSource);
       
       super.dispose();
       
       
       
       if(bIsLogging){
           LOGGER.exiting(LOG_CLASS,"dispose()");            
       }
       
   }
   
   
   /**
    * Get the computed digest or null if no digest applies.
    * @return the the computed digest or null if no digest applies.
    */
   public String getDigest() {
       return digest;
   }
   
   
   
 
    /**
     * Get a reader to dump/log the resolver.
     *
     * @param aNestedParser the nested parser for the reciever
     *        object.
     *        Be aware that parsers might treat null nested
     *        parsers as error.
     *        
     * @return the dump reader.
     * 
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    @Override
    public XMLReader getDumpReader(final Map aNestedParser) {
        return new DebugParserBase(DownloadLookup.this,  aNestedParser,super.getDumpReader(aNestedParser)) {            
            @Override
            public void dump(Object aObject) throws SAXException, IOException {                
                dumpObject("urlCtx",urlCtx);
                dumpString("defaultVerb", defaultMode);      
                dumpString("digest", digest);      
            }
            
        };
    }
    
    
    /**
     * Get the flag describing whether the data source for this lookup 
     * depends on the user information.
     * 
     * @return  true - the result depends on the user information.
     *          false - the result does NOT depends on the user information.
     *          null - unknown, e.g. should be treated as protected.
     */
    protected final Boolean getIsDataSourceProtected() {

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getIsDataSourceProtected()");
        }

        final Boolean theReturnValue;

        // Without a cache value nothing is known, and null tells callers to treat the URL as
        // protected. A user ID in the cache key means the digest, and so the data source, depends
        // on the user.
        if (digestCacheValue != null) {

            final DigestCacheKey theKey = digestCacheValue.getKey();

            assert (theKey != null);

            final ObjectID theUserId = theKey.getUserID();

            theReturnValue = theUserId != null;

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getIsDataSourceProtected()", "Data source depends on the user [{0}].", toString(theUserId));
            }

        }

        else {

            theReturnValue = null;

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getIsDataSourceProtected()", "No information about the protection context, since no digestCacheValue exists.");
            }

        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getIsDataSourceProtected()", theReturnValue);
        }

        return theReturnValue;

    }   
    
    
    /**
     * Is the given mode an empty default mode?
     *
     * @param aMode the mode to be checked.
     *      
     * @return true the given mode is an empty default mode.
     * @return false the given mode has a non-default mode.
     */
    private final boolean isDefaultMode(final String aMode) {
        // "lookup", "download" and the configured default all count as default, compared without
        // regard to case. A null aMode gives false, and defaultMode is asserted non-null in the
        // constructor. Example: with defaultMode "download", "Lookup" counts as default but "edit"
        // does not.
        return 
            "lookup".equalsIgnoreCase(aMode) ||
            "download".equalsIgnoreCase(aMode) ||
            defaultMode.equalsIgnoreCase(aMode);
    }
    
   
    /**
     * Does this request need a digest for protected resources?
     * 
     * @param   aRequest the servlet request.
     * 
     * @return  true  - digest required.
     *          false - no digest required.
     */
    private final boolean isDigestRequired(final HttpServletRequest aRequest) {
        return com.ibm.wps.resolver.utils.Helper.isDigestRequired(profileFactory, aRequest);
    }   

    
    /**
     * Is this lookup empty?
     *
     * @return always false.
     */
    public boolean isEmpty() {
        // A download lookup always produces a URL, even when it has no parameters.
        return false;
    }
    
    
    /**
     * Have redirected URLs always the same flag as the original request.
     * 
     * @return  true  - Redirected URLs always keep the protection flag of the original request.
     *          false - Redirected URLs do not keep the protection flag of the original request.,
     *                  and by default are protected.
     */
    protected final boolean isForceUnprotectedRedirect() {
        return bForceUnprotectedRedirect;
    }
    
    
    /**
     * Is the URL protected?
     * <p>
     * As this resource can be downloaded taking care of
     * some user related information, an unprotected download
     * is used if no user information is required.
     * </p>
     * 
     * @return  true    - the URL is protected.
     *          false   - the URL is NOT protected.
     *          null    - the URL is protection flag is NOT known, e.g. should be treaded as protected.
     */
    protected final Boolean isURLProtected() {

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "isURLProtected()");
        }

        final Boolean theReturnValue;

        // Always use the default protection flag, like for normal links
        // Keep the protection flag of the original request for redirected URLs 
        // when configured accordingly.
        if (isForceUnprotectedRedirect()) {
            theReturnValue = getIsProtected();
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isURLProtected()", "Use the default protection flag [{0}].", theReturnValue);
            }
        }

        // Use the real context otherwise.
        else {
            
            final Boolean theIsDataSourceProtected = getIsDataSourceProtected();
            
            // If the data source depends on the user information, 
            // also use its context.
            if ((theIsDataSourceProtected == null) || (theIsDataSourceProtected == true))  {
                theReturnValue = getIsProtected();
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isURLProtected()", "Use the default protection flag [{0}] because the data source depends on the user.", theReturnValue);
                }
            }

            // Otherwise always use the unprotected context
            else {
                theReturnValue = Boolean.FALSE;
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isURLProtected()", "Use the unprotected context because the data source does NOT depend on the user.");
                }
            }            
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "isURLProtected()", theReturnValue);
        }

        return theReturnValue;

    }   
    
    
    
    /**
     * Create a new data source for the given URI.
     * 
     * @param   anUri a Uniform Resource Identifier,
     *          never null.
     * @param   anMode the mode to be used to look-up the data source,
     *          may be null.
     * @param   aParams all query parameters of this PoC including the query parameter selecting the data source,
     *          never null.
     * @param   aCtx the context to be used to look-up the data source,
     *          never null.
     *          
     * @return  a new data source for the given URI, or null if no data source applies.
     * 
     * @throws IOException if creation of new data source is not possible.
     * 
     * @see #reset(URI, String, Map, boolean, boolean, Context)
     */
    public DataSource newSource(final URI anUri, final String anMode, final Map<String, String[]> aParams, final Context aCtx) throws IOException {
        
        assert(anUri != null);
        assert(aCtx != null);
        
        if(bIsLogging){
            LOGGER.entering(LOG_CLASS,"newSource(uri, mode, params, ctx)",new Object[]{
                anUri,
                anMode,
                StringUtils.printMap(aParams),                
                aCtx.getClass()});
        }
        
        DataSource theReturnValue;
                
        try{
            final DataSourceFactoryEx theFactory = (DataSourceFactoryEx)
                CORLookup.lookupService(anUri, DataSourceFactoryEx.class, aCtx, this);
          
            // A lookup that resolves back to this object is treated as "no factory". Calling
            // newSource on it would re-enter this same method.
            if((theFactory != null) && (theFactory != this)){
                theReturnValue = theFactory.newSource(anUri, anMode, aParams, aCtx);                
            }
            else{
                
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL,LOG_CLASS,"newSource(uri, mode, params, ctx)",
                            "No data source factory found.");
                }
                
                theReturnValue = null;
                
            }
            
        }
        catch(Exception anException){
            
            theReturnValue= null;
            
            if(bIsLogging){
                LOGGER.logp(LOG_LEVEL,LOG_CLASS,"newSource(uri, mode, params, ctx)",
                        "Exception while looking for data source.",
                        anException);                
            }
            
        }

        
        if(bIsLogging){
            LOGGER.exiting(LOG_CLASS,"newSource(uri, mode, params, ctx)");
        }
        
        return theReturnValue;
        
    }
       
    
    /**
     * Clear the query parameters.
     * <p>
     * This method should be overridden when providing
     * lookup implementations.
     * </p>
     */
    @Override
    public void reset() {
        // Only the query parameters are cleared. The digest, data source and URL context stay
        // until dispose.
        this.getParams().clear();
    }
    

    /**
     * Initialize this context.
     * 
     * @param aURI the Uniform Resource Identifier of the download resource,
     *        never null.
     * @param aMode the mode to be used to look-up the download resource,
     *        may be null.
     * @param aParams all query parameters of this PoC including the query parameter selecting the download resource,
     *        never null.
     * @param anIsProtected the flag to indicate whether the controller URI should be protected or not.
     * @param aCtx (request) context which is needed as input for the download request,
     *        never null.
     * 
     * @throws IOException if the initilization fails.
     */
  @Override
  public void reset(URI  aURI, final String aMode, final Map<String, String[]> aParams, boolean anIsProtected, boolean anIsSecure, final Context aCtx) throws IOException {
      // Each reset expects a disposed instance: dispose stores the result of Disposer.dispose back
      // into dataSource, and reset may only run after that.
      assert(dataSource == null); 
      assert(aCtx != null);
      assert(digestCache != null);
      
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      
      if (bIsLogging) {
          LOGGER.entering(LOG_CLASS,
                          "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",
                          new Object[] {
                                  aURI, aMode,
                                  MapHelper.toString(aParams),
                                  Boolean.valueOf(anIsProtected),
                                  Boolean.valueOf(anIsSecure),
                                  aCtx.getClass()
                          });
      }
      
      try {
          
          final HttpServletRequest theRequest=getRequest(aCtx);

          // A digest is only computed when the profile of the request calls for one. Otherwise any
          // digest from an earlier use is dropped.
          if (isDigestRequired(theRequest)) {
              
              final DigestCacheKey theCacheKey= this.digestCache.getCacheKey(theRequest);             
                             
              assert(theCacheKey != null);
              
              if (bIsLogging) {
                  LOGGER.logp(LOG_LEVEL,
                              LOG_CLASS,
                              "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",
                              "Request cache key [{0}] using cache [{1}].",
                              new Object[] { theCacheKey, DownloadLookup.getClass(this.digestCache) });
              }
              
              
             
              
             
              
              // This instance is pooled, so clear the value left by an earlier request before
              // deciding on the new one. If the data source lookup fails or returns null, the
              // value stays null and no digest is used.
              digestCacheValue=null;
              
              // Use the content URI when available and retrieve the data source separately.
              if(USE_DATA_SOURCE_LOOKUP&&(aURI!=null)){
                  
                  try{
                      // The data source is always looked up with the fixed mode "lookup", whatever
                      // mode the caller passed in aMode.
                      dataSource = newSource(aURI, "lookup", aParams, aCtx);
                      
                      if (dataSource != null) {
                          
                          // The key object is reused rather than allocated for each request. It
                          // combines the data source with the request key, so the cached digest is
                          // specific to both.
                          dataSourceKey.reset(dataSource, theCacheKey);
                          
                          if (bIsLogging) {
                              LOGGER.logp(LOG_LEVEL,
                                      LOG_CLASS,
                                      "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",
                                      "Data source cache key [{0}].",
                                      dataSourceKey);
                          }
                          
                          
                          digestCacheValue=digestCache.getCacheValue(dataSourceKey);
                          
                          if (bIsLogging) {
                              LOGGER.logp(LOG_LEVEL, LOG_CLASS,"reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",
                                          "Using the digest from the data source [{0}].",                                
                                          toString(dataSource));                            
                          }
                          
                      }
                      else{
                          
                          if (bIsLogging) {
                              LOGGER.logp(LOG_LEVEL, LOG_CLASS,"reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",
                                      "No digest required, because no data source exists."
                              );                            
                          }                        
                                   
                      }
                      
                  }
                  catch(Exception anException){
                      
                      digestCacheValue=null;
                      
                      if (bIsLogging) {
                          LOGGER.logp(LOG_LEVEL, LOG_CLASS,"reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",
                                  "No digest used, because not data source could be found.",                                
                                  anException);                            
                      }                        
                      
                      
                  }
                  
                  
              }         
              else{
                  // Without a URI there is no data source, so the request key alone selects the
                  // cached digest.
                  digestCacheValue=digestCache.getCacheValue(theCacheKey);
                  
                  if (bIsLogging) {
                      LOGGER.logp(LOG_LEVEL, LOG_CLASS,"reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",
                              "Using the digest from the request, because no URI exists."                              
                              );                            
                  }
                  
              }
              
              // Use the digest from the value if we have one.
              digest= digestCacheValue != null ? digestCacheValue.getDigest() : null;
          }
          else {          
              // No digest required.
              if (bIsLogging) {
              LOGGER.logp(LOG_LEVEL,
                                  LOG_CLASS,
                                  "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", 
                          "Digest computation is not required."
                                  );
              }             
              digest = null;
          }
          
          
          if (bIsLogging) {
              LOGGER.logp(LOG_LEVEL,
                          LOG_CLASS,
                          "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)", 
                          "Using digest [{0}].",
                          digest
              );
          }
          
          // The digest is fixed before the superclass reset runs. The URL context is built only
          // after it, from a fresh server context for this request.
          super.reset(aURI, aMode, aParams, anIsProtected, anIsSecure, aCtx);
           
          final ServerContext theCtx= this.ctxFct.newServerContext(theRequest);
          urlCtx = urlCtxFct.newUrlContext(isSecure(theRequest, theCtx), isProtected(theRequest, theCtx), theCtx);
          assert(urlCtx != null); 
           
      }       
      catch (ServerContextException aException) {
          throw new NlsStateIOException(aException, aException);
      }
      catch (SecurityContextNotRetrievableException aException) {
          throw new NlsStateIOException(aException, aException);
      }
      
     
      if(bIsLogging){
          LOGGER.exiting(LOG_CLASS,"reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)");
      }
      
  }
   
  
  /**
   * Visit util.
   * 
   * @param aKey the key of the parameters, never null.
   * @param aValues the valies of the parameters, may be null.
   * @param aVisitor the visitor to be called with the parameter values, never null.
   * 
   * @throws IOException i fan I/O error happens.
   */
  protected void visit(final String aKey,final String[] aValues,final QueryParameters.Visitor aVisitor) throws IOException {
      // A null or empty array emits nothing. Each value of a multi-valued key is reported as a
      // separate parameter with the same key.
      if((aValues != null) && (aValues.length > 0)){
          for(final String theValue:aValues){
              aVisitor.onParameter(aKey, theValue);
          }
      }      
  }
   
  /**
   * Visit parameters.
   * 
   * @param  aCallback the callback object,
   *         never null.
   */ 
  public void visit(final QueryParameters.Visitor aCallback) throws IOException {
      
      final Map theParams=getParams();
      final String theMode=getVerb();
      
      if (LOGGER.isLoggable(LOG_LEVEL)) {
          LOGGER.logp(LOG_LEVEL, 
                      LOG_CLASS, 
                      "visit(callback)", 
                      "Serializing query parameters mode = [{0}] and params = [{1}], default mode is [{2}].",
                      new Object[]{
                          theMode,
                          MapHelper.toString(theParams),
                          defaultMode
                      });
      }
      
      // The mode is serialized only when it is non-empty and not a default mode, which keeps
      // default download URLs free of a mode parameter.
      if(StringUtils.isStringNonEmpty(theMode)&& !isDefaultMode(theMode) ){
          aCallback.onParameter("mode", theMode);
      }
      
      if((theParams != null) && !theParams.isEmpty()) {
          for (Object o: theParams.entrySet()) {
              Map.Entry e=(Map.Entry)o;
              final String theKey=(String)e.getKey();
              // Entries with an empty key or a key listed in IGNORED_KEYS are skipped. Values must
              // be String arrays, or the cast fails.
              if((StringUtils.isStringNonEmpty(theKey))&& !IGNORED_KEYS.contains(theKey)){
                  visit(theKey,(String[])e.getValue(),aCallback);
                  
              }
        }
         
      }
      
  }   

    
}
