package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.util.IntDoubleTable;

/**
 * Keeps a count table, shared with other mentors, of how many mentors rated each item. Coverage is
 * the sum of the inverse counts of the items this mentor rated.
 */
public class RatingsMentor extends Mentor 
{
	/////////////////////////////////////////////////////////////
	//  Fields
	/////////////////////////////////////////////////////////////

    private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
       "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
	// a mapping between the itemIds that are rated by the mentors and their respective rating count
	IntDoubleTable m_itemCount;

	/////////////////////////////////////////////////////////////
	//  Entry points
	/////////////////////////////////////////////////////////////

	//-------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------
    public RatingsMentor( PrefUser pMentor, int tableId, IntDoubleTable stats )
    {
    	super( pMentor, tableId );
        m_itemCount = stats;
        // Building the object already adds this mentor's ratings to the shared table. Creating it
        // twice counts the same ratings twice.
        add();
    }
    
	//-------------------------------------------------------------
	// Tally coverage.
	//-------------------------------------------------------------
	public void tally()
	{
		// After remove() the mentor is null, so coverage stays at the 0.0 set there.
		if (m_pMentor == null) return;

		// reset value to 0.0
		m_coverage = 0.0;
	
		// go through all of the ratings recorded by the mentor
		synchronized( m_pMentor.getMutex() )
		{
	    	PrefIRatingIterator ratings = m_pMentor.getRatingsI( m_tableId );
	    
	    	// look at each item and check if it was rated
	    	while (ratings.hasMoreElements())
	    	{
	    		// Example: items rated by 1, 2 and 4 mentors give a coverage of 1 + 0.5 + 0.25 =
	    		// 1.75. Items missing from the table add nothing.
	    		int itemID = ratings.nextElement();
	    		if ( m_itemCount.containsKey(itemID) )
		    	{
	    			// add up for every item that the user rated
		            m_coverage += (1.0 / m_itemCount.get(itemID));
		    	}
			}
		}
	}


	//-------------------------------------------------------------
	// Get the number of items this mentor rated 
	//-------------------------------------------------------------
	public int getNumContributed()
	{
		if (m_pMentor != null) return m_pMentor.getNumAllRatings( m_tableId );
		else return 0;
	}
	
	
	
	//-------------------------------------------------------------
	// Get the number of items in the rating count table
	//-------------------------------------------------------------
	public int getNumItems()
	{
		// Entries are never deleted, so items whose count fell to 0 in remove() are still counted
		// here.
		return m_itemCount.size();
	}
	
	//-------------------------------------------------------------
    // Update our states by adding in new information from the mentor.
    //-------------------------------------------------------------
    public void add ()
    {
		// Every call raises the shared counts again. Coverage is rebuilt from 0.0 rather than
		// added to.
		if (m_pMentor == null) return; 
		
		// reset value to 0.0
		m_coverage = 0.0;
	
		// go through all of the ratings recorded by the mentor
		synchronized(m_pMentor.getMutex())
		{
	    	PrefIRatingIterator ratings = m_pMentor.getRatingsI( m_tableId );
	    
	    	// look at each rating and check it off in the m_itemCount
	    	while (ratings.hasMoreElements())
	    	{
	    		int itemID = ratings.nextElement();
	    		double tempVal;
	    		
	    		// if the item has been rated before, just increase the counter
	    		if ( m_itemCount.containsKey(itemID) )
	    		{
	    			tempVal = m_itemCount.get(itemID);
	    			tempVal += 1.0;
	    			m_itemCount.put(itemID,tempVal);
	    		}
	    		else // if not, make a new entry for this item and set its counter to 1
	    		{
	    			tempVal = 1.0;
	    			m_itemCount.put(itemID,tempVal) ;
	    		}
	    		
	    		// add up new totals
	    		if (tempVal > 0.0)	    			
	    		{
	    			// The share uses the count just after this mentor's increment. A mentor added
	    			// early keeps a larger share, such as 1/1 where the final count is 3, until
	    			// tally() recomputes it.
	    			m_coverage += (1.0/(tempVal));
	    		}
	    	}
		}
	}
    
    
	//-------------------------------------------------------------
	// Update our states by removing information from the mentor.
	//-------------------------------------------------------------
	public void remove ()
	{
		// go through all of the ratings recorded by the mentor
		if (m_pMentor != null)
		{
			synchronized( m_pMentor.getMutex() )
			{
		    	PrefIRatingIterator ratings = m_pMentor.getRatingsI( m_tableId );
		    
		    	// look at each rating and check it off in the m_itemCount
		    	while (ratings.hasMoreElements())
		    	{
		    		int itemID = ratings.nextElement();
		    		
		    		// decrease the counter of the ratings for the itemID that this mentor has rated
		    		if ( m_itemCount.containsKey(itemID) )
		    		{
		    			// Counts only go down here. The entry stays in the table even at 0.
		    			double tempVal = m_itemCount.get(itemID);
		    			tempVal -= 1.0;
		    			m_itemCount.put(itemID,tempVal) ;
		    		}
		    	}
			}
		}
    	
		// reset value to 0.0
		m_coverage = 0.0;

		// set this mentor to null
		m_pMentor = null;
	}
}
