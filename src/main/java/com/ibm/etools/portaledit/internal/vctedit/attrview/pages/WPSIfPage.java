/*
 * Builds the wps:if attribute page as two separated containers, each holding a composite created
 * with the argument 2. The first gets the portlet pairs for maximized, solo, mode and state; the
 * second gets loggedIn and showTools. Widths are aligned within each container's group, and
 * dispose runs the superclass dispose, then releases the pairs before the containers that host
 * them.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSPortletModePair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSPortletStatePair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSYesNoPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class WPSIfPage extends WPSPage {

	private AVSeparatedContainer portletContainer;
	private AVSeparatedContainer otherContainer;
	private WPSYesNoPair loggedIn;
	private WPSYesNoPair showTools;
	private WPSPortletModePair mode;
	private WPSPortletStatePair state;
	private WPSYesNoPair maximized, solo;
	
	public WPSIfPage() {
		super("wps:if");
	}

	protected void create() {
		String[] tags = new String[]{"wps:if"};
		
		portletContainer = new AVSeparatedContainer(this, getPageContainer(), "");
		Composite p0 = createComposite(portletContainer.getContainer(), 2);
		
		otherContainer = new AVSeparatedContainer(this, getPageContainer(), "");

		Composite p1 = createComposite(otherContainer.getContainer(), 2);
		
		// Pairs are placed by the parent composite they receive: the portlet attributes go into
		// p0, the first container.
		maximized = new WPSYesNoPair(this, tags, "portletMaximized", p0, Messages.getString("_UI_WPSIfPage.0"));
		solo = new WPSYesNoPair(this, tags, "portletSolo", p0, Messages.getString("_UI_WPSIfPage.1"));
		mode = new WPSPortletModePair(this, tags, "portletMode", p0, Messages.getString("_UI_WPSIfPage.2"));
		Composite c = mode.getContainer();
		GridData d = new GridData();
		// The mode pair's container spans two columns of its parent GridLayout, unlike the other
		// pairs in p0.
		d.horizontalSpan = 2;
		c.setLayoutData(d);
		state = new WPSPortletStatePair(this, tags, "portletState", p0, Messages.getString("_UI_WPSIfPage.3"));
		
		// loggedIn and showTools go into p1, so they appear in the second container.
		loggedIn = new WPSYesNoPair(this, tags, "loggedIn", p1, Messages.getString("_UI_WPSIfPage.4"));
		showTools = new WPSYesNoPair(this, tags, "showTools", p1, Messages.getString("_UI_WPSIfPage.5"));

		addPairComponent(maximized);
		addPairComponent(solo);
		addPairComponent(mode);
		addPairComponent(state);
		addPairComponent(loggedIn);
		addPairComponent(showTools);
	
		// Two alignment groups mirror the two containers, so p0's four pairs line up with each
		// other and p1's two pairs separately.
		alignWidth(new HTMLPair[]{maximized, solo, mode, state});
		alignWidth(new HTMLPair[]{loggedIn, showTools});
	}
	
	public void dispose() {
		super.dispose();
		
		dispose(loggedIn);
		loggedIn = null;
		dispose(showTools);
		showTools = null;
		dispose(maximized);
		maximized = null;
		dispose(mode);
		mode = null;
		dispose(state);
		state = null;
		dispose(solo);
		solo = null;
		// The containers are disposed only after every pair placed in them.
		dispose(portletContainer);
		portletContainer = null;
		dispose(otherContainer);
		otherContainer = null;
	}
}
