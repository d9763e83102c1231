package com.ibm.wps.pdm.table;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.resource.IResourceLoaderManager;
import com.ibm.psw.wcl.portlet.WclPortletFacade;
import com.ibm.wps.psw.core.WpsWclResourceLoader;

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

    public PDMWclPortletFacade() {
        // every argument is null except the ninth, which is "s"
        super(null, null, null, null, null, null, null, null, "s", null, null,
                null, null);
    }

    /**
     * Class objects cached on first use by getRendererFactory; null means not yet loaded. The
     * fields are static, so the cache is shared by all instances.
     */
    static Class wButtonClass;
    static Class pdmButtonRendererClass;

    static Class wPopupMenuClass;
    static Class pdmPopupMenuRendererClass;

    static Class wTableClass;
    static Class pdmTableRendererClass;

    static Class wMessageBoxClass;
    static Class pdmMessageBoxRendererClass;

    static Class wpsDateChooserClass;
    static Class wpsDateChooserRendererClass;

    static Class wpsTimeChooserClass;
    static Class wpsTimeChooserRendererClass;

    /**
     * Returns the context's renderer factory with PDM renderers registered for six component
     * classes in all HTML variants (RendererInfo.HTML_ALL). Registration runs again on every call,
     * not only when the factory is first created.
     */
    public IRendererFactory getRendererFactory(AContext context) {
        IRendererFactory factory = super.getRendererFactory(context);
        try {
            // Without a factory for this context, a DefaultRendererFactory is created and stored,
            // so later calls for the same context find it through the superclass.
            if (factory == null) {
                factory = new DefaultRendererFactory();
                setRendererFactory(factory, context);
            }
            // replace WButton
            factory
                    .registerRenderer(
                            wButtonClass == null ? (wButtonClass = classForName("com.ibm.psw.wcl.core.form.WButton"))
                                    : wButtonClass,
                            pdmButtonRendererClass == null ? (pdmButtonRendererClass = classForName("com.ibm.wps.pdm.table.PDMButtonRenderer"))
                                    : pdmButtonRendererClass,
                            RendererInfo.HTML_ALL);

            // replace WPopupMenu
            factory
                    .registerRenderer(
                            wPopupMenuClass == null ? (wPopupMenuClass = classForName("com.ibm.psw.wcl.components.menu.WPopupMenu"))
                                    : wPopupMenuClass,
                            pdmPopupMenuRendererClass == null ? (pdmPopupMenuRendererClass = classForName("com.ibm.wps.pdm.table.PDMPopupMenuRenderer"))
                                    : pdmPopupMenuRendererClass,
                            RendererInfo.HTML_ALL);

            // replace WTable
            factory
                    .registerRenderer(
                    		wTableClass == null ? (wTableClass = classForName("com.ibm.psw.wcl.components.table.WTable"))
                                    : wTableClass,
                    		pdmTableRendererClass == null ? (pdmTableRendererClass = classForName("com.ibm.wps.pdm.table.PDMTableRenderer"))
                            		: pdmTableRendererClass,
                            RendererInfo.HTML_ALL);

            // replace WMessageBox
            factory
                    .registerRenderer(
                            wMessageBoxClass == null ? (wMessageBoxClass = classForName("com.ibm.psw.wcl.components.message.WMessageBox"))
                                    : wMessageBoxClass,
                            pdmMessageBoxRendererClass == null ? (pdmMessageBoxRendererClass = classForName("com.ibm.wps.pdm.table.PDMMessageBoxRenderer"))
                                    : pdmMessageBoxRendererClass,
                            RendererInfo.HTML_ALL);

            // replace WpsDateChooser
            factory
                    .registerRenderer(
                            wpsDateChooserClass == null ? (wpsDateChooserClass = classForName("com.ibm.wps.psw.wcl.components.date.WpsDateChooser"))
                                    : wpsDateChooserClass,
                            wpsDateChooserRendererClass == null ? (wpsDateChooserRendererClass = classForName("com.ibm.wps.psw.wcl.renderers.date.WpsDateChooserRenderer"))
                                    : wpsDateChooserRendererClass,
                            RendererInfo.HTML_ALL);

            // replace WpsTimeChooser
            factory
                    .registerRenderer(
                            wpsTimeChooserClass == null ? (wpsTimeChooserClass = classForName("com.ibm.wps.psw.wcl.components.time.WpsTimeChooser"))
                                    : wpsTimeChooserClass,
                            wpsTimeChooserRendererClass == null ? (wpsTimeChooserRendererClass = classForName("com.ibm.wps.psw.wcl.renderers.time.WpsTimeChooserRenderer"))
                                    : wpsTimeChooserRendererClass,
                            RendererInfo.HTML_ALL);
        }
        catch (RendererException re) {
            // A failed registration skips the remaining ones, and the factory is still returned
            // with only the earlier renderers replaced.
            re.printStackTrace();
        }

        // return the renderer factory
        return factory;
    }

    /**
     * Registers a WpsWclResourceLoader under the key "CSRL". getResourceLoaderManager must not
     * return null here, or the next call throws. The response argument is not used.
     */
    protected IResourceLoaderManager setupResourceLoaderManager(
            AContext context, PortletResponse resp) {
        IResourceLoaderManager rlm = getResourceLoaderManager(context);
        WpsWclResourceLoader rl = new WpsWclResourceLoader();
        rlm.setResourceLoader("CSRL", rl);
        return rlm;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. This is an Error, so the
     * RendererException handler in getRendererFactory does not catch it, and a missing class
     * propagates to the caller.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
