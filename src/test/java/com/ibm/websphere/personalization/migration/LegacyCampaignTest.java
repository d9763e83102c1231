package com.ibm.websphere.personalization.migration;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A 4.0 campaign file as the exporter reads it: the campaign element, its rule mappings, and the
 * rules they name, written out as nodes for import.
 */
public class LegacyCampaignTest {

    private final ArgumentParser args = new ArgumentParser(new String[0]);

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
        new LegacyCampaign(args, "proj").elementStart("ruleMapping",
                attributes("slotName", "TopSpot", "ruleName", "news.Headlines"));
        new LegacyRule(args, "proj").elementStart("rule",
                attributes("contextId", "news.Headlines", "outputType", "News"));

        assertEquals("News", LegacyContentSpot.getSpotType("TopSpot"));
    }
}
