package com.ibm.etools.portaledit.internal.attrview;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Collects the configuration elements that isExpectedElement accepts from one extension point,
 * declared under the plug-in id below.
 */
public abstract class PortalAttributesViewRegistryReader extends RegistryReader {

	protected ArrayList collection = new ArrayList();
	
	public PortalAttributesViewRegistryReader() {
		super();
	}
	/**
	 * @return The Id of the Plug-In that defines the extensions handled by
	 *         this reader
	 */
	protected String getPluginId() {
		return "com.ibm.etools.portaledit.ui"; //$NON-NLS-1$
	}

	/**
	 * Collects the element if it is one this reader expects.
	 * @param element
	 *            org.eclipse.core.runtime.IConfigurationElement
	 * @return true if the element was collected
	 */
	@Override
	protected boolean readElement(IConfigurationElement element) {
		if (!isExpectedElement(element)) {
			return false;
		}

		collection.add(element);
		// stop recursion, the other elements are considered children. (e.g. elements inside the content of this element).
		setRecursionAllowed(false);
		return true;
	}

	protected abstract String getExtensionPoint();

	protected abstract boolean isExpectedElement(IConfigurationElement element);

	/**
	 * Reads the registry on first use and returns the collected elements.
	 */
	public Iterator getCollection() {
		// The registry is read only while nothing has been collected, so if no element ever
		// matches, every call reads it again.
		if (collection.size() < 1) {
			readRegistry(Platform.getExtensionRegistry(), getPluginId(), getExtensionPoint()); 
		}
		return collection.iterator();
	}
}
