package com.ibm.wps.pe.pc;

import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * The event result that a container fills while it processes the events of one request; the
 * aggregating container adds the partial results of the legacy and standard containers.
 */
public class EventResultImpl implements EventResult
{
    private final Map exceptions = new HashMap();

    private final Map portletEntityChanges = new HashMap();

    public Map getExceptions()
    {
        return exceptions;
    }

    public Map getPortletEntityChanges()
    {
        return portletEntityChanges;
    }

    public void addException(PortletWindow portletWindow, Throwable exception)
    {
        exceptions.put(portletWindow, exception);
    }

    public void addPortletEntityChanges(Map changes)
    {
        portletEntityChanges.putAll(changes);
    }

    /**
     * Adds the exceptions and entity changes of a partial result.
     */
    public void addInformation(EventResult partialResult)
    {
        exceptions.putAll(partialResult.getExceptions());
        portletEntityChanges.putAll(partialResult.getPortletEntityChanges());
    }
}
