/*
 * Checks that PznTransformation filters a navigation model's children by each page's visibility
 * rule. A profiler rule stored as a JCR node shows a page only to wpsadmin. Pages, metadata, the
 * model, the request, the session and the runtime context are dynamic proxies answered from maps.
 * pagesShownTo lists the names of the children that the transformed model returns for one user.
 */
package com.ibm.websphere.personalization.transformation;

import static org.junit.Assert.assertEquals;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.jcr.Node;
import javax.jcr.SimpleCredentials;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.junit.Test;

/**
 * A page visibility rule: the personalization transformation of the navigation model hides the
 * pages whose visibility rule (the page's "com.ibm.portal.navigation.rule" metadata, the id of a
 * stored rule) does not say Show for the request's user.
 */
public class PznTransformationTest {

    /**
     * Selects Show when the pzn.userName context value equals wpsadmin, and Hide otherwise.
     */
    private static final String RULE = "<rule type=\"Profiler\"><profilerParams>"
            + "<profilerParamsStatement profile=\"Show\"><profilerStatements operation=\"and\"><profilerCondition>"
            + "<operands arithmetic=\"none\"><value pznContextId=\"pzn.userName\" propertyName=\"\""
            + " propertyType=\"fixed\" propertyTypeJava=\"java.lang.String\"/></operands>"
            + "<operation operation=\"equal\"/>"
            + "<operands arithmetic=\"none\"><value propertyType=\"fixed\">wpsadmin</value></operands>"
            + "</profilerCondition></profilerStatements></profilerParamsStatement>"
            + "<otherwiseProfilerParamsStatement profile=\"Hide\"/></profilerParams></rule>";

    /**
     * Builds a proxy of type plus any extra interfaces that answers each call from the map by
     * method name. A Function answer is applied to the call's arguments, any other value is
     * returned as is, and an absent method returns null. hashCode and equals use identity, so each
     * proxy is a distinct key in hash-based collections.
     */
    private static <T> T proxy(Class<T> type, Map<String, Object> answers, Class<?>... more) {
        // The extra interfaces come first and type last, and the class loader is type's.
        Class<?>[] types = Arrays.copyOf(more, more.length + 1);
        types[more.length] = type;
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), types, (p, method, args) -> {
            if (method.getName().equals("hashCode")) return System.identityHashCode(p);
            if (method.getName().equals("equals")) return p == args[0];
            Object answer = answers.get(method.getName());
            return answer instanceof java.util.function.Function ? ((java.util.function.Function<Object[], ?>) answer).apply(args) : answer;
        }));
    }

    /** A page of the navigation, with the metadata its visibility rule is kept in. */
    private static Object page(String name, String rule) {
        Map<String, Object> answers = new HashMap<String, Object>();
        // Each page gets its own ObjectID proxy, which by identity equality differs from every
        // other page's.
        answers.put("getObjectID", proxy(ObjectID.class, new HashMap<String, Object>()));
        // A proxy routes toString through its handler, so the page's toString gives its name,
        // which pagesShownTo collects.
        answers.put("toString", name);
        Map<String, Object> metaData = new HashMap<String, Object>();
        // Only the rule key returns the rule id; any other metadata key, and every key of a page
        // with a null rule, gives null.
        metaData.put("getValue", (java.util.function.Function<Object[], ?>) args -> "com.ibm.portal.navigation.rule".equals(args[0]) ? rule : null);
        answers.put("getMetaData", proxy(MetaData.class, metaData));
        // The page implements both Identifiable and MetaDataProvider, so its metadata is reachable
        // through the MetaDataProvider interface.
        return proxy(Identifiable.class, answers, MetaDataProvider.class);
    }

    private static List<String> pagesShownTo(RuntimeTreeModel navigation, Object root, String user) throws Exception {
        // One map holds request attributes under their own names and session attributes under a
        // "session." prefix, so the two scopes never share a key.
        Map<String, Object> attributes = new HashMap<String, Object>();
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("getAttribute", (java.util.function.Function<Object[], ?>) args -> attributes.get("session." + args[0]));
        session.put("setAttribute", (java.util.function.Function<Object[], ?>) args -> attributes.put("session." + args[0], args[1]));
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("getAttribute", (java.util.function.Function<Object[], ?>) args -> attributes.get(args[0]));
        request.put("setAttribute", (java.util.function.Function<Object[], ?>) args -> attributes.put((String) args[0], args[1]));
        request.put("getSession", proxy(HttpSession.class, session));
        // getRemoteUser answers the given user, the only request value that differs between calls.
        request.put("getRemoteUser", user);
        Map<String, Object> context = new HashMap<String, Object>();
        // The context yields the request proxy only for the key
        // com.ibm.wps.engine.internal.request, and null for any other key.
        context.put("getValue", (java.util.function.Function<Object[], ?>) args -> "com.ibm.wps.engine.internal.request".equals(args[0])
                ? proxy(HttpServletRequest.class, request) : null);
        List<String> shown = new ArrayList<String>();
        // A fresh context and request are built on each call, so each listing sees only its own
        // user's request.
        for (Iterator<?> pages = navigation.getChildren(proxy(RuntimeContext.class, context), root); pages.hasNext();) {
            shown.add(pages.next().toString());
        }
        return shown;
    }

    @Test
    public void hidesAPageFromTheUsersItsVisibilityRuleDoesNotSelect() throws Exception {
        Node rules = RepositoryFactory.getRepository("jcr/personalization")
                .login(new SimpleCredentials("wpsadmin", new char[0])).getWorkspace("personalization").getRootNode()
                .addNode("visibility");
        // The stored rule holds the XML as its contents and the profiler interpreter class as its
        // implementor; the Administration page refers to it by UUID.
        Node rule = rules.addNode("administratorOnly", "ibmpersonalization:rule");
        rule.setProperty("ibmpersonalization:contents", RULE);
        rule.setProperty("ibmpersonalization:implementor", "com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter");

        // Root and Home carry no rule, so nothing hides them.
        Object root = page("root", null);
        List<Object> children = Arrays.asList(page("Home", null), page("Administration", rule.getUUID()));
        Map<String, Object> model = new HashMap<String, Object>();
        // getChildren ignores its arguments and returns a new iterator over the two pages on each
        // call.
        model.put("getChildren", (java.util.function.Function<Object[], ?>) args -> children.iterator());
        // The model proxy also implements RuntimeContentModelLocator.
        RuntimeContentModel navigation = proxy(RuntimeContentModel.class, model, RuntimeContentModelLocator.class);

        // each user's navigation is transformed for him (the transformed model keeps its visibility results)
        assertEquals(Arrays.asList("Home", "Administration"),
                pagesShownTo(new PznTransformation().transform(null, navigation, null), root, "wpsadmin"));
        // For ann the rule answers Hide, so Administration is dropped, while Home, which has no
        // rule, remains.
        assertEquals(Arrays.asList("Home"), pagesShownTo(new PznTransformation().transform(null, navigation, null), root, "ann"));
    }
}
