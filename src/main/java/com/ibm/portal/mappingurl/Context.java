package com.ibm.portal.mappingurl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ResourceType;

import java.util.Iterator;

/**
 * A context which provides access to a reference to an object and any
 * attributes associated with that object.
 */
public interface Context extends Identifiable  {

    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Returns the assigned resource type.
     *
     * @return  The resource type.
     */
    public ResourceType getAssignedResourceType();

    /**
     * Returns the assigned object or null if the referenced object has been removed.
     *
     * @return  The object that this context refers to, or null if the referenced object has been
     * removed.
     * @exception  ModelException on backend access errors
     * @see Context#getAssignedResourceType
     */
    public Object getAssignedObject() throws ModelException;

    /**
     * Returns the translated version of the context label for the current locale
     * 
     * @return 
     * 	The label which is assigned to this node for the current locale.
     */
    public String getLabel();

    /**
     * Returns a list of translated labels for all available locales.
     * @return 
     * 	the labels of this node in several locales  
     */
    public Iterator getLabels();
    
}
