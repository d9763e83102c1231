/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer factory, a map from (component class, markup) to renderer class.
 */
package com.ibm.psw.wcl.core.renderer;

import java.util.HashMap;
import java.util.Map;

public class DefaultRendererFactory implements IRendererFactory {
    private final Map renderers = new HashMap();

    public synchronized void registerRenderer(Class componentClass, Class rendererClass, RendererInfo info)
        throws RendererException {
        if (componentClass == null || rendererClass == null)
            throw new RendererException("component and renderer classes are required");
        renderers.put(componentClass.getName() + "|" + info, rendererClass);
    }
}
