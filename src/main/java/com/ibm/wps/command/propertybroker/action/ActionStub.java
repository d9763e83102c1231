package com.ibm.wps.command.propertybroker.action;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.propertybroker.LocalizedStub;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** 
* Data Transfer Object for an action.
*/
public class ActionStub 
{
	/** The GUID of the action. */
	private ObjectID iGuid = null;
	/** The version of this action. */
	private String iVersion = null;
	/** The guid of the compound action if it is part of one. */
	private ObjectID iCpid = null;
	/** The type of this action, such as SIMPLE_PORTLET_ACTION. */
	private String iActionType = null;
	/** The name of this action. */
	private String iActionName = null;
	/** The array of parameters belonging to this action. */
	private ParameterStub iParametersArray[] = null;
	/** A flag that indicates if this action is active on startup. */
	private boolean iActiveOnStartup = false;
	/** A flag that indicates if this action is invoked when several actions match. */
	private boolean iInvokeOnMultipleMatch = false;
	/** The constant parameters of this action, by name. Can be null. */
	private Map iConstantParameters = null;
	/** Extra data relative to to this action. Can be null. */
	private String iExtraData = null;
    /** map of locales to localized stubs for this object */
	private Map displayLocaleMap = new HashMap();

	
	public ObjectID getGuid() {
		return(iGuid);
	}

	public String getVersion() {
		return(iVersion);
	}

	public ObjectID getCpid() {
		return(iCpid);
	}

	public String getPortletActionType() {
		return(iActionType);
	}

	public String getActionName() {
		return(iActionName);
	}

	/**
	 * Returns the stored array itself, so changes made by the caller show in this stub.
	 */
	public ParameterStub[] getParameters() {
		return(iParametersArray);
	}

	public boolean isActiveOnStartup() {
		return(iActiveOnStartup);
	}
        
	/**
	 * The key set is a view of the locale map and follows later adds and removals.
	 */
	public Set getAllLocales() {
		return displayLocaleMap.keySet(); 
	}

	public String getExtraData() {
		return(iExtraData);
	}

	public void setGuid( ObjectID id) {
		iGuid = id;
	}

	public void setVersion( String version){
		iVersion = version;
	}

	public void setCpid( ObjectID id) {
		iCpid = id;
	}

	public void setPortletActionType( String _type)  {
		iActionType = _type;
	}

	public void setActionName( String _name){
		iActionName = _name;
	}

	public void setParameters( ParameterStub[] parameters) {
		iParametersArray = parameters; 
	}

	public void setActiveOnStartup( boolean _isActive) {
		iActiveOnStartup = _isActive;
	}

	public boolean isInvokeOnMultipleMatch() {
		return(iInvokeOnMultipleMatch);
	}

	public void setInvokeOnMultipleMatch( boolean _invoke) {
		iInvokeOnMultipleMatch = _invoke;
	}

	public Map getConstantParameters() {
		return(iConstantParameters);
	}

	public void setConstantParameters( Map constantParameters) {
		iConstantParameters = constantParameters;
	}

	public void setExtraData( String extraData)  {
		iExtraData = extraData;
	}
                
  /**
   * get the localized Stub for the given locale
   */
  public LocalizedStub getLocalizedStub(Locale _locale)
  {
  	// Returns null when no stub is held for that locale.
  	return( (LocalizedStub)displayLocaleMap.get(_locale)); 
  }
        
        public void addLocalizedStub(LocalizedStub _localizedStub){
            if (_localizedStub !=null) {
             // Keyed by the stub's own locale, so a later stub for the same locale replaces the
             // earlier one; null stubs are ignored.
             displayLocaleMap.put(_localizedStub.getLocale(),_localizedStub);
            }
            
                }
        
                public void removeAllLocales(){
                displayLocaleMap.clear();
                }
                
                public void removeLocale(Locale locale){
                 displayLocaleMap.remove(locale);
                }

	/** 
	* Dump an array of actions into a readable string.
	*/	
	static String dumpArray( ActionStub[] array)
	{
		if (array == null) {
			return "(null)";
		}
		// Initial capacity assumes about 100 characters per action; three actions reserve 300.
		StringBuffer buffer = new StringBuffer( 100 * array.length);
		for( int n = 0; n < array.length; n++) {
			// Entries are appended one after another with no separator.
			array[ n].dump( buffer);
		}
		return buffer.toString();
	}
	
	/**
	* Dump an action into a readable string.  
	*/
	void dump( StringBuffer buffer) 
	{
		// Parameters and localized stubs are not part of the dump.
		buffer.append( "[iGuid=" + this.iGuid);
		buffer.append( "[iVersion=" + this.iVersion);
		buffer.append( "[iCpid=" + this.iCpid);
		buffer.append( "[iActionType=" + this.iActionType);
		buffer.append( "[iActionName=" + this.iActionName);
		buffer.append( "[iActiveOnStartup=" + this.iActiveOnStartup);
		buffer.append( "[iExtraData=" + this.iExtraData +"]");
	}
	
}
