package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.ResourceHome;

/**
 * Home interface for the controlled resources
 */

public interface ACResourceHome extends ResourceHome {

}
