/*
 * Adapts a portal WorkListener to the WebSphere asynchbeans WorkListener interface. Each WebSphere
 * callback becomes a WasWorkEventImpl, built from the stored portal Work and the WebSphere event,
 * and is passed to the portal listener method of the same name.
 */
package com.ibm.wps.services.workmanager.impl;

import com.ibm.websphere.asynchbeans.WorkListener;
import com.ibm.wps.services.workmanager.Work;

class WasWorkListenerWrapper implements WorkListener
{

    // ================================================================
    // Member Instance Variables
    // ================================================================

    /** WPS WorkListener. */
    com.ibm.wps.services.workmanager.WorkListener wpWorkListener;
    
    /** WPS Work object. */
    Work wpWork;

    // ================================================================
    // Constructors
    // ================================================================
    WasWorkListenerWrapper( com.ibm.wps.services.workmanager.WorkListener wpListener, Work wpWork) {
    
        this.wpWorkListener = wpListener;
        // Stored so that every event reports the portal Work object the caller submitted.
        this.wpWork = wpWork;
    }

    // ================================================================
    // Implementation of com.ibm.websphere.asynchbeans.WorkListener 
    // interface methods.
    // ================================================================
    public void workAccepted( com.ibm.websphere.asynchbeans.WorkEvent event) {
        
        // A new event is built on every callback; its WebSphere type is mapped to the portal type
        // and any WebSphere exception is wrapped in a WorkException.
        wpWorkListener.workAccepted( new WasWorkEventImpl( this.wpWork, event));
    }

    public void workRejected( com.ibm.websphere.asynchbeans.WorkEvent event) {

        // For a rejection, the cause, if WebSphere supplied one, reaches the listener through the
        // event's getException.
        wpWorkListener.workRejected( new WasWorkEventImpl( this.wpWork, event));

    }

    public void workStarted( com.ibm.websphere.asynchbeans.WorkEvent event) {
        
        wpWorkListener.workStarted(new WasWorkEventImpl( this.wpWork, event));
    }

    public void workCompleted( com.ibm.websphere.asynchbeans.WorkEvent event) {
        
        wpWorkListener.workCompleted(new WasWorkEventImpl( this.wpWork, event));
    }
}
