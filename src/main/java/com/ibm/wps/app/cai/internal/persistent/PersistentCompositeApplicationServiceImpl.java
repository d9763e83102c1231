/*
 * Keeps composite applications registered in the inherited in-memory service and also stored in a
 * storage service opened on ".caApps". Construction runs init, which reads every stored object and
 * registers the non-null ones through the superclass, so loading does not save them again.
 * putApplication saves before it registers, and removeApplication unregisters and then deletes the
 * stored copy. In both cases the storage key is the application's GUID string. A shared instance
 * comes from a synchronized lazy getter, but the public constructor still allows other instances.
 */
package com.ibm.wps.app.cai.internal.persistent;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.CompositeApplication;
import com.ibm.wps.app.cai.CompositeApplicationService;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.cai.impl.DefaultCompositeApplicationServiceImpl;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 * A persistent implementation of the default CompositeApplicationService.
 */
@SuppressWarnings("unchecked")
public class PersistentCompositeApplicationServiceImpl extends DefaultCompositeApplicationServiceImpl implements
		CompositeApplicationService {

   private final static String CLASSNAME = PersistentCompositeApplicationServiceImpl.class.getName();

   private final static Logger LOGGER = Logger.getLogger("com.ibm.portal.app");

   CaiStorageService store;

   private static PersistentCompositeApplicationServiceImpl PERSISTENT_INSTANCE;
   
   public static synchronized PersistentCompositeApplicationServiceImpl getPersistentInstance(){
      if(PERSISTENT_INSTANCE== null){
         PERSISTENT_INSTANCE = new PersistentCompositeApplicationServiceImpl();
      }
      return PERSISTENT_INSTANCE;
   }
   
	public PersistentCompositeApplicationServiceImpl() {
		try {
			// An init failure is logged, not rethrown, so construction always completes, and
			// applications loaded before the failure stay registered.
			init();
		} catch (CompositeApplicationException e) {
			LOGGER.logp(Level.SEVERE, CLASSNAME, "<constructor>", Messages.err_fatal_compositeapplication_startup, e);
		}
	}

	/*
	 * Loads all persisted applications from the store into the service.
	 */
	public void init() throws CompositeApplicationException {
		store = new CaiStorageService(".caApps");
		String[] persistedNames = store.listPersistedObjects();
		for (int i = 0; i < persistedNames.length; i++) {
			try {
				String name = persistedNames[i];
				CompositeApplication persistedObject = (CompositeApplication) store.getPersistedObject(name);
				if (persistedObject != null) {
					super.putApplication(persistedObject);
				}
			} catch (Exception e) {
				// The first failing name stops the loop, so later stored applications are not
				// loaded.
				throw new CompositeApplicationException(e);
			}
		}

	}

	/*
	 * Persists the application before registering it.
	 */
	public void putApplication(CompositeApplication application) throws CompositeApplicationException {
		try {
			// Saving first means a failed save registers nothing; the key matches the names init
			// later lists.
			this.store.saveObject(application, application.getId().toString());
			super.putApplication(application);
		} catch (Exception e) {
			throw new CompositeApplicationException(e);
		}
	}

	/*
	 * Removes the application and its persisted copy.
	 */
	public CompositeApplication removeApplication(GUID guid) {
		CompositeApplication application = super.removeApplication(guid);
		// The stored copy is deleted even when the superclass found no application for the GUID.
		this.store.removeObject(guid.toString());
		return application;
	}

}
