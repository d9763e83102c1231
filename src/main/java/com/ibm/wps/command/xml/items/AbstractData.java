package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Abstract base class for helper objects for XML config items. */
abstract class AbstractData {

    private static final Logger logger =
      LogManager.getLogManager().getLogger(AbstractData.class);

    /** get a key which can be used to compare this with other AbstractData's. */
    abstract Object getKey();

    /** Returns true if this differs from oldData. */
    boolean diff(AbstractData oldData, boolean doRemove) throws XmlFormatException  {
	if (logger.isLogging(112)) logger.entry(112, "diff(AbstractData, boolean)", new Object []{this, oldData, Boolean.toString(doRemove)});
	boolean isEqual = true;
        // Only keys are compared. Entries with equal keys but other differing fields count as
        // unchanged unless a subclass overrides this.
        if (Utils.diff(getKey(), oldData.getKey(), doRemove)) {
            isEqual = false;
        }
       
	if (logger.isLogging(112)) logger.exit(112, "diff(AbstractData, boolean)", Boolean.toString(!isEqual));
	return !isEqual;
    }

    /** Returns true if this differs from oldData. 
        Does remove extra entries. */
    boolean diff(AbstractData oldData) throws XmlFormatException {
        return diff(oldData, true);
    }

    /** Returns true if this equals oldData. 
        Does not remove extra entries. */
    boolean equals(AbstractData oldData) throws XmlFormatException  {
        // Does not override Object.equals: it takes AbstractData and may throw, so hash maps and
        // collections never call it.
        return !diff(oldData, false);
    }

    /** compute differences between a array newData of revised AbstractData objects
        and a list of old AbstractData objects. Return the new and modified items as AbstractData[],
        or null if there are none. */
    static AbstractData[] diffArray(AbstractData[] newData, AbstractData[] oldData) throws XmlFormatException {
        if (logger.isLogging(112)) logger.entry(112, "diffArray(AbstractData[], AbstractData[])", newData,oldData);
        AbstractData[] result = null;
        // Null or empty new data yields null even when old entries exist. Removed entries are
        // never reported here.
        if (newData == null || newData.length <= 0) {
           // nothing to do, return null
        } else if (oldData == null || oldData.length < 1) {
           // empty old data array: the whole new array is returned
           if (logger.isLogging(112)) logger.text(112, "diffArray(AbstractData[], AbstractData[])", "Found empty old data array.");
           // Returns the caller's array itself, not a copy.
           result = newData;
        } else {
           // Old entries are indexed by key; when two share a key, the later one wins.
           Map oldDataMap = new HashMap();                
           for (int i=0; i<oldData.length; i++) {
              oldDataMap.put(oldData[i].getKey(),oldData[i]);
           }
           List newDataList = new ArrayList(newData.length);
           for (int j=0; j<newData.length;j++) {
              if (logger.isLogging(112)) logger.text(112, "diffArray(AbstractData[], AbstractData[])", "Checking data =" + newData[j]);
              // Matching is by key only. Each new entry is compared with at most one old entry,
              // with doRemove true.
              AbstractData oldAbstractData = (AbstractData)oldDataMap.get(newData[j].getKey());         
              if (oldAbstractData != null) { 
	         
                 // there is old data with the same key; check whether it changed
                 if (newData[j].diff(oldAbstractData)) {
                    if (logger.isLogging(112)) logger.text(112, "diffArray(AbstractData[], AbstractData[])", "Found changed data =" + newData[j]);
                    newDataList.add(newData[j]);
                 }
              } else {                                         
		         // there is a new data that does not exist in the existing one so
                 // add it the list
 			     if (logger.isLogging(112)) logger.text(112, "diffArray(AbstractData[], AbstractData[])", "Found new data =" + newData[j]);
 			     newDataList.add(newData[j]);
		      }
           }
           // if nothing changed, result stays null
           if (!newDataList.isEmpty()) {
              // The result keeps newData's runtime component type, so callers can cast it to the
              // subclass array. Example: 5 new entries, of which 2 changed and 1 is unmatched,
              // give a 3-element array.
              result = (AbstractData[])newDataList.toArray( (AbstractData[])Array.newInstance( newData.getClass().getComponentType(), 0) );
	       }
        }
       
        if (logger.isLogging(112)) logger.exit(112, "diffArray(AbstractData[], AbstractData[])", result);
        return result;
    }

   /** compute whether a array newData of AbstractData is equal to
       an old list of AbstractData objects  */
   static boolean equalsArray(AbstractData[] newData, AbstractData[] oldData) throws XmlFormatException {
      if (logger.isLogging(112)) logger.entry(112, "equalsArray(AbstractData[], AbstractData[])", newData,oldData);
      boolean isEqual = true;
      if (newData == null || newData.length <= 0) {
         // Null and zero-length count alike, so two empty sides are equal.
         isEqual = oldData == null || oldData.length < 1;
      } else if (oldData == null || oldData.length < 1) {
         // found empty old data array. which means not equal..
         if (logger.isLogging(112)) logger.text(112, "equalsArray(AbstractData[], AbstractData[])", "Found empty old data array.");
         isEqual = false;
      } else {
         Map oldDataMap = new HashMap();                
         for (int i=0; i<oldData.length; i++) {
            oldDataMap.put(oldData[i].getKey(),oldData[i]);
         }
         // The loop does not stop at the first difference, so every mismatch is logged.
         for (int j=0; j<newData.length;j++) {
            if (logger.isLogging(112)) logger.text(112, "equalsArray(AbstractData[], AbstractData[])", "Checking data =" + newData[j]);
            AbstractData oldAbstractData = (AbstractData)oldDataMap.get(newData[j].getKey());         
            if (oldAbstractData != null) { 
               // there is old data with the same key; check whether it changed
               if (!newData[j].equals(oldAbstractData)) {
                  if (logger.isLogging(112)) logger.text(112, "equalsArray(AbstractData[], AbstractData[])", "Found changed data =" + newData[j]);
                  isEqual = false;
               }
            } else {                                         
   		      // there is a new data that does not exist in the existing one
               if (logger.isLogging(112)) logger.text(112, "equalsArray(AbstractData[], AbstractData[])", "Found new data =" + newData[j]);
               isEqual = false;
   		   }
         }
         // Second pass: old keys missing from the new data are deletions, which diffArray does not
         // detect.
         Map newDataMap = new HashMap();                
         for (int k=0; k<newData.length; k++) {
            newDataMap.put(newData[k].getKey(),newData[k]);
         }
         for (int l=0; l<oldData.length;l++) {
            if (!newDataMap.containsKey(oldData[l].getKey())) {
               if (logger.isLogging(112)) logger.text(112, "equalsArray(AbstractData[], AbstractData[])", "Found deleted data=" + oldData[l]);
               isEqual = false;
            }     
         }         
      }      
      if (logger.isLogging(112)) logger.exit(112, "equalsArray(AbstractData[], AbstractData[])", Boolean.toString(isEqual));
      return isEqual;
   }

}
