/*
 * Names a portlet instance as its portlet definition's title, an at sign, and the composition
 * title that CompositionUtil gives for the component holding the instance, for example
 * Weather@Home. The description comes from an ApplicationDescriptorStub built from the same id.
 * Data store failures and command failures are both wrapped in FriendlyNameProviderException.
 */
package com.ibm.wps.services.friendlyname.providers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.services.friendlyname.FriendlyNameProvider;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

public class PortletEntityProvider implements FriendlyNameProvider {
    
    public String getFriendlyName(Locale locale, ObjectID id)
    throws FriendlyNameProviderException { 
        // The result is unused; calling it makes a null id fail with NullPointerException first.
        id.getResourceType();
        try { 
            String nodeTitle = null;
            // 100 is only an initial capacity; longer names grow the buffer.
            StringBuffer buffer = new StringBuffer(100);
            PortletInstanceHome homeP = 
                    (PortletInstanceHome)	ResourceHomeFactory.getResourceHome(
                            PortletInstanceHome.class, null);
            
            // The id is looked up as a portlet instance to reach its portlet definition, and the
            // component that holds that instance (the first one) to reach the composition.
            PortletInstance pinst = (PortletInstance) homeP.find(id);
            ComponentInstanceHome homeC = 
                    (ComponentInstanceHome)	ResourceHomeFactory.getResourceHome(
                            ComponentInstanceHome.class, null);
            
            ComponentInstance cinst = homeC.findByPortletInstance(pinst).get(0);
            // The title comes from the instance's portlet descriptor id, not from the entity id.
            // So the part before the at sign matches what PortletDefinitionProvider returns for
            // that descriptor.
            ObjectID portletDef = pinst.getPortletDescriptorObjectID();
            PortletStub pstub = new PortletStub(ObjectKey.getObjectKey(portletDef));
            // StringBuffer.append writes a null title as the text null, so the joined result is
            // never null and the service's default-locale retry never triggers for this provider.
            buffer.append(pstub.determineTitle(locale));
            buffer.append("@");
            nodeTitle = CompositionUtil.getTitleForComposition(cinst.getObjectID(),locale);
            buffer.append(nodeTitle);            
            return buffer.toString();
        } catch(DataBackendException e) {
            throw new FriendlyNameProviderException(e);
        } catch (CommandException e) {
            throw new FriendlyNameProviderException(e);
        }
    }
    
    public String getDescription(Locale locale, ObjectID id)
    throws FriendlyNameProviderException {
        id
        .getResourceType();
        
        try {
            ApplicationDescriptorStub portletapp = new ApplicationDescriptorStub(
                    ObjectKey
                    .getObjectKey(id));
            
            // Unlike getFriendlyName, the description reads the entity id directly as an
            // application descriptor key.
            return portletapp.determineDescription(locale);
        } catch (CommandException e) {
            throw new FriendlyNameProviderException(e);
        }
        
        
    }
}
