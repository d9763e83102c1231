/*
 * Answers the theme template from the theme that ThemeHelper finds for a servlet request rather
 * than from a state document. The request is bound by reset and the lookup runs again on each
 * getThemeTemplate call. dispose puts the object back into the pool that created it.
 */
package com.ibm.wps.state.accessors.themetemplate;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import javax.servlet.http.HttpServletRequest;

public class ThemeTemplateAccessorOnRequest implements ThemeTemplateAccessor
{

    public ThemeTemplateAccessorOnRequest(ObjectPool pool)
    {
        this.pool = pool;
    }

    public void reset(HttpServletRequest request)
    {
        this.request = request;
    }

    public String getThemeTemplate()
    {
        // Stays null when no theme is found for the request or when reading its resource root
        // fails.
        String templateName = null;
        Theme theme = ThemeHelper.getInstance().getTheme(request);
        if(theme != null)
        {
            try
            {
                // The theme's resource root is what this accessor reports as the template name.
                templateName = theme.getResourceRoot();
            } catch (ModelException e)
            {
                // A ModelException is logged and swallowed, so callers get null instead of an
                // exception.
                LOGGER.message(100, "getThemeTemplate()", ModelMessages.LOGEXCP_0, e);
            }
        }
        return templateName;
    }

    public void dispose()
    {
        // The request field is not cleared here; the next reset replaces it.
        pool.put(this);
    }
    
    protected final ObjectPool pool;
    
    protected HttpServletRequest request;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ThemeTemplateAccessorOnRequest.class);

}
