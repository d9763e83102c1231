/*
 * Declares finders for root contexts and for contexts under given ancestors, and two factories:
 * one that takes only a label and one that takes a parent and a label.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface URLMappingContextHome extends ResourceHome
{

    public List findAllRoots() throws DataBackendException;

    public List findByAncestors(Collection aAncestors) throws DataBackendException;

    public URLMappingContext create(String aLabel);

    public URLMappingContext create(URLMappingContext aParent, String aLabel);

}
