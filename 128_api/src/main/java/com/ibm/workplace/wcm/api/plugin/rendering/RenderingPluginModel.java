package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.workplace.wcm.api.RenderingContext;

import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * The plugin rendering model provides access to the parameters, rendering context, etc.
 * 
 *
 */
public interface RenderingPluginModel {

	/**
	 * Returns the writer that plugins must use to write output during rendering.
	 * 
	 * @return The writer that plugins must use to write output during rendering.
	 */
	public Writer getWriter();
	
	/**
	 * Returns the rendering context object.
	 * 
	 * @return The rendering context object.
	 */
	public RenderingContext getRenderingContext();

	/**
	 * Returns the parameters that have typically been specified at the plugin-usage level, if any. This is a map of
	 * name-values pairs where the names are simple String values and the values are lists of String values (i.e., in
	 * accordance with the HTTP parameter definition). Plugins should be prepared to handle parameters that have empty
	 * values. The convention in this case is that if the value is empty then the parameter was specified with no value.
	 * In other words, there is no practical distinction between parameters without values and parameters with empty
	 * value -- empty values are simply never provided to plugins at the parameters level. It might be possible that
	 * additional (default) parameters be returned under a future version. As well, the names and ordering of any
	 * parameters returned is not guaranteed to be stable. Plugin developers should code accordingly.
	 * 
	 * @return The parameters that have typically been specified at the plugin-usage level, if any.
	 */
	public Map<String, List<String>> getPluginParameters();

	/**
	 * Returns the locale that should be used by the plugins to provide localized messages.
	 * 
	 * @return The locale that should be used by the plugins to provide localized messages.
	 */
	public Locale getLocale();

	/**
	 * Returns the JSP request associated with the current rendering pass. This is intended to be used by plugins to
	 * access additional session information that is not provided by the standard. This object should not be used by
	 * plugins for writing output to the client. They should use the {@link #getWriter} API to interact with the client.
	 * Caution should be taken in general when using this object since it may have special properties in the context of
	 * remote rendering.
	 * 
	 * @return The JSP request associated with the current rendering pass.
	 */
	public ServletRequest getRequest();

	/**
	 * Returns the serialized form of the communication object that can be rendered on the client.
	 * 
	 * @return The serialized form of the communication object that can be rendered on the client.
	 */
	public String getBody();

	/**
	 * Returns the serialized form of the communication object that can be rendered on the client.
	 * 
	 * @param renderingContext
	 * 		 The rendering context. If null is provided, then the rendering context returned via {@link #getRenderingContext()} is used.
	 *
	 * @return The serialized form of the communication object that can be rendered on the client.
	 */
	public String getBody(RenderingContext renderingContext);
	
}
