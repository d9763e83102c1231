/*
 * Builds a second wps:if attribute page from two separated containers, each holding a composite
 * created with the argument 2. The first hosts page-state pairs, including a WPSTrueFalsePair for
 * pageBookmarkable, plus selection pairs; the second hosts the screen pairs. Each pair edits its
 * own wps:if attribute, and dispose nulls every field after its dispose call.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSScreenPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSSelectionPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSTrueFalsePair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSYesNoPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSIfPage2 extends WPSPage {

	private AVSeparatedContainer pageContainer;
	private AVSeparatedContainer screenContainer;
	
	private WPSYesNoPair availableNext;
	private WPSYesNoPair availablePrevious;
	private WPSYesNoPair completelyActive;
	private WPSTrueFalsePair pageBookmarkable;
	private WPSSelectionPair selection, notSelection;
	private WPSScreenPair screen, notScreen;
	
	public WPSIfPage2() {
		// The page name here comes from a Messages lookup, not a tag literal as on the other
		// pages, while the pairs still target wps:if.
		super(Messages.getString("_UI_WPSIfPage2.0"));
	}

	protected void create() {
		String[] tags = new String[]{"wps:if"};
		
		pageContainer = new AVSeparatedContainer(this, getPageContainer(), "");
		Composite p0 = createComposite(pageContainer.getContainer(), 2);
		
		screenContainer = new AVSeparatedContainer(this, getPageContainer(), "");
		Composite p1 = createComposite(screenContainer.getContainer(), 2);
		
		availableNext = new WPSYesNoPair(this, tags, "pageAvailableNext", p0, Messages.getString("_UI_WPSIfPage2.1"));
		availablePrevious = new WPSYesNoPair(this, tags, "pageAvailablePrevious", p0, Messages.getString("_UI_WPSIfPage2.2"));
		completelyActive = new WPSYesNoPair(this, tags, "pageCompletelyActive", p0, Messages.getString("_UI_WPSIfPage2.3"));
		pageBookmarkable = new WPSTrueFalsePair(this, tags, "pageBookmarkable", p0, Messages.getString("_UI_WPSIfPage2.4"));
		// Message keys run out of order: .7 and .8 label the selection pairs, while .5 and .6
		// label the screen pairs.
		selection = new WPSSelectionPair(this, tags, "selection", p0, Messages.getString("_UI_WPSIfPage2.7"));
		notSelection = new WPSSelectionPair(this, tags, "notSelection", p0, Messages.getString("_UI_WPSIfPage2.8"));
	
		screen = new WPSScreenPair(this, tags, "screen", p1, Messages.getString("_UI_WPSIfPage2.5"));
		notScreen = new WPSScreenPair(this, tags, "notScreen", p1, Messages.getString("_UI_WPSIfPage2.6"));
	
		addPairComponent(availableNext);
		addPairComponent(availablePrevious);
		addPairComponent(completelyActive);
		addPairComponent(pageBookmarkable);
		// Registration order differs from creation order: the screen pairs are added before the
		// selection pairs.
		addPairComponent(screen);
		addPairComponent(notScreen);
		addPairComponent(selection);
		addPairComponent(notSelection);
		
		// The groups take alternate p0 pairs in creation order, first, third and fifth versus
		// second, fourth and sixth; the screen pairs join neither group.
		alignWidth(new HTMLPair[] {availableNext, completelyActive, selection});
		alignWidth(new HTMLPair[] {availablePrevious, pageBookmarkable, notSelection});	
}

	public void dispose() {
		// Releases both containers first, then each pair in turn.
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
		dispose(selection);
		selection = null;
		dispose(notSelection);
		notSelection = null;		
		dispose(screen);
		screen = null;
		dispose(notScreen);
		notScreen = null;
	}
}
