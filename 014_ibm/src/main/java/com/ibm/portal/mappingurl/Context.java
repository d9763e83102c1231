package com.ibm.portal.mappingurl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;

import java.util.Iterator;

/**
 * A coupling point from a dynamic URL to an assigned portal resource.
 */
public interface Context extends Identifiable
{
    /**
     * Returns the label of this context that identifies the
     * context within its parent.
     *
     * @return
     *          the field <b>label</b>. The value of this field is never <code>null</code>.
     */
    String getLabel();

    /**
     * Returns all labels of this context that can identify the
     * context within its parent. This includes the primary
     * {@link #getLabel() label} and all secondary labels.
     * <p>
     * The returned iterator is read-only.
     *
     * @return
     *          the field <b>labels</b>. The value of this field is never
     *          <code>null</code>. The iterator is <b>read-only</b>. Every value
     *          of this iterator is a String. The minimum number of elements
     *          within the iterator is 1.
     */
    Iterator<String> getLabels();

    /**
     * Returns the resource type to that this context is assigned to.
     *
     * @return
     *          the field <b>resourceType</b>. The value of this field is
     *          never <code>null</code>.
     */
    ResourceType getAssignedResourceType();

    /**
     * Returns the object type to that this context is assigned to.
     *
     * @return
     *          the field <b>objectType</b>. The value of this field is
     *          never <code>null</code>.
     */
    ObjectType getAssignedObjectType();

    /**
     * Returns the object to that this context is assigned to.
     *
     * The method <code>getAssignedResourceType</code> allows to identify the type of
     * the returned resource.
     *
     * @return
     *          the field <b>resource</b>. The value of this field is never <code>null</code>.
     */
    Object getAssignedObject() throws ModelException;
}
