package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.admin.ClientList;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AdminClientMap extends AbstractClientMap implements ClientList {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76 and 5724-E77, "
            + "(C) Copyright Northwind Ltd. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * A list of ClientElements.
     */
    private List iList;


    /**
     * Constructor.
     * @param aContext
     * @throws DataException
     */
    public AdminClientMap(ModelContext aContext) throws DataException {
        super(IsolationMode.ISOLATED, aContext);
        if (isLogging()) {
            traceLog("AdminClientMap(new)", ">>");
        }

        iList = new Vector();

        // load data
        reload();

        if (isLogging()) {
            traceLog("AdminClientMap(new)", "<<");
        }
    }


    void invalidated(ObjectID aObjectID) {
    }


    void invalidated() {
    }


    public void reload() throws DataException {

        if (isLogging()) {
            traceLog("AdminClientMap.reload", ">>");
        }

        try {

            ClientDescriptor[] clients = ClientDescriptor.findAllOrdered();
            
            // save the original order
            ClientDescriptor[] saved = new ClientDescriptor[clients.length];
            System.arraycopy(clients, 0, saved, 0, clients.length);

            MapReloader.reload(clients, iList);
            
            for (int i = 0; i < clients.length; i++) {
                if (clients[i] != null) {
                    iList.add(new ClientElement(this, clients[i]));
                }
            }
            
            // sort the list based on the database table order
            Collections.sort( iList, new InternalListComparator( saved ) );

        } catch (DataBackendException e) {
            throw new DataException(ModelMessages.RELOAD_2, new Object[] { ModelType.CLIENT, IsolationMode.ISOLATED }, e);
        }

        if (isLogging()) {
            traceLog("AdminClientMap.reload", "<< size=" + iList.size());
        }
    }


    public Iterator iterator() throws DataException {

        if (isLogging()) {
            traceLog("AdminClientMap.iterator", ">>");
        }

        // ensure the model layer is valid
        if (!super.isValid()) {
            reload();
            super.validate();
        }

        if (isLogging()) {
            traceLog("AdminClientMap.iterator", "<<");
        }
        return iList.iterator();
    }
    
    /**
     * Orders client elements by the position of their descriptors in the
     * array as it was returned from the database.
     */
    private static class InternalListComparator implements Comparator {
        private ClientDescriptor[] iArray;
        public InternalListComparator( ClientDescriptor[] array ) {
            iArray = array;
        }
        public boolean equals( Object o1, Object o2 ) {
            return o1 == o2;
        }
        public int compare( Object o1, Object o2 ) {
            ClientDescriptor cd1 = ((ClientElement) o1).getInstance();
            ClientDescriptor cd2 = ((ClientElement) o2).getInstance();
            // WARNING: the comparison is based on the identity of the objects
            // not on the clientId
            // This works on the assumption that the map clients are
            // fetched directly from the descriptor objects in the iArray
            if (cd1 == cd2) {
                return 0;
            }
            // the order is based on the database order in the iArray
            for( int n = 0; n < iArray.length; n++ ) {
                if( iArray[n] == cd1 ) return -1;
                if( iArray[n] == cd2 ) return 1;
            }
            // neither cd1 nor cd2 are in iArray, default to arbitrary order
            return -1;
        }
    }
}
