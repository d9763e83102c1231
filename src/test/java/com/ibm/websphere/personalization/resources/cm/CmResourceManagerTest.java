/*
 * Stores a two-value string property on a new ibmcontent:news node, wraps the node in a CmResource
 * and detaches it. It then checks that get returns the values as an Object array in the order they
 * were stored, so the values must have been taken from the node before the detach.
 */
package com.ibm.websphere.personalization.resources.cm;

import static org.junit.Assert.assertArrayEquals;

import com.ibm.icm.jcr.RepositoryFactory;
import javax.jcr.Node;
import javax.jcr.SimpleCredentials;
import javax.jcr.StringValue;
import javax.jcr.Value;
import org.junit.Test;

/** Content resources as the personalization rules read them from the repository. */
public class CmResourceManagerTest {

    @Test
    public void aDetachedResourceHoldsTheValuesOfAMultiValuedProperty() throws Exception {
        Node node = RepositoryFactory.getRepository("jcr/personalization")
                .login(new SimpleCredentials("wpsadmin", new char[0])).getWorkspace("personalization")
                .getRootNode().addNode("tagged", "ibmcontent:news");
        node.setProperty("tags", new Value[] { new StringValue("sports"), new StringValue("local") });
        CmResource resource = new CmResource(node);
        resource.detachNode();

        assertArrayEquals(new Object[] { "sports", "local" }, (Object[]) resource.get("tags"));
    }
}
