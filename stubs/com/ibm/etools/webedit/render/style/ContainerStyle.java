// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.ContainerStyle):
// the style of a frame or embedded document holding a page.
package com.ibm.etools.webedit.render.style;

public interface ContainerStyle {
}
