/* Stand-in for the application server's portlet container SPI (com.ibm.wsspi.portletcontainer.util.EventFactory): only the members the project calls. Makes portlet events and turns their values into JAXB XML and back. */
package com.ibm.wsspi.portletcontainer.util;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;

import javax.portlet.Event;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

public class EventFactory {

    /** An event of the given name carrying the value as it is. */
    public static Event createEvent(QName qname, Serializable value) {
        return new EventImpl(qname, value);
    }

    /** An event whose value is the JAXB XML of a payload, as serializeJAXB makes it. */
    public static Event createJAXBSerializedEvent(QName qname, String xml) {
        return new EventImpl(qname, xml);
    }

    /** The event with its value written as JAXB XML (an empty event stays empty). */
    public static Event serializeJAXB(Event event) throws JAXBException, IOException {
        Serializable value = event.getValue();
        if (value == null) {
            return event;
        }
        StringWriter out = new StringWriter();
        Marshaller marshaller = JAXBContext.newInstance(value.getClass()).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
        marshaller.marshal(new JAXBElement(event.getQName(), value.getClass(), value), out);
        return new EventImpl(event.getQName(), out.toString());
    }

    /** The event with its JAXB XML value read back as an instance of the named class of the loader. */
    public static Event deserializeJAXB(ClassLoader loader, Event event, String className)
            throws JAXBException, IOException, ClassNotFoundException {
        if (event.getValue() == null) {
            return event;
        }
        Class type = loader.loadClass(className);
        Object value = JAXBContext.newInstance(type).createUnmarshaller()
            .unmarshal(new StreamSource(new StringReader((String) event.getValue())), type).getValue();
        return new EventImpl(event.getQName(), (Serializable) value);
    }

    private static class EventImpl implements Event {
        private final QName qname;
        private final Serializable value;

        EventImpl(QName qname, Serializable value) {
            this.qname = qname;
            this.value = value;
        }

        public QName getQName() {
            return qname;
        }

        public String getName() {
            return qname.getLocalPart();
        }

        public Serializable getValue() {
            return value;
        }

        public String toString() {
            return qname + "=" + value;
        }
    }
}
