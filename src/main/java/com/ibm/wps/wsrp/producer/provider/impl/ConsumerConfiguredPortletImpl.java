package com.ibm.wps.wsrp.producer.provider.impl;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * <p>
 * PortletImpl for non WSRP offered portlets.
 * </p>
 */
public class ConsumerConfiguredPortletImpl extends PortletImpl {

    /**
     * <p>
     * returns true if it is a clone. Non-WSRP offered portlets are always clones.
     * </p>
     *
     * @return true if it is a clone
     */
    public boolean isClone() {
        // Every instance of this class reports itself as a clone, whatever handle or descriptor it
        // was built from.
        return true;
    }

    /**
     * construct a portlet instance wrapper.
     *
     * @param aHandle
     *            The portlet handle.
     * @param aApplicationHandle
     *            The application handle this portlet instance belongs to.
     * @param aPortletDescriptor
     *            The portlet descriptor.
     * @param aInstance
     *            The portlet instance.
     */
    public ConsumerConfiguredPortletImpl(final String aHandle,
                                         final String aApplicationHandle,
                                         final PortletDescriptor aPortletDescriptor,
                                         final PortletInstance aInstance) {
        super(aHandle, aApplicationHandle, aPortletDescriptor, aInstance);
        // The base class starts this field as an empty string, but here it is null until
        // setProducerOfferedPortletHandle is called. doClone calls that setter right after
        // building one of these.
        iProducerOfferedPortletHandle = null;
    }


    /**
     * <p>
     * a string representation of a portlet implementation
     * </p>
     *
     * @return a string representation of a portlet implementation
     */
    public String toString() {
        try {
            // The capacity of 100 only sizes the first buffer, which grows as needed.
            StringWriter writer = new StringWriter(100);
            dump(writer);
            return writer.toString();
        }
        catch (IOException ex) {
            // StringWriter does not throw, so this catch only satisfies the checked signature of
            // dump.
            return "<n/a>";
        }
    }

    /**
     * dump the portlet instance
     *
     * @param aWriter
     *            where to dump
     */
    public void dump(final Writer aWriter) throws IOException {
        // The type tag is written before the shared fields, so the output starts with it.
        aWriter.write("type=cc,<br>");
        super.dump(aWriter);
    }
}
