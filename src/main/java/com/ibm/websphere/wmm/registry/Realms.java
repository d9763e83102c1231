package com.ibm.websphere.wmm.registry;

import com.ibm.websphere.wmm.exception.WMMException;

/**
 * The realms of the member manager's user registry, as its configuration data hold them under
 * "WMMUR": each realm names the member manager nodes of its members.
 */
public interface Realms {
    String[] getRealmIds() throws WMMException;

    String getDefaultRealmId() throws WMMException;

    String getDelimiter(String realmId) throws WMMException;

    /** The nodes of the realm for the member type, or null when the realm is not known. */
    String[] getWMMNodes(String realmId, short memberType) throws WMMException;

    /** The nodes of the realm for every member type, or null when the realm is not known. */
    String[] getWMMNodes(String realmId) throws WMMException;
}
