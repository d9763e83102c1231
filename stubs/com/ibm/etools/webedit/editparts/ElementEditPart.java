// Stand-in for ElementEditPart of the page designer (com.ibm.etools.webedit, the IDE's visual page editor, which no registry serves): only the members the project calls.
package com.ibm.etools.webedit.editparts;

public interface ElementEditPart extends NodeEditPart {
}
