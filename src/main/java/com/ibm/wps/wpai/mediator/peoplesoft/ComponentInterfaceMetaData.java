/*
 * Declares the EMF model object for a component interface's metadata: its name and EMF name, a
 * property list plus a property map, the find, get and create key lists, two history flags and a
 * user-defined delete method name.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * A representation of the model object ' <em><b>Component Interface Meta
 * Data</b></em>'.
 * 
 */
public interface ComponentInterfaceMetaData extends EObject {
    String getName();

    void setName(String value);

    String getEmfName();

    void setEmfName(String value);

    EList getProperties();

    Map getPropertyMetaDataMap();

    EList getFindKeys();

    EList getGetKeys();

    EList getCreateKeys();

    boolean isEditHistoryItems();

    void setEditHistoryItems(boolean value);

    boolean isGetHistoryItems();

    void setGetHistoryItems(boolean value);

    String getUserDefinedDeleteMethodName();

    void setUserDefinedDeleteMethodName(String value);

}
