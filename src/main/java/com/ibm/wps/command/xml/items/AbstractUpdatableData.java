package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * 
 * Provides a superclass for data objects for items 1 level removed from a
 * config item.
 */
abstract class AbstractUpdatableData extends AbstractData
{
    /**
     * Logger object for this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(AbstractUpdatableData.class);

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * The <code>update</code> attribute value of this data object;
     * exported as <code>set</code> when <code>null</code>.
     */
    String update;
    
    /**
     * Sets the <code>update</code> member.
     * @param update the value of the <code>update</code> member.
     */
    void setUpdate(String update)
    {
        this.update = update;
    }
    
    /**
     * Clears all the data in the object, in preparation for it to be removed
     * from a parent data object's list of data objects.
     */
    abstract void clearAllData();

    /**
     * Set the action of the <code>Element</code> for export purposes.
     * @param dataElement the element representing the data to export.
     */
    void setExportAction(Element dataElement)
    {
        // With no explicit update value, the element is exported as "set".
        if (update != null)
            dataElement.setAttribute("update", update);
        else
            dataElement.setAttribute("update", "set");
    }

    /**
     * Provides array differencing code for arrays of
     * <code>UpdatableData</code>. Checks for new data, deleted data,
     * and modified data.
     * <h4>
     * Note: There can only be one piece of data for the key given.
     * New data is defined by new keys.
     * </h4>
     * @param newA the new array of data objects. 
     * @param oldA the old array of data objects.
     * @return the new array of data objects with a new or changed or removed
     *         object included in the array. If a given data object in the old
     *         array is not in the new array, then it is included in the new
     *         array. See the <code>clearAllData</code> method for details.
     *         Returns <code>null</code> if the two arrays are equal.
     * @throws XmlFormatException thrown by the <code>getKey</code> method.
     * @see #clearAllData()
     */
    static AbstractUpdatableData[] diffArray(
        AbstractUpdatableData[] newA,
        AbstractUpdatableData[] oldA)
        throws XmlFormatException
    {
        final String methodName = "diffArray(AbstractUpdatableData[], AbstractUpdatableData[])";
        if (logger.isLogging(112))
            logger.entry(112, methodName, newA, oldA);
        
	AbstractUpdatableData[] result = null;	// default
	// When the new array is empty, every old entry is cleared and marked "remove". The old array
	// itself is modified and returned, and the result is null when both arrays are empty.
	if ((newA == null) || (newA.length <= 0)) // new array empty: all old data is marked for removal
        {
            if (oldA != null && oldA.length > 0)
            {
                for (int j = 0; j < oldA.length; ++j)
                {
                    oldA[j].clearAllData();
                    oldA[j].setUpdate("remove");
                }
                result = oldA;
            }
	} 
	else if ((oldA == null) || (oldA.length < 1))
        {
            if (logger.isLogging(112))
                logger.text(112, methodName, "Found empty old data array.");
            result = newA;
        }
	else
	{			// both arrays are valid
	    // Keys are expected to be unique. If an old key repeats, only its last entry is used for
	    // matching.
	    Map oldMap = new HashMap();
	    for (int j = 0; j < oldA.length; ++j)
		oldMap.put(oldA[j].getKey(), oldA[j]);

	    List diffList = new ArrayList(newA.length);
	    for (int j = 0; j < newA.length; ++j)
            {
                if (logger.isLogging(112))
                    logger.text(112, methodName, "Checking data ="+newA[j]);
                // An entry whose key exists in the old array is kept only if its contents differ.
                AbstractData oldD = (AbstractData) oldMap.get(newA[j].getKey());
                if (oldD != null)
                {
                    if (newA[j].diff(oldD))
                    {
                        if (logger.isLogging(112))
                            logger.text(112, methodName,
                                        "Found changed data ="+newA[j]);
                        diffList.add(newA[j]);
                    }
                }
                else
                {
                    if (logger.isLogging(112))
                        logger.text(112, methodName, "Found new data ="+newA[j]);
                    diffList.add(newA[j]);
                }
            }
            
            // Check for deleted data

            Map newMap = new HashMap();
            for (int i = 0; i < newA.length; ++i)
                newMap.put(newA[i].getKey(), newA[i]);
	    for (int i = 0; i < oldA.length; ++i)
            {
                if (!newMap.containsKey(oldA[i].getKey()))
                {
                    if (logger.isLogging(112))
                        logger.text(112, methodName,
                                    "Found deleted data="+oldA[i]);
                    // Data is cleared before being marked "remove", so only the key and the action
                    // are exported.
                    oldA[i].clearAllData();
                    oldA[i].setUpdate("remove");
                    diffList.add(oldA[i]);
                }
            }
            
            // An empty diff means the arrays match, and the result stays null.
            if (!diffList.isEmpty())
            {
                // The array is built with newA's runtime component type so callers can cast it to
                // their subtype, for example ParameterData[].
                Class arrayClass = newA.getClass().getComponentType();
                result =
                    (AbstractUpdatableData[])
                        diffList.toArray((AbstractUpdatableData[])
                            Array.newInstance(arrayClass,0));
            }
	}
        if (logger.isLogging(112))
            logger.exit(112, "diffArray(AbstractData[], AbstractData[])", result);
	return result;
    }
}
