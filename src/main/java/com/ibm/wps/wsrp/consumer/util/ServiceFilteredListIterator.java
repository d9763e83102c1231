package com.ibm.wps.wsrp.consumer.util;

import com.ibm.wps.command.wsrp.consumer.ServiceStub;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Every element must be a ServiceStub, because each getter casts its argument and otherwise throws
 * ClassCastException.
 */
public class ServiceFilteredListIterator extends AbstractFilteredListIterator
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    public ServiceFilteredListIterator(List aList, ListFilterBean aFilter)
    {
        super(aList, aFilter);
    }

    public ServiceFilteredListIterator(Object[] aArray, ListFilterBean aFilter)
    {
        super(aArray, aFilter);
    }

    public ServiceFilteredListIterator(Iterator aIterator, ListFilterBean aFilter)
    {
        super(aIterator, aFilter);
    }

    /**
     * @see AbstractFilteredListIterator#getObjectTitle(Object, Locale)
     */
    public String getObjectTitle(Object aObject, Locale aLocale)
    {
        ServiceStub service = (ServiceStub) aObject;
        // This throws NullPointerException if the stub has no portlet description, or the
        // description has no title.
        return service.getPortletDescription().getTitle().getValue();
    }

    /**
     * @see AbstractFilteredListIterator#getObjectDescription(Object, Locale)
     */
    public String getObjectDescription(Object aObject, Locale aLocale)
    {
        ServiceStub service = (ServiceStub) aObject;
        // This throws NullPointerException if the description or its description text is missing.
        return service.getPortletDescription().getDescription().getValue();
    }

    /**
     * @see AbstractFilteredListIterator#getObjectModificationDate(Object, Locale)
     */
    public Date getObjectModificationDate(Object aObject, Locale aLocale)
    {
        // No modification date is available; the epoch is returned.
        Date date = new Date(0);
        // Date(0) is 1 January 1970 UTC, so every service reports the same date.
        return date;
    }

    /**
     * @see AbstractFilteredListIterator#getObjectUniqueName(Object, Locale)
     */
    public String getObjectUniqueName(Object aObject, Locale aLocale)
    {
        // No unique name is available; an empty string is returned.
        return new String();
    }

    /**
     * @see AbstractFilteredListIterator#getObjectKeywords(Object, Locale)
     */
    public String getObjectKeywords(Object aObject, Locale aLocale)
    {
        // No keywords are available; an empty string is returned.
        return new String();
    }
}
