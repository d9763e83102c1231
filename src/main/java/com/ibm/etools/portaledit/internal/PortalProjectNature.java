package com.ibm.etools.portaledit.internal;

import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.project.PortalSettings;
import com.ibm.etools.portaledit.internal.tempweb.editmodel.TempWebEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;

/**
* Portal Project Nature
*
*/
public interface PortalProjectNature extends IProjectNature {

	public static final String PLUGIN_ID = "com.ibm.etools.portaledit"; //$NON-NLS-1$
	/**
	 * Must stay equal to PortalProjectNatureConstants.NATURE_ID, because getPortalProjectNature
	 * looks the nature up by this id.
	 */
	public static final String NATURE_ID = PLUGIN_ID + ".portalprojectnature"; //$NON-NLS-1$
	
	/**
	 * Version strings come in two families, 5.0.2.x and 5.1.x, which match isPortalVersion502x and
	 * isPortalVersion51xx.
	 */
	public static final String PORTAL_502_VERSION = "5.0.2"; //$NON-NLS-1$

	public static final String PORTAL_5021_VERSION = "5.0.2.1"; //$NON-NLS-1$
	public static final String PORTAL_5022_VERSION = "5.0.2.2"; //$NON-NLS-1$
	public static final String PORTAL_5023_VERSION = "5.0.2.3"; //$NON-NLS-1$

	public static final String PORTAL_51_VERSION = "5.1"; //$NON-NLS-1$

	public static final String PORTAL_5100_VERSION = "5.1.0.0"; //$NON-NLS-1$
	public static final String PORTAL_5101_VERSION = "5.1.0.1"; //$NON-NLS-1$

	/**
	 * Get the PortalSettings from this PortalProjectNature 
	 * @return PortalSettings
	 */

	public PortalSettings getPortalSettings();

	/**
	 * Save the PortalSettings from this PortalProjectNature 
	 */

	public void savePortalSettings(PortalSettings portalSettings);

	/**
	 * @return the IResource that has been targeted for editing
	 */ 
	
	public IResource getEditorTargetResource();

	/**
	 * @return the ConfigurationForPageDesigner
	 */
	
	public ConfigurationForPageDesigner getConfigurationForPageDesigner();

	/**
	 * @return the Portlets EAR project for this portal project, or null
	 */

	public IProject getPortletsEARProject();
	
	
	/**
	 * Add to the list of objects that get access to the portal model for reading.
	 * 
	 *  @param accessorObject is the Object that will access the portal edit model
	 */
	
	public PortalEditModel getPortalEditModelForRead(Object accessorObject);

	
	/**
	 * Add to the list of objects that get access to the portal model for writing.
	 * 
	 *  @param accessorObject is the Object that will access the portal edit model
	 */	
	public PortalEditModel getPortalEditModelForWrite(Object accessorObject);
	
	/**
	 * Like the portal edit model accessors, each call registers the accessor object, which must
	 * later release its access.
	 */
	public TempWebEditModel getTempWebWeditModelForRead(Object accessorObject);
	
	public TempWebEditModel getTempWebWeditModelForWrite(Object accessorObject);

	/**
	 * @return the portal version String for this project
	 */
	
	public String getPortalVersion();
	
	/**
	 * @return true, if this project is for a 502x project, or false otherwise
	 */
	
	public boolean isPortalVersion502x();
	
	public boolean isPortalVersion51xx();
}
