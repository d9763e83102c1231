/*
 * Lets an object expose its internal WebApplicationDefinition.
 */
package com.ibm.wps.model.portlet;

import com.ibm.wps.pe.om.definition.WebApplicationDefinition;

public interface InternalWebAppProvider
{

    public WebApplicationDefinition getInternalWebApplicationDefinition();

}
