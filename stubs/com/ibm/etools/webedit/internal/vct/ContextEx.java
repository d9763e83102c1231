// Stand-in for the page designer's ContextEx (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.internal.vct;

import org.w3c.dom.Node;

public interface ContextEx extends com.ibm.etools.webedit.vct.Context {
  Node getRealNode();
}
