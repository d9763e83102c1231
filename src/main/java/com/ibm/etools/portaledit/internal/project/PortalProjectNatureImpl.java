/*
 * Project nature for portal projects. It keeps lazily loaded portal settings and returns portal
 * and temporary web edit models under two fixed keys. It forwards web-module operations to the web
 * nature runtime of the same project. setProject must run before any forwarding method, since that
 * is where webNature is obtained. The J2EE edit model getters and the cache edit model all resolve
 * to the portal edit model, and the version checks test prefixes of the stored version string.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.application.Module;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.j2eeproject.J2EEModuleNature;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.portaledit.internal.ConfigurationForPageDesigner;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.tempweb.editmodel.TempWebEditModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;
import com.ibm.wtp.emf.workbench.edit.EditModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

public class PortalProjectNatureImpl extends J2EEModuleNature implements PortalProjectNature {

    /**
     * Set in setProject; createNewModule, getOverlayIconName, both asArchive variants and
     * getDeploymentDescriptorType delegate to it.
     */
    protected J2EEWebNatureRuntime webNature = null;
    /**
     * Filled by the first getPortalSettings call and replaced by savePortalSettings.
     */
    private PortalSettings portalSettings = null;

    /**
     * Key for the portal edit model in the inherited edit model lookup, also returned by
     * getEditModelKey.
     */
    public static final String PortalModel_ID = "IbmTopologyModel_ID"; //$NON-NLS-1$
    public static final String TempWebXmlModel_ID = "TemporaryWebXml_ID"; //$NON-NLS-1$
    
    /**
     * @see org.eclipse.core.resources.IProjectNature#configure()
     */
    public void configure() throws CoreException {

    }

    /**
     * @see org.eclipse.core.resources.IProjectNature#deconfigure()
     */
    public void deconfigure() throws CoreException {
    }

    /**
     * Returns the settings of this project, loading them on first access.
     */
    public PortalSettings getPortalSettings() {
        // Loads once through the settings manager; later calls return the same object, so unsaved
        // changes made to it are seen by every caller.
        if (portalSettings == null) {
            portalSettings =
                PortalSettingsManager.getInstance().load(this.getProject());
        }
        return portalSettings;
    }

    /**
     * @param portalSettings
     */
    public void savePortalSettings(PortalSettings portalSettings) {
        // The cache is replaced before writing, so later reads return this object even if the
        // write only logs an error; it must be a PortalSettingsImpl because the manager casts it.
        this.portalSettings = portalSettings;
        PortalSettingsManager.getInstance().save(this.getProject(), portalSettings);
    }


    /**
     * Appends the portal project nature to the natures of the given project.
     */
    static void addNature(IProject project, IProgressMonitor monitor) throws CoreException {
        // No check is made whether the nature is already present; FORCE lets the description be
        // written even if it is out of sync with the file system.
        IProjectDescription description = project.getDescription();
        String[] natures = description.getNatureIds();
        String[] newNatures = new String[natures.length + 1];
        // Existing natures keep their order and the portal id fills the one extra slot, so [a, b]
        // becomes [a, b, portal id].
        System.arraycopy(natures, 0, newNatures, 0, natures.length);
        newNatures[natures.length] = "com.ibm.etools.portaledit.portalprojectnature"; //$NON-NLS-1$
        description.setNatureIds(newNatures);
        project.setDescription(description, IResource.FORCE, monitor);
    }

    /**
     * @see com.ibm.etools.j2ee.j2eeproject.J2EEModuleNature#getEditorTargetResource()
     */
    public IResource getEditorTargetResource() {
        return PortalModelManager.getInstance().getTopologyModelResource(this.getProject());
    }

    /**
     * Picks the page designer configuration by the stored portal version, which may be null.
     */
    public ConfigurationForPageDesigner getConfigurationForPageDesigner() {
        return ConfigurationForPageDesignerImpl.getInstance(getPortalVersion());
    }
    
    public IProject getPortletsEARProject() {
        // The name may be null when the settings file has no portlets-ear-project entry.
        String projname = getPortalSettings().getPortletsEARProjectName();
        
        IProject res = null;
        IWorkspace ws = ResourcesPlugin.getWorkspace();
        // A handle is returned only for a non-empty name the workspace accepts as a project name,
        // otherwise null; the handle may name a project that does not exist.
        IStatus status = ws.validateName(projname, IResource.PROJECT);
        if (null != projname && projname.length() > 0
            && status.isOK()) {
            res = ws.getRoot().getProject(projname);
        }
        
        return res;
    }

	/**
	 * The read and write variants here differ only in the key and access mode passed to the
	 * inherited edit model lookup.
	 */
	public PortalEditModel getPortalEditModelForRead(Object requester) {
		return (PortalEditModel) this.getEditModelForRead(PortalModel_ID, requester);
	}

	public PortalEditModel getPortalEditModelForWrite(Object requester) {
	    return (PortalEditModel) this.getEditModelForWrite(PortalModel_ID, requester);
	}
	
	public TempWebEditModel getTempWebWeditModelForRead(Object requester) {
		return (TempWebEditModel) this.getEditModelForRead(TempWebXmlModel_ID, requester);
	}

	public TempWebEditModel getTempWebWeditModelForWrite(Object requester) {
		return (TempWebEditModel) this.getEditModelForWrite(TempWebXmlModel_ID, requester);
	}
  
    public Module createNewModule() {
        return webNature.createNewModule();
    }

    public String getOverlayIconName() {
        return webNature.getOverlayIconName();
    }

    public Archive asArchive() throws OpenFailureException {
        return webNature.asArchive();
    }

    public Archive asArchive(boolean arg0) throws OpenFailureException {
        return webNature.asArchive(arg0);
    }

    /* (non-Javadoc)
	 * @see com.ibm.itp.wt.nature.J2EEWebNatureRuntime#getDeploymentDescriptorType()
	 */
	public int getDeploymentDescriptorType() {
		return webNature.getDeploymentDescriptorType();
	}

	/**
	 * No deployment descriptor root is offered, and the module-file version is reported as 0.
	 */
	public EObject getDeploymentDescriptorRoot() {
		return null;
	}
	
	protected int getVersionFromModuleFile() {
		return 0;
	}
   
	/**
	 * The cache edit model is the portal edit model opened for read with this nature as requester.
	 */
	protected EditModel createCacheEditModel() {
		return getPortalEditModelForRead(this);
	}

	/**
	 * Both J2EE getters return the portal edit model registered under PortalModel_ID.
	 */
	public J2EEEditModel getJ2EEEditModelForRead(Object anAccessor) {
		return getPortalEditModelForRead(anAccessor);
	}
	
	public J2EEEditModel getJ2EEEditModelForWrite(Object anAccessor) {
		return getPortalEditModelForWrite(anAccessor);
	}
	
	public String getEditModelKey() {
		return PortalModel_ID;
	}

    public String getNatureID() {
        return "com.ibm.etools.portaledit.portalprojectnature"; //$NON-NLS-1$
    }
    
	protected String getPluginID() {
		return "com.ibm.etools.portaledit"; //$NON-NLS-1$
	}

	/**
	 * The project itself is the EMF root, and createEmfContext builds its context on the same
	 * project.
	 */
	public IContainer getEMFRoot() {
        return getProject();
    }
	
	/**
	 * The superclass call comes first; webNature is then fetched for the new project.
	 */
	public void setProject(IProject newProject) {
        super.setProject(newProject);
        webNature = J2EEWebNatureRuntime.getRuntime(newProject);
    }

    protected void createEmfContext() throws CoreException {
        this.emfContext = new EMFWorkbenchContext(getProject());
    }
    
    /**
     * Settings loaded from a file without a version already hold the plugin default, so null comes
     * back only when getPortalSettings yields null.
     */
    public String getPortalVersion() {
        PortalSettings seting = getPortalSettings();
        if (null != seting) { 
            return seting.getPortalVersion();
        } else return null;
    }
    
    public boolean isPortalVersion502x() {
        String ver = getPortalVersion();
        return (null != ver && ver.startsWith("5.0.2")); //$NON-NLS-1$
    }

    public boolean isPortalVersion51xx() {
        String ver = getPortalVersion();
        return (null != ver && ver.startsWith("5.1")); //$NON-NLS-1$
    }
}
