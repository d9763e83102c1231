package com.ibm.wps.pe.pc;

import java.util.Map;

/**
 * What an event phase of the portlet containers leaves for the engine: the exception that each
 * portlet window threw, and the changes of portlet entities that the portlets asked for.
 */
public interface EventResult
{
    /**
     * @return the exceptions thrown while the events were processed, by portlet window
     */
    public Map getExceptions();

    /**
     * @return the portlet entity changes requested while the events were processed
     */
    public Map getPortletEntityChanges();
}
