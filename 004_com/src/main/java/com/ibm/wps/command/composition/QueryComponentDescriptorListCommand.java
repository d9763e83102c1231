package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.services.registry.ComponentRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Retrieves a list of component descriptors.
 */
public class QueryComponentDescriptorListCommand
       extends AbstractCustomizerCommand
{    
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, "
    + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or "
    + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * A null name lists every registered component descriptor.
     */
    private String         iName = null;
    /**
     * This stays null until execute() succeeds, and reset() or a failure sets it back to null.
     */
    private List           iOutputList = null;

    
   /**
    * Returns true if all the parameters necessary for 
    * the execute() method are set.
    * All parameters are set with setter methods of this class.
    * <br>
    *
    * @return boolean - true if execute() can be called.
    */
    public boolean isReadyToCallExecute()
    {
        return super.isReadyToCallExecute();
    }
    
     /**
     * Resets all input parameter values of this command object to a newly created state.
     */
    public void reset()
    {
        iName = null;
        iOutputList = null;
        super.reset();
    }  
    /**
     * Sets the name of the component descriptor that you are querying.
     *
     * @param aName the name of the component descriptor that you are querying.
     */
    public void setComponentDescriptorName(String aName)
    {
    	iName = aName;
    }
    /**
     * Gets the component descriptors that you are querying.
     *
     * @return List of the component descriptors that you are querying.
     */
    public List getComponentDescriptorList()
    {
        return iOutputList;
    }
    

      /**
     * Executes this command.
     *
     * @exception CommandException Base type for all exceptions thrown 
     *                          by this command.
     */
    public void execute() 
        throws CommandException
    {
               
        if ( !isReadyToCallExecute() )
        {
          throwMissingParameterException(FrameworkCommandMessages.EVTD03_1,
                                         new Object[] { "QueryComponentDescriptorListCommand.execute" });  
        }
        
        super.execute();

        ComponentDescriptor desc;
        ArrayList           list = new ArrayList();
        
        try
        {
        	// Each registry entry is wrapped in a ComponentDescriptorStub. An empty registry
        	// yields an empty list, not null.
        	if (iName == null){
                for(Iterator it = ComponentRegistry.getEntries(); it.hasNext();)
                {
                    // Every registry entry must be a ComponentDescriptor, otherwise the cast fails
                    // and the command reports QACCNCL_2.
                    desc = (ComponentDescriptor)it.next();
                    ComponentDescriptorStub stub = new ComponentDescriptorStub(desc);
                    list.add(stub);
                }       		
        	}
        	else{
        		// no lookup by name is performed; the list stays empty
        		desc = null;
        		if (desc != null){
                    ComponentDescriptorStub stub = new ComponentDescriptorStub(desc);
                    list.add(stub);
        		}
        		
        	}
        	// The list is published only after it is fully built.
        	iOutputList = list;
        	commandStatus = 1;
        }
        catch (Exception ex)
        {
              // This clears any result from an earlier run so a failed query never returns stale
              // data.
              iOutputList = null;
              super.throwCommandFailedException( FrameworkCommandMessages.QACCNCL_2,
                                                new Object[] { "QueryComponentDescriptorListCommand.execute" },
                                                ex);
        }

    }


}
