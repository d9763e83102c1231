package com.ibm.portal.navigation;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.content.ContentNode;

/**
 * Navigation node interface.
 * <br> 
 * NavigationNodes must have user friendly Names
 * for displays in the client. This is supported by the interface Localized.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface NavigationNode extends Localized, Identifiable {

    /**
     * Called to get the associated contentNode for a navigation node.
     * @return ContentNode instance associated with this navigation node, may be <code>null</code>. 
     */
    public ContentNode getContentNode();
}
