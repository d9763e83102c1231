/*
 * Checks that the style-class filter keeps only the classes it accepts for an element, keeping
 * wpsLinkBar and dropping banner.
 */
package com.ibm.etools.portaledit.internal.css;

import static org.junit.Assert.assertArrayEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/** The page designer offers only the portal style classes of a theme for an element. */
public class PortalCSSExtensionTest {

	@Test
	public void filtersTheClassesOfEachCallForTheSameElementName() throws Exception {
		Element div = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("div");
		PortalCSSExtension extension = new PortalCSSExtension(null, "Styles.css");
		assertArrayEquals(new String[] {"wpsLinkBar"}, extension.filterStyleClasses(div, new String[] {"wpsLinkBar", "banner"}));
		// The second call, for another div with a different class list, must give its own filtered
		// result rather than the first call's.
		assertArrayEquals(new String[] {"wpsNavLevel1"}, extension.filterStyleClasses(div, new String[] {"wpsNavLevel1"}));
	}
}
