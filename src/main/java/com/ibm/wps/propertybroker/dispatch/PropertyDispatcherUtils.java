/*
 * Builds temporary OUT-direction properties that serve as the source when a value is sent to a
 * target without a published source. One overload copies name, type, namespace and owning
 * definition from an existing property; the other takes type and namespace from the target's data
 * type QName and the name from the kind of target.
 */
package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.portletmodel.ProcessingEventDefinition;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.propertybroker.common.property.PropertyFactoryImpl;

public abstract class PropertyDispatcherUtils {

    static Property createTempSource(Property sourceProp) {
        PropertyController prop = PropertyFactoryImpl.getInstance().createProperty(sourceProp.getOwningDefinitionId());
        prop.setName(sourceProp.getName());
        prop.setType(sourceProp.getType());
        prop.setNamespace(sourceProp.getNamespace());
        prop.setDirection(Direction.OUT);
        return prop;
    }

    static Property createTempSource(CommunicationTarget commTarget) {
        PropertyController prop = PropertyFactoryImpl.getInstance().createProperty();
        // Example: a data type QName {urn:x}Order gives type "Order" and namespace "urn:x".
        prop.setType(commTarget.getDatatype().getQName().getLocalPart());
        prop.setNamespace(commTarget.getDatatype().getQName().getNamespaceURI());
        prop.setDirection(Direction.OUT);

        // distinguish between the different types of communication targets
        if (commTarget instanceof InvokableAction)
            prop.setName(((InvokableAction) commTarget).getInputParameter().getParameterName());
        else if (commTarget instanceof ProcessingEventDefinition)
            prop.setName(commTarget.getName());

        // For a target that is neither an InvokableAction nor a ProcessingEventDefinition, the
        // name is left unset.
        return prop;
    }

}
