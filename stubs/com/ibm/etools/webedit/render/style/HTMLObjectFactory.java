// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.HTMLObjectFactory):
// makes the images of a page's objects; the styles brought in only pass it on.
package com.ibm.etools.webedit.render.style;

public class HTMLObjectFactory {
}
