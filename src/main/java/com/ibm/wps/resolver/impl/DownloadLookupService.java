package com.ibm.wps.resolver.impl;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.servlet.contexts.ContentHandlerServerContext;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The lookup service used to create new lookup generator instances.
 * 
 *
 */
public class DownloadLookupService extends AbstractLookupService
    implements    DebugParser, com.ibm.portal.resolver.Constants {
    

       
    private static final String  COPYRIGHT="Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      
    
    
    
    /**
     * The lookup context pool.
     */
    private final ObjectPool<DownloadLookup> lookupPool;
        
    
    /**
     * The factory to create server contexts for the download.
     */
    private final ServerContextFactory downloadFct;
    
    
    /**
     * The default verb of the lookup context.
     */
    private final String defaultVerb;
    
    
    /**
     * The parameters for this services.
     * 
     */
    public static interface Parameters 
    	extends AbstractLookupService.Parameters, DownloadLookup.Parameters {
    	
      
        
        /**
         * Get the factory to create object pools.
         * 
         * @return the factory to create object pools,
         *         never null.
         */
        ObjectPoolFactory getObjectPoolFactory();
        
        
        
        
		
    }
    
	  
     
    
    /**
     * The instantiator for new lookup instances.
     */
    private final class LookupInstantiator 
            extends InstantiatorAdapter<DownloadLookup> {
               
        
        /**
         * The parameter for the lookup instances.
         */
        protected final DownloadLookup.Parameters params;
        
        
        /**
         * Create a new lookup instatiator.
         * 
         * @param aParams the parameter object.
         */
        public LookupInstantiator(final DownloadLookup.Parameters aParams) {           
            params=aParams;            
        }

        
        /**
         * Create a new lookup context. 
         * 
         * @return a new lookup context.
         * 
         * @throws IllegalAccessException if the class cannot be accessed.
         * @throws InstantiationException if the instance could not be created.
         * @throws ExceptionInInitializerError in case of a problem during class inititialization.
         * @throws SecurityException in case of a problem during class initialization.
         * 
         * @see InstantiatorAdapter#newObject()
         */
        @Override
        public DownloadLookup newObject() 
                throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            
            try{                
                // The pool field is read when newObject runs, not when the instantiator is built.
                // Instances created once the constructor has assigned lookupPool therefore receive
                // that pool. Every instance shares the same parameter object.
                return new DownloadLookup(defaultVerb, DownloadLookupService.this.downloadFct,  DownloadLookupService.this.lookupPool, params);
            }
            catch(RuntimeException aException){
                throw aException;                
            }
            catch(Exception anException){                
                throw new NlsInstantiationException(DownloadLookup.class, anException);                
            }
            
        }
        
    }
    
    
    /**
     * Create the default server context for content handler.
     * @return the deault server context for content handlers.
     */
    public static ServerContext defaultContentHandlerContext() {
        return ContentHandlerServerContext.SINGLETON.getContext();
    }
    
    
    /**
     * Create a new lookup service.
     * 
     * @param  aDownloadFct  factory to create server contexts for the resource download.
     * @param  aParams additional parameters for the creation context.
     * 
     */    
    public DownloadLookupService (final ServerContextFactory aDownloadFct,final DownloadLookupService.Parameters aParams) {
        // Without an explicit verb, "download" becomes the default mode, which DownloadLookup then
        // leaves out of serialized URLs.
        this("download", aDownloadFct,  aParams);
    }
    

    
    /**
     * Create a new lookup service.
     * 
     * @param  aDefaultVerb the default verb for lookup contexts.
     * @param  aDownloadFct  factory to create server contexts for the resource download.
     * @param  aParams additional parameters for the creation context.
     */    
    public DownloadLookupService (final String aDefaultVerb, final ServerContextFactory aDownloadFct,final DownloadLookupService.Parameters aParams) {
               
        super(aParams);
        
        downloadFct=aDownloadFct;
        defaultVerb=aDefaultVerb;
        
        // The pool depends on the instantiator, and the instantiator depends on this service's
        // fields. downloadFct and defaultVerb are therefore assigned before the pool is created.
        lookupPool=aParams.getObjectPoolFactory().newPool(new LookupInstantiator(aParams));
        
        
        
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
    public XMLReader getDumpReader(final Map aNestedParser) {
        return new DebugParserBase(DownloadLookupService.this,  aNestedParser) {            
            @Override
            public void dump(Object aObject) throws SAXException, IOException {
                dumpString("defaultVerb",defaultVerb);                      
            }
        };
    }
    
    
 

    
    
    /**
     * Get the lookup context pool.
     * 
     * @return the lookup context pool to be used by this service,
     *         never null.
     */
    public ObjectPool<? extends ResettableLookup> getLookupPool() {
        return lookupPool;
    } 
      
        
    
    
    
  }
