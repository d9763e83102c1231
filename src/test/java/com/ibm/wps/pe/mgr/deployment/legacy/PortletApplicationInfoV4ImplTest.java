/*
 * Starts the service manager with only the localizer service, builds a legacy application info
 * with no web.xml data, and adds a concrete application that has just an id. The test expects
 * verify to reject this with a descriptor exception.
 */
package com.ibm.wps.pe.mgr.deployment.legacy;

import com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletAppData;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.localizer.LocalizerService;
import com.ibm.wps.services.localizer.LocalizerServiceImpl;
import com.ibm.wps.util.Properties;

import org.junit.Test;

/** The deployment manager checks a legacy portlet application's descriptors before it installs it. */
public class PortletApplicationInfoV4ImplTest {

    @Test(expected = XmlDescriptorException.class)
    public void aConcreteApplicationWithoutNameOrPortletsIsADescriptorError() throws Exception {
        Properties services = new Properties();
        services.put(LocalizerService.class.getName(), LocalizerServiceImpl.class.getName());
        // The manager is torn down before init, so init runs with this test's one-entry service
        // table.
        ServiceManager.destroy(null);
        ServiceManager.init(null, services);
        PortletApplicationInfoV4Impl info = new PortletApplicationInfoV4Impl((WebXmlData) null);
        // The concrete data carries only its id, with no name and no portlets, which is what
        // verify must refuse.
        info.addConcretePortletAppData(new ConcretePortletAppData("ConcreteApp_1"));
        info.verify();
    }
}
