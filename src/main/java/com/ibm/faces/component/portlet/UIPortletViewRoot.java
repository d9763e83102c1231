package com.ibm.faces.component.portlet;

import javax.faces.component.UIViewRoot;

/**
 * The view root of a faces view in a portlet, made by the portlet view handler from the view root
 * that the wrapped view handler created: it takes over that root's view ID, locale and render kit.
 */
public class UIPortletViewRoot extends UIViewRoot {

    public UIPortletViewRoot() {
    }

    public UIPortletViewRoot(UIViewRoot viewRoot) {
        setViewId(viewRoot.getViewId());
        setLocale(viewRoot.getLocale());
        setRenderKitId(viewRoot.getRenderKitId());
    }
}
