package com.ibm.etools.portal.tools.nature;

import com.ibm.etools.application.Module;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.j2eeproject.J2EEModuleNature;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContextBase;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelperBase;
import com.ibm.wtp.emf.workbench.edit.EditModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;

/**
 * Runtime for the <code>PortletProjectNature</code>.<p>
 * A <code>PortletProjectNature</code> appears in a web project; <code>PortletProjectNatureRuntime</code> can be treated as an
 * extension of the web nature and provides portlet-specific methods. Many methods delegate to the existing web nature runtime object.<p>
 */
public class PortletProjectNatureRuntime extends J2EEModuleNature implements IPortletProjectNature {
  
    /**
     * Reference to the underlying web nature(if portlet nature has a web nature)
     */
    protected J2EEWebNatureRuntime webNature = null;
    
    /**
     * Reference to the path to the portlet.xml file
     */
    protected IPath portletXmlPath = null;
    
	/**
	 * Constant for the Portal classpath container
	 */
	public static final IPath PORTAL_CLASSPATH_CONTAINER = new Path("com.ibm.etools.portal.tools.PORTAL_CLASSPATH_CONTAINER");

    
    /**
     * Creates a new PortletProjectNatureRuntime.
     */
    public PortletProjectNatureRuntime()
    {
      // nothing to do
    }
    
    /*
     * @see IPortletProjectNature#setProject(IProject)
     */
    public void setProject(IProject aProject) {
        super.setProject(aProject);
        // When the project has no web nature, webNature stays null. Every delegating method then
        // returns null, or -1 for the descriptor type.
        webNature = J2EEWebNatureRuntime.getRuntime(aProject);
    }

    /*
     * @see IPortletProjectNature#getPortletXmlPath()
     */
    public IPath getPortletXmlPath() {
        if (webNature == null) {
            return null;
        }
        // The path is computed once and cached. Later changes to the web nature's WEB-INF location
        // are not reflected.
        if (portletXmlPath == null) {
            IPath ip = getProjectPath();
            ip = ip.append(webNature.getWEBINFPath());
            ip = ip.append("portlet.xml");
            portletXmlPath = ip;
        }
        return portletXmlPath;
    }
    
    /*
     * @see IPortletProjectNature#getPortalVersion()
     */
    public String getPortalVersion() {
        if (webNature == null) {
            return null;
        }
        // Versions 13 and above give PORTAL_5_0; anything lower gives PORTAL_4_2.
        return (webNature.getJ2EEVersion() >= 13) ? PORTAL_5_0 : PORTAL_4_2;
    }
    
    public PortletEditModel getPortletAppEditModelForRead(Object aRequestor) {
        // The read and write models share the PORTLETAPP_ID key, the same key getEditModelKey
        // returns.
        return (PortletEditModel) getEditModelForRead(PORTLETAPP_ID, aRequestor);
    }
    
    public PortletEditModel getPortletAppEditModelForWrite(Object aRequestor) {
        return (PortletEditModel) getEditModelForWrite(PORTLETAPP_ID, aRequestor);
    }
    
    /*
     * Sets the EMF context and initializes the cache edit model.
     */
    public void primaryContributeToContext(EMFWorkbenchContextBase anEmfContext) {
        // If this is the current context already, don't bother
        if(emfContext == anEmfContext)
        {
         // Returning early avoids rebuilding the cache edit model when the same context is
         // contributed again.
         return;
        }

        // Always set the context
        emfContext = anEmfContext;
        
        // Initialize the model and the cache
        initializeCacheEditModel();
    }
    
    /**
     * Return the J2EE model for read
     */
    public J2EEEditModel getJ2EEEditModelForRead(Object aRequestor) {
        // J2EE edit model requests are served by the portlet app edit model.
        return getPortletAppEditModelForRead(aRequestor);
    }  

    /**
     * Return the J2EE model for write 
     */
    public J2EEEditModel getJ2EEEditModelForWrite(Object aRequestor) {
        return getPortletAppEditModelForWrite(aRequestor);
    }
    
    /**
     * Returns an ID which is used to map this portlet project nature into an configuration file
     */
    public String getNatureID() {
        return NATURE_ID;
    }    

    /**
     * Returns the ID of the plugin
     */
    protected String getPluginID() {
        return PLUGIN_ID;
    }    

    /**
     * Returns an ID which is used by this portlet project nature when retrieval application deployment descriptor
     */
    
    public String getEditModelKey() {
        return PORTLETAPP_ID;
    }

    /**
     * Returns an default cache edit model for this portlet project
     */
    protected EditModel createCacheEditModel() {
        // The cache edit model is a read model, requested with this nature as the requestor.
        return getPortletAppEditModelForRead(this);
    }

    /**
     * No deployment descriptor root is provided by this nature
     *
     * @return null
     */
    public EObject getDeploymentDescriptorRoot() {
        // Callers must handle null here; there is no descriptor root to walk.
        return null;
    }
    
    public Archive asArchive() throws OpenFailureException {
        if (webNature == null) {
            return null;
        }
        return webNature.asArchive();
    }
    
    public Archive asArchive(boolean flag) throws OpenFailureException {
        if (webNature == null) {
            return null;
        }
        return webNature.asArchive(flag);
    }
    
    public Module createNewModule() {
        if (webNature == null) {
            return null;
        }
        return webNature.createNewModule();
    }
    
    public int getDeploymentDescriptorType() {
        if (webNature == null) {
            // -1 is returned when there is no web nature to ask.
            return -1;
        }
        return webNature.getDeploymentDescriptorType();
    }
    
    public String getOverlayIconName() {
        if (webNature == null) {
            return null;
        }
        return webNature.getOverlayIconName();
    }
    
    /**
     * Return the nature for the given project if one has been set
     */
    public static IPortletProjectNature getNature(IProject project)
    {
      try
      {
        // hasNature is checked first, so projects without the portlet nature return null without
        // calling getNature.
        if (!project.hasNature(PortletProjectNatureRuntime.NATURE_ID))
          return null;
        PortletProjectNatureRuntime nature = (PortletProjectNatureRuntime)project.getNature(PortletProjectNatureRuntime.NATURE_ID);
        // Retries the web nature lookup when setProject found none, so the delegating methods work
        // once a web nature exists.
        if(nature != null && nature.webNature==null)
        	nature.webNature = J2EEWebNatureRuntime.getRuntime(nature.getProject());
        return nature;
      }
      catch (CoreException e)
      {
      }
      // Any CoreException from the lookup gives null, the same result as a project without the
      // nature.
      return null;
    }
    
    /**
     * Add portlet project nature
     */
    public static void addNature(IProject project) 
    {
        // Add the portlet nature 
        try {
        	if(!project.hasNature(PortletProjectNatureRuntime.NATURE_ID))
            {
        		// The nature is only added when its descriptor is registered in the workspace.
        		// Otherwise this does nothing, and CoreExceptions are also dropped.
        		if (ResourcesPlugin.getWorkspace().getNatureDescriptor(PortletProjectNatureRuntime.NATURE_ID) != null) 
        		{
        			ProjectUtilities.addNatureToProject(project, PortletProjectNatureRuntime.NATURE_ID);
        		}	
        	}
        } catch (CoreException ce) {
            // ignored
        }
    }

    public String getPortletType(){
    	String type = null;
    	EditModel editModel = getCacheEditModel();
    	if(editModel != null)
    	{
    		// Returns null while no cache edit model exists.
    		type = ((PortletEditModel)editModel).getPortletType();
    	}
    	return type;
    }
    
    /**
     * create Emf Context
     *
     */
    protected void createEmfContext() throws CoreException{
    	// The context must be created before it is fetched. primaryContributeToContext then builds
    	// the cache edit model from it.
    	WorkbenchResourceHelperBase.createEMFContext(this.getProject(), null);
    	
        primaryContributeToContext(WorkbenchResourceHelperBase.getEMFContext(this.getProject()));
    }
    
    /**
     * Return spec version number
     */
    protected int getVersionFromModuleFile(){
    	// Always 50; no module file is read.
    	return 50;
    }
    
    public IContainer getEMFRoot()
    {
        // The EMF root comes from the web nature. Without one there is none.
        if(webNature == null)
            return null;
        return webNature.getEMFRoot();
    }

    public IContainer getEMFRoot(IResourceDelta iResourceDelta)
    {
        if(webNature == null)
            return null;
        return webNature.getEMFRoot(iResourceDelta);
    }
    
}
