package com.ibm.portal.content;

 /**
 * ShareableFlag offers the method {@link #isShareable isShareable} to
 * programmatically determine whether or not the represented resource 
 * is shareable.
 */
public interface ShareableFlag {

    /**
     * This constant is implicitly public, static and final. CompositionModel inherits it and hides
     * it with its own declaration.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Returns true if the represented resource is shareable.
     * 
     * @return True if shareable. false else
     */
    public boolean isShareable();
    
}
