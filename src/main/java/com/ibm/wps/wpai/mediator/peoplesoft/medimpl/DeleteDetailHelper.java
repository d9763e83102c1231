/*
 * Deletes one row from a PeopleSoft collection for an SDO detail object that was removed. It
 * rebuilds the row's key values from the change summary's old values and joins them with commas.
 * It then asks the collection for the matching item through itemByKeys and deletes that item by
 * its ItemNum index.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

class DeleteDetailHelper
{
   private IObject collectionObj;
   private PropertyMetaData[] activeProps;
   private ChangeSummary log;
   
   DeleteDetailHelper(IObject collectionObj, PropertyMetaData[] activeProps, ChangeSummary log)
   {
      this.collectionObj = collectionObj;
      this.activeProps = activeProps;
      this.log = log;
   }
   
   boolean deleteItem(DataObject detail)
      throws JOAException
   {
		// With no collection object there is nothing to delete from, so the row is reported as not
		// deleted instead of throwing.
		if (collectionObj == null)
			return false;
         
		StringBuffer topStrBuff = new StringBuffer();
		boolean gotKeys = false;
		List deleteVals = log.getOldValues(detail);
		for (int l=0; l<deleteVals.size(); l++)
		{
			ChangeSummary.Setting delSet = (ChangeSummary.Setting)deleteVals.get(l);
			String delPropName = delSet.getProperty().getName();
			// Properties prefixed "oppRef_" and the internal defaults property are left out of the
			// key string.
			if (delPropName.startsWith("oppRef_") || delPropName.equals("wpai_internal_defaults"))
				continue;
			PropertyMetaData propMD = getPropertyMetaData(delPropName);
			if (propMD.isKey())
			{
				// A comma goes before every key but the first: old key values A1 and 3 produce
				// "A1,3", in the order the change summary lists them.
				if (gotKeys)
					topStrBuff.append(',');
				Object value = delSet.getValue();
				// EcoreUtil.convertToString renders the value through the property's EMF data type
				// rather than through toString.
				topStrBuff.append(EcoreUtil.convertToString(propMD.getType().getEType(), value));
				gotKeys = true;
			}
		}
      
		try
      {
         PeoplesoftCollection collection = new PeoplesoftCollection(collectionObj);
			System.out.println("Using " + topStrBuff.toString() + " as arguments to ItemByKeys");

         // ItemNum is read as a Long index; when it is null, the delete is reported as failed
         // rather than attempted.
         Object key = collection.itemByKeys(topStrBuff.toString()).getProperty("ItemNum");
         if (key != null)
         {
            long k = ((Long)key).longValue();
            System.out.println("Deleting item at index " + k);
            collection.deleteItem(k);
            return true;
         }
         else
         {
            System.out.println("Could not retrieve item number");
            return false;
         }
      }
      catch (JOAException e)
      {
         System.out.println("ItemByKeys exception: " + e.getMessage());
         // Logged and then rethrown, so the caller's processing of the remaining deletes stops.
         throw e;
      }
   }
   
   /**
    * A linear search by EMF name, the name that the change summary settings carry here. Returns
    * null when no active property matches.
    */
   private PropertyMetaData getPropertyMetaData(String emfName)
	{
		for (int i=0; i<activeProps.length; i++)
		{
			PropertyMetaData md = activeProps[i];
			if (md.getEmfName().equals(emfName))
				return md;
		}
		
		return null;
	}
}
