package com.ibm.wps.services.workmanager.impl;

import com.ibm.websphere.asynchbeans.Work;

/**
 * This class wraps a com.ibm.wps.services.workmanager.Work instance and makes it
 * available as a com.ibm.websphere.asynchbeans.Work instance.
 */
class WasWorkWrapper implements com.ibm.websphere.asynchbeans.Work {
            
    // ================================================================
    // Member Variables
    // ================================================================
    
    /** Wrapped WPS Work instance. */
    com.ibm.wps.services.workmanager.Work wpWork;
    
    // ================================================================
    // Constructors
    // ================================================================
    WasWorkWrapper( com.ibm.wps.services.workmanager.Work wpWork) {
    
        // run and release are forwarded directly, so anything thrown by the WPS Work reaches the
        // WebSphere thread unchanged.
        this.wpWork = wpWork;
    
    }
    
    // ================================================================
    // WebSphere Work API
    // ================================================================
    public void release()
    {
        wpWork.release();
    }

    public void run()
    {
        wpWork.run();
    }
}
