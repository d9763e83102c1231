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
 * Palette action that inserts a PeopleSoft record.
 */
public class InsertDataObjectAction extends EISSDOInsertAction {
	/**
	 * InsertDataObjectAction constructor with the default label and icon.
	 */
	public InsertDataObjectAction() {
		// The plugin must already be created, because getDefault() is dereferenced here.
		this (
			UIResourceHandler.getString("InsertDataObjectAction.PS_Record"), //$NON-NLS-1$
			PeoplesoftPlugin.getDefault().getImageDescriptor("ctool16/recpps_obj") ); //$NON-NLS-1$ 
	}

	/**
	 * InsertDataObjectAction constructor.
	 * @param text the label for the action
	 * @param image an optional icon for the action
	 */
	public InsertDataObjectAction(String text, ImageDescriptor image) {
		// Passes "ps.dataobject.Insert" as the id, and the two trailing arguments are passed as
		// null.
		super(
			"ps.dataobject.Insert", //$NON-NLS-1$
			text, 
			image, 
			null, 
			null);
		// The tooltip is set after the super call, so it overrides anything the superclass set.
		setToolTipText(UIResourceHandler.getString("InsertDataObjectAction.ToolTip_Record")); //$NON-NLS-1$ 
	}

	/**
	 * Returns the command that launches the data object wizard.
	 */
	protected Command getCommand() {
		// The setup information is shown first, and getTarget() must be non-null here. The wizard
		// then receives the data object model and {1, 2, 3}, which contains the {2} passed by
		// InsertDataListAction.
		ConfigureSDOLibsInfoHelper.openInformationIfNecessary(
			"PeopleSoft", //$NON-NLS-1$
			IPSConstants.HELP_CONTEXT_ID_WP51_SETUP,
			getTarget().getDialogParent());
		// Supported operations
		short[] actions = new short[] {1, 2, 3};			

		// The wizard will be launched
		return new EISSDOWizardCommand(
			getTarget(),
			IPSConstants.WIZARD_MODEL_ID__DO, 
			IPSConstants.EIS_TYPE,
			true, // Support insertion of fields
			false, // Don't auto insert unknown field overrides
			actions);
	}

}
