// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.IconFactory): hands
// out the design view's icons by file name, as image-less objects.
package com.ibm.etools.webedit.render.style;

public class IconFactory {
	private static final IconFactory instance = new IconFactory();

	public static IconFactory getInstance() {
		return instance;
	}

	public HTMLObject getObject(String iconName) {
		HTMLObject icon = new HTMLObject();
		icon.addRef();
		return icon;
	}

	public void releaseObject(HTMLObject icon) {
		icon.releaseRef();
	}
}
