package com.ibm.wps.wab.outbound.service.impl;

import com.ibm.portal.um.User;
import com.ibm.wps.vwat.servlet.VWATServletMessages;
import com.ibm.wps.wab.exception.VirtualWebApplicationException;
import com.ibm.wps.wab.outbound.model.api.AuthenticationConfig;
import com.ibm.wps.wab.outbound.model.api.ConnectionConfig;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.IdConfig;
import com.ibm.wps.wab.outbound.model.api.MessageConfig;
import com.ibm.wps.wab.outbound.model.api.NameValuePair;
import com.ibm.wps.wab.outbound.model.api.PassThruConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;
import com.ibm.wps.wab.outbound.model.api.SelectConfig;
import com.ibm.wps.wab.outbound.service.api.VWAModelService;
import com.ibm.wps.wab.outbound.service.api.VWAService;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;
import javax.servlet.ServletConfig;

/**
 * Holds the virtual web application service that the reverse proxy servlet starts. The model is
 * read from the properties file that the servlet's init parameter "vwa.config" names (a class path
 * resource, else a file; by default /config/vwa.properties): each content provider host with its
 * URL and policies, each policy with its selections of URL patterns, methods, MIME types and of
 * the headers, cookies and filters of the request and the response (see the shipped file).
 */
public class VirtualWebApplicationManager implements VWAService, VWAModelService
{
    public static final String CONFIG_PARAMETER = "vwa.config";

    private static final String DEFAULT_CONFIG = "/config/vwa.properties";

    private static VirtualWebApplicationManager instance = null;

    /** The hosts by their URL, in lower case. */
    private final Map<String, HostConfig> hosts = new HashMap<String, HostConfig>();

    private VirtualWebApplicationManager(Properties settings)
    {
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith("host.") && name.endsWith(".url")) {
                String id = name.substring("host.".length(), name.length() - ".url".length());
                List<PolicyConfig> policies = new ArrayList<PolicyConfig>();
                for (String policyId : list(settings.getProperty("host." + id + ".policies"))) {
                    policies.add(policy(settings, policyId));
                }
                String url = settings.getProperty(name).trim();
                hosts.put(key(url), new HostConfig(id(settings, "host." + id), url, policies));
            }
        }
    }

    /** Reads the model named by the servlet's configuration; a later call reads it again. */
    public static synchronized void init(ServletConfig config) throws VirtualWebApplicationException
    {
        String name = config.getInitParameter(CONFIG_PARAMETER);
        if (name == null) {
            name = DEFAULT_CONFIG;
        }
        Properties settings = new Properties();
        try {
            InputStream in = VirtualWebApplicationManager.class.getResourceAsStream(name);
            if (in == null) {
                in = new FileInputStream(name);
            }
            try {
                settings.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new VirtualWebApplicationException(VWATServletMessages.VWA_MANAGER_SERVICE_INIT_FAILED_0, new Object[] { name }, e);
        }
        instance = new VirtualWebApplicationManager(settings);
    }

    /** The manager that init made, null before. */
    public static synchronized VirtualWebApplicationManager getInstance()
    {
        return instance;
    }

    public VWAService getService()
    {
        return this;
    }

    public VWAModelService getModelService()
    {
        return this;
    }

    /** Every user may use the configured hosts: the model holds no access rights. */
    public HostConfig getHostByUrl(User user, String url)
    {
        return url == null ? null : hosts.get(key(url));
    }

    private static String key(String url)
    {
        String key = url.trim().toLowerCase();
        return key.endsWith("/") ? key.substring(0, key.length() - 1) : key;
    }

    private static IdConfig id(Properties settings, String prefix)
    {
        return new IdConfig(prefix.substring(prefix.indexOf('.') + 1),
            !"false".equalsIgnoreCase(settings.getProperty(prefix + ".active", "true").trim()));
    }

    private static PolicyConfig policy(Properties settings, String id)
    {
        String p = "policy." + id + ".";
        return new PolicyConfig(id(settings, "policy." + id), select(settings, p + "urls", true), select(settings, p + "urls", false),
            new ConnectionConfig(select(settings, p + "methods", true), select(settings, p + "methods", false),
                select(settings, p + "mimetypes", true), select(settings, p + "mimetypes", false)),
            message(settings, p + "request."), message(settings, p + "response."),
            new AuthenticationConfig(settings.getProperty(p + "authentication", "AUTH_NONE").trim()));
    }

    private static MessageConfig message(Properties settings, String prefix)
    {
        return new MessageConfig(passThru(settings, prefix + "headers"), passThru(settings, prefix + "cookies"),
            passThru(settings, prefix + "filters"));
    }

    /** The selections of a key and the pairs of its "set." keys (name = value). */
    private static PassThruConfig passThru(Properties settings, String key)
    {
        SortedSet<NameValuePair> pairs = new TreeSet<NameValuePair>();
        String set = key + ".set.";
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith(set)) {
                pairs.add(new NameValuePair(name.substring(set.length()), settings.getProperty(name).trim()));
            }
        }
        return new PassThruConfig(select(settings, key, true), select(settings, key, false), pairs);
    }

    /**
     * A key set to "all" (the default) selects the allowing side, "none" the blocking side; the
     * comma-separated list of key.except holds its exceptions.
     */
    private static SelectConfig select(Properties settings, String key, boolean allowing)
    {
        boolean all = !"none".equalsIgnoreCase(settings.getProperty(key, "all").trim());
        return new SelectConfig(all == allowing, new TreeSet<String>(list(settings.getProperty(key + ".except"))));
    }

    private static List<String> list(String value)
    {
        List<String> items = new ArrayList<String>();
        if (value != null) {
            for (String item : Arrays.asList(value.split(","))) {
                if (item.trim().length() > 0) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }
}
