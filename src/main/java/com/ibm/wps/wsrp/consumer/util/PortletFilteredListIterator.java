/*
 * Filters ProducerPortletStub elements, taking title and description from the stub for the
 * filter's locale. The date, unique name and keywords are fixed values here, so those criteria
 * treat every portlet alike.
 */
package com.ibm.wps.wsrp.consumer.util;

import com.ibm.wps.command.wsrp.consumer.ProducerPortletStub;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PortletFilteredListIterator extends AbstractFilteredListIterator {
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public PortletFilteredListIterator(List aList, ListFilterBean aFilter) {
        super(aList, aFilter);
    }

    public PortletFilteredListIterator(Object[] aArray, ListFilterBean aFilter) {
        super(aArray, aFilter);
    }

    public PortletFilteredListIterator(Iterator aIterator, ListFilterBean aFilter) {
        super(aIterator, aFilter);
    }

    public String getObjectTitle(Object aObject, Locale aLocale) {
        ProducerPortletStub portlet = (ProducerPortletStub) aObject;
        return portlet.getTitle(aLocale);
    }

    public String getObjectDescription(Object aObject, Locale aLocale) {
        ProducerPortletStub portlet = (ProducerPortletStub) aObject;
        return portlet.getDescription(aLocale);
    }

    /**
     * The epoch is returned, so any filter date after it rejects every portlet, and an earlier or
     * equal date accepts all of them.
     */
    public Date getObjectModificationDate(Object aObject, Locale aLocale) {
        return new Date(0);
    }

    /**
     * The empty string contains only an empty pattern, so any non-empty unique-name pattern
     * rejects every portlet.
     */
    public String getObjectUniqueName(Object aObject, Locale aLocale) {
        return new String("");
    }

    /**
     * As with the unique name, any non-empty keyword pattern rejects every portlet.
     */
    public String getObjectKeywords(Object aObject, Locale aLocale) {
        return new String("");
    }
}
