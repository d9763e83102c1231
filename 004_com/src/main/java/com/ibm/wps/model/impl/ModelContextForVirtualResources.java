/*
 * Holds the user, client, markup list, context object ID and context parameters that select a
 * model, with a hash and an equality test so contexts can be compared. The hash is fixed at
 * construction from the non-null user, client and context ID, while equals also weighs markups and
 * parameters. Null arguments simply leave the matching field null.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.factory.ModelContext;

import java.util.Iterator;
import java.util.List;

public class ModelContextForVirtualResources
         implements ModelContext
{
    private User         iUser           = null;
    private Client       iClient         = null;
    private List         iMarkups        = null;
    private ListModel    iMarkupsListModel = null;
    private ObjectID     iContextObjectID  = null;
    private MetaData     iMetaData       = null;
    /**
     * Starts at 16 and grows by each non-null part's hash in the constructor; for example, user
     * hash 5 and client hash 7 with no context ID give 28. Sums wrap on int overflow.
     */
    private int hashCode                 = 16;

    public ModelContextForVirtualResources( User aUser,
                                Client aClient,
                                List aMarkupList,
                                ObjectID aContextObjectID,
                                MetaData aContextParameters )
    {

        if( aUser != null )
        {
            iUser = aUser;
            hashCode += aUser.hashCode();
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

        if ( other instanceof ModelContextForVirtualResources )
        {
            ModelContextForVirtualResources o = (ModelContextForVirtualResources) other;

            // Markup lists are compared with List.equals, so both order and element equality
            // count.
            boolean fMarkupsEqual = (iMarkups==null) ? (o.iMarkups == null) : iMarkups.equals(o.iMarkups);
            if(!fMarkupsEqual)
            {
                return false;
            }

            //check if meta data is equal
            if(iMetaData!=null)
            {
                if(o.iMetaData==null)
                { 
                    return false;
                    
                }
                //compare meta data with each other
                try
                {
                    // Every name in this instance's parameters must map to an equal value in the
                    // other's; names only the other has are not checked, and a failure to list the
                    // names counts as unequal.
                    for(Iterator i=iMetaData.getNames().iterator();i.hasNext();)
                    {
                        String key=(String) i.next();
                        Object value1=iMetaData.getValue(key);
                        Object value2=o.iMetaData.getValue(key);
                        // fMarkupsEqual is reused here for parameter values; a null value matches
                        // only a null value.
                        fMarkupsEqual=(value1==null)?(value2==null):value1.equals(value2);
                        if(!fMarkupsEqual)
                        {
                            return false;
                        }
                    }
                }
                catch (ModelException e)
                {
                    return false;
                }
                
            }
            

            // User, client and context ID are compared by reference, not by equals, so equal but
            // distinct objects make the contexts unequal.
            return         iUser       == o.iUser
            && iClient     == o.iClient
            && iContextObjectID == o.iContextObjectID;
        }
        else
        {
            return false;
        }
    }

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
        // Built on the first call and reused; the wrapper keeps a reference to the markup list,
        // and a null list yields an empty model.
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
