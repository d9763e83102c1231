// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.HTMLStyleSMALL): the
// style of small text; the renderer's smaller font is not rebuilt, so it is a plain inline style.
package com.ibm.etools.webedit.render.style;

public class HTMLStyleSMALL extends HTMLStyleImpl {
}
