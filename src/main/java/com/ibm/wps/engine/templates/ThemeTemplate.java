/*
 * Renders a theme template looked up by name within the theme held in the RunData. The static
 * render loads the template, logs either that it was not found or which class will run, and calls
 * the instance render only when a template was found. A missing template is skipped without an
 * exception.
 */
package com.ibm.wps.engine.templates;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.Loader;

public abstract class ThemeTemplate {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ThemeTemplate.class);

    /**
     * loads the template class, instantiates it, and runs the render method.
     * 
     * @param data
     *            the stateful RunData
     * @param templateName
     *            The name of the template
     */
    @Deprecated
    public static void render(RunData data, String templateName) throws Exception {

        // The theme comes from the RunData, so one template name can map to a different template
        // for each theme.
        ThemeTemplate template = Loader.loadThemeTemplate(data.getTheme(), templateName);

        if (logger.isLogging(110)) {
            if (template == null) {
                logger.text(110, "render", "Template \"" + templateName + "\" cannot be found.");
            } else {
                logger.text(110, "render", "Executing \"" + template + "\" ["
                        + template.getClass().getName() + "] ...");
            }
        }

        // When the lookup returned null, the request is left unrendered and the call returns
        // normally.
        if (template != null)
            template.render(data);
    }

    protected ThemeTemplate() {
    }

    @Deprecated
    protected abstract void render(RunData data) throws Exception;
}
