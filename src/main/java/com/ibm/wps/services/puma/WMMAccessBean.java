package com.ibm.wps.services.puma;

import com.ibm.workplace.people.wmm.workspace.WmmDelegate;

/**
 * WMMAccessBean is an extension of WMM's MemberService with an initialization method.
 */
public interface WMMAccessBean extends WmmDelegate
{
    /**
     * Initialisation hook declared alongside the MemberService operations inherited here.
     */
    public abstract void init();
}
