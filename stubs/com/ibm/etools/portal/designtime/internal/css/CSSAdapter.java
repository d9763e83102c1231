// Stand-in for the IDE portal tools' CSS adapter (com.ibm.etools.portal.designtime.internal.css, an
// IDE plug-in no registry serves): only the members the project implements. What the page designer
// asks a portal project for to style a page: the theme's style sheet and the themes.
package com.ibm.etools.portal.designtime.internal.css;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public interface CSSAdapter {
  IPath getDefaultStyleSheet(String theme);

  String getActiveTheme();

  boolean isEditorActive();

  boolean isFileUsedInActivePage(IFile file);

  List getThemes();
}
