/*
 * Checks that a profiler rule returns the profile its age condition picks. The rule is built from
 * its implementor's class name, initialized with XML and fired over a personalization request
 * context. profile builds a dynamic-proxy request whose session holds the visitor bean and whose
 * request attributes sit in a plain map, then fires the rule once for each age.
 */
package com.ibm.websphere.personalization.rules;

import static org.junit.Assert.assertArrayEquals;

import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * A profiler rule run as the runtime runs a rule: its interpreter made from the implementor's
 * name, initialized with the rule XML and fired over the request's personalization context.
 * "Adult when the visitor's age >= 18, otherwise Child"; the visitor is a bean in the session.
 */
public class ProfilerRuleTest {

    /**
     * Bean that the rule's value element reads through getAge; it returns Integer to match the
     * value's propertyTypeJava of java.lang.Integer.
     */
    public static class Visitor {
        private final int age;
        Visitor(int age) { this.age = age; }
        public Integer getAge() { return age; }
    }

    /**
     * The condition compares the visitor's age, found under context id pzn.ss.visitor, with the
     * fixed value 18 using greaterThanOrEqual, so an age of exactly 18 is Adult.
     */
    private static final String RULE = "<rule type=\"Profiler\"><profilerParams>"
            + "<profilerParamsStatement profile=\"Adult\"><profilerStatements operation=\"and\"><profilerCondition>"
            + "<operands arithmetic=\"none\"><value pznContextId=\"pzn.ss.visitor\" propertyName=\"age\""
            + " propertyType=\"fixed\" propertyTypeJava=\"java.lang.Integer\"/></operands>"
            + "<operation operation=\"greaterThanOrEqual\"/>"
            + "<operands arithmetic=\"none\"><value propertyType=\"fixed\">18</value></operands>"
            + "</profilerCondition></profilerStatements></profilerParamsStatement>"
            + "<otherwiseProfilerParamsStatement profile=\"Child\"/></profilerParams></rule>";

    private static Object[] profile(int age) throws Exception {
        Map<Object, Object> session = new HashMap<Object, Object>();
        Map<Object, Object> attributes = new HashMap<Object, Object>();
        session.put("visitor", new Visitor(age));
        // Session reads come from the session map, and request attributes are read from and
        // written to the attributes map. Any other method answers false if it returns boolean and
        // null otherwise, so a primitive boolean result is never null.
        PznRequestObjectInterface request = (PznRequestObjectInterface) Proxy.newProxyInstance(
                PznRequestObjectInterface.class.getClassLoader(), new Class<?>[] { PznRequestObjectInterface.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSessionAttribute": return session.get(args[0]);
                        case "getRequestAttribute": return attributes.get(args[0]);
                        case "setRequestAttribute": return attributes.put(args[0], args[1]);
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        RequestContext context = PersonalizationContext.getRequestContext(request);
        PznRuleInterpreter rule = RuntimeRuleExecutor.instantiateRuleImplementor(PznXMLProfilerInterpreter.class.getName());
        rule.init("ageProfiler", RULE);
        // fire returns the selected profiles as an array, here holding a single profile name.
        return (Object[]) rule.fire(context, new HashMap<Object, Object>());
    }

    @Test
    public void profilesTheVisitorByAge() throws Exception {
        // 30 >= 18 selects Adult, while 12 fails the condition and falls through to the otherwise
        // statement, Child.
        assertArrayEquals(new Object[] { "Adult" }, profile(30));
        assertArrayEquals(new Object[] { "Child" }, profile(12));
    }
}
