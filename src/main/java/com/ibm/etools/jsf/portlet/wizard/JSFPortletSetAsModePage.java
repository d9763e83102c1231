/*
 * Wizard page where a checkbox enables a mode combo and a portlet combo, and whatever is typed or
 * picked in them is copied into the JSFPortletRegionDataContrib that code generation later reads.
 * Disabling the controls clears the stored mode to null. Portlet names are read from the project's
 * portlet application model, which may be either of two model kinds, and are cached after the
 * first read. handleEvent sends selection, modify and label-click events to the matching update
 * method, then recomputes page completion: when the box is checked, a mode must be entered.
 */
package com.ibm.etools.jsf.portlet.wizard;

import com.ibm.etools.jsf.portlet.ResourceHandler;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionDataContrib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

/**
 * A wizard page providing the user with an interface for selecting whether a 
 * new JSP file should be set as one of the modes for a portlet.
 */
public class JSFPortletSetAsModePage extends AbstractWizardPage {

	/**
	 * Passed to the superclass constructor and also returned by getWizardPageID, so both ids
	 * always match.
	 */
	private static final String PAGE_ID = "jsf_portlet_set_as_mode_page"; //$NON-NLS-1$

	private Button checkbox;
	private Label checkboxLabel;
	private Label modeLabel;
	private Combo modeCombo;
	private Label portletLabel;
	private Combo portletCombo;

	private Composite composite;
	
	/**
	 * Null until a read gets as far as the model; a missing project or nature returns early
	 * without caching, so a later call tries again.
	 */
	private String[] portletNames;
	
	public JSFPortletSetAsModePage() {
		super(PAGE_ID);

		setTitle(ResourceHandler.getString("SetAsModePage.Title")); //$NON-NLS-1$
		setDescription(ResourceHandler.getString("SetAsModePage.Desc")); //$NON-NLS-1$
	}

	protected void createPageControl(Composite parent) {
		// Five grid columns: the checkbox plus a label spanning four fill the first row, and the
		// second row holds a spacer, then the mode label and combo, then the portlet label and
		// combo.
		composite = createBaseComposite(parent, 5);

		checkbox = new Button(composite, SWT.CHECK);
		checkbox.addListener(SWT.Selection, this);
		checkbox.setLayoutData(new GridData());

		checkboxLabel = new Label(composite, SWT.NONE);
		checkboxLabel.setText(ResourceHandler.getString("SetAsModePage.Checkbox.Label")); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		checkboxLabel.setLayoutData(data);
		// A click on the label is handled like a click on the checkbox; handleEvent flips the
		// selection itself.
		checkboxLabel.addListener(SWT.MouseDown, this);

		// Empty cell under the checkbox so the mode controls start in the label's column.
		new Label(composite, SWT.NONE).setLayoutData(new GridData());
		modeLabel = new Label(composite, SWT.NONE);
		modeLabel.setText(ResourceHandler.getString("SetAsModePage.Mode.Label")); //$NON-NLS-1$
		modeLabel.setLayoutData(new GridData());
		modeLabel.setEnabled(false);

		// DROP_DOWN without READ_ONLY lets the user type a mode that is not in the list; Modify
		// fires both on typing and on picking an item.
		modeCombo = new Combo(composite, SWT.DROP_DOWN);
		modeCombo.addListener(SWT.Modify, this);
		modeCombo.setItems(getModes());
		modeCombo.setLayoutData(new GridData());
		// All four second-row controls start disabled and are enabled only while the checkbox is
		// selected.
		modeCombo.setEnabled(false);
		
		portletLabel = new Label(composite, SWT.NONE);
		portletLabel.setText(ResourceHandler.getString("SetAsModePage.Portlet.Label")); //$NON-NLS-1$
		portletLabel.setLayoutData(new GridData());
		portletLabel.setEnabled(false);

		portletCombo = new Combo(composite, SWT.DROP_DOWN);
		portletCombo.addListener(SWT.Modify, this);
		// Can be empty here if the project is not known yet; setVisible fills the list again
		// later.
		portletCombo.setItems(getPortletNames());
		portletCombo.setLayoutData(new GridData());
		portletCombo.setEnabled(false);
		
		parent.getParent().layout();
	}

	private String[] getPortletNames() {
		if (portletNames == null) {
			List namesS = new ArrayList();
			IProject project = getRegionData().getProject();
			if (project == null) {
				// Returned without being cached, so the next call reads again.
				return new String[0];
			}
			
			IPortletProjectNature portletProjectNature = PortletProjectNatureRuntime.getNature(project);
			if (portletProjectNature == null) {
				return new String[0];
			}

			PortletEditModel portletEditModel = null;
			try {
				// Write access is taken with this page as the accessor and must always be
				// released, so the release sits in the finally block even though nothing is saved.
				portletEditModel = portletProjectNature.getPortletAppEditModelForWrite(this);
				PortletAppModel portletAppModel = portletEditModel.getPortletAppModel();
				if (portletAppModel instanceof PortletAppDef) {
					List portletNamesList = ((PortletAppDef) portletAppModel).getPortletApp().getPortlets();
					for (Iterator iter = portletNamesList.iterator(); iter.hasNext();) {
						Portlet portlet = (Portlet) iter.next();
						namesS.add(portlet.getPortletName());	
					}
				} else if (portletAppModel instanceof PortletAppType) {
					List portletList = ((PortletAppType) portletAppModel).getPortlet();
					for (Iterator iter = portletList.iterator(); iter.hasNext();) {
						PortletType portlet = (PortletType) iter.next();
						namesS.add(portlet.getPortletName().getValue());
					}	
				}
			} finally {
				if (portletEditModel != null) {
					portletEditModel.releaseAccess(this);
				}
			}

			// If the model is neither kind, an empty array is built and cached, and no further
			// reads happen.
			portletNames = new String[namesS.size()];
			for (int i = 0; i < portletNames.length; i++) {
				portletNames[i] = (String) namesS.get(i);
			}
		}
		return portletNames;
	}

	private JSFPortletRegionDataContrib getJSFPortletRegionDataContrib() {
		// Any other contribution type gives null, and both update methods then do nothing.
		IWebRegionDataContrib o = getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
		return (o instanceof JSFPortletRegionDataContrib ? (JSFPortletRegionDataContrib) o : null); 
	}

	private String[] getModes() {
		return new String[]{
			"view",
			"edit",
			"help",
			"config"
		};
	}

	protected String getWizardPageID() {
		return PAGE_ID;
	}

	public void handleEvent(Event event) {
		if (event.type == SWT.Selection) {
			updateControls(event);
		} else if (event.type == SWT.Modify) {
			if (event.widget == modeCombo) {
				updateSelectedMode();
			} else if (event.widget == portletCombo) {
				updateSelectedPortlet();
			}
		} else if (event.type == SWT.MouseDown) {
			if (event.widget == checkboxLabel) {
				// Toggles the box by hand, because a click on a plain label does not change the
				// checkbox.
				checkbox.setSelection(!checkbox.getSelection());
				updateControls(event);
			}
		}
		// Runs after every event, including ones that changed nothing.
		setPageComplete(validatePage());
	}

	private void updateSelectedPortlet() {
		JSFPortletRegionDataContrib regionData = getJSFPortletRegionDataContrib();
		if (regionData == null) {
			return;
		}

		// Empty text keeps the previously stored portlet; only a disabled combo clears it to null.
		if (portletCombo.isEnabled()) {
			String portlet = portletCombo.getText();
			if (!portlet.equals("")) {
				regionData.setPortlet(portlet);
			}
		} else {
			regionData.setPortlet(null);
		}
	}

	protected void initContent() {
	}

	public void restoreWidgetValues() {
	}

	public void saveWidgetValues() {
	}

	public void setVisible(boolean visible) {
		// Fills the combo on the first show once names are available, for example after the
		// project was set on an earlier page.
		if (visible && portletCombo.getItemCount() == 0) {
			portletCombo.setItems(getPortletNames());
		}
		super.setVisible(visible);
	}

	protected void updateControls(Event event) {
		if (event.widget == checkbox || event.widget == checkboxLabel) {
			boolean selected = checkbox.getSelection();
			modeCombo.setEnabled(selected);
			modeLabel.setEnabled(selected);
			portletCombo.setEnabled(selected);
			portletLabel.setEnabled(selected);
			// Only the mode is synced here; the portlet value changes only on Modify events from
			// its combo. Unchecking still stops code generation, because a null mode alone is
			// enough for it to skip.
			updateSelectedMode();
		}
	}

	protected void updateSelectedMode() {
		JSFPortletRegionDataContrib regionData = getJSFPortletRegionDataContrib();
		if (regionData == null) {
			return;
		}

		// Same rule as for the portlet: empty text leaves the old mode, and disabled sets null.
		if (modeCombo.isEnabled()) {
			String mode = modeCombo.getText();
			if (!mode.equals("")) {
				regionData.setMode(mode);
			}
		} else {
			regionData.setMode(null);
		}
	}

	/**
	 * An unchecked box is always valid; when checked, only the mode text must be non-empty and the
	 * portlet combo is not checked.
	 */
	protected boolean validatePage() {
		if (checkbox.getSelection()) {
			return !modeCombo.getText().equals("");
		}
		return true;
	}
}
