/*
 * Keeps a Reloadable refreshed on a repeating timer. The constructor rejects an inactive object,
 * reloads it once at once, then registers this trigger as both listener and context of a
 * work-manager alarm. Each matching firing reloads again and rearms the alarm. If the object has
 * become inactive, it logs a warning instead.
 */
package com.ibm.wps.util;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.WorkManagerFactory;

/**
 * This class listens to alarms on a specific Reloadable object.
 */
public class UpdateTrigger implements AlarmListener {
    /*------------------------------------------------------------------------
     MEMBERS
    ------------------------------------------------------------------------*/
    private static final Logger iLogger = LogManager.getLogManager().getLogger(UpdateTrigger.class);
    
    private Reloadable iReloadable = null;
    
    /*------------------------------------------------------------------------
     CONSTRUCTORS
    ------------------------------------------------------------------------*/
    
    /**
     * Constructs an UpdateTrigger that listens to specified Reloadable regularly.
     *
     * @param aReload The Reloadable to listen to.
     */
    public UpdateTrigger(Reloadable aReload) {
        iReloadable = aReload;
        // Checked before the first reload, so an inactive object is never reloaded and no alarm is
        // created.
        if (iReloadable.isActive() == false) {
            iLogger.message(100, "start", EngineMessages.ERROR_OBJECT_INACTIVE, new Object[] {iReloadable} );
            throw new IllegalStateException("Unable to start monitor because object is inactive!");
        }
        iReloadable.reload();
        // The reload time is multiplied by 1000 for the alarm delay, so 30 becomes 30000. Passing
        // this as the context lets fired() recognise its own alarm.
        WorkManagerFactory.getWorkManager().create(this, this, (int)(iReloadable.getReloadTime()*1000L));
    }

    
    
    /*------------------------------------------------------------------------
     PUBLIC ALARMLISTENER
    ------------------------------------------------------------------------*/
    
    /**
     * The alarm is fired.
     */
    public void fired( Alarm alarm ) {
        // Ignores alarms created with any other context.
        if( alarm.getContext()!=this ) return;
        
        if (iReloadable.isActive() == false) {
            iLogger.message(101, "run", EngineMessages.WARNING_OBJECT_INACTIVE, new Object[] {iReloadable} );
            // Returns without calling reset, so this firing does not rearm the alarm.
            return;
        }
        
        // reload
        iReloadable.reload();
        
        // reset alarm
        alarm.reset( (int)(iReloadable.getReloadTime()*1000L) );
    }
}
