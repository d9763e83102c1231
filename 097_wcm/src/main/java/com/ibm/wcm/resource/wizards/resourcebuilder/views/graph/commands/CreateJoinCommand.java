/*
 * Builds a join between two table columns in the resource graph as a GEF command. Callers fill in
 * the model, the two columns and their tables through the setters. canExecute vets the pair with
 * BuildJoinHelper.checkJoin, and execute passes the same four values to
 * BuildJoinHelper.addJoinCondition. All state lives in fields set beforehand, so the setters must
 * run before canExecute or execute.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.commands;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.resourcebuilder.actions.BuildJoinHelper;

import org.eclipse.gef.commands.Command;

public class CreateJoinCommand extends Command {
    
    /**
     * Source and target columns of the join; the target stays null while a connection has only
     * been started from the source.
     */
    private IResourceColumn source, target;
    private IResourceTable sourceTable, targetTable;
    
    /**
     * Handed to each BuildJoinHelper created in canExecute and execute.
     */
    private IResourceModel resourceModel;
    
    public CreateJoinCommand() {}
    
    public void setResourceModel(IResourceModel rm) {
    	WizardEnvironment.traceEntry(CreateJoinCommand.class, "setResourceModel");	
        resourceModel = rm;
        WizardEnvironment.traceExit(CreateJoinCommand.class, "setResourceModel");	
    }
    
    public void setSourceColumn(IResourceColumn column) {
    	WizardEnvironment.traceEntry(CreateJoinCommand.class, "setSourceColumn");	
        source = column;
        WizardEnvironment.traceExit(CreateJoinCommand.class, "setSourceColumn");	
    }
    
    public void setTargetColumn(IResourceColumn column) {
    	WizardEnvironment.traceEntry(CreateJoinCommand.class, "setTargetColumn");	
        target=column;
        WizardEnvironment.traceExit(CreateJoinCommand.class, "setTargetColumn");	
    }
    
    public void setSourceTable(IResourceTable table) {
    	WizardEnvironment.traceEntry(CreateJoinCommand.class, "setSourceTable");	
        sourceTable = table;
        WizardEnvironment.traceExit(CreateJoinCommand.class, "setSourceTable");	
    }
    
    public void setTargetTable(IResourceTable table) {
    	WizardEnvironment.traceEntry(CreateJoinCommand.class, "setTargetTable");	
        targetTable = table;
        WizardEnvironment.traceExit(CreateJoinCommand.class, "setTargetTable");	
    }
    
    public void undo() {}

    public boolean canExecute() {
    	WizardEnvironment.traceEntry(CreateJoinCommand.class, "canExecute");	
        // No target chosen yet: the connection is still being started
        if (target == null && targetTable == null) {
        	WizardEnvironment.traceExit(CreateJoinCommand.class, "canExecute 1");	
            return true;
        } else if (source != null && target != null && sourceTable!= targetTable) {
            BuildJoinHelper joinHelper = new BuildJoinHelper(resourceModel);
            // A result of 0 means checkJoin accepts the pair; any other code rejects the
            // connection.
            int errorCode = joinHelper.checkJoin(sourceTable, targetTable, source, target, false);
            if (errorCode == 0) {
            	WizardEnvironment.traceExit(CreateJoinCommand.class, "canExecute 2");	
                return true;
            }
        }
        WizardEnvironment.traceExit(CreateJoinCommand.class, "canExecute 3");	
        return false;
    }

    public void execute() {
    	WizardEnvironment.traceEntry(CreateJoinCommand.class, "execute");	
        // No checks are repeated here, so running execute without a successful canExecute passes
        // whatever fields are set, nulls included, to addJoinCondition.
        BuildJoinHelper joinHelper = new BuildJoinHelper(resourceModel);
        joinHelper.addJoinCondition(sourceTable, targetTable, source, target);
        WizardEnvironment.traceExit(CreateJoinCommand.class, "execute");	
    }

}
