/*
 * Keeps a rater's mentors for one mentor set as PrefIMentor entries in a list sorted by ascending
 * mentor ID, with no duplicate IDs. The methods that read or change entries call ensureLoaded
 * first (findPos and commit do not), which runs load once to pull the rows through the rater's
 * database. Changes set a dirty bit in m_bFlags. commit then deletes the set's stored rows, writes
 * one row per entry, and clears the bit only when the write succeeds.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.ArrayList;
import java.util.Iterator;

// A set of a rater's mentors, kept sorted by mentor ID and loaded on demand.

public class PrefMentorSet {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
    "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Examplesoft."; 

    /**
     * Bits combined in m_bFlags: LOADED after a successful load, LOADING while a load runs, DIRTY
     * after a change not yet committed.
     */
    static final int MTR_LOADED = 0x0001;
    static final int MTR_DIRTY = 0x0002;
    static final int MTR_DELETED = 0x0004;
    static final int MTR_LOADING = 0x0008;

    public PrefMentorSet(PrefRater rRater, int lSetID) {
        m_lSetID = lSetID;
        m_rater = rRater;
        m_bFlags = 0;
    }

    /**
     * Copies the mentor's fields; its int value widens to float, and its dirty and loaded state
     * carry over to a newly created entry.
     */
    public boolean add(PrefMentor mentor) {
    	return (add(
    		mentor.getMentorUserID(),
    		mentor.getValue(),
    		mentor.getTimeStamp(),
			mentor.isDirty(),
    		mentor.isLoaded()
    	));
    }
    
    /**
     * Returns true on every path. A new ID is inserted in order. For an ID already present only
     * the value is updated, and the time stamp, dirty and loaded arguments are ignored for that
     * entry. Example: with IDs 3, 7, 9, adding 5 skips the append and last-entry checks, passes 3,
     * and is inserted at index 1, giving 3, 5, 7, 9.
     */
    public boolean add(
    		int lMentorID,
    		float fValue,
    		long timeStamp,
    		boolean dirty,
    		boolean loaded
    	) {

        boolean boolDirty = false;

        ensureLoaded();
        
        // The set's time stamp takes the latest argument even when the list itself does not
        // change.
        m_timeStamp = timeStamp;

        PrefIMentor iMentor = null;

        // The list is kept sorted by mentor ID, so a larger ID is simply appended.

        if (m_mentors.size() == 0 ||
                            lMentorID > ((PrefIMentor)m_mentors.get(m_mentors.size()-1)).getMentorUserID()){
            iMentor = new PrefIMentor(
            	lMentorID,
            	fValue,
            	timeStamp,
        		dirty,
            	loaded
            );
            m_mentors.add(iMentor);
            boolDirty = true;
        } else {

            // it may already be the last entry:
            if (lMentorID == ((PrefIMentor)m_mentors.get(m_mentors.size()-1)).getMentorUserID()) {
                iMentor =  (PrefIMentor) m_mentors.get(m_mentors.size()-1);

                if (iMentor.getValue() != fValue) {
                    iMentor.setValue(fValue);
                    boolDirty = true;
                }
            } else {
                // Insert before the first larger ID, or update an equal one:
                for (int count = 0; count < m_mentors.size(); count++) {
                    iMentor = (PrefIMentor) m_mentors.get(count);
                    if (lMentorID < iMentor.getMentorUserID())  {
                        // Reached only when lMentorID is below the last ID, so the loop always
                        // stops at an insert or an equal entry before reaching the end.
                        m_mentors.add(count, new PrefIMentor(
                        	lMentorID,
                        	fValue,
                        	timeStamp,
                    		dirty,
                        	loaded
                        ));
                        boolDirty = true;
                        break;
                    } else if (lMentorID == iMentor.getMentorUserID()) {
                        // Just change the value:
                        if (iMentor.getValue() != fValue) {
                            iMentor.setValue(fValue);
                            boolDirty = true;
                        }
                        break;
                    }
                }
            }
        }

        if (boolDirty) {
            setDirty();
        }

        return true;
    }

    /**
     * Convenience add that assumes you don't care about the time stamp.
     */
    public boolean add(int lID, float fValue){
        return add(lID, fValue, 0, true, false);
    }
    
    
    /**
     * Convenience add that marks the mentor as dirty and not loaded.
     */
    public boolean add(int lID, float fValue, long timeStamp){
        return add(lID, fValue, timeStamp, true, false);
    }
    
    
    /**
     * Convenience add that marks the mentor as not loaded.
     */
    public boolean add(int lID, float fValue, long timeStamp, boolean dirty){
        return add(lID, fValue, timeStamp, dirty, false);
    }

    /**
     * The set's num_mentors setting (default 50) only sizes the list ahead of time. The rater's
     * dirty flag is restored if it was clean before, and the set is made clean afterwards, so
     * loading by itself leaves neither object marked as changed. Returns whatever
     * loadMentorsForRater returns.
     */
    public boolean load() {

		boolean boolRaterDirty = m_rater.isDirty();
		PrefMentorSetInfo info = m_rater.getDB().getMentorSetMgr().getInfo(m_lSetID);
		int lReserve = 50;

		Integer lTemp = info.getIntAttr("num_mentors");
		if (lTemp != null) {
			lReserve = lTemp;
		}
		
		m_mentors.ensureCapacity(lReserve);

		boolean boolRet = m_rater.getDB().loadMentorsForRater(m_rater, m_lSetID);

		if(!boolRaterDirty){
			m_rater.setClean();
		}

        setClean();
        return boolRet;
    }

    public boolean isLoaded() {
        return (m_bFlags & MTR_LOADED) != 0;
    }

    public boolean isLoading() {
        return (m_bFlags & MTR_LOADING) != 0;
    }

    public void setLoaded() {
        m_bFlags |= MTR_LOADED;
    }

    /**
     * Returns true whether or not the ID was present; only an actual removal dirties the set.
     */
    public boolean remove(int lMentorID) {

        ensureLoaded();

        int lPos = findPos(lMentorID);
        
        if (lPos != -1) {
            m_mentors.remove(lPos);
            setDirty();
        }

        return true;

    }

    /**
     * Marks the set dirty even when it was already empty, so the next commit deletes the stored
     * rows.
     */
    public boolean clear() {

        ensureLoaded();
        
        m_mentors.clear();

        setDirty();

        return true;

    }

    public Iterator getIterator() {
    	ensureLoaded();
        // The iterator yields new PrefMentor objects, so setting values on them does not change
        // this set's entries.
        return new PrefMentorSetIterator(m_rater, m_mentors);
    }

    public Iterator getDeletedIterator() {
    	ensureLoaded();
        ArrayList delMentors = new ArrayList();
        return new PrefMentorSetIterator(m_rater, delMentors);
    }

	/**
	 * Returns true without touching the database when the set is clean. Otherwise it deletes the
	 * stored rows for this rater and set, then builds one row per entry with four fields in this
	 * order: rater ID, mentor ID, value, and one update time shared by all the rows.
	 */
	public boolean commit() {
		boolean retVal = true;

		if (isDirty()) {
	   		// Remove the old rows:
			retVal = m_rater.getDB().removeMentor(m_rater,
				m_lSetID
			);
		
	   		PrefRowSet rowInsert =  new PrefRowSet();
	   		PrefRow insert;
	   		PrefField field;
	   		int iIndex;

	   		long updateTime = System.currentTimeMillis();

	   		rowInsert.reserve(m_mentors.size());
	
            PrefIMentor iMentor;
			
			for (Iterator it = m_mentors.iterator(); it.hasNext();) {
                iMentor = (PrefIMentor)it.next();
			
				insert = rowInsert.getRow(rowInsert.getSize());
				insert.reserve(4);
				iIndex =0;
	
				field = new PrefField();
				field.setValue(m_rater.getID());
				insert.setField(iIndex++, field);
	
				field = new PrefField();
				field.setValue(iMentor.getMentorUserID());
				insert.setField(iIndex++, field);
	
				field = new PrefField();
				field.setValue(iMentor.getValue());
				insert.setField(iIndex++, field);
	
				field = new PrefField();
				field.setValue(updateTime);
				insert.setField(iIndex++, field);
			}

			// An empty set skips the insert, so after clear only the delete reaches the database.
			if(rowInsert.getSize() != 0){
	    		retVal = m_rater.getDB().addMentor(rowInsert,
	    			m_lSetID
	    		);
			}
			// Only a successful write marks the set clean, so a failed one is retried.
			if (retVal)
				setClean();
		}
		return retVal;
	}
	
	// The # of mentors in this set:
	public int getSize() {
		// Returns -1 when the lazy load fails, so callers must check before using the result as a
		// count.
		if(!ensureLoaded()){
			return -1;
		}else{
			return m_mentors.size();
		}
	}

    /**
     * Binary search over whatever is already in memory; it does not call ensureLoaded. Example:
     * for IDs 3, 7, 9 and target 8, mid 1 holds 7 so start moves to 2, mid 2 holds 9 so end drops
     * to 1, the loop ends and -1 is returned.
     */
    public int findPos(int lMentorID) {
        if (m_mentors.size() > 0) {
            int lStart = 0;
            int lEnd = m_mentors.size()-1;
    
            while (lStart <= lEnd) {
                int lMid = (lStart + lEnd)/2;
    
                PrefIMentor iMentor = (PrefIMentor)m_mentors.get(lMid);
                if(lMentorID < iMentor.getMentorUserID()){
                    lEnd = lMid - 1;
                } else if(lMentorID > iMentor.getMentorUserID()){
                    lStart = lMid + 1;
                } else {
                    return lMid;
                }
                
            }
    
        }

        return -1;

    }

    
    /**
     * Same search as findPos, but it loads first and returns the entry itself, or null when the ID
     * is absent.
     */
    public PrefIMentor find(int lMentorID) {

        ensureLoaded();

        if (m_mentors.size() > 0) {
            int lStart = 0;
            int lEnd = m_mentors.size()-1;
    
    
            while (lStart <= lEnd) {
                int lMid = (lStart + lEnd)/2;
    
                PrefIMentor iMentor = (PrefIMentor)m_mentors.get(lMid);
                if(lMentorID < iMentor.getMentorUserID()){
                    lEnd = lMid - 1;
                } else if (lMentorID > iMentor.getMentorUserID()) {
                    lStart = lMid + 1;
                } else {
                    return iMentor;
                }
                
            }
    
        }

        return null;

    }

    public PrefIMentorIterator getIteratorI() {
    	ensureLoaded();
        return new PrefIMentorIterator(m_mentors);
    }

    /**
     * Loads both sets, compares their sizes, then walks both lists in step using each entry's own
     * equals, so entries must match position by position.
     */
    public boolean equals(PrefMentorSet set2) {

        ensureLoaded();
		set2.ensureLoaded();

		if(getSize() != set2.getSize()) return false;

        if (this == set2) {
            return true;
        }

		Iterator it, it2;
		for(
				it=m_mentors.iterator(),
					it2 = set2.m_mentors.iterator();
					it.hasNext() && it2.hasNext(); 
			) {
			if(!it.next().equals(it2.next())){
				return false;
			}
		}

        return (!it.hasNext() && !it2.hasNext());

    }

    public boolean isDirty() {
        return (m_bFlags & MTR_DIRTY) != 0;
    }

    private void setDirty() {
        m_bFlags |= MTR_DIRTY;
    }

    private void setClean() {
        m_bFlags &= ~MTR_DIRTY;
    }

    /**
     * LOADING is set before load runs, so a call that reaches ensureLoaded again while that load
     * is in progress returns true at once instead of loading again. On failure LOADING is cleared
     * and LOADED stays unset, so the next call tries again.
     */
    private boolean ensureLoaded() {
        if ((m_bFlags & MTR_LOADED) == 0  &&
            (m_bFlags & MTR_LOADING) == 0) {
            m_bFlags |= MTR_LOADING;
            if(!load()){
            	m_bFlags &= ~MTR_LOADING;
            	return false;
            }
            setLoaded();
            m_bFlags &= ~MTR_LOADING;
        }
        return true;
    }

    PrefRater m_rater;
    int m_lSetID;
    /**
     * Entries are sorted ascending by mentor ID, with each ID at most once; add keeps this order
     * and both binary searches rely on it.
     */
    ArrayList m_mentors = new ArrayList();
    long m_timeStamp;

    int m_bFlags;
}
