/*
 * Lets an object hand out its datastore ApplicationDescriptor.
 */
package com.ibm.wps.model.portlet;

import com.ibm.wps.datastore.ApplicationDescriptor;

public interface ApplicationDescriptorProvider
{

    public ApplicationDescriptor getApplicationDescriptor();
}
