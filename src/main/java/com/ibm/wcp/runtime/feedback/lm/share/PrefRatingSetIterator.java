package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.ArrayList;

/**
 * An iterator class which operates independently of a list;
 * it is the list owner's job to make sure it is used properly.
 * This avoids synchronization on the underlying list.
 */
public class PrefRatingSetIterator implements PrefRatingIterator
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
       "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication " +
       "or disclosure restricted by GSA ADP Schedule Contract " +
       "with Examplesoft.";

    ArrayList m_vector;
    PrefRater m_rater;
    
    int index = 0;

    /**
     * constructor for the iterator
     * @param rater
     * @param avec - array to iterate over
     */
    public PrefRatingSetIterator(PrefRater rater, ArrayList avec)
    {
	    // Holds the caller's list itself. Changes to that list while iterating shift what this
	    // iterator returns.
	    m_vector = avec;
	    m_rater = rater;
    }

    /**
     * return the next rating, or null if there is not another rating
     */
    public PrefRating nextElement()
    {
	    // Returns null at the end instead of throwing.
	    if(index >= m_vector.size())
            return null;

	    PrefIRating iRating = (PrefIRating) m_vector.get(index++);

	    // convert me to the rating
        PrefField field = new PrefField();
	    field.setValue(iRating.getValue());
        
        // A new PrefRating is built on each call, so changes to it do not reach the stored
        // PrefIRating.
        PrefRating pRating = new PrefRating(m_rater, iRating.getItemID(), field);
        
	    // if it is loaded into the ratings collection, then it is in the database
	    if(iRating.isLoaded())
	        pRating.setLoaded();
    	
	    // Marked clean, so a rating just read does not look modified to whoever receives it.
	    pRating.setClean();

	    return pRating;
    }

    public boolean hasMoreElements()
    {
	    return index < m_vector.size();
    }
}
