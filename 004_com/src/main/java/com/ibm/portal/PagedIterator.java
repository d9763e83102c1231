package com.ibm.portal;

/**
 * A Paged Iterator that does not synchronize.
 * It is also dynamic in getting values.
 */

public interface PagedIterator
{
    /**
     * The copyright statement.
     */
    String COPYRIGHT = 
       "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
       "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or " +
       "disclosure restricted by GSA ADP Schedule Contract with " +
       "IBM Corp.";


    
    /**
     * Implementations do not synchronize, so threads sharing one iterator must lock it themselves.
     */
    public int next( Object[] aBuffer );

    public int skip( int aCount );

    
}
