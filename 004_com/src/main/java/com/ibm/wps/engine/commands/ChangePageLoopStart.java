package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;

import javax.servlet.ServletRequest;

/**
* This command changes the page loop start value for the selected PageGroup by adding or subtracting some amount.
*/
public class ChangePageLoopStart extends Command {

	private static final String COPYRIGHT= "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
                                               "(C) Copyright Northwind Systems 2001, 2003 - " +
                                               "All Rights reserved. US Government Users Restricted Rights - " +
                                               "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                               "Contract with Northwind Systems.";

	private static final String CLASS_NAME = StringUtils.nameOf(ChangePageLoopStart.class);
	/**
	 * execute reads the page group OID under this parameter name, and getURL writes it under the
	 * same name.
	 */
	private static final String PARAMETER_PAGE_GROUP = ".pg";

	/**
	* Default Ctor.
	*/
	public ChangePageLoopStart() {
		super();
	}

	/**
	* Execute this command. Shift the page loop start of the page group by the specified number of pages.
	* @param aRunData The RunData object to use.
	* @exception WpsException
	*/
	public void execute(RunData aRunData) throws WpsException {

		String paramShift = Tracker.getParameter(aRunData, Tracker.PARAMETER_PAGE_LOOP_SHIFT);
		String paramMax = Tracker.getParameter(aRunData, Tracker.PARAMETER_PAGE_LOOP_MAX);
		ObjectID pageGroupID;
		try {
			// Both a badly formed and a missing or unusable page group ID are reported as an
			// invalid URL.
			pageGroupID = Tracker.getParameterOID(aRunData, PARAMETER_PAGE_GROUP);
		} catch (NumberFormatException e) {
			throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[0], e);
		}
		catch (IllegalArgumentException e) {
			throw new InvalidURLException(EngineMessages.ERROR_INVALID_URL, new Object[0], e);
		}

		Integer shift;
		Integer max;
		try {
			// A missing or non-numeric shift or max fails here as a NumberFormatException.
			shift = Integer.valueOf(paramShift);
			max = Integer.valueOf(paramMax);
		} catch (NumberFormatException exc) {
			throw new IllegalArgumentException("URL invalid: \"" + paramShift + "\" or \"" + paramMax + "\" is not a valid numeric argument.");
		}
		// A shift of zero is rejected, and max must be at least 1.
		if (shift.intValue() == 0) {
			throw new IllegalArgumentException("URL invalid: \"" + paramShift + "\" is not a valid argument.");
		}
		if (max.intValue() < 1) {
			throw new IllegalArgumentException("URL invalid: \"" + paramMax + "\" is not a valid argument.");
		}

		// increases or decreases the selection loop start for the pagegroup.
		Integer start = Tracker.getPageLoopStart(aRunData, pageGroupID);
		// With no stored start, the group is taken to start at 0.
		if (start == null) {
			start = new Integer(0);
		}

		int shifted = start.intValue() + shift.intValue();

		// Results below 1 are clamped to 0. For example, start 2 with shift -3 gives -1, which is
		// stored as 0; start 0 with shift 2 gives 2. Only positive starts need the page group to
		// be found in the root composition.
		if (shifted < 1) {
			Tracker.setPageLoopStart(aRunData, pageGroupID, new Integer(0));
		}
		else {
			// Get the pagegroup from the composition and set the loopstart for the entire pagegroup.
			Composition composition = CompositionMap.from(aRunData).getRootComposition();
			// The cast fails if the component with this ID is not a LayeredContainer.
			LayeredContainer layeredContainer = (LayeredContainer) composition.getComponent(pageGroupID);
			if (layeredContainer == null) {
				throw new IllegalStateException("ChangePageLoopStart: Cannot find page group!");
			}
			Iterator pLayeredContainers = null;
			if (layeredContainer != null) {
				pLayeredContainers = layeredContainer.children();
			}
			if (pLayeredContainers == null) {
				throw new IllegalStateException("ChangePageLoopStart: Cannot find page list in group! " + layeredContainer);
			}
			Tracker.setPageLoopStart(aRunData, pageGroupID, new Integer(shifted));
		}

		// Suppress the selection adjustment for this request.
		ServletRequest request = aRunData.getRequest();
		// Later selection handling must read this same attribute name for the suppression to take
		// effect.
		request.setAttribute("com.ibm.wps.selection.ignore", new Boolean(true));
	}

	/**
	* Get a URL for this command.
	* @param aRunData The RunData object to use.
	* @param aBy Optional offset from current selection.
	* @param aMax Max page loop value for paging rhythm.
	* @param aNodeID Node in layout component to loop.
	* @return URL as a Portal URL.
	*/
	public static URL getURL(RunData aRunData, Integer aBy, Integer aMax, ObjectID aNodeID) {

		DynamicURL url = new DynamicURL(aRunData);
		url.addPathData(Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand(CLASS_NAME));
		url.addPathData(Tracker.PARAMETER_PAGE_LOOP_SHIFT, aBy);
		url.addPathData(Tracker.PARAMETER_PAGE_LOOP_MAX, aMax);

		Composition composition = CompositionMap.from(aRunData).getRootComposition();
		RootContainer root = (RootContainer)composition.getAggregationRoot();
		LayeredContainer rootContainer = (LayeredContainer)root.getChild();
		// The page group ID is written under PARAMETER_PAGE_GROUP so execute can read it back with
		// getParameterOID.
		url.addPathData(PARAMETER_PAGE_GROUP, aNodeID);

		Tracker.appendRequestID(aRunData, url);
		// If force properties on selection to minimize as part of URI.
		Tracker.appendSelection(aRunData, url, null, null, false);
		// If force properties on state to minimize as part of URI.		
		Tracker.appendState(aRunData, url);

		return url;
	}
}
