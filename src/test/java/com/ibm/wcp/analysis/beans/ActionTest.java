/*
 * Drives action logging and rule and action event records against servlet request and session
 * proxies backed by maps. This checks that the actions logged in a session reach the action count
 * and action name application objects. It also checks that an action on a resource a rule showed
 * earlier in the session carries that rule.
 */
package com.ibm.wcp.analysis.beans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wcp.analysis.event.ActionEvent;
import com.ibm.wcp.analysis.event.ActionRecord;
import com.ibm.wcp.analysis.event.ResourceInfo;
import com.ibm.wcp.analysis.event.RuleEvent;
import com.ibm.wcp.analysis.event.RuleInfo;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.ActionBeanApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.ActionCountApplicationObject;
import com.ibm.websphere.personalization.context.PersonalizationContext;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class ActionTest {

    /**
     * setAttribute stores into the map and getAttribute reads from it, so a session's attributes
     * share one map with its getters. hashCode is by identity so a proxy can act as a hash key.
     * Every other call answers the map entry for its method name, so getSession returns the same
     * session each time.
     */
    private static Object proxy(Class type, Map<String, Object> answers) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, method, args) -> {
            if (method.getName().equals("setAttribute"))
                return answers.put((String) args[0], args[1]);
            if (method.getName().equals("getAttribute"))
                return answers.get(args[0]);
            if (method.getName().equals("hashCode"))
                return System.identityHashCode(p);
            return answers.get(method.getName());
        });
    }

    /**
     * Each call builds a fresh session map, so the two tests see no attributes stored by each
     * other in the session.
     */
    private static HttpServletRequest request() {
        Map<String, Object> session = new HashMap<>();
        session.put("getId", "session-1");
        Map<String, Object> answers = new HashMap<>();
        answers.put("getSession", proxy(HttpSession.class, session));
        return (HttpServletRequest) proxy(HttpServletRequest.class, answers);
    }

    @Test
    public void theActionsLoggedInASessionAreCountedForTheRulesApplicationObjects() {
        HttpServletRequest request = request();

        // Three calls on the same request: addToCart twice and checkout once.
        Action action = new Action();
        action.log(request, "addToCart");
        action.log(request, "addToCart");
        action.log(request, "checkout");

        // Both application objects are initialised from the context of the same request the
        // actions were logged on.
        RequestContext context = PersonalizationContext.getRequestContext(request);
        ActionCountApplicationObject counts = new ActionCountApplicationObject();
        counts.init(context);
        assertEquals(2, counts.get("addToCart"));
        assertEquals(1, counts.get("checkout"));
        // An action that was never logged counts 0.
        assertEquals(0, counts.get("search"));
        ActionBeanApplicationObject names = new ActionBeanApplicationObject();
        names.init(context);
        String[] logged = names.getActionNames();
        // The names are sorted before comparing, so the check does not depend on the order they
        // are returned in.
        Arrays.sort(logged);
        assertArrayEquals(new String[] { "addToCart", "checkout" }, logged);
    }

    @Test
    public void anActionOnAResourceARuleShowedInTheSessionIsRecordedWithThatRule() {
        HttpServletRequest request = request();
        // The event is built only for its effect on the session: news-1 was shown by rule
        // ShowNews.
        new RuleEvent(request, new RuleInfo("ShowNews", "Spring"), new ResourceInfo[] { new ResourceInfo("news-1", "News") });

        // The first token of each record is compared as a string.
        String shown = new ActionRecord(new ActionEvent(request, new ResourceInfo("news-1", "News"), "click", null)).getTokens().get(0).toString();
        String other = new ActionRecord(new ActionEvent(request, new ResourceInfo("news-2", "News"), "click", null)).getTokens().get(0).toString();

        assertTrue(shown, shown.contains("wcpActionRule") && shown.contains("ShowNews") && shown.contains("Spring"));
        // news-2 was not shown by any rule, so its record carries no rule token.
        assertTrue(other, !other.contains("wcpActionRule"));
    }
}
