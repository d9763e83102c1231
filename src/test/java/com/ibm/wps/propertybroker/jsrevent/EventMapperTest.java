/*
 * Checks how EventMapper turns a portlet event definition into property broker data held in a
 * WSDLExtensionsHolder. A processing event yields one property named after the event's qualified
 * name and one action whose single parameter is bound to that property as a JSR event. A
 * publishing event whose local name ends in a dot is refused with EventRegistrationException and
 * adds no property to the holder.
 */
package com.ibm.wps.propertybroker.jsrevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;
import com.ibm.wps.pe.mgr.EventData;

import java.util.Collection;
import java.util.Collections;

import javax.xml.namespace.QName;

import org.junit.Test;

/** A portlet's processing event becomes a property broker property and the action the dispatcher invokes. */
public class EventMapperTest {

    /**
     * Builds event data named {urn:x} plus the given local part, with String values and the single
     * alias {urn:y}bar; the flag decides whether the event counts as default-namespaced.
     */
    static EventData event(final String localPart, final boolean defaultNamespaced) {
        return new EventData() {
            public QName getName() { return new QName("urn:x", localPart); }
            public String getValueType() { return "java.lang.String"; }
            public Collection<QName> getAliases() { return Collections.singleton(new QName("urn:y", "bar")); }
            public boolean isDefaultNamespaced() { return defaultNamespaced; }
        };
    }

    @Test
    public void processingEventRegistersPropertyAndActionUnderTheDispatchName() throws Exception {
        WSDLExtensionsHolder holder = new WSDLExtensionsHolder();
        // Registers into a new holder, so index 0 of its properties and actions is what this event
        // produced.
        EventMapper.registerProcessingEvent(event("foo", true), holder);

        Property property = holder.getProperties()[0];
        Action action = holder.getActions()[0];
        // The property name is process. followed by the QName's {namespace}local string form.
        assertEquals("process.{urn:x}foo", property.getName());
        // The action name is compared with getProcessingEventActionDBName for the same QName, not
        // with a literal.
        assertEquals(EventMapper.getProcessingEventActionDBName(new QName("urn:x", "foo")), action.getName());
        assertEquals(41, property.getDirection());
        assertEquals("urn:x", property.getNamespace());
        assertEquals("foo", property.getType());
        assertEquals("java.lang.String", property.getClassname());
        // The aliases carry over as a list equal to the event's single alias.
        assertEquals(Collections.singletonList(new QName("urn:y", "bar")), ((PropertyImpl) property).getAliases());
        assertEquals(599, action.getType());
        assertEquals(ParameterImpl.BOUND_TO_JSREVENT, action.getParameters()[0].getBoundTo());
        // The parameter holds the very property instance the holder lists.
        assertSame(property, action.getParameters()[0].getProperty());
        // A default-namespaced event's resource keys use the local part alone.
        assertEquals("javax.portlet.app.event-definition.foo.display-name", property.getTitle());
    }

    @Test
    public void wildcardEventIsRefusedAndRegistersNothing() throws Exception {
        WSDLExtensionsHolder holder = new WSDLExtensionsHolder();
        try {
            // A local part ending in a dot, which the test name calls a wildcard, must throw; the
            // false flag makes the event not default-namespaced.
            EventMapper.registerPublishingEvent(event("foo.", false), holder);
            fail();
        } catch (EventRegistrationException expected) {
        }
        // The refusal leaves no property behind in the holder.
        assertEquals(0, holder.getProperties().length);
    }
}
