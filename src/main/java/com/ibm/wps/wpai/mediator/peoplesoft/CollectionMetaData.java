package com.ibm.wps.wpai.mediator.peoplesoft;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * A representation of the model object ' <em><b>Collection Meta Data</b></em>'.
 * 
 */
public interface CollectionMetaData extends EObject {
    String getName();

    void setName(String value);

    String getEmfName();

    void setEmfName(String value);

    /**
     * Multi-valued feature with no setter. Its contents are managed through the returned EList.
     */
    EList getProperties();
}
