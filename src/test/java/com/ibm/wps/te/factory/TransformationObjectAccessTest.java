/*
 * Starts the portal services over an in-memory store, then creates and stores a web module, with a
 * servlet and a transformation application in it. From the servlet and the application it builds a
 * named transformation descriptor, and from the descriptor a transformation instance. Each record
 * is stored before the next one is created from it. Looking up a node's association with the
 * instance's ID must give back an instance that points to the descriptor, and the descriptor found
 * for that instance must carry the name set here.
 */
package com.ibm.wps.te.factory;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.te.om.association.TransformationAssociation;

import org.junit.Test;

/**
 * A dynamic node's transformation instance, stored with its transformation and application
 * through their resource homes, is found again when the node is associated with it.
 */
public class TransformationObjectAccessTest {

    @Test
    public void aStoredTransformationInstanceIsAssociatedWithItsNode() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:transformation-instances", "java:comp/env/jdbc/wpsDS");
        // The member manager gets its own in-memory store, apart from the data store bound above.
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // The file name and context root are set before the first store; the servlet and the
        // application are both created from this module.
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName("transform.war");
        module.setContextRoot("/transform");
        module.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.store();
        TransformationApplicationDescriptor app = ((TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class)).create(module);
        app.store();
        TransformationDescriptorHome descriptors = (TransformationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationDescriptorHome.class);
        // The descriptor ties the servlet to the application; the name set on it is checked at the
        // end.
        TransformationDescriptor descriptor = descriptors.create(servlet, app);
        descriptor.setTransformationName("navigation");
        descriptor.store();
        TransformationInstance instance = ((TransformationInstanceHome) ResourceHomeFactory.getResourceHome(TransformationInstanceHome.class)).create(descriptor);
        instance.store();

        // The node passed is the module's own ID; the association is checked only through the
        // instance it leads to.
        ObjectID node = module.getObjectID();
        TransformationAssociation association = TransformationObjectAccess.getTransformationAssociation(node, instance.getObjectID());
        TransformationInstance found = (TransformationInstance) association.getTransformationEntity();
        // The instance found refers back to the stored descriptor by its ID.
        assertEquals(descriptor.getObjectID(), found.getTransformationDescriptorObjectID());
        assertEquals("navigation", descriptors.findByTransformationInstance(found).getTransformationName());
    }
}
