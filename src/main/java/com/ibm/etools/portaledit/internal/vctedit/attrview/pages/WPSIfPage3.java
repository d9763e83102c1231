/*
 * Builds the third attribute page for wps:if, covering nine attributes split into a resume section
 * (resumeLevel, resumeOption) and a section holding the locale, notLocale, capableOf, newWindow,
 * problem, nodeInSelectionPath and navigationAvailable conditions. create builds both two-column
 * composites before any pair, since each pair is constructed into one of them, then registers all
 * nine pairs in creation order and aligns widths in two groups. dispose releases the pairs first,
 * then the containers, and finally calls the superclass dispose.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSCapableOfPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSLocalePair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSProblemPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSResumeLevelPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSResumeOptionPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSYesNoPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSIfPage3 extends WPSPage{
	private AVSeparatedContainer resumeContainer;
	private AVSeparatedContainer otherContainer;
	private WPSCapableOfPair capableOf;
	private WPSLocalePair locale;
	private WPSLocalePair notLocale;
	private WPSYesNoPair newWindow;
	private WPSProblemPair problem;
	private WPSResumeLevelPair resumeLevel;
	private WPSResumeOptionPair resumeOption;
	private WPSYesNoPair nodeInSelection;
	private WPSYesNoPair navigationAvailable;

	public WPSIfPage3() {
		super(Messages.getString("_UI_WPSIfPage3.0")); //$NON-NLS-1$
	}

	protected void create() {

		// Every pair receives this same array, so all of them target only the wps:if element.
		String[] elementNames = new String[]{"wps:if"}; //$NON-NLS-1$

		// Each container is given a two-column composite; the resume composite must exist before
		// resumeLevel and resumeOption are built into it.
		resumeContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite resumeComposite = createComposite(resumeContainer.getContainer(), 2);

		otherContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite otherComposite = createComposite(otherContainer.getContainer(), 2);

		// Only resumeLevel and resumeOption go into the resume composite; the other seven pairs
		// are built into otherComposite.
		resumeLevel = new WPSResumeLevelPair(this, elementNames, "resumeLevel", resumeComposite, Messages.getString("_UI_WPSIfPage3.1")); //$NON-NLS-1$ //$NON-NLS-2$
		resumeOption = new WPSResumeOptionPair(this, elementNames, "resumeOption", resumeComposite, Messages.getString("_UI_WPSIfPage3.2")); //$NON-NLS-1$ //$NON-NLS-2$
		locale = new WPSLocalePair(this, elementNames, "locale", otherComposite, Messages.getString("_UI_WPSIfPage3.3")); //$NON-NLS-1$ //$NON-NLS-2$
		notLocale = new WPSLocalePair(this, elementNames, "notLocale", otherComposite, Messages.getString("_UI_WPSIfPage3.4")); //$NON-NLS-1$ //$NON-NLS-2$
		capableOf = new WPSCapableOfPair(this, elementNames, "capableOf", otherComposite, Messages.getString("_UI_WPSIfPage3.5")); //$NON-NLS-1$ //$NON-NLS-2$
		newWindow = new WPSYesNoPair(this, elementNames, "newWindow", otherComposite, Messages.getString("_UI_WPSIfPage3.6")); //$NON-NLS-1$ //$NON-NLS-2$
		problem = new WPSProblemPair(this, elementNames, "problem", otherComposite, Messages.getString("_UI_WPSIfPage3.7")); //$NON-NLS-1$ //$NON-NLS-2$
		// The field is named nodeInSelection, but the attribute it is bound to is
		// nodeInSelectionPath.
		nodeInSelection = new WPSYesNoPair(this, elementNames, "nodeInSelectionPath", otherComposite, Messages.getString("_UI_WPSIfPage3.8")); //$NON-NLS-1$ //$NON-NLS-2$
		navigationAvailable = new WPSYesNoPair(this, elementNames, "navigationAvailable", otherComposite, Messages.getString("_UI_WPSIfPage3.9")); //$NON-NLS-1$ //$NON-NLS-2$
 
		addPairComponent(resumeLevel);
		addPairComponent(resumeOption);
		addPairComponent(locale);
		addPairComponent(notLocale);
		addPairComponent(capableOf);
		addPairComponent(newWindow);
		addPairComponent(problem);
		addPairComponent(nodeInSelection);
		addPairComponent(navigationAvailable);

		// In otherComposite the order is locale, notLocale, capableOf, newWindow, problem,
		// nodeInSelection, navigationAvailable, so the first group takes positions one, three,
		// five and seven and the second takes two, four and six; the resume pairs are not aligned.
		alignWidth(new HTMLPair[]{locale, capableOf, problem, navigationAvailable});
		alignWidth(new HTMLPair[]{notLocale, newWindow, nodeInSelection});
	}

	/**
	 * Pairs are released before the containers that hold their composites, and super.dispose runs
	 * only after every field here has been cleared.
	 */
	public void dispose() {

		dispose(resumeLevel);
		resumeLevel = null;
		dispose(resumeOption);
		resumeOption = null;
		dispose(capableOf);
		capableOf = null;
		dispose(locale);
		locale = null;
		dispose(notLocale);
		notLocale = null;
		dispose(newWindow);
		newWindow = null;
		dispose(problem);
		problem = null;
		dispose(nodeInSelection);
		nodeInSelection = null;
		dispose(navigationAvailable);
		navigationAvailable = null;
	
		// Containers are released in reverse of their creation order: otherContainer first, then
		// resumeContainer.
		dispose(otherContainer);
		otherContainer = null;
		dispose(resumeContainer);
		resumeContainer = null;
	
		super.dispose();
	}
}
