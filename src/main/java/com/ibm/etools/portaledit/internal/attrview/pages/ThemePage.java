/*
 * Shows and edits a theme application element: unique name, default flag, resource root, default
 * skin and the list of allowed skins, each in a pair inside one separated section. create builds
 * and registers the pairs, dispose releases them, and fireValueChange turns each reported change
 * into a model command passed to launchCommand. Clearing the default flag moves the default theme
 * to another theme that is not an admin theme of the project's portal version. Checking or
 * unchecking an allowed skin also keeps the "defaultskinref" parameter on an allowed skin, or on
 * "undefined" when none is left.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableValueItem;
import com.ibm.etools.portaledit.internal.attrview.data.AllowedSkinData;
import com.ibm.etools.portaledit.internal.attrview.data.DefaultData;
import com.ibm.etools.portaledit.internal.attrview.data.ResourceRootData;
import com.ibm.etools.portaledit.internal.attrview.data.SkinData;
import com.ibm.etools.portaledit.internal.attrview.data.UniqueNameData;
import com.ibm.etools.portaledit.internal.attrview.pairs.AllowedSkinPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.DefaultPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ResourceRootPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.SkinPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.UniqueNamePair;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultThemeCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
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
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Composite;

public class ThemePage extends PortalPage{
	private AVSeparatedContainer myContainer;
	
	private PortalPair uniqueNamePair;
	private PortalPair defaultPair;
	private PortalPair resourceRootPair;
	private PortalPair skinPair;
	private PortalPair allowedSkinPair;
	
	public ThemePage(){
		super(Messages.getString("_UI_ThemePage.0")); //$NON-NLS-1$
	}
	
	/**
	 * All five pairs share one composite inside the section; they are registered with the page and
	 * then aligned to a common width.
	 */
	protected void create(){
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_ThemePage.1"), true); //$NON-NLS-1$
		
		Composite com = createComposite(myContainer.getContainer(), 1, true);
		uniqueNamePair = new UniqueNamePair(this, com, Messages.getString("_UI_ThemePage.2")); //$NON-NLS-1$
		defaultPair = new DefaultPair(this, com, Messages.getString("_UI_ThemePage.5")); //$NON-NLS-1$
		resourceRootPair = new ResourceRootPair(this, com, Messages.getString("_UI_ThemePage.8")); //$NON-NLS-1$
		skinPair = new SkinPair(this, com, Messages.getString("_UI_ThemePage.6")); //$NON-NLS-1$
		allowedSkinPair = new AllowedSkinPair(this, com, Messages.getString("_UI_ThemePage.9")); //$NON-NLS-1$
		
		addPairComponent(uniqueNamePair);
		addPairComponent(defaultPair);
		addPairComponent(resourceRootPair);
		addPairComponent(skinPair);
		addPairComponent(allowedSkinPair);
		alignWidth(new PortalPair[]{uniqueNamePair, defaultPair, resourceRootPair, skinPair, allowedSkinPair});
	}
	
	/**
	 * Releases the superclass state, then the section and every pair, nulling each field so the
	 * disposed page keeps no references to them.
	 */
	public void dispose(){
		super.dispose();
		dispose(myContainer);
		myContainer = null;
		
		dispose(uniqueNamePair);
		uniqueNamePair = null;
		dispose(defaultPair);
		defaultPair = null;
		dispose(skinPair);
		skinPair = null;
		dispose(resourceRootPair);
		resourceRootPair = null;
		dispose(allowedSkinPair);
		allowedSkinPair = null;
	}
	
	public void fireValueChange(final AVData data){
		AbstractCommand cmd = null;
		
		if(data instanceof AVEMFData){
			final AVEMFData emfData  = (AVEMFData)data;
			
			if(emfData instanceof DefaultData){
				// The string "true" makes this theme the default; the command gets the theme and
				// the root of its topology.
				if(Boolean.TRUE.toString().equals(data.getValue())){
					cmd = new ChangeDefaultThemeCommand((ApplicationElement)emfData.getOwner(), ModelUtil.getRoot(emfData.getOwner()));
				}else{
					ApplicationElement changedElem = null;
					String[] skins = new String[0];// admin themes of the project's portal version
					
					IbmPortalTopology ibmPortalTopology = ModelUtil.getRoot(emfData.getOwner());
					EList appElements = ModelUtil.getThemeApplicationTree(ibmPortalTopology).getApplicationElement();
					
					Iterator it = null;
					Object obj, unique;
					boolean found;
					// If the nature lookup throws a CoreException, it is logged and the admin list
					// stays empty, so the first other theme is picked.
					try {
						IProject prj = ProjectUtilities.getProject(ibmPortalTopology); 
				        String id = "com.ibm.etools.portaledit.portalprojectnature";//$NON-NLS-1$
						PortalProjectNature portalNature = (PortalProjectNature) prj.getNature(id);
						skins = PortalProjectArchiveInfo.getInstance(portalNature.getPortalSettings().getPortalVersion()).getAdminThemes();
					}catch (CoreException e) {
						UiPlugin.getDefault().log(e);
					}//	Retrieves admin themes of this project
					
					// the first other theme that is not an admin theme becomes the default
					it = appElements.iterator();
					found = false;
					// Walks the theme elements in list order and skips the edited one; the inner
					// loop clears found once the unique name matches an admin theme. Example:
					// themes A (edited), B (admin), C give C as the new default.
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
					// With no candidate, the flag value is only written as the "default" parameter
					// of the edited theme.
					if(changedElem != null)
						cmd = new ChangeDefaultThemeCommand(changedElem, ibmPortalTopology);
					else
					cmd = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "default", data.getValue());//$NON-NLS-1$
				}
			}else if(emfData instanceof ResourceRootData){
				cmd = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "resourceroot", data.getValue());//$NON-NLS-1$
			}else if(emfData instanceof SkinData){
				// Writes the chosen skin straight into "defaultskinref"; the allowed-skin list is
				// not checked or changed here.
				cmd = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "defaultskinref", data.getValue());//$NON-NLS-1$
			}else if(emfData instanceof AllowedSkinData){
				// The active item is the row just toggled; its isSelected state tells whether the
				// skin is being added to or removed from the allowed list.
				AVEMFTableValueItem selectedSkin = ((AllowedSkinData)emfData).getActiveItem();
				String existingDefaultSkin = ModelUtil.getParameter(((ApplicationElement)emfData.getOwner()).getParameter(),"defaultskinref");//$NON-NLS-1$
				if( selectedSkin.isSelected() ){
					// if there is no default skin yet, add as allowed skin and set as default
					if( ( existingDefaultSkin == null ) || ( existingDefaultSkin.equals("undefined") ) ){//$NON-NLS-1$
						CompoundCommand ccmd = new CompoundCommand();
						ccmd.append(new AddParameterCommand(emfData.getEditingDomain(),emfData.getOwner(),"allowed-skin",selectedSkin.getValue()));//$NON-NLS-1$
						ccmd.append(new SetParameterCommand(emfData.getEditingDomain(),emfData.getOwner(),"defaultskinref",selectedSkin.getValue()));//$NON-NLS-1$
						cmd = ccmd;
					}else{
						// A default already exists, so the skin is only added as an allowed skin.
						cmd = new AddParameterCommand(emfData.getEditingDomain(),emfData.getOwner(),"allowed-skin",selectedSkin.getValue());//$NON-NLS-1$
					}
				}else{
					// if the removed skin was the default, make the first remaining selected skin the default
					if( ( existingDefaultSkin == null ) || ( existingDefaultSkin.equals("undefined") ) || ( existingDefaultSkin.equals(selectedSkin.getValue()) ) ){//$NON-NLS-1$
						CompoundCommand ccmd = new CompoundCommand();
						ccmd.append(new RemoveParameterCommand(emfData.getEditingDomain(),emfData.getOwner(),"allowed-skin",selectedSkin.getValue()));//$NON-NLS-1$
						boolean isSkinDefaultSet = false;
						// Scans the table rows in order and makes the first row still marked
						// selected the new default. Example: allowed A and B with default A;
						// unchecking A removes A and sets B as the default.
						AVEMFTableValueItem[] items = (AVEMFTableValueItem[])((AllowedSkinData)emfData).getItems();
						for( int i=0 ; i<items.length ; i++ ){
							if( items[i].isSelected() ){
								ccmd.append(new SetParameterCommand(emfData.getEditingDomain(),emfData.getOwner(),"defaultskinref",items[i].getValue()));//$NON-NLS-1$
								isSkinDefaultSet = true;
								break;// setting as default so break out
							}
						}
						
						// No row is selected, so the default goes back to "undefined", which the
						// checks above read as having no default skin.
						if ( !isSkinDefaultSet ){
							ccmd.append(new SetParameterCommand(emfData.getEditingDomain(),emfData.getOwner(),"defaultskinref","undefined"));//$NON-NLS-1$ //$NON-NLS-2$
						}
						
						cmd =  ccmd;
					}else{
						// The removed skin is not the default, so only its allowed-skin entry is
						// removed.
						cmd = new RemoveParameterCommand(emfData.getEditingDomain(),emfData.getOwner(),"allowed-skin",selectedSkin.getValue());//$NON-NLS-1$
					}
				}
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
