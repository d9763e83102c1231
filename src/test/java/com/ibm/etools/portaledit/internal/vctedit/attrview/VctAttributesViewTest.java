/*
 * Builds a DOM with one wps:bidi element under jsp:root, wraps it in a NodeSelection, and hands it
 * to the contributor through an editor context whose only real answer is that selection. The
 * folder returned must be the bidi folder, and the same object on a second request. Its first
 * page, updated with the selection, backs a WPSDirData for the dir attribute. That data is read,
 * validated, and then written back through the page's value-change event, which must reach the DOM
 * element.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextChangeListener;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSDirData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.folders.WPSBidiFolder;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pages.WPSBidiPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The theme and skin editor's attributes view: for the selected node the contributor gives the
 * folder of its wps tag with the tag's page, whose text direction data reads the tag's attribute,
 * names its choices from the bundle and refuses a value not listed; a value changed on the page
 * is set on the tag.
 */
public class VctAttributesViewTest {

	@Test
	public void selectedBidiTagGetsItsFolderPageAndDirectionData() throws Exception {
		final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		final Element bidi = doc.createElement("wps:bidi");
		bidi.setAttribute("dir", "rtl");
		// The bidi element is the only child of the document element, so the selection's node list
		// holds just that tag.
		doc.appendChild(doc.createElement("jsp:root")).appendChild(bidi);
		final NodeSelection selection = new NodeSelection() {
			public NodeList getNodeList() { return doc.getDocumentElement().getChildNodes(); }
			public Document getDocument() { return doc; }
		};
		// Apart from getSelection, every member returns null or does nothing, so the contributor
		// has only the selection to work with.
		AVEditorContextProvider editor = new AVEditorContextProvider() {
			public AVSelection getSelection() { return selection; }
			public AVEditorWatcher getEditorWatcher() { return null; }
			public AVCommandLauncher getCommandLauncher() { return null; }
			public String getEditorId() { return null; }
			public String[] getSelectionHints() { return null; }
			public void addContextChangeListener(AVEditorContextChangeListener l) { }
			public void removeContextChangeListener(AVEditorContextChangeListener l) { }
		};
		WPSAttributesViewContributor contributor = new WPSAttributesViewContributor();
		AttributesView view = new AttributesView();

		HTMLFolder folder = (HTMLFolder) contributor.getContentsFor(view, editor);
		assertTrue(folder instanceof WPSBidiFolder);
		// A second request with the same editor returns the same folder instance rather than a new
		// one.
		assertSame(folder, contributor.getContentsFor(view, editor));
		WPSBidiPage page = (WPSBidiPage) folder.getPages()[0];
		// The page must see the selection before the data built on it can read the tag's
		// attribute.
		page.update(selection);

		WPSDirData dir = new WPSDirData(page, new String[] {"wps:bidi"}, "dir", null);
		dir.updateContents();
		assertEquals("rtl", dir.getValue());
		// The selection index of the read value rtl points at the item whose display string comes
		// from the bundle.
		assertEquals("Right to left", dir.getItems()[dir.getSelectionIndex()].getDisplayString());
		// up is not among the listed direction values, so the validator rejects it.
		dir.setValue("up");
		assertFalse(dir.getValidator().isValid(dir));
		dir.setValue("ltr");
		// Firing the change on the page is what sets the new value, ltr, on the bidi element.
		page.fireValueChange(dir);
		assertEquals("ltr", bidi.getAttribute("dir"));
	}
}
