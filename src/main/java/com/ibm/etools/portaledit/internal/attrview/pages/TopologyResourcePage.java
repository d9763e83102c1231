/*
 * Shows the theme and the skin of a topology element as two pairs in one separated section. create
 * builds, registers and aligns the pairs, and dispose releases them; fireValueChange has an empty
 * body, so changes in these pairs issue no command from this page.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.SkinPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ThemePair;

import org.eclipse.swt.widgets.Composite;

public class TopologyResourcePage extends PortalPage{
	private AVSeparatedContainer myContainer;
	
	private PortalPair themePair;
	private PortalPair skinPair;
	
	public TopologyResourcePage(){
		super(Messages.getString("_UI_TopologyResourcePage.0")); //$NON-NLS-1$
	}

	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_TopologyResourcePage.1"), true); //$NON-NLS-1$
		
		Composite com = createComposite(myContainer.getContainer(), 1, true);
		themePair = new ThemePair(this, com, Messages.getString("_UI_TopologyResourcePage.2")); //$NON-NLS-1$
		skinPair = new SkinPair(this, com, Messages.getString("_UI_TopologyResourcePage.3")); //$NON-NLS-1$
		
		addPairComponent(themePair);
		addPairComponent(skinPair);
		alignWidth(new PortalPair[]{themePair, skinPair});
	}
	
	/**
	 * Releases the superclass state, then the section and both pairs, nulling each field.
	 */
	public void dispose() {
		super.dispose();
		dispose(myContainer);
		myContainer = null;
		
		dispose(themePair);
		themePair = null;
		dispose(skinPair);
		skinPair = null;
	}

	/**
	 * Empty body: no value change on this page reaches the model through a command.
	 */
	public void fireValueChange(AVData data) {
	}
}
