/*
 * Reconnects one end of an existing join in the resource builder graph to a column the user
 * dropped on, as a GEF command. The caller sets the join edit part, the dropped-on column edit
 * part and whether the source end moves. GEF then calls canExecute and execute, and both run the
 * same helper: once as a dry check, once applying the change. The new end points are validated
 * through BuildJoinHelper against the resource model, and on success the old join is removed
 * before the new condition is added.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.commands;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.resourcebuilder.actions.BuildJoinHelper;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts.ColumnEditPart;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts.JoinEditPart;

import org.eclipse.gef.commands.Command;

public class MoveJoinCommand extends Command {
	JoinEditPart joinEditPart;
	/**
	 * Column edit part the join end was dropped on; its model gives the new column and its table
	 * edit part's model gives the new table.
	 */
	ColumnEditPart target;
	/**
	 * True moves the source end of the join, false moves the target end; updateJoin reads it
	 * through isChangeSource.
	 */
	boolean changeSource;
	/**
	 * Model handed to each BuildJoinHelper that updateJoin creates; it stays null when the
	 * no-argument constructor is used.
	 */
	protected IResourceModel resourceModel;

	public MoveJoinCommand() {
		super("wire connection");
	}
	public MoveJoinCommand( IResourceModel resourceModel ) {
		super("wire connection");
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "MoveJoinCommand");
		this.resourceModel = resourceModel;
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "MoveJoinCommand");
	}
	public void cancel() {
	}
	/**
	 * Runs the same validation as execute but with update false, so the model is not touched and
	 * the answer matches what execute would do.
	 */
	public boolean canExecute() {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "canExecute");
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "canExecute");
		return updateJoin(false);
	}
	public void execute() {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "execute");
		// Without both the join and the dropped-on column there is nothing to reconnect, so
		// execute returns and leaves the model unchanged.
		if( joinEditPart == null || target == null) {
	      	WizardEnvironment.traceExit (MoveJoinCommand.class, "execute 1");
			return;
		}
		updateJoin(true);
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "execute 2");
	}
	/**
	 * Builds the new end points, asks checkJoin whether they form a valid join, and only when
	 * update is true replaces the join. Example: a join A.x to B.y dropped on C.z gives C.z to B.y
	 * with changeSource true, and A.x to C.z with it false.
	 */
	private boolean updateJoin(boolean update) {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "updateJoin");
		IResourceTable sourceTable = joinEditPart.getSourceTable();
		IResourceColumn sourceColumn = joinEditPart.getSourceColumn();
		IResourceTable targetTable = joinEditPart.getTargetTable();
		IResourceColumn targetColumn = joinEditPart.getTargetColumn();
		// The new table comes from the dropped column's table edit part, not from the join, so the
		// end can move to a different table.
		IResourceTable targetEditTable = (IResourceTable)target.getTableEditPart().getModel();
		IResourceColumn targetEditColumn = (IResourceColumn)target.getModel();

		IResourceTable newSourceTable = null;
		IResourceColumn newSourceColumn = null;
		IResourceTable newTargetTable = null;
		IResourceColumn newTargetColumn = null;

		// the dropped column replaces either the source or the target end of the join
		if( isChangeSource() ) {
			newSourceTable = targetEditTable;
			newSourceColumn = targetEditColumn;
			newTargetTable = targetTable;
			newTargetColumn = targetColumn;
		} else {
			newSourceTable = sourceTable;
			newSourceColumn = sourceColumn;
			newTargetTable = targetEditTable;
			newTargetColumn = targetEditColumn;
		}
 		BuildJoinHelper buildJoinHelper = new BuildJoinHelper(resourceModel);
		// delegate and check if the new join is possible.
		if( buildJoinHelper.checkJoin(newSourceTable, newTargetTable, newSourceColumn, newTargetColumn, true) == 0 ) {
			if( ! update ) {
		      	WizardEnvironment.traceExit (MoveJoinCommand.class, "updateJoin 1");
				return true;
			}
			// if we should update the join first remove the old
			joinEditPart.removeJoin();
			// then add the new join.
			buildJoinHelper.addJoinCondition(newSourceTable, newTargetTable, newSourceColumn, newTargetColumn);
	      	WizardEnvironment.traceExit (MoveJoinCommand.class, "updateJoin 2");
			return true;
		}
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "updateJoin 3");
		return false;
	}
	public String getDescription() {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "getDescription");
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "getDescription");
		return "MoveJoin change";
	}
	public JoinEditPart getJoinPart() {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "getJoinPart");
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "getJoinPart");
		return joinEditPart;
	}
	public void setJoinPart(JoinEditPart edit) {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "setJoinPart");
		joinEditPart = edit;
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "setJoinPart");
	}
	public ColumnEditPart getColumnPart() {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "getColumnPart");
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "getColumnPart");
		return target;
	}
	public void setColumnPart(ColumnEditPart edit) {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "setColumnPart");
		target = edit;
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "setColumnPart");
	}
	public boolean isChangeSource() {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "isChangeSource");
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "isChangeSource");
		return changeSource;
	}
	public void setChangeSource(boolean changeSource) {
      	WizardEnvironment.traceEntry (MoveJoinCommand.class, "setChangeSource");
		this.changeSource = changeSource;
      	WizardEnvironment.traceExit (MoveJoinCommand.class, "setChangeSource");
	}
	public void redo() {
	}
	public void undo() {
	}
}
