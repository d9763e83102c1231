/*
 * Reads every folder element contributed to the portalAttributesViewExtension extension point when
 * an instance is constructed, and groups those elements by their id attribute. Callers can then
 * ask for all folders registered under one id. getInstance lazily creates one shared instance
 * under synchronization.
 */
package com.ibm.etools.portaledit.internal.attrview;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This class provide access to the portalAttributesViewExtension that are
 * registered in the registry.
 */
public final class PortalAttributesViewExtensions {
	private static final String EXTENSION_POINT = "portalAttributesViewExtension";
	private static final String ELEMENT_NAME = "folder";
	private static final String ATT_ID = "id";

	/**
	 * Keeps the configuration elements for one id in registry order, including repeated entries.
	 */
	private class ExtensionContainer {
		private ArrayList list = new ArrayList();

		public ExtensionContainer() {
		}

		public void add(IConfigurationElement e) {
			list.add(e);
		}

		public Iterator getList() {
			return list.iterator();
		}
	}

	private Hashtable extensions = new Hashtable(); /* map from id attribute to extension container */
	private static PortalAttributesViewExtensions instance;

	public PortalAttributesViewExtensions() {
		initializeExtensions();
	}

	/**
	 * Gives null rather than an empty iterator when no folder is registered under the id.
	 */
	public Iterator getExtensions(String natureId) {
		ExtensionContainer container = (ExtensionContainer) extensions.get(natureId);
		if (container != null) {
			return container.getList();
		} else {
			return null;
		}
	}

	public static synchronized PortalAttributesViewExtensions getInstance() {
		if (instance == null) {
			instance = new PortalAttributesViewExtensions();
		}
		return instance;
	}

	/**
	 * The anonymous reader fixes the extension point and accepts only elements named folder.
	 * Elements without an id attribute are dropped, and a null collection leaves the map empty.
	 */
	private void initializeExtensions() {
		PortalAttributesViewRegistryReader reader = new PortalAttributesViewRegistryReader() {

			protected String getExtensionPoint() {
				return EXTENSION_POINT;
			}

			protected boolean isExpectedElement(IConfigurationElement element) {
				return element != null && element.getName().equals(ELEMENT_NAME);
			}
		};
		Iterator it = reader.getCollection();
		if (it != null) {
			// for each registered extension put into extensions list
			while (it.hasNext()) {
				IConfigurationElement e = (IConfigurationElement) it.next();
				String natureId = e.getAttribute(ATT_ID);
				if (natureId != null) {
					// find the extension container
					ExtensionContainer extensionContainer = (ExtensionContainer) extensions.get(natureId);
					if (extensionContainer != null) {
						extensionContainer.add(e);
					} else {
						extensionContainer = new ExtensionContainer();
						extensionContainer.add(e);
						extensions.put(natureId, extensionContainer);
					}
				}
			}
		}
	}

}
