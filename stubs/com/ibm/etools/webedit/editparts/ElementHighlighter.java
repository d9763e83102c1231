// Stand-in for the page designer's ElementHighlighter (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.editparts;

import org.eclipse.draw2d.Figure;

/** The figure drawn over the element the pointer is on. */
public class ElementHighlighter extends Figure {
}
