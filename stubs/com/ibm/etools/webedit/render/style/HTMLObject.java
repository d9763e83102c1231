// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.HTMLObject): an
// image or icon shown in the design view, counted by its users; the renderer's image loading is
// not rebuilt, so it holds no image.
package com.ibm.etools.webedit.render.style;

import org.eclipse.swt.graphics.Image;

public class HTMLObject {
	private int refs;

	public void addRef() {
		refs++;
	}

	public void releaseRef() {
		refs--;
	}

	public Image getStaticImage() {
		return null;
	}

	public boolean isAnimation() {
		return false;
	}
}
