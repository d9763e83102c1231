/*
 * Adds write access to the pooled theme template accessor by pairing the bound node with the
 * DocumentController it came from; reset must bind both before setThemeTemplate runs.
 */
package com.ibm.wps.state.accessors.themetemplate;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ThemeTemplateAccessorControllerImpl extends ThemeTemplateAccessorImpl implements
        ThemeTemplateAccessorController, Constants
{
    public ThemeTemplateAccessorControllerImpl(ObjectPool objectpool)
    {
        super(objectpool);
    }

    public void setThemeTemplate(String templateName)
    {
        // setValue returns the node that now holds the value, so the field is reassigned and then
        // resolved before later reads.
        iThemeTemplate = iController.setValue(iThemeTemplate, templateName);
        resolve();
    }

    public void reset(Node node, DocumentController documentcontroller)
    {
        super.reset(node, documentcontroller);
        // The super call keeps the node, and this line keeps the controller; setThemeTemplate and
        // resolve need it.
        iController = documentcontroller;
    }

    protected void resolve()
    {
        iThemeTemplate = iController.resolve(iThemeTemplate);
    }

    protected DocumentController iController;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ThemeTemplateAccessorControllerImpl.class);
}
