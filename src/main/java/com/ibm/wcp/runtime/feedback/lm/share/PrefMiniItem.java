/*
 * Holds an item's name, a year stored as a short, and an integer ID. All three are set once in the
 * constructor and read through getters. The class has no setters, although its fields are visible
 * within the package.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

// A representation of an item that just has a name, a year and an ID.

public class PrefMiniItem {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
    "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Examplesoft."; 

    public PrefMiniItem(String strName, short iYear, int lID) {
        m_strName = strName;
        m_iYear = iYear;
        m_lID = lID;
    }

    public String getName() {
        return m_strName;
    }

    public short getYear() {
        return m_iYear;
    }

    public int getID() {
        return m_lID;
    }


    String m_strName;
    short m_iYear;
    int m_lID;
}
