// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.HTMLStyleICON): the
// style of an element shown as an icon in the design view.
package com.ibm.etools.webedit.render.style;

public class HTMLStyleICON extends HTMLStyleImpl {
}
