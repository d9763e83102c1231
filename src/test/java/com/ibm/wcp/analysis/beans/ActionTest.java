package com.ibm.wcp.analysis.beans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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

    private static Object proxy(Class type, Map<String, Object> answers) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, method, args) -> {
            if (method.getName().equals("setAttribute"))
                return answers.put((String) args[0], args[1]);
            if (method.getName().equals("getAttribute"))
                return answers.get(args[0]);
            return answers.get(method.getName());
        });
    }

    @Test
    public void theActionsLoggedInASessionAreCountedForTheRulesApplicationObjects() {
        Map<String, Object> session = new HashMap<>();
        session.put("getId", "session-1");
        Map<String, Object> answers = new HashMap<>();
        answers.put("getSession", proxy(HttpSession.class, session));
        HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, answers);

        Action action = new Action();
        action.log(request, "addToCart");
        action.log(request, "addToCart");
        action.log(request, "checkout");

        RequestContext context = PersonalizationContext.getRequestContext(request);
        ActionCountApplicationObject counts = new ActionCountApplicationObject();
        counts.init(context);
        assertEquals(2, counts.get("addToCart"));
        assertEquals(1, counts.get("checkout"));
        assertEquals(0, counts.get("search"));
        ActionBeanApplicationObject names = new ActionBeanApplicationObject();
        names.init(context);
        String[] logged = names.getActionNames();
        Arrays.sort(logged);
        assertArrayEquals(new String[] { "addToCart", "checkout" }, logged);
    }
}
