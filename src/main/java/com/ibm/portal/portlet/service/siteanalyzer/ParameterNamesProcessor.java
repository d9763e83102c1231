package com.ibm.portal.portlet.service.siteanalyzer;

/**
 * Resolves the parameters to the correct names for the log entries.
 * 
 */
public interface ParameterNamesProcessor
{
    /**
     * Maps the portlet request/response names to the expected log entry names.
     * 
     * @param parameterName
     * @return The new parameter name
     */
    public String processParameterName(String parameterName);
}
