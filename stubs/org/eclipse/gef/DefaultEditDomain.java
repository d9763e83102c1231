// Stand-in for GEF's DefaultEditDomain (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef;

import org.eclipse.ui.IEditorPart;

public class DefaultEditDomain extends EditDomain {
  public DefaultEditDomain(IEditorPart editorPart) {}
}
