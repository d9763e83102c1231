/*
 * Portlet parameters belong to a portlet action or a portlet property; this home finds them by
 * owner, by name within an action, or by many action ObjectIDs.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPortletParameterHome extends ResourceHome<PBPortletParameter> {

    public Collection<PBPortletParameter> findAll(PBPortletAction portletAction) throws DataBackendException;

    public Collection<PBPortletParameter> findAll(PBPortletProperty portletProperty) throws DataBackendException;

    /**
     * The method name is spelled findByParamterName, and callers must use that spelling.
     */
    public PBPortletParameter findByParamterName(PBPortletAction portletAction, String parameterName) throws DataBackendException;

    public Collection<PBPortletParameter> findByPortletActionObjectIDs(Collection portletActionObjectIDs) throws DataBackendException;

    /**
     * Takes both an action and a property, matching the two owner ObjectIDs that
     * PBPortletParameter exposes.
     */
    public PBPortletParameter create(PBPortletAction portletAction, PBPortletProperty portletProperty, String parameterName, String invocationBindingType);
}
