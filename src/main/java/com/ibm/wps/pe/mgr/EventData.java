package com.ibm.wps.pe.mgr;

import java.util.Collection;

import javax.xml.namespace.QName;

/**
 * An event definition of a portlet application's deployment descriptor (portlet.xml): the event's
 * name, the class of its value and the aliases of its name. The property broker's EventMapper
 * registers a publishing or processing event from it.
 */
public interface EventData
{
    /** The event's qualified name. */
    public QName getName();

    /** The class name of the event's value. */
    public String getValueType();

    /** The other names of the same event. */
    public Collection<QName> getAliases();

    /** Whether the name was given without a namespace and took the application's default one. */
    public boolean isDefaultNamespaced();
}
