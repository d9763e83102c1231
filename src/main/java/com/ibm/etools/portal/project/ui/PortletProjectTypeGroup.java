package com.ibm.etools.portal.project.ui;

import com.ibm.etools.portal.project.features.PortletProjectFeatureData;
import com.ibm.etools.portal.project.nls.ResourceHandler;
import com.ibm.etools.portal.project.wizard.PortletProjectCreationDataModel;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Shows the portlet project types as radio buttons or as a read-only combo, shows the selected
 * type's description, and passes selection changes on to the listener.
 */
public class PortletProjectTypeGroup implements org.eclipse.swt.widgets.Listener {

	private static final int SIZING_INDENTATION_WIDTH = 15;

	// Toolkit data
	private PortletProjectFeatureData[] wtFeatureData;
	/**
	 * -1 means no type is selected; otherwise this is an index into wtFeatureData.
	 */
	private int wtTypeIndex = -1;
	private Text wtTypeDescText;
	private Button[] fWPProjectButton = null;
	private Combo fWPProjectCombo = null;
	
	Listener listener = null;
	
	private Composite typeComposite = null;
	/**
	 * The title label, description label and description text, shown or hidden together.
	 */
	private Control[] typeControls = new Control[3];

	/**
	 * @param parent
	 * @param wtFeatureData -- an array of Portlet Project Feature Data objects
	 * @param wizard
	 * @param myListener -- notified when the selected type changes
	 */
	public PortletProjectTypeGroup(Composite parent, PortletProjectFeatureData[] wtFeatureData, IWizard wizard, Listener myListener) {
		this.listener = myListener;
		this.wtFeatureData = wtFeatureData;

		// "Select Portlet Type" label
		Label label = new Label(parent, SWT.NONE);
		label.setText(ResourceHandler.getString("Select_portlet_type"));
		GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		typeControls[0] = label;

		// Holds the radio buttons or the combo; setFeatureData disposes of them and rebuilds them.
		typeComposite = new Composite(parent, SWT.NONE);
		typeComposite.setLayoutData(new GridData());
		GridLayout gl2 = new GridLayout();
		gl2.marginHeight = 0;
		gl2.marginWidth = 0;
		typeComposite.setLayout(gl2);

		// Description label and text box
		label = new Label(parent, SWT.NONE);
		label.setText(ResourceHandler.getString("Description__UI_")); //$NON-NLS-1$
		gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = SIZING_INDENTATION_WIDTH;
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		typeControls[1] = label;

		wtTypeDescText = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		wtTypeDescText.setEditable(false);
		wtTypeDescText.setTextLimit(80);
		wtTypeDescText.setSize(300, 120);

		GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		data.heightHint = 60;
		data.horizontalIndent = SIZING_INDENTATION_WIDTH;
		data.horizontalSpan = 2;
		wtTypeDescText.setLayoutData(data);
		typeControls[2] = wtTypeDescText;
		// Must run after typeControls is filled, because setFeatureData sets the visibility of
		// each entry.
		setFeatureData(wtFeatureData);
	}

	/**
	 * Tracks the selected project type and updates the description text.
	 */
	public void handleEvent(Event e) {
		int selectedIndex = -1; 
		// A null combo means radio buttons are in use.
		if (fWPProjectCombo == null) {
			// For those using radio buttons...
			for (int i = 0; i < fWPProjectButton.length; i++) {
				// A radio change fires a selection event on both the button being cleared and the
				// one being set; only the set one updates selectedIndex.
				if (e.widget == fWPProjectButton[i]) {
					boolean selected = fWPProjectButton[i].getSelection();
					wtFeatureData[i].setSelected(selected);
					if (selected)
						selectedIndex = i;
					break;
				}
			}
		} else {
			// get the new project type
			selectedIndex = fWPProjectCombo.getSelectionIndex();
			// The combo reports -1 when nothing is selected; the previous type is cleared before
			// the new one is marked.
			if (selectedIndex != -1) {
				// map the combo position to the feature data index
				Object dataIndex = fWPProjectCombo.getData(Integer.toString(selectedIndex));
				if (dataIndex != null)
					selectedIndex = ((Integer) dataIndex).intValue();
				//unselect the previous project type
				if (wtTypeIndex != -1)
					wtFeatureData[wtTypeIndex].setSelected(false);
				//select the new selection
				wtFeatureData[selectedIndex].setSelected(true);
			}
		}
		// The listener is told only when a type ends up selected, so an event that only clears a
		// radio button is not passed on.
		if (selectedIndex != -1) {
			wtTypeIndex = selectedIndex;
			// update the description text 
			wtTypeDescText.setText(wtFeatureData[selectedIndex].getDescription());
			if (listener != null) {
				listener.handleEvent(e);
			}
		}

	}

	/**
	 * Clears the old WP project types and creates a combo box
	 * or radio buttons based on the number of new features to be displayed
	 */
	public void setFeatureData(PortletProjectFeatureData[] wtFeatureData) {
		// The old controls are disposed of before new ones are created, so typeComposite only ever
		// holds the current set.
		this.wtFeatureData = wtFeatureData;
		wtTypeIndex = -1;
		//clear the old wp project types
		if (fWPProjectCombo != null) {
			fWPProjectCombo.removeListener(SWT.Modify, this);
			fWPProjectCombo.dispose();
			fWPProjectCombo = null;
		}

		if (fWPProjectButton != null) {
			for (int i = 0; i < fWPProjectButton.length; i++) {
				fWPProjectButton[i].removeListener(SWT.Modify, this);
				fWPProjectButton[i].dispose();
			}
			fWPProjectButton = null;
		}

		// use a combobox if there are more than 5 wp project types
		if (wtFeatureData.length > 5) {
			fWPProjectCombo = new Combo(typeComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);

			GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
			gd.widthHint = 250;
			gd.horizontalIndent = SIZING_INDENTATION_WIDTH;
			gd.horizontalSpan = 2;
			fWPProjectCombo.setLayoutData(gd);

			//create a new combo set
			for (int i = 0; i < wtFeatureData.length; i++) {
				fWPProjectCombo.add(wtFeatureData[i].getLabel());
				if (wtFeatureData[i].isSelected()) {
					wtTypeIndex = i;
					fWPProjectCombo.select(wtTypeIndex);
				}
			}
			fWPProjectCombo.addListener(SWT.Modify, this);
		} else {

			// 5 types or fewer use radio buttons
			fWPProjectButton = new Button[wtFeatureData.length];
			for (int i = 0; i < wtFeatureData.length; i++) {
				fWPProjectButton[i] = new Button(typeComposite, SWT.RADIO);
				GridData gd = new GridData();
				gd.horizontalSpan =2;				
				fWPProjectButton[i].setLayoutData(gd);
				fWPProjectButton[i].addListener(SWT.Selection, this);
				fWPProjectButton[i].setText(wtFeatureData[i].getLabel());
				if (wtFeatureData[i].isSelected()) {
					wtTypeIndex = i;
					fWPProjectButton[wtTypeIndex].setSelection(true);
				}
			}
		}
		
		// With an empty array, the title, the description label and the description text are all
		// hidden.
		boolean visible = wtFeatureData.length > 0;
		for (int i = 0; i < typeControls.length; i++) {
			typeControls[i].setVisible(visible);
		}
		
		//show the description of the selected type
		if (wtTypeIndex != -1)
			wtTypeDescText.setText(wtFeatureData[wtTypeIndex].getDescription());
		else
			wtTypeDescText.setText("");
			
		// Lays out the composite and its two ancestors so that the page resizes to the changed
		// number of controls.
		typeComposite.layout();
		typeComposite.getParent().layout();
		typeComposite.getParent().getParent().layout();
	}

	/**
	 * Does nothing when no type has been selected.
	 */
	public void setFeatureSelected(boolean selected) {
		// if there is a previous selection
		if (wtTypeIndex != -1)
			wtFeatureData[wtTypeIndex].setSelected(selected);
	}

	public boolean isFeatureSelected() {
		// Returns false when no type has been selected.
		if (wtTypeIndex != -1)
			return wtFeatureData[wtTypeIndex].isSelected();
		else
			return false;
	}

    /**
     * Refills the combo with the compatible features, or sets the enabled
     * state of the radio buttons by compatibility.
     *
     * @param model
     */
    public void updateFeatureControls(WTPOperationDataModel model) {
		WebProjectInfo webProjectInfo = PortletProjectCreationDataModel.getWebProjectInfo(model);

        // The combo is emptied and refilled with compatible features only, while radio buttons
        // stay in place and are just enabled or disabled.
        if (fWPProjectCombo != null) {
            fWPProjectCombo.removeAll();
        }
        
		// The J2EE module version is read from the model by its property name.
		int j2eeVersion = model.getIntProperty("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION");
        for (int index = 0; index < wtFeatureData.length; index++) {
            // get compatibility info
        	boolean isEnabled = wtFeatureData[index].isCompatible(webProjectInfo, j2eeVersion);
            if (fWPProjectCombo != null) {
                if (isEnabled) {
                    fWPProjectCombo.add(wtFeatureData[index].getLabel());
                    fWPProjectCombo.setData(Integer.toString(fWPProjectCombo.getItemCount() - 1), new Integer(index));
                    if(wtFeatureData[index].isSelected()) {
                        wtTypeIndex = index;
                        fWPProjectCombo.select(fWPProjectCombo.getItemCount() - 1);
                    }
                }

            } else {
                fWPProjectButton[index].setEnabled(isEnabled);
            }
        }
    }
}
