/*
 * Iterator that yields only those elements of a list, array or iterator that match a
 * ListFilterBean; subclasses supply each element's title, description, date, unique name and
 * keywords. It reads one match ahead. Each constructor and each next call runs advance, which
 * scans until checkObject accepts an element and stores it in iObject, so hasNext is a null test.
 * Arrays and lists are read through iArray and iCounter, iterators through iIterator. All set
 * criteria must hold together.
 */
package com.ibm.wps.wsrp.consumer.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

abstract public class AbstractFilteredListIterator implements Iterator {
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The prefetched next match; null marks the end, so null source elements are never returned,
     * even when no filter is set.
     */
    private Object iObject;
    private Object[] iArray;
    private Iterator iIterator;
    private int iCounter;
    private ListFilterBean iFilter;

    protected Logger logger = LogManager.getLogManager().getLogger(this.getClass());
    /**
     * Evaluated once per instance, when fields are initialized, and reused by every entry and exit
     * trace.
     */
    protected boolean isLoggingHigh = logger.isLogging(112);

    /**
     * Returns the next accepted element or null when the source runs out. iCounter moves past the
     * returned element, so the next call resumes after it. For an array [a, b, c] where only c
     * matches, the first call checks a, b and c and returns c with iCounter at 3. The second call
     * finds 3 not below 3 and returns null.
     */
    private Object advance() {
        final String mn = "advance()";

        if (isLoggingHigh)
            logger.entry(112, mn);

        Object rc = null;
        if (iArray != null) {
            while (iCounter < iArray.length && rc == null) {
                if (checkObject(iArray[iCounter]))
                    rc = iArray[iCounter];
                iCounter++;
            }
        } else {
            while (iIterator.hasNext() && rc == null) {
                Object o = iIterator.next();
                if (checkObject(o))
                    rc = o;
            }
        }

        if (isLoggingHigh)
            logger.exit(112, mn);

        return rc;
    }

    private boolean checkObject(Object aObject) {
        final String mn = "checkObject(Object)";

        if (isLoggingHigh)
            logger.entry(112, mn);

        // A null filter bean accepts everything. A failed check sets rc false, but the later
        // checks still run and still call the subclass getters.
        boolean rc = true;
        if (iFilter != null) {
            if (iFilter.getTitlePattern() != null) {
                String aTitle = getObjectTitle(aObject, iFilter.getLocale());
                String bTitle = iFilter.getTitlePattern();
                // Case-sensitive substring test: title "Weather Portlet" passes pattern "Port" but
                // fails "port"; the getter must not return null.
                if (aTitle.indexOf(bTitle) < 0) {
                    rc = false;
                }
            }
            if (iFilter.getDescriptionPattern() != null) {
                String aDescription = getObjectDescription(aObject, iFilter.getLocale());
                String bDescription = iFilter.getDescriptionPattern();
                if (aDescription.indexOf(bDescription) < 0) {
                    rc = false;
                }
            }
            if (iFilter.getModificationDate() != null) {
                Date aDate = getObjectModificationDate(aObject, iFilter.getLocale());
                Date bDate = iFilter.getModificationDate();
                // Only dates strictly before the filter date are rejected; an equal date passes.
                if (aDate.before(bDate)) {
                    rc = false;
                }
            }
            if (iFilter.getUniqueNamePattern() != null) {
                String aName = getObjectUniqueName(aObject, iFilter.getLocale());
                String bName = iFilter.getUniqueNamePattern();
                if (aName.indexOf(bName) < 0) {
                    rc = false;
                }
            }
            if (iFilter.getKeywordPattern() != null) {
                String aKeywords = getObjectKeywords(aObject, iFilter.getLocale());
                String bKeyword = iFilter.getKeywordPattern();
                if (aKeywords.indexOf(bKeyword) < 0) {
                    rc = false;
                }
            }
        }

        if (isLoggingHigh)
            logger.exit(112, mn);

        return rc;
    }

    public AbstractFilteredListIterator(List aList, ListFilterBean aFilter) {
        // The list is copied to a new array, so later changes to the list are not seen by this
        // iterator.
        iArray = aList.toArray();
        iIterator = null;
        iCounter = 0;
        iFilter = aFilter;
        // The first match is fetched here, so checkObject and the subclass getters run inside the
        // superclass constructor, before any subclass field initializers.
        iObject = advance();
    }

    public AbstractFilteredListIterator(Object[] aArray, ListFilterBean aFilter) {
        // The array is used directly, not copied.
        iArray = aArray;
        iIterator = null;
        iCounter = 0;
        iFilter = aFilter;
        iObject = advance();
    }

    public AbstractFilteredListIterator(Iterator aIterator, ListFilterBean aFilter) {
        iArray = null;
        iIterator = aIterator;
        iCounter = 0;
        iFilter = aFilter;
        iObject = advance();
    }

    public boolean hasNext() {
        return iObject != null;
    }

    public Object next() {
        Object rc = iObject;
        if (rc == null) {
            throw new NoSuchElementException("FilteredListIterator.next: no more objects");
        }
        // Returns the prefetched element and fetches the next match before returning, so the
        // source is always read one match ahead.
        iObject = advance();
        return rc;
    }

    public void remove() {
        throw new UnsupportedOperationException("unsupported: PortletIterator.remove()");
    }

    /**
     * Subclass hooks, each called only when its criterion is set; aLocale is the filter's locale
     * and may be null.
     */
    abstract public String getObjectTitle(Object aObject, Locale aLocale);
    abstract public String getObjectDescription(Object aObject, Locale aLocale);
    abstract public Date getObjectModificationDate(Object aObject, Locale aLocale);
    abstract public String getObjectUniqueName(Object aObject, Locale aLocale);
    abstract public String getObjectKeywords(Object aObject, Locale aLocale);

}
