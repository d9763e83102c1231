// Stand-in for EMF edit UI's CutAction (org.eclipse.emf.edit.ui, which no registry serves): only
// the members the project calls; the project's own CutAction makes the command.
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.edit.domain.EditingDomain;

public class CutAction extends CommandActionHandler {
  public CutAction(EditingDomain domain) { super(domain, "Cut"); }

  public CutAction() { this(null); }
}
