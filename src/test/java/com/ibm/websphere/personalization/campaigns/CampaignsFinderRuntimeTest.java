/*
 * Fills the repository once with two campaigns, one running now and one that ended, rule-spot
 * mappings under the running one, and default mappings for two spots. It then queries
 * CampaignsFinderRuntime with a proxy request context. Every date is relative to the clock when
 * fillRepository runs: the running windows reach one day on each side of that moment, and the
 * queries pass either new Date() or a date two days ahead. The tests check which campaigns count
 * as running, that a spot's default mapping comes first, that a default without a rule is dropped,
 * and that a later query date drops an expired mapping even on a finder that has already answered
 * an earlier query.
 */
package com.ibm.websphere.personalization.campaigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.campaigns.web.RuleMappings;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.jcr.LongValue;
import javax.jcr.Node;
import javax.jcr.SimpleCredentials;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rule trigger's lookups: the campaigns running now, and the rule mappings of a content spot
 * (the spot's default first), read from the personalization repository named in the settings.
 */
public class CampaignsFinderRuntimeTest {

    /**
     * One day in milliseconds, 24 * 60 * 60 * 1000 = 86,400,000; the long literal makes the whole
     * product long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @BeforeClass
    public static void fillRepository() throws Exception {
        // The fixture writes into the personalization workspace of the jcr/personalization
        // repository, where the finder must read for the tests to see these nodes.
        Node root = RepositoryFactory.getRepository("jcr/personalization")
                .login(new SimpleCredentials("wpsadmin", new char[0]))
                .getWorkspace("personalization").getRootNode();
        // Summer runs from one day ago to one day ahead, so it is active now. Winter ran from 30
        // days ago until 7 days ago, so it has ended.
        Node summer = campaign(root, "Summer", -1, 1);
        campaign(root, "Winter", -30, -7);
        mapping(summer, "home", "/spots/home", "/rules/summerOffers");
        mapping(summer, "news", "/spots/news", "/rules/summerNews");
        Node spot = root.addNode("spots").addNode("home");
        // The home spot's default mapping has an empty spot path and names the rule
        // /rules/everyone.
        spot.addNode("ibmpzn:defaultRuleMapping").setProperty("ibmpzn:contentSpotPath", "");
        spot.getNode("ibmpzn:defaultRuleMapping").setProperty("ibmpzn:rulePath", "/rules/everyone");
        // The news spot's default mapping gets no rulePath property, which is the case
        // aDefaultMappingWithoutARuleIsLeftOut expects to be left out.
        root.getNode("spots").addNode("news").addNode("ibmpzn:defaultRuleMapping").setProperty("ibmpzn:contentSpotPath", "");
    }

    /**
     * The campaigns folder is created only on the first call, so both campaigns share one parent
     * node.
     */
    private static Node campaign(Node root, String name, int startDays, int stopDays) throws Exception {
        if (!root.hasNode("campaigns")) {
            root.addNode("campaigns");
        }
        Node campaign = root.getNode("campaigns").addNode(name, "ibmpznnt:campaign");
        campaign.setProperty("ibmpzn:priority", new LongValue(5));
        campaign.setProperty("ibmpzn:split", new LongValue(0));
        campaign.setProperty("ibmcm:description", name);
        campaign.setProperty("ibmpzn:start", daysFromNow(startDays));
        campaign.setProperty("ibmpzn:stop", daysFromNow(stopDays));
        return campaign;
    }

    private static void mapping(Node campaign, String name, String spot, String rule) throws Exception {
        Node mapping = campaign.addNode(name, "ibmpznnt:ruleSpotMapping");
        mapping.setProperty("ibmpzn:contentSpotPath", spot);
        mapping.setProperty("ibmpzn:rulePath", rule);
        // Every mapping is active from one day ago to one day ahead, independent of its campaign's
        // own window.
        mapping.setProperty("ibmpzn:start", daysFromNow(-1));
        mapping.setProperty("ibmpzn:stop", daysFromNow(1));
    }

    private static Calendar daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        // days is an int but DAY is long, so the product is computed as long. For example, -30
        // days gives -2,592,000,000 ms, which would overflow an int.
        calendar.setTimeInMillis(System.currentTimeMillis() + days * DAY);
        return calendar;
    }

    /**
     * Each call makes a fresh attribute map, so no request attribute set during one query is seen
     * by another. The user is fixed and preview mode is off. hashCode and equals are answered by
     * identity because a null answer would fail for their primitive return types.
     */
    private static RequestContext context() {
        final Map<Object, Object> attributes = new HashMap<Object, Object>();
        return (RequestContext) Proxy.newProxyInstance(RequestContext.class.getClassLoader(),
                new Class<?>[] { RequestContext.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRequestAttribute": return attributes.get(args[0]);
                        case "setRequestAttribute": return attributes.put(args[0], args[1]);
                        case "getRequestUsername": return "wpsadmin";
                        case "isPreviewMode": return false;
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        default: return null;
                    }
                });
    }

    @Test
    public void findsTheCampaignsRunningNow() {
        // A null state argument is passed, so the result depends only on the time given.
        Campaigns[] campaigns = new CampaignsFinderRuntime().findActiveCampaignsByStateAndTime(null, new Date(), context());

        Set<String> names = new HashSet<String>();
        for (Campaigns campaign : campaigns) {
            names.add(campaign.getCampaignName());
        }
        // the normal view always runs; the campaign that ended last week does not
        assertEquals(new HashSet<String>(java.util.Arrays.asList("DEFAULT RULE MAPPING", "/campaigns/Summer")), names);
    }

    @Test
    public void findsTheSpotsDefaultMappingFirstThenTheCampaigns() {
        List mappings = new CampaignsFinderRuntime().findRuleMappingsBySpotAndTime(null, "/spots/home", new Date(), context());

        // Expected are two mappings: home's default and Summer's home mapping. Summer's news
        // mapping belongs to another spot and is not returned.
        assertEquals(2, mappings.size());
        RuleMappings byDefault = (RuleMappings) mappings.get(0);
        RuleMappings summer = (RuleMappings) mappings.get(1);
        assertTrue(byDefault.isDefault());
        assertEquals("/rules/everyone", byDefault.getRuleContextId());
        assertEquals("/rules/summerOffers", summer.getRuleContextId());
        assertEquals("/campaigns/Summer", summer.getCampaignName());
    }

    @Test
    public void aDefaultMappingWithoutARuleIsLeftOut() {
        List mappings = new CampaignsFinderRuntime().findRuleMappingsBySpotAndTime(null, "/spots/news", new Date(), context());

        // The news default is dropped because it has no rule, which leaves only Summer's news
        // mapping.
        assertEquals(1, mappings.size());
        assertEquals("/rules/summerNews", ((RuleMappings) mappings.get(0)).getRuleContextId());
    }

    @Test
    public void aMappingPastItsStopIsDroppedAndTheDefaultKept() {
        CampaignsFinderRuntime finder = new CampaignsFinderRuntime();
        // The same finder answers a query for now first. The second query, two days ahead, is past
        // the stop of both Summer and its mapping, so it must not reuse the first result; only
        // home's default remains.
        finder.findRuleMappingsBySpotAndTime(null, "/spots/home", new Date(), context());
        List mappings = finder.findRuleMappingsBySpotAndTime(null, "/spots/home", new Date(System.currentTimeMillis() + 2 * DAY), context());

        assertEquals(1, mappings.size());
        assertTrue(((RuleMappings) mappings.get(0)).isDefault());
    }
}
