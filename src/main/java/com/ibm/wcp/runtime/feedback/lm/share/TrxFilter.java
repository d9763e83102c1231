package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.ArrayList;

//--------------------------------------------------------------/
//
//  Class for transaction filter nodes.
//  We provide a group of one or more users. Those items that
//  are associated with transactions from these users are
//  included in the result set (if 'NOT' is false otherwise
//  excluded).
//--------------------------------------------------------------/
public class TrxFilter extends ParseFilterNode
{
    //********************************************************
    // Fields
    //********************************************************

    private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
       "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Holds only users that were non-null and loaded when add() was called.
     */
    ArrayList   m_users = new ArrayList();
    PrefDB     m_db;
    
    //********************************************************
    // Entry points
    //********************************************************

    //-------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------
    public TrxFilter(PrefDB db, boolean boolNOT)
    {
        super(12, boolNOT);
        m_db = db;
    }
    //-------------------------------------------------------------
    // Add a user to the list of users we care about
    //-------------------------------------------------------------
    public void add(PrefUser pUser)
    {
    	// Null or unloaded users are dropped without notice. If none are kept, no prediction is
    	// found, so the filter rejects all and the NOT form accepts all.
    	if (pUser != null && pUser.isLoaded())
    	{
        	m_users.add(pUser);
    	}
    }
    //-------------------------------------------------------------
    // Does the user prediction satisfy this condition
    //-------------------------------------------------------------
    public boolean acceptIPrediction(PrefIPrediction pred)
    {
        boolean boolFound = false;
        
        // The loop stops at the first user with a transaction for the item. List order affects
        // only how soon that happens.
        for(int i=0; i<m_users.size() && !boolFound; i++)
        {
        	// Does this user contain a transaction for this item?
        	PrefUser pUser = (PrefUser)m_users.get(i);
        	
        	// Transactions are always read from table 0 for every user.
        	PrefTransactionSet trx = 
        		pUser.getTransactions(0);
        	// Any transaction count above zero for the item counts as found, whatever its activity
        	// type.
        	boolFound = (trx.getNumTransactions(pred.getItemID()) > 0);
        }
        if ( m_boolNOT) return !boolFound;
        else return boolFound;
    }
}
