package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntDoubleTable;

/**
 * The main method of filtering to make sure a user does not get the
 * same item twice, and keeps it within the right genre.
 **/
public class RateItemFilter
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Samplesoft, 5724-E76 and 5724-E77, " +
        "(C) Copyright Samplesoft Inc. 2001, 2004 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by "  +
        "GSA ADP Schedule Contract with Samplesoft Inc.";

    /**
    * The genre selector used for filtering
    **/
    PrefGenreSelector m_GenreSel;
    
    /**
    * A list of item IDs
    **/
    IntDoubleTable m_itemIDs = new IntDoubleTable();

    /**
    * Constructor. Excludes the items already rated by the given users
    *     and sets up the genres to include and exclude.
    * @param pDB The database for looking up more information
    * @param pUsers The list of users to exclude items
    * @param pInclude The genres to include in the filter
    * @param pExclude The genres to exclude from the filter.
    */
    public RateItemFilter(PrefDB pDB, int[] pUsers, String[] pInclude, String[] pExclude)
    {
        // Items rated by any given user are marked 2.0, and items accepted by acceptItem are
        // marked 1.0. Either mark makes acceptItem reject the item, so each item passes at most
        // once.
        m_GenreSel = new PrefGenreSelector(pDB);

        // Setup the list of exclude items from the items rated
        // by each of the given users
        for (int i = 0; i < pUsers.length; i++) {

            // A fresh copy is requested. Users that are not found or not loaded add no exclusions.
            PrefUser user = PrefUser.findUser(pDB, pUsers[i], true);

            if ((user != null) && (user.isLoaded())) {

                // Lock the user while reading its ratings for data
                // consistency.
                synchronized(user.getMutex())
                {
                    PrefIRatingIterator pIter;
                    pIter = user.getRatingsI(0);

                    while (pIter != null && pIter.hasMoreElements())
                    {
                        m_itemIDs.put(pIter.nextElement(), 2.0);
                    }

                }
            }
        }
        
        // A null genre array means no restriction on that side.
        if (pInclude != null) {
            for (int i = 0; i < pInclude.length; i++) {
                m_GenreSel.include(pInclude[i]);
            }
        }
        
        if (pExclude != null) {
            for (int i = 0; i < pExclude.length; i++) {
                m_GenreSel.exclude(pExclude[i]);
            }
        }
    }

    /** 
    * Determines if a particular item should be accepted by this filter.
    * @param pItem The new item to filter.
    * @return True if the item gets past the filter, false otherwise
    */
    public boolean acceptItem(PrefItem pItem)
    {
        //??  problem: if an iterator is used to get the list of exclude items (Forking),
        // then it's better to find the intersection of the itemlist    not just do a lookup
        // on each of these items....

        if (!m_itemIDs.containsKey(pItem.getID()))
        {
            // Try looking the genre selectors
            PrefGenreSet includeSet = m_GenreSel.getIncludeSet();
            PrefGenreSet excludeSet = m_GenreSel.getExcludeSet();

            // Exclusion is checked before inclusion, and an empty set imposes no restriction on
            // its side.
            if ( (excludeSet.isEmpty()) || (!pItem.hasGenre(excludeSet)) )
            {
                if ( (includeSet.isEmpty()) || (pItem.hasGenre(includeSet)) )
                {
                    // Recording the accepted ID makes later calls for the same item return false.
                    m_itemIDs.put(pItem.getID(), 1.0);
                    return true;
                }
            }
        }

        return false;
    }

}
