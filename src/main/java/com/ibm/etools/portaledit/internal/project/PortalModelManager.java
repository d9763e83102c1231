/*
 * Reads and creates the portal topology model stored at
 * PortalConfiguration/ibm-portal-topology.xml in a portal project. Reading loads the file into a
 * new resource set on each call and returns its topology element. Creating builds an initial
 * topology and saves it through the project's portal edit model.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Portal-specific implementation of the model manager.
 */
class PortalModelManager {

	/**
	 * Singleton instance
	 */
	private static PortalModelManager mgr;
	
	/**
	 * Constructor
	 */
	private PortalModelManager() {
		super();
	}
	
	/**
	 * Get the singleton instance of this class
	 */
	static PortalModelManager getInstance() {
		// The instance is created on the first call and reused afterwards.
		if (mgr == null) {
			mgr = new PortalModelManager();
		}
		return mgr;
	}
	
	/**
	 * Loads the portal topology model of the given project.
	 * @param proj
	 */
	IbmPortalTopology getTopologyModel(IProject proj){
		return loadTopologyModel(proj);
	}
	
	
	/**
	 * Returns IResource object for the portal topology model
	 */
	IResource getTopologyModelResource(IProject project){
		// The handle is relative to the project and may point to a file that does not exist.
		return project.getFile(new Path(PortalModelManagerConstants.TOPOLOGY_PATH));
	}
	
    /**
     * Creates initial models for a new portal project.
     */
    void createInitialModels(IProject proj, String projName, String portalName, String codeBase){
    	//create and save initial topology model
    	EObject topology = ProjectUtil.createInitialTopologyModel(proj, projName, portalName, codeBase);
    	
    	PortalProjectNature nature = PortalEditPlugin.getPortalProjectNature(proj);
    	// Without the portal nature, the topology is built but nothing is saved.
    	if (nature == null) return;
    	// One owner ID is used to acquire, save and release the model, and the finally block
    	// releases access even when saving fails.
    	String ownerID = proj.toString();
    	PortalEditModel emodel = nature.getPortalEditModelForWrite(ownerID);
    	try {
    		Resource elemResource = emodel.getPortalXmiResource();
    		// When the edit model has no XMI resource, the topology is not added, but the save
    		// still runs.
    		if(elemResource != null){
    			elemResource.getContents().add(topology);
    		}
    		emodel.save(ownerID);
    	} finally {
    		emodel.releaseAccess(ownerID);
    	}
    }    
    
	
	private IbmPortalTopology loadTopologyModel(IProject proj) {
		IPath path = new Path(proj.getName());
		path = path.append(new Path(PortalModelManagerConstants.TOPOLOGY_PATH));
		// For a project named Portal1 the path is
		// Portal1/PortalConfiguration/ibm-portal-topology.xml, read as a platform resource URI.
		DocumentRoot root = (DocumentRoot)loadModel(path.toString());

		return root.getIbmPortalTopology();
	}
	
	private EObject loadModel(String filePath) {
		ResourceSet rs = new ResourceSetImpl();
		rs.setResourceFactoryRegistry( J2EEResourceFactoryRegistry.INSTANCE );
		URI uri = URI.createPlatformResourceURI(filePath);
		// Passing true loads the resource on demand. The first root object is returned, and for
		// the topology it must be a DocumentRoot.
		Resource res = rs.getResource(uri, true);
		
		return res.getContents().get(0);
	}
	
	
	
	
}
