/*
 * Lets the user pick a join in a modal SourceTargetDialog and adds it to the resource model as a
 * condition through BuildJoinHelper. setSourceTable preselects the table the dialog starts from,
 * and setStatement replaces the model; both take effect on the next run. run blocks until the
 * dialog closes and does nothing on cancel. Otherwise it adds the condition only when a target
 * table and both columns were chosen.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.actions;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.resourcebuilder.dialogs.SourceTargetDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

public class CreateJoinAction extends Action {
	private IResourceModel resourceModel;
	IResourceTable sourceTable;
public CreateJoinAction(IResourceModel resModel) {
	// The action label is looked up by key from the SQL builder plugin's GUI strings.
	super(SQLBuilderPlugin.getGUIString("_UI_ACTION_CREATE_JOIN"));
	WizardEnvironment.traceEntry(CreateJoinAction.class, "CreateJoinAction");
	resourceModel = resModel;
	WizardEnvironment.traceExit(CreateJoinAction.class, "CreateJoinAction");
}
public void setSourceTable(IResourceTable table) {
	WizardEnvironment.traceEntry(CreateJoinAction.class, "setSourceTable");
	sourceTable = table;
	WizardEnvironment.traceExit(CreateJoinAction.class, "setSourceTable");
}
public void setStatement(IResourceModel model) {
	resourceModel = model;
}
/**
 * Open the source/target dialog and add the chosen join condition
 */
public void run() {
	WizardEnvironment.traceEntry(CreateJoinAction.class, "run");
	IResourceColumn sourceColumn;
	IResourceColumn targetColumn;
	IResourceTable targetTable;
	// Display.getCurrent() is non-null only on the UI thread, so run must be called there.
	SourceTargetDialog sourceTargetDialog =
		new SourceTargetDialog(
			Display.getCurrent().getActiveShell(),
			resourceModel,
			sourceTable);
	// Blocking mode makes open() wait until the dialog closes and return the code of the button
	// that closed it.
	sourceTargetDialog.create();
	sourceTargetDialog.setBlockOnOpen(true);
	int returnCode = sourceTargetDialog.open();
	if (returnCode == SourceTargetDialog.CANCEL) {
		WizardEnvironment.traceExit(CreateJoinAction.class, "run 1");
		return;
	}
	// The field is overwritten with the dialog's choice, so the next run preselects that table.
	sourceTable = sourceTargetDialog.getSourceTable();
	targetTable = sourceTargetDialog.getTargetTable();
	sourceColumn = sourceTargetDialog.getSourceColumn();
	targetColumn = sourceTargetDialog.getTargetColumn();
	//create the join
	if (targetTable != null
		&& sourceColumn != null
		&& targetColumn != null) {
		BuildJoinHelper joinHelper = new BuildJoinHelper(resourceModel);
		joinHelper.addJoinCondition(
			sourceTable,
			targetTable,
			sourceColumn,
			targetColumn);
	}
	WizardEnvironment.traceExit(CreateJoinAction.class, "run 2");
	return;
}
}
