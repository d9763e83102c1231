package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.common.LocalizedObject;

import java.util.Locale;

/**
 * Abstract base class with common code used by the various controllers used by the Portal internal implementation of the
 * PropertyBroker.
 */

public abstract class BaseController extends LocalizedObject
{
    
	private static Logger log = LogManager.getLogManager().getLogger(BaseController.class);
	
	protected String name;
	
	/**
	 * Optional GUID of this controller; may be null.
	 */
	protected ObjectID guid = null;
	
	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Returns the title of this object in the locale specified by the "locale" passed in. If no
	 * title can be found, the name is returned instead.
	 */
	public String getTitle(Locale locale)
	{
		// Call the super method first.
		String rv = super.getTitle(locale);
		// Falls back to the name when no localized title exists. The result is still null if no
		// name was set.
		if (rv == null)
		{
			// We were unable to find anything to return, so just
			// use the name.
			rv = this.getName();
			if (log.isLogging(110))
				log.text(110, "getTitle", "Unable to look up the title so will return the name instead. The locale was " + locale + ", rv = " + rv);
		}
		return rv;
	}
	
	public void setGuid( ObjectID guid ) {
        
        // A null guid is rejected, so a guid cannot be cleared once it is set. It stays null only
        // if setGuid is never called.
        if ( guid != null ) {
            this.guid = guid;
        } else {
            throw new IllegalArgumentException();
        }
    }
    
    public ObjectID getGuid() {
        return this.guid;
    }
    
    public Object getId() {
        
        // The id is the guid, so it is null until setGuid has been called.
        return getGuid();
    }
	
	public String toString()
	{
		StringBuffer rc = new StringBuffer();
		
		rc.append( "\nname = "+name );
        rc.append( "\nguid = "+ guid );
		rc.append( "\n" );
		
		return rc.toString();
	}

}
