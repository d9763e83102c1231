package com.ibm.portal.content;

import com.ibm.portal.MetaData;

/**
 * The CompositionMetrics interface provides access to those attributes applied to a 
 * {@link com.ibm.portal.content.CompositionNode CompositionNode} that have an influence on 
 * the total composition. The attributes are exposed as metadata under the
 * names defined by this interface.
 */
public interface CompositionMetrics extends MetaData {

    /**
     * These names are compile-time constants, so callers get the string values copied in at
     * compile time. Changing ORIENTATION, WIDTH or HEIGHT means recompiling every caller.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Defines the name of the attribute to access the orientation attribute
     * of a CompositionMetrics instance.
     */
    static final String ORIENTATION = "ORIENTATION";
    
    /**
     * Defines the name of the attribute to access the width.
     */
    static final String WIDTH = "WIDTH";    

    /**
     * Defines the name of the attribute to access the height.
     */
    static final String HEIGHT = "HEIGHT";
    
}
