package com.ibm.wps.pe.om.definition;

/**
 * A web application definition whose application can be started when it is first used.
 */
public interface LazyStartupWebApplication extends WebApplicationDefinition
{
    /**
     * Starts the application if it is not running.
     *
     * @return true if the application was started
     */
    public boolean tryStartIfNecessary();
}
