package com.ibm.wps.portlets.struts;

/**
 * THIS CLASS IS FOR INTERNAL USE ONLY WITHIN THE STRUTS APPLICATION INTEGRATION PORTLET. 
 * 
 * Holds a view command together with its sequence state.
 *
 */
public class WpsStackCommand {                

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, " +
    "(C) Copyright IBM Corp. 2002 - All Rights reserved.";

    private WpsStrutsViewCommand m_command = null;
    private int m_sequenceState;

    /**
     * The command and its sequence state are fixed at construction. No setters exist, so both
     * values always stay paired.
     */
    public WpsStackCommand(WpsStrutsViewCommand command, int sequenceState){
        m_command = command;
        m_sequenceState = sequenceState;
    }

    public WpsStrutsViewCommand getWpsStrutsViewCommand(){
        return m_command;
    }

    public int getSequenceState(){
        return m_sequenceState;
    }
}
