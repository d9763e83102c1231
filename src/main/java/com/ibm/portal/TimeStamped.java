package com.ibm.portal;

import java.util.Date;

/**
 * This provides a means for accessing the creation and update date/time stamps recorded by the
 * portal.
 */
public interface TimeStamped
{

    /**
     * Copyright
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77" +
                                    ", (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved." +
                                    " US Government Users Restricted Rights" +
                                    " - Use, duplication or disclosure restricted by GSA ADP" +
                                    " Schedule Contract with IBM Corp.";

    /**
     * Answer the date/time this object was created or <code>null</code>.
     * 
     * @return the date/time this object was created or <code>null</code>
     */
    public Date getCreated();

    /**
     * Answer the date/time this object was last modifies or <code>null</code>.
     * 
     * @return the date/time this object was last modifies or <code>null</code>
     */
    public Date getLastModified();

}
