/*
 * Provides a base for content nodes that exist only in memory. Subclasses supply the node type,
 * locales, localized texts and markup support, and this class hands out an object ID that is
 * created on first request. The IDs come from a static counter shared by all nodes, so two IDs are
 * equal only if they carry the same generated number.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;

import java.util.Locale;

public abstract class AbstractContentNode implements ContentNode {
    
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
        "(C) Copyright Northwind Systems 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule " + 
        "Contract with Northwind Systems.";

    public AbstractContentNode() {
        super();
    }

    /**
     * Filled on the first getObjectID call and kept afterwards, so every later call on the same
     * node returns the same object; creating a fresh PrivateObjectID on each call would give an ID
     * that never equals the previous one.
     */
    private ObjectID iID = null;
    public ObjectID getObjectID() {
        if (iID == null) {
            // use a different object, so that getObjectID is stable.
            iID = new PrivateObjectID();    
        }
        return iID;
    }

    public abstract ContentNodeType getContentNodeType();
    public abstract ListModel getLocales();

    // Localized
    public abstract String getDescription(Locale aLocale);
    public abstract String getTitle(Locale aLocale);

    // SupportsMarkup
    public abstract boolean supportsMarkup(Markup aMarkup) throws ModelException;
    public abstract boolean supportsMarkup(String aMarkup) throws ModelException;
    
    public abstract ListModel getMarkups() throws ModelException, DataException;

    /**
     * Object ID with no stored resource behind it. Its identity is the sequence number taken at
     * construction: the first ID built gets 1, the second gets 2, and equals compares only that
     * number, and only against other PrivateObjectID instances.
     */
    private static class PrivateObjectID implements ObjectID {
        
        private static int counter = 0;
        private static final  Object lock = new Object();
        
        private final int id;
        public PrivateObjectID() {
            // The shared counter is incremented and read under one lock, so IDs constructed at the
            // same time on different threads do not receive the same number.
            synchronized(lock) {
                ++counter;
                id = counter;
            }
        }

        /**
         * Returning the sequence number itself keeps hashCode consistent with equals.
         */
        public int hashCode() {
            return id;
        }

        public boolean equals(Object o) {
            if (o instanceof PrivateObjectID)
                return this.id == ((PrivateObjectID)o).id;
            else
                return false;
        }

        public ResourceType getResourceType() {
            return ResourceType.VIRTUAL;
        }

        /**
         * These IDs have no unique name, so callers always get null.
         */
        public String getUniqueName() {
            return null;
        }

    }


}
