/*
 * Builds a wps:if attribute page with the same two sections, nine attributes, registration order
 * and width groups as WPSIfPage3, and reuses that page's message keys for its title and every
 * label. The only difference is that the problem attribute is edited through WPSProblemPairV502x
 * instead of WPSProblemPair. create builds the resume and other composites before constructing
 * pairs into them. dispose releases pairs, then containers, then calls the superclass dispose.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSCapableOfPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSLocalePair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSProblemPairV502x;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSResumeLevelPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSResumeOptionPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSYesNoPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSIfPage3V502x extends WPSPage{
	private AVSeparatedContainer resumeContainer;
	private AVSeparatedContainer otherContainer;
	private WPSCapableOfPair capableOf;
	private WPSLocalePair locale;
	private WPSLocalePair notLocale;
	private WPSYesNoPair newWindow;
	/**
	 * Declared with the V502x problem pair type, so the field cannot hold the pair type used by
	 * WPSIfPage3.
	 */
	private WPSProblemPairV502x problem;
	private WPSResumeLevelPair resumeLevel;
	private WPSResumeOptionPair resumeOption;
	private WPSYesNoPair nodeInSelection;
	private WPSYesNoPair navigationAvailable;

	public WPSIfPage3V502x() {
		// The title key is the same as in WPSIfPage3, so both pages show the same title.
		super(Messages.getString("_UI_WPSIfPage3.0")); //$NON-NLS-1$
	}

	protected void create() {

		String[] elementNames = new String[]{"wps:if"}; //$NON-NLS-1$

		// Both containers and their two-column composites are created first, because each pair
		// below is constructed directly into one of them.
		resumeContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite resumeComposite = createComposite(resumeContainer.getContainer(), 2);

		otherContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite otherComposite = createComposite(otherContainer.getContainer(), 2);

		// resumeLevel and resumeOption are built into the resume composite; the other seven pairs
		// go into otherComposite.
		resumeLevel = new WPSResumeLevelPair(this, elementNames, "resumeLevel", resumeComposite, Messages.getString("_UI_WPSIfPage3.1")); //$NON-NLS-1$ //$NON-NLS-2$
		resumeOption = new WPSResumeOptionPair(this, elementNames, "resumeOption", resumeComposite, Messages.getString("_UI_WPSIfPage3.2")); //$NON-NLS-1$ //$NON-NLS-2$
		locale = new WPSLocalePair(this, elementNames, "locale", otherComposite, Messages.getString("_UI_WPSIfPage3.3")); //$NON-NLS-1$ //$NON-NLS-2$
		notLocale = new WPSLocalePair(this, elementNames, "notLocale", otherComposite, Messages.getString("_UI_WPSIfPage3.4")); //$NON-NLS-1$ //$NON-NLS-2$
		capableOf = new WPSCapableOfPair(this, elementNames, "capableOf", otherComposite, Messages.getString("_UI_WPSIfPage3.5")); //$NON-NLS-1$ //$NON-NLS-2$
		newWindow = new WPSYesNoPair(this, elementNames, "newWindow", otherComposite, Messages.getString("_UI_WPSIfPage3.6")); //$NON-NLS-1$ //$NON-NLS-2$
		// This is the only construction that differs from WPSIfPage3; the attribute name and label
		// key are unchanged.
		problem = new WPSProblemPairV502x(this, elementNames, "problem", otherComposite, Messages.getString("_UI_WPSIfPage3.7")); //$NON-NLS-1$ //$NON-NLS-2$
		// The field name drops the suffix of the nodeInSelectionPath attribute it is bound to.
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

		// Alignment groups follow positions in otherComposite: locale, capableOf, problem and
		// navigationAvailable are first, third, fifth and seventh; notLocale, newWindow and
		// nodeInSelection are second, fourth and sixth.
		alignWidth(new HTMLPair[]{locale, capableOf, problem, navigationAvailable});
		alignWidth(new HTMLPair[]{notLocale, newWindow, nodeInSelection});
	}

	/**
	 * Pairs are released first, then containers in reverse creation order, then the superclass,
	 * clearing each field as it goes.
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
	
		dispose(otherContainer);
		otherContainer = null;
		dispose(resumeContainer);
		resumeContainer = null;
	
		super.dispose();
	}
}
