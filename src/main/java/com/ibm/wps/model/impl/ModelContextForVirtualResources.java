/*
 * Holds the user, markup list, context object ID and optional metadata that describe a model
 * context, and doubles as a cache key. The hash code is fixed at construction from the user and
 * the object ID only. equals compares markups by value, metadata by the values of this instance's
 * names, and user and object ID by reference. The client is never stored, and the markup ListModel
 * is built on first request.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.factory.CacheKey;
import com.ibm.wps.model.factory.ModelContext;

import java.util.Iterator;
import java.util.List;

public class ModelContextForVirtualResources implements ModelContext, CacheKey {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
        + "5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

    private User iUser = null;

    private List iMarkups = null;

    private ListModel iMarkupsListModel = null;

    private ObjectID iContextObjectID = null;

    private MetaData iMetaData = null;

    /**
     * Starts at 16 and adds the user's and object ID's hashes when present, e.g. hashes 5 and 7
     * give 28. Markups and metadata do not contribute, so contexts that differ only there share a
     * hash but are still unequal.
     */
    private int hashCode = 16;

    /**
     * The client argument is discarded; getClient returns null.
     */
    public ModelContextForVirtualResources(User user, Client client,
        List markups, ObjectID contextOID, MetaData contextData) {
        this(user, markups, contextOID, contextData);
    }

    public ModelContextForVirtualResources(User user,
        List markups, ObjectID contextOID, MetaData contextData) {
        super();
        // A null argument leaves its field null and adds nothing to the hash.
        if (user != null) {
            iUser = user;
            hashCode += user.hashCode();
        }
        if (markups != null) {
            iMarkups = markups;
        }
        if (contextOID != null) {
            iContextObjectID = contextOID;
            hashCode += contextOID.hashCode();
        }

        if (contextData != null) {
            iMetaData = contextData;
        }
    }

    public int hashCode() {
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (obj == null) { return false; }
        if (!(obj instanceof ModelContextForVirtualResources)) { return false; }

        // check markups
        ModelContextForVirtualResources context = (ModelContextForVirtualResources) obj;
        // Two null lists are equal; otherwise List.equals compares the elements in order.
        if (iMarkups == null) {
            if (context.iMarkups != null) { return false; }
        } else {
            if (!iMarkups.equals( context.iMarkups )) { return false; }
        }

        // check the optional MetaData
        // we have MetaData specified for "this"
        if (iMetaData != null) {
            // then the other MetaData must be not null as well
            if (context.iMetaData == null) { return false; }
            // then MetaData must be containing the same data
            try {
                // Only names from this instance's metadata are checked, so extra names in the
                // other are ignored, and if this one has no metadata the other's is not examined
                // at all. A ModelException makes the contexts unequal.
                for (Iterator i = iMetaData.getNames().iterator(); i.hasNext();) {
                    String name = (String) i.next();
                    Object val1 = iMetaData.getValue( name );
                    Object val2 = context.iMetaData.getValue( name );
                    if (val1 == null) {
                        if (val2 == null) {
                            continue;
                        }
                        return false;
                    }
                    if (!val1.equals( val2 )) { return false; }
                }
            }
            catch (ModelException e) {
                return false;
            }
        }

        // check User
        if (iUser != context.iUser) { return false; }

        // check context OID
        if (iContextObjectID != context.iContextObjectID) { return false; }

        return true;
    }

    /**
     * @see com.ibm.wps.model.factory.ModelContext#getUser()
     */
    public User getUser() {
        return iUser;
    }

    /**
     * @see com.ibm.wps.model.factory.ModelContext#getClient()
     */
    public Client getClient() {
        return null;
    }

    /**
     * @see com.ibm.wps.model.factory.ModelContext#getMarkups()
     */
    public ListModel getMarkups() {
        // Built from the markup list on the first call and reused afterwards.
        if (iMarkupsListModel == null) {
            iMarkupsListModel = ListModelHelper.from(iMarkups);
        }
        return iMarkupsListModel;
    }

    /**
     * @see com.ibm.wps.model.factory.ModelContext#getContextObjectID()
     */
    public ObjectID getContextObjectID() {
        return iContextObjectID;
    }

    /**
     * @see com.ibm.wps.model.factory.ModelContext#getContextParameters()
     */
    public MetaData getContextParameters() {
        return iMetaData;
    }

}
