/*
 * Starts an in-memory portal: the data store, the member manager, the extension registry and the
 * services. It registers a users resource collection in the personalization repository and fires
 * profiler rules through PznXMLProfilerInterpreter for a request whose remote user is the admin's
 * distinguished name. Three cases run in a fixed order in one test: a fixed property, a dynamic
 * attribute read while the thread runs as the admin's server login, and group membership checked
 * before and after the user joins a new readers group. Each firing returns an Object array of
 * profile names, with Visitors when nothing matches.
 */
package com.ibm.websphere.personalization.resources.wps;

import static org.junit.Assert.assertArrayEquals;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.rules.PznRuleInterpreter;
import com.ibm.websphere.personalization.rules.PznXMLProfilerInterpreter;
import com.ibm.websphere.personalization.rules.RuntimeRuleExecutor;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.impl.AuthenticationServiceImpl;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.ws.security.auth.RegistryLoginConfiguration;
import com.ibm.ws.wmm.registry.WMMDAFileRegistryImpl;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.jcr.Node;
import javax.jcr.SimpleCredentials;
import org.junit.Test;

/**
 * A profiler rule about the portal user: the value is a property of the user that the portal
 * user collection (UserManager) finds in the member manager for the request's user name.
 * "Administrators when the user's family name (or his attribute sn) is Administrator", "Readers when he is in the group
 * readers", otherwise Visitors.
 */
public class UserProfilerRuleTest {

    /** "Profile when the user's property (of the portal user collection) equals the value, otherwise Visitors". */
    private static String rule(String profile, String property, String propertyType, String value) {
        // The rule XML is built by plain concatenation, so the arguments must not contain quotes
        // or markup characters. The condition compares the named property of pzn.user, taken from
        // /collections/users, with the fixed value.
        return "<rule type=\"Profiler\"><profilerParams>"
            + "<profilerParamsStatement profile=\"" + profile + "\"><profilerStatements operation=\"and\"><profilerCondition>"
            + "<operands arithmetic=\"none\"><value pznContextId=\"pzn.user\" resourceCollection=\"/collections/users\""
            + " propertyName=\"" + property + "\" propertyType=\"" + propertyType + "\" propertyTypeJava=\"java.lang.String\"/></operands>"
            + "<operation operation=\"equal\"/>"
            + "<operands arithmetic=\"none\"><value propertyType=\"fixed\">" + value + "</value></operands>"
            + "</profilerCondition></profilerStatements></profilerParamsStatement>"
            + "<otherwiseProfilerParamsStatement profile=\"Visitors\"/></profilerParams></rule>";
    }

    /**
     * Each call makes a fresh request attribute map, so each firing starts with an empty request
     * scope. The remote user is the given name, and Boolean methods answer false.
     */
    private static Object[] profile(String rule, String userName) throws Exception {
        Map<Object, Object> attributes = new HashMap<Object, Object>();
        PznRequestObjectInterface request = (PznRequestObjectInterface) Proxy.newProxyInstance(
                PznRequestObjectInterface.class.getClassLoader(), new Class<?>[] { PznRequestObjectInterface.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRequestAttribute": return attributes.get(args[0]);
                        case "setRequestAttribute": return attributes.put(args[0], args[1]);
                        case "getRemoteUser": return userName;
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        // The interpreter is created by class name and must be given its name and rule XML through
        // init before fire.
        PznRuleInterpreter interpreter = RuntimeRuleExecutor.instantiateRuleImplementor(PznXMLProfilerInterpreter.class.getName());
        interpreter.init("userProfiler", rule);
        // The context is built from the proxy request, the second argument is an empty map, and
        // the result is cast to an array of profile names.
        return (Object[]) interpreter.fire(PersonalizationContext.getRequestContext(request), new HashMap<Object, Object>());
    }

    @Test
    public void profilesTheRequestsUserByHisMemberManagerAttributes() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        // Services left from earlier tests are destroyed first, and the data store and member
        // manager are bound beforehand, so that init starts the services against them.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        Node root = RepositoryFactory.getRepository("jcr/personalization")
                .login(new SimpleCredentials("wpsadmin", new char[0])).getWorkspace("personalization").getRootNode();
        // The collection's path must match the resourceCollection attribute in the rule; its
        // domain and manager class are UserManager, and UserImpl is its resource class.
        Node users = root.addNode("collections").addNode("users", "ibmpersonalization:resourceCollection");
        users.setProperty("ibmpersonalization:domainClass", UserManager.class.getName());
        users.setProperty("ibmpersonalization:managerClass", UserManager.class.getName());
        users.setProperty("ibmpersonalization:resourceClass", UserImpl.class.getName());
        users.setProperty("ibmpersonalization:predefinedType", "");
        users.setProperty("ibmpersonalization:translatorClass", "");
        users.setProperty("ibmpersonalization:collectionProperties", "");

        // This distinguished name is what the proxy returns as the remote user, and the collection
        // looks the user up by it.
        String admin = "uid=wpsadmin,o=defaultWIMFileBasedRealm";
        assertArrayEquals(new Object[] { "Administrators" }, profile(rule("Administrators", "familyName", "fixed", "Administrator"), admin));

        // a dynamic property (the member manager's attribute sn), read through puma as the user the
        // thread runs as (his server login): the access control lets him view his own record
        WMMDAFileRegistryImpl registry = new WMMDAFileRegistryImpl();
        java.util.Properties registrySettings = new java.util.Properties();
        // The file registry reads the same user registry file the launcher uses, so the server
        // login checks the same users.
        registrySettings.setProperty("wasAdminFileLoc", PortalLauncher.class.getResource(PortalLauncher.USER_REGISTRY_FILE).toString());
        registry.initialize(registrySettings);
        // The registry is installed in the login configuration before the login that needs it.
        RegistryLoginConfiguration.install(registry);
        // The subject from the portal's LTPA login becomes the thread's run-as subject, so the
        // dynamic attribute is read as that user.
        WSSubject.setRunAsSubject(Authentication.getService().doWASLogin("wpsadmin", "wpsadmin", AuthenticationServiceImpl.JAAS_CONFIG_NAME_PORTAL_LTPA, null, null));
        try {
            assertArrayEquals(new Object[] { "Administrators" }, profile(rule("Administrators", "sn", "dynamic", "Administrator"), admin));
        } finally {
            // The run-as subject is cleared even if the assertion fails, so the later steps do not
            // run as the admin.
            WSSubject.setRunAsSubject(null);
        }

        // group membership (the user's groups, read unrestricted)
        String readers = rule("Readers", User.GROUP_NAMES_ATTRIBUTE_NAME, "dynamic", "cn=readers,o=defaultWIMFileBasedRealm");
        // No readers group exists yet, so the rule falls through to Visitors.
        assertArrayEquals(new Object[] { "Visitors" }, profile(readers, admin));
        // The group is created, the user is found by his distinguished name and added, and sync
        // stores the membership before the same rule is fired again.
        Group group = new Group(null);
        group.setCommonName("readers");
        GroupManager.instance().add(group);
        group.add(Puma.findUserById(admin));
        GroupManager.instance().sync(group);
        // The same rule now yields Readers because the user's groups include the new group.
        assertArrayEquals(new Object[] { "Readers" }, profile(readers, admin));
        // The services are destroyed again at the end, as they were at the start.
        ServiceManager.destroy(null);
    }
}
