package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.workplace.wcm.api.RenderingContext;

import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>The renderingPluginModel provides access to the data needed by a
 * {@link com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin RenderingPlugin}.
 * 
 * <p>The getWriter() will return the writer {@link java.io.Writer} for the rendering plugin model.
 * 
 * <p>The getRenderingContext() method will return the document
 * {@link com.ibm.workplace.wcm.api.RenderingContext RenderingContext}.
 * 
 * <p>The getPluginParameters() method returns a map of the parameters supplied to the
 * RenderingPlugin.
 * 
 * <p>The getLocale() method will return the rendering locale.
 */
public interface RenderingPluginModel {
    
    /**
     * <p>Returns a Writer to stream the content into.</p>
     * <p>Implementers should never close this Writer. The caller of the RenderingPlugin should manage it.</p>
     * 
     * @return Writer for the plugin
     */
    Writer getWriter();
    
    /**
     * <p>Returns the RenderingContext.</p>
     * 
     * @return RenderingContext
     */
    RenderingContext getRenderingContext();
    
    /**
     * <p>Returns the parameters supplied to the plugin, each name mapped to its list of values.</p>
     * 
     * @return Map<String, List<String>> for the plugin parameters
     */
    Map<String, List<String>> getPluginParameters();
    
    /**
     * <p>Returns the rendering locale for the request.</p>
     * 
     * @return Locale for the request
     */
    Locale getLocale();
    
}
