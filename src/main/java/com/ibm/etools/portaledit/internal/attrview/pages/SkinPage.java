/*
 * Shows and edits the attributes of a skin application element: a unique name, a default flag and
 * a resource root, each in its own pair inside one separated section. create builds the pairs and
 * registers them with the page, and dispose releases them again and clears the fields. When a pair
 * reports a change, fireValueChange picks a model command by the type of the changed data and
 * hands it to launchCommand. Clearing the default flag of one skin moves the default to another
 * skin that is not among the admin skins of the project's portal version.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.DefaultData;
import com.ibm.etools.portaledit.internal.attrview.data.ResourceRootData;
import com.ibm.etools.portaledit.internal.attrview.data.UniqueNameData;
import com.ibm.etools.portaledit.internal.attrview.pairs.DefaultPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ResourceRootPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.UniqueNamePair;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Composite;

public class SkinPage extends PortalPage{
	/**
	 * Section that holds all three pairs; set in create and released and nulled in dispose.
	 */
	private AVSeparatedContainer myContainer;
	
	private PortalPair uniqueNamePair;
	private PortalPair defaultPair;
	private PortalPair resourceRootPair;
	
	public SkinPage(){
		super(Messages.getString("_UI_SkinPage.0")); //$NON-NLS-1$
	}
	
	/**
	 * The pairs are built on one shared composite inside the section, then registered with the
	 * page and aligned to a common width.
	 */
	protected void create(){
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_SkinPage.1"), true); //$NON-NLS-1$
		
		Composite com = createComposite(myContainer.getContainer(), 1, true);
		uniqueNamePair = new UniqueNamePair(this, com, Messages.getString("_UI_SkinPage.2")); //$NON-NLS-1$
		defaultPair = new DefaultPair(this, com, Messages.getString("_UI_SkinPage.5")); //$NON-NLS-1$
		resourceRootPair = new ResourceRootPair(this, com, Messages.getString("_UI_SkinPage.7")); //$NON-NLS-1$
		
		addPairComponent(uniqueNamePair);
		addPairComponent(defaultPair);
		addPairComponent(resourceRootPair);
		alignWidth(new PortalPair[]{uniqueNamePair, defaultPair, resourceRootPair});
	}
	
	/**
	 * Releases the superclass state first, then the section and each pair, nulling every field so
	 * a disposed page keeps no references to them.
	 */
	public void dispose(){
		super.dispose();
		dispose(myContainer);
		myContainer = null;
		
		dispose(uniqueNamePair);
		uniqueNamePair = null;
		dispose(defaultPair);
		defaultPair = null;
		dispose(resourceRootPair);
		resourceRootPair = null;
	}
	
	public void fireValueChange(final AVData data){
		AbstractCommand cmd = null;
		
		if(data instanceof AVEMFData){
			final AVEMFData emfData  = (AVEMFData)data;
			
			if(emfData instanceof DefaultData){
				// The string "true" means this skin becomes the default; the command gets the skin
				// itself and the root of its topology.
				if(Boolean.TRUE.toString().equals(data.getValue())){
					cmd = new ChangeDefaultSkinCommand((ApplicationElement)emfData.getOwner(), ModelUtil.getRoot(emfData.getOwner()));
				}else{
					ApplicationElement changedElem = null;
					String[] skins = new String[0];// admin skins of the project's portal version
					
					IbmPortalTopology ibmPortalTopology = ModelUtil.getRoot(emfData.getOwner());
					EList appElements = ModelUtil.getSkinApplicationTree(ibmPortalTopology).getApplicationElement();
					
					Iterator it = null;
					Object obj, unique;
					boolean found;
					// If the nature lookup throws a CoreException, it is logged and skins stays
					// empty, so no element counts as an admin skin and the first other skin wins.
					try {
						IProject prj = ProjectUtilities.getProject(ibmPortalTopology); 
				        String id = "com.ibm.etools.portaledit.portalprojectnature";//$NON-NLS-1$
						PortalProjectNature portalNature = (PortalProjectNature) prj.getNature(id);
						skins = PortalProjectArchiveInfo.getInstance(portalNature.getPortalSettings().getPortalVersion()).getAdminSkins();
					}catch (CoreException e) {
						UiPlugin.getDefault().log(e);
					}//	Retrieves admin skins of this project
					
					// the first other skin that is not an admin skin becomes the default
					it = appElements.iterator();
					found = false;
					// Walks the skin elements in list order and skips the edited one; the inner
					// loop clears found as soon as the element's unique name matches an admin
					// skin. Example: elements A (edited), B (admin), C give C as the new default.
					while(!found && it.hasNext()){
						obj = it.next();
						if(!obj.equals(emfData.getOwner())){
							unique = ModelUtil.getParameter(((ApplicationElement)obj).getParameter(), "uniquename");//$NON-NLS-1$
							found = true;
							for(int i=0; found && i<skins.length; i++){
								found = !skins[i].equals(unique);
							}
							if(found){
								changedElem = (ApplicationElement)obj;
							}
						}
					}
					// With no candidate left, the flag value is written as the "default" parameter
					// of the edited skin instead of moving the default elsewhere.
					if(changedElem != null)
						cmd = new ChangeDefaultSkinCommand(changedElem, ibmPortalTopology);
					else
					cmd = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "default", data.getValue());//$NON-NLS-1$
				}
			}else if(emfData instanceof ResourceRootData){
				cmd = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "resourceroot", data.getValue());//$NON-NLS-1$
			}else if(data instanceof UniqueNameData){
				cmd = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "uniquename", data.getValue());//$NON-NLS-1$
			}
		}
		
		// Data of any type not matched above leaves cmd null, and nothing is launched.
		if(cmd != null){
			launchCommand(cmd);
		}
	}
}
