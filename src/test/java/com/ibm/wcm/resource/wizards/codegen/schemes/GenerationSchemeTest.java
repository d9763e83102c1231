package com.ibm.wcm.resource.wizards.codegen.schemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wcm.resource.wizards.model.IJoin;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceProperty;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.eip.EIPDomainSettings;
import com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl;
import com.ibm.wcm.resource.wizards.model.ldap.LDAPDomainSettings;

import java.lang.reflect.Proxy;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class GenerationSchemeTest {

    /** A model element answering the given getters, false for other flags; equal only to itself. */
    private static <T> T element(Class<T> type, final Map<String, Object> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (proxy, method, args) -> method.getName().equals("equals") ? Boolean.valueOf(proxy == args[0])
                : answers.containsKey(method.getName()) ? answers.get(method.getName())
                : method.getReturnType() == boolean.class ? (Object) Boolean.FALSE : null));
    }

    /** Runs the scheme as the wizard's generation does and answers the runtime manager's source. */
    private static String generateManager(IGenerationScheme scheme, IDomainSettings settings, List<String> files) {
        Map<String, Object> tableAnswers = new HashMap<>();
        IResourceTable person = element(IResourceTable.class, tableAnswers);
        ResourceColumnImpl uid = new ResourceColumnImpl("uid", person);
        uid.setSQLType(Types.VARCHAR);
        ResourceColumnImpl cn = new ResourceColumnImpl("cn", person);
        cn.setSQLType(Types.VARCHAR);
        tableAnswers.put("getBeanName", "Person");
        tableAnswers.put("getManagerName", "PersonManager");
        tableAnswers.put("getCollectionName", "Person");
        tableAnswers.put("getName", "person");
        tableAnswers.put("getResourceColumns", new IResourceColumn[] { uid, cn });
        tableAnswers.put("getResourcePrimaryKeyColumns", new IResourceColumn[] { uid });
        tableAnswers.put("getJoinedProperties", new IResourceProperty[0]);
        Map<String, Object> modelAnswers = new HashMap<>();
        modelAnswers.put("getPackageName", "com.x");
        modelAnswers.put("getPrimaryTable", person);
        modelAnswers.put("getJoins", new IJoin[0]);
        modelAnswers.put("getDomainSettings", settings);
        IResourceModel model = element(IResourceModel.class, modelAnswers);

        String manager = null;
        for (Object each : scheme.getOutputDescriptors(model)) {
            OutputDescriptorImpl descriptor = (OutputDescriptorImpl) each;
            files.add(descriptor.getRelativePath() + "/" + descriptor.getFileName());
            if (descriptor.getOutputType() == OutputDescriptorImpl.MANAGER)
                manager = descriptor.generate(model);
        }
        return manager;
    }

    @Test
    public void theLdapSchemeGeneratesAManagerSearchingTheDirectory() {
        List<String> files = new ArrayList<>();
        String manager = generateManager(new LDAPGenerationScheme(),
            new LDAPDomainSettings("ldap://localhost:389/o=x", "cn=admin", "secret", "inetOrgPerson"), files);
        assertEquals(Arrays.asList("com/x/Person.hrf", "com/x/Person.java", "com/x/PersonBeanInfo.java",
            "com/x/PersonManager.java"), files);
        assertTrue(manager.contains("package com.x;"));
        assertTrue(manager.contains("public class PersonManager implements ResourceDomain3, ResourceManager3"));
        assertTrue(manager.contains("\"objectClass=inetOrgPerson\""));
        assertTrue(manager.contains("URL = \"ldap://localhost:389/o=x\""));
        assertTrue(manager.contains("PROPERTY_COLUMN_MAP.put(\"pzn.id\", \"uid\");"));
    }

    @Test
    public void theEipSchemeGeneratesAManagerForTheContentServer() {
        List<String> files = new ArrayList<>();
        String manager = generateManager(new EIPGenerationScheme(),
            new EIPDomainSettings("ICMNLSDB", "icmadmin", "secret"), files);
        assertEquals(4, files.size());
        assertTrue(manager.contains("public class PersonManager implements ResourceManager3, ResourceDomain3"));
        assertTrue(manager.contains("server = \"ICMNLSDB\""));
        assertTrue(manager.contains("userID = \"icmadmin\""));
        assertTrue(manager.contains("PROPERTY_COLUMN_MAP.put(\"cn\", \"cn\");"));
    }
}
