package com.ibm.portal;

import java.util.Date;

/**
 * Implemented by objects that have created and last modified timestamps. That
 * is, they indicate when the object was first persisted and when it was last changed.
 */

public interface TimeStamped
{
    /**
     * The copyright statement.
     */
    static final String COPYRIGHT = 
       "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
       "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or " +
       "disclosure restricted by GSA ADP Schedule Contract with " +
       "IBM Corp.";


    
    /**
     * The object's created timestamp.
     * @return the date this object was first generated.
     */
    
    public Date getCreated();
    
    
    /**
     * The object's last modified timestamp
     * @return the date this object was last modified.
     */
    public Date getLastModified();

}
