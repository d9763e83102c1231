/*
 * Holds a virtual portal descriptor in memory: its realm, its LPID and its title and description
 * per locale. When a new descriptor is stored, it runs in its own transaction with the caller's
 * transaction suspended. That transaction assigns an LPID if none is set, inserts the row and
 * creates the ID generators. Afterwards a transaction callback is registered that deletes the
 * descriptor again if the caller's transaction does not commit. Deleting removes the dependent
 * search and PSE descriptors and the ID data before the row itself. Locale values are loaded
 * lazily through the persister the first time a supported locale is read or written.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.PseCollectionDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SearchCategoryDescriptorHome;
import com.ibm.wps.datastore.SearchSourceDescriptorHome;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PseCollectionDescriptorInternalHome;
import com.ibm.wps.datastore.internal.SearchCategoryDescriptorInternalHome;
import com.ibm.wps.datastore.internal.SearchSourceDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

import javax.transaction.Status;

public class VirtualPortalDescriptorImpl extends ResourceImpl implements VirtualPortalDescriptor,
        ResourceImpl.LocaleDO {

    private static final Logger logger = LogManager.getLogManager().getLogger(VirtualPortalDescriptorImpl.class);

    private String realm = null;
    /**
     * -1 means no LPID is known yet; getLPID then asks the portal ID descriptor.
     */
    private int lpid = -1;
    /**
     * Sized for two entries per locale, title at index 0 and description at index 1.
     */
    private LocaleDataMap localeData = new LocaleDataMap(VirtualPortalDescriptorHomeImpl.LOD_N_ENTRIES);

    private void registerCallback() throws DataBackendException
    {

        final VirtualPortalDescriptorImpl obj = this;

        // Holds a reference to this descriptor so the row can be removed after the transaction
        // ends.
        SynchronizationCallback vpcallback = new SynchronizationCallback()
        {
            private VirtualPortalDescriptorImpl virtualPortalDescriptorImpl = obj;

            public void beforeCompletion(int transactionStatus, byte[] globalTranId) 
            {
                //No implementation is required
            }

            public void afterCompletion(int status, byte[] gtxid, boolean flag)
            {
                // A false flag means the surrounding transaction did not commit; the descriptor
                // committed in its own transaction is then deleted again.
                if (!flag) {
                    try {
                        virtualPortalDescriptorImpl.delete();
                    }
                    catch (Exception ex) {
                        // The callback cannot throw checked exceptions, so a failed delete is
                        // rethrown as an Error.
                        throw new Error("Could not delete VirtualPortalDescriptor properly", ex);
                    }
                }
            }
        };

        // We need the datastore SPI to register the callback:

        try {
            // Any failure to register is reported as a DataBackendException naming missing
            // transaction control.
            com.ibm.wps.datastore.util.TransactionHelper.registerSynchronizationCallback(vpcallback);
        }
        catch (Exception ex) {
            throw new DataBackendException(DataStoreMessages.TRANSACTIONCONTROL_NOT_FOUND_0, null, ex);
        }
    }

    VirtualPortalDescriptorImpl(VirtualPortalDescriptorPersister persister) {
        super(persister);
    }

     /**
     * Overrides the parent implementation and handles the creation of
     * the lpid for new virtual portals and the registration of a
     * callback that deletes the descriptor again if the surrounding
     * transaction is not committed.
     * 
     * @see com.ibm.wps.datastore.impl.ResourceImpl#store()
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        if (logger.isLogging(111)) {
            logger.entry(111, "store", this);
        }

        if (!this.existsInDB()) {
            com.ibm.wps.services.datastore.Transaction tran1 = com.ibm.wps.services.datastore.DataStore.getTransaction();
            // Suspends the caller's transaction so the insert and the ID generators commit on
            // their own; this is why a cleanup callback is needed afterwards.
            tran1.beginWithSuspend();

            try {
                // A new virtual portal without a given LPID gets the next free one; it is stored
                // in the descriptor's row (VID).
                if (lpid == -1)
                    lpid = ((VirtualPortalDescriptorPersister) persister).nextLPID();

                // The row is inserted only after the LPID is settled, so it is stored with its
                // final value.
                super.store();

                // ID generators are created after the insert, inside the same inner transaction,
                // and commit or roll back with it.
                IDFactory.getInstance().createIDGenerators(this);

                tran1.commit();
            } catch (DataBackendException e) {
                // On either checked failure the inner transaction is rolled back before the
                // exception is passed on.
                tran1.rollback();
                throw e;
            } catch (ConcurrentModificationException e) {
                tran1.rollback();
                throw e;
            }
            
            // The callback is registered only if a transaction is still reported after the inner
            // commit.
            if (tran1.getStatus() != javax.transaction.Status.STATUS_NO_TRANSACTION)
                registerCallback();
        }
        else
        {
            // For a descriptor that already exists, the LPID is refreshed from the portal ID
            // descriptor before the update.
            lpid = IDFactory.getInstance().getPortalIdDescriptor().getShortVPIDForVP((ObjectIDImpl) getObjectID());
            super.store();
        }

    }

    /**
     * Override the parent implementation to remove the identifier
     * generators and delete the dependent resource descriptors.
     * 
     * @see com.ibm.wps.datastore.impl.ResourceImpl#delete()
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        if (logger.isLogging(111)) {
            logger.entry(111, "delete", this);
        }
        // The method begins and commits its own transaction only when none is active; otherwise it
        // works inside the caller's transaction.
        boolean manageTransaction = false;
        com.ibm.wps.services.datastore.Transaction transaction = DataStore.getTransaction();
        if (transaction.getStatus() == Status.STATUS_NO_TRANSACTION)
            manageTransaction = true;
        try {
            if (manageTransaction)
                transaction.begin();
            // delete all pse collection descriptors
            ((PseCollectionDescriptorInternalHome) ResourceHomeFactory
                    .getResourceHome(PseCollectionDescriptorHome.class, null))
                    .deleteByVP(objectID);
            // delete all search category descriptors
            ((SearchCategoryDescriptorInternalHome) ResourceHomeFactory
                    .getResourceHome(SearchCategoryDescriptorHome.class, null))
                    .deleteByVP(objectID);
            // delete all search source descriptors
            ((SearchSourceDescriptorInternalHome) ResourceHomeFactory
                    .getResourceHome(SearchSourceDescriptorHome.class, null)).deleteByVP(objectID);

            // Cleanup all ID generators.
            IDFactory.getInstance().removeIDGenerators(this);
            // Removes this portal's entry from the portal ID descriptor after its generators are
            // removed.
            IDFactory.getInstance().getPortalIdDescriptor().cleanupVP((ObjectIDImpl) getObjectID());            

            // The descriptor row is deleted last, after everything that depends on it.
            super.delete();

            if (manageTransaction)
                transaction.commit();

        }
        catch (DataBackendException dex) {
            // On failure, a transaction this method started is marked rollback-only and the
            // exception is rethrown.
            if (manageTransaction)
                transaction.setRollbackOnly();
            if (logger.isLogging(111)) {
                logger.text(111, "delete", "Exception occurred during delete", dex);
            }

            throw dex;
        }
        catch (ConcurrentModificationException ccEx) {
            if (manageTransaction)
                transaction.setRollbackOnly();
            if (logger.isLogging(111)) {
                logger.text(111, "delete", "Exception occurred during delete", ccEx);
            }
            throw ccEx;
        } catch (RuntimeException exception) {
            if (manageTransaction)
                transaction.setRollbackOnly();
            if (logger.isLogging(111)) {
                logger.text(111, "delete", "Exception occurred during delete", exception);
            }
            throw exception;
        }
        finally {
            transaction.commit();
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "delete", this);
        }
    }

    VirtualPortalDescriptorImpl(VirtualPortalDescriptorPersister persister, String realm) {
        super(persister);
        this.realm = realm;
    }

    public int getLPID() {
        // Returns the cached LPID when set; otherwise reads it from the database without caching
        // it, and a read failure becomes an Error. A descriptor created with LPID 5 returns 5
        // without a query.
        int returnLpid = -1;
        if (lpid != -1) {
            returnLpid = lpid;
        }
        else {
            try {
                returnLpid = IDFactory.getInstance().getPortalIdDescriptor().getShortVPIDForVP((ObjectIDImpl)getObjectID());
            } catch (DataBackendException e) {
                throw new Error("Could not retrieve LPID from database");
            }
        }

        return returnLpid;
    }

    /**
     * Package-private; the home uses it to preset an explicit LPID.
     */
    void setLPID(int lpid) {
        this.lpid = lpid;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    /**
     * If the locale is supported but not loaded, its locale data is read lazily first; a null
     * result from that read makes the title null.
     */
    public String getTitle(Locale locale) {
        if (localeData.isSupportedLocaleNotLoaded(locale)
                && ((VirtualPortalDescriptorPersister) persister).readLazyDependant(VirtualPortalDescriptorHomeImpl.LOD_TITLE,
                        this, locale) == null)
            return null;
        return localeData.getLocaleSetting(locale, VirtualPortalDescriptorHomeImpl.LOD_TITLE);
    }

    /**
     * If the lazy load for the locale returns null, the new title is dropped without an error.
     */
    public void setTitle(Locale locale, String title) {
        if (localeData.isSupportedLocaleNotLoaded(locale)
                && ((VirtualPortalDescriptorPersister) persister).readLazyDependant(VirtualPortalDescriptorHomeImpl.LOD_TITLE,
                        this, locale) == null)
            return;
        localeData.setLocaleSetting(locale, VirtualPortalDescriptorHomeImpl.LOD_TITLE, title);
    }

    /**
     * LOD_TITLE is also 0, so title and description load the same dependant; only the index into
     * the loaded values differs.
     */
    public String getDescription(Locale locale) {
        // the locale data is the first dependant
        if (localeData.isSupportedLocaleNotLoaded(locale)
                && ((VirtualPortalDescriptorPersister) persister).readLazyDependant(0,
                        this, locale) == null)
            return null;
        return localeData.getLocaleSetting(locale, VirtualPortalDescriptorHomeImpl.LOD_DESCRIPTION);
    }

    /**
     * As in setTitle, a failed lazy load drops the new description without an error.
     */
    public void setDescription(Locale locale, String description) {
        if (localeData.isSupportedLocaleNotLoaded(locale)
                && ((VirtualPortalDescriptorPersister) persister).readLazyDependant(0,
                        this, locale) == null)
            return;
        localeData.setLocaleSetting(locale, VirtualPortalDescriptorHomeImpl.LOD_DESCRIPTION,
                description);
    }

    public void addLocale(Locale locale, String title, String description) {
        // The array order must match the LOD indices: title at 0, description at 1.
        localeData.addLocaleSettings(locale, new String[] { title, description });
    }

    public void addLocale(Locale locale) {
        // Registers the locale with null title and description.
        addLocale(locale, null, null);
    }

    public java.util.Collection getLocales() {
        return localeData.getSupportedLocales();
    }

    public void removeLocale(Locale locale) {
        localeData.remove(locale);
    }

    public void removeLocales() {
        localeData.clear();
    }

    /**
     * Returns the field itself, so changes made through the result change this descriptor.
     */
    public DependantMap getLocaleData() {
        return localeData;
    }

    /**
      * @see com.ibm.wps.datastore.impl.ResourceImpl#toStringBuffer(java.lang.StringBuffer)
      */
    public void toStringBuffer(StringBuffer result) {
        // Appends realm and locale data after the base fields; lpid is not printed.
        super.toStringBuffer(result);
        result.append("\trealm: ").append(realm);
        newLine(result);
        result.append("\tlocaleData: ");
        localeData.printLocaleData(result);
        newLine(result);
    }

    /**
      * @see com.ibm.wps.datastore.impl.ResourceImpl#equals(java.lang.Object)
      */
    public boolean equals(Object o) {
        if (!(o instanceof VirtualPortalDescriptorImpl))
            return false;
        VirtualPortalDescriptorImpl other = (VirtualPortalDescriptorImpl) o;
        // Equality combines the base class check, the realm and the locale data; lpid is not
        // compared.
        return super.equals(o) && equal(realm, other.realm) && equal(localeData, other.localeData);
    }
}
