/*
 * Runs a WPSByNumberData for the by attribute of wps:navigation over two elements that both hold
 * +2, through a page whose create does nothing. The test reads the shared number, validates a word
 * and a signed value, and then fires value changes that must write the new value to both tags or
 * remove it.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSByNumberData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pages.WPSPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** A theme tag's attribute page: the "by" number of the selected tags, checked and written back. */
public class WPSAttributePageTest {

	/**
	 * Exposes the protected update through select, so the test can feed a selection without any
	 * UI.
	 */
	private static class ByData extends WPSByNumberData {
		ByData(WPSPage page) {
			super(page, new String[] {"wps:navigation"}, "by");
		}

		void select(AVSelection selection) {
			update(selection);
		}
	}

	@Test
	public void changedNumberIsCheckedAndWrittenToEverySelectedTag() throws Exception {
		final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("jsp:root");
		doc.appendChild(root);
		Element first = doc.createElement("wps:navigation");
		first.setAttribute("by", "+2");
		root.appendChild(first);
		Element second = doc.createElement("wps:navigation");
		second.setAttribute("by", "+2");
		root.appendChild(second);

		// create is overridden empty, so the page builds no controls.
		WPSPage page = new WPSPage("wps:navigation") {
			protected void create() {
			}
		};
		ByData data = new ByData(page);
		data.select(new NodeSelection() {
			public NodeList getNodeList() {
				return doc.getDocumentElement().getChildNodes();
			}

			public Document getDocument() {
				return doc;
			}
		});
		// The stored text +2 reads back as the number 2.
		assertEquals(2, data.getNumber());

		data.setValue("two");
		// The word two is not a number, so the validator rejects it; -3 passes because a sign is
		// allowed.
		assertFalse(data.getValidator().isValid(data));
		data.setValue("-3");
		assertTrue(data.getValidator().isValid(data));

		page.fireValueChange(data);
		assertEquals("-3", first.getAttribute("by"));
		assertEquals("-3", second.getAttribute("by"));

		// A null value removes the attribute from the tag instead of writing an empty value.
		data.setValue(null);
		page.fireValueChange(data);
		assertFalse(first.hasAttribute("by"));
	}
}
