// Stand-in for GEF's EditPart (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef;

import java.util.List;

public interface EditPart {
  EditPart getParent();

  List getChildren();

  EditPartViewer getViewer();

  Object getAdapter(Class adapter);
}
