/*
 * Makes the portlet's WCL components render through PDM and portal renderers, and installs a
 * portal resource loader. getRendererFactory takes the factory the superclass holds for the
 * context, or creates and stores a default one if there is none. It then registers six
 * component-to-renderer mappings on every call. setupResourceLoaderManager adds a fresh
 * WpsWclResourceLoader to the context's resource loader manager under the key "CSRL".
 */
package com.ibm.wps.pdm.table;

import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.resource.IResourceLoaderManager;
import com.ibm.psw.wcl.portlet.WclPortletFacade;
import com.ibm.wps.psw.core.WpsWclResourceLoader;
import com.ibm.wps.psw.wcl.components.date.WpsDateChooser;
import com.ibm.wps.psw.wcl.components.time.WpsTimeChooser;
import com.ibm.wps.psw.wcl.renderers.date.WpsDateChooserRenderer;
import com.ibm.wps.psw.wcl.renderers.time.WpsTimeChooserRenderer;

import org.apache.jetspeed.portlet.PortletResponse;

/**
 * <code>PDMWclPortletFacade</code> customizes the PDM component renderers for
 * WebSphere Portal.
 * 
 */
public class PDMWclPortletFacade extends WclPortletFacade {

    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Example Vendor, " + "5724-E76 and 5724-E77, " + "(C) "
            + "Copyright Example Vendor 2001, 2004" + " - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The class keeps no state of its own, so all facade settings come from these thirteen
     * superclass arguments.
     */
    public PDMWclPortletFacade() {
        // every argument is null except the ninth, which is "s"
        super(null, null, null, null, null, null, null, null, "s", null, null,
                null, null);
    }

    /**
     * Registration runs on every call, whether the factory came from the superclass or was just
     * created, so the PDM mappings are applied to both. The same factory object is returned either
     * way.
     */
    public IRendererFactory getRendererFactory(AContext context) {
        IRendererFactory factory = super.getRendererFactory(context);
        try {
            // With no factory yet, a DefaultRendererFactory is built and passed to
            // setRendererFactory under the same context that super.getRendererFactory was asked
            // about.
            if (factory == null) {
                factory = new DefaultRendererFactory();
                setRendererFactory(factory, context);
            }
            // replace WButton
            factory
                    .registerRenderer(
                            WButton.class,
                            PDMButtonRenderer.class,
                            RendererInfo.HTML_ALL);

            // replace WPopupMenu
            factory
                    .registerRenderer(
                            WPopupMenu.class,
                            PDMPopupMenuRenderer.class,
                            RendererInfo.HTML_ALL);

            // replace WTable
            factory
                    .registerRenderer(
                    		WTable.class,
                    		PDMTableRenderer.class,
                            RendererInfo.HTML_ALL);

            // replace WMessageBox
            factory
                    .registerRenderer(
                            WMessageBox.class,
                            PDMMessageBoxRenderer.class,
                            RendererInfo.HTML_ALL);

            // replace WpsDateChooser
            factory
                    .registerRenderer(
                            WpsDateChooser.class,
                            WpsDateChooserRenderer.class,
                            RendererInfo.HTML_ALL);

            // replace WpsTimeChooser
            factory
                    .registerRenderer(
                            WpsTimeChooser.class,
                            WpsTimeChooserRenderer.class,
                            RendererInfo.HTML_ALL);
        }
        catch (RendererException re) {
            // A failed registration only prints the trace. Later registrations in the block are
            // skipped, and the factory is still returned with the mappings made before the
            // failure.
            re.printStackTrace();
        }

        // return the renderer factory
        return factory;
    }

    protected IResourceLoaderManager setupResourceLoaderManager(
            AContext context, PortletResponse resp) {
        // The manager comes from the context, and the loader is then added to it in place. The
        // same manager object is returned.
        IResourceLoaderManager rlm = getResourceLoaderManager(context);
        WpsWclResourceLoader rl = new WpsWclResourceLoader();
        // A new loader instance is created and stored under "CSRL" each time this method runs.
        rlm.setResourceLoader("CSRL", rl);
        return rlm;
    }

}
