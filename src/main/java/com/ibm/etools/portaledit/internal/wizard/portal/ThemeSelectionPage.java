/*
 * Supplies the theme choices for the portal project wizard's selection page and writes the chosen
 * theme's unique name into the data model. Sample themes come from the plugin's sample locator for
 * the model's portal version, minus that version's admin themes. They are cached together with the
 * version they were loaded for. Selecting a different item, or a version change, updates
 * THEME_UNIQUE_NAME; a new selection also notifies the wizard through themeChanged.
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
 * Theme select page
 */
public class ThemeSelectionPage extends AbstractSelectionPage {
	private PortalSampleItem[] sampleItems;
	/**
	 * Index of the item last written to the model; -1 means none, so the first selection always
	 * counts as a change.
	 */
	private int currentIndex = -1;
	/**
	 * Portal version the cached sampleItems were built for.
	 */
	private String loadedVersion;
	/**
	 * Set once the top-level composite exists; versionChanged does nothing before that.
	 */
	private boolean initialized = false;

	/**
	 * Constructor of ThemeSelectionPage.
	 * 
	 * @param dataModel
	 * @param pageName
	 */
	public ThemeSelectionPage(PortalProjectCreationDataModel dataModel, String pageName) {
		super(dataModel, pageName);
		setInfoPopID("com.ibm.etools.portaledit.ui.portalwizTheme");
	}

	protected String[] getValidationPropertyNames() {
		return new String[] { "PortalProjectCreationDataModel.THEME_UNIQUE_NAME" };
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite topLevel = super.createTopLevelComposite(parent);
		model.setProperty("PortalProjectCreationDataModel.THEME_UNIQUE_NAME", getUniqueName());
		String oldText = Messages.getString("_UI_ThemeSelectionPage.0");
		setInfoLabel(oldText + System.getProperty("line.separator") + Messages.getString("_UI_ThemeSelectionPage.3"));
		initialized = true;
		return topLevel;
	}

	public PortalSampleItem[] getSampleItems() {
		if (model instanceof PortalProjectCreationDataModel) {
			String version = ((PortalProjectCreationDataModel) model).getPortalVersion();
			// A different portal version drops the cache so that the next step reloads it.
			if (loadedVersion != null && !loadedVersion.equals(version)) {
				sampleItems = null;
			}
		}
		if (sampleItems == null)
			initSampleItems();
		return sampleItems;
	}

	public String getTextLabel() {
		return Messages.getString("_UI_ThemeSelectionPage.1");
	}

	public String getThumbnailLabel() {
		return Messages.getString("_UI_ThemeSelectionPage.2");
	}

	/**
	 * Finds the locator's default theme for the current version among the filtered items and
	 * records its index in currentIndex, so a later itemSelected with that index does not notify
	 * the wizard again. Returns -1 when there is no locator or no match.
	 */
	public int getDefaultItem() {
		PortalResourceLocator locator = PortalEditPlugin.getDefault().getSampleLocator();
		if (locator == null)
			return -1;
		
		if (sampleItems == null)
			initSampleItems();
		
		final String version = ((PortalProjectCreationDataModel) model).getPortalVersion();

		String defaultTheme = locator.getDefaultTheme(version);

		int count = sampleItems.length;
		for (int i = 0; i < count; i++) {
			if (sampleItems[i].getUniqueName().equals(defaultTheme)) {
				return currentIndex = i;
			}
		}

		return -1;
	}

	/**
	 * init sampleItems
	 */
	private void initSampleItems() {
		if (!(model instanceof PortalProjectCreationDataModel)) {
			sampleItems = new PortalSampleItem[0];
			return;
		}
		final String version = ((PortalProjectCreationDataModel) model).getPortalVersion();

		PortalResourceLocator locator = PortalEditPlugin.getDefault().getSampleLocator();
		if (locator == null) {
			sampleItems = new PortalSampleItem[0];
			return;
		}

		final PortalSampleItem[] allSampleItems = locator.getThemeSampleItems(version);
		final String[] adminThemes = PortalProjectArchiveInfo.getInstance(version).getAdminThemes();

		List list = new ArrayList();
		int allSampleItemsCount = allSampleItems.length;
		// Keeps each sample whose unique name is not among the admin themes, in order; for
		// example, samples A, B, C with admin themes [B] give [A, C].
		for (int i = 0; i < allSampleItemsCount; i++) {
			boolean isAdminTheme = false;
			int adminThemesCount = adminThemes.length;
			for (int j = 0; j < adminThemesCount; j++) {
				if (allSampleItems[i].getUniqueName().equals(adminThemes[j])) {
					isAdminTheme = true;
					break;
				}
			}
			if (!isAdminTheme) {
				list.add(allSampleItems[i]);
			}
		}
		sampleItems = (PortalSampleItem[]) list.toArray(new PortalSampleItem[0]);
		loadedVersion = version;
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.wizard.portal.AbstractSelectionPage#itemSelected(int)
	 */
	public void itemSelected(int index) {
		if (index != currentIndex) {
			currentIndex = index;
			model.setProperty("PortalProjectCreationDataModel.THEME_UNIQUE_NAME", getUniqueName());
			((CreatePortalProjectWizard) getWizard()).themeChanged();
		}
	}

	public void versionChanged() {
		if (initialized) {
			refreshTable();
			model.setProperty("PortalProjectCreationDataModel.THEME_UNIQUE_NAME", getUniqueName());
		}
	}

}
