package com.ibm.portal.mappingurl;

import com.ibm.portal.Locator;

/**
 * A MappingURLLocator provides access to the Contexts in a MappingURLTreeModel.
 *
 * @see MappingURLTreeModel
 */
public interface MappingURLLocator extends Locator {

    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Searches for the mapping URL by compound name.
     * @param compoundName 
     * 	qualified mapping URL name of the object to be found for example 
     * 	'acme/optimizer/optimizeAction'
     * @return the object
     */
    public Object findByCompoundName(String compoundName);


    /**
     * Returns for a given mapping url the best match in the context hierarchy.
     * @param url 
     * 	a mapping url.
     * @return
     * 	the best match result.
     */
    public BestMatchResult findBestMatch(String url);
}
