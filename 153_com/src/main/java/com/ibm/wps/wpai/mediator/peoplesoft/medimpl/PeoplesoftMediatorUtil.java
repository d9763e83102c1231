/*
 * Static helpers that copy key values from SDO data objects onto a PeopleSoft component interface
 * object, plus a lookup for collection metadata. The three setKeyProperties overloads differ in
 * where their values come from. One takes every single-valued property of a graph's root, one
 * takes only properties named in a key metadata list, and one takes the old values recorded in a
 * change summary. In each, a value is set on the IObject under its SDO property name only when its
 * string form is non-null. A null value therefore leaves whatever the IObject already holds.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.List;

public class PeoplesoftMediatorUtil
{
   public static void setKeyProperties(IObject compIntObj, DataGraph dg)
      throws JOAException
   {
      // A null graph is a no-op, so callers with no input graph can call this without checking
      // first.
      if (dg == null)
         return;
      
      DataObject dobj = DataGraphUtil.INSTANCE.getRootDataObject(dg);
      
      List props = dobj.getType().getProperties();
      
      for (int i=0; i<props.size(); i++)
      {
         Property p = (Property)props.get(i);
         
         // The internal defaults property is skipped by name here and in the data object overload,
         // so it is never sent to the component interface.
         if (p.getName().equals("wpai_internal_defaults"))
            continue;
         
         // Many-valued properties, such as collections, are skipped; only single-valued properties
         // are copied as strings.
         if ( !p.isMany() ) {
            String propName = p.getName();
            String propValue = DataGraphUtil.INSTANCE.getString(dobj, p);
                           
            if (propValue != null)
            {
               compIntObj.setProperty(propName, propValue);
            }
         }
      }
   }
   
   /**
    * A null data object returns before the key list is read. A property is copied only if its name
    * equals getName of some entry in activeKeyPropMDList. The check is a linear scan, so the cost
    * is the number of properties times the number of keys.
    */
   public static void setKeyProperties(IObject compIntObj, DataObject dobj, List activeKeyPropMDList)
      throws JOAException
   {
      if (dobj == null)
         return;
      
      List props = dobj.getType().getProperties();
      
      for (int i=0; i<props.size(); i++)
      {
         Property p = (Property)props.get(i);
         
         if (p.getName().equals("wpai_internal_defaults"))
            continue;
         
         if ( !p.isMany() ) {
            String propName = p.getName();
            
            boolean gotMatch = false;
            for (int pi=0; pi<activeKeyPropMDList.size(); pi++)
            {
               PropertyMetaData kpmd = (PropertyMetaData)activeKeyPropMDList.get(pi);
   
               if (propName.equals(kpmd.getName()))
               {
                  gotMatch = true;
                  break;
               }
            }
               
            if (gotMatch)
            {        
               String propValue = DataGraphUtil.INSTANCE.getString(dobj, p);
                                 
               if (propValue != null)
               {
                  compIntObj.setProperty(propName, propValue);
               }
            }
         }
      }
   }
   
   public static void setKeyProperties(IObject compIntObj, DataObject updDObj,
		ChangeSummary summary, List activeKeyPropMDList)
      throws JOAException
   {
      // Values come from the change summary rather than the object's current state, so each key is
      // sent with the value recorded before the change. For example, a key edited from A to B is
      // set on the IObject as A.
      List oldValsList = summary.getOldValues(updDObj);
      
      for (int i=0; i<oldValsList.size(); i++)
      {
         ChangeSummary.Setting propChgSet = (ChangeSummary.Setting)oldValsList.get(i);
         Property prop = propChgSet.getProperty();
         String propName = prop.getName();
         
         boolean gotMatch = false;
         for (int pi=0; pi<activeKeyPropMDList.size(); pi++)
         {
            PropertyMetaData kpmd = (PropertyMetaData)activeKeyPropMDList.get(pi);
            
            if (propName.equals(kpmd.getName()))
            {
               gotMatch = true;
               break;
            }
         }
                  
         if (gotMatch) 
         {
				Object val = propChgSet.getValue();
				// Converts the old value using the property's type, giving the same string form
				// that the data object overloads obtain through getString.
				String propStr = DataGraphUtil.INSTANCE.getString(prop, val);
				System.out.println("property name: " + propName + " value: " + propStr);
                         
            if (propStr != null)
            {
               compIntObj.setProperty(propName, propStr);
            }
         }
      }
   }
   
   /**
    * Matches a collection by its EMF name, not by getName as the key helpers do. Returns the first
    * matching collection, or null when none has that name.
    */
   public static CollectionMetaData getCollectionMetaData(ComponentInterfaceMetaData cintMD, String collName)
   {
      List cintPropList = cintMD.getProperties();
      for (int i=0; i<cintPropList.size(); i++)
      {
         PropertyMetaData pmd = (PropertyMetaData)cintPropList.get(i);
         if (pmd.isCollection())
         {
            CollectionMetaData cmd = pmd.getCollectionMetaData();
            if (cmd.getEmfName().equals(collName))
            {
               return cmd;
            }
         }
      }
      
      return null;
   }
      
}
