// Stand-in for EMF edit UI's CopyAction (org.eclipse.emf.edit.ui, which no registry serves): only
// the members the project calls; the project's own CopyAction makes the command.
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.edit.domain.EditingDomain;

public class CopyAction extends CommandActionHandler {
  public CopyAction(EditingDomain domain) { super(domain, "Copy"); }

  public CopyAction() { this(null); }
}
