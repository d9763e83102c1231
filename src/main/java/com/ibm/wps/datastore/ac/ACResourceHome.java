package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;

/**
 * This class is the factory for creating or retrieving objects of subclasses of
 * ACResource. Refer to the ResourceHome description for the definition of the
 * "do" semantic.
 */
public interface ACResourceHome<E extends Resource> extends ResourceHome<E> {    
}
