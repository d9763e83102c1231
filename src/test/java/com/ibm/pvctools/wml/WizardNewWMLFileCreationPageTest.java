/*
 * Creates the WML new-file wizard page with an empty selection, parses its initial contents as XML
 * to check the deck and card, and checks how setFileName adds the extension.
 */
package com.ibm.pvctools.wml;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;
import org.w3c.dom.Document;

public class WizardNewWMLFileCreationPageTest {

	@Test
	public void newFileIsAWmlDeckWithOneCard() throws Exception {
		WizardNewWMLFileCreationPage page = new WizardNewWMLFileCreationPage("newFilePage1", StructuredSelection.EMPTY);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// With external DTD loading off, parsing reads only the contents themselves and fetches no
		// DTD they may declare.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document deck = factory.newDocumentBuilder().parse(page.getInitialContents());
		assertEquals("wml", deck.getDocumentElement().getTagName());
		assertEquals("Place wml content here.", deck.getElementsByTagName("card").item(0).getTextContent().trim());
	}

	@Test
	public void fileNameGetsTheWmlExtensionOnce() {
		WizardNewWMLFileCreationPage page = new WizardNewWMLFileCreationPage("newFilePage1", StructuredSelection.EMPTY);
		page.setFileName("index");
		assertEquals("index.wml", page.getFileName());
		// The extension check ignores case, so .WML is kept as typed.
		page.setFileName("index.WML");
		assertEquals("index.WML", page.getFileName());
		page.setFileName("index.xml");
		// Any other extension gets .wml added after it rather than replaced.
		assertEquals("index.xml.wml", page.getFileName());
	}
}
