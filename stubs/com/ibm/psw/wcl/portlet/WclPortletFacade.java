/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the facade a portlet session keeps for its components, with a renderer factory and the resource
 * loaders per context. A portal's facade registers its renderers and loaders through the hooks.
 */
package com.ibm.psw.wcl.portlet;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.resource.IResourceLoader;
import com.ibm.psw.wcl.core.resource.IResourceLoaderManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletResponse;

public class WclPortletFacade extends WclFacade {
    private final Map rendererFactories = new HashMap();
    private final Map resourceLoaderManagers = new HashMap();

    public WclPortletFacade() {
    }

    /** The settings of the facade; the stand-in keeps none of them. */
    public WclPortletFacade(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7,
                            Object a8, String a9, Object a10, Object a11, Object a12, Object a13) {
    }

    /** the renderer factory of the context, null until one is set */
    public synchronized IRendererFactory getRendererFactory(AContext context) {
        return (IRendererFactory) rendererFactories.get(context);
    }

    public synchronized void setRendererFactory(IRendererFactory factory, AContext context) {
        rendererFactories.put(context, factory);
    }

    /** the resource loaders of the context, made on first use */
    public synchronized IResourceLoaderManager getResourceLoaderManager(AContext context) {
        IResourceLoaderManager manager = (IResourceLoaderManager) resourceLoaderManagers.get(context);
        if (manager == null) {
            final Map loaders = new HashMap();
            manager = new IResourceLoaderManager() {
                public void setResourceLoader(String key, IResourceLoader loader) { loaders.put(key, loader); }
            };
            resourceLoaderManagers.put(context, manager);
        }
        return manager;
    }

    /** the hook a portal's facade registers its resource loaders in */
    protected IResourceLoaderManager setupResourceLoaderManager(AContext context, PortletResponse resp) {
        return getResourceLoaderManager(context);
    }
}
