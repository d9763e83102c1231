/*
 * Turns GEF add, move and create requests on the root diagram into SetLocationCommand objects that
 * record a table edit part's new bounds. Add and create both route through
 * createChangeConstraintCommand, so only TableEditPart children get a command, while deleting
 * dependants and orphaning children return null after tracing.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.commands.SetLocationCommand;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/** This class supplies the XY layout policy of the root edit part 
 */
public class RootViewXYLayoutEditPolicy extends XYLayoutEditPolicy {

  protected Command createAddCommand(EditPart child, Object constraint) {
    return createChangeConstraintCommand(child, constraint);
  }

  /**
   * Any child other than a TableEditPart gets null, so such parts produce no command for moves or
   * adds.
   */
  protected Command createChangeConstraintCommand(EditPart child,Object constraint) {
    if (child instanceof TableEditPart) {
      return setLocationCommand((TableEditPart) child, constraint);
    } else
      return null;
  }

  protected EditPolicy createChildEditPolicy(EditPart child) {
    return new ResizableEditPolicy();
  }

  protected Command getCreateCommand(CreateRequest request) {
    // The request's new object is cast to EditPart, so a create request carrying any other type
    // throws ClassCastException here.
    return createChangeConstraintCommand((EditPart) request.getNewObject(), getConstraintFor(request));
  }

  protected Command getDeleteDependantCommand(Request request) {
    WizardEnvironment.traceEntry(RootViewXYLayoutEditPolicy.class, "getDeleteDependantCommand no-op");
    WizardEnvironment.traceExit(RootViewXYLayoutEditPolicy.class, "getDeleteDependantCommand no-op");
    // Only traces, then returns null, so no command is offered.
    return null;
  }

  protected Command getOrphanChildCommand(Request request) {
    WizardEnvironment.traceEntry(RootViewXYLayoutEditPolicy.class, "getOrphanChildCommand no-op");
    WizardEnvironment.traceExit(RootViewXYLayoutEditPolicy.class, "getOrphanChildCommand no-op");
    return null;
  }

  private SetLocationCommand setLocationCommand(TableEditPart child, Object constraint) {
    SetLocationCommand command;
    WizardEnvironment.traceEntry(RootViewXYLayoutEditPolicy.class, "setLocationCommand");
    command = new SetLocationCommand();
    command.setPart(child);
    // The constraint is cast to Rectangle, so a constraint of another type throws
    // ClassCastException.
    command.setConstraint((Rectangle) constraint);
    WizardEnvironment.traceExit(RootViewXYLayoutEditPolicy.class, "setLocationCommand");
    return command;
  }
}
