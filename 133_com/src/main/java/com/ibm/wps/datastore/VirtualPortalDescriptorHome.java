/*
 * Declares queries for virtual portal descriptors keyed by numeric LPID, realm, or localized title
 * and description text, plus a default-portal lookup and a factory.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * Each virtual portal is identified by its LPID - a numeric identifier.
 * @see VirtualPortalDescriptor
 */
public interface VirtualPortalDescriptorHome extends ResourceHome {
    VirtualPortalDescriptor findByLPID(int lPID) throws DataBackendException;

    List findAllByRealm(String realm) throws DataBackendException;
    /**
     * Title and description searches each match within one Locale, either as a substring or as a
     * prefix.
     */
    List findByTitleContains(Locale locale, String substring) throws DataBackendException;
    List findByTitleStartsWith(Locale locale, String beginningOfSubstring) throws DataBackendException;
    List findByDescriptionContains(Locale locale, String substring) throws DataBackendException;
    List findByDescriptionStartsWith(Locale locale, String beginningOfSubstring) throws DataBackendException;

    VirtualPortalDescriptor findDefaultVP() throws DataBackendException;;
 
    /**
     * Unlike the finders, create declares no DataBackendException.
     */
    VirtualPortalDescriptor create(String qualifier);
}
