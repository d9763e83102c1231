/*
 * Calls LegacyCampaign and LegacyRule with element-start events, as a SAX parser reading a
 * campaign file would. The first test checks that a content spot takes the output type of the rule
 * its mapping names. The second checks that a campaign written to a folder parses as XML with its
 * markup characters intact. The spot mappings are static in LegacyContentSpot, so the first test
 * clears them before it starts.
 */
package com.ibm.websphere.personalization.migration;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A 4.0 campaign file as the exporter reads it: the campaign element, its rule mappings, and the
 * rules they name, written out as nodes for import.
 */
public class LegacyCampaignTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An empty command line, so the exporter objects run with their default settings.
     */
    private final ArgumentParser args = new ArgumentParser(new String[0]);

    /**
     * Takes alternating names and values, so ("slotName", "TopSpot") gives one attribute
     * slotName=TopSpot. Each attribute has an empty namespace and the same local and qualified
     * name. An odd count would index past the end of the array.
     */
    private static AttributesImpl attributes(String... namesAndValues) {
        AttributesImpl attrs = new AttributesImpl();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            attrs.addAttribute("", namesAndValues[i], namesAndValues[i], "CDATA", namesAndValues[i + 1]);
        }
        return attrs;
    }

    @Test
    public void aSpotMappedToADottedRuleTakesTheRulesOutputType() {
        LegacyContentSpot.clearMappings();
        // The mapping arrives before the rule it names, so the spot's type must be filled in when
        // the rule is read rather than when the mapping is read.
        new LegacyCampaign(args, "proj").elementStart("ruleMapping",
                attributes("slotName", "TopSpot", "ruleName", "news.Headlines"));
        new LegacyRule(args, "proj").elementStart("rule",
                attributes("contextId", "news.Headlines", "outputType", "News"));

        assertEquals("News", LegacyContentSpot.getSpotType("TopSpot"));
    }

    @Test
    public void aCampaignWithMarkupCharactersIsWrittenAsWellFormedXml() throws Exception {
        LegacyCampaign campaign = new LegacyCampaign(args, "proj");
        campaign.elementStart("campaign", attributes("name", "Sales & Service", "start", "2004-03-15 09:30",
                "stop", "2004-04-15 18:00", "split", "50", "priority", "1", "goal", "Grow <fast> & wide"));
        // The campaign is written to the empty temporary folder, so the one file found there is
        // this campaign.
        campaign.writeData(folder.getRoot());

        File[] written = folder.getRoot().listFiles();
        assertEquals(1, written.length);
        // Parsing throws if an ampersand or angle bracket were left unescaped, so reaching the
        // asserts shows the file is well formed.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(written[0])
                .getDocumentElement();
        Element node = (Element) root.getElementsByTagName("sv:node").item(0);
        assertEquals("Sales & Service", node.getAttribute("sv:name"));
        NodeList properties = root.getElementsByTagName("sv:property");
        String description = null;
        // Every property is scanned for the one named icm:description; if there were several, the
        // last would win.
        for (int i = 0; i < properties.getLength(); i++) {
            Element property = (Element) properties.item(i);
            if ("icm:description".equals(property.getAttribute("sv:name"))) {
                description = property.getTextContent();
            }
        }
        assertEquals("Grow <fast> & wide", description);
    }
}
