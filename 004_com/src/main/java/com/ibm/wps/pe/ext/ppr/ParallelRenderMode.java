/*
 * Base for strategies that choose which portlets render in parallel: subclasses implement
 * getParallelPortlets, and the two check helpers read the parallel flag from either a portlet's
 * init parameters or its preferences. Both helpers compare the value with "true" ignoring case.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.common.PreferenceSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public abstract class ParallelRenderMode
{
    /**
     * The single name used for both the init parameter and the preference that carries the flag.
     */
    public static final String PORTLET_SERVICE_PARALLEL_TAG = "parallel";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(ParallelRenderMode.class);

    //Returns true if the ParameterSet contains the init-parameter "parallel=true"
    //returns false otherwise.
    public boolean check(ParameterSet parameters)
    {
      	if (logger.isLogging(112))
    		logger.entry(112, "check(ParameterSet)", parameters);
      	
      	boolean aResult = false;
      	
  		// The parameter is looked up twice. For example, parallel=TRUE gives true, while
  		// parallel=yes or no parallel parameter at all gives false.
  		if ((parameters.findByParameterName(PORTLET_SERVICE_PARALLEL_TAG) != null) &&
  			 (parameters.findByParameterName(PORTLET_SERVICE_PARALLEL_TAG).getValue().equalsIgnoreCase("true")))
  		{
  			aResult = true;
  		} else
  		{
  			aResult = false;
  		}
  		
  	   	if (logger.isLogging(112))
    		logger.exit(112, "check(ParameterSet)", aResult);
  	   	
      	return aResult;
    }

    //Returns true if the PreferenceSet contains the preference "parallel=true"
    //returns false otherwise.
    public boolean check(PreferenceSet preferences)
    {
      	if (logger.isLogging(112))
    		logger.entry(112, "check(PreferenceSet)", preferences);
      	
      	boolean aResult = false;
      	
   		if ((preferences.findByPreferenceName(PORTLET_SERVICE_PARALLEL_TAG) != null))
      	{
  			Iterator values = preferences.findByPreferenceName(PORTLET_SERVICE_PARALLEL_TAG).getValues();
  			// Only the first preference value counts: the values ["true", "false"] give true,
  			// ["false", "true"] give false, and an empty or null iterator gives false.
  			if ((values != null) && values.hasNext() && (((String)values.next()).equalsIgnoreCase("true")))
      		{
      			aResult = true;
      		}
      	}
  		
  	   	if (logger.isLogging(112))
    		logger.exit(112, "check(PreferenceSet)", aResult);
  	   	
      	return aResult;
    }

    //Returns an ArrayList of PortletWindows that are to be executed in parallel.
    public abstract ArrayList getParallelPortlets
      (Collection allPortletsOnPage, HttpServletRequest request);
}
