/*
 * Builds the attribute page for a navigation element, with a single unique-name pair inside one
 * separated container. fireValueChange has an empty body, so edits made on this page do not
 * produce any command. dispose calls the superclass first and then releases the container and the
 * pair.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.UniqueNamePair;

import org.eclipse.swt.widgets.Composite;

public class NavigationElementPage extends PortalPage {
		
	private AVSeparatedContainer myContainer;
	private PortalPair uniqueNamePair;
	
	public NavigationElementPage() {
		super(Messages.getString("_UI_NavigationElementPage.0")); //$NON-NLS-1$
	}
	
	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_NavigationElementPage.1"), true); //$NON-NLS-1$
		Composite container = createComposite(myContainer.getContainer(),1,true);
		
		uniqueNamePair = new UniqueNamePair(this, container, Messages.getString("_UI_NavigationElementPage.2")); //$NON-NLS-1$
		addPairComponent(uniqueNamePair);
		
		// The single pair still goes through width alignment, as on the pages with several pairs.
		alignWidth(new PortalPair[] {uniqueNamePair});
	}
		
	public void dispose() {
		super.dispose();
		dispose(myContainer);
		myContainer = null;
		dispose(uniqueNamePair);
		uniqueNamePair = null;
	}

	/**
	 * Intentionally empty: value changes on this page launch no command.
	 */
	public void fireValueChange(AVData data) {
	}
	
}
