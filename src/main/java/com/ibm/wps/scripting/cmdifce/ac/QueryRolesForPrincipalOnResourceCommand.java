package com.ibm.wps.scripting.cmdifce.ac;

import com.ibm.wps.ac.ACPrincipal;

import java.util.Collection;

/**
 * Gets the collection of action sets from which a principal has actions granted.
 * This is all of the action sets on the resource from which the principal has 
 * at least one action. The method calculates the aggregation of calculation among
 * all roles the user participates in on the given protected resource and 
 * generates a collection of action sets from which a principal has one or 
 * more actions granted.
 */
public interface QueryRolesForPrincipalOnResourceCommand extends AccessControlQueryCommand
{
    /**
     * Selects the principal whose granted action sets getActionSets reports, for the resource
     * given through setResource.
     */
    void setPrincipal(ACPrincipal aPrincipal);
    /**
     * Gets all of the action sets granted to a principal on a resource.
     * Returns a collection of granted action sets, that contain at least
     * 1 action the principal has been granted.
     * @return collection of granted action sets for one principal and a given resource.
     */
    Collection getActionSets();
}
