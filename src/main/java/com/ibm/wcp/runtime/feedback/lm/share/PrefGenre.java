package com.ibm.wcp.runtime.feedback.lm.share;

/** Defines the interface to the PrefGenre class.
 * Instances of PrefGenre are immutable.
 * The default constructor creates an invalid Genre with ID -1.
 */
public class PrefGenre {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * -1 is reserved as the invalid ID.
     */
    int m_lGenreID;
    String m_strName;
    String m_strDescription;

	/**
	 * Creates an invalid Genre with ID -1.
	 */
    public PrefGenre() {
    	m_lGenreID = -1;
    }
    
	/**
	 * Creates a Genre with ID <i>lGenreID</i>, name <i>strName</i>, description <i>strDesc</i>.
	 */
    public PrefGenre(int lGenreID, String strName, String strDesc) {
    	m_lGenreID = lGenreID;
    	m_strName = strName;
    	m_strDescription = strDesc;
    }
	/**
	 * Returns the ID
	 */
	public int getGenreID() { return m_lGenreID;}
	/**
	 * Returns the Name
	 */
	public String getGenreName() {return m_strName;}
	/**
	 * Returns the Description
	 */
	public String getGenreDescription() {return m_strDescription;}

	/**
	 * Returns true if valid.
	 */
	public boolean isValid() { return m_lGenreID != -1;}
        
	public void print() {
	}
        
	/**
	 * Only IDs are compared. This overloads rather than overrides Object.equals, so collections
	 * still compare genres by identity.
	 */
	public boolean equals(PrefGenre genre2) {
    	return getGenreID() ==  genre2.getGenreID();
	}
}
