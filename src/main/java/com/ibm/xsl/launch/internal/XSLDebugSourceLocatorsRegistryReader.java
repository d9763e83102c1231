package com.ibm.xsl.launch.internal;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * A reader that extracts all the DebugSourceLocator extensions from
 * registry of the Plug-in manager.
 */
public class XSLDebugSourceLocatorsRegistryReader {

	/**
	 * The unique identifier of the plug-in to load the extensions.
	 */
	protected static final String PLUGIN_ID = "com.ibm.xsl.launch"; 

	/**
	 * The unique identifier of the DebugSourceLocator extension point.
	 */
	protected static final String EXTENSION_POINT_ID = "XSLDebugSourceLocator"; 

	/**
	 * Tag name of DebugSourceLocator extension point
	 */
	protected static final String TAG_NAME = "XSLDebugSourceLocator";

	/**
	 * Attribute id
	 */
	protected static final String ATT_ID = "id";

	/**
	 * Attribute name of the fully qualified name of the source
	 * lookup director.
	 */
	protected static final String ATT_SOURCE_LOOKUP_DIRECTOR_CLASS = "sourceLookupDirector";

	/**
	 * Attribute name of the fully qualified name of the source
	 * path computer.
	 */
	protected static final String ATT_SOURCE_PATH_COMPUTER_CLASS = "sourcePathComputer";

	/**
	 * DebugSourceLocator registry
	 */
	protected XSLDebugSourceLocatorsRegistry registry;

	/**
	 * Constructor.
	 */
	public XSLDebugSourceLocatorsRegistryReader (
			XSLDebugSourceLocatorsRegistry registry) {
		// All entries read by readRegistry are put into this registry.
		this.registry = registry;
	}
	
	/**
	 * Enumerates the extensions registered in the system.
	 */
	public void readRegistry () {
		// If the extension point is not defined, nothing is registered and no error is reported.
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = pluginRegistry
				.getExtensionPoint(PLUGIN_ID, EXTENSION_POINT_ID);
		if (point == null)
			return;
		IConfigurationElement[] elements = point.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			readElement(elements[i]);
		}
	}
	
	/**
	 * Reads one extension.
	 */
	protected void readElement (IConfigurationElement element) {
		// Elements with any other tag name are skipped silently.
		if (!element.getName().equals(TAG_NAME))
			return;
		String id = element.getAttribute(ATT_ID);
		String className1 = element
			.getAttribute(ATT_SOURCE_LOOKUP_DIRECTOR_CLASS);
		String className2 = element.getAttribute(ATT_SOURCE_PATH_COMPUTER_CLASS);
		// The id and the director class are required. The path computer name may be null and is
		// stored as is.
		if (id == null || className1 == null)
			return;
		// A failure while resolving the declaring plug-in skips only this element.
		try {
			Plugin plugin;
			IExtension extension = element.getDeclaringExtension();
			plugin = Platform.getPlugin(extension.getNamespaceIdentifier());
			// The declaring plug-in's loader is kept so the named classes later resolve against
			// that plug-in.
			ClassLoader classLoader = plugin.getClass().getClassLoader();
			String []classNames = new String [] {className1, className2};
			// Because put keeps the first entry for an id, a later extension with the same id has
			// no effect.
			registry.put(id, classNames, classLoader);
		} catch (Exception e) {
			//ignore errors
		}
	}
}
