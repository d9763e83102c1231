package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.workplace.wcm.api.exceptions.WCMException;

/**
 * Thrown by a rendering plug-in that could not render.
 */
public class RenderingPluginException extends WCMException
{
    public RenderingPluginException(String message)
    {
        super(message);
    }

    public RenderingPluginException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
