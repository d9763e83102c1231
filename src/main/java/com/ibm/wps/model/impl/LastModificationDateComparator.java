/*
 * Supplies the last-modified timestamp as the date that the AbstractDateComparator base class
 * compares.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.TimeStamped;

import java.util.Date;

public class LastModificationDateComparator
    extends AbstractDateComparator
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    public LastModificationDateComparator()
    {}


    /* @see com.ibm.wps.model.impl.AbstractDateComparator#getDate(com.ibm.portal.TimeStamped)
     */
    public Date getDate(TimeStamped anObject)
    {
        // Returns the object's last-modified date unchanged; any handling of a null date is left
        // to the base class.
        return anObject.getLastModified();
    }

    /* @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object aObject)
    {
        // Holds no state, so every instance of this class or a subclass counts as equal to it.
        return aObject instanceof LastModificationDateComparator;
    }
}
