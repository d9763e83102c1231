/*
 * Loads four business-card and person-tag settings from the service's Properties into static
 * fields during init, and exposes them through static getters. Because the fields are static,
 * every caller reads the values from the latest init call. Before any init, they hold empty
 * strings and true. Lookup failures are sent to FFDC and printed instead of being thrown.
 */
package com.ibm.wkplc.people.common.workspace;

import com.ibm.workplace.people.ffdc.CommonFFDC;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

public class PeopleServiceImpl extends PeopleService
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PeopleServiceImpl.class);
    
	public static String ptTimeout = "";
	public static String bCardItemsInCollapsedCard = "";
	public static String bCardItemsInExpandedCard = "";
	public static boolean showDetails = true;

    public void init(Properties properties) throws Exception
    {
    	boolean doTrace = LOGGER.isLogging(111);
    	LOGGER.isLogging(112);
    	if(doTrace) LOGGER.entry(111, "init", properties);
    	// Fields are read in order, so if one lookup throws, the fields before it keep their new
    	// values and the later ones keep their earlier values.
    	try 
    	{
    		ptTimeout = properties.getString("personTagTimeout");
    		bCardItemsInCollapsedCard = properties.getString("collapsedBCardItems");
    		bCardItemsInExpandedCard = properties.getString("expandedBCardItems");
    		showDetails = properties.getBoolean("showExpandableSection");
    	} 
  		catch (Exception e) 
  		{
  			CommonFFDC.log(e,
							ptTimeout,
							bCardItemsInCollapsedCard,
							bCardItemsInExpandedCard);
			e.printStackTrace();
		}
   
    	if(doTrace){
    		LOGGER.entry(111, "init personTimeout is :", ptTimeout);
    		LOGGER.entry(111, "init Business card collapsed items :", bCardItemsInCollapsedCard);
    		LOGGER.entry(111, "init Business card expanded items :", bCardItemsInExpandedCard);
    		LOGGER.entry(111, "init Show Expandable section :", showDetails);
    	}
    }

	public static String getPCardTimeOutValue() {
		return ptTimeout;
	}
	public static String getCollapsedBCardItems() {
		return bCardItemsInCollapsedCard;
	}
	public static String getExpandedBCardItems() {
		return bCardItemsInExpandedCard;
	}
	public static boolean getShowDetailsFlag() {
		return showDetails;
	}
}
