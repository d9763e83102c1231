package com.ibm.portal;

/**
 * Interface that provides information on whether an object is active or not.
 */
public interface ActiveFlag
{

    /**
     * Copyright
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77" +
                                    ", (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved." +
                                    " US Government Users Restricted Rights" +
                                    " - Use, duplication or disclosure restricted by GSA ADP" +
                                    " Schedule Contract with IBM Corp.";

    /**
     * Answer <code>true</code> if this object is active, return <code>false</code> otherwise.
     * 
     * @return <code>true</code> if object is active, <code>false</code> otherwise.
     * @throws ModelException
     *             thrown on model failure
     */
    boolean isActive() throws ModelException;

}
