/*
 * Uses the property broker's implementation classes directly. A property set as output keeps its
 * direction and defaults its class name. Values carry their property and change type. Invalid
 * input is refused with IllegalArgumentException, which leaves the prior state in place. Binding
 * types and properties read back by identity after serialization. Constant parameters set back on
 * an action are kept.
 */
package com.ibm.wps.propertybroker.common.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.property.PropertyValueChangeType;
import com.ibm.wps.propertybroker.jsrevent.EventParameterBindingType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * A portlet declares an output property through the property broker's controllers and publishes
 * values of it; the controllers keep the rules on direction, class name and change types.
 */
public class PropertyDefinitionTest {

    @Test
    public void portletDeclaresPropertyAndPublishesValue() {
        PropertyControllerImpl property = new PropertyControllerImpl("portletDefinition-1");
        property.setName("orderId");
        property.setType("OrderIdType");
        property.setNamespace("http://shipping.example/types");
        property.setDirection(Direction.OUT);
        // A null class name is replaced by java.lang.String, as the next assertion shows.
        property.setClassname(null);

        assertEquals("java.lang.String", property.getClassname());
        assertSame(Direction.OUT, property.getDirection());

        PropertyValue value = new PropertyValueImpl(property, "4711", PropertyValueChangeType.UPDATED);
        assertSame(property, value.getProperty());
        assertEquals("4711", value.getValue());
        assertSame(PropertyValueChangeType.UPDATED, value.getChangeType());
        // The two-argument constructor leaves the change type UNSPECIFIED.
        assertSame(PropertyValueChangeType.UNSPECIFIED, new PropertyValueImpl(property, null).getChangeType());
    }

    @Test
    public void rejectsWhatTheBrokerCannotCarry() {
        PropertyControllerImpl property = new PropertyControllerImpl("portletDefinition-1");
        try {
            // A null direction is refused, and the property keeps its default IN, as the catch
            // block checks.
            property.setDirection(null);
            fail("a property needs a direction");
        } catch (IllegalArgumentException expected) {
            assertSame(Direction.IN, property.getDirection());
        }
        try {
            // A value without its property is refused.
            new PropertyValueImpl(null, "4711");
            fail("a value needs its property");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // An anonymous subclass carrying the name "UPDATED" is still refused, so change types
            // are checked against the fixed constants and not by name.
            new PropertyValueImpl(property, "4711", new PropertyValueChangeType("UPDATED") { });
            fail("only the five change types are valid");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void bindingTypesReadBackAsTheirSharedConstants() throws Exception {
        // binding types compare by identity, so a stored parameter's binding must read back as the constant
        ParameterBindingType[] types = { LegacyParameterBindingType.ACTION, EventParameterBindingType.JSR_EVENT_BINDING };
        // Each binding type is serialized and read back separately, then compared by identity.
        for (ParameterBindingType type : types) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(type);
            out.close();
            assertSame(type, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
        }
    }

    @Test
    public void storedPropertyReadsBackWithItsDirection() throws Exception {
        PropertyControllerImpl property = new PropertyControllerImpl("portletDefinition-1");
        property.setDirection(Direction.OUT);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(property);
        out.close();
        // The read-back property must report the same OUT constant instance, not just an equal
        // one.
        PropertyControllerImpl stored = (PropertyControllerImpl) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertSame(Direction.OUT, stored.getDirection());
    }

    @Test
    public void actionKeepsItsConstantParametersWhenTheyAreSetBack() {
        ActionControllerImpl action = new ActionControllerImpl("portletDefinition-1");
        action.setConstantParameters(Collections.singletonMap("mode", "ship"));
        // The getter's map is changed and set back; for put to succeed, the getter cannot return
        // the immutable singleton map that was passed in.
        Map constants = action.getConstantParameters();
        constants.put("carrier", "rail");
        action.setConstantParameters(constants);
        // Both entries must remain, so setting the changed map back keeps the original "mode"
        // entry as well as the new one.
        assertEquals(2, action.getConstantParameters().size());
        assertEquals("rail", action.getConstantParameters().get("carrier"));
    }
}
