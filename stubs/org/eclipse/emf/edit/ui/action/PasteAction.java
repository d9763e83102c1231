// Stand-in for EMF edit UI's PasteAction (org.eclipse.emf.edit.ui, which no registry serves): only
// the members the project calls; the project's own PasteAction makes the command.
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.edit.domain.EditingDomain;

public class PasteAction extends CommandActionHandler {
  public PasteAction(EditingDomain domain) { super(domain, "Paste"); }

  public PasteAction() { this(null); }
}
