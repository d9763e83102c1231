package com.ibm.wps.datastore.pcm;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Enumeration;
import java.util.Locale;

import javax.xml.namespace.QName;

/**
 * A link inside one dialog from an event of a source endpoint to an event raised on a target
 * endpoint. The dialog is set with setDialogObjectID and read back with
 * getDialogDefinitionObjectID. Endpoints are held by object ID, not as objects.
 */
public interface Transition extends Resource {
	
	  
	  /**
	   * Get the dialog this transition belongs to.
	   * @return Object Id of the DialogDefinition Object that this transition belongs to
	   */
	  public ObjectID getDialogDefinitionObjectID();
    
	   /**
	    * Get the event QName which signals the source of the transition will cause the Transition to occur.
	    * @return QName of the Event which signals the transition should propagate.
	    */
	   public QName getSourceEventName();

	   /**
	    * Get the ObjectId of the transition Source.
	    * @return ObjectId of the TransitionEndpoint source of the transiton
	    */
	   public ObjectID getTransitionSourceObjectID();
	   
	   
	  /**
	   * Get the event QName which will be raised upon completion of the transition 
	   * @return QName of the results event to raise upon transition completion. 
	   */
	  public QName getTargetEventName();

	  /**
	     * Set the current Dialog by Object ID.
	     * @param dialogObjectID
	     */
	  public void setDialogObjectID(ObjectID dialogObjectID);

	  /**
	   * Get the ObjectId of the transition Destination.
	   * @return ObjectId of the TransitionEndpoint Destination of the transiton
	   */
	  public ObjectID getTransitionTargetObjectID();

	  /**
	   * Set the transition source by Object ID.
	   * @param transitionSourceObjectID
	   */
	  public void setTransitionSourceObjectID(ObjectID transitionSourceObjectID);

	  /**
	   * Set the transition target by Object ID.
	   * @param transitionTargetObjectID
	   */
	  public void setTransitionTargetObjectID(ObjectID transitionTargetObjectID);

	  /**
	   * Set the event QName which will signal the source of the transition will cause the Transition to occur.
	   * @param sourceEventName
	   */
	  public void setSourceEventName(QName sourceEventName);

	  /**
	   * Set the event QName which will be raised upon completion of the transition 
	   * @param targetEventName 
	   */
	  public void setTargetEventName(QName targetEventName);

    /**
     * Parameters are string name/value pairs, kept apart from the endpoint and event references.
     */
    public Enumeration<String> getParameterNames();

    public void setParameter(String name, String value);

    public String getParameterValue(String name);

    public void removeParameter(String name);

    public void removeParameters();


    //methods to support titles and descriptions
    public String getTitle(Locale locale);

    /**
     * Titles and descriptions are kept per locale. removeLocales clears every locale at once.
     */
    public void setTitle(Locale locale, String title);

    public String getDescription(Locale locale);

    public void setDescription(Locale locale, String description);

    public void addLocale(Locale locale, String title, String description);
    
    public void addLocale(Locale locale);

    public ListModel<Locale> getLocales();

    public void removeLocale(Locale locale);
    
    /**
     * removes all locales
     */
    public void removeLocales();
	
}
