/*
 * Lets an object expose its internal om.definition ServletDefinition.
 */
package com.ibm.wps.model.portlet;

import com.ibm.wps.pe.om.definition.ServletDefinition;

public interface InternalServletDefinitionProvider
{

    public ServletDefinition getInternalServletDefinition();
}
