package com.ibm.etools.struts.portlet.wizards.project;

import com.ibm.etools.struts.wizards.module.ModuleConfiguration;

import org.eclipse.core.resources.IProject;

/**
 * Configuration data for creating a Struts module configuration (markup + mode combination)
 * in a SPF2 project.
 */
public class MarkupModeModuleConfiguration extends ModuleConfiguration {
	
	public static final String copyright = 
      "Licensed Materials -- Property of Example Vendor\n" +
      "(c) Copyright Example Vendor, 2000,2002,2003\n" +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	
	// The carrier object from which we get much of our information.
	private StrutsPortletTypeFeatureModel spf2Config;
	
	
	/**
	 * Creates a configuration data object.
	 */
	public MarkupModeModuleConfiguration(IProject project, StrutsPortletTypeFeatureModel config) {
		super();
		// Assigned before any setter runs. getDefaultResourceBundlePackage and
		// getDefaultPackagePrefix both read this field.
		spf2Config = config;
		setCreateModuleDirectory(true);
		// set some field values we already know
		setCreateResourceBundle(config.isCreateResourceBundle());
		// Called for the override below, which also resets the resource bundle package and
		// struts-config file name.
		setModuleName(null); // for initting some other fields
		setProject(project);
		setResourceBundleName(config.getResourceBundleName());
	}
	
	
	/**
	 * Overrides parent implementation to deal with dependent fields.
	 */
	public void setModuleName(String moduleName) {
		super.setModuleName(moduleName);
		// The bundle package and struts-config file name depend on the module name, so both are
		// reset whenever it changes.
		setResourceBundlePackage(null);
		setStrutsConfigFileName(null);
	}
	

	/**
	 * Generates (but does not actually set) a default value for the resource bundle
	 * package name based on bundle package name and module name.
	 */
	protected String getDefaultResourceBundlePackage() {
		// For example, bundle package com.x with module html/edit gives com.x.html.edit, and
		// module wml-x/view gives com.x.wml_x.view. An empty module name leaves the package as is,
		// and an empty package gets no leading dot.
		StringBuffer buf = new StringBuffer(spf2Config.getResourceBundlePackage());
		String newModuleName = getModuleName();
		if (newModuleName.length() > 0) {
			if (buf.length() > 0) {
				buf.append('.');
			}
			buf.append(newModuleName.replace('/', '.').replace('-', '_'));
		}
		return buf.toString();
	}

	
	/**
	 * Returns the default prefix to prepend to the module name when creating
	 * struts-config files.
	 */
	protected String getDefaultPackagePrefix() {
		return spf2Config.getCurrentDefaultPackagePrefix();
	}


}
