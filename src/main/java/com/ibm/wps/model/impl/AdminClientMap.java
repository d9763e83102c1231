package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.admin.runtime.RuntimeClientList;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.DataBackendException;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class provides the implementation of ClientList Object, which is an iterable
 * set of Clients. ClientList will get the information of Clients from the persistence data,
 * storage them into iList. If the ClientList is changed, ClientList will be reloaded.
 */
public class AdminClientMap extends AbstractClientMap implements ClientList,
        RuntimeClientList {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** The logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AdminClientMap.class);

    /** List holding ClientElement objects for all clients. */
    private List iList;

    /**
     * Create a new AdminClientMap.
     * @param aContext the model context of the ClientList.
     * @throws DataException If the reload method can not get information of
     *            clients from the persistence
     */
    public AdminClientMap(final ModelContext aContext) throws DataException {
        // ISOLATED is not LIVE, so AdministrableModel keeps aContext rather than the shared
        // anonymous context. It also starts the map valid, so the first iterator call uses the
        // list loaded here instead of loading it again.
        super(IsolationMode.ISOLATED, aContext);

        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "AdminClientMap", aContext); //$NON-NLS-1$
        }

        // The list must exist before reload, which hands it to MapReloader and appends to it.
        iList = new Vector();
        reload();

        if (tracing) {
            cLogger.exit(112, "AdminClientMap"); //$NON-NLS-1$
        }
    }//AdminClientMap

    /**
     * This method use the ClientDescriptorHome findAllOrdered method get the ClientDescriptor
     * information from persistence data. Then it will use MapReloader to reload the iList.
     * @throws DataException If unable to reload the model due to a data error
     */
    public void reload() throws DataException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "reload"); //$NON-NLS-1$
        }

        try {
            // findAllOrdered sets the order that the list is sorted back into at the end of this
            // method.
            final List i = getClientDescriptorHome().findAllOrdered();
            final Iterator iterator = i.iterator();
            // The array is sized from the list and filled from its iterator, so the list must not
            // change while it is copied. An empty result gives empty arrays and adds no elements.
            final ClientDescriptor[] xdds = new ClientDescriptor[i.size()];
            for (int j = 0; j < xdds.length; j++) {
                xdds[j] = (ClientDescriptor)iterator.next();
            }

            // This copy is taken before MapReloader.reload receives xdds. The loop below skips
            // null entries of xdds, so the comparator needs this untouched copy, which holds every
            // descriptor in store order.
            final ClientDescriptor[] sorting = new ClientDescriptor[xdds.length];
            System.arraycopy(xdds, 0, sorting, 0, xdds.length);

            MapReloader.reload(xdds, iList);

            // Only descriptors still non-null after MapReloader.reload get a new ClientElement.
            // These are appended after whatever entries that call left in iList.
            for (int j = 0; j < xdds.length; j++) {
                if (xdds[j] != null) {
                    iList.add(new ClientElement(this, xdds[j]));
                }
            }

            // Appending breaks the store order, so the list is sorted back by each element's
            // descriptor position in the copy. Each comparison scans up to n descriptors, so a
            // sort of n elements costs about n log n such scans.
            Collections.sort(iList, new InternalListComparator(sorting));
        }
        catch (final DataBackendException e) {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.CLIENT, IsolationMode.ISOLATED }, e);
        }

        if (tracing) {
            cLogger.exit(112, "reload", iList.size()); //$NON-NLS-1$
        }
    }//reload

    /**
     * Returns an iterator over the elements in this ClientList. Uses reload method
     * rebuild the List when it is invalid.
     * @return iList.iterator
     * @throws DataException If there is a problem reloading (if the list was invalidated)
     */
    public Iterator iterator() throws DataException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "iterator"); //$NON-NLS-1$
        }

        // reload runs before validate, so if it throws, the map stays invalid and the next call
        // tries again.
        if (!super.isValid()) {
            reload();
            super.validate();
        }

        if (tracing) {
            cLogger.exit(112, "iterator", iList); //$NON-NLS-1$
        }

        // The iterator shares iList with later reloads, which change the list in place. An
        // iterator taken earlier and used after a reload may throw
        // ConcurrentModificationException.
        return iList.iterator();
    }//iterator

    /**
     * Orders the list elements by the position of their descriptors in the
     * given array.
     */
    private static class InternalListComparator implements Comparator {

        /** The xdds. */
        private ClientDescriptor[] iArray;

        /**
         * Create a comparator for the internal list with a new array.
         * @param a2xdd an array of client descriptors.
         */
        public InternalListComparator(final ClientDescriptor[] a2xdd) {
            // The array is held by reference, not copied; reload passes its private copy.
            iArray = a2xdd;
        }//InternalListComparator

        /**
         * Compare two internal list entries for equality.
         * @param a1Object the first element.
         * @param a2Object the second element.
         * @return true, if the two elements are the same.
         */
        public boolean equals(final Object a1Object, final Object a2Object) {
            return a1Object == a2Object;
        }//equals

        /**
         * Compare two internal list entries for ordering.
         * @param a1Object the first element.
         * @param a2Object the second element.
         * @return int the compare result.
         */
        public int compare(final Object a1Object, final Object a2Object) {
            // Descriptors are matched by reference, never by equals, so they must be the same
            // instances held in the array.
            final ClientDescriptor xdd1 = ((ClientElement)a1Object).getInstance();
            final ClientDescriptor xdd2 = ((ClientElement)a2Object).getInstance();
            // Example: for the array [A, B, C], compare(A, C) stops at index 0 on A and returns
            // -1. compare(C, A) meets A as the second argument at index 0 and returns 1.
            int result = -1;
            if (xdd1 == xdd2) {
                result = 0;
            }
            else {
                // Whichever descriptor appears first in the array decides the result. -1 stays
                // when xdd1 comes first or when neither is present.
                for (int i = 0; i < iArray.length; i++) {
                    if (iArray[i] == xdd1) {
                        break;
                    }
                    if (iArray[i] == xdd2) {
                        result = 1;
                        break;
                    }
                }
            }

            return result;
        }//compare
    }//InternalListComparator

    /**
     * handles the invalidation event for this list model. Does nothing.
     */
    void invalidated() {
    }

    /**
     * handles the case when a particular object is invalidated (not the
     * entity backing the object, but the model object reflecting the entity). Does nothing.
     * @param aId the ID of the invalidated object.
     */
    void invalidated(final ObjectID aId) {
    }

    /**
     * Find an ObjectID of Client through a RuntimeContext.
     * @param  aContext the RuntimeContext the Client of which are needed.
     * @param id the ObjectID of Client.
     * @return Client if find.
     * @throws ModelException happened during internal processing of this method
     *         (userError, security, and unspecified).
     * @throws DataException a problem occurred while fetching data.
     */
    public Client getClient(final RuntimeContext aContext, final ObjectID id)
    throws ModelException, DataException, ObjectNotFoundException {
        // aContext is ignored; the lookup goes through the one-argument getClient.
        return getClient(id);
    }//getClient

    /**
     * Return an iterator of Clients through a RuntimeContext.
     * @param  aContext the RuntimeContext the Client of which are needed.
     * @return Iterator.
     * @throws ModelException if there is an error generating iterator.
     */
    public Iterator iterator(final RuntimeContext aContext) throws ModelException {
        // The runtime context is ignored. Like iterator(), this reloads the list if the map was
        // invalidated.
        return iterator();
    }//iterator
}//AdminClientMap
