/*
 * Builds the portlet entity attribute page: create() places a single portlet pair in a separated
 * container, registers it with PortalPage and aligns it. dispose releases the container and the
 * pair after the base has emptied its lists.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortletPair;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.swt.widgets.Composite;

public class PortletEntityPage extends PortalPage {

	private AVSeparatedContainer myContainer;
	
	private PortalPair portletPair;
		
	public PortletEntityPage() {
		super(Messages.getString("_UI_PortletEntityPage.0")); //$NON-NLS-1$
	}

	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_PortletEntityPage.1"), true); //$NON-NLS-1$
		Composite composite = createComposite(myContainer.getContainer(), 1, true);
	
		portletPair = new PortletPair(this, composite, Messages.getString("_UI_PortletEntityPage.6")); //$NON-NLS-1$
		
		addPairComponent(portletPair);

		// A one-element array still runs the same label-then-container alignment as multi-pair
		// pages.
		alignWidth(new PortalPair[] {portletPair});
	}
	
	public void dispose() {
		super.dispose();
		dispose(myContainer);
		myContainer=null;
		dispose(portletPair);
		portletPair=null;
	}
	
	
	public void fireValueChange(AVData data) {
		AbstractCommand command=null;
		if (data instanceof AVEMFData) {
		}
		if (command!=null)
			launchCommand(command);
	}

	

}
