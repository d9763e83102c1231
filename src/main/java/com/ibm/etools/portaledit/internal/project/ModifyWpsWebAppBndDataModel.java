/*
 * Holds the two properties that ModifyWpsWebAppBndOperation needs, the target project name and the
 * JNDI name to write, and resolves the project, its web application binding and the binding file
 * from them. The JNDI name defaults to the very value the operation searches for in resource
 * reference bindings. So unless JNDI_NAME is set, the operation writes back the same name it
 * matched. getDefaultOperation ties this model to that operation.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBindingsHelper;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

public class ModifyWpsWebAppBndDataModel extends WTPOperationDataModel {

	public static final String PROJECT_NAME = "ModifyWpsWebAppBndDataModel.PROJECT_NAME";
	public static final String JNDI_NAME = "ModifyWpsWebAppBndDataModel.JNDI_NAME";
	public static final String JNDI_DEFAULT_VALUE = "jdbc/wpsDS";

	/**
	 * @see WTPOperationDataModel#initValidBaseProperties()
	 */
	protected void initValidBaseProperties() {
		addValidBaseProperty(PROJECT_NAME);
		addValidBaseProperty(JNDI_NAME);
		super.initValidBaseProperties();
	}

	/**
	 * @see WTPOperationDataModel#getDefaultProperty(String)
	 */
	protected Object getDefaultProperty(String propertyName) {
		if (propertyName.equals(JNDI_NAME))
			return JNDI_DEFAULT_VALUE;
		return super.getDefaultProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new ModifyWpsWebAppBndOperation(this);
	}

	/**
	 * Returns the web application binding, pointing its resource at the
	 * binding file of the web module when that location can be resolved.
	 */
	public WebAppBinding getWebAppBinding() {
		WebAppBinding result = null;
		IProject project = getTargetProject();
		// The web app is the deployment descriptor root of the J2EE runtime registered for the
		// target project, and its binding is looked up through WebAppBindingsHelper.
		WebApp wa = (WebApp)J2EENature.getRegisteredRuntime(project).getDeploymentDescriptorRoot();
		result = WebAppBindingsHelper.getWebAppBinding(wa);
		String location = null;
		try {
			// The binding's resource URI is then pointed at WEB-INF/ibm-web-bnd.xmi under the web
			// module path; if the nature lookup throws or anything along that chain is null, the
			// binding is returned with its URI left as it was.
			J2EEWebNatureRuntime runtime = (J2EEWebNatureRuntime)project.getNature("com.ibm.wtp.web.WebNature");
			location = runtime.getWebModulePath().append("WEB-INF/ibm-web-bnd.xmi").toString();
			result.eResource().setURI(URI.createPlatformResourceURI(location));
		} catch (CoreException e) {
		} catch (NullPointerException e) {
		}
		return result;
	}

	public IProject getTargetProject() {
		IProject project = null;
		String projectName = getStringProperty(PROJECT_NAME);
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		// A project is returned only for a non-empty name that also passes workspace validation as
		// a project name; otherwise the result is null.
		IStatus status = ws.validateName(projectName, IResource.PROJECT);
		if (null != projectName && projectName.length() > 0 && status.isOK()) {
			project = ws.getRoot().getProject(projectName);
		}
		return project;
	}

	public IFile getWebAppBndFile() {
		// Uses the basic web module path and falls back to PortalContent when that path is null,
		// giving PortalContent/WEB-INF/ibm-web-bnd.xmi in that case.
		IPath contextRoot = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject()).getBasicWebModulePath();
		if (null == contextRoot) {
			contextRoot = new Path("PortalContent");
		}
		contextRoot = contextRoot.append("WEB-INF/ibm-web-bnd.xmi");
		return getTargetProject().getFile(contextRoot);
	}
}
