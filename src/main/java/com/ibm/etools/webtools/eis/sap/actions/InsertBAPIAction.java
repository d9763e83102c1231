package com.ibm.etools.webtools.eis.sap.actions;

import com.ibm.etools.webtools.eis.actions.EISSDOInsertAction;
import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.EISSDOWizardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This class is responsible for executing the Insert command when an SAP BAPI data object is inserted on a Java page/bean.
 */
public class InsertBAPIAction extends EISSDOInsertAction {
	/**
	 * Constructor to create this Insert Action.
	 */
	public InsertBAPIAction() {
		// Uses the localized "SAP BAPI" label and the ctool16/sapbapi_obj icon from the SAP
		// plugin.
		this(UIResourceHandler.getString("InsertBAPIAction.SAP_BAPI"),
			SAPPlugin.getDefault().getImageDescriptor(
				"ctool16/sapbapi_obj"));
	}

	/**
	 * Constructor to create this Insert Action.
	 * 
	 * @param text the display text of the "Insert Data Object..." menu item
	 * @param image the icon for the "Insert Data Object..." menu item
	 */		
	public InsertBAPIAction(String text, ImageDescriptor image) {
		// The id "sap.dataobject.Insert" tells this action apart from InsertRFMAction's
		// "sap.datalist.Insert". The two trailing nulls go straight to EISSDOInsertAction.
		super("sap.dataobject.Insert", text, image, null, null);
		setToolTipText(UIResourceHandler.getString("InsertBAPIAction.ToolTip_SAP_BAPI"));
	}
	
	/**
	 * This method gets the command that is responsible for
	 * inserting the SAP BAPI data object.
	 * 
	 * @return the command to execute this Insert Action for an SAP BAPI data object
	 */
	protected Command getCommand() {
		// A new wizard command is built on every call for the current target. It uses the BAPI
		// creation model.
		return new EISSDOWizardCommand(getTarget(),
			"SAPBAPICreationModel", "SAP",
			false, false, null);
	}
}
