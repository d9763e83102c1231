package com.ibm.wps.pe.mgr.appserveradmin;

/**
 * <p>Callback that is notified when an operation on an application has finished.</p>
 */
public interface EventNotification {
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Receives the finished application's name and its Lock. Unlocking that Lock wakes every
     * thread blocked in Lock.lock.
     */
    public void onFinished(String appName, Lock associatedLock);
}
