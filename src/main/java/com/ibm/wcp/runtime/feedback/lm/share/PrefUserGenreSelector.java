package com.ibm.wcp.runtime.feedback.lm.share;

/** 
* A genre selector object for a specific user.
**/
public class PrefUserGenreSelector extends PrefGenreSelector {


    private static final String COPYRIGHT =
        "Licensed Materials - Property of Samplesoft, 5724-E76 and 5724-E77, " +
        "(C) Copyright Samplesoft Inc. 2001, 2004 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by "  +
        "GSA ADP Schedule Contract with Samplesoft Inc.";
    /**
     * The owning user; every database change this selector makes is keyed by that user's ID.
     */
    PrefUser m_rUser;

    /** 
    * Constructor
    * @param user the PrefUser for this selector.
    **/
    public PrefUserGenreSelector(PrefUser user) {
        super(user.getDB());
        m_rUser = user;
    }

    /**
    * Sets this genre selector
    * @param newGenreSelector The genre selector object to use.
    **/
    public void setSelector(PrefGenreSelector newGenreSelector) {

        // We remove all the genre settings that are currently in our
        // selector, and then add the new ones.
        PrefGenreSetIterator pIter = getIncludeSet().getGenres();
        // The stored rows for the old sets are removed before the sets are replaced. Value 1 marks
        // an include row and 2 an exclude row, matching add().
        while (pIter.hasMoreElements()) {
            PrefGenre pGenre = pIter.nextElement();
            m_rUser.getDB().removeUserGenre(
                m_rUser.getID(), pGenre, 1);
        }
        pIter = getExcludeSet().getGenres();
        while (pIter.hasMoreElements()) {
            PrefGenre pGenre = pIter.nextElement();
            m_rUser.getDB().removeUserGenre(
                m_rUser.getID(), pGenre, 2);
        }

        setIncludeSet(newGenreSelector.getIncludeSet());
        setExcludeSet(newGenreSelector.getExcludeSet());

        // The new sets are then written back with the same 1/2 values.
        pIter = getIncludeSet().getGenres();
        while (pIter.hasMoreElements()) {
            PrefGenre pGenre = pIter.nextElement();
            m_rUser.getDB().addUserGenre(
                m_rUser.getID(), pGenre, 1);
        }
        pIter = getExcludeSet().getGenres();
        while (pIter.hasMoreElements()) {
            PrefGenre pGenre = pIter.nextElement();
            m_rUser.getDB().removeUserGenre(
                m_rUser.getID(), pGenre, 2);
            m_rUser.getDB().addUserGenre(
                m_rUser.getID(), pGenre, 2);
        }
    }
    
    /**
    * Adds a previous selection to this selector
    * @param lGenreID the genre ID to add
    * @param lValue the value associated with the add.
    **/
    public void add(int lGenreID, int lValue) {
        // Any value other than 1 or 2 is ignored.
        if (1 == lValue) {
            include(lGenreID);
        }
        else if (2 == lValue) {
            exclude(lGenreID);
        }
    }

    /**
    * Loads a stored selector from the database
    * @return True if successful, false otherwise.
    **/
    public boolean load() {
        // In the shown code this is called only for users that are not temporary.
        m_rUser.getDB().loadGenresForUser(m_rUser);
        return true;
    }
}
