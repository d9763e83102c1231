package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

/**
 * A PrefGenreSelector is a way of holding a filter for a PreferenceItemList.
 * In OO terms, it reperesents a PrefItem objects logical combination of genre memberships.
 */

public class PrefGenreSelector {
   private static final String COPYRIGHT =
   "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The selector owns both sets. Getters return the live sets, and setters copy into them
	 * instead of replacing them.
	 */
	PrefGenreSet m_genreInclude;
	PrefGenreSet m_genreExclude;

	/**
	 * Creates an empty GenreSelector.
	 */
	public PrefGenreSelector(PrefDB db) {
		m_genreInclude = new PrefGenreSet(db);
		m_genreExclude = new PrefGenreSet(db);
	}

	/**
	 * Constructs an initial copy.
	 */
	PrefGenreSelector(PrefDB db, PrefGenreSelector genreSel) {
		// IDs are copied, so later changes to either selector leave the other unchanged.
		m_genreInclude = new PrefGenreSet(db);
		m_genreInclude.setValue(genreSel.m_genreInclude);
		m_genreExclude = new PrefGenreSet(db);
		m_genreExclude.setValue(genreSel.m_genreExclude);
	}
	
	PrefGenreSelector(PrefDB db, PrefGenreSet genreInclude, PrefGenreSet genreExclude) {
		m_genreInclude = new PrefGenreSet(db);
		m_genreInclude.setValue(genreInclude);
		m_genreExclude = new PrefGenreSet(db);
		m_genreExclude.setValue(genreExclude);
	}

	/**
	 * Returns true if this PrefGenreSelector filters nothing.
	 */
    public boolean isEmpty() {
    	// Such a selector lets every loaded item through PrefFilteredPredictionListIterator.
    	return m_genreInclude.isEmpty() && m_genreExclude.isEmpty();
    }

	public PrefGenreSet getIncludeSet(){
		return m_genreInclude;
	}
	public PrefGenreSet getExcludeSet(){
		return m_genreExclude;
	}

    public void setIncludeSet(PrefGenreSet genreSet){
    	m_genreInclude.setValue(genreSet);
	}
    
    /**
     * This is a union; IDs already present are not added again.
     */
    void addIncludeSet(PrefGenreSet genreSet){
    	m_genreInclude.addFrom(genreSet);

    }
	
	/**
	 * Adds a Genre to the include list.
	 * param strGenre - the name of the Genre
	 */
	public void include(String strGenre) {
		// A name unknown to the database is ignored.
		m_genreInclude.add(strGenre);
	}
		
	/**
	 * Adds a Genre to the include list by ID (faster).
	 * param lGenreID - the id of the Genre
	 */
	public void include(int lGenreID) {
		m_genreInclude.add(lGenreID);
	}
		
	/**
	 * Adds a Genre to the include list.
	 * param genre - the Genre
	 */
	public void include(PrefGenre genre) {
		// An invalid genre adds ID -1.
		m_genreInclude.add(genre.getGenreID());
	}
		
    public void setExcludeSet(PrefGenreSet genreSet){
    	m_genreExclude.setValue(genreSet);
	}
    
    public void addExcludeSet(PrefGenreSet genreSet){
    	m_genreExclude.addFrom(genreSet);

    }

	/**
	 * Adds a Genre to the exclude list.
	 * param strGenre - the name of the Genre
	 */
	public void exclude(String strGenre) {
		m_genreExclude.add(strGenre);
	}
		
	/**
	 * Adds a Genre to the exclude list by ID (faster).
	 * param lGenreID - the id of the Genre
	 */
	public void exclude(int lGenreID) {
		m_genreExclude.add(lGenreID);
	}
		
	/**
	 * Adds a Genre to the exclude list.
	 * param genre - the Genre
	 */
	public void exclude(PrefGenre genre) {
		m_genreExclude.add(genre.getGenreID());
	}

	/**
	 * Does nothing; both arguments are ignored.
	 */
	public void add(int lGenreID, int lValue) {
	}

}
