package com.ibm.wps.portlets;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Test-only objects of the legacy portlet API, as the container hands them to a portlet: one
 * request with its session, data and settings, a response making URIs, and a config whose context records
 * the views that the portlet includes; the client asks for HTML, and the portlet's classes load
 * from the test's class path.
 */
public class LegacyApiFake implements InvocationHandler
{
    public final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
    public final Map<String, Object> answers = new HashMap<String, Object>();
    public final List<String> calls = new ArrayList<String>();

    public final Map<String, Object> parameters = new HashMap<String, Object>();
    public final Map<String, Object> initParameters = new LinkedHashMap<String, Object>();
    public LegacyApiFake session, data, context, settings;
    public PortletRequest request;
    public PortletResponse response;
    public PortletConfig config;

    private LegacyApiFake()
    {
    }

    public LegacyApiFake(Portlet.Mode mode)
    {
        session = new LegacyApiFake();
        data = new LegacyApiFake();
        context = new LegacyApiFake();
        settings = new LegacyApiFake();
        LegacyApiFake log = new LegacyApiFake();
        log.answers.put("isDebugEnabled", Boolean.TRUE);
        context.answers.put("getLog", make(PortletLog.class, log));
        answers.put("getPortletSession", make(PortletSession.class, session));
        answers.put("getData", make(PortletData.class, data));
        answers.put("getPortletSettings", make(PortletSettings.class, settings));
        answers.put("getMode", mode);
        answers.put("getParameterMap", parameters);
        answers.put("getContext", make(PortletContext.class, context));
        LegacyApiFake client = new LegacyApiFake(), definition = new LegacyApiFake();
        client.answers.put("getMarkupName", "html");
        answers.put("getClient", make(Client.class, client));
        definition.answers.put("getPortletClassLoader", LegacyApiFake.class.getClassLoader());
        answers.put("getPortletDefinition", make(PortletDefinition.class, definition));
        request = make(PortletRequest.class, this);
        response = make(PortletResponse.class, this);
        config = (PortletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PortletConfig.class, InternalPortletConfig.class}, this);
    }

    public ActionEvent action(PortletAction action)
    {
        LegacyApiFake event = new LegacyApiFake();
        event.answers.put("getAction", action);
        event.answers.put("getRequest", request);
        return make(ActionEvent.class, event);
    }

    static <T> T make(Class<T> type, InvocationHandler handler)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler));
    }

    public Object invoke(Object proxy, Method method, Object[] args)
    {
        String name = method.getName();
        Object first = args == null || args.length == 0 ? null : args[0];
        calls.add(name + (first instanceof String ? " " + first : ""));
        if (answers.containsKey(name))
            return answers.get(name);
        if (name.equals("getAttribute"))
            return attributes.get(first);
        if (name.equals("setAttribute"))
            attributes.put((String) first, args[1]);
        if (name.equals("removeAttribute"))
            attributes.remove(first);
        if (name.equals("getAttributeNames"))
            return Collections.enumeration(new ArrayList<String>(attributes.keySet()));
        if (name.equals("getInitParameterNames"))
            return Collections.enumeration(new ArrayList<String>(initParameters.keySet()));
        if (name.equals("getInitParameter"))
            return initParameters.get(first);
        if (name.equals("getParameter"))
            return parameters.get(first);
        if (name.equals("encodeNamespace"))
            return "ns_" + first;
        if (name.equals("getText"))
            return args[1];
        if (name.equals("encodeURI"))
            return first;
        if (name.startsWith("create"))
            return make(PortletURI.class, new LegacyApiFake());
        if (name.equals("toString"))
            return "uri" + calls;
        if (name.equals("hashCode"))
            return System.identityHashCode(proxy);
        if (name.equals("equals"))
            return proxy == first;
        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
    }
}
