package com.ibm.wps.ac;

import com.ibm.portal.Identifiable;

import java.util.Set;

/**
 * <p>
 * An RevokeExplicitAccessData object can be used as parameter with resourceRevokeAccess for
 * specifying all resources for which access rights for certain principles should be revoked.
 * </p>
 *  
 */
public interface RevokeExplicitAccessData {
    /**
     * Returns the set of principals for which access rights should be revoked. This
     * will usually be a set containing exactly one principal.
     * 
     * @return principals a set of ACPrincipal objects for which access rights should
     *         be revoked, must not contain null values, bust never null itself.
     */
    public Set<ACPrincipal> getPrincipals ();
    
    /**
     * Returns the set of top resources for which access rights should be revoked.
     * The result should contain exactly one object ID for a resource, where all
     * access rights within or below this resource for any of the principals returned
     * in <code>getPrinicpals</code> should be revoked.
     * 
     * @return object ids of all top resources for which access rights should be
     *         revoked for the principals (if there is any); may contain null values,
     *         but never null itself.
     */
    public Set<Identifiable> getRootResources ();
}
