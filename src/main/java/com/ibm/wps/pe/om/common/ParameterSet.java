package com.ibm.wps.pe.om.common;

/**
 * The init parameters of a portlet application, portlet or servlet definition, as the portal's
 * object model holds them: the container's parameter set, looked up by key or by name.
 */
public interface ParameterSet extends org.apache.pluto.om.common.ParameterSet
{
    public Parameter findByParameterName(String parameterName);
}
