package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.common.LocalizedObject;

import java.util.Locale;

/**
 * Common base for the named, localized controllers.
 *
 */
public abstract class BaseController
	extends LocalizedObject
{

    private static Logger log = LogManager.getLogManager().getLogger(BaseController.class);
    
    /**
     * Subclasses assign this; the base class offers no setter, so it stays null until a subclass
     * sets it.
     */
    protected String name;
    /**
     * setGuid refuses null, so once set the guid cannot be cleared through it.
     */
    protected ObjectID guid = null;
   
   /**
    * Returns the name.
    *
    * @return
    */
   public String getName()
   {
       return this.name;
   }
   
   /**
    * Returns the localized title, or the name if no title is found.
    *
    * @param locale
    *
    * @return
    */
   public String getTitle(Locale locale)
   {
	   // The name is used only when the localized lookup yields null. The name may itself be null,
	   // so this can still return null.
	   String rv=super.getTitle(locale);
	   if(rv==null) {
		   rv=getName();
		   if (log.isLogging(110)) {
		       log.text(110, "getTitle", "Unable to look up the title so will return the name instead. The locale was "+ locale+", rv = "+rv);
		   }
		   
	   }
	   return rv;
   }
   
   
   
   /**
    * Sets the object id.
    *
    * @param guid
    * @throws IllegalArgumentException if <code>guid</code> is <code>null</code>
    */
   public void setGuid(ObjectID guid)
   {
       if (guid == null)
           throw new IllegalArgumentException();
       this.guid = guid;
   }
   
   /**
    * Returns the object id.
    *
    * @return
    */
   public ObjectID getGuid()
   {
       return this.guid;
   }

   
   /**
    * Returns the object id.
    *
    * @return
    */
   public Object getId()
   {
       // Same value as getGuid, so it is null until setGuid has been called.
       return getGuid();
   }

   /**
    * Returns a dump of this instance for debugging.
    *
    * @return
    */
   public String toString()
   {
       StringBuffer sbuf = new StringBuffer();
       sbuf.append("\nname = " + this.name);
       sbuf.append("\nguid = " + this.guid);
       sbuf.append("\n");
       return sbuf.toString();
   }

}
