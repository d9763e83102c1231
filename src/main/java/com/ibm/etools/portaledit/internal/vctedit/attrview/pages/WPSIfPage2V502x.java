/*
 * Builds an attribute page for the wps:if element that edits six of its attributes in two
 * separated sections, one for page-state conditions and one for the screen and notScreen
 * conditions. create first builds both sections, each holding a two-column composite, then
 * constructs each pair inside one of those composites, registers every pair with the page, and
 * finally matches widths across selected pairs. dispose releases both containers and then each
 * pair, clearing each field after it is released.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSScreenPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSTrueFalsePair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSYesNoPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSIfPage2V502x extends WPSPage{
	private AVSeparatedContainer pageContainer;
	private AVSeparatedContainer screenContainer;
	private WPSYesNoPair availableNext;
	private WPSYesNoPair availablePrevious;
	private WPSYesNoPair completelyActive;
	private WPSTrueFalsePair pageBookmarkable;
	private WPSScreenPair screen;
	private WPSScreenPair notScreen;

	public WPSIfPage2V502x() {
		super(Messages.getString("_UI_WPSIfPage2.0")); //$NON-NLS-1$
	}

	protected void create() {

		// The same single-element array is handed to every pair, so all six edit attributes of
		// wps:if only.
		String[] elementNames = new String[]{"wps:if"}; //$NON-NLS-1$

		// Both containers and their composites must exist before the pairs below, because each
		// pair is constructed directly into one of these composites.
		pageContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite pageComposite = createComposite(pageContainer.getContainer(), 2);

		screenContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite screenComposite = createComposite(screenContainer.getContainer(), 2);

		// The string after elementNames is the attribute each pair is bound to; the last argument
		// is the localized label.
		availableNext = new WPSYesNoPair(this, elementNames, "pageAvailableNext", pageComposite, Messages.getString("_UI_WPSIfPage2.1")); //$NON-NLS-1$ //$NON-NLS-2$
		availablePrevious = new WPSYesNoPair(this, elementNames, "pageAvailablePrevious", pageComposite, Messages.getString("_UI_WPSIfPage2.2")); //$NON-NLS-1$ //$NON-NLS-2$
		completelyActive = new WPSYesNoPair(this, elementNames, "pageCompletelyActive", pageComposite, Messages.getString("_UI_WPSIfPage2.3")); //$NON-NLS-1$ //$NON-NLS-2$
		// pageBookmarkable uses the true/false pair type, while the three page attributes above
		// use the yes/no pair type.
		pageBookmarkable = new WPSTrueFalsePair(this, elementNames, "pageBookmarkable", pageComposite, Messages.getString("_UI_WPSIfPage2.4")); //$NON-NLS-1$ //$NON-NLS-2$
		screen = new WPSScreenPair(this, elementNames, "screen", screenComposite, Messages.getString("_UI_WPSIfPage2.5")); //$NON-NLS-1$ //$NON-NLS-2$
		notScreen = new WPSScreenPair(this, elementNames, "notScreen", screenComposite, Messages.getString("_UI_WPSIfPage2.6")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(availableNext);
		addPairComponent(availablePrevious);
		addPairComponent(completelyActive);
		addPairComponent(pageBookmarkable);
		addPairComponent(screen);
		addPairComponent(notScreen);

		// In pageComposite the pairs are added in the order availableNext, availablePrevious,
		// completelyActive, pageBookmarkable, so these groups align the first with the third and
		// the second with the fourth; screen and notScreen are left unaligned.
		alignWidth(new HTMLPair[]{availableNext, completelyActive});
		alignWidth(new HTMLPair[]{availablePrevious, pageBookmarkable});
	}

	/**
	 * Containers are released before the pairs here, and each field is set to null right after its
	 * dispose call.
	 */
	public void dispose() {

		dispose(pageContainer);
		pageContainer = null;
		
		dispose(screenContainer);
		screenContainer = null;

		dispose(availableNext);
		availableNext = null;
		dispose(availablePrevious);
		availablePrevious = null;
		dispose(completelyActive);
		completelyActive = null;
		dispose(pageBookmarkable);
		pageBookmarkable = null;
		dispose(screen);
		screen = null;
		dispose(notScreen);
		notScreen = null;
	}
}
