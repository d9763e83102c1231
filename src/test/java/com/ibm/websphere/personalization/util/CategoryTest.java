/*
 * Checks that Category, given a servlet request wrapped as a personalization request object, logs
 * a category into the user's session and counts it and its parent. The request and session are
 * dynamic proxies backed by maps. Logging news/sport is expected to count once both for news/sport
 * and for news.
 */
package com.ibm.websphere.personalization.util;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznRequestObjectInterface;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/** The categories a user hits in a session, as a page logs and counts them. */
public class CategoryTest {

    /**
     * Answers setAttribute and getAttribute from the map, hashCode by identity, and any other
     * method by the map entry named after the method, or null.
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

    @Test
    public void aCategoryLoggedThroughAPersonalizationRequestObjectIsCountedInTheSession() {
        Map<String, Object> session = new HashMap<>();
        // The session proxy answers getId from this entry.
        session.put("getId", "session-1");
        Map<String, Object> answers = new HashMap<>();
        // getSession on the request answers with the session proxy, whatever the arguments.
        answers.put("getSession", proxy(HttpSession.class, session));
        HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, answers);

        Category category = new Category();
        category.setRequest((PznRequestObjectInterface) new HttpServletRequestObjectWrapper(request));
        category.log("news/sport");

        // The parent category news is counted from logging news/sport alone.
        assertEquals(1, category.getCategoryCount("news"));
        assertEquals(1, category.getCategoryCount("news/sport"));
    }
}
