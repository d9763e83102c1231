/*
 * Builds a small personalization repository through the JCR API and resolves a ContentSpot against
 * it the way a page would. store writes a resource collection, three news items, a select rule
 * kept as XML text, and a campaign running from yesterday to tomorrow that maps the spot path to
 * the rule. The request given to the spot is a dynamic proxy backed by two maps, so session and
 * request attributes set while the rule runs can be read back. Two further tests hand
 * resourceInstance elements straight to PznXMLActionInterpreter and inspect the predicates it
 * builds.
 */
package com.ibm.websphere.personalization;

import static org.junit.Assert.assertEquals;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.rules.PznXMLActionInterpreter;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.Value;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.jcr.LongValue;
import javax.jcr.Node;
import javax.jcr.SimpleCredentials;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A content spot as a page calls it: the running campaign maps the spot to a select content rule,
 * the rule is read from the personalization repository (through the repository service) and runs
 * over the repository's resource collection, and the spot's content is the matching resources.
 */
public class ContentSpotTest {

    /**
     * The rule selects from /collections/news each resource whose category property equals the
     * fixed text sports; of the items stored below that is goal and race, not vote.
     */
    private static final String RULE = "<rule type=\"Select Action\"><selectActionParams resourceCollection=\"/collections/news\">"
            + "<actionStatements operation=\"and\"><actionCondition><actionOperands arithmetic=\"none\">"
            + "<resource propertyName=\"category\" propertyTypeJava=\"java.lang.String\"/></actionOperands>"
            + "<operation operation=\"equal\"/><operands arithmetic=\"none\"><value propertyType=\"fixed\">sports</value>"
            + "</operands></actionCondition></actionStatements></selectActionParams></rule>";

    private static void store(Node root) throws Exception {
        Node collection = root.addNode("collections").addNode("news", "ibmpersonalization:resourceCollection");
        collection.setProperty("ibmpersonalization:domainClass", "com.ibm.websphere.personalization.resources.cm.CmResourceManager");
        collection.setProperty("ibmpersonalization:managerClass", "com.ibm.websphere.personalization.resources.cm.CmResourceManager");
        collection.setProperty("ibmpersonalization:resourceClass", "com.ibm.websphere.personalization.resources.cm.CmResource");
        collection.setProperty("ibmpersonalization:predefinedType", "");
        collection.setProperty("ibmpersonalization:translatorClass", "");
        // The collection names the node type ibmcontent:news, the same type each item below is
        // created with.
        collection.setProperty("ibmpersonalization:collectionProperties", "pzn/cmNodeType=ibmcontent:news\n");
        Node items = root.addNode("items");
        items.addNode("goal", "ibmcontent:news").setProperty("category", "sports");
        items.addNode("vote", "ibmcontent:news").setProperty("category", "politics");
        items.addNode("race", "ibmcontent:news").setProperty("category", "sports");

        // The path /rules/sports is what the campaign mapping points at and what getRuleName must
        // return.
        Node rule = root.addNode("rules").addNode("sports", "ibmpersonalization:rule");
        rule.setProperty("ibmpersonalization:contents", RULE);
        rule.setProperty("ibmpersonalization:implementor", "com.ibm.websphere.personalization.rules.PznXMLActionInterpreter");

        // The campaign and its mapping run from a day before now to a day after, so they are
        // active on whatever day the test runs.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -1);
        Calendar stop = Calendar.getInstance();
        stop.add(Calendar.DATE, 1);
        Node campaign = root.addNode("campaigns").addNode("Summer", "ibmpznnt:campaign");
        campaign.setProperty("ibmpzn:priority", new LongValue(5));
        campaign.setProperty("ibmpzn:split", new LongValue(0));
        campaign.setProperty("ibmcm:description", "Summer");
        campaign.setProperty("ibmpzn:start", start);
        campaign.setProperty("ibmpzn:stop", stop);
        Node mapping = campaign.addNode("news", "ibmpznnt:ruleSpotMapping");
        mapping.setProperty("ibmpzn:contentSpotPath", "/spots/news");
        mapping.setProperty("ibmpzn:rulePath", "/rules/sports");
        mapping.setProperty("ibmpzn:start", start);
        mapping.setProperty("ibmpzn:stop", stop);
    }

    @Test
    public void theSpotsCampaignRuleSelectsTheMatchingResources() throws Throwable {
        store(RepositoryFactory.getRepository("jcr/personalization")
                .login(new SimpleCredentials("wpsadmin", new char[0])).getWorkspace("personalization").getRootNode());
        Map<Object, Object> session = new HashMap<Object, Object>();
        Map<Object, Object> attributes = new HashMap<Object, Object>();
        // The proxy answers five methods by name and gives false for any other boolean method and
        // null for anything else; a method returning another primitive type would throw when that
        // null is unboxed.
        PznRequestObjectInterface request = (PznRequestObjectInterface) Proxy.newProxyInstance(
                PznRequestObjectInterface.class.getClassLoader(), new Class<?>[] { PznRequestObjectInterface.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSessionAttribute": return session.get(args[0]);
                        // setSessionAttribute answers true, while setRequestAttribute returns the
                        // map's previous value, null for a new key.
                        case "setSessionAttribute": session.put(args[0], args[1]); return true;
                        case "getRequestAttribute": return attributes.get(args[0]);
                        case "setRequestAttribute": return attributes.put(args[0], args[1]);
                        case "getRequestUsername": return "wpsadmin";
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        ContentSpot spot = new ContentSpot("/spots/news", request);
        spot.setShowError(true);

        List<String> ids = new ArrayList<String>();
        // The results are Resource objects whose ids are the items' node paths; only goal and race
        // carry category sports.
        for (Object resource : spot.getRuleContent()) {
            ids.add(((Resource) resource).getId());
        }
        assertEquals(Arrays.asList("/items/goal", "/items/race"), ids);
        assertEquals("/rules/sports", spot.getRuleName());
        assertEquals("/collections/news", spot.getContentResourceCollectionName());
    }

    @Test
    public void aResourceInstanceRestrictsTheQueryToThatResource() throws Exception {
        // Here value and type sit on the resourceInstance element and the keyField only names id;
        // the interpreter must still build exactly one predicate.
        Element instance = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
                "<resourceInstance value=\"/items/goal\" type=\"java.lang.String\"><keyField id=\"id\"/></resourceInstance>")))
                .getDocumentElement();
        PredicateBase[] conditions = new PznXMLActionInterpreter().evaluateResourceInstance(instance).getPredicateBases();
        assertEquals(1, conditions.length);
    }

    @Test
    public void aResourceInstanceMatchesTheValueOfItsKeyField() throws Exception {
        // Here value and type sit on the keyField itself, and the condition's first right operand
        // must carry that value.
        Element instance = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
                "<resourceInstance><keyField id=\"id\" value=\"/items/goal\" type=\"java.lang.String\"/></resourceInstance>")))
                .getDocumentElement();
        Condition condition = (Condition) new PznXMLActionInterpreter().evaluateResourceInstance(instance).getPredicateBases()[0];
        assertEquals("/items/goal", ((Value) condition.getRightOperands()[0]).getValueString());
    }
}
