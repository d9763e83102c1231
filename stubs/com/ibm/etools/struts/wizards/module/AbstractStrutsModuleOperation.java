// Stand-in for the Struts tools' module creation (com.ibm.etools.struts.wizards.module), part of the
// IDE: only the members the project calls. It makes the files of a module set up by a
// ModuleConfiguration: an empty struts-config file, an empty resource bundle in the Java sources and
// the folders they need; a module is named to the action servlet by the init parameter config or
// config/<module>.
package com.ibm.etools.struts.wizards.module;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractStrutsModuleOperation {
	private final ModuleConfiguration configuration;
	private IProgressMonitor monitor;

	protected AbstractStrutsModuleOperation(ModuleConfiguration configuration) {
		this.configuration = configuration;
	}

	public ModuleConfiguration getConfiguration() {
		return configuration;
	}

	public void execute(IProgressMonitor monitor) throws CoreException {
		this.monitor = monitor;
		execute();
	}

	protected abstract void execute() throws CoreException;

	protected String getConfigInitParamName() {
		String module = configuration.getModuleName();
		return module.length() == 0 ? "config" : "config/" + module; //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected void createStrutsConfigFile(IFile file) throws CoreException {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<struts-config>\n\t<action-mappings/>\n"); //$NON-NLS-1$
		if (configuration.isCreateResourceBundle())
			xml.append("\t<message-resources parameter=\"").append(getResourceBundleBaseName()).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		createFile(file, xml.append("</struts-config>\n").toString()); //$NON-NLS-1$
	}

	protected void createResourceBundleFile() throws CoreException {
		IFile file = configuration.getProject().getFile("JavaSource/" + getResourceBundleBaseName().replace('.', '/') + ".properties"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!file.exists())
			createFile(file, ""); //$NON-NLS-1$
	}

	protected void createFolder(IFolder folder) throws CoreException {
		if (folder.exists())
			return;
		if (folder.getParent() instanceof IFolder)
			createFolder((IFolder) folder.getParent());
		folder.create(true, true, monitor);
	}

	private String getResourceBundleBaseName() {
		String pkg = configuration.getResourceBundlePackage();
		return pkg.length() == 0 ? configuration.getResourceBundleName() : pkg + '.' + configuration.getResourceBundleName();
	}

	private void createFile(IFile file, String content) throws CoreException {
		IContainer parent = file.getParent();
		if (parent instanceof IFolder)
			createFolder((IFolder) parent);
		try {
			file.create(new ByteArrayInputStream(content.getBytes("UTF-8")), true, monitor); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
