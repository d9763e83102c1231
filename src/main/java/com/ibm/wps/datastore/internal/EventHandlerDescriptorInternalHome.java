/*
 * Internal home interface combining EventHandlerDescriptorHome with FindAllInternalHome typed to
 * EventHandlerDescriptor, and it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.datastore.EventHandlerDescriptorHome;
import com.ibm.wps.datastore.FindAllInternalHome;

public interface EventHandlerDescriptorInternalHome extends
    EventHandlerDescriptorHome, FindAllInternalHome<EventHandlerDescriptor>
{
}
