package com.ibm.etools.struts.portlet.wizards.project;

import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.struts.portlet.Logger;
import com.ibm.etools.struts.wizards.module.AbstractStrutsModuleOperation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Operation that uses a MarkupModeModuleConfiguration object to
 * create the underlying struts module.
 */
public class MarkupModeModuleCreator extends AbstractStrutsModuleOperation {
	
	public static final String copyright = 
		"Licensed Materials -- Property of Example Vendor\n" +
		"(c) Copyright Example Vendor, 2000,2002,2003\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// The separator used to separate mode from markup in module names
	private static final char MODULE_NAME_SEPARATOR = '/';

	private IPortletTypeInfo portletInfo = null;



	/**
	 * Creates an operation using the supplied configuration data.
	 */
	public MarkupModeModuleCreator(IProject project, StrutsPortletTypeFeatureModel spfConfig, IPortletTypeInfo portletInfo) {
		super(new MarkupModeModuleConfiguration(project, spfConfig));
		this.portletInfo = portletInfo;
	}


	/**
	 * Explicitly sets the module name, overwriting any previous setting, to the
	 * combination of markup and mode.
	 * @return Returns the struts module name that was set.
	 */
	public String setModuleName(String markup, String mode) {
		String strutsModuleName = getStrutsModuleNameFor(markup, mode);
		// Setting the name also resets the configuration's bundle package and struts-config file
		// name.
		getConfiguration().setModuleName(strutsModuleName);
		Logger.trace("StrutsPorlet", this, "Setting Struts module \"" + strutsModuleName + "\" for markup \"" + markup + "\", mode \"" + mode + "\"...");
		return strutsModuleName;
	}

	
	/**
	 * Methods from AbstractStrutsModuleOperation
	 */
	protected void execute() throws CoreException {
		// An existing struts-config file is kept and not overwritten.
		IFile strutsConfigF = getConfiguration().getStrutsConfigFile();
		if (!strutsConfigF.exists())
			createStrutsConfigFile(strutsConfigF);
		
		if (getConfiguration().isCreateResourceBundle())
			createResourceBundleFile();
		
		if (getConfiguration().isCreateModuleDirectory()) {
			createMarkupModeDirectory();
		}

		// All done. Set the portlet init parameter passing the struts config file name
		portletInfo.setPortletInitParameter(getConfigInitParamName(), getConfiguration().getStrutsConfigFileName());
	}
	
	
	/**
	 * Method createMarkupModeDirectory . Creates the module folder, if the configuration has one
	 *
	 * @throws CoreException
	 */
	private void createMarkupModeDirectory() throws CoreException {
		IFolder StrutsMarkupModeFolder = getConfiguration().getModuleFolder();
		// A null module folder means no folder is created.
		if (StrutsMarkupModeFolder != null)
			createFolder(StrutsMarkupModeFolder);
	}
	
	
	/**
	 * @return Returns the Struts module name for the combination of markup and mode.
	 */
	private String getStrutsModuleNameFor(String markup, String mode) {
		return getStrutsModuleNameFromMarkupAndMode(markup, mode);
	}


	/**
	 * Static method for constructing the Struts module name from the combination of markup and mode.
	 */
	public static String getStrutsModuleNameFromMarkupAndMode(String markup, String mode) {
		// The html/view pair is the default module and gets the empty name. Every other pair
		// becomes markup/mode, so wml and edit give "wml/edit". Callers test for the empty name.
		if (markup.equals("html") && mode.equals("view")) {
			return "";
		}
		return new String(markup + MODULE_NAME_SEPARATOR + mode);
	}
	
}
