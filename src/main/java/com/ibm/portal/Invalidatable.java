package com.ibm.portal;

/**
 * Base Interface for Models to provide ways to Invalidate State held by that Model.
 */
public interface Invalidatable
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
     * Invalidate this Model. This method instruct's this mode due to some change which has occurred
     * on this model. This method call has certain intrinsic behavior to it. This model may choose
     * not to invalidate if it wishes to preserve its current state.
     */
    public void invalidate();

    /**
     * Invalidate a specific object held by this model. This method is less intrusive than
     * invalidate at a model level.
     * 
     * @param resourceID
     *            the resourceID of the resource that has been invalidated.
     * @param invalidationType
     *            the type of invalidation action that has occurred.
     */
    public void invalidate(ObjectID resourceID, InvalidationType invalidationType);

}
