/*
 * Holds one immutable work event, built either from an asynch-bean event or directly from a type
 * code and optional exception, and exposes its work, type and exception through the WorkEvent
 * getters.
 */
package com.ibm.wps.services.workmanager.impl;

import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkException;

@SuppressWarnings("all")
class WorkEventImpl implements WorkEvent {

    final Work iWork;

    final int iType;

    final WorkException iException;

    /**
     *
     * WorkEvent created from WebSphere WorkEvent
     *
     * @param work Work Object
     * @param workEvent WebSphere WorkEvent
     */
    WorkEventImpl(Work work, com.ibm.websphere.asynchbeans.WorkEvent workEvent) {
        iWork=work;
        // The asynch-bean type code is translated into this package's numbering before it is
        // stored.
        iType=convertWasType2WpsType(workEvent.getType());

        // Any exception from the source event is wrapped in a WorkException; otherwise the field
        // stays null.
        if (workEvent.getException()!=null)
            iException=new WorkException(ServicesMessages.ASYNCHBEANS_WRAPPED_EXCEPTION_0, null, workEvent.getException());
        else
            iException=null;
    }

    WorkEventImpl(Work work, int type) {
        this(work, type, null);
    }

    WorkEventImpl(Work work, int type, WorkException e) {
        iWork = work;
        iType = type;
        iException = e;
    }

    @Override	public int getType() {
        return iType;
    }

    @Override	public Work getWork() {
        return iWork;
    }

    @Override	public WorkException getException() {
        return iException;
    }


    /**
     * The work itself is left out of this text.
     */
    @Override	public String toString() {
        return "type=" + iType + ", exception="+iException;
    }

    /**
     * Codes map as 1→1000, 2→1002, 3→1003 and 4→1001; any other code, such as 7, falls through to
     * 1002.
     */
    private static int convertWasType2WpsType(int wasType) {
        switch (wasType) {
            case 1: return 1000;
            case 2: return 1002;
            case 3: return 1003;
            case 4: return 1001;
        }
        return 1002;
    }
}
