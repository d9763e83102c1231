package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * A parameter belongs to one action and corresponds to one property. create needs both, plus the
 * name and one of the PBPortletParameter binding constants as ibt. findByParamterName searches
 * only within the action passed in and returns null when nothing matches.
 */
public interface PBPortletParameterHome extends ResourceHome<PBPortletParameter>
{

    /**
     * Find all PBPortletParameter for a given PBPortletAction
     * 
     * @param pa The portlet action
     * 
     * @return Collection of PBPortletParameter objects
     */
    public Collection<PBPortletParameter> findAll(PBPortletAction pa) throws DataBackendException;

    /**
     * Find all PBPortletParameters for a given portlet property.
     * 
     * @param pp
     * @return Collection of PBPortletParameters.
     * @throws DataBackendException
     */
    public Collection<PBPortletParameter> findAll(PBPortletProperty pp) throws DataBackendException;

    /**
     * Find a single PBPortletParameter by name
     * 
     * @param name
     * 
     * @return PBPortletParameter object, null if not found
     */
    public PBPortletParameter findByParamterName(PBPortletAction forAction, String name) throws DataBackendException;
    
    /**
     * Find PBPortletParameters by the OIDs of their action.
     * @param actionOIDs The OIDs of the PBPortletActions.
     * @return The found PBPortletParameters.
     * @throws DataBackendException
     */
    public Collection<PBPortletParameter> findByPortletActionObjectIDs(Collection<ObjectID> actionOIDs) throws DataBackendException;

    /**
     * Creates a blank PBPortletParameter instance.
     * 
     * @param forAction The action for which the parameter is defined
     * @param forProperty The property which corresponds to the parameter
     * @param name The name of the parameter. For request and session parameters this should be the
     *        same name as the property. For action parameters, this is the name placed after the
     *        slash. For example, /do/page would make the page the portlet parameter and "page" the
     *        name of this parameter.
     * @param ibt The invocation binding type
     * 
     * @return A blank instance.
     */
    public PBPortletParameter create(PBPortletAction forAction, PBPortletProperty forProperty, String name, String ibt);
}
