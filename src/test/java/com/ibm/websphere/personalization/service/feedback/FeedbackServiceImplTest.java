/*
 * Checks the feedback service obtained from ServiceManager in two cases. Logging a rule whose
 * content array holds something other than a Resource throws ServiceException. Logging a valid
 * rule delivers a RuleEvent to a listener registered on the LogManager instance. Requests,
 * sessions and resources are dynamic proxies answered from maps, and the listener is removed in a
 * finally block.
 */
package com.ibm.websphere.personalization.service.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wcp.analysis.event.LogAdapter;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.RuleEvent;
import com.ibm.wcp.analysis.event.RuleRecord;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.service.ServiceException;
import com.ibm.websphere.personalization.service.ServiceManager;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class FeedbackServiceImplTest {

    /**
     * Builds a proxy of one interface that answers from a map keyed by method name. setAttribute
     * and getAttribute use the map as attribute storage, hashCode and equals go by identity, and
     * any other call returns the map's value for its method name, or null when absent. For
     * example, a session proxy over {getId=session-1} answers getId with session-1.
     */
    private static Object proxy(Class type, Map<String, Object> answers) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, method, args) -> {
            String name = method.getName();
            if (name.equals("setAttribute")) {
                answers.put((String) args[0], args[1]);
                return null;
            }
            if (name.equals("getAttribute"))
                return answers.get(args[0]);
            if (name.equals("hashCode"))
                return System.identityHashCode(p);
            if (name.equals("equals"))
                return p == args[0];
            return answers.get(name);
        });
    }

    @Test
    public void theFeedbackServiceHandsALoggedRuleToTheRegisteredListenerAndRefusesContentThatIsNoResource() throws Exception {
        // Events are queued so the test can wait for delivery with a timeout instead of assuming
        // it happens inside logRuleInfo.
        BlockingQueue<RuleEvent> received = new LinkedBlockingQueue<>();
        LogAdapter listener = new LogAdapter() {
            public void handleEvent(RuleEvent event) {
                received.add(event);
            }
        };
        Map<String, Object> session = new HashMap<>();
        session.put("getId", "session-1");
        Map<String, Object> request = new HashMap<>();
        request.put("getSession", proxy(HttpSession.class, session));
        request.put("getRemoteAddr", "127.0.0.1");
        request.put("getRequestURI", "/wps/portal");
        Map<String, Object> page = new HashMap<>();
        page.put("getId", "news-1");

        LogManager.getInstance().addListener(listener);
        try {
            IFeedbackService feedback = (IFeedbackService) ServiceManager.getInstance().getService(IFeedbackService.class, null);
            try {
                // The content array mixes a Resource proxy with a plain String, which logRuleInfo
                // must refuse with ServiceException; reaching fail means it did not.
                feedback.logRuleInfo((HttpServletRequest) proxy(HttpServletRequest.class, request),
                    "Broken", "Spring", "News", new Object[] { proxy(Resource.class, page), "not a resource" });
                fail("content that is no Resource is refused");
            } catch (ServiceException expected) {
            }
            feedback.logRuleInfo((HttpServletRequest) proxy(HttpServletRequest.class, request),
                "ShowNews", "Spring", "News", new Object[] { proxy(Resource.class, page) });
            // Waits up to 10 seconds; a null result means no event arrived, which assertNotNull
            // then reports.
            RuleEvent event = received.poll(10, TimeUnit.SECONDS);

            assertNotNull(event);
            assertEquals("ShowNews", event.getRuleInfo().getRule());
            assertEquals("Spring", event.getRuleInfo().getCampaign());
            // The resource id comes from the page proxy's getId answer, and the session id from
            // the session proxy's getId answer.
            assertEquals("news-1", event.getResourceInfo()[0].getResourceId());
            assertEquals("session-1", event.getSessionId());
            // The first token of the record built from the event must contain wcpRule, the rule
            // name and the resource id; the token is also the assertion message, so a failure
            // shows it.
            String token = new RuleRecord(event).getTokens().get(0).toString();
            assertTrue(token, token.contains("wcpRule") && token.contains("ShowNews") && token.contains("news-1"));
        } finally {
            // Runs even if an assertion fails, so the shared LogManager instance no longer hands
            // events to this listener after the test.
            LogManager.getInstance().removeListener(listener);
        }
    }
}
