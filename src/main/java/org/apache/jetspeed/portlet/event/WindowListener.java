/*
 * Declares the callbacks a portlet implements to hear that its window is closing, closed,
 * detached, maximized, minimized or restored. Each callback receives the WindowEvent and may throw
 * PortletException.
 */
package org.apache.jetspeed.portlet.event;

import java.util.EventListener;

import org.apache.jetspeed.portlet.PortletException;

/**
 * A portlet that is told when its window changes state.
 */
public interface WindowListener extends EventListener
{
    public void windowClosing(WindowEvent event) throws PortletException;

    public void windowClosed(WindowEvent event) throws PortletException;

    public void windowDetached(WindowEvent event) throws PortletException;

    public void windowMaximized(WindowEvent event) throws PortletException;

    public void windowMinimized(WindowEvent event) throws PortletException;

    public void windowRestored(WindowEvent event) throws PortletException;
}
