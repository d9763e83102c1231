package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.util.ObjectDoubleTable;

import java.util.Iterator;

//--------------------------------------------------------------/
//
//  Mentor support class for transactions.
//--------------------------------------------------------------/
public class XactionsMentor extends Mentor 
{
	/////////////////////////////////////////////////////////////
	//  Fields
	/////////////////////////////////////////////////////////////

    private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
       "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    /**
     * Shared count of how many mentors performed each (item, activity) pair, keyed by
     * XactionIdPair. add() and remove() of every mentor built on this map change it.
     */
    ObjectDoubleTable xactionCountMap_;

	/////////////////////////////////////////////////////////////
	//  Entry points
	/////////////////////////////////////////////////////////////

	//-------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------
    public XactionsMentor( PrefUser pMentor, int tableId, ObjectDoubleTable statsMap )
    {
    	super( pMentor, tableId );
        xactionCountMap_ = statsMap;
        // Building the object already adds this mentor's transactions to the shared map.
        add();
    }
    
    
	//-------------------------------------------------------------
	// Return the mentor user's relative coverage with respect to
    // the specified user.
	//-------------------------------------------------------------
	public double getRelativeCoverage(int userID)
	{
		// A removed mentor contributes nothing.
		if (m_pMentor == null) return 0.0;

	    double rcoverage = 0.0;
	    
	    synchronized( m_pMentor.getMutex() )
	    {
	    	PrefUser user = PrefUser.findUser(m_pMentor.getDB(),userID);
	    
	    	PrefTransactionSet xactionSet =
	    		m_pMentor.getTransactions(m_tableId);
	    	PrefTransactionSet xactionSetUser =
	    		user.getTransactions(m_tableId);
	    	
	    	// iterate through the mentor's transactions and see if each one
	    	// has been done by the target user; if not,
	    	// add the inverse of this transaction's count to the relative coverage
	    	Iterator pXactionsIter = xactionSet.getIterator();
	    
	    	while (pXactionsIter.hasNext())
	    	{
	    		PrefTransaction xaction = (PrefTransaction)pXactionsIter.next();
	    		
	    		// Pairs the target user also performed are skipped, so only what the mentor adds
	    		// beyond that user counts. For example, with counts 1, 2 and 4 where the user
	    		// already has the count-2 pair, the result is 1 + 0.25 = 1.25.
	    		if ( xactionSetUser.getIterator(xaction.getItemID(),
	    										xaction.getType()).hasNext()) 
	    		{
	    			continue;
	    		}
	    		
	    		XactionIdPair xap = new 
	    		    XactionIdPair(xaction.getItemID(),xaction.getType());
	    		    
	    		if ( xactionCountMap_.containsKey(xap) ) 
	    		{
	    			double count = xactionCountMap_.get(xap);
	    			// Counts brought to 0 or below by remove() are skipped, so there is no
	    			// division by zero.
	    			if (count > 0.0)
	    			{
	    				rcoverage += (1.0/count);
	    			}
	    		}
	    	}
	    }
	    
	    return rcoverage;
	}

	
	//-------------------------------------------------------------
	// Tally coverage.
	//-------------------------------------------------------------
	public void tally()
	{
		if (m_pMentor == null) return;

		// reset value to 0.0
		m_coverage = 0.0;
	
		// go through all of the transactions recorded by the mentor
		synchronized( m_pMentor.getMutex() )
		{
	    	PrefTransactionSet xactionSet =
	    		m_pMentor.getTransactions( m_tableId );
	    
	    	// Every transaction is visited, so two transactions with the same pair each add
	    	// 1/count.
	    	Iterator pXactionsIter = xactionSet.getIterator();
	    
	    	while (pXactionsIter.hasNext())
	    	{
	    		PrefTransaction xaction = (PrefTransaction)pXactionsIter.next();
	    		XactionIdPair xap = new XactionIdPair(xaction.getItemID(),
	    											  xaction.getType());
	    	    
				if ( xactionCountMap_.containsKey(xap) )
		    	{
					double count = xactionCountMap_.get(xap);
			    	// The coverage is rebuilt from the current shared counts. Unlike add(), each
			    	// pair uses the final count, such as 1/3 for every mentor of a pair that three
			    	// mentors performed.
			    	if (count > 0.0) m_coverage += (1.0/count);
		    	}
			}
		}
	}


	//-------------------------------------------------------------
	// Get the number of transactions this mentor recorded 
  // Note: may be more than number of items with respect to which 
  // coverage is measure
	//-------------------------------------------------------------
	public int getNumContributed()
	{
		// This counts transactions, which can exceed the number of distinct pairs that coverage is
		// measured over.
		if (m_pMentor != null) return m_pMentor.getNumTransactions( m_tableId );
		else return 0;
	}
	
	
	//-------------------------------------------------------------
	// Get the number of (item, activity) pairs in the count table
	//-------------------------------------------------------------
	public int getNumItems()
	{
		// Pairs whose count fell to 0 in remove() stay in the map and are still counted.
		return xactionCountMap_.size();
	}
	
	
	//-------------------------------------------------------------
    // Update our states by adding in new information from the mentor.
    //-------------------------------------------------------------
    public void add ()
    {
		// Every call raises the shared counts again, so it should run once per mentor. Coverage is
		// rebuilt from 0.0.
		if (m_pMentor == null) return;
		
		// reset value to 0.0
		m_coverage = 0.0;

		// go through all of the transactions recorded by the mentor
		synchronized( m_pMentor.getMutex() )
		{
	    	PrefTransactionSet xactionSet =
	    		m_pMentor.getTransactions( m_tableId );
	    
	    	// look at each transaction and keep score of it
	    	Iterator pXactionsIter = xactionSet.getIterator();
	    
	    	while (pXactionsIter.hasNext())
	    	{
	    		PrefTransaction xaction = (PrefTransaction)pXactionsIter.next();
	    		XactionIdPair xap = new XactionIdPair(xaction);
	    		
	    		// if this item/activity pair has been seen before,
	    		// increase the count value by 1 and add its inverse to the coverage
	    		if ( xactionCountMap_.containsKey(xap) )
	    		{
	    			double count = xactionCountMap_.get(xap);
	    			count += 1.0;
	    			xactionCountMap_.put(xap,count);
	    			// The share uses the count just after this mentor's increment. The third
	    			// mentor of a pair gets 1/3, while earlier mentors keep 1 and 1/2 until
	    			// tally() runs.
	    			if (count > 0.0) m_coverage += (1.0/count);
	    		}
	    		else 
	    		{	
	    			// this is the first time that this item/activity
	    			// pair has been seen, so add it to the map, set
    				// value to 1, and coverage is the full 1.0
	    			xactionCountMap_.put(xap,1.0);
	    			// A new pair starts with a count of 1, so its share is exactly 1.0.
	    			m_coverage += 1.0;
	    		}
			}
		}
	}

	
	//-------------------------------------------------------------
	// Update our states by removing information from the mentor.
	//-------------------------------------------------------------
	public void remove ()
	{
		// go through all of the transactions recorded by the mentor
		if (m_pMentor != null)
		{
			synchronized( m_pMentor.getMutex() )
			{
		    	PrefTransactionSet xactionSet =
		    		m_pMentor.getTransactions( m_tableId );
		    
		    	// look at each transaction and take it off the count
		    	Iterator pXactionsIter = xactionSet.getIterator();
		    
		    	while (pXactionsIter.hasNext())
		    	{
		    		PrefTransaction xaction = (PrefTransaction)pXactionsIter.next();
		    		XactionIdPair xap = new XactionIdPair(xaction);
		    		
		    		if ( xactionCountMap_.containsKey(xap) )
			    	{
						// Counts are lowered but never removed. An entry can stay at 0 or go below
						// it; the count > 0 checks skip such entries.
						xactionCountMap_.put(xap,xactionCountMap_.get(xap)-1.0);
			    	}
				}
			}
		}
		
		// reset value to 0.0
		m_coverage = 0.0;

		// reset the mentor to null now that it has been removed
		m_pMentor = null;
	}

}
