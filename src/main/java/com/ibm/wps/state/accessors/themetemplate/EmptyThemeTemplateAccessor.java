package com.ibm.wps.state.accessors.themetemplate;

import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class EmptyThemeTemplateAccessor implements ThemeTemplateAccessor
{

    /**
     * Always reports no template, as null.
     */
    public String getThemeTemplate()
    {
        return null;
    }

    /**
     * Nothing to release, because one shared instance is handed out and never pooled.
     */
    public void dispose()
    {
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            EmptyThemeTemplateAccessor.class);
}
