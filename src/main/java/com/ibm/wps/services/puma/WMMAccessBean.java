package com.ibm.wps.services.puma;

import com.ibm.websphere.wmm.MemberService;

/**
 * WMMAccessBean is an extension of WMM's MemberService with an initialization method.
 */
public interface WMMAccessBean extends MemberService
{
    /**
     * Initialisation hook declared alongside the MemberService operations inherited here.
     */
    public abstract void init();
}
