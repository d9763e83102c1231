package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;

/**
 * Defines a set of Genre objects.
 */
public class PrefGenreSet {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   boolean m_dirty = false;
	/**
	 * add keeps the IDs ascending and free of duplicates, and contains relies on that order for
	 * its binary search.
	 */
	IntList m_genreSet = new IntList();
	PrefDB m_db;
	/**
	 * m_boolLoading guards against re-entry while load() runs.
	 */
	boolean m_boolLoaded;
	boolean m_boolLoading;
	
	public PrefGenreSet(PrefDB db) {
		m_db = db;
		m_boolLoaded = false;
		m_boolLoading = false;
	}

    public boolean isDirty() {
   	return m_dirty;
    }

	/**
	 * Return an Iterator for this set.
	 */
	public PrefGenreSetIterator getGenres(){
		ensureLoaded();
		return new PrefGenreSetIterator(m_db, m_genreSet);
	}

	/**
	 * Returns the number of Genres in the set.
	 */
	public int getSize(){
		// This does not load, so it counts only the IDs present so far.
		return m_genreSet.size();
	}

    /**
     * Returns true if there are no Genres in the set.
     */
    public boolean isEmpty()
    {
		return m_genreSet.size() == 0;
    }

	/**
	 * Empties the PrefGenreSet.
	 */
	public boolean clear(){
		// The dirty flag is left unchanged, and the result is always true.
		m_genreSet.clear();
		return true;
	}

	/**
	 * Adds a genre to the set, unless already there, by ID (faster).
	 * param lGenreID - the ID of the Genre to add
	 */
	public void add(int lGenreID){
		ensureLoaded();
    	boolean boolDirty = false;

		// check if the Genre is already there
		if (!m_genreSet.isEmpty() && lGenreID <= m_genreSet.get(m_genreSet.size()-1)) {
			if (lGenreID != m_genreSet.get(m_genreSet.size()-1)) {
				for (int count = 0; count < m_genreSet.size(); count++){
					int lTemp = m_genreSet.get(count);
					if (lGenreID == lTemp) {
						break;
					} else if (lGenreID < lTemp) {
						m_genreSet.add(count, lGenreID);
						boolDirty = true;
						break;
					}
				}
			}
		} else {
			m_genreSet.add(lGenreID);
	    	boolDirty = true;
		}

		// Only an actual change marks the set dirty.
		if (boolDirty) setDirty();
	}

    /**
     * Adds a genre to the set, unless already there, by name (slower).
     * param strGenre - the name of the Genre to add
     */
    public void add(String strGenre){
    	PrefGenre pGenre = m_db.getGenre(strGenre);
    	if (pGenre != null) {
			add(pGenre.getGenreID());
    	}
   	}

	/**
	 * Adds a genre to the set unless already present.
	 * param genre - the Genre
	 */
	public void add(PrefGenre genre){
		add(genre.getGenreID());
	}

	/**
	 * Removes a genre from the set, by ID (faster).
	 * param lGenreID - the ID of the Genre to remove
	 */
	public void remove(int lGenreID){
		ensureLoaded();

		// The scan walks backwards, so each removal shifts only entries already checked, and every
		// copy of the ID is removed. The dirty flag is left unchanged.
		for (int count = m_genreSet.size()-1; count >= 0; count--) {
			if (m_genreSet.get(count) == lGenreID)
				m_genreSet.remove(count);
		}
	}

    /**
     * Removes a genre from the set, by name (slower)
     * param strGenre - the name of the Genre to remove
     */
    public void remove(String strGenre){
		PrefGenre pGenre = m_db.getGenre(strGenre);
		if (pGenre != null) {
			remove(pGenre.getGenreID());
		}
	}

	/**
	 * Removes a genre from the set.
	 * param genre - the Genre to remove
	 */
	public void remove(PrefGenre genre){
		remove(genre.getGenreID());
	}

	/**
	 * Checks to see if a genre is in a set, by ID (faster).
	 * param lGenreID - the ID of the Genre to check
	 */
	public boolean contains(int lGenreID){
		ensureLoaded();

        // Binary search over the sorted IDs. For example, finding 7 in [2,5,7,9]: mid 1 holds 5,
        // so start becomes 2; mid 2 holds 7, which is found.
        if (m_genreSet.size()>0) {
            int lStart = 0;
            int lEnd = m_genreSet.size()-1;
			while (lStart <= lEnd) {
				int lMid = (lStart + lEnd)/2;
				int lTemp = m_genreSet.get(lMid);
				if (lGenreID < lTemp) {
					lEnd = lMid - 1;
				} else if (lGenreID > lTemp){
					lStart = lMid + 1;
				} else {
					return true;
				}
			}
			return false;
		}
		return false;
	}

    /**
     * Checks to see if a genre is in a set, by name (slower).
     * @param strGenre  the name of the Genre to check
     */
    public boolean contains(String strGenre){
    	PrefGenre pGenre = m_db.getGenre(strGenre);
   		if (pGenre != null) {
			return contains(pGenre.getGenreID());
    	}
    	return false;
    }

	/**
	 * Checks to see if a genre is in a set.
	 * @param genre  the Genre to check
	 */
	public boolean contains(PrefGenre genre){
		return contains(genre.getGenreID());
	}

	/**
	 * 	Copy the Genres from a set which this set then has the same value as.
	 */
	public void setValue(PrefGenreSet src){
		// IDs are copied in src order without loading either set or marking this one dirty.
		clear();
		m_genreSet.ensureCapacity(src.m_genreSet.size());
		for (int i = 0; i < src.m_genreSet.size(); i++) {
			m_genreSet.add(src.m_genreSet.get(i));
		}
	}

	/**
	 * 	Add Genres from a set to this set.
	 */
	public void addFrom(PrefGenreSet addSet){
		ensureLoaded();

		// Each ID goes through add, which keeps the order and uniqueness; addSet itself is not
		// loaded.
		for (int i = 0; i < addSet.m_genreSet.size(); i++) {
			add(addSet.m_genreSet.get(i));
		}
	}

	/**
	 *
	 * returns true if this set has the same members, in the same order, as set2.
	 */
  	public boolean equals(PrefGenreSet set2){
	   	// The comparison is order-sensitive, but sets built through add are sorted, so this
	   	// matches set equality for them. This is an overload, not an override of Object.equals.
	   	if (m_genreSet.size() == set2.m_genreSet.size()) {
   			for (int i = 0; i < m_genreSet.size(); i++) {
				if (m_genreSet.get(i) != set2.m_genreSet.get(i)){
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return  true if any member of set2 is also a member of this set.
	 */
	public boolean intersects(PrefGenreSet set2){
		ensureLoaded();

		// set2 is not loaded; only its current IDs are checked.
		for (int i = 0; i < set2.m_genreSet.size(); i++) {
			if (contains(set2.m_genreSet.get(i))) {
				return true;
			}
		}
		return false;
	}

	public boolean isLoaded(){return m_boolLoaded;}
   public void setLoaded(){m_boolLoaded = true;}
	
	//overridable
    public boolean commit() {
    	// The base commit stores nothing and reports false, and the base load reports success.
    	return false;
   	}

	//overridable
   	public boolean load() {
   		return true;
   	}
   	
	/**
	 * A failed load clears m_boolLoading without setting loaded, so the next access tries again.
	 */
	private boolean ensureLoaded() {
		if (!m_boolLoaded && !m_boolLoading) {
			m_boolLoading = true;
			if (!load()){
				//On the next access, try loading again.
				m_boolLoading = false;
				return false;
			}
			setLoaded();
			m_boolLoading = false;
		}
		return true;
	}
   
   	void setDirty(){
		m_dirty = true;
    }

   	void setClean(){
		m_dirty = false;
   }
}
