package com.ibm.wps.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Listener notified when the request or the response has changed.
 * </p>
 */
public interface RequestChangedEventListener extends EventListener
{

    /**
     * The overload is chosen by the static argument type, so request and response changes arrive
     * at separate methods.
     */
    public void onChanged(final HttpServletRequest event);
    public void onChanged(final HttpServletResponse event);

}
