package com.ibm.etools.portaledit.internal.dnd;

import com.ibm.etools.portaledit.ui.UiPlugin;

import java.util.Locale;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Base for reading one extension point. Subclasses implement readElement, and readRegistry feeds
 * it every element of every extension in bundle-name order.
 */
public abstract class RegistryReader {

	protected static final String TAG_DESCRIPTION = "description"; //$NON-NLS-1$
		/**
		 * Creates an instance of this class.
		 * Registry Reader should only ever be subclassed.
		 *
		 */
	protected RegistryReader() {
		super();
	}
	/**  
	 * Return the value of the first description child
	 * of an element.  Otherwise, return the empty string.
	 * 
	 * returns String
	 * @param IConfigurationElement element
	 */
	protected String getDescription(IConfigurationElement element) {
		IConfigurationElement[] children = element.getChildren(TAG_DESCRIPTION);
		if (children.length >= 1)
			return children[0].getValue();
		return ""; //$NON-NLS-1$
	}

	// Log an error with the specified message
	protected void logError(IConfigurationElement element, String text) {
		IExtension extension = element.getDeclaringExtension();

		// The plugin name stays empty when the declaring bundle is not installed, so the message
		// is still logged.
		Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespace());
		String namespace = "";
		if (bundle != null)
			namespace = bundle.getSymbolicName();
		StringBuffer buffer = new StringBuffer();
		buffer.append("Plugin ");
		buffer.append(namespace);
		buffer.append(", extension ");
		buffer.append(extension.getExtensionPointUniqueIdentifier());
		buffer.append("\n");
		buffer.append(text);

		UiPlugin.getDefault().log(buffer);
	}

	// Log an error when a required attribute is missing.
	protected void logMissingAttribute(
		IConfigurationElement element,
		String attributeName) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Required attribute '"); //$NON-NLS-1$
		buffer.append(attributeName);
		buffer.append("' not defined"); //$NON-NLS-1$
		logError(element, buffer.toString());
	}

	// Log an error when an extension of the wrong type is defined.
	protected void logUnknownElement(IConfigurationElement element) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Unknown extension tag found: "); //$NON-NLS-1$
		buffer.append(element.getName());
		logError(element, buffer.toString());
	}
	// Method which orders extensions by namespace name.
	protected IExtension[] orderExtensions(IExtension[] extensions) {

		// Sort the extensions based on name
		Sorter sorter = new Sorter() {
			// Ascending, case-insensitive order by bundle symbolic name. Locale.US keeps
			// upper-casing independent of the default locale. A missing bundle compares as
			// not-before either way, so its place is left to the sort.
			public boolean compare(Object extension1, Object extension2) {
				// return true if the name of object1 sorts before the name of object2
				// return false if a bundle is missing or the names are the same
				Bundle bundle1 = Platform.getBundle(((IExtension) extension1).getNamespace());
				Bundle bundle2 = Platform.getBundle(((IExtension) extension2).getNamespace());
				if (bundle1 == null || bundle2 == null)
					return false;
				String string1 = bundle1.getSymbolicName().toUpperCase(Locale.US);
				String string2 = bundle2.getSymbolicName().toUpperCase(Locale.US);
				if (string2.compareTo(string1) > 0)
					return true;
				return false;
			}
		};
		// Sorter returns a new Object[], so it is copied into a typed array for callers.
		Object[] sortedExtensions = sorter.sort(extensions);
		IExtension[] result = new IExtension[sortedExtensions.length];
		System.arraycopy(sortedExtensions, 0, result, 0, sortedExtensions.length);
		return result;
	}

	// Apply the method to each element in the list.  
	// If the method returns false, flag an error
	protected void readElements(IConfigurationElement[] elements) {
		// A false result logs the element as unknown, and reading continues with the rest.
		for (int i = 0; i < elements.length; i++) {
			if (readElement(elements[i]) == false)
				logUnknownElement(elements[i]);
		}
	}
	/** 
	 * Starts the read Registry process.
	 */
	protected void readRegistry(IExtensionRegistry registry, String pluginId, String extensionPoint) {
		IExtensionPoint configServiceElementPoint = registry.getExtensionPoint(pluginId, extensionPoint);
		// An undefined extension point reads and logs nothing.
		if (configServiceElementPoint != null) {
			IExtension[] extensions = orderExtensions(configServiceElementPoint.getExtensions());
			for (int i = 0; i < extensions.length; i++)
				readExtension(extensions[i]);
		}
	}
	/**
	 * Reads a configuration element extension for this extension point.  
	 */
	protected void readExtension(IExtension extension) {
		readElements(extension.getConfigurationElements());
	}
	/** 
	 * Apply the method to the children of the configuration element.
	 * If the method returns false, then flag an error.
	 * 
	 * returns void
	 * @param IConfigurationElement element
	 */
	protected void readElementChildren(IConfigurationElement element) {
		readElements(element.getChildren());
	}
	/** 
	 * Read an individual element.
	 * 
	 * returns boolean
	 * @param IConfigurationElement element
	 */
	protected abstract boolean readElement(IConfigurationElement element);

}
