/*
 * Runs a Callable with WCM or portal updates muted, or with admin and portal options, and reports
 * whether either kind of muting applies.
 */
package com.ibm.wps.services.wcm;

import java.util.concurrent.Callable;

public interface SynchronizationEventControlService 
{
    <T> T executeWithoutWCMUpdates(Callable<T> callable) throws Exception;
    
    boolean isWCMUpdateMuted();

    <T> T executeWithoutPortalUpdates( Callable<T> callable) throws Exception;

    boolean isPortalUpdateMuted();

    <T> T execute(Callable<T> callable, boolean asAdmin, boolean disablePortal) throws Exception;
}
