/*
 * Gathers the changed detail rows of one collection feature into update, create and delete lists,
 * then applies them to the PeopleSoft collection object. Each list is handled by its matching
 * detail helper. The constructor keeps only the collection's active property metadata, and that
 * array is handed to all three helpers. Rows a helper reports as not applied are appended to the
 * caller's failList. A JOAException from any helper stops the remaining work.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

class FeatureChangeHelper
{
   private String featureName;
   private List updateList;
   private List createList;
   private List deleteList;
   private PropertyMetaData[] activeProps;
   private IObject collectionObj;
   private ChangeSummary summary;
   
   /**
    * The active properties are counted first so the array is sized exactly, then filled in a
    * second pass that keeps the metadata list's order. For example, five properties with the
    * second and fourth active give the array [second, fourth].
    */
   public FeatureChangeHelper(String featureName, CollectionMetaData colMD, IObject collectionObj, ChangeSummary sum) throws JOAException
   {
      updateList = null;
      createList = null;
      deleteList = null;
      activeProps = null;
      
      this.featureName = featureName;
      this.collectionObj = collectionObj;
      summary = sum;
      
      List pmdList = colMD.getProperties();
      
      int actCount = 0;
      for (int i=0; i<pmdList.size(); i++)
      {
         PropertyMetaData pmd = (PropertyMetaData)pmdList.get(i);
         if (pmd.isActive())
         {
            ++actCount;
         }
      }
      
      activeProps = new PropertyMetaData[actCount];
      
      int ap = 0;
      for (int i=0; i<pmdList.size(); i++)
      {
         PropertyMetaData pmd = (PropertyMetaData)pmdList.get(i);
         if (pmd.isActive())
         {
            activeProps[ap] = pmd;
            ++ap;
         }
      }
   } 
    
   /**
    * Lists are created on the first add, so the getters return null rather than an empty list for
    * a kind of change that never occurred.
    */
   public void addToDeleteList(DataObject dobj)
   { 
      if (deleteList == null)
         deleteList = new ArrayList();
      deleteList.add(dobj);
   }
   
   public void addToUpdateList(DataObject dobj)
   {
      if (updateList == null)
         updateList = new ArrayList();
      updateList.add(dobj);
   }
   
   public void addToCreateList(DataObject dobj)
   {
      if (createList == null)
         createList = new ArrayList();
      createList.add(dobj);
   }
   
   List getUpdateList()
   {
      return updateList;
   }
   
   List getCreateList()
   {
      return createList;
   }
   
   List getDeleteList()
   {
      return deleteList;
   }
   
   /**
    * Failed rows land in failList with update failures first, then create failures, then delete
    * failures. An exception in one phase leaves the later phases unrun.
    */
   public void processChanges(List failList) throws JOAException
   {   
      /* Updates, then creates, then deletes. */
      processUpdates(failList);
      processCreates(failList);
      processDeletes(failList);
   }
   
   private void processDeletes(List failList) throws JOAException
   {
      // Both a missing list and an empty list are skipped, so no helper is built when there is
      // nothing to apply.
      if (deleteList == null || deleteList.size() == 0)
         return;
            
      // Only deletes get the change summary, because a deleted row's key values are read from its
      // recorded old values.
      DeleteDetailHelper helper = new DeleteDetailHelper(collectionObj, activeProps, summary);
      
      for (int i=0; i<deleteList.size(); i++)
      {
         DataObject dobj = (DataObject)deleteList.get(i);
         if (!helper.deleteItem(dobj))
         {
            failList.add(dobj);
         }
      }
   }
   
   private void processCreates(List failList) throws JOAException
   {
      if (createList == null || createList.size() == 0)
         return;
         
      CreateDetailHelper helper = new CreateDetailHelper(collectionObj, activeProps);
      
      for (int i=0; i<createList.size(); i++)
      {
         DataObject dobj = (DataObject)createList.get(i);
         
         if (!helper.createItem(dobj))
            failList.add(dobj);
      }
   }
   
   private void processUpdates(List failList) throws JOAException
   {
      if (updateList == null || updateList.size() == 0)
         return;
         
      // The update and create helpers receive only the collection object and the active
      // properties; each returns false for a row it did not apply.
      UpdateDetailHelper helper = new UpdateDetailHelper(collectionObj, activeProps);
      
      for (int i=0; i<updateList.size(); i++)
      {
         DataObject dobj = (DataObject)updateList.get(i);
         if (!helper.updateItem(dobj))
         {
            failList.add(dobj);
         }
      }
   }
}
