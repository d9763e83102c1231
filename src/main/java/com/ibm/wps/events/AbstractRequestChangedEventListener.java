package com.ibm.wps.events;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base class with empty implementations for {@link RequestChangedEventListener}s.
 */
public class AbstractRequestChangedEventListener implements RequestChangedEventListener
{
    /**
     * Constructor
     */
    public AbstractRequestChangedEventListener()
    {
        super();
    }

    /**
     * Subclasses override only the notification they care about; the other one stays a no-op.
     */
    public void onChanged(HttpServletRequest event)
    {
        // intentionally empty
    }

    public void onChanged(HttpServletResponse event)
    {
        // intentionally empty
    }

}
