// Stand-in for GEF's RootEditPart (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef;

public interface RootEditPart extends EditPart {
  EditPart getContents();
}
