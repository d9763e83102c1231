package com.ibm.wps.datastore.domains;

import com.ibm.wps.services.workmanager.Work;

/**
 * This interface represents a daemon to track db domain availability;
 * the daemon runs as a Work 
 */
public interface DomainTracker extends Work {

    /**
     * Interface fields are implicitly public static final, so every implementing tracker class
     * inherits this string.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * @return sign if daemon running or not
     */
    public boolean isRunning();
}
