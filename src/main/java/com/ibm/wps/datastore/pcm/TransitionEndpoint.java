package com.ibm.wps.datastore.pcm;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Enumeration;
import java.util.Locale;

/**
 * A named point in one dialog that refers to a portal resource by object ID. Transitions use
 * endpoints as their source and target.
 */
public interface TransitionEndpoint extends Resource {

  /**
   * Get the name of this transition.
   * @return name assigned to this transition element
   */
  public String getName();

  /**
   * Get the importance of this transition element to the dialog. 
   * The Portal Resource is meaningful on a per-dialog basis
   * @return ObjectId of the PortalResource associated with this TransitionEndpoint 
   */
  public ObjectID getPortalResourceObjectID();

  /**
   * Get the dialog this transition belongs to.
   * @return Object Id of the DialogDefinition Object that this transition belongs to
   */
  public ObjectID getDialogDefinitionObjectID();

  /**
   * Set the dialog this transition belongs to.
   * @param dialogObjectID ObjectID of the Dialog to associate this
   * TransitionEndpoint with.
   */
  public void setDialogObjectID(ObjectID dialogObjectID);

  /**
   * Set the name of this transition.
   * @param name name to associate with this transition element
   */
  public void setName(String name);

  /**
   * Set the importance of this transition element to the dialog. The Portal Resource is meaningful on a per-dialog basis 
   * @param resourceObjectId ObjectId of the PortalResource associated with this TransitionEndpoint 
   */
  public void setPortalResourceObjectID(ObjectID resourceObjectId);

    /**
     * Parameters are string name/value pairs. Titles and descriptions below are kept per locale.
     */
    public Enumeration<String> getParameterNames();

    public void setParameter(String name, String value);

    public String getParameterValue(String name);

    public void removeParameter(String name);

    public void removeParameters();


    //methods to support titles and descriptions
    public String getTitle(Locale locale);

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
