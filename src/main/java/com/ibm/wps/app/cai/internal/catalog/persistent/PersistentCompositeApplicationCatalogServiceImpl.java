package com.ibm.wps.app.cai.internal.catalog.persistent;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.internal.persistent.CaiStorageService;
import com.ibm.wps.app.catalog.CatalogIdentifier;
import com.ibm.wps.app.catalog.CompositeApplicationCatalog;
import com.ibm.wps.app.catalog.CompositeApplicationCatalogService;
import com.ibm.wps.app.catalog.impl.CompositeApplicationCatalogImpl;
import com.ibm.wps.app.catalog.impl.DefaultCompositeApplicationCatalogServiceImpl;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PersistentCompositeApplicationCatalogServiceImpl extends 
		DefaultCompositeApplicationCatalogServiceImpl implements
		CompositeApplicationCatalogService
{

	/**
	 * Created on the first call to getPersistentInstance.
	 */
	private static PersistentCompositeApplicationCatalogServiceImpl PERSISTENT_INSTANCE = null;

	/**
	 * Lazily creates the persistent catalog service
	 * 
	 * @return the singleton instance of the {@link PersistentCompositeApplicationCatalogServiceImpl}
	 */
	public static synchronized PersistentCompositeApplicationCatalogServiceImpl getPersistentInstance()
	{

		if (PERSISTENT_INSTANCE == null)
		{
			PERSISTENT_INSTANCE = new PersistentCompositeApplicationCatalogServiceImpl();
		}
		return PERSISTENT_INSTANCE;
	}

	CaiStorageService catalogStore;
	
	private static final String CATALOG_STORE_NAME = "catalogUrls.ser";

	/**
	 * Maps a URL's external form to its CatalogIdentifier; the whole map is saved as one file in
	 * the default folder.
	 */
	HashMap catalogUrls;

	private static final Logger LOGGER = Logger
			.getLogger("com.ibm.portal.app");
	private static final String CLASS_NAME = PersistentCompositeApplicationCatalogServiceImpl.class
			.getName();

	private PersistentCompositeApplicationCatalogServiceImpl()
	{
		try
		{
			init();
		} catch (CompositeApplicationException e)
		{
			// if the initialization fails log why and do nothing else
			// everything else will fail
			LOGGER.logp(Level.SEVERE, CLASS_NAME, "<constructor>",
					Messages.err_fatal_catalog_init, e);
		}
	}

	/**
	 * Construct this catalog service, read the catalogs this catalog service
	 * contains
	 * 
	 * @throws CompositeApplicationException
	 *             if the stored catalog list cannot be read
	 */
	public void init() throws CompositeApplicationException
	{
		// load the pointers to all the CA catalogs
		catalogStore = new CaiStorageService();
		try
		{
			catalogUrls = (HashMap) catalogStore.getPersistedObject(CATALOG_STORE_NAME);
		} catch (CompositeApplicationException e)
		{
			// A missing file just means no catalogs were saved yet; any other read failure aborts
			// init.
			if (!(e.getCause() instanceof FileNotFoundException))
			{
				throw e;
			}
		}
		if (catalogUrls != null)
		{
			Iterator iter = catalogUrls.keySet().iterator();
			while (iter.hasNext())
			{
				try
				{
					URL url = new URL((String)iter.next());
					// Skips URLs already known to the base service so a catalog is not built
					// twice.
					if(!this.catalogsByUrl.containsKey(url.toExternalForm()))
					{
						createCatalog(url);
					}
				} catch (MalformedURLException e)
				{
					// bad url, skip to next.
					continue;
				}
			}
		} else
		{
			catalogUrls = new HashMap();
		}
	}

	/**
	 * @see com.ibm.wps.app.catalog.CompositeApplicationCatalogService
	 * #createCatalog(java.net.URL)
	 */
	public synchronized CompositeApplicationCatalog createCatalog(URL url)
			throws CompositeApplicationException
	{
		CompositeApplicationCatalog catalog = null;
		
		// create the catalog
		catalog = super.createCatalog(url);
		
		return catalog;
	}

	/**
	 * @see com.ibm.wps.app.catalog.CompositeApplicationCatalogService
	 * #removeCatalog(java.net.URL)
	 */
	public synchronized CompositeApplicationCatalog removeCatalog(URL url)
			throws CompositeApplicationException
	{
		// if we have this catalog then remove it from the list
		if(url != null && this.catalogUrls.containsKey(url.toExternalForm()))
		{
			this.catalogUrls.remove(url.toExternalForm());
			// The map is saved at once so the catalog is not recreated on the next start. The base
			// removal below runs even for URLs not in the map.
			catalogStore.saveObject(catalogUrls, CATALOG_STORE_NAME);
		}
		// now actually remove the catalog
		return super.removeCatalog(url);
	}	

	/**
	 * @see com.ibm.wps.app.catalog.impl.DefaultCompositeApplicationCatalogServiceImpl
	 * #makeCatalogImpl(java.net.URL)
	 */
	protected CompositeApplicationCatalogImpl makeCatalogImpl(URL url)
			throws CompositeApplicationException
	{
		CatalogIdentifier ci = null;
		// Reusing the stored identifier makes the catalog reopen the same folders it wrote before;
		// a new identifier is stored before the catalog is built.
		if (catalogUrls.containsKey(url.toExternalForm()))
		{
			ci = (CatalogIdentifier)catalogUrls.get(url.toExternalForm());
		} else
		{
			ci = new CatalogIdentifier(url);
		    this.catalogUrls.put(url.toExternalForm(), ci);
			catalogStore.saveObject(this.catalogUrls, CATALOG_STORE_NAME);
		}		
		
		return new PersistentCompositeApplicationCatalogImpl(url, ci);
	}
}
