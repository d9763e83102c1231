package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The purpose of this class is to manage the various feature changes, that is which features of a business object
 * have been updated, created, deleted. This is the root object that needs to track the various changes - all changes will come
 * through this class.
 * 
 */
class FeatureChangeHelper
{
    private String featureName; // name of the root feature
    /**
     * Each list stays null until its first add. The getters return null, not an empty list, when
     * nothing was added.
     */
    private List deleteList = null;
    private List createList = null;
    private List updateList = null;
    /**
     * Holds only the active properties, in meta data order. The same array is handed to the
     * update, create and delete helpers.
     */
    private PropertyMetaData[] activeProps = null;
    private IObject collectionObj;
    private ChangeSummary summary;
  
    /**
     * Constructor.
     * @param featureName Name of the root feature.
     * @param colmd Meta data of the collection.
     * @param collectionObj The PeopleSoft collection object.
     * @param summary Change summary object.
     */
    public FeatureChangeHelper(
    	String featureName, 
        CollectionMetaData colmd,
        IObject collectionObj,
        ChangeSummary summary)
    throws JOAException
    {
        this.featureName = featureName;
        this.collectionObj = collectionObj;
        this.summary = summary;

        List pmdList = colmd.getProperties();

        // Count the number of active properties
        int numActive = 0;
        // There are two passes: the first counts, so the array is sized exactly, and the second
        // fills it. idx ends equal to numActive.
        for (int i = 0; i < pmdList.size(); i++) {
            PropertyMetaData pmd = (PropertyMetaData) pmdList.get(i);
            if (pmd.isActive()) {
                numActive++;
            }
        }

        // Get the active properties
        activeProps = new PropertyMetaData[numActive];
        int idx = 0; 
        for (int i = 0; i < pmdList.size(); i++) {
            PropertyMetaData pmd = (PropertyMetaData) pmdList.get(i);
            if (pmd.isActive()) {
                activeProps[idx] = pmd;
                idx++;
            } 
        }
    }

    /**
     * @param obj Add the object to the delete list.
     */
    public void addToDeleteList(DataObject obj)
    {
        if (deleteList == null) {
            deleteList = new ArrayList();
        }
        deleteList.add(obj);
    }

    /**
     * @param obj Add the object to the update list.
     */
    public void addToUpdateList(DataObject obj)
    {
        if (updateList == null) {
            updateList = new ArrayList();
        }
        updateList.add(obj);
    }

    /**
     * @param obj Add the object to the create list.
     */
    public void addToCreateList(DataObject obj)
    {
        if (createList == null) {
            createList = new ArrayList();
        }
        createList.add(obj);
    }

    /**
     * @return List The list of objects to update.
     */
    List getUpdateList()
    {
        return updateList;
    }

    /**
     * @return List The list of objects to create.
     */
    List getCreateList()
    {
        return createList;
    }

    /**
     * @return List The list of objects to delete.
     */
    List getDeleteList()
    {
        return deleteList;
    }

    /**
     * Pass all changes off to PeopleSoft. Proper EMF type handling is performed.
     * 
     * @param failedList Any objects that failed to commit.
     * @throws JOAException
     */
    public void processChanges(List failedList)
    	throws JOAException
    {
        // The order is fixed: updates, then creates, then deletes. A JOAException in any step
        // skips everything after it. failedList keeps the entries already added, and is only
        // appended to, never cleared.
        processUpdates(failedList);
        processCreates(failedList);
        processDeletes(failedList);
    }

    /**
     * Delete all objects on the delete list.
     * 
     * @param failedList The list of failed items.
     * @throws JOAException
     */
    private void processDeletes(List failedList)
        throws JOAException
    {  
        if (deleteList == null || deleteList.size() == 0) {
            return;
        }
    
        // Only the delete helper gets the change summary, because it locates rows by their old key
        // values.
        DeleteDetailHelper helper = new DeleteDetailHelper(collectionObj, activeProps, summary);
        
        for (int i = 0; i < deleteList.size(); i++) {
            DataObject dObj = (DataObject) deleteList.get(i);
            // A false result records the object and moves on to the next one. Only an exception
            // ends the loop early.
            if (!helper.deleteItem(dObj)) {
                failedList.add(dObj);
            }
        }
    }

    /**
     * Create/Insert new row for each object.
     *  
     * @param failedList The list of failed items.
     * @throws JOAException
     */
    private void processCreates(List failedList)
    	throws JOAException
    {
        if (createList == null || createList.size() == 0) {
            return;
        }

        CreateDetailHelper helper = new CreateDetailHelper(collectionObj, activeProps);
        
        for (int i = 0; i < createList.size(); i++) {    
            DataObject dObj = (DataObject) createList.get(i);
            if (!helper.createItem(dObj)) {
                failedList.add(dObj);
            }
        }
        return;
    }

    /**
     * Update each object with new value(s).
     * 
     * @param failedList Failed list.
     * @throws JOAException
     */
    private void processUpdates(List failedList)
    	throws JOAException
    {
        if (updateList == null || updateList.size() == 0) {
            return;
        }

        UpdateDetailHelper helper = new UpdateDetailHelper(collectionObj, activeProps);
        
        for (int i = 0; i < updateList.size(); i++) {
            DataObject dObj = (DataObject) updateList.get(i);
            if (!helper.updateItem(dObj)) {
                failedList.add(dObj);
            }            
        }
    }
}
