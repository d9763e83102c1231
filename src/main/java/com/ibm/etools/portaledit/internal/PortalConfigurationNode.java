package com.ibm.etools.portaledit.internal;

import com.ibm.etools.j2ee.common.ui.ResourceShortcutNode;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.project.PortalModelManagerConstants;

import java.util.Collection;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This node represents the portal configuration of a project.
 */

public class PortalConfigurationNode extends ResourceShortcutNode
																		implements PortalModelManagerConstants {

    /**
     * Path relative to the project root. getFile returns a handle whether or not the file exists.
     */
    private static final IPath PORTALCONFIG_PATH = new Path("PortalConfiguration/ibm-portal-topology.xml"); //$NON-NLS-1$
    
    /**
     * Keeps the last computed result. If the edit model or topology is unavailable, getChildren
     * returns this previous value, which starts as an empty array.
     */
    protected Object [] children = new Object [0];

    /**
     * Create a new PortalConfigurationNode node.
     *
     * @param project - the project that this node applies to
     */

    public PortalConfigurationNode(IProject project) {
        super(project);
    }
    
	/**
	 * @see ResourceShortcutNode#getResource()
	 */
    public IResource getResource() {
        return getProject().getFile( PORTALCONFIG_PATH );
    }

    public String getLabel() {
        return Messages.getString("_UI_PortalConfigurationNode.0"); //$NON-NLS-1$ 
    }

    public ImageDescriptor getImageDescriptor() {
		return PortalEditPlugin.getDefault().getImageDescriptor("cview16/portalconfig_obj");  //$NON-NLS-1$
    }
    
    /**
     * The PortalConfiguration node has all the portlet applications
     * defined in the portalconfig file as its children.
     */
    
    public Object[] getChildren() {
    	
		// Every descendant of the portlet application tree is scanned, not just its direct
		// children. Only elements with type value 1 (portlets) are kept.
		PortalEditModel portalEditModel = null;
		ApplicationTree appTree = null;
		IProject project = getProject();

		// getPortalProjectNature can return null for a project without the nature, so this call
		// assumes the nature is present.
		try {
			// Returns a portal edit model for read access or null if not available.		    			
			portalEditModel = PortalEditPlugin.getPortalProjectNature(project).
									getPortalEditModelForRead(this);	
			IbmPortalTopology contentModel = null;
			
			if (portalEditModel != null) {
				contentModel = portalEditModel.getIbmPortalTopology();
			}

			/*
			 * Go through portal model saving only nodes that are portlet applications
			 */		    		    
			if (contentModel !=  null) {	
				
				appTree = ModelUtil.getPortletApplicationTree(contentModel);		    		
				TreeIterator iterator = appTree.eAllContents();
				 
				ApplicationElement appElement;
				Collection coll = new Vector();
		    				    	
		    	Object obj = null;
		    	while (iterator.hasNext()) {
					obj = iterator.next();
					if (obj instanceof ApplicationElement) {
						appElement = (ApplicationElement) obj;
						// 1 is the portlet element type
						if (appElement.getType().getValue() == 1) {
							coll.add(appElement);
						}	
					}	    	    		
		    	}	    		
				children = coll.toArray();
	    	}
		}	
		finally {
			// Read access is always released in finally, with the same accessor object that
			// acquired it, even if the traversal throws.
			if (portalEditModel != null) {
				// Release access to the portal edit model.
				portalEditModel.releaseAccess(this);
			}
		}
		
		return children;
	}        
}
