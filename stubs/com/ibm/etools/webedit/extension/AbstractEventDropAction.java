// Stand-in for the page designer's drop extension base (com.ibm.etools.webedit.extension, the IDE's
// visual page editor, which no registry serves): only the members the project calls. The host hands
// drops on its pages to the registered drop actions.
package com.ibm.etools.webedit.extension;

public abstract class AbstractEventDropAction {
}
