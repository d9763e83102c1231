/*
 * Collects the markup nested under page elements and appends it to the matching page references in
 * the supplied page groups. At a page start tag, checkPages looks for a page reference whose page
 * equals the handle attribute, records the group and reference indexes, and opens a buffer. While
 * capture is on, start tags with attributes, text and end tags are written back into that buffer;
 * localedata, supported-markup and access-right tags switch capture on and off. The page end tag
 * hands the buffer to the reference at the recorded indexes and drops it.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.PageGroupElement;
import com.ibm.wps.migration.xforms.elements.PageRefElement;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PageRefHandler extends DefaultHandler {
	/**
	 * Non-null only between the start and end tags of a matched page; while it is null nothing is
	 * recorded.
	 */
	private StringBuffer m_contents = null;

	private static final int BUFFER_SIZE = 250;

	private ArrayList m_PageGroups;

	/**
	 * Index of the matched reference within its group's page references, set by checkPages and
	 * read at the page end tag.
	 */
	private int m_prindex;

	/**
	 * Index of the matched group in m_PageGroups, paired with m_prindex.
	 */
	private int m_pgindex;

	/**
	 * True from a localedata, supported-markup or access-right start tag until the next end tag of
	 * any of those three names, so a nested one turns capture off early.
	 */
	private boolean m_captureText = false;

	/**
	 * @param pageGroups
	 */
	public PageRefHandler(ArrayList pageGroups) {

		m_PageGroups = pageGroups;
	}

	/**
	 * Appends the attributes as name="value" pairs to the captured contents.
	 * 
	 * @param attrs
	 */
	private void appendAttributes(Attributes attrs) {

		if (attrs != null) {
			int size = attrs.getLength();
			for (int i = 0; i < size; i++) {
				String attr = ParserHelper.getAttributeName(attrs, i);
				m_contents.append(" ");
				m_contents.append(attr);
				m_contents.append("=\"");
				m_contents.append(attrs.getValue(i));
				m_contents.append("\"");
			}
		}

	}

	/**
	 * Looks up the page reference with the given handle and remembers its
	 * position.
	 * 
	 * @param handle
	 * @return true if a matching page reference was found
	 */
	private boolean checkPages(String handle) {
		int pgsize = m_PageGroups.size();

		// Groups and references are searched in list order and the first match is kept, so later
		// entries with the same handle are never selected.
		for (int i = 0; i < pgsize; i++) {
			PageGroupElement currentpg = (PageGroupElement) m_PageGroups.get(i);

			ArrayList pageRefs = currentpg.getPageRefs();
			int prsize = pageRefs.size();

			for (int j = 0; j < prsize; j++) {

				PageRefElement currentpr = (PageRefElement) pageRefs.get(j);

				if (handle.equals(currentpr.getPage())) {
					m_prindex = j;
					m_pgindex = i;

					return true;
				}
			}

		}

		return false;

	}

	public void characters(char[] buf, int offset, int len)
			throws SAXException {

		if (m_captureText) {
			String s = new String(buf, offset, len);
			if (m_contents != null) {
				m_contents.append(s);
			}
		}
	}

	public void endElement(String namespaceURI, String sName, // simple name
			String qName // qualified name
	) throws SAXException {

		String element = ParserHelper.getElementName(sName, qName);

		// Checked before the closing tag is appended, so the page end tag never enters the buffer;
		// clearing the buffer stops recording until the next matched page.
		if ("page".equals(element) && m_contents != null) {
			PageGroupElement pagegroup = (PageGroupElement) m_PageGroups
					.get(m_pgindex);
			ArrayList pgrefs = pagegroup.getPageRefs();
			((PageRefElement) pgrefs.get(m_prindex)).appendToContents(m_contents
					.toString());

			m_contents = null;
		}

		// Runs before capture is switched off below, so the end tags of the three capture elements
		// are recorded themselves.
		if (m_contents != null && m_captureText) {
			m_contents.append("</");
			m_contents.append(element);
			m_contents.append(">");

		}

		if ("localedata".equals(element)
				|| "supported-markup".equals(element)
				|| "access-right".equals(element)) {

			m_captureText = false;

		}

	}

	public void startElement(String namespaceURI, String sName, // simple name
			String qName, // qualified name
			Attributes attrs) throws SAXException {

		String element = ParserHelper.getElementName(sName, qName);

		// An unmatched page leaves m_contents null, so nothing inside it is recorded.
		if ("page".equals(element)) {
			if (checkPages(attrs.getValue("handle"))) {
				m_contents = new StringBuffer(BUFFER_SIZE);
			}
		}

		if ("localedata".equals(element)
				|| "supported-markup".equals(element)
				|| "access-right".equals(element)) {
			m_captureText = true;

		}
		// Placed after the capture switch so the capture element's own start tag is recorded, for
		// example a localedata tag with its locale attribute.
		if (m_contents != null && m_captureText) {
			m_contents.append("<");
			m_contents.append(element);
			appendAttributes(attrs);
			m_contents.append(">");
		}

	}

}
