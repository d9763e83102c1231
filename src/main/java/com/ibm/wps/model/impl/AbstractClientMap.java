package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.runtime.RuntimeClientListLocator;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.ClientDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;

/**
 * Client related methods of Client Map, client iterator has to be implemented
 * for direct and indirect map
 */
abstract class AbstractClientMap extends AdministrableModel {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
            + "5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Example Vendor."; //$NON-NLS-1$

    /** debug logging support */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractClientMap.class);

    /**
     * Shared by all client maps. It is set by the first call to getClientDescriptorHome and reused
     * after that.
     */
    private static ClientDescriptorInternalHome iClientDescriptorHome = null;

    /**
     * Get instance of client descriptor home, looked up on first use.
     * 
     * @return client descriptor home.
     */
    protected ClientDescriptorInternalHome getClientDescriptorHome() {
        // The factory is asked only while the cached home is still null.
        if (iClientDescriptorHome == null) {
            iClientDescriptorHome = (ClientDescriptorInternalHome)ResourceHomeFactory.getResourceHome(
                    ClientDescriptorHome.class, null);
        }
        return iClientDescriptorHome;
    }

    /**
     * Returns a Client Descriptor iterator
     * 
     * @return Iterator
     */
    public abstract Iterator iterator() throws DataException;

    /**
     * Construct new client map.
     * 
     * @param iso
     *            isolation mode.
     * @param context
     *            model context.
     * @throws DataException
     *             on failure.
     */
    public AbstractClientMap(IsolationMode iso, ModelContext context) throws DataException {
        super(iso, context);
        // Entry and exit are traced together once the superclass constructor has completed. If
        // super(...) throws, no trace is written.
        boolean _debug = cLogger.isLogging(112);

        if (_debug) {
            cLogger.entry(112, "AbstractClientMap", iso, context); //$NON-NLS-1$
            cLogger.exit(112, "AbstractClientMap"); //$NON-NLS-1$
        }
    }

    /**
     * Find Client by id
     * 
     * @param id
     *            object id
     * @return Client
     * @throws ModelException
     * @throws ObjectNotFoundException
     * @throws DataException
     */
    public Client getClient(ObjectID id) throws ModelException, ObjectNotFoundException, DataException {
        // The trace level is read once, so the entry and exit records of one call stay paired.
        boolean _debug = cLogger.isLogging(112);

        if (_debug) {
            cLogger.entry(112, "getClient", ObjectIDUtils.dump(id)); //$NON-NLS-1$
        }

        // call Implementation
        Client instance = (Client)super.findByID(id);

        // check instance
        if (instance == null) {
            // A null lookup result becomes a not-found error carrying the dumped id, so getClient
            // never returns null. The exit trace is skipped on this path.
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(id));
        }

        if (_debug) {
            cLogger.exit(112, "getClient", instance); //$NON-NLS-1$
        }

        return instance;
    }

    /**
     * The runtime locator of this client map: its lookups go to the map's own findByID and
     * findByUniqueName; a client's name is its unique name.
     */
    public RuntimeClientListLocator getRuntimeLocator() {
        return new ClientMapLocator();
    }

    class ClientMapLocator implements RuntimeClientListLocator {
        public Object findByID(RuntimeContext rc, ObjectID id) {
            return AbstractClientMap.this.findByID(id);
        }

        public Object findByUniqueName(RuntimeContext rc, String uniqueName) {
            return AbstractClientMap.this.findByUniqueName(uniqueName);
        }

        public Client getClient(RuntimeContext rc, String clientName) {
            return (Client) AbstractClientMap.this.findByUniqueName(clientName);
        }
    }
}
