package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves a list of allowed portlet keys (ObjectKeys) for a given composition.
 */
public class QueryAllowedPortletsCommand 
       extends AbstractCompositionCommand
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, "
    + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or "
    + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logger's Class is resolved once and cached in queryAllowedPortletsCommandClass. A
     * resolution failure surfaces as NoClassDefFoundError.
     */
    private static final Logger trcLog = LogManager.getLogManager()
                 .getLogger((QueryAllowedPortletsCommand.queryAllowedPortletsCommandClass == null 
                               ? queryAllowedPortletsCommandClass = classForName("com.ibm.wps.command.composition.QueryAllowedPortletsCommand")
                 : QueryAllowedPortletsCommand.queryAllowedPortletsCommandClass));


    /**
     * This stays null until execute() succeeds. reset() and any failure set it back to null.
     */
    private List iOutputList = null;

    // ---------------------------------------------------------------------
    // I n i t i a l i z a t i o n   a n d   R e s e t
    // --------------------------------------------------------------------

    /**
     * Returns true if all the parameters necessary for the execute() method are set.
     * All parameters are set with setter methods of this class.
     *
     * @return boolean - true if execute() can be called.
     */
    public boolean isReadyToCallExecute()
    {
        return super.isReadyToCallExecute();
    }

    /**
     *  Resets all input parameter values of this command object to a newly 
     *  created state.
     */
    public void reset()
    {
        iOutputList = null;
        super.reset();
    }



    // ---------------------------------------------------------------------
    //  G e t t e r   F u n c t i o n s 
    // ---------------------------------------------------------------------

    /**
     *  Returns the list of allowed portlets.
     *
     *  @return A list with allowed portlets.
     */
    public List getList()
    {
        return iOutputList;
    }

 
    // ---------------------------------------------------------------------
    //  E x e c u t i o n     M e t h o d
    // ---------------------------------------------------------------------

    /**
     *  Executes this PortletsQuery command.
     */
    public void execute()
        throws CommandException
    {

        if ( trcLog.isLogging(111) )
        {
            trcLog.entry(111, "execute");
        }
        
        if ( !isReadyToCallExecute() )
        {
          throwMissingParameterException(FrameworkCommandMessages.EVTD03_1,
                                         new Object[] { "QueryAllowedPortletsCommand.execute" });  
        }
        
        super.execute();

        try
        {
            // The composition is looked up through getPageInstance first. PageInstance.find is
            // used only when that yields nothing.
            PageInstance compositionInst = getPageInstance(iOriginalCompositionKey);
            
            if (compositionInst == null){
                compositionInst = PageInstance.find(iOriginalCompositionKey);
            }
            // This throw happens inside the try, so the catch below rewraps it as QACCNCL_2.
            if (compositionInst == null) {
                throwCommandFailedException(FrameworkCommandMessages.QACCNID_1,
                                            new Object[] { "QueryAllowedPortletsCommand.execute",
                                                              iOriginalCompositionKey });        	
            }
            ArrayList list = new ArrayList();
            // One ObjectKey is added per link. A composition without links yields an empty list,
            // not null.
            LinkPageInstanceToPortletDescriptor[] linkArray = LinkPageInstanceToPortletDescriptor.findAllByPageInstance(compositionInst);
            for (int i = 0; i < linkArray.length; i++){
                list.add(ObjectKey.getObjectKey(linkArray[i].getPortletDescriptorObjectID()));    
            }
            // The output is assigned only once the list is complete, so callers never see a
            // partial list.
            iOutputList= list;
            commandStatus = 1;

            if ( trcLog.isLogging(111) )
            {
                trcLog.text(111, 
                               "QueryAllowedPortletsCommand.execute",
                               " QueryAllowedPortletsCommand completed successfully for Composition with id {0}.",
                               new Object[] { iOriginalCompositionKey });
            }
        }
        catch (Exception ex)
        {
              // This ensures getList() returns null after a failure, not the result of an earlier
              // run.
              iOutputList = null;
              super.throwCommandFailedException( FrameworkCommandMessages.QACCNCL_2,
                                                new Object[] { "QueryAllowedPortletsCommand.execute" },
                                                ex);
        }

        if ( trcLog.isLogging(111) )
        {
            trcLog.exit(111, "execute");
        }
    }
    
     static Class queryAllowedPortletsCommandClass;
   // Resolves a class by name for the logger.
   static Class classForName(String className) {
        try{
            return Class.forName(className);}
        catch(ClassNotFoundException ex){
            throw new NoClassDefFoundError(ex.getMessage());
        }}


}
