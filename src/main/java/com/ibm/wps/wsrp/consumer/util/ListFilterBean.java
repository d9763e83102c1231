/*
 * Mutable holder for the criteria AbstractFilteredListIterator applies: title, description,
 * unique-name and keyword substrings, a minimum modification date, and a locale for localized
 * values. Each criterion the iterator checks is skipped when null, and the no-argument constructor
 * leaves all of them null.
 */
package com.ibm.wps.wsrp.consumer.util;

import java.util.Date;
import java.util.Locale;

public class ListFilterBean {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String iTitle;
    private String iDescription;
    /**
     * Lower bound: objects modified before this date are rejected. The setter stores the caller's
     * Date without copying it, so later changes to that object alter filtering.
     */
    private Date iDate;
    private String iUniqueName;
    private String iKeyword;
    /**
     * Passed to every subclass getter; it is null when never set.
     */
    private Locale iLocale;

    public ListFilterBean() {
        iTitle = null;
        iDescription = null;
        iDate = null;
        iUniqueName = null;
        iKeyword = null;
        iLocale = null;
    }

    /**
     * The locale is not set here and stays null until setLocale is called.
     */
    public ListFilterBean(String aTitle, String aDescription, Date aDate, String aUniqueName, String aKeyword) {
        iTitle = aTitle;
        iDescription = aDescription;
        iDate = aDate;
        iUniqueName = aUniqueName;
        iKeyword = aKeyword;
    }

    public void setTitlePattern(String aTitle) {
        iTitle = aTitle;
    }

    public void setDescriptionPattern(String aDescription) {
        iDescription = aDescription;
    }

    public void setModificationDate(Date aDate) {
        iDate = aDate;
    }

    public void setUniqueNamePattern(String aUniqueName) {
        iUniqueName = aUniqueName;
    }

    public void setKeywordPattern(String aKeyword) {
        iKeyword = aKeyword;
    }

    public void setLocale(Locale aLocale) {
        iLocale = aLocale;
    }

    public String getTitlePattern() {
        return iTitle;
    }

    public String getDescriptionPattern() {
        return iDescription;
    }
    
    public Date getModificationDate() {
        return iDate;
    }

    public String getUniqueNamePattern() {
        return iUniqueName;
    }

    public String getKeywordPattern() {
        return iKeyword;
    }

    public Locale getLocale() {
        return iLocale;
    }

}
