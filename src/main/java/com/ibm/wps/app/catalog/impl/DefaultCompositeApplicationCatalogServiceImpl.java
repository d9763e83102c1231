/*
 * Keeps a registry of composite application catalogs keyed by a normalized form of each catalog
 * URL, and makes new ones through an overridable factory method. Lookups, creation and removal all
 * normalize the URL the same way before touching the shared map. Application and GUID searches
 * walk every registered catalog and return the first hit. Every public instance method
 * synchronizes on the service, so the map is only read or changed under that lock.
 */
package com.ibm.wps.app.catalog.impl;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.catalog.CompositeApplicationCatalog;
import com.ibm.wps.app.catalog.CompositeApplicationCatalogService;
import com.ibm.wps.app.catalog.CompositeApplicationEntry;
import com.ibm.wps.app.exceptions.CompositeApplicationException;
import com.ibm.wps.app.internal.activator.AppPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.osgi.util.NLS;

public class DefaultCompositeApplicationCatalogServiceImpl implements
	CompositeApplicationCatalogService {

	private static final String CLASS_NAME = DefaultCompositeApplicationCatalogServiceImpl.class.getName();
	private final static Logger logger = 
		Logger.getLogger(AppPlugin.PLUGIN_ID);

	/**
	 * Lazily set by getInstance; getNewInstance bypasses it and gives a separate service with its
	 * own catalog map.
	 */
	private static DefaultCompositeApplicationCatalogServiceImpl INSTANCE = null;

	/**
	 * Static synchronization makes concurrent first calls create a single shared instance.
	 */
	synchronized public static DefaultCompositeApplicationCatalogServiceImpl getInstance() {
		
		if (INSTANCE == null) {
			INSTANCE = new DefaultCompositeApplicationCatalogServiceImpl();
		}
		return INSTANCE;		
	}
	
	synchronized public Collection getAllCatalogs() {
		
		// A read-only snapshot of the catalogs registered at the time of the call; callers cannot
		// change the map through it.
		return Collections.unmodifiableCollection(new ArrayList(catalogsByUrl.values()));
	}
	
	synchronized public CompositeApplicationCatalog createCatalog(URL catalogUrl) throws CompositeApplicationException {
		
		String ext = catalogUrl.toExternalForm();
		ext = fixPortalUrl(ext);
		if (catalogsByUrl.containsKey(ext)) {
		    // This is an unchecked exception, not CompositeApplicationException;
		    // getOrCreateCatalog checks first so it never reaches this for an existing key.
		    throw new IllegalArgumentException(NLS.bind(Messages.str_appplugin_catalog_exists_for_url,ext));
		}
		
		// create and register a new catalog impl object
		StringBuffer b = new StringBuffer();
		b.append(ext);
		URL catalogURL = null;
		try {
            // The catalog is built from the normalized string, so the stored implementation sees
            // the URL with those words removed, which can also make the string fail to parse.
            catalogURL = new URL(b.toString());
        } catch (MalformedURLException e) {
        	String msg = NLS.bind(Messages.str_appplugin_invalid_url, b.toString());
        	logger.logp(Level.SEVERE, CLASS_NAME, "createCatalog", msg, e); //$NON-NLS-1$
            throw new CompositeApplicationException(msg, e);
        }
        // Subclasses can override makeCatalogImpl to supply a different implementation.
        CompositeApplicationCatalogImpl catImpl = makeCatalogImpl(catalogURL);
		
		catalogsByUrl.put(ext, catImpl);		
		
		return catImpl;
	}
	
	private String fixPortalUrl(String url) {

		// remove 'application' and 'category' from the URL
		String result = url.replaceAll(APPLICATION_URL_STRING, "");
		result = result.replaceAll(CATEGORY_URL_STRING, "");
		return result;
	}
	
	synchronized public CompositeApplicationCatalog removeCatalog(URL url) throws CompositeApplicationException {

		CompositeApplicationCatalog catalog = null;
		// A URL with no registered catalog leaves catalog null, which is returned.
		if (catalogsByUrl.containsKey(fixPortalUrl(url
                .toExternalForm()))) {
			catalog = (CompositeApplicationCatalog) catalogsByUrl
					.remove(fixPortalUrl(url.toExternalForm()));
		}
		return catalog;
	}

	synchronized public CompositeApplicationCatalog getCatalog(URL url) {
		
		return (CompositeApplicationCatalog) catalogsByUrl.get(fixPortalUrl(url.toExternalForm()));
	}

	/**
	 * HashMap iteration order is unspecified, so if several catalogs hold the same GUID, which
	 * entry is returned is not fixed; null means no catalog matched.
	 */
	synchronized public CompositeApplicationEntry getApplicationByGUID(GUID guid) {
		CompositeApplicationEntry app = null;
		Iterator catIter = catalogsByUrl.values().iterator();
		while (catIter.hasNext()) {
			CompositeApplicationCatalog catalog = (CompositeApplicationCatalog) catIter.next();
			app = catalog.getApplication(guid);
			if (app != null){
				break;
			}
		}
		return app;
	}

	/**
	 * Same first-match search as getApplicationByGUID, with the same unspecified catalog order.
	 */
	synchronized public GUID getGuidFromApplicationUrl(URL url) {
		Iterator catIter = catalogsByUrl.values().iterator();
		GUID guid = null;
		while(catIter.hasNext()){
			CompositeApplicationCatalog catalog = (CompositeApplicationCatalog) catIter.next();
			guid = catalog.getGuidFromUrl(url);
				if (guid != null){
					break;
				}
		}
		
		return guid;
	}
	
	synchronized public CompositeApplicationCatalog getOrCreateCatalog(URL catalogUrl)
        throws CompositeApplicationException {

	    // Both calls re-enter this object's monitor, so the lookup and the creation happen as one
	    // step relative to other synchronized calls.
	    CompositeApplicationCatalog cat = getCatalog(catalogUrl);
	    if (cat == null) {
	        cat = createCatalog(catalogUrl);
	    }
	    return cat;
	}	
	private static final String APPLICATION_URL_STRING = "application"; //$NON-NLS-1$
	private static final String CATEGORY_URL_STRING = "category"; //$NON-NLS-1$

	protected DefaultCompositeApplicationCatalogServiceImpl(){
		
	}
	
	/**
	 * Maps normalized URL strings to catalog objects; only the synchronized methods shown read or
	 * change it.
	 */
	protected Map catalogsByUrl = new HashMap(17);	
	public static DefaultCompositeApplicationCatalogServiceImpl getNewInstance() {
		return new DefaultCompositeApplicationCatalogServiceImpl();
	}
	
	/**
	 * Creates a new catalog implementation for the given URL.
	 * 
	 * @param catalogUrl  the URL of the catalog in portal for
	 *   which an implementation is to be returned
	 * @return  a new implementation of the requested catalog
	 * @throws CompositeApplicationException  if thrown by the implementation
	 *   constructor
	 */
	protected CompositeApplicationCatalogImpl makeCatalogImpl(URL catalogUrl)
	    throws CompositeApplicationException {

	      // Any CompositeApplicationException from the constructor propagates unchanged to
	      // createCatalog.
	      return new CompositeApplicationCatalogImpl(catalogUrl);
	}
}
