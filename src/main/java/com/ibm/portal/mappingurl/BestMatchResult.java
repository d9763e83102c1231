package com.ibm.portal.mappingurl;

/**
 * The result of resolving a mapping URL to the best matching context.
 * The name of a mapping URL is a hierarchical tree of non-unique labels like in a
 * file system, where the parent node defines the context in which the child node is interpreted.
 * The mapping URL is split up to obtain the parts, such as /my/compound/name will be split up
 * to my, compound and name. 
 * 
 */
public interface BestMatchResult {

    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Returns a mapping context for a given URL or null if no mapping url context could be found.
     * @return the context corresponding to the URL or null if no mapping context could be found.
     */
    public Context getContext();

    /**
     * Returns the part of the compound name which remains unresolved after
     * finding the context when the mapping URL is resolved.
     * For instance a best match result for the name a/b/c/d could be c/d. In this
     * case a mapping has been found for a/b and c/d is the unresolved part.
     * @return 
     * 	the unresolved name part or null. 
     */
    public String getCompoundNamePart();

}
