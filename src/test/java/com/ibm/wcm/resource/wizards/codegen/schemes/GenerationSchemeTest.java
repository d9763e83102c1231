/*
 * Checks that the LDAP and EIP generation schemes each produce the expected list of output files
 * for a small one-table model, and that the manager source they generate carries the domain
 * settings and the property-to-column mappings. Model elements are dynamic proxies whose getters
 * read from mutable maps. This lets a table exist first, be handed to the columns that point back
 * at it, and only then be filled in. generateManager walks the scheme's output descriptors in
 * order, records each descriptor's path and generates only the manager; the tests then assert on
 * substrings of that source.
 */
package com.ibm.wcm.resource.wizards.codegen.schemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wcm.resource.wizards.model.IJoin;
import com.ibm.wcm.resource.wizards.model.IJoinCondition;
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
        // The handler answers equals by identity, so two distinct proxies never compare equal. It
        // answers any getter named in the map from the map, answers false for any other boolean
        // method, and returns null for everything else.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (proxy, method, args) -> method.getName().equals("equals") ? Boolean.valueOf(proxy == args[0])
                : answers.containsKey(method.getName()) ? answers.get(method.getName())
                : method.getReturnType() == boolean.class ? (Object) Boolean.FALSE : null));
    }

    /** Runs the scheme as the wizard's generation does and answers the runtime manager's source. */
    private static String generateManager(IGenerationScheme scheme, IDomainSettings settings, List<String> files,
        boolean joinDepartment) {
        // The map is filled only after the proxy and its columns exist; the proxy reads it on
        // every call, so the later puts are seen through columns already built against this table.
        Map<String, Object> tableAnswers = new HashMap<>();
        IResourceTable person = element(IResourceTable.class, tableAnswers);
        // Each column is built against the person proxy, tying it to that table.
        ResourceColumnImpl uid = new ResourceColumnImpl("uid", person);
        uid.setSQLType(Types.VARCHAR);
        ResourceColumnImpl cn = new ResourceColumnImpl("cn", person);
        cn.setSQLType(Types.VARCHAR);
        tableAnswers.put("getBeanName", "Person");
        tableAnswers.put("getManagerName", "PersonManager");
        tableAnswers.put("getCollectionName", "Person");
        tableAnswers.put("getName", "person");
        tableAnswers.put("getResourceColumns", new IResourceColumn[] { uid, cn });
        // uid is the only key column, which is why the LDAP manager is expected to map pzn.id to
        // uid.
        tableAnswers.put("getResourcePrimaryKeyColumns", new IResourceColumn[] { uid });
        tableAnswers.put("getJoinedProperties", new IResourceProperty[0]);
        Map<String, Object> modelAnswers = new HashMap<>();
        modelAnswers.put("getPackageName", "com.x");
        modelAnswers.put("getPrimaryTable", person);
        modelAnswers.put("getJoins", new IJoin[0]);
        // With the flag set, the single empty join array is replaced by one join from person.cn to
        // dept.deptno that brings dept.name onto the person; without it the model has no joins.
        if (joinDepartment) {
            // a department reached from the person by its number; its name is a property of the person
            Map<String, Object> deptAnswers = new HashMap<>();
            IResourceTable dept = element(IResourceTable.class, deptAnswers);
            ResourceColumnImpl deptno = new ResourceColumnImpl("deptno", dept);
            ResourceColumnImpl name = new ResourceColumnImpl("name", dept);
            deptAnswers.put("getBeanName", "Dept");
            deptAnswers.put("getName", "dept");
            deptAnswers.put("getResourceColumns", new IResourceColumn[] { deptno, name });
            Map<String, Object> conditionAnswers = new HashMap<>();
            conditionAnswers.put("getOriginatingColumn", cn);
            conditionAnswers.put("getTargetColumn", deptno);
            Map<String, Object> joinAnswers = new HashMap<>();
            joinAnswers.put("getOriginatingTable", person);
            joinAnswers.put("getTargetTable", dept);
            // The ResourceColumnImpl for the name column serves directly as the join's resulting
            // property.
            joinAnswers.put("getResultingResourceProperties", new IResourceProperty[] { name });
            joinAnswers.put("getJoinConditions", new IJoinCondition[] { element(IJoinCondition.class, conditionAnswers) });
            modelAnswers.put("getJoins", new IJoin[] { element(IJoin.class, joinAnswers) });
        }
        // The settings object is handed over unchanged; its values surface as literals in the
        // generated manager.
        modelAnswers.put("getDomainSettings", settings);
        IResourceModel model = element(IResourceModel.class, modelAnswers);

        String manager = null;
        // Each descriptor's path is its relative path, a slash and its file name: "com/x" and
        // "Person.java" give "com/x/Person.java".
        for (Object each : scheme.getOutputDescriptors(model)) {
            OutputDescriptorImpl descriptor = (OutputDescriptorImpl) each;
            files.add(descriptor.getRelativePath() + "/" + descriptor.getFileName());
            // Only the manager descriptor is generated. If none has that type, null is returned,
            // and if several do, the last one's source wins.
            if (descriptor.getOutputType() == OutputDescriptorImpl.MANAGER)
                manager = descriptor.generate(model);
        }
        return manager;
    }

    @Test
    public void theLdapSchemeGeneratesAManagerSearchingTheDirectory() {
        List<String> files = new ArrayList<>();
        String manager = generateManager(new LDAPGenerationScheme(),
            new LDAPDomainSettings("ldap://localhost:389/o=x", "cn=admin", "secret", "inetOrgPerson"), files, true);
        // Six files in this order: the hrf, bean, bean info and manager for Person, then only a
        // bean and bean info for the joined Dept table.
        assertEquals(Arrays.asList("com/x/Person.hrf", "com/x/Person.java", "com/x/PersonBeanInfo.java",
            "com/x/PersonManager.java", "com/x/Dept.java", "com/x/DeptBeanInfo.java"), files);
        assertTrue(manager.contains("package com.x;"));
        assertTrue(manager.contains("public class PersonManager implements ResourceDomain3, ResourceManager3"));
        // The object class from the settings ends up inside a quoted filter string.
        assertTrue(manager.contains("\"objectClass=inetOrgPerson\""));
        assertTrue(manager.contains("URL = \"ldap://localhost:389/o=x\""));
        // The primary key column is mapped under the pzn.id property.
        assertTrue(manager.contains("PROPERTY_COLUMN_MAP.put(\"pzn.id\", \"uid\");"));
        // the joined column maps to its table, column and join columns, without the SQL generator's FROM clause
        assertTrue(manager.contains("PROPERTY_COLUMN_MAP.put(\"name\", new String[] { \"dept\", \"name\", \"deptno\", \"cn\" } );"));
    }

    @Test
    public void theEipSchemeGeneratesAManagerForTheContentServer() {
        List<String> files = new ArrayList<>();
        String manager = generateManager(new EIPGenerationScheme(),
            new EIPDomainSettings("ICMNLSDB", "icmadmin", "secret"), files, false);
        // Without a join the EIP scheme yields four files; only their count is checked.
        assertEquals(4, files.size());
        // The interfaces appear in the opposite order from the LDAP manager, and contains matches
        // the exact text, so this order matters.
        assertTrue(manager.contains("public class PersonManager implements ResourceManager3, ResourceDomain3"));
        assertTrue(manager.contains("server = \"ICMNLSDB\""));
        assertTrue(manager.contains("userID = \"icmadmin\""));
        // A plain column on the content server maps to a property of its own name.
        assertTrue(manager.contains("PROPERTY_COLUMN_MAP.put(\"cn\", \"cn\");"));
    }
}
