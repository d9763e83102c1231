/*
 * Gives the page designer its portal topology model and localized resource bundles, with one
 * lazily created instance per supported portal version. getInstance picks the instance whose
 * topology file matches the version, and getContentModel loads that XML file through EMF on first
 * use and caches it. getCurrentLayoutElement and getCurrentNavigationElement then look up fixed
 * unique names in the cached model, searching the navigation tree recursively.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.ConfigurationForPageDesigner;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;

import java.net.URL;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class ConfigurationForPageDesignerImpl implements ConfigurationForPageDesigner {

	/**
	 * Singleton for versions that VersionUtil does not report as compatible with 5.1, built from
	 * the base topology file.
	 */
	private static ConfigurationForPageDesigner instance50;
	/**
	 * Singleton for versions compatible with 5.1, built from the v51 topology file.
	 */
	private static ConfigurationForPageDesigner instance51;

	private String filename;

	/**
	 * Loaded on the first getContentModel call and reused by every later lookup on this instance.
	 */
	private IbmPortalTopology topology;

	private ConfigurationForPageDesignerImpl(String filename) {
		this.filename = filename;
	}
	
	/**
	 * Creation is lazy and unsynchronized, so each version keeps one instance as long as calls
	 * come from one thread.
	 */
	public static ConfigurationForPageDesigner getInstance(String version) {
		if (VersionUtil.isCompatible(version, "5.1")) { //$NON-NLS-1$
			if (instance51 == null) {
				instance51 = new ConfigurationForPageDesignerImpl("com/ibm/etools/portaledit/resources/pagedesignermode/v51/ibm-portal-topology.xml"); //$NON-NLS-1$
			}
			return instance51;
		} else {
			if (instance50 == null) {
				instance50 = new ConfigurationForPageDesignerImpl("com/ibm/etools/portaledit/resources/pagedesignermode/ibm-portal-topology.xml"); //$NON-NLS-1$
			}
			return instance50;
		}

	}

	public IbmPortalTopology getContentModel() {
		if (topology == null) {
			topology = loadTopology();
		}

		return topology;
	}

	public ResourceBundle getContentModelResourceBundle(String uniqueName) {
		// Uses the plugin's UI locale, so the bundle follows the chosen interface language rather
		// than the JVM default.
		Locale locale = PortalEditPlugin.getDefault().getUILocale();
		return loadBundle(uniqueName, locale);
	}

	
	public LayoutElement getCurrentLayoutElement() {
		String uniqueName = "portaledit.simple.page3"; //$NON-NLS-1$
		LayoutElement layoutElement = null;
		// Scans only the top-level layout elements and returns null when none has the fixed name.
		for (Iterator it = getContentModel().getLayoutTree().getLayoutElement().iterator(); it.hasNext();) {
			LayoutElement candidLayoutElement = (LayoutElement)it.next();
			if (candidLayoutElement.getUniqueName().equals(uniqueName)) {
				layoutElement = candidLayoutElement;
				break;
			}
		}
		return layoutElement;
	}

	public NavigationElement getCurrentNavigationElement() {
		String uniqueName = "portaledit.simple.navigation3"; //$NON-NLS-1$
		return findNavigationElement(getContentModel().getNavigationElement(), uniqueName);
	}
	

		
	//
	// Impl
	//
	private IbmPortalTopology loadTopology() {
		// The topology file is read from the class path of this class's loader, not from the
		// workspace.
		URL url = getClass().getClassLoader().getResource(filename);
		ResourceSet rset = new ResourceSetImpl();
		// The J2EE resource factory registry decides which factory parses the topology XML.
		rset.setResourceFactoryRegistry(J2EEResourceFactoryRegistry.INSTANCE);

		Resource resource = rset.getResource(URI.createURI(url.toString()), true);
		// Expects the first root object of the loaded resource to be the DocumentRoot holding the
		// topology.
		DocumentRoot documentRoot = (DocumentRoot) resource.getContents().get(0);
		return documentRoot.getIbmPortalTopology();
	}

	private ResourceBundle loadBundle(String uniqueName, Locale locale) {
		// Turns the unique name into a class-path bundle base, for example
		// "portaledit.simple.page3" into ".../pagedesignermode/portaledit/simple/page3";
		// ResourceBundle.getBundle throws MissingResourceException when no bundle exists for it.
		String bundleName = "com/ibm/etools/portaledit/resources/pagedesignermode/" + uniqueName.replace('.', '/'); //$NON-NLS-1$ 
		return ResourceBundle.getBundle(bundleName, locale, getClass().getClassLoader());
	}
	
	/**
	 * Depth-first search: each element is checked before its children, and the first match at any
	 * depth stops the search, or null is returned.
	 */
	private NavigationElement findNavigationElement(EList navigationElements, String uniqueName) {
		NavigationElement retNavigationElement = null;
		for (Iterator it = navigationElements.iterator(); it.hasNext();) {
			NavigationElement navigationElement = (NavigationElement)it.next();
			if (navigationElement.getUniqueName().equals(uniqueName)) {
				retNavigationElement = navigationElement;
				break;
			} else {
				retNavigationElement = findNavigationElement(navigationElement.getNavigationElement(), uniqueName);
				if (retNavigationElement != null) {
					break;
				}
			}
		}
		return retNavigationElement;
	}
	

}
