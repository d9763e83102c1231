package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class to represent a set of ratings for one rater and one rating set.
 * <P>
 * Ratings are not loaded lazily one by one, but all at once at the first
 * access to any of the ratings.
 * <P>
 * Ratings know if they were loaded or not, so that commit can decide
 * between an UPDATE of an existing row and an INSERT of a new one.
 * <P>
 * Adds and removes may be queued up before calling commit. Commit
 * writes out all changes.
 * <P>
 * The rating list must not be updated while iterating over it, because
 * an update may move a rating to another position in the list.
 */
public class PrefRatingSet
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
       "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication " +
       "or disclosure restricted by GSA ADP Schedule Contract " +
       "with Examplesoft.";

    /**
     * Bit flags combined in m_bFlags. RTG_LOADING lets ensureLoaded skip a second load while
     * load() itself is adding ratings to this set.
     */
    static final int RTG_LOADED     = 0x0001;
    static final int RTG_DIRTY      = 0x0002;
    static final int RTG_DELETED    = 0x0004;
    static final int RTG_LOADING    = 0x0008;  // loading must be object wide
    
    PrefRatingSetInfo m_info; 
    PrefRater         m_rater; // who
    
    // ratings elements, sorted by item id
    ArrayList m_ratings = new ArrayList();
    // deleted (to server) items list
    ArrayList m_deletedRatings = new ArrayList(); 
    // number of ratings updated by this Set. 
    short m_suNumUpdated;

    int       m_bFlags; // themselves
    
    /**
     * Constructor - to create a new and empty rating set
     * @param rRater
     * @param info
     */
    public PrefRatingSet(PrefRater rRater, PrefRatingSetInfo info)
    {
        m_info  = info;
        m_rater = rRater;
        m_suNumUpdated = 0;
        m_bFlags = 0;
    }
    
    /**
     * to get user ID for the rating set
     * @return user id
     */
    public int getUserID()
    {
        return m_rater.getID();
    }

    /**
     * add/update rating - appending at the tail is the fast path
     * @param lItemID
     * @param lAttrIndex
     * @param value
     * @param dirty
     * @param loaded
     * @return boolean
     */
    public boolean add(int lItemID, int lAttrIndex, float value, boolean dirty, boolean loaded)
    {
        boolean boolDirty = false;

        // The list must be complete before searching it. During a load the LOADING bit makes this
        // call return at once, so there is no recursion.
        ensureLoaded();

        PrefIRating iRating = null;

        // if this was previously removed, undelete it
        if(m_deletedRatings.size() > 0)
        {
            // Re-adding a removed item takes back its loaded flag, so commit writes an UPDATE for
            // a row already in the database instead of an INSERT. The insertion below puts the
            // rating back in the list.
            for (int count = 0; count < m_deletedRatings.size(); count++)
            {
                iRating = (PrefIRating) m_deletedRatings.get(count);
                if(lItemID == iRating.getItemID())
                {
                    loaded = iRating.isLoaded();
                    dirty = true; // all undeletes are so
                    
                    m_deletedRatings.remove(count);
                    break;
                }
            }
        }
        
        boolean listEmpty = (m_ratings.size() == 0);

        // The tail is checked first. An id above the last one is appended without scanning the
        // list.
        if(m_ratings.size() != 0)
       	    iRating = (PrefIRating) m_ratings.get(m_ratings.size() - 1);

	    // find insert point
        find: 
        if(m_ratings.size() != 0 && (lItemID <= iRating.getItemID()))
        {
            // not tail, and insert somewhere in the middle
            if(lItemID != iRating.getItemID())
            {
                // The list is kept sorted ascending by item id. The scan stops at the first
                // element whose id is not below lItemID.
                for (int count = 0; count < m_ratings.size(); count++)
                {
                    iRating = (PrefIRating) m_ratings.get(count);
                    if(lItemID > iRating.getItemID())
                        continue;
                    if(lItemID == iRating.getItemID())
                    {
                        // An unchanged value neither dirties the rating nor counts as an update.
                        if(value != iRating.getValue())
                        {
                            iRating.setValue(value);
                            // Ratings added while loading must stay clean. Otherwise commit would
                            // write back every row just read.
                            if(isLoading() == false) iRating.setDirty();
                            boolDirty = true;
                        }
                    }
                    else
                    {
                        // Inserting before the first larger id keeps the order. For example, with
                        // ids 3 and 7, adding 5 inserts at position 1.
                        m_ratings.add(count, new PrefIRating(lItemID, value, dirty, loaded));
		            	boolDirty = true;
                    }        
                    break find;
                }        
            }
            else // the == case - at the tail
                if(value != iRating.getValue())
                {
                    iRating.setValue(value);
		        	if(isLoading() == false)
	                    iRating.setDirty();
                    boolDirty = true;
                }
        }
        else // add at the end
            if(value != m_info.getValUnrated())
            {
                // On the tail path, a value equal to the unrated marker is not stored.
                m_ratings.add(new PrefIRating(lItemID, value, dirty, loaded));
                boolDirty = true;
            }

        // Only a real change sets the set dirty and adds to the update count used by
        // getNumUpdated.
        if(boolDirty) // in-place update so this rating profile is now dirty
        {
            setDirty();
            // count number of actual updates
            incUpdated();
        }
        // Always returns true, whether or not anything changed.
        return true;
    }

    /**
     * add/update rating 
     * @param lItemID
     * @param lAttrIndex
     * @param value
     * @param dirty
     * @return boolean
     */
    public boolean add(int lItemID, int lAttrIndex, float value, boolean dirty)
    {
        return add(lItemID, lAttrIndex, value, dirty, false);        
    }

    /**
     * add/update rating 
     * @param lItemID
     * @param lAttrIndex
     * @param value
     * @return boolean
     */
    public boolean add(int lItemID, int lAttrIndex, float value)
    {
        // Defaults to dirty and not loaded, so commit writes the new rating as an INSERT.
        return add(lItemID, lAttrIndex, value, true, false);        
    }

    /**
     * To load the rating(s) from the data source
     * return true if it worked
     * @return boolean
     */
    public boolean load()
    {
        // Loading may change the rater (for example its rating count). If the rater was clean
        // before, it is set clean again below, so this load alone does not cause a rater update.
        boolean boolRaterDirty = m_rater.isDirty();  // to see if an rater update is needed
                
	    // Preallocates from the rater's stored count to avoid repeated growth while rows are
	    // added.
	    m_ratings.ensureCapacity(m_rater.getNumRatings());
        boolean boolRet = m_rater.getDB().loadRatingsForRater(m_rater,m_info.getID());

        if(!boolRaterDirty) m_rater.setClean();

        // When called from ensureLoaded, the LOADING bit keeps recomputeNumRatings from starting
        // another load.
        if(boolRet) // run the check to make sure loaded numbers got everything right
            recomputeNumRatings();

	    // Adds made during loading may have set the dirty flag. Clearing it here makes a freshly
	    // loaded set look unchanged.
	    setClean();
        // must clean after load (must be at the end of this method)
        m_suNumUpdated = 0;
        
        return boolRet;
    }
    
    /**
     * is it loaded?
     * @return whether loaded
     */
    public boolean isLoaded()
    {
        return ((m_bFlags & RTG_LOADED) != 0);
    }

    /**
     * is it being loaded?
     * @return whether it is being loaded from the database
     */
    public boolean isLoading()
    {
        return ((m_bFlags & RTG_LOADING) != 0);
    }

    /**
     * marks this list as loaded without setting the dirty flag
     */
    public void setLoaded()
    {
        m_bFlags |= RTG_LOADED;
    }


    /**
     * removes the rating for the given item id
     * @param lItemID
     * @return boolean
     */
    public boolean remove(int lItemID)
    {
        ensureLoaded();

        // Binary search; relies on the ascending order kept by add.
        int lPos = findPos(lItemID);

        PrefIRating rating = null;
        
        // delete the rating in this rating set 
        if (lPos != -1)
        {
            rating = (PrefIRating) m_ratings.get(lPos);
            m_ratings.remove(lPos);
        }

        // never found in database, don't delete
        if(rating != null && rating.isLoaded())
        {
            // Only ratings read from the database are queued for deletion. A rating that was only
            // added in memory simply disappears.
            m_deletedRatings.add(rating);
            setDirty();
        }
        // Returns true even when the item was not found.
        return true;
    }

    /**
     * get iterator for rating objects
     */
    public PrefRatingIterator getIterator()
    {
        ensureLoaded();
	    // The iterator reads the live list, not a copy.
	    return new PrefRatingSetIterator(m_rater, m_ratings);
    }

    /**
     * get iterator for deleted rating objects (not including adds that were taken out).
     */
    public PrefRatingIterator getDeletedIterator()
    {
        ensureLoaded();
	    return new PrefRatingSetIterator(m_rater, m_deletedRatings);
    }
    
    /**
     * get info object for rating set
     * @return Returns the m_info.
     */
    public PrefRatingSetInfo getInfo()
    {
        return m_info;
    }

    /**
     * writes out all pending changes
     */
    public boolean commit()
    {
        return localCommit();
    }
    
    /**
     * returns the number of ratings we have (not deleted yet)
     */
    public int getSize()
    {
        // Returns -1 when the load fails, so callers can tell this apart from an empty set.
        if(false == ensureLoaded())  
            return -1;
        
        // return doesn't include deleted ones by intent
	    return m_ratings.size();
    }

    // rating lookup - so we don't have to do a traversal every time
    // returns null if item is not found in rater's ratings
    public PrefIRating find(int lItemID)
    {
        // Binary search over the ascending item ids. Returns null for an empty list or an unknown
        // id.
        ensureLoaded();

        if(m_ratings.size() > 0)
        {
            int lStart = 0;
            int lEnd = m_ratings.size() - 1;
            int lMid;
            PrefIRating rating;

            while (lStart <= lEnd)
            {
                lMid = (lStart + lEnd)/2;
                rating = (PrefIRating) m_ratings.get(lMid);
                
                if(lItemID < rating.getItemID())
                    lEnd = lMid - 1;	
                else if(lItemID <= rating.getItemID())
                    return rating;
                else
                    lStart = lMid + 1;
            }
            return null;		
        }
        return null;
    }

    /**
     * get iterator for rating objects
     */
    public PrefIRatingIterator getIteratorI()
    {
        ensureLoaded();
        return new PrefIRatingIterator(m_ratings);
    }
    
    /**
     * get the number of ratings updated by this rating set
     * @return percentage of ratings updated
     */
    public float getNumUpdated()
    {
        // Percentage of current ratings changed since the last load or clear. For example, 3
        // updates over 12 ratings gives 25.0.
        if(m_ratings.size() > 0)
            // floating point needed for conversion from int to percent
            return (float) ((1.0 * m_suNumUpdated)/m_ratings.size()) * 100;
        return 0;
    }

    /**
     * clean up the number of updated ratings
     */
    public void clearNumUpdated()
    {
        m_suNumUpdated = 0;
    }
    
    /**
     * get iterator for deleted rating objects
     */
    public PrefIRatingIterator getDeletedIteratorI()
    {
        ensureLoaded();
        return new PrefIRatingIterator(m_deletedRatings);
    }
   
    /**
     * to compare two rating sets
     * @param set2
     * @return whether they are equal
     */
    public boolean equals(PrefRatingSet set2)
    {
        // make sure the ratings sets are loaded before we compare
    	ensureLoaded();
    	// Both sets are loaded first, so the sizes and lists compared are complete.
    	set2.ensureLoaded();
    	
    	if(getSize() != set2.getSize())
    	    return false;
    	
    	// reference
    	if(this == set2)
    	    return true;
    	
    	// Both lists are sorted by item id, so an element-wise comparison in order is enough.
    	Iterator it = m_ratings.iterator();
    	Iterator it2 = set2.m_ratings.iterator();
    	
    	while(it.hasNext() && it2.hasNext())
    	    if(it.next().equals(it2.next()) == false)
    	        return false;
    	
    	return !it.hasNext() && !it2.hasNext();  
    }

    /**
     * to get if a rating profile is dirty
     * @return boolean
     */
    public boolean isDirty()
    {
        return ((m_bFlags & RTG_DIRTY) != 0); 
    }

    /**
     * recounts the rated items and stores the count at the rater
     */
    public void recomputeNumRatings()
    {
        ensureLoaded();
        int iRated = 0;
        
        Iterator it = m_ratings.iterator();
        while(it.hasNext())
        {
            // The value is cast to short and checked against the configured rating range. With the
            // defaults (range 0..12, markers -1 and -2), the marker values are not counted.
            if(m_info.isSeenRated((short) ((PrefIRating)it.next()).getValue()))
                iRated++;
        }
        m_rater.setNumRatings(iRated);
    }

    //
    // PRIVATE METHODS FOR OBJECT OPERATIONS
    //

    /**
     * returns the position of the item identifier in the list,
     * -1 if it isn't found
     * @param lItemID
     * @return the position        
     */
    private int findPos(int lItemID)
    {
        // Same search as find, but returns the list index needed by remove.
        if(m_ratings.size() > 0)
	    {		
            int lStart = 0;
            int lEnd = m_ratings.size() - 1;
            int lMid;

            while (lStart <= lEnd)
            {
                lMid = (lStart + lEnd)/2;
                if(lItemID < ((PrefIRating) m_ratings.get(lMid)).getItemID())
                    lEnd = lMid - 1;	
                else if(lItemID <= ((PrefIRating) m_ratings.get(lMid)).getItemID())
                    return lMid;
                else
                    lStart = lMid + 1;
            }
            return -1;		
        }
        return -1;	
    }  

    /**
    * sets the profile to be dirty
    */
    private void setDirty()
    {
        m_bFlags |= RTG_DIRTY;
    }

    /**
    * set rating set as clean
    */
    private void setClean()
    {
        m_bFlags &= ~RTG_DIRTY;
    }

    /**
     * loads the ratings if they are neither loaded nor being loaded
     * @return false if a needed load failed, else true
     */
    private boolean ensureLoaded()
    {
        // load() and add() both reach this method. The LOADING check stops a load from starting
        // another load.
        if((m_bFlags & RTG_LOADED) == 0 &&
           (m_bFlags & RTG_LOADING) == 0) // was just loading, not a legitimate failure to find data
        {
            m_bFlags |= RTG_LOADING;    
            if(load() == false)
            {
                // Only LOADING is cleared on failure; LOADED stays unset, so the next access tries
                // the load again.
                m_bFlags &= ~RTG_LOADING;
                return false;
            }
            // LOADED is set only after a successful load.
            setLoaded();
            m_bFlags &= ~RTG_LOADING;
        }
        return true;        
    }

    /**
     * Commit the rating set to persistent storage.
     */
    private boolean localCommit()
    {
        boolean retVal = true;
        
        // A clean set makes no database calls at all.
        if(isDirty())
        {
            if(m_deletedRatings.size() > 0)
            {
                Iterator it = m_deletedRatings.iterator();

                while(it.hasNext())                    
                {
                    PrefIRating iRating = (PrefIRating) it.next();
                    
                    int lItemID = iRating.getItemID();

                    // never found in database, don't delete
                    if(iRating.isLoaded() == false)
                        continue;

                    // delete from DB
                    m_rater.getDB().removeRating(m_rater, lItemID, m_info.getID());
                }
                // The delete queue is emptied after the deletes are issued. Unloaded entries were
                // skipped above and are dropped too.
                m_deletedRatings.clear();
            }
            
            // Set up needed parameters to make the big database calls
            Iterator it = m_ratings.iterator();
            PrefRowSet rowInsert = new PrefRowSet();
            PrefRowSet rowUpdate = new PrefRowSet();
            ArrayList inserted = new ArrayList();
            ArrayList updated = new ArrayList();
            PrefField field;
            // All rows written by this commit share one timestamp.
            long updateTime = System.currentTimeMillis();
            
    		while(it.hasNext())
            {
       			PrefIRating iRating = (PrefIRating) it.next();
              
                // was this changed?
                if(iRating.isDirty() == false)
                    continue;
                
                // UPDATE
                if(iRating.isLoaded())
                {
                    // Update row order is time, value, rater id, item id. Keep it in step with
                    // updateRating.
                    PrefRow update = rowUpdate.getRow(rowUpdate.getSize());
                    update.reserve(4);

                    int iIndex = 0;
                    field = new PrefField();
                    field.setValue(updateTime);
                    update.setField(iIndex++, field);
                    
                    field = new PrefField();
                    // The stored value is truncated to int.
                    field.setValue((int) iRating.getValue());
                    update.setField(iIndex++, field);

                    field = new PrefField();
                    field.setValue(m_rater.getID());
                    update.setField(iIndex++, field);
                    
                    field = new PrefField();
                    field.setValue(iRating.getItemID());
                    update.setField(iIndex++, field);

                    iRating.setClean();
                    updated.add(iRating);
                }
                else // INSERT
                {
                    // Insert row order is rater id, item id, value, time, which differs from the
                    // update row. Keep it in step with addRating.
                    PrefRow insert = rowInsert.getRow(rowInsert.getSize());
                    insert.reserve(4);

                    int iIndex = 0;
                    field = new PrefField();
                    field.setValue(m_rater.getID());
                    insert.setField(iIndex++, field);
                    
                    field = new PrefField();
                    field.setValue(iRating.getItemID());
                    insert.setField(iIndex++, field);

                    field = new PrefField();
                    field.setValue((int) iRating.getValue());
                    insert.setField(iIndex++, field);
                    
                    field = new PrefField();
                    field.setValue(updateTime);
                    insert.setField(iIndex++, field);
                    
                    // Marked as loaded, so a later change to this rating is written as an UPDATE.
                    iRating.setLoaded(true);
                    iRating.setClean();
                    inserted.add(iRating);
                }
       		} // while(it.hasNext())

            if(rowInsert.getSize() != 0 && m_rater.getDB().addRating(rowInsert, m_info.getID()) == false)
            {
                retVal = false;
                for (int count = 0; count < inserted.size(); count++)
                {
                    PrefIRating iRating = (PrefIRating) inserted.get(count);
                    iRating.setLoaded(false);
                    iRating.setDirty();
                }
            }
            
            if(rowUpdate.getSize() != 0 && m_rater.getDB().updateRating(rowUpdate, m_info.getID()) == false)
            {
                retVal = false;
                for (int count = 0; count < updated.size(); count++)
                    ((PrefIRating) updated.get(count)).setDirty();
            }
            
            // The "sift_pri" attribute names the rater field that holds the priority. Without it,
            // no priority update is made.
            String strSiftPri = m_info.getStringAttr("sift_pri");

            // update the user's sift priority after saving data
            if((rowInsert.getSize() != 0 || rowUpdate.getSize() != 0) && strSiftPri != null)
            {
                PrefField currValue = new PrefField();
                
                // The priority is only updated when the rater has that field.
                if(m_rater.getField(strSiftPri, currValue))
                {
                    // Adds the number of written rows as a percentage of all ratings. For example,
                    // 2 inserts and 1 update over 10 ratings adds 30.
                    m_rater.getDB().updateSiftPriority(
                        m_rater.getID(), 
                        strSiftPri, // field name
                        currValue.getIntValue() + (int) ((1.0*(rowInsert.getSize() + rowUpdate.getSize()) / m_ratings.size())*100));            
                }
            }
            // The set is marked clean only after all writes have succeeded.
            if(retVal)
                setClean();
            return retVal;
            
        } // if(isDirty()) // never fails on clean ones            
        return true;
    }

    /**
     * increase the number of ratings updated by this rating set by 1
     */
    private void incUpdated()
    {
        if (m_suNumUpdated < Short.MAX_VALUE) m_suNumUpdated++;
    }
}
