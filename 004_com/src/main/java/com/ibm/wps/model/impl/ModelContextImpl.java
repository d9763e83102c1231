/*
 * Holds the same five context parts as a ModelContext that also serves as a CacheKey. Its hash is
 * fixed at construction from the user's object ID, the client and the context ID. equals compares
 * markups, user object IDs, client and context ID by value, so contexts built from distinct but
 * equal parts match. Context parameters take part in neither. EMPTY is the context with every part
 * null.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.factory.CacheKey;
import com.ibm.wps.model.factory.ModelContext;

import java.util.List;

public class ModelContextImpl implements ModelContext, CacheKey
{
    private User         iUser           = null;
    private Client       iClient         = null;
    private List         iMarkups        = null;
    private ListModel    iMarkupsListModel = null;
    private ObjectID     iContextObjectID  = null;
    private MetaData     iMetaData       = null;
    /**
     * Sum of the hash codes of the non-null user object ID, client and context ID, fixed at construction.
     * Example: user 5 and client 7 give 12. Markups and metadata are not included.
     */
    private int hashCode                 = 0;

    public ModelContextImpl( User aUser,
                                Client aClient,
                                List aMarkupList,
                                ObjectID aContextObjectID,
                                MetaData aContextParameters )
    {

        if( aUser != null )
        {
            iUser = aUser;
            // The user enters through its object ID, not its own hash, matching the object ID
            // comparison in equals; a user without an object ID adds 0.
            hashCode += aUser.getObjectID() == null ? 0 : aUser.getObjectID().hashCode();
        }

        if( aClient != null )
        {
            iClient = aClient;
            hashCode += aClient.hashCode();
        }

        if( aMarkupList != null )
        {
            iMarkups = aMarkupList;
        }

        if( aContextObjectID != null )
        {
            iContextObjectID = aContextObjectID;
            hashCode += aContextObjectID.hashCode();
        }

        if( aContextParameters != null )
        {
            iMetaData = aContextParameters;
        }
    }

    /**
     * Returns a hash code of this context instance.
     * 
     *  Only the following context parameters are used for the hash code:
     * <ul>
     * <li>user
     * <li>client
     * <li>context objectID
     * </ul>
     *  
     *  @return The hash code.
     */
    public int hashCode()
    {
        return hashCode;
    }

    public boolean equals( Object other )
    {
        if ( other == null)
        {
            return false;
        }

        if ( other instanceof ModelContextImpl )
        {
            ModelContextImpl o = (ModelContextImpl) other;

            // Each part is checked in turn and the first mismatch returns false; a part that is
            // null on one side only is a mismatch.
            boolean fEqual = (iMarkups==null) ? (o.iMarkups == null) : iMarkups.equals(o.iMarkups);
            if(!fEqual)
            {
                return false;
            }

            // Users match when both are null or both have equal object IDs, so two User objects
            // for one identity count as equal.
            fEqual = (iUser==null) ? (o.iUser == null) : (o.iUser != null && iUser.getObjectID().equals(o.iUser.getObjectID()));
            if(!fEqual)
            {
                return false;
            }

            fEqual = (iClient==null) ? (o.iClient == null) : iClient.equals(o.iClient);
            if(!fEqual)
            {
                return false;
            }

            fEqual = (iContextObjectID==null) ? (o.iContextObjectID == null) : iContextObjectID.equals( o.iContextObjectID);
            return fEqual;
        }
        else
        {
            return false;
        }
    }

    /**
     * Every field is null and the hash is 0, so it equals any context created with all-null
     * arguments.
     */
    public static final ModelContext EMPTY = new ModelContextImpl( null, null, null, null, null );

    // ModelContext interface implementation

    public User getUser()
    {
        return iUser;
    }

    public Client getClient()
    {
        return iClient;
    }

    public ListModel getMarkups()
    {
        // Built lazily on the first call; a null markup list gives an empty list model rather than
        // null.
        if (iMarkupsListModel == null)
        {
            iMarkupsListModel = ListModelHelper.from( iMarkups );
        }

        return this.iMarkupsListModel;
    }

    public ObjectID getContextObjectID()
    {
        return iContextObjectID;
    }

    public MetaData getContextParameters()
    {
        return iMetaData;
    }
}
