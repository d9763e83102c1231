/*
 * Internal home interface combining TransformationInstanceHome with FindAllInternalHome typed to
 * TransformationInstance, and it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;

public interface TransformationInstanceInternalHome extends
    TransformationInstanceHome, FindAllInternalHome<TransformationInstance>
{
}
