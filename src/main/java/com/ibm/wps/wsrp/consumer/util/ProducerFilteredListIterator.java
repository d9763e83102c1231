/*
 * Filters Producer elements, taking title and description for the filter's locale and the unique
 * name from the producer's object ID. The date and keywords are fixed values, so those criteria
 * treat every producer alike.
 */
package com.ibm.wps.wsrp.consumer.util;

import com.ibm.wps.wsrp.consumer.Producer;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ProducerFilteredListIterator extends AbstractFilteredListIterator {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ProducerFilteredListIterator(List aList, ListFilterBean aFilter) {
        super(aList, aFilter);
    }

    public ProducerFilteredListIterator(Object[] aArray, ListFilterBean aFilter) {
        super(aArray, aFilter);
    }

    public ProducerFilteredListIterator(Iterator aIterator, ListFilterBean aFilter) {
        super(aIterator, aFilter);
    }

    public String getObjectTitle(Object aObject, Locale aLocale) {
        Producer producer = (Producer) aObject;
        return producer.getTitle(aLocale);
    }

    public String getObjectDescription(Object aObject, Locale aLocale) {
        Producer producer = (Producer) aObject;
        return producer.getDescription(aLocale);
    }

    /**
     * The epoch is returned, so any filter date after it rejects every producer, and an earlier or
     * equal date accepts all of them.
     */
    public Date getObjectModificationDate(Object aObject, Locale aLocale) {
        return new Date(0);
    }

    /**
     * The unique-name pattern is matched as a substring of this value and must not be null.
     */
    public String getObjectUniqueName(Object aObject, Locale aLocale) {
        Producer producer = (Producer) aObject;
        return producer.getObjectID().getUniqueName();
    }

    /**
     * An empty string contains only an empty pattern, so any non-empty keyword pattern rejects
     * every producer.
     */
    public String getObjectKeywords(Object aObject, Locale aLocale) {
        return new String("");
    }
}
