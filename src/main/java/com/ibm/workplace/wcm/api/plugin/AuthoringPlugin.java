package com.ibm.workplace.wcm.api.plugin;

/**
 * A plug-in of the web content authoring environment (rendering plug-ins, text providers, ...).
 */
public interface AuthoringPlugin
{
    /** Whether the authoring user interface offers this plug-in. */
    boolean isShownInAuthoringUI();
}
