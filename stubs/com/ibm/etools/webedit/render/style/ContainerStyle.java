// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.ContainerStyle):
// the style of a frame or embedded document holding a page, and the margins it gives the page.
package com.ibm.etools.webedit.render.style;

public interface ContainerStyle {

	int getHorizontalMarginPixel();

	int getVerticalMarginPixel();

	boolean isHorizontalMarginSpecified();

	boolean isVerticalMarginSpecified();
}
