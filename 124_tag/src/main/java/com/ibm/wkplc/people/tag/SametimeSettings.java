package com.ibm.wkplc.people.tag;

import com.ibm.workplace.util.exception.ServiceException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.lotus.cs.SametimeService;

/**
 * Wraps the Sametime service values used when calculating the Sametime name for a member.
 */
public class SametimeSettings{
	
	// log message key
	private static final String ERROR_AWARENESS_INIT_KEY = "error.awarenessinit";

	private static final String TRUE = "true";
	
	private static LogMgr _logger = 
		Log.get(SametimeSettings.class);

	/**
	 * All fields are static, so every instance sees the same values. Each constructor call and
	 * each setter overwrites them for all instances.
	 */
	private static SametimeService _stService = null;
	private static String _stVersion = null;
	private static String _nameSeperator = null;
	private static String _watchNameFormat = null;
	
	/*
	 * Constructor
	 */
	public SametimeSettings(SametimeService stService){
		
		_stService = stService;
		
		// A null service leaves the values from any earlier instance in place, or null if none was
		// set.
		if(_stService != null){
			
			_stVersion = _stService.getVersion();
			_nameSeperator = _stService.getNameSeparator();
			_watchNameFormat = _stService.getWatchNameFormat();
		}
	}
	
	
	/**
	 * Method to return the ST version
	 * 
	 * @return String - version
	 */
	public String getVersion(){
		
		return _stVersion;
	}
	
	
	/**
	 * Method to return the ST watch name format to be used
	 * 
	 * @return String - watch name format
	 */
	public String getWatchNameFormat(){
		
		return _watchNameFormat;
	}
	
	
	/**
	 * Method to set the ST watch name format
	 * 
	 * @param watchNameFormat - watch name format
	 */
	public void setWatchNameFormat(String watchNameFormat){
		
		_watchNameFormat = watchNameFormat;
	}
	
	/**
	 * Method to return the ST name seperator
	 * 
	 * @return String - name seperator
	 */
	public String getNameSeperator(){
		
		return _nameSeperator;
	}
	
	
	/**
	 * Method to set the ST name seperator
	 * 
	 * @param nameSeperator - name seperator
	 */
	public void setNameSeperator(String nameSeperator){
		
		_nameSeperator = nameSeperator;
	}
	
	/**
	 * Method to set the ST Server version
	 * 
	 * @param version - version
	 */
	public void setVersion(String version){
		
		_stVersion = version;
	}
	
	
    /**
     * Reports whether sametime awareness is enabled; always true.
     * 
     * @return boolean showing whether sametime is enabled.
     */
    boolean isEnabled() 
    	throws ServiceException{
    	
      // Never throws here, despite the declared ServiceException.
      return true;
    }
    
    
    /**
     * To String method for this class.
     * @return String in reasonable format.
     */
    public String toString() {
    	
        // Unset fields appear as "null" in the result.
        String result = "";
        
        result +="Sametime Version: " + _stVersion;
        result +=" Name Seperator: " + _nameSeperator;
        result +=" Sametime Watch Name Format: " + _watchNameFormat;
        
        return result;
    }
}
