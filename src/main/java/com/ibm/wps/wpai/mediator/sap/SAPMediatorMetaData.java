package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.CommandMediatorMetaData;

/**
 * A meta-data wrapper class which stores all metadata needed by the 
 * <code>SAPMediator</code> to describe the command to be executed.
 * <p>
 * Class instances are constructed automatically from the result of the 
 * {@link com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper#createSAPMediatorMetaData createSAPMetaData} 
 * method or can be manually constructed.
 */
    
public interface SAPMediatorMetaData extends CommandMediatorMetaData {
	/**
	 * Returns the action that is associated with a call to this mediator.
	 * @return Action
	 */
	public Action getAction();
	
	/**
	 * Set the action to be executed when this instance of the mediator is 
	 * used/called.
	 * @param action The action to set
	 */
	public void setAction(Action action);
	
	/**
	 * Returns the helpValueMetaData which wraps all the metadata needed by the 
	 * help value API.
	 * 
	 * @return HelpValueMetaData
	 */
	public HelpValueMetaData getHelpValueMetaData();
	
	/**
	 * Set the metadata to be used by the help value API when this instance of 
	 * the mediator is used/called.
	 * 
	 * @param helpValueMetaData The HelpValueMetaData to set
	 */
	public void setHelpValueMetaData(HelpValueMetaData helpValueMetaData);
	
	/**
	 * Returns the SAPCommandMetaData which describes the metadata definition of this 
	 * command. This is basically the schema as came back from the Metadata discovery 
	 * step automatically.
	 * 
	 * @return SAPCommandMetaData
	 */
	public SAPCommandMetaData getSAPCommandMetaData();
	
	/**
	 * Set the sapCommandMetaData for the command to be executed by the mediator.
	 * 
	 * @param sapCommandMetaData the SAPCommandMetaData to set
	 */
	public void setSAPCommandMetaData(SAPCommandMetaData sapCommandMetaData);
	
	/**
	 * @return The SAPReadTableMetaData that describes the mediator when 
	 * using read_table a mediated List Access is possible.
	 * 
	 * If it is null the mediator cannot be used to access Lists.
	 */
	public SAPReadTableMetaData getSAPReadTableMetaData();
	
	/**
	 * Set the SAPReadTableMetaData needed to describe the read_table command 
	 * @param sapReadTableMetaData the SAPReadTableMetaData to set
	 */
	public void setSAPReadTableMetaData(SAPReadTableMetaData sapReadTableMetaData);
} // SAPMediatorMetaData
