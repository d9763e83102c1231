// Stand-in for the page designer's DocumentEditPart (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.editparts;

public interface DocumentEditPart extends NodeEditPart {
  boolean isEmbeddedDocument();
}
