// Stand-in for EMF edit UI's DeleteAction (org.eclipse.emf.edit.ui, which no registry serves): only
// the members the project calls; the project's own DeleteAction makes the command.
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.edit.domain.EditingDomain;

public class DeleteAction extends CommandActionHandler {
  public DeleteAction(EditingDomain domain) { super(domain, "Delete"); }

  public DeleteAction() { this(null); }
}
