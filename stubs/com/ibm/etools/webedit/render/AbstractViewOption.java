// Stand-in for the page designer's AbstractViewOption (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.render;

import com.ibm.etools.webedit.render.style.ViewOption;

public abstract class AbstractViewOption extends ViewOption {
}
