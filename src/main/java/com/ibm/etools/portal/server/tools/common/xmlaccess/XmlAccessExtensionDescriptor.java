package com.ibm.etools.portal.server.tools.common.xmlaccess;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The XMLAccess extension class encapsulates the contribution
 * made through the extension point  
 */
public class XmlAccessExtensionDescriptor implements java.lang.Comparable {

	private String when = null;
	/**
	 * Used when the contribution gives no ordinal.
	 */
	private int ordinal = 50;
	private String name = null;
	private boolean verboseLogging = false;
	
	IXmlAccessExtension extensionClass = null;
	
	public XmlAccessExtensionDescriptor (IConfigurationElement element) {
		// get ordinal
		String attVal = element.getAttribute(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_ORDINAL);
		if (attVal != null){
			// A non-numeric ordinal throws NumberFormatException out of the constructor, which
			// does not catch it.
			ordinal = Integer.parseInt(attVal);
		}
		
		// get 'when' declared
		when = element.getAttribute(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN);
		
		// check for errors
		if (when == null || (!when.equals(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN_RESET) && 
				             !when.equals(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN_SET))) {
			// missing or unknown 'when' for extension - leave
			WPSDebugPlugin.getInstance().log("'when' attribute not specified for XmlAccess Extension.");
			// On this return name and extension class stay null, so getClassObject() returns null.
			return;
		}
	
		// get name declared
		name = element.getAttribute(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_NAME);

		// check for errors
		if (name == null || (!when.equals(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN_RESET) &&
							 !when.equals(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN_SET))) {
			// no name for extension - leave
			WPSDebugPlugin.getInstance().log("'name' attribute not specified for XmlAccess Extension.");
			return;
		}
	
		// extract verbose logging attribute
		String verboseLogStr =  element.getAttribute(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_LOGGING);
		if (verboseLogStr != null) {
			// Only "true", ignoring case, enables logging; any other text gives false.
			verboseLogging = new Boolean(verboseLogStr).booleanValue();
		}

		// now go ahead and instantiate the extension's class
		try {
			// If creation or the cast fails, the error is logged and getClassObject() returns
			// null.
			extensionClass = (IXmlAccessExtension) element.createExecutableExtension(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_CLASS);
		} catch (CoreException e) {
			WPSDebugPlugin.getInstance().log(e);
		} catch (ClassCastException e) {
			WPSDebugPlugin.getInstance().log(e);
		}
	}
	
	public int getOrdinal () {
		return ordinal;
	}
	
	public String getWhen () {
		return when;
	}
	
	public boolean isVerboseLogging () {
		return verboseLogging;
	}
	
	public IXmlAccessExtension getClassObject () {
		return extensionClass;
	}
	
	public String getName () {
		return name;
	}
	
	/**
	 * Used to order the extensions before execution
	 * according to their ordinal numbers.
	 * @return int
	 */
	public int compareTo(Object that) {
		if (that instanceof XmlAccessExtensionDescriptor) {
			int thatOrdinal =  ((XmlAccessExtensionDescriptor)that).getOrdinal();
			if (thatOrdinal == ordinal)  {
				return 0;
			} 
			else {
				// Ascending order: a lower ordinal runs first, e.g. 10 before the default 50.
				if (thatOrdinal < ordinal)
					return 1;
				else
					return -1;
			}
		}
		// Anything that is not a descriptor compares as equal.
		return 0;
	}
	
}
