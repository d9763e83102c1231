/*
 * Checks that an update rule dividing the session's balance by 4 writes back a Double that keeps
 * its fraction. The test builds a proxy request over a session map and registers an initialized
 * SessionAttributeApplicationObject in that session under its class name. It then fires the rule,
 * built from its implementor's name, and reads the balance back from the map.
 */
package com.ibm.websphere.personalization.rules;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * An update rule run as the runtime runs a rule: "divide the session's balance by 4", the
 * balance a Double in the session, which is read through the session's application object.
 */
public class UpdateRuleTest {

    /**
     * The update reads the session property balance as java.lang.Double, applies divideBy with the
     * fixed operand 4 and writes the result back to the session.
     */
    private static final String RULE = "<rule type=\"Update\"><updateActionParams resourceCollection=\"\">"
            + "<updateActionCondition><value propertyType=\"session\" propertyName=\"balance\""
            + " propertyTypeJava=\"java.lang.Double\"/><updateOperation operation=\"divideBy\"/>"
            + "<operands arithmetic=\"none\"><value propertyType=\"fixed\">4</value></operands>"
            + "</updateActionCondition></updateActionParams></rule>";

    @Test
    public void dividesADoublePropertyWithoutTruncating() throws Exception {
        Map<Object, Object> session = new HashMap<Object, Object>();
        Map<Object, Object> attributes = new HashMap<Object, Object>();
        session.put("balance", Double.valueOf(10.0));
        PznRequestObjectInterface request = (PznRequestObjectInterface) Proxy.newProxyInstance(
                PznRequestObjectInterface.class.getClassLoader(), new Class<?>[] { PznRequestObjectInterface.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSessionAttribute": return session.get(args[0]);
                        // Session writes go into the same map that the final assertion reads.
                        case "setSessionAttribute": session.put(args[0], args[1]); return Boolean.TRUE;
                        case "getRequestAttribute": return attributes.get(args[0]);
                        case "setRequestAttribute": return attributes.put(args[0], args[1]);
                        // Any other method answers false when it returns boolean and null
                        // otherwise.
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        RequestContext context = PersonalizationContext.getRequestContext(request);
        // The application object is initialized with this request's context and then stored in the
        // session under its own class name, the object the class comment says the balance is read
        // through.
        SessionAttributeApplicationObject sessionObject = new SessionAttributeApplicationObject();
        sessionObject.init(context);
        session.put(SessionAttributeApplicationObject.class.getName(), sessionObject);
        PznRuleInterpreter rule = RuntimeRuleExecutor.instantiateRuleImplementor(PznXMLUpdateInterpreter.class.getName());
        rule.init("divideBalance", RULE);
        rule.fire(context, new HashMap<Object, Object>());
        // 10.0 / 4 is 2.5, whereas integer division would give 2, so an exact Double 2.5 shows the
        // fraction is kept.
        assertEquals(Double.valueOf(2.5), session.get("balance"));
    }
}
