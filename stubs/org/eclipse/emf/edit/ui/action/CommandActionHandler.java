// Stand-in for EMF edit UI's CommandActionHandler (org.eclipse.emf.edit.ui, which no registry
// serves): only the members the project calls. The action makes a command from the selection with
// createCommand, is enabled when it can run, and runs it on the editing domain's command stack.
package org.eclipse.emf.edit.ui.action;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

public class CommandActionHandler extends BaseSelectionListenerAction {
  protected EditingDomain domain;
  protected Command command;

  public CommandActionHandler(EditingDomain domain, String label) {
    super(label);
    this.domain = domain;
  }

  public EditingDomain getEditingDomain() { return domain; }

  public void setEditingDomain(EditingDomain domain) { this.domain = domain; }

  public boolean updateSelection(IStructuredSelection selection) {
    command = createCommand(selection.toList());
    return command.canExecute();
  }

  public Command createCommand(Collection selection) { return UnexecutableCommand.INSTANCE; }

  public void run() {
    if (domain != null && command != null) domain.getCommandStack().execute(command);
  }
}
