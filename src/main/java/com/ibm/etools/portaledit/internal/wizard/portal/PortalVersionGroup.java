/*
 * Builds a read-only combo of portal versions with a description box beneath it. It merges the
 * resource locator's plugin versions and UTE versions, sorts them, tags each as plugin or UTE, and
 * formats its display label from that type's pattern. The raw and display lists go into the data
 * model, and the combo is bound to the version properties with the last entry selected by default.
 * On each selection an inner listener shows the description for the chosen type and sets the
 * runtime target to the first server target whose level is compatible. dispose detaches the synch
 * helper from the model.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.internal.project.PortalProjectCreationDataModel;
import com.ibm.etools.portaledit.internal.resource.PortalResourceLocatorImpl;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;
import com.ibm.wtp.common.ui.wizard.WTPDataModelSynchHelper;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PortalVersionGroup {


	private static final int SIZING_INDENTATION_WIDTH = 15;
	/**
	 * These two values index versionDescriptions and versionManglers, and are stored for each
	 * entry in versionTypeList.
	 */
	private static final int RESOURCE_PLUGIN_OPTION =0;
	private static final int UTE_OPTION =1;

	protected static final String[] versionDescriptions = { 
		Messages.getString("_UI_PortalVersionGroup.5"),
		Messages.getString("_UI_PortalVersionGroup.6")
	};

	protected static final String[] versionManglers={
		Messages.getString("_UI_PortalVersionGroup.1"),
		Messages.getString("_UI_PortalVersionGroup.3"),
		Messages.getString("_UI_PortalVersionGroup.4")
	};

	protected PortalProjectCreationDataModel dataModel;
	protected Composite versionComposite;
	protected Combo portalVersion;
	protected Text portalVersionDescText;
	/**
	 * versionsList, versionsMangledList and versionTypeList are parallel arrays, in the same order
	 * as the combo's items.
	 */
	protected String[] versionsList;
	protected String[] versionsMangledList;

	protected int[] versionTypeList;
	private WTPDataModelSynchHelper synchHelper;
	private ComboListener comboListener;

	private class ComboListener implements SelectionListener, ModifyListener {

		/**
		 * Parallel to SERVER_TARGET_LEVELS: level i maps to the target at i.
		 */
		private final String[] SERVER_TARGETS = 
		{ "wps.base.v50", "wps.base.v51" }; //$NON-NLS-1$ //$NON-NLS-2$

		private final String[] SERVER_TARGET_LEVELS = 
		{ "5.0", "5.1" }; //$NON-NLS-1$ //$NON-NLS-2$

		public void modifyText(ModifyEvent e) {
		}

		public void widgetSelected(SelectionEvent e) {
			syncServerTarget((Combo) e.getSource());
		}

		public void syncServerTarget(Combo target) {
			// The combo index selects from the parallel arrays, since the items were added in
			// versionsList order.
			int index = target.getSelectionIndex();
			String serverTarget = null;

			// Update description text for portal version.
			portalVersionDescText.setText(versionDescriptions[versionTypeList[index]]);

			// Find a server rt target for this version.
			String version = VersionUtil.getVersion(versionsList[index], 2);
			boolean targetFound = false;
			// The loop stops at the first compatible level, so if both levels match, the earlier
			// target wins.
			for (int i = 0; !targetFound && i < SERVER_TARGET_LEVELS.length; i++) {
				if (VersionUtil.isCompatible(version, SERVER_TARGET_LEVELS[i])) {
					targetFound = true;
					serverTarget = SERVER_TARGETS[i];
				}
			}

			// When no level matches, the runtime target already in the model is left as it is.
			if (targetFound) {
				dataModel.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", serverTarget);
			}

		}
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

	}

	public PortalVersionGroup(Composite parent, int nColumns, PortalProjectCreationDataModel model) {
		super();
		dataModel = model;
		synchHelper = new WTPDataModelSynchHelper(model);
		comboListener = new ComboListener();
		buildComposites(parent);
	}


	public void buildComposites(Composite parent) {

		String[] portalVersionArray = PortalResourceLocatorImpl.getInstance().getPortalVersions();
		String[] portalUTEVersionArray = PortalResourceLocatorImpl.getInstance().getPortalUTEVersions();
		dataModel.getPortalVersion();
		// With a single plugin version and no UTE versions there is no choice to offer, so no
		// controls are built.
		if ( portalVersionArray.length > 1 || portalUTEVersionArray.length>0 ) {

			if (0<portalUTEVersionArray.length){
				int selectedOptionIndex = 0;
				List tempLst = Arrays.asList(portalUTEVersionArray);
				//Put the version type description on the version string
				String[] tempStr=new String[1];
				// Two sets merge the lists without duplicates; uteSet is cloned before plugin
				// versions are added, so a version in both lists appears once and counts as UTE.
				// For example, UTE {"5.1"} with plugin {"5.0","5.1"} gives ["5.0","5.1"] with
				// types [0,1].
				HashSet utePlusRes = new  HashSet ();
				utePlusRes.addAll(tempLst);
				HashSet uteSet = (HashSet) utePlusRes.clone();
				utePlusRes.addAll(Arrays.asList(portalVersionArray));
				versionsList = new String[utePlusRes.size() ];
				versionsList = (String[]) utePlusRes.toArray(versionsList);
				// This is a plain string sort, so "10.0" would come before "5.0".
				Arrays.sort(versionsList);
				versionTypeList = new int[versionsList.length];
				versionsMangledList  = new String[versionsList.length];
				for ( int i = 0 ; i < versionsList.length ; i++ ){
					if ( uteSet.contains(versionsList[i])){
						versionTypeList[i]=UTE_OPTION;
					}
					else {
						versionTypeList[i]=RESOURCE_PLUGIN_OPTION;
					}
					// tempStr is reused as the MessageFormat argument array, so each version fills
					// the {0} in its type's pattern.
					tempStr[0]=versionsList[i];
					versionsMangledList[i]= versionsMangledList[i]=MessageFormat.format(versionManglers[versionTypeList[i]], tempStr);
				}

			}
			else {
				// Without UTE versions the locator's array is used in the order it came, and it is
				// not sorted.
				versionsList = portalVersionArray;
				versionTypeList = new int[versionsList.length];
				versionsMangledList  = new String[versionsList.length];
				Arrays.fill(versionTypeList, RESOURCE_PLUGIN_OPTION);
				String[] tempStr=new String[1];
				for ( int i = 0 ; i < versionsList.length ; i++ ){
					tempStr[0]=versionsList[i];
					versionsMangledList[i]=MessageFormat.format(versionManglers[RESOURCE_PLUGIN_OPTION], tempStr);
				}
			}
			// Set the Portal version info in the data model.
			dataModel.setPortalVersionInformation(versionsList, versionsMangledList);

			// Default version is the highest level portal version
			String defaultVersion = versionsList[versionsList.length - 1];
			versionComposite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout(2, false);
			layout.marginWidth=0;
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			versionComposite.setLayoutData(data);
			versionComposite.setLayout(layout);

			Label versionLabel = new Label(versionComposite, SWT.NONE);
			versionLabel.setText(Messages.getString("_UI_PortalVersionGroup.2")); //$NON-NLS-1$
			versionLabel.setLayoutData(new GridData());

			portalVersion = new Combo(versionComposite, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
			GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
			portalVersion.setLayoutData(data1);

			int selectedOptionIndex = 0;
			for (int i = 0; i < versionsList.length; i++) {
				portalVersion.add(versionsMangledList[i]);
				if (versionsList[i].equals(defaultVersion)) 
					selectedOptionIndex = i;
			}

			// The combo's label and its value are bound to two separate model properties.
			synchHelper.synchCombo(portalVersion, "PortalProjectCreationDataModel.PORTAL_VERSION_LBL", "PortalProjectCreationDataModel.PORTAL_VERSION", null);
			portalVersion.select(selectedOptionIndex);
			// Listeners are attached after the default is selected, so syncServerTarget does not
			// run for the default entry.
			portalVersion.addSelectionListener(comboListener);
			portalVersion.addModifyListener(comboListener);

			// 	Description area
			portalVersionDescText = new Text(parent, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL | SWT.MULTI );
			portalVersionDescText.setEditable(false);
			portalVersionDescText.setTextLimit(80);
			portalVersionDescText.setSize(300, 120);
			GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
			data2.widthHint = 250;
			data2.heightHint = 36;
			data2.horizontalIndent = SIZING_INDENTATION_WIDTH;
			data2.horizontalSpan = 2;
			portalVersionDescText.setLayoutData(data2);
			portalVersionDescText.setText(versionDescriptions[versionTypeList[selectedOptionIndex]]);
		}
	}

	public void dispose() {
		// Removes the helper from the model's listeners before disposing it.
		dataModel.removeListener(synchHelper);
		synchHelper.dispose();
		dataModel = null;
	}
}
