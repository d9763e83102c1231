package com.ibm.portal.admin.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

import java.util.Locale;

/** 
 * Describes the methods for locating virtual portals.
 */
public interface RuntimeVirtualPortalLocator extends RuntimeLocator {
    
    /** 
     * Finds a VirtualPortal with the specified LPID. 
     */
    public VirtualPortal findByLPID(RuntimeContext rc, int id) throws DataException;
    
    /** 
     * Finds all virtual portals within a given realm.
     */
    public ListModel findAllByRealm(RuntimeContext rc, String realm) throws DataException;
    
    /** 
     * Finds the virtual portals which TITLE contains the given fragment. 
     */
    public ListModel findByTitleContains(RuntimeContext rc, Locale locale, String fragment) throws DataException;
    
    /** 
     * Finds the virtual portals which TITLE starts with the given prefix. 
     */
    public ListModel findByTitleStartsWith(RuntimeContext rc, Locale locale, String fragment) throws DataException;
    
    /** 
     * Finds the virtual portals which DESCRIPTION contains the given fragment. 
     */
    public ListModel findByDescriptionContains(RuntimeContext rc, Locale locale, String fragment) throws DataException;
    
    /** 
     * Finds the virtual portals which DESCRIPTION starts with the given prefix. 
     */
    public ListModel findByDescriptionStartsWith(RuntimeContext rc, Locale locale, String fragment) throws DataException;
}
