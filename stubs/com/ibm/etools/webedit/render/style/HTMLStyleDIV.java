// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.HTMLStyleDIV): the
// style of a div, a plain block.
package com.ibm.etools.webedit.render.style;

public class HTMLStyleDIV extends HTMLStyleBLOCK {
}
