// Stand-in for the IDE's web project nature (com.ibm.itp.wt.nature), a host framework: the web
// nature of a project, where its web content, libraries and sources are kept (WebContent,
// WebContent/WEB-INF/lib, JavaSource) and its J2EE level. Archives and
// application modules are the IDE's own and are not made here.
package com.ibm.itp.wt.nature;

import com.ibm.etools.application.Module;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class J2EEWebNatureRuntime implements IProjectNature, IBaseWebNature {
	public static final String NATURE_ID = "com.ibm.wtp.web.WebNature"; //$NON-NLS-1$
	/** getDeploymentDescriptorType() of a web module (web.xml). */
	public static final int WEB_DESCRIPTOR = 2;
	private IProject project;
	private int j2eeVersion = 13;
	private EMFWorkbenchContext context;
	private String[] featureIds = new String[0];

	/** The web nature of the project, or null when it has none. */
	public static J2EEWebNatureRuntime getRuntime(IProject project) {
		try {
			Object nature = project == null || !project.isAccessible() ? null : project.getNature(NATURE_ID);
			return nature instanceof J2EEWebNatureRuntime ? (J2EEWebNatureRuntime) nature : null;
		} catch (CoreException e) {
			return null;
		}
	}

	/** The project-relative folder of the web content. */
	public IPath getBasicWebModulePath() {
		return new Path("WebContent"); //$NON-NLS-1$
	}

	/** The workspace path of the web content. */
	public IPath getWebModulePath() {
		return project.getFullPath().append(getBasicWebModulePath());
	}

	/** The folder of the web module's libraries (WEB-INF/lib). */
	public IFolder getLibraryFolder() {
		return project.getFolder(getWEBINFPath().append("lib")); //$NON-NLS-1$
	}

	/** The folder of the project's Java sources. */
	public IFolder getSourceFolder() {
		return project.getFolder(new Path("JavaSource")); //$NON-NLS-1$
	}

	/** The servlet level of the module, as 23 for 2.3: J2EE 1.2 has 2.2, 1.3 has 2.3, 1.4 has 2.4. */
	public int getModuleVersion() {
		return j2eeVersion + 10;
	}

	/** The JSP level of the module: 1.1 with J2EE 1.2, 1.2 with 1.3, 2.0 with 1.4. */
	public String getJSPLevel() {
		return j2eeVersion <= 12 ? "1.1" : j2eeVersion == 13 ? "1.2" : "2.0"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The servlet level of the module: 2.2 with J2EE 1.2, 2.3 with 1.3, 2.4 with 1.4. */
	public String getServletLevel() {
		return getModuleVersion() / 10 + "." + getModuleVersion() % 10; //$NON-NLS-1$
	}

	/** The context root the module is served at: the project's name. */
	public String getContextRoot() {
		return project.getName();
	}

	/** The project-relative WEB-INF folder. */
	public IPath getWEBINFPath() {
		return getBasicWebModulePath().append("WEB-INF"); //$NON-NLS-1$
	}

	/** The Java project of the web project (its build path and output folder). */
	public IJavaProject getJ2EEJavaProject() {
		return JavaCore.create(project);
	}

	/** The J2EE level of the module, as 13 for J2EE 1.3. */
	public int getJ2EEVersion() {
		return j2eeVersion;
	}

	public void setJ2EEVersion(int j2eeVersion) {
		this.j2eeVersion = j2eeVersion;
	}

	public Archive asArchive() throws OpenFailureException {
		return asArchive(false);
	}

	public Archive asArchive(boolean shared) throws OpenFailureException {
		throw new OpenFailureException("The workbench's J2EE archives are not available: " + project.getName()); //$NON-NLS-1$
	}

	/** The application's module entry of this project: none without the workbench's application model. */
	public Module createNewModule() {
		return null;
	}

	/** The web.xml edit model for read, in the models' context of the web content. */
	public WebEditModel getWebAppEditModelForRead(Object accessorKey) {
		if (context == null) {
			context = new EMFWorkbenchContext(project, getEMFRoot());
		}
		WebEditModel model = new WebEditModel("com.ibm.wtp.web", context, true); //$NON-NLS-1$
		model.access(accessorKey);
		return model;
	}

	public int getDeploymentDescriptorType() {
		return WEB_DESCRIPTOR;
	}

	public String getOverlayIconName() {
		return "web_module"; //$NON-NLS-1$
	}

	/** The folder the server serves the module from: the web content. */
	public IContainer getModuleServerRoot() {
		return project.getFolder(getBasicWebModulePath());
	}

	public String getModuleServerRootName() {
		return getBasicWebModulePath().toString();
	}

	/** The folder whose paths the project's models are named by: the web content. */
	public IContainer getEMFRoot() {
		return project.getFolder(getBasicWebModulePath());
	}

	public IContainer getEMFRoot(IResourceDelta delta) {
		return getEMFRoot();
	}

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/** The workspace path of the deployment descriptor. */
	public IPath getWebXMLPath() {
		return getWebModulePath().append("WEB-INF").append("web.xml"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The ids of the web project features enabled in the project. */
	public String[] getFeatureIds() {
		return featureIds;
	}

	/** Adds the features to those enabled. */
	public void setFeatureIds(String[] ids) throws CoreException {
		String[] all = new String[featureIds.length + ids.length];
		System.arraycopy(featureIds, 0, all, 0, featureIds.length);
		System.arraycopy(ids, 0, all, featureIds.length, ids.length);
		featureIds = all;
	}
}
