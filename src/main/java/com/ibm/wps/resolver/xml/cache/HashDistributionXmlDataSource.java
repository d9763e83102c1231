/*
 * Serves a hash-distribution report over the global cache keys as XML. reset gets an access
 * control enforcement, copies the current global keys and reads the "bins" parameter, and
 * getSource hands those keys and bins to a new HashDistributionXmlReader through a SAXSource.
 * reset must come before getSource, and dispose releases the enforcement and clears the keys and
 * bins.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.services.cache.AbstractCache;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;

public class HashDistributionXmlDataSource 
extends com.ibm.portal.resolver.helper.DefaultDataSource
implements XmlDataSource, com.ibm.portal.resolver.xml.Constants {
	
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String LOG_CLASS = HashDistributionXmlDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
    /**
     * Refreshed at each reset, so a changed log level takes effect on the next request.
     */
    private boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );

	public static interface Dependencies {

		public AccessControlEnforcementFactory getAccessControlEnforcementFactory();
		
	}
	
	private final AccessControlEnforcementFactory acFct;
    private AccessControlEnforcement ac;
    /**
     * Copy of the global keys taken at reset; null before reset and after dispose.
     */
    private Collection<?> keys;
    /**
     * Bin count from the "bins" parameter, 0 when it is absent; dispose sets it back to 0.
     */
    private int bins;
    
    public HashDistributionXmlDataSource(Dependencies deps) {
    	acFct = deps.getAccessControlEnforcementFactory();
    }
    
    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering( LOG_CLASS, "dispose()" );
            DisposableLogger.logDispose();
        }
        // Disposes the enforcement and clears this call's state before the base class disposes its
        // own.
        ac = Disposer.dispose(ac);
        keys = null;
        bins = 0;
        super.dispose();
        if (bIsLogging)
            LOGGER.exiting( LOG_CLASS, "dispose()" );
    }
    
    @Override
    public Source getSource() 
    throws TransformerException, SAXException, IOException {
        // Builds a new reader and input source on each call, using the keys and bins stored by the
        // last reset.
        return new SAXSource(new HashDistributionXmlReader(), HashDistributionXmlReader.createInputSource(bins, keys));
    }
    
	public void reset(URI aPocURI, Map<String, String[]> aParams, com.ibm.content.operations.registry.api.Context aCtx) 
	throws AuthorizationDataException, PumaException {
        bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
        if (bIsLogging)
            LOGGER.entering( LOG_CLASS, "reset(aPocURI, aParams, aCtx)", new Object[]{ aPocURI, StringUtils.printMap(aParams), Helper.getClass(aCtx) });
		ac = acFct.getAccessControlEnforcement();
		// Copies the keys into a new list, so cache changes after reset do not alter the set being
		// reported.
		keys = new ArrayList<Object>(AbstractCache.getGlobalKeys());
        bins = MapHelper.getParameter("bins", aParams, 0);
        setUri(aPocURI);
		setParameters(aParams);
        setContentType( "application/xml" );
        if (bIsLogging)
            LOGGER.exiting( LOG_CLASS, "reset(aPocURI, aParams, aCtx)" );
	}

}
