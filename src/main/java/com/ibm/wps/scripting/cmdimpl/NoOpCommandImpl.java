package com.ibm.wps.scripting.cmdimpl;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.scripting.cmdifce.NoOpCommand;

/**
 * Minimum implementation of a command: concatenates two dummy texts.
 * 
 */
public class NoOpCommandImpl implements NoOpCommand {

    public final static String COPYRIGHT =
          "Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, and 5655-M44, " +
          "(C) Copyright ExampleCo Corp. 2001, 2005 - All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with ExampleCo Corp.";



    //-- status flag, used to indicate internal errors (0 = initialized)
    private int status = 0;
    
    //-- the user for security checks etc
    private User user = null;
   

    //-- variables for containing the dummy command data
    private String dummy_text1 = null;
    private String dummy_text2 = null;
    
    private String result = null;
    // reset the dummy data fields, also resetting the status to "initialized"
    public void reset() {
        // Only the texts and the status are cleared. The user and the last result stay, so
        // getDummyResult still returns the previous output after reset.
        dummy_text1 = null;
        dummy_text2 = null;
        status = 0;
    }
    
    /**
     * The user is mandatory as well as both texts.
     */
    public boolean isReadyToCallExecute() {
        // the command is ready, if the mandatory parameters are not null
        if ( dummy_text1 == null || 
        	 dummy_text2 == null || 
        	 user == null) 
        	return false;
        else return true;
    }
    
    public void execute() throws CommandException {
        if ( !isReadyToCallExecute() ) {
            // 2 = not executed
            status = 2;
            // The status is set to 2 before throwing, so a caller can still read it after catching
            // the exception.
            throw new MissingParameterException(
                CommandMessages.MISSING_INPUT_PARAMETER_1,
                new Object[] { "NoOpCommand.execute" }
            );
        }

        // Plain concatenation with no separator: "ab" and "cd" give "abcd".
        result = new StringBuffer().append(this.dummy_text1).append(this.dummy_text2).toString();
        // 1 = successful
        status = 1;
    }
    
    // --- Getters   -------------------------------------------------------
    
    public String getDummyResult() {
    	return this.result;
    }
    
    /**
     * 0 means initialized or reset, 1 means executed, and 2 means rejected for missing input.
     */
    public int getExecuteStatus() {
        return status;
    }
    
    // --- Setters -----------------------------------------------------------

    public void setUser(User aUser) {
        this.user = aUser;
    }

	public void setFirstDummy(String text){
		this.dummy_text1 = text;
	}
	
	public void setSecondDummy(String text){
		this.dummy_text2 = text;
	}
}
