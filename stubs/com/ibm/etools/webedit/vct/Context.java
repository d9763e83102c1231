// Stand-in for the page designer's Context (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.vct;

import org.w3c.dom.Document;

public interface Context {
  Document getDocument();
}
