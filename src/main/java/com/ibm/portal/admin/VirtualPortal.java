package com.ibm.portal.admin;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;

/**
 * A virtual portal instance.
 */
public interface VirtualPortal extends Identifiable, Localized {
    
    /**
     * Gets associated realm.
     * @return Realm string.
     */
    public String getRealm();
    
    /**
     * Return the shortID of this VirtualPortal.
     * @return Short ID of the VirtualPortal.
     */    
    public short getShortID();

    /**
     * Return the local portal ID of this VirtualPortal.
     * @return LPID of the VirtualPortal.
     */
    public int getLPID();
    
}
