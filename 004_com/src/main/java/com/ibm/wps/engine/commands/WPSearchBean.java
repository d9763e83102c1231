package com.ibm.wps.engine.commands;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.composition.model.NodeType;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.WMLStringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * This bean contains the logic to do the search of the portal hierarchy.
 * The portal composition is navigated starting with the aggregation root
 * of the root composition.
 * 
 * The places below that root and, unless places are searched for, their
 * nested pages are then checked against the search criteria.
 * 
 */
public class WPSearchBean {
	private static final Logger logger = LogManager.getLogManager().getLogger(WPSearchBean.class);
	
	/**
	 * searchObjectType and searchFilter have no defaults, and getResults reads them, so both must
	 * be set first. searchString starts empty, so without setSearchStrings every entry matches.
	 */
	private String searchObjectType;
	private ArrayList results;
	private String searchFilter;
	private String searchString = "";
	private static final String PACKAGE_NAME = "com.ibm.wps.engine.commands";
	private RunData runData;
	private Locale locale;
	private CompositionMap map;
	private LayeredContainer aggRoot;
	/**
	 * aggregateRoot is filled in by getPlaces, so getResultUrl needs getResults (which calls
	 * getPlaces) to have run first.
	 */
	private LayeredContainer aggregateRoot;

	public WPSearchBean() {
		super();
	}

	/**
	 * gets the aggregation root
	 */
	public LayeredContainer getAggregateRoot() {
		return aggregateRoot;
	}

	/**
	 * This method is used to get the locale.
	 * @return the locale
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * This method is used to get the composition map.
	 * @return the CompositionMap
	 */
	public CompositionMap getMap() {
		return map;
	}

	/**
	 * This method will return a list of all pages (Containers) nested
	 * within the parent 'page_container'.  It does a recursive search through
	 * all nested pages.
	 * 
	 * This method must be called on a page (Container), not a layer.
	 * @param page_container page from which this search should start
	 * @return ArrayList of all nested pages as well as the 'page_container'
	*/
	private ArrayList getNestedPages(Container page_container) {
		boolean isLogging = logger.isLogging(110);
		if (isLogging)
			logger.entry(110, "getNestedPages", page_container);

		ArrayList list = new ArrayList();
		// Only layered containers are collected and descended into. Any other container is logged
		// and returns an empty list, which drops its whole subtree.
		if (page_container instanceof LayeredContainer) {
			list.add((LayeredContainer) page_container);

			if (isLogging)
				logger.text(110, "getNestedPages",
					"Searching through nested pages for " + page_container.getObjectID());

			// Depth-first, parent first: page A with children B (with child C) and D yields [A, B,
			// C, D]. Every child must be a Container or the cast fails.
			Iterator iter = page_container.children();
			while (iter.hasNext()) {
				list.addAll(getNestedPages((Container) iter.next()));
			}
		} else {
			Object[] args = {page_container };
			logger.message(101, "getNestedPages",
				EngineMessages.WARNING_PAGE_CONTAINER, args);
		}

		if (isLogging)
			logger.exit(110, "getNestedPages", list);
		return list;
	}
	/**
	 * This method is used to get a list of the portal pages
	 * that are children of the LayeredContainer 'place_container'
	 * that is passed in, including all nested pages.
	 * 
	 * This method must be called on a place (LayeredContainer), not a page.
	 * 
	 * @param place_container Place for which to get pages
	 * @return ArrayList of pages for the place
	 */
	public ArrayList getPages(Container place_container) {
		boolean isLogging = logger.isLogging(110);
		if (isLogging)
			logger.entry(110, "getPages", place_container);

		ArrayList list = new ArrayList();

		if (place_container instanceof LayeredContainer) {
			if (isLogging)
				logger.text(110, "getPages", "getting pages for PLACE " + place_container.getObjectID());
			// The place itself is not added, only the pages below it, whereas getNestedPages also
			// includes its argument.
			Iterator iter = place_container.children();
			while (iter.hasNext()) {
				list.addAll(getNestedPages((Container) iter.next()));
			}

		} else {
			Object[] args = {place_container };
			logger.message(101, "getPages",
				EngineMessages.WARNING_PLACE_CONTAINER, args);
		}

		if (isLogging)
			logger.exit(110, "getPages", list);

		return list;
	}
	/**
	 * Returns a list of places in the Compositions.model.
	 * 
	 * @return ArrayList of places
	 */
	public ArrayList getPlaces() {
		ArrayList list = new ArrayList();
		Composition root;
		LayeredContainer aggregationRoot;
		LayeredContainer tempContainer = null;

		// Without run data there is no map, so the list is empty and the aggregate root keeps its
		// previous value.
		if (map != null) {
			root = map.getRootComposition();

			// Assumes the root composition's aggregation root is a RootContainer whose child is a
			// LayeredContainer. Places are the direct children of that child.
			aggregationRoot = (LayeredContainer) ((RootContainer) root.getAggregationRoot()).getChild();
			// Setting the aggregation root for later retrieval...
			setAggregateRoot(aggregationRoot);

			Iterator iter = aggregationRoot.children();
			while (iter.hasNext()) {
				tempContainer = (LayeredContainer) iter.next();
				if (logger.isLogging(110))
					logger.text(110, "getPlaces", "checking place:  " + tempContainer.getObjectID());
				list.add(tempContainer);
			}
			return list;
		} else {
			return list;
		}

	}
	/**
	 * This method is the JSP accessor to the cardinality of children
	 * container.  It returns a count as a string. 
	 * 
	 * @param index index of this Container in the results array
	 * @return String count of number of child containers, empty if there are none
	 */
	public String getResultChildren(int index) {
		boolean isLogging = logger.isLogging(110);
		if (isLogging)
			logger.entry(110, "getResultChildren", new Integer(index));

		// Stays empty when there are no children, so the page shows nothing. Three children give
		// "(3)".
		String returned = new String();

		// The index refers to the list built by the most recent getResults call.
		LayeredContainer lc = (LayeredContainer) results.get(index);
		Iterator iter = lc.getChildren(getRunData());

		int i = 0;
		while (iter.hasNext()) {
			i++;
			iter.next();
		}
		if (i > 0) {
			returned = "(" + i + ")";
		}
		if (isLogging)
			logger.exit(110, "getResultChildren", returned);

		return returned;
	}
	/**
	 * Get a list of LayeredContainers that match the search description.
	 * @return An ArrayList containing only results that match the search criteria
	 */
	public ArrayList getResults() {
		boolean isLogging = logger.isLogging(110);
		if (isLogging)
			logger.entry(110, "getResults");

		// Every call rebuilds the results, so indices passed to getResultTitle, getResultUrl and
		// getResultChildren are valid only until the next call.
		results = new ArrayList();
		ArrayList placeList = getPlaces();
		ArrayList queryList = new ArrayList();
		LayeredContainer lc = null;

		// For "Composition" and "URL" the pages below every place are searched. For "Place" only
		// the places themselves are searched.
		if (!searchObjectType.equals("Place")) {
			for (int i = 0; i < placeList.size(); i++) {
				queryList.addAll(getPages((Container) placeList.get(i)));
			}
		} else {
			queryList = placeList;
		}

		boolean add = false;
		String name = null;
		String lowerCaseSearchString = null;
		String keywords = null;
		String description = null;
		String title = null;

		for (int i = 0; i < queryList.size(); i++) {
			lc = (LayeredContainer) queryList.get(i);
			NodeType ntype = lc.getNodeType();

			// The Name filter compares against this fixed text.
			name = "<no names exist any more>";
			// Each filter tests the original string, then the lower-cased one. For example, "News"
			// matches the title "news feed" through the second test.
			lowerCaseSearchString = searchString.toLowerCase();
			if (isLogging)
				logger.text(110, "getResults", "NodeType of " + name + " is : " + ntype);
			
			String externalUrl = null;
			ContentNode contentNode = lc.getContentNode();
			// Only the two URL content node types are cast to ContentURL. Any other node leaves
			// externalUrl null.
			if (contentNode != null
				&& (contentNode.getContentNodeType() == ContentNodeType.EXTERNALURL
					|| contentNode.getContentNodeType() == ContentNodeType.INTERNALURL))
				externalUrl = ((ContentURL) contentNode).getURL(getRunData().getMarkupName());
			boolean isUrl = false;
			// An entry counts as a URL only if it is a URL_REF and has a non-empty URL for the
			// current markup.
			if (ntype.equals(NodeType.URL_REF)) {
				if (externalUrl != null && externalUrl.length() > 0)
					isUrl = true;
			}
			boolean isPlace = searchObjectType.equals("Place");

			if (isLogging)
				logger.text(110, "getResults", "is a URL? " + isUrl);
			// A "URL" search returns only URL entries, and the other object types exclude them.
			if ((isUrl && !this.searchObjectType.equals("URL"))
				|| (!isUrl && this.searchObjectType.equals("URL"))) {
				// kind of the LC does not match the searched object type

				if (isLogging)
					logger.text(110, "getResults", "- LC is a URL, but searchObjectType "
							+ "is not a URL or searchtype is a URL and LC is not");

			} else {
				// Entries that do not support the request's markup are skipped whatever the
				// filter.
				if (lc.supportsMarkup(getRunData().getMarkupName())) {
					if (isLogging)
						logger.text(110, "getResults", "- searchString is [" + searchString + "]");

					// An empty search string matches every entry. Since the setter trims, this
					// includes input that was only whitespace.
					if (searchString.equals("")) {
						add = true;
					} else {
						// An unrecognized filter leaves add false, so nothing matches unless the
						// search string is empty.
						if (this.searchFilter.equals("Name")) {
							if (isLogging)
								logger.text(110, "getResults", "- setName filter to  "
										+ searchString + ". LayeredContainer name is " + name
										+ ".  LayeredContainer title "
										+ lc.getTitle(getLocale()).toLowerCase());

							if (name.indexOf(searchString) != -1
								|| name.toLowerCase().indexOf(lowerCaseSearchString) != -1) {
								add = true;
							}

						} else if (this.searchFilter.equals("Keywords")) {
							keywords = null;
							if (isLogging)
								logger.text(110, "getResults", "- setKeywords filter to  "
										+ searchString + ". LayeredContainer keywords are  " + keywords
										+ ".  LayeredContainer title " + lc.getTitle(getLocale()));

							if (keywords != null
								&& (keywords.indexOf(searchString) != -1
									|| keywords.toLowerCase().indexOf(lowerCaseSearchString) != -1)) {
								add = true;
							}
						} else if (this.searchFilter.equals("Description")) {
							description = lc.getDescription(getLocale());
							if (isLogging)
								logger.text(110, "getResults", "setDesc filter to  "
										+ searchString + ". LayeredContainer desc is " + description
										+ ".  LayeredContainer title " + lc.getTitle(getLocale()));

							if (description != null
								&& (description.indexOf(searchString) != -1
									|| description.toLowerCase().indexOf(lowerCaseSearchString) != -1)) {
								add = true;
							}
						} else if (this.searchFilter.equals("Title")) {
							title = lc.getTitle(getLocale());
							if (isLogging)
								logger.text(110, "getResults", "- setTitle filter to  "
										+ searchString + ".  LayeredContainer title is  " + title);
							if (title != null
								&& (title.indexOf(searchString) != -1
									|| title.toLowerCase().indexOf(lowerCaseSearchString) != -1)) {
								add = true;
							}
						}
					}

					if (add) {
						if (isLogging)
							logger.text(110, "getResults", "- adding " + name);
						results.add(lc);
						// add is declared outside the loop, so it is reset here and the next entry
						// starts unmatched.
						add = false;
					}
				} else {
					if (isLogging)
						logger.text(110, "getResults",
							"- Composition: " + name + " does not support " + getRunData().getMarkupName() + " data ");
				}
			}
		}

		if (isLogging)
			logger.exit(110, "getResults", results);

		return results;
	}
	/**
	 * The JSP uses this method to get the title of the result at
	 * the given index within the results ArrayList, scrubbed for display.
	 * The title is used to display and as link text.
	 * @return String title of the Node
	 */
	public String getResultTitle(int index) {

		boolean isLogging = logger.isLogging(110);
		if (isLogging)
			logger.entry(110, "getResultTitle", new Integer(index));

		LayeredContainer lc = (LayeredContainer) results.get(index);
		String name = lc.getTitle(getLocale());
		// The page gets the scrubbed title. The raw title only appears in the trace.
		String scrubbed = WMLStringUtils.scrub(name);
		if (isLogging)
			logger.text(110, "getResultTitle",
				"getResultTitle(" + index + ") - exit. returned " + name + " scrubbing to->" + scrubbed);

		if (isLogging)
			logger.exit(110, "getResultTitle", scrubbed);

		return scrubbed;
	}
	/**
	 * This method is the JSP accessor to the URL of the result at the
	 * given index.  For URL references it returns the external URL,
	 * otherwise a URL that changes to the selection within the portal.
	 * 
	 * @param index index of this Container in the results array
	 * @return String URL of the result
	 */
	public String getResultUrl(int index) {
		boolean isLogging = logger.isLogging(110);
		if (isLogging)
			logger.entry(110, "getResultUrl", new Integer(index));

		String url = null;

		LayeredContainer lc = (LayeredContainer) results.get(index);
		// A URL reference without a non-empty URL returns null.
		if (lc.getNodeType().equals(NodeType.URL_REF)) {
			String externalUrl = null;
			ContentNode contentNode = lc.getContentNode();
			if (contentNode != null
				&& (contentNode.getContentNodeType() == ContentNodeType.EXTERNALURL
					|| contentNode.getContentNodeType() == ContentNodeType.INTERNALURL))
				externalUrl = ((ContentURL) contentNode).getURL(getRunData().getMarkupName());
			if (isLogging)
				logger.text(110, "getResultUrl", "got an external URL - " + externalUrl);

			if (externalUrl != null && externalUrl.length() > 0) {
				url = externalUrl;
			}
		} else {
			// Uses the aggregate root recorded by getPlaces during getResults.
			url =
				com.ibm.wps.engine.commands.ChangeSelection.getURL(
					getRunData(),
					this.getAggregateRoot().getID(),
					lc.getID()).toString();
		}

		if (isLogging)
			logger.exit(110, "getResultUrl", url);

		return url;
	}
	
	/**
	 * This method is used to get the request adaptor.
	 * @return the RunData
	 */
	public RunData getRunData() {
		return runData;
	}

	/**
	  * This method is used to get the search filter.
	  * @return Recognized values:  "Name"
	  *							"Keywords"
	  *							"Description"
	  *							"Title"
	  */
	public String getSearchFilter() {
		return searchFilter;
	}
	/**
	  * gives wpsearch a pointer to the real aggregation root.
	  * wpsearch uses this to create urls to the containers that it finds.
	  */
	public void setAggregateRoot(LayeredContainer newAggregateRoot) {
		aggregateRoot = newAggregateRoot;
	}

	/**
	 * This method is used to set the adaptor.
	 * @param newRunData the RunData
	 */
	public void setRunData(RunData newRunData) {
		runData = newRunData;
		// initialize locale and map now that run data is set
		locale = runData.getLocale();
		map = CompositionMap.from(runData);
	}

	/**
	 * This method is used to set the search filter.
	 * @param newSearchFilter Recognized values:  "Name"
	 *											"Keywords"
	 *											"Description"
	 * 											"Title"
	 */
	public void setSearchFilter(String newSearchFilter) {
		boolean isLogging = logger.isLogging(110);
		if (isLogging)
			logger.entry(110, "setSearchFilter", newSearchFilter);

		// Surrounding spaces are dropped, so " Title " selects the Title filter. A null argument
		// throws.
		searchFilter = newSearchFilter.trim();
		if (isLogging)
			logger.exit(110, "setSearchFilter");
	}
	/**
	 * The JSP  accessor to set the type of the object to be searched for.
	 * @param newSearchObjectType the object type, possible values:
	 *							"Place", "Composition", "URL"	
	 */
	public void setSearchObjectType(String newSearchObjectType) {
		boolean isLogging = logger.isLogging(110);
		if (isLogging)
			logger.entry(110, "setSearchObjectType", newSearchObjectType);

		// Matching is exact and case-sensitive. Any other value clears the type and logs a
		// warning.
		if (newSearchObjectType.equals("Place")
			|| newSearchObjectType.equals("Composition")
			|| newSearchObjectType.equals("URL")) {
			searchObjectType = newSearchObjectType;
		} else {
			searchObjectType = null;
			logger.message(101, "getPages",
				EngineMessages.WARNING_IVALID_OBJECT_TYPE);
		}

		if (isLogging)
			logger.exit(110, "setSearchObjectType");
	}
	/**
	 * The JSP  accessor to set the strings to search for.
	 * @param newSearchString String the strings to search for
	 */
	public void setSearchStrings(String newSearchString) {
		// Surrounding spaces are dropped, so " news " searches for "news". A null argument throws.
		searchString = newSearchString.trim();

		if (logger.isLogging(110))
			logger.text(110, "setSearchStrings", "setSearchString() - " + searchString);
	}
}
