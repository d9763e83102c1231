/*
 * Joins the restore-point home with the generic find-all contract typed to RestorePoint, adding
 * nothing else.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ai.RestorePoint;
import com.ibm.wps.datastore.ai.RestorePointHome;

public interface RestorePointInternalHome extends RestorePointHome, FindAllInternalHome<RestorePoint>
{
}
