/*
 * Supplies the skin choices for the portal project creation wizard and writes the chosen skin's
 * unique name into the creation data model. Sample items come lazily from the plugin's sample
 * locator for the model's portal version and default theme, with admin skins dropped, and stay
 * cached until themeChanged clears the flag. A later getSampleItems or getDefaultItem call then
 * reloads them, and the table is refreshed only once createTopLevelComposite has run.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalResourceLocator;
import com.ibm.etools.portaledit.internal.PortalSampleItem;
import com.ibm.etools.portaledit.internal.project.PortalProjectCreationDataModel;
import com.ibm.etools.portaledit.internal.resource.PortalProjectArchiveInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * Page to select skins
 */

public class SkinSelectionPage extends AbstractSelectionPage {
	/**
	 * Cache flag for sampleItems; cleared by themeChanged so the next read rebuilds the list.
	 */
	boolean samplesInitialized;
	PortalSampleItem[] sampleItems;
	/**
	 * Theme and portal version that the cached skin list was last loaded for.
	 */
	String currentThemeUniqueID;
	String currentVersionID;
	/**
	 * Set once the page's composite exists, so themeChanged never refreshes a table that has not
	 * been built.
	 */
	private boolean initialized = false;

	public SkinSelectionPage(PortalProjectCreationDataModel model, String pageName) {
		super(model, pageName);
		setInfoPopID("com.ibm.etools.portaledit.ui.portalwizSkin"); //$NON-NLS-1$
	}

	protected String[] getValidationPropertyNames() {

		return new String[] { "PortalProjectCreationDataModel.SKIN_UNIQUE_NAME" };
	}

	protected Composite createTopLevelComposite(Composite parent) {
		
		Composite composite = super.createTopLevelComposite(parent);
		// Seeds the model with the initial selection so validation of the skin property has a
		// value before any itemSelected call.
		model.setProperty("PortalProjectCreationDataModel.SKIN_UNIQUE_NAME", getUniqueName());
		setInfoLabel(Messages.getString("_UI_SkinSelectionPage.0")+System.getProperty("line.separator")+Messages.getString("_UI_SkinSelectionPage.3")); //$NON-NLS-1$
		initialized = true;
		return composite;
	}

	public PortalSampleItem[] getSampleItems() {
		if (!samplesInitialized) {
			initSampleItems();
		}
		return sampleItems;
	}

	public String getTextLabel() {
		return Messages.getString("_UI_SkinSelectionPage.1"); //$NON-NLS-1$
	}

	public String getThumbnailLabel() {
		return Messages.getString("_UI_SkinSelectionPage.2"); //$NON-NLS-1$
	}

	public int getDefaultItem() {
		if (!samplesInitialized) {
			initSampleItems();
		}
		
		// Asks the locator for the default skin of this version and theme and returns its
		// position, for example 2 when it is the third item; falls back to 0 without a locator or
		// a match.
		String defThemeUniqueName = ((PortalProjectCreationDataModel)model).getDefThemeUniqueName();
		PortalResourceLocator sampleLocator = PortalEditPlugin.getDefault().getSampleLocator();
		if (sampleLocator == null) {
			return 0;
		}
		String defUniqueName =
			sampleLocator.getDefaultSkin(
				((PortalProjectCreationDataModel)model).getPortalVersion(), defThemeUniqueName);
		for (int i = 0; i < sampleItems.length; i++) {
			if (sampleItems[i].getUniqueName().equals(defUniqueName)) {
				return i;
			}
		}
		return 0;
	}

	public void itemSelected(int index) {
		model.setProperty("PortalProjectCreationDataModel.SKIN_UNIQUE_NAME", getUniqueName());		
	}
	
	
	private void initSampleItems() {
		if (!(model instanceof PortalProjectCreationDataModel)) {
			sampleItems = new PortalSampleItem[0];
			return;
		}
		String versionID = ((PortalProjectCreationDataModel)model).getPortalVersion();
		PortalResourceLocator sampleLocator = PortalEditPlugin.getDefault().getSampleLocator();
		if (sampleLocator == null) {
			sampleItems = new PortalSampleItem[0];
			samplesInitialized = true;
			return;
		}
		
		String defThemeUniqueName = ((PortalProjectCreationDataModel)model).getDefThemeUniqueName();
		PortalSampleItem items[] = null;
		if (currentThemeUniqueID == null || currentThemeUniqueID != null && currentVersionID != null && (!currentThemeUniqueID.equals(defThemeUniqueName ) || currentVersionID != versionID)) {
			items = sampleLocator.getSkinSampleItems(versionID,defThemeUniqueName );
			// Records the theme and version behind this load for later comparisons.
			currentThemeUniqueID = defThemeUniqueName ;
			currentVersionID = versionID;
			samplesInitialized = true;
		}
		if (items == null) {
			sampleItems = new PortalSampleItem[0];
			samplesInitialized = true;
			return;
		}

		// Admin skins are not offered for selection
		String[] adminSkins = PortalProjectArchiveInfo.getInstance(versionID).getAdminSkins();
		// Keeps each item whose unique name matches no admin skin, preserving the locator's order.
		List themeSkins = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			boolean add = true;
			for (int j = 0; j < adminSkins.length; j++) {
				if (items[i].getUniqueName().equals(adminSkins[j])) {
					add = false;
					break;
				}

			}
			if (add) {
				themeSkins.add(items[i]);
			}
		}
		sampleItems = (PortalSampleItem[]) themeSkins.toArray(new PortalSampleItem[0]);
	}
	
	void themeChanged(){
		// Only marks the cache stale; the reload happens on the next read.
		samplesInitialized = false;
		if(initialized)
			refreshTable();
	}
}
