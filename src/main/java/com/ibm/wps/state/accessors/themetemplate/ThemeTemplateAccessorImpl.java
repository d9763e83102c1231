/*
 * Read-only theme template accessor that reports the value of one document node, bound through
 * reset. Instances come from a pool and are rebound for each use. getNode exposes the same node
 * through DocumentNodeProvider.
 */
package com.ibm.wps.state.accessors.themetemplate;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;

/**
 * Implementation of ThemeTemplateAccessor
 */
public class ThemeTemplateAccessorImpl extends AccessorBase implements ThemeTemplateAccessor,
                Constants, DocumentNodeProvider
{
    public ThemeTemplateAccessorImpl(ObjectPool pool)
    {
        super(pool);
    }

    public String getThemeTemplate()
    {
        // Reads the value from the bound node, so reset must have bound a node first.
        return iThemeTemplate.getNodeValue();
    }

    public void reset(Node themeTemplate, DocumentModel model)
    {
        // The model is not stored; only the node is needed to read the value.
        iThemeTemplate = themeTemplate;
    }

    /**
     * Returns the node bound by the last reset, the same one getThemeTemplate reads.
     */
    public Node getNode()
    {
        return iThemeTemplate;
    }

    protected Node iThemeTemplate;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ThemeTemplateAccessorImpl.class);
}
