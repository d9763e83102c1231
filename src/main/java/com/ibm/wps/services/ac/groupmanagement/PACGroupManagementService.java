/*
 * An abstract base that joins the portal Service type to the group-lookup interface.
 */
package com.ibm.wps.services.ac.groupmanagement;

import com.ibm.wps.services.Service;

public abstract class PACGroupManagementService extends Service implements PACGroupManagementInterface {

}
