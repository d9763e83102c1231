package com.ibm.etools.webtools.eis.peoplesoft.actions;

import com.ibm.etools.webtools.eis.actions.EISSDOInsertAction;
import com.ibm.etools.webtools.eis.peoplesoft.IPSConstants;
import com.ibm.etools.webtools.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.EISSDOWizardCommand;
import com.ibm.etools.webtools.sdo.actions.ConfigureSDOLibsInfoHelper;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette action that inserts a PeopleSoft record list.
 */
public class InsertDataListAction extends EISSDOInsertAction {
	/**
	 * InsertDataListAction constructor with the default label and icon.
	 */
	public InsertDataListAction() {
		// The plugin must already be created, because getDefault() is dereferenced here.
		this (
			UIResourceHandler.getString("InsertDataListAction.PS_Record_List"), //$NON-NLS-1$
			PeoplesoftPlugin.getDefault().getImageDescriptor("ctool16/reclstpps_obj") ); //$NON-NLS-1$ 
	}

	/**
	 * InsertDataListAction constructor.
	 * @param text the label for the action
	 * @param image an optional icon for the action
	 */
	public InsertDataListAction(String text, ImageDescriptor image) {
		// Passes "ps.datalist.Insert" as the id, and the two trailing arguments are passed as
		// null.
		super(
			"ps.datalist.Insert", //$NON-NLS-1$
			text, 
			image, 
			null, 
			null);
		// The tooltip is set after the super call, so it overrides anything the superclass set.
		setToolTipText(UIResourceHandler.getString("InsertDataListAction.ToolTip_RecordList")); //$NON-NLS-1$ 
	}

	/**
	 * Returns the command that launches the data list wizard.
	 */
	protected Command getCommand() {
		// The setup information step runs before the wizard command is built, and getTarget() must
		// be non-null here. Only {2} is passed to the wizard command, where InsertDataObjectAction
		// passes {1, 2, 3}.
		ConfigureSDOLibsInfoHelper.openInformationIfNecessary(
			"PeopleSoft", //$NON-NLS-1$
			IPSConstants.HELP_CONTEXT_ID_WP51_SETUP,
			getTarget().getDialogParent());
			
		// We only want to create data lists
		return new EISSDOWizardCommand(
			getTarget(),
			IPSConstants.WIZARD_MODEL_ID__DL,
			IPSConstants.EIS_TYPE,
			true, // Support insertion of fields
			false, // Don't auto insert unknown field overrides
			new short[] {2});
	}

}
