/*
 * Exercises ExplicitLoginFilterChainImpl with filters that record their calls, and checks how
 * FilterChainContextPool reuses contexts. Each RecordingFilter appends its name and the user id to
 * the shared calls list and writes its own redirect URL into the context. It then either calls on
 * into the chain or stops, so the list and the last redirect URL show how far the chain ran.
 */
package com.ibm.wps.auth.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.portal.auth.ExplicitLoginFilter;
import com.ibm.portal.auth.ExplicitLoginFilterChain;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.security.SecurityFilterConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * The explicit login filter chain runs its filters in order; a filter that does not pass the
 * login on ends the chain. The chain's context carries the redirect URL back and is cleared when
 * the pool hands it out again.
 */
public class LoginFilterChainTest {

    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<String>();

    private class RecordingFilter implements ExplicitLoginFilter {

        private final String name;

        private final boolean passOn;

        RecordingFilter(String name, boolean passOn) {
            this.name = name;
            this.passOn = passOn;
        }

        public void login(HttpServletRequest request, HttpServletResponse response, String userID, char[] password,
            FilterChainContext context, Subject subject, String realm, ExplicitLoginFilterChain chain)
            throws com.ibm.portal.auth.exceptions.LoginException, javax.security.auth.login.LoginException,
            com.ibm.websphere.security.WSSecurityException {
            calls.add(name + ":" + userID);
            // Each filter that runs overwrites this value, so the URL left behind names the last
            // filter reached.
            context.setRedirectURL("/after/" + name);
            // A filter that does not call chain.login ends the run, and the filters after it are
            // never reached.
            if (passOn) {
                chain.login(request, response, userID, password, context, subject, realm);
            }
        }

        public void init(SecurityFilterConfig config) {
        }

        public void destroy() {
        }
    }

    @Test
    public void runsTheFiltersInOrderUntilOneStops() throws Exception {
        // third is set to pass the login on, but it sits behind second, which stops.
        ExplicitLoginFilterChain chain = new ExplicitLoginFilterChainImpl(Arrays.asList(
            new RecordingFilter("first", true), new RecordingFilter("second", false), new RecordingFilter("third", true))
            .iterator());
        FilterChainContext context = FilterChainContextPool.INSTANCE.getFilterChainContext();
        chain.login(null, null, "ann", "pw".toCharArray(), context, new Subject(), null);
        assertEquals(Arrays.asList("first:ann", "second:ann"), calls);
        assertEquals("/after/second", context.getRedirectURL());
    }

    @Test
    public void aPooledContextComesBackEmpty() {
        PooledFilterChainContext context = FilterChainContextPool.INSTANCE.getFilterChainContext();
        context.put("user", "ann");
        context.setRedirectURL("/home");
        // Putting the context back and asking the pool again yields the same object. The pool must
        // hand it out with no entries and no redirect URL.
        FilterChainContextPool.INSTANCE.put(context);
        PooledFilterChainContext again = FilterChainContextPool.INSTANCE.getFilterChainContext();
        assertSame(context, again);
        assertNull(again.getRedirectURL());
        assertEquals(0, again.size());
    }
}
