/*
 * Data model for the operation that sets reloading in a web project's ibm-web-ext.xmi. It holds
 * the project name and the reloading flag, resolves the project and locates the extension file. It
 * also loads the WebAppExtension object that ModifyWpsWebAppExtOperation edits and saves.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.ejs.models.base.extensions.webappext.WebAppExtension;
import com.ibm.ejs.models.base.extensions.webappext.WebAppExtensionsHelper;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

public class ModifyWpsWebAppExtDataModel extends WTPOperationDataModel {

  /**
   * Project name
   */
  public static final String PROJECT_NAME = "ModifyWpsWebAppExtDataModel.PROJECT_NAME"; //$NON-NLS-1$

  /**
   * Enable reloading
   */
  public static final String RELOADING_ENABLED = "ModifyWpsWebAppExtDataModel.RELOADING_ENABLED"; //$NON-NLS-1$

  /**
   * Registers both property keys before the inherited ones.
   */
  protected void initValidBaseProperties() {
    addValidBaseProperty(PROJECT_NAME);
    addValidBaseProperty(RELOADING_ENABLED);
    super.initValidBaseProperties();
  }

  protected Object getDefaultProperty(String propertyName) {
    // RELOADING_ENABLED defaults to true when unset, so the operation turns reloading on unless
    // told otherwise.
    if (propertyName.equals(ModifyWpsWebAppExtDataModel.RELOADING_ENABLED)) {
      return Boolean.TRUE;
    }
    return super.getDefaultProperty(propertyName);
  }

  public WTPOperation getDefaultOperation() {
    return new ModifyWpsWebAppExtOperation(this);
  }

  /**
   * get the ibm-web-ext.xmi WebAppExtension
   */
  public WebAppExtension getWebAppExtension() {
    IProject project = getTargetProject();

    // The extension is reached from the web deployment descriptor root of the project's registered
    // J2EE runtime.
    WebAppExtension webAppExt = WebAppExtensionsHelper.getWebAppExtension((WebApp)J2EENature.getRegisteredRuntime(project).getDeploymentDescriptorRoot());
    
	try {
	    J2EEWebNatureRuntime wn = (J2EEWebNatureRuntime)project.getNature("com.ibm.wtp.web.WebNature"); //$NON-NLS-1$
	    // point the extension resource at the project's ibm-web-ext.xmi
		String uri = wn.getWebModulePath().append("WEB-INF/ibm-web-ext.xmi").toString(); //$NON-NLS-1$
		// Pointing the resource at the web module path's ibm-web-ext.xmi makes the later unload,
		// load and save act on that file. A CoreException or NullPointerException leaves the URI
		// as it was, and the extension is still returned.
		webAppExt.eResource().setURI(URI.createPlatformResourceURI(uri));
	} catch (CoreException e) {
	
	} catch (NullPointerException e) {
	
	}
	
	return webAppExt;
  }

  /**
   * Get the target project for this data model
   * 
   * @return IProject
   */
  public IProject getTargetProject() {
    String projectName = getStringProperty(PROJECT_NAME);

    IStatus status = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);

    IProject project = null;

    // Returns null for a null, empty or invalid name instead of a handle.
    if (projectName != null && projectName.length() > 0 && status.isOK()) {
      project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    }

    return project;
  }

  public IFile getWebAppExtFile() {

    IPath webXmlPath = null;
    J2EEWebNatureRuntime wrt = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    webXmlPath = wrt.getBasicWebModulePath();
    // A null web module path falls back to PortalContent, which gives
    // PortalContent/WEB-INF/ibm-web-ext.xmi in the project.
    if (webXmlPath == null)
      webXmlPath = new Path("PortalContent"); //$NON-NLS-1$
    webXmlPath = webXmlPath.append("WEB-INF/ibm-web-ext.xmi"); //$NON-NLS-1$
    return getTargetProject().getFile(webXmlPath);
  }
}
