/*
 * Declares creation of PBPortletParameter objects from an action, a property, a name and a binding
 * type. It also declares Collection lookups by action or by property and a single lookup by action
 * and parameter name.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPortletParameterHome extends ResourceHome {
    Collection findAll(PBPortletAction portletAction) throws DataBackendException;
    Collection findAll(PBPortletProperty portletProperty) throws DataBackendException;

    PBPortletParameter findByParamterName(PBPortletAction portletAction, String parameterName)
        throws DataBackendException;

    PBPortletParameter create(PBPortletAction portletAction, PBPortletProperty portletProperty,
        String parameterName, String invocationBindingType);
}
