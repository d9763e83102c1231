// Stand-in for the page designer's CSS extension base (com.ibm.etools.webedit.common.css.extension,
// the IDE's visual page editor, which no registry serves): only the members the project calls. By
// default a page has no extra style sheet and keeps all its style classes.
package com.ibm.etools.webedit.common.css.extension;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Node;

public abstract class AbstractCSSExtension {
  public IPath getDefaultStyleSheet() { return null; }

  public String[] filterStyleClasses(Node node, String[] classes) { return classes; }
}
