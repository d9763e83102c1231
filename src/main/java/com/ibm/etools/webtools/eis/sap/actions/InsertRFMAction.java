package com.ibm.etools.webtools.eis.sap.actions;

import com.ibm.etools.webtools.eis.actions.EISSDOInsertAction;
import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.EISSDOWizardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This class is responsible for executing the Insert command when an SAP RFM data object is inserted on a Java page/bean.
 */
public class InsertRFMAction extends EISSDOInsertAction {
	/**
	 * Constructor to create this Insert Action.
	 */
	public InsertRFMAction() {
		this(UIResourceHandler.getString("InsertRFMAction.SAP_RFM"),
			SAPPlugin.getDefault().getImageDescriptor(
				"ctool16/saprfm_obj"));
	}

	/**
	 * Constructor to create this Insert Action.
	 * 
	 * @param text the display text of the "Insert Data Object..." menu item
	 * @param image the icon for the "Insert Data Object..." menu item
	 */		
	public InsertRFMAction(String text, ImageDescriptor image) {
		super("sap.datalist.Insert", text, image, null, null);
		setToolTipText(UIResourceHandler.getString("InsertRFMAction.ToolTip_SAP_RFM"));
	}
	
	/**
	 * This method gets the command that is responsible for
	 * inserting the SAP RFM data object.
	 * 
	 * @return the command to execute this Insert Action for an SAP RFM data object
	 */
	protected Command getCommand() {
		return new EISSDOWizardCommand(getTarget(),
			"SAPRFMCreationModel", "SAP",
			false, false, null);
	}
}
