package com.ibm.wps.pe.pc.waspc.head;

import com.ibm.portal.Disposable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.exception.TransformerSAXException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.waspc.RenderHeadersStateBean;
import com.ibm.wps.state.streams.xml.PooledIdentityTemplates;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p>{@link HeadMarkupAggregatorImpl} aggregates the markup contained in the request created as a
 * result of portlet rendering and comprising the <b>head</b> elements of a web page. Access is
 * provided to an XSLT {@link Source} representing all markup exposed by portlets during the current
 * interaction with Portal, as well as the various element-specific methods provided by
 * {@link HeadMarkupAggregator}. The aggregator of a request is kept in the request attribute
 * <code>com.ibm.wps.pe.pc.waspc.AGGREGATED_MARKUP</code>.
 * </p>
 * <p>
 * The caller may optionally provide a 'preferred window' id. For each element name the elements of the
 * preferred window are taken first; elements of other windows are only added for elements which may occur
 * more than once.
 * </p>
 * <p>
 * The markup is aggregated on first access if that has not already been done. The markup collected is
 * the sum of all head elements which have been added to the request by the portlet container and aggregation refers to
 * the process of grouping that otherwise ungrouped markup by element name (that is, all <b>title</b> tags would be one
 * group, <b>meta</b> tags another and so on).
 * </p>
 */
public class HeadMarkupAggregatorImpl implements HeadMarkupAggregator, Disposable {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * <p>
	 * Custom SAX {@link InputSource}, used to package the DOM {@link Element}s comprising the markup head elements
	 * grouped by element name, producing a SAX view which can subsequently be transformed or aggregated
	 * </p>
	 */
	private static final class HeadInputSource extends InputSource {
		private final Map<String, List<Element>> elements;

		private HeadInputSource(final Map<String, List<Element>> elements) {
			this.elements = elements;
		}
	}

	/**
	 * <p>
	 * Custom XMLReader implementation, used to transform from a heterogeneous collection of markup elements
	 * rendered by portlets in their contributions to the markup head section for a particular portal page into a single
	 * stream of SAX events.
	 * </p>
	 */
	private static final class HeadReader extends XMLReaderBase {
		/**
		 * Empty so that the document events each per-element transform emits are dropped. parse()
		 * sends one start and one end through super, so all elements sit in a single document.
		 */
		public void endDocument() throws SAXException {
		}

		public void parse(final InputSource source) throws SAXException, IOException {
			// Only getSource() builds this reader, and always with a HeadInputSource; any other
			// InputSource fails this cast.
			final HeadInputSource hsource = (HeadInputSource) source;
			try {
				// Disposed in the finally block so the transformer is released even when a
				// transform fails.
				final DisposableTransformer transformer = IDENTITY_TEMPLATES.newTransformer();
				try {
					final SAXResult result = new SAXResult(this);
					super.startDocument();
					// Tags come in HashMap order, so the order of the tag groups is unspecified;
					// within a tag the list order holds.
					for (final Iterator<Map.Entry<String, List<Element>>> i = hsource.elements.entrySet().iterator(); i
							.hasNext();) {
						for (Iterator<Element> j = i.next().getValue().iterator(); j.hasNext();) {
							final Element element = (Element) j.next();
							transformer.transform(new DOMSource(element), result);
						}
					}
					super.endDocument();
				}
				finally {
					transformer.dispose();
				}
			}
			catch (final TransformerException e) {
				// parse() may only throw SAXException or IOException, so the TransformerException
				// is wrapped.
				throw new TransformerSAXException(e);
			}
		}

		/**
		 * Empty for the same reason as endDocument().
		 */
		public void startDocument() throws SAXException {
		}

	}

	private static final Logger logger = LogManager.getLogManager().getLogger(
			HeadMarkupAggregatorImpl.class);

	private final HttpServletRequest _request;
	// a map of Lists indexed by tag name
	private final Map<String, List<Element>> _prioritizedHeadMarkup;
	// maps tag names to a HashMap keyed by window ID, containing
	// a List of elements for a given tag name and window
	private final Map<String, Map<ObjectID, List<Element>>> _headMarkupByPortletWindow;
	private ObjectID _preferredWindowId = null;
	private boolean _aggregated;

	private static final PooledTemplates IDENTITY_TEMPLATES = PooledIdentityTemplates.singleton();

	/**
	 * <p>
	 * Construct a <code>HeadMarkupAggregator</code> instance using the supplied request object
	 * </p>
	 * 
	 * @param request
	 *            The {@link HttpServletRequest}, unaggregated markup head elements from portlets found in which are to be
	 *            collected
	 */
	public HeadMarkupAggregatorImpl(final HttpServletRequest request) {
		_request = request;
		_headMarkupByPortletWindow = new HashMap<String, Map<ObjectID, List<Element>>>();
		_prioritizedHeadMarkup = new HashMap<String, List<Element>>();
		_aggregated = false;
	}

	/**
	 * <p>
	 * Perform aggregation, scanning the render headers states stored in the request which was supplied on
	 * construction for the markup head elements of each portlet window.
	 * </p>
	 * <p>Not strictly necessary because it's only invoked if any of the get methods are called (and if it's not already been called).
	 */
	public final void aggregate() {
		// Runs once until setPreferredWindow() resets _aggregated; otherwise collect, filter and
		// prioritize are not repeated.
		if (!_aggregated) {
			collect();
			filter();
			prioritize();
			_aggregated = true;
		}
	}

	/**
	 * Builds the tag, then window, then element-list maps on demand. A null tag is rejected, while
	 * a null window id is stored as an ordinary HashMap key. Elements keep their arrival order per
	 * window.
	 */
	private void appendAt(final Map<String, Map<ObjectID, List<Element>>> store, final ObjectID fragmentID,
			final String tag, final Element element) {
		if (null == tag) {
			throw new IllegalArgumentException("key cannot be null");
		}
		Map<ObjectID, List<Element>> headMarkup = (Map<ObjectID, List<Element>>) store.get(tag);
		if (null == headMarkup) {
			headMarkup = new HashMap<ObjectID, List<Element>>();
		}
		List<Element> headElements = (List<Element>) headMarkup.get(fragmentID);
		if (null == headElements) {
			headElements = new ArrayList<Element>();
		}
		headElements.add(element);

		headMarkup.put(fragmentID, headElements);
		store.put(tag, headMarkup);
	}

	private void collect() {
		// Values must be RenderHeadersStateBean, or the cast throws ClassCastException. With no
		// attribute nothing is collected, and every getter sees empty or null results.
		final Map<ObjectID, Object> stateMap = (Map<ObjectID, Object>) _request
				.getAttribute("com.ibm.wps.pe.pc.waspc.RENDER_HEADERS_STATES");
		if (null != stateMap) {
			for (final Iterator<Map.Entry<ObjectID, Object>> i = stateMap.entrySet().iterator(); i.hasNext();) {
				final Map.Entry<ObjectID, Object> entry = i.next();
				final Element[] markupHeadSectionElements = (((RenderHeadersStateBean) entry.getValue())
						.getMarkupHeadSectionElements());

				/*
				 * Only need to collect elements from Portlets which have explicitly rendered markup header elements,
				 * else presumably there's no elements created by that fragment to aggregate
				 */
				if (null != markupHeadSectionElements) {
					groupByTagName(entry.getKey(), markupHeadSectionElements);
				}
			}
		}
	}

	public void dispose() {
	}

	/**
	 * <p>
	 * Filtering step of the aggregation; currently no elements are filtered.
	 * </p>
	 */
	private void filter() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregator#getHeadMarkup()
	 */
	public final List<Element> getHeadMarkup() {
		if (!_aggregated) {
			aggregate();
		}

		// Concatenates the groups in the HashMap order of tag names, so the relative order of, for
		// example, the title and meta groups is unspecified.
		final Set<Map.Entry<String, List<Element>>> set = _prioritizedHeadMarkup.entrySet();
		// Capacity guess of two elements per tag; the list grows as needed.
		final List<Element> filteredList = new ArrayList<Element>(set.size() * 2);
		for (final Iterator<Map.Entry<String, List<Element>>> i = set.iterator(); i.hasNext();) {
			final Map.Entry<String, List<Element>> entry = i.next();
			filteredList.addAll(entry.getValue());
		}

		return filteredList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregator#getHeadMarkup(java.lang.String)
	 */
	public final List<Element> getHeadMarkup(final String tagName) {
		if (!_aggregated) {
			aggregate();
		}
		// Null for a tag that no window rendered. The returned list is the one held internally, so
		// changes to it alter later results.
		return (List<Element>) _prioritizedHeadMarkup.get(tagName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregator#getPreferredWindow()
	 */
	public final ObjectID getPreferredWindow() {
		return _preferredWindowId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregator#getSource()
	 */
	public Source getSource() {
		if (!_aggregated) {
			aggregate();
		}
		return new SAXSource(new HeadReader(), new HeadInputSource(_prioritizedHeadMarkup));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregator#getTitle()
	 */
	public final String getTitle() {
		if (!_aggregated) {
			aggregate();
		}
		// Only the first title is read, and only when its first child is a text node; a title
		// whose first child is a comment gives null.
		final List<Element> titles = (List<Element>) _prioritizedHeadMarkup.get("title");
		String title = null;
		if ((null != titles) && (0 != titles.size())) {
			// use the first element
			final Element titleElement = (Element) titles.get(0);
			if (titleElement.hasChildNodes()) {
				final Node textNode = titleElement.getFirstChild();
				if (Node.TEXT_NODE == textNode.getNodeType()) {
					title = textNode.getTextContent();
				}
			}
		}
		return title;
	}

	/**
	 * Elements with a null node name are logged and skipped.
	 */
	private void groupByTagName(final ObjectID id, final Element[] elements) {
		for (int i = 0; i < elements.length; i++) {
			final Element element = (Element) elements[i];
			final String nodeName = element.getNodeName();
			if (null == nodeName) {
				if (logger.isLogging(112)) {
					logger.text(110, "groupByTagName", "element name is null");
				}
				continue;
			}
			if (logger.isLogging(112)) {
				logger.text(111, "groupByTagName", "element: " + element.getNodeName());
			}
			appendAt(_headMarkupByPortletWindow, id, element.getNodeName(), element);
		}
	}

	

	/**
	 * For each tag the preferred window's list is taken first. Other windows only add to it when
	 * getMultiplicity(tag) is below 1. Example: a title from windows A and B with no preferred
	 * window keeps whichever window the HashMap yields first. Meta with 2 elements from A and 1
	 * from B keeps all 3.
	 */
	private void prioritize() {
		if (logger.isLogging(112)) {
			logger.text(111, "prioritize",
					"looking at" + _headMarkupByPortletWindow.size() + " elements");
		}

		for (final Iterator<String> i = _headMarkupByPortletWindow.keySet().iterator(); i.hasNext();) {
			final String tag = i.next();
			final Map<ObjectID, List<Element>> headMarkupForTag = (Map<ObjectID, List<Element>>) _headMarkupByPortletWindow
					.get(tag);
			// only take the preferred window's elements if it rendered this tag
			if (null != _preferredWindowId && null != headMarkupForTag.get(_preferredWindowId)) {
				_prioritizedHeadMarkup.put(tag, headMarkupForTag.get(_preferredWindowId));
			}
			final Set<ObjectID> keys = headMarkupForTag.keySet();

			if (null != _preferredWindowId) {
				// Removing through the keySet view also drops the preferred window's entry from
				// _headMarkupByPortletWindow, so its elements are not added a second time.
				keys.remove(_preferredWindowId);
			}
			for (ObjectID id : keys) {
				if (_prioritizedHeadMarkup.containsKey(tag)) {
					if (1 > XHTMLElementProperties.getMultiplicity(tag)) {
						// The target list is the one taken from the first window, so that window's
						// list in _headMarkupByPortletWindow grows too.
						_prioritizedHeadMarkup.get(tag).addAll(headMarkupForTag.get(id));
					}
				}
				else {
					_prioritizedHeadMarkup.put(tag, headMarkupForTag.get(id));
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregator#setPreferredWindow(com.ibm.portal.ObjectID)
	 */
	public final void setPreferredWindow(final ObjectID wid) {
		// The id is read only by prioritize(), which runs on each aggregation.
		if (null == _preferredWindowId) {
			_preferredWindowId = wid;
			if (_aggregated) {
				_aggregated = false;
				_headMarkupByPortletWindow.clear();
				_prioritizedHeadMarkup.clear();
				aggregate();
			}
		}
		else {
			// Compares by reference, so an equal but distinct ObjectID still replaces the stored
			// one.
			if (_preferredWindowId != wid) {
				_preferredWindowId = wid;
				if (_aggregated) {
					_aggregated = false;
					_headMarkupByPortletWindow.clear();
					_prioritizedHeadMarkup.clear();
					aggregate();
				}
			}
		}
	}
}
