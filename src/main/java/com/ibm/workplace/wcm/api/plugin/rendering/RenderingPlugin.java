package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.plugin.AuthoringPlugin;

/**
 * <p>IBM&reg; Web Content Manager Rendering Plugin.</p>
 * 
 * <p>Implementations of this interface get access to the Writer and Locale by way
 * of the supplied {@link com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel RenderingPluginModel} object.</p>
 * 
 * <p>RenderingPlugins have an optional name; if present, the name must be unique. </p>
 */
public interface RenderingPlugin extends AuthoringPlugin, Localized {

    /**
     * <p> Returns a unique name or null </p>
     * 
     * @return unique name or null
     */
	String getName(); 
    
    /**
     * <p> Executes the plugin logic. </p>
     * 
     * <p>Plugin logic is executed using the supplied {@link com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel RenderingPluginModel}.
     * The {@link java.io.Writer Writer} is provided by the plugin model.<p>
     * 
     * <p>Example implementation:</p>
     * <p><code><pre>
     *  ...
     *  java.io.Writer writer = model.getWriter();
     *  RenderingContext context = model.getRenderingContext();
     * 
     *  if (context.getMode() == RenderingContext.Mode.PREVIEW) { 
     *      if (context.getPage().getPageType() == PageType.PRESENTATION_TEMPLATE) {
     *          // Add special rendering for preview of a Presentation Template entity.
     *          ...
     *       }
     *  }
     *  writer.write("<html><body>")
     *  ...
     * </pre></code></p>
     * 
     * <p>The model object given to plugins is the gateway to data that can be used in plugin execution.</p>
     * 
     * <p>Implementations of this method should not close the Writer or make attempts to share a Writer
     * between plugins. The calling context is responsible for Writer management.</p>
     * 
     * @param model RenderingPluginModel for working with Plugins
     * @return false do not perform default rendering
     * @throws RenderingPluginException - thrown if the plugin fails.
     */
    boolean render(RenderingPluginModel model) throws RenderingPluginException;
}
