/*
 * Keeps an isolated in-memory list of skin elements built from the skin descriptors that the
 * datastore returns, and serves it to the lookups inherited from AbstractSkinMap. The constructor
 * creates the list and fills it through reload. iterator refreshes the list through reload when
 * the base model reports it invalid, then marks it valid. reload first hands the fetched
 * descriptors and the current list to MapReloader, then wraps each descriptor slot that is still
 * non-null in a new SkinElement.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.admin.SkinList;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AdminSkinMap extends AbstractSkinMap implements
        ListModel, SkinList {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76 and 5724-E77, "
            + "(C) Copyright Northwind Ltd. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * A list of SkinElements.
     */
    private List iList;


    /**
     * Constructor.
     * @param aContext
     * @throws DataException
     */
    public AdminSkinMap(ModelContext aContext) throws DataException {
        super(IsolationMode.ISOLATED, aContext);
        if (isLogging()) {
            traceLog("AdminSkinMap(new)", ">>");
        }

        // The list must exist before reload runs just below, because reload both passes it to
        // MapReloader and appends to it.
        iList = new Vector();

        // load data
        reload();

        if (isLogging()) {
            traceLog("AdminSkinMap(new)", "<<");
        }
    }


    /**
     * Invalidation notices are ignored here; the list changes only through reload, which is called
     * from the constructor and from iterator when isValid is false.
     */
    void invalidated(ObjectID aObjectID) {
    }


    void invalidated() {
    }


    public void reload() throws DataException {

        if (isLogging()) {
            traceLog("AdminSkinMap.reload", ">>");
        }

        try {
            SkinDescriptor[] skins = SkinDescriptor.findAll();

            MapReloader.reload(skins, iList);
            
            // Slots that are null after MapReloader.reload are skipped, so each added element
            // wraps a real descriptor.
            for (int i = 0; i < skins.length; i++) {
                if (skins[i] != null) {
                    iList.add(new SkinElement(this, skins[i]));
                }
            }
        } catch (DataBackendException e) {
            throw new DataException(ModelMessages.RELOAD_2, 
            	new Object[] {ModelType.THEME, IsolationMode.ISOLATED }, e);
        }

        if (isLogging()) {
            traceLog("AdminSkinMap.reload", "<< size=" + iList.size());
        }
    }


    public Iterator iterator() throws DataException {

        if (isLogging()) {
            traceLog("AdminSkinMap.iterator", ">>");
        }

        // ensure the model layer is valid
        if (!super.isValid()) {
            // reload runs before validate, so if reload throws, the map stays invalid and the next
            // call tries again.
            reload();
            super.validate();
        }

        if (isLogging()) {
            traceLog("AdminSkinMap.iterator", "<<");
        }
        // The iterator runs over the live Vector, so a reload during an iteration can make it
        // throw ConcurrentModificationException.
        return iList.iterator();
    }
}
