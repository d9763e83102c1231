/*
 * Reads the portal descriptions contributed to an Eclipse extension point into PortalInformation
 * beans. The constructor does all the work: for each extension it takes the first configuration
 * element, copies its attributes and child-element text into a bean, and then sorts the array by
 * portal level, highest first. getPortalInformations() only hands back that result. The static
 * helpers wrap registry lookups so that a missing child yields null rather than an empty value.
 */
package com.ibm.etools.portal.project.portalinfo;

import com.ibm.etools.portal.tools.internal.Sorter;

import java.text.Collator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class PortalInformationRegistoryReader {

	private static final String EXTENSION_POINT_ID = "com.ibm.etools.portal.tools.PortalInformation";

	private static final String DESCRIPTION_ELEMENT = "description";
	private static final String PORTAL_ELEMENT = "portal-level";
	private static final String JSP_ELEMENT = "jsp-level";
	private static final String SERVLET_ELEMENT = "servlet-level";
	private static final String VARIABLE_ELEMENT = "variable";
	private static final String CLASSPATH_ELEMENT = "classpath";

	private static final String LABEL_ATT = "label";
	private static final String DEFAULT_ATT = "default";
	private static final String PLUGINID_ATT = "pluginid";
	
	private PortalInformation[] portalInformations;

	/**
	 * If the extension point is not registered, portalInformations stays null; if it exists but
	 * has no extensions, it becomes an empty array.
	 */
	public PortalInformationRegistoryReader(){
		// read in the extension registry elements
		IExtensionPoint extPoint = Platform.getExtensionRegistry().getExtensionPoint(EXTENSION_POINT_ID);
		if (extPoint != null){
			// access the plugins for this extension point
			IExtension[] extensions = extPoint.getExtensions();
			if (extensions != null && extensions.length > 0){
				// One slot per extension. A slot stays null when its extension has no
				// configuration elements, and the sort later moves such slots to the end.
				portalInformations = new PortalInformation[extensions.length];
				for (int i = 0; i < extensions.length; i++) {
					// get the configuration elements
			        IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			        // only the first configuration element is used
			        if (configElements != null && configElements.length > 0){
			        	IConfigurationElement element = configElements[0];
			        	// create PortalInformation Bean
			        	portalInformations[i] = new PortalInformation();
			        	// initialize it with read values
			        	portalInformations[i].setDefault("true".equals(PortalInformationRegistoryReader.getAttribute(element, DEFAULT_ATT)));
			        	portalInformations[i].setLabel(getString(element, LABEL_ATT));
			        	portalInformations[i].setDescription(getString(element, DESCRIPTION_ELEMENT));
			        	portalInformations[i].setPortalLevel(getString(element, PORTAL_ELEMENT));
			        	portalInformations[i].setJSPLevel(getString(element, JSP_ELEMENT));
			        	portalInformations[i].setServletLevel(getString(element, SERVLET_ELEMENT));
			        	portalInformations[i].setClassPaths(getStrings(element, CLASSPATH_ELEMENT));
			        	// read in variables if available
						IConfigurationElement[] childs = element.getChildren(VARIABLE_ELEMENT);
						// When there are no variable children, setVariables is never called, so
						// the bean keeps whatever its own default is.
						String[][] variables = null;
			        	if (childs != null && childs.length > 0){
			        		variables = new String[childs.length][2];
			        		for (int j = 0; j < childs.length; j++) {
								// Each row pairs the element's text with its pluginid attribute,
								// e.g. text X and pluginid P give the row {X, P}.
								variables[j][0] = getValue(childs[j]); 
								variables[j][1] = getAttribute(childs[j], PLUGINID_ATT); 
							}
				        	portalInformations[i].setVariables(variables);
			        	}
			        }
				}
				// order the portal info by version
				portalInformations = sortByVersion(portalInformations);
			} else {
				portalInformations = new PortalInformation[0];
			}
		}
	}
	
	/**
	 * Returns the field itself, not a copy, so changes a caller makes to the array are seen by
	 * later callers.
	 */
	public PortalInformation[] getPortalInformations(){
		return portalInformations;
	}
	
	private static String getValue(IConfigurationElement element){
		return element.getValue();
	}

	private static String getAttribute(IConfigurationElement element, String attributeName){
		return element.getAttribute(attributeName);
	}

	/**
	 * Returns the text of the first matching child, or null when none exists; any further children
	 * of that name are ignored.
	 */
	private static String getString(IConfigurationElement element, String element_Name){
		IConfigurationElement[] childs = element.getChildren(element_Name);
		if (childs != null && childs.length > 0){
			// only the first child element is used
			return getValue(childs[0]);
		}
		return null;
	}

	/**
	 * Returns all matching children's text in registry order, or null rather than an empty array
	 * when there are none.
	 */
	private static String[] getStrings (IConfigurationElement element, String element_Name){
		IConfigurationElement[] childs = element.getChildren(element_Name);
		if (childs != null && childs.length > 0){
			String[] values = new String[childs.length];
			for (int i = 0; i < childs.length; i++) {
				values[i] = getValue(childs[i]);
			}
			return values;
		}
		return null;
	}
	
	private PortalInformation[] sortByVersion(PortalInformation[] portalInfos){
		
		// The array is copied into Object[] because Sorter works on Objects; the sorted result is
		// cast back below.
		Object[] arguments =new Object[portalInfos.length];
		PortalInformation[] result =new PortalInformation[portalInfos.length];
		for (int i = 0; i < portalInfos.length; i++) {
			arguments[i]=(Object)portalInfos[i];
		}
		// sorts by portal level, highest first
		Sorter sorter = new Sorter() {
			// The collator uses the default locale, so levels compare as locale-sensitive text
			// rather than as numbers.
			private Collator collator = Collator.getInstance();
			public boolean compare( Object elementA, Object elementB ) {
				// an empty slot ranks below any portal level, so it sorts last
				if (elementA == null || elementB == null) {
					return elementA != null && elementB == null;
				}
				String labelA = ((PortalInformation)elementA).getPortalLevel();
				String labelB = ((PortalInformation)elementB).getPortalLevel();
				// True exactly when B's level collates after A's; e.g. A = "5.1" and B = "6.0"
				// give true.
				return collator.compare(labelB, labelA) > 0;
			}
		};
		Object[] sorted = sorter.sort(arguments);
		// The sorted array has the same length as the input, so each entry maps one-to-one into
		// result.
		for (int i = 0; i < sorted.length; i++) {
			result[i]=(PortalInformation)sorted[i];
		}
		return result;
		
	}
	

}
