/*
 * Creates a folder /lib/reports in the documents workspace and runs
 * CmResourceManagerHelper.handlePredicateBase over "folder" conditions, which rewrites their Value
 * objects in place. A helper for lotus:collaborativeDocument walks an "and" predicate: it replaces
 * a known uuid with the folder's path and leaves an unknown uuid unchanged. A helper for
 * ibmcontent:document leaves its condition unchanged, so the rewrite depends on the node type the
 * helper is given.
 */
package com.ibm.websphere.personalization.resources.cm;

import static org.junit.Assert.assertEquals;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.Value;
import javax.jcr.SimpleCredentials;
import javax.jcr.Workspace;
import org.junit.Test;

/** A document query's "folder = uuid:..." conditions become the folder's path in the repository. */
public class CmResourceManagerHelperTest {

    @Test
    public void folderUuidsOfDocumentQueriesBecomePaths() throws Exception {
        Workspace workspace = RepositoryFactory.getRepository("jcr/documents")
                .login(new SimpleCredentials("wpsadmin", new char[0])).getWorkspace("documents");
        String uuid = workspace.getRootNode().addNode("lib").addNode("reports").getUUID();
        Value inFolder = new Value("uuid:" + uuid);
        Value unknown = new Value("uuid:no-such-folder");
        Predicate query = new Predicate(new Operator("and"), new PredicateBase[] {
                new Condition(new Attribute("folder"), new Operator("="), inFolder),
                new Condition(new Attribute("folder"), new Operator("="), unknown)});

        // A separate Value with the same text keeps the two helpers from sharing an object, so
        // each assertion sees one helper's effect.
        Value other = new Value("uuid:" + uuid);
        new CmResourceManagerHelper(workspace, "ibmcontent:document")
                .handlePredicateBase(new Condition(new Attribute("folder"), new Operator("="), other), null);
        // Both conditions inside the "and" predicate are visited, so one run covers the known and
        // the unknown uuid.
        new CmResourceManagerHelper(workspace, "lotus:collaborativeDocument").handlePredicateBase(query, null);

        assertEquals("/lib/reports", inFolder.getValueString());
        assertEquals("uuid:no-such-folder", unknown.getValueString());
        assertEquals("uuid:" + uuid, other.getValueString());
    }
}
