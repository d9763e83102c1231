package com.ibm.wps.app.cai.internal.catalog.persistent;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.CompositeApplication;
import com.ibm.wps.app.cai.CompositeApplicationChangeListener;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.cai.internal.persistent.CaiStorageService;
import com.ibm.wps.app.catalog.CatalogEntry;
import com.ibm.wps.app.catalog.CatalogIdentifier;
import com.ibm.wps.app.catalog.CategoryEntry;
import com.ibm.wps.app.catalog.CompositeApplicationCatalog;
import com.ibm.wps.app.catalog.CompositeApplicationEntry;
import com.ibm.wps.app.catalog.impl.CompositeApplicationCatalogImpl;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.osgi.util.NLS;

/**
 * Catalog that writes every category and application to its own per-catalog folders, and listens
 * to its applications so later edits are written back.
 */
public class PersistentCompositeApplicationCatalogImpl extends 
		CompositeApplicationCatalogImpl implements CompositeApplicationCatalog, CompositeApplicationChangeListener
{

	/**
	 * Sub-folder names under the persistence folder; each catalog then gets a folder named by its
	 * identifier inside both.
	 */
	public static final String COMPOSITE_APP_CATALOG = ".caCtlg";
	
	public static final String COMPOSITE_APP_CATEGORIES= ".caCats";

	CaiStorageService categoryStore;

	CaiStorageService catalogEntryStore;
	
	// identifier of this catalog 
	private final CatalogIdentifier myID;
	
	private static final Logger LOGGER = Logger.getLogger("com.ibm.portal.app");
	private static final String CLASSNAME = PersistentCompositeApplicationCatalogImpl.class.getName();
	/**
	 * @param pUrl
	 * @param pID
	 */
	public PersistentCompositeApplicationCatalogImpl(URL pUrl, CatalogIdentifier pID)
	{
		super(pUrl);
		
		myID = pID;
		
		// init reads myID, so it must run after the assignment. A failure is only logged, so
		// construction always returns a catalog even when nothing was loaded.
		try
        {
	        init();
        } catch (CompositeApplicationException e)
        {
			LOGGER.logp(Level.SEVERE, CLASSNAME,
	                "<constructor>", Messages.err_fatal_catalog_service_init, e);
        }
	}

	/**
	 * Loads the persisted categories and applications of this catalog
	 * 
	 * @throws CompositeApplicationException
	 */
	public void init() throws CompositeApplicationException
	{
		catalogEntryStore = new CaiStorageService(myID, COMPOSITE_APP_CATALOG);
		categoryStore = new CaiStorageService(myID, COMPOSITE_APP_CATEGORIES);
		String[] catArray = categoryStore.listPersistedObjects();
		for (int i = 0; i < catArray.length; i++)
		{
			try
			{
				String catName = catArray[i];
				// Null means the file was missing or unreadable and already dealt with by the
				// store, so the entry is skipped.
				CategoryEntry cat = (CategoryEntry) categoryStore.getPersistedObject(catName);
				if(cat == null)
				{
					continue;
				}
				// Goes to super directly so loading does not rewrite every entry back to disk.
				super.putCategory(cat);
			} catch (Exception e)
			{ 
				// if any problems are encountered then get out of here.
				throw new CompositeApplicationException(e);
			}
		}
		String[] caArray = catalogEntryStore.listPersistedObjects();
		for (int i = 0; i < caArray.length; i++)
		{
			try
			{
				String caName = caArray[i];
				CompositeApplicationEntry caTmp = (CompositeApplicationEntry) catalogEntryStore.getPersistedObject(caName);
				if(caTmp == null)
				{
					continue;
				}
				super.putApplication(caTmp);
				// Registering here makes later edits to a loaded application reach changed().
				caTmp.addChangeListener(this);
			} catch (Exception e)
			{
				// if any problems are encountered then get out of here.
				throw new CompositeApplicationException(e);
			}
		}
	}

	/**
	 * Persists the catalog entry then puts it into the super's both
	 * @see com.ibm.wps.app.catalog.CompositeApplicationCatalog
	 * #putApplication(com.ibm.wps.app.catalog.CompositeApplicationEntry)
	 */
	public synchronized void putApplication(CompositeApplicationEntry app)
			throws CompositeApplicationException
	{
		try
		{
			// The file is written before the entry joins the catalog, so a failed save leaves the
			// catalog unchanged. Files are named by the entry's id string.
			catalogEntryStore.saveObject(app, app.getId().toString());
			super.putApplication(app);
			app.addChangeListener(this);
		} catch (Exception e)
		{
			throw new CompositeApplicationException(e);
		}
	}

	/**
	 * Persists the catalog category then puts it into the super's both
	 * @see com.ibm.wps.app.catalog.CompositeApplicationCatalog
	 * #putCategory(com.ibm.wps.app.catalog.CategoryEntry)
	 */
	public synchronized void putCategory(CategoryEntry cat)
			throws CompositeApplicationException
	{
		try
		{
			categoryStore.saveObject(cat, cat.getId().toString());
			super.putCategory(cat);
		} catch (Exception e)
		{
			throw new CompositeApplicationException(e);
		}
	}
	
	/**
	 * Remove the entry from the store then the super
	 */
	public synchronized CatalogEntry removeEntry(GUID id)
	throws CompositeApplicationException
	{
		try
		{
			// The file is deleted before the in-memory removal; a missing file is silently ignored
			// by removeObject.
			catalogEntryStore.removeObject(id.toString());
			categoryStore.removeObject(id.toString());
			return super.removeEntry(id);
		} catch(Exception e)
		{
			throw new CompositeApplicationException(e);
		}
	}

	/**
	 * Remove the application entry from the store then the super
	 */
	protected synchronized CompositeApplicationEntry removeApplicationEntry(GUID id)
	throws CompositeApplicationException
	{
		try
		{
			// if we don't have an id then return null
			if(id == null)
			{
				return null;
			}
			catalogEntryStore.removeObject(id.toString());
			// get the CA from the catalog
			CompositeApplicationEntry appEntry = getApplication(id);
			if(appEntry != null)
			{
				appEntry.removeChangeListener(this);
			}
			return super.removeApplicationEntry(id);
		} catch (Exception e)
		{
			throw new CompositeApplicationException(e);
		}
	}
		
	/**
	 * This catalog registered as an app listener, it will be notified
	 * of changes and update the persistent store appropriately
	 */
	public synchronized void changed(CompositeApplication app)
	{
		LOGGER.entering(CLASSNAME, "changed(app)", app);
		try
		{
			if(app != null)
			{
				// an app no longer in this catalog is treated as deleted
				boolean deleted = (getApplication(app.getId()) == null);
				
				if(deleted)
				{
					// Detaching stops further callbacks for an application that has left this
					// catalog.
					app.removeChangeListener(this);
				}
				else
				// don't bother persisting a deleted object
				{	
					// Rewrites the whole application under the same id-based name as
					// putApplication, replacing that file.
					catalogEntryStore.saveObject(app, app.getId().toString());
				}
			}
			
		} catch (CompositeApplicationException e)
		{
			// changed declares no exception, so a failed write is only logged and disk may lag
			// behind memory.
			LOGGER.logp(Level.WARNING, CLASSNAME, "changed(app)", NLS.bind(
					Messages.warn_failed_to_persist, app), e);
		}
		LOGGER.exiting(CLASSNAME, "changed(app)");
	}
}
