// Stand-in for the Struts tools' module settings (com.ibm.etools.struts.wizards.module), part of the
// IDE: only the members the project calls. A module's struts-config file lies in the web content's
// WEB-INF (struts-config.xml for the default module, the empty name; struts-config-<module>.xml
// otherwise) and its folder in the web content; an unset bundle package or file name takes its default.
package com.ibm.etools.struts.wizards.module;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ModuleConfiguration {
	private static final IPath WEB_CONTENT = new Path("WebContent"); //$NON-NLS-1$
	private IProject project;
	private String moduleName = ""; //$NON-NLS-1$
	private boolean createModuleDirectory;
	private boolean createResourceBundle;
	private String resourceBundleName;
	private String resourceBundlePackage;
	private String strutsConfigFileName;

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName == null ? "" : moduleName; //$NON-NLS-1$
	}

	public boolean isCreateModuleDirectory() {
		return createModuleDirectory;
	}

	public void setCreateModuleDirectory(boolean createModuleDirectory) {
		this.createModuleDirectory = createModuleDirectory;
	}

	public boolean isCreateResourceBundle() {
		return createResourceBundle;
	}

	public void setCreateResourceBundle(boolean createResourceBundle) {
		this.createResourceBundle = createResourceBundle;
	}

	public String getResourceBundleName() {
		return resourceBundleName;
	}

	public void setResourceBundleName(String resourceBundleName) {
		this.resourceBundleName = resourceBundleName;
	}

	public String getResourceBundlePackage() {
		return resourceBundlePackage != null ? resourceBundlePackage : getDefaultResourceBundlePackage();
	}

	public void setResourceBundlePackage(String resourceBundlePackage) {
		this.resourceBundlePackage = resourceBundlePackage;
	}

	protected String getDefaultResourceBundlePackage() {
		return ""; //$NON-NLS-1$
	}

	/** The web-content-relative name of the module's struts-config file. */
	public String getStrutsConfigFileName() {
		if (strutsConfigFileName != null)
			return strutsConfigFileName;
		return "/WEB-INF/struts-config" + (moduleName.length() == 0 ? "" : "-" + moduleName.replace('/', '-')) + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public void setStrutsConfigFileName(String strutsConfigFileName) {
		this.strutsConfigFileName = strutsConfigFileName;
	}

	public IFile getStrutsConfigFile() {
		return project.getFile(WEB_CONTENT.append(getStrutsConfigFileName()));
	}

	/** The module's folder in the web content; none for the default module. */
	public IFolder getModuleFolder() {
		return moduleName.length() == 0 ? null : project.getFolder(WEB_CONTENT.append(moduleName));
	}
}
