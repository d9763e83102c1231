/*
 * Walks the extensions of one extension point and hands each configuration element to the
 * subclass's readElement. readRegistry reads each extension, readExtension reads that extension's
 * top-level elements, and internalReadElement descends into children. A subclass may call
 * setRecursionAllowed(false) inside readElement to skip the current element's children.
 * internalReadElement then restores the previous flag, so the change affects only that element.
 */
package com.ibm.etools.portaledit.internal.attrview;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * 
 * This is a RegistryReader help class for Attribute view.
 *
 */
abstract class RegistryReader {	
	protected static final String TAG_DESCRIPTION = "description";
	private boolean recursionAllowed = true;

	public RegistryReader() {
		super();
	}

	/**
	 * Returns the value of the first description child, or an empty string when there is none.
	 */
	protected String getDescription(IConfigurationElement elem) {
		IConfigurationElement[] desc = elem.getChildren(TAG_DESCRIPTION);
		if (desc.length >= 1)
			return desc[0].getValue();
		else
			return "";
	}

	/**
	 * The flag is saved before readElement, which may change it, and restored at the end so
	 * siblings and parents keep their own setting.
	 */
	private void internalReadElement(IConfigurationElement element) {
		boolean readChildren = isRecursionAllowed();
		boolean recognized = readElement(element);
		if (!recognized)
			logError(element, "Unknown extension tag found: " //$NON-NLS-1$
				+ element.getName());
		// Children of an unrecognized element are never visited, even while recursion is allowed.
		if (recognized && isRecursionAllowed()) {
			// Recursively read in all children
			IConfigurationElement[] children = element.getChildren();
			for (int i = 0; i < children.length; i++)
				internalReadElement(children[i]);
		}
		setRecursionAllowed(readChildren);
	}

	public boolean isRecursionAllowed() {
		return recursionAllowed;
	}

	protected void logError(IConfigurationElement elem, String text) {
		IExtension extension = elem.getDeclaringExtension();
		StringBuffer buf = new StringBuffer();
		buf.append("extension "
			+ extension.getExtensionPointUniqueIdentifier()); //$NON-NLS-1$
		buf.append("\n" + text); //$NON-NLS-1$
	}

	protected void logMissingAttribute(IConfigurationElement element, String attributeName) {
		logError(element, "Required attribute '" + attributeName + "' not defined"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected abstract boolean readElement(IConfigurationElement element);

	protected void readExtension(IExtension extension) {
		IConfigurationElement[] elements = extension.getConfigurationElements();
		for (int i = 0; i < elements.length; i++)
			internalReadElement(elements[i]);
	}

	/**
	 * An unknown extension point makes this return quietly without reading anything.
	 */
	protected void readRegistry(IExtensionRegistry registry, String pluginId, String extensionPoint) {
		IExtensionPoint point = registry.getExtensionPoint(pluginId, extensionPoint);
		if (point == null)
			return;
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++)
			readExtension(extensions[i]);
	}
	public void setRecursionAllowed(boolean recursionAllowed) {
		this.recursionAllowed = recursionAllowed;
	}
}
