package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.LocalizedSetter;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.datastore.core.ParameterMap;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

/**
 * Persist producer information into DB
 */
public class ImportProducerCommand extends AuthorizedCommand implements LocalizedSetter
{
  private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " +
      "5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

  // Run time variables
  private String title = null;
  private String wsdlUrl = null;
  private boolean isRegistrationRequired = false;

  private String registrationHandle = null;
  private Localized localized = null;
  private boolean iForceCreation = false;
  private int initCookiePolicy = 0;

  // Optional object id of an existing producer, set via "setObjectID"
  private com.ibm.portal.ObjectID oid = null;

  // Registration state of the producer
  private byte[] registrationState = null;

  // User attributes
  private DependantMap userAttributes = new DependantMap();

  // Registration properties of the producer
  private ParameterMap registrationProperties = new ParameterMap();

  // Populated method additions
  private ParameterMap titleMap = new ParameterMap();
  private ParameterMap localeMap = new ParameterMap();
  private ParameterMap descriptionMap = new ParameterMap();

  // The following variables are optional parameters.
  private String serviceDescriptionUrl = null;
  private String registrationUrl = null;
  private String markupUrl = null;
  private String portletManagementUrl = null;
  private boolean isWSPProducer = false;

  // the producer descriptor being imported
  private WSRPProducerDescriptor producerDesc = null;

  private boolean registrationParameterSet = false;

  // Instance of Access Control Service
  private AccessControl ac = null;

  // Flags telling which parameters have been set
  private boolean [] parameterSet = { false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false };

  private static final int PARAM_TITLE = 0;
  private static final int PARAM_WSDL_URL = 1;
  private static final int PARAM_REG_REQUIRED = 2;
  private static final int PARAM_LOCAL_INFO = 3;
  private static final int PARAM_REG_HANDLE = 4;
  private static final int PARAM_REG_PROPERTY = 5;
  private static final int PARAM_USER_ATTR = 6;
  private static final int PARAM_REG_STATE = 7;
  private static final int PARAM_REG_URL = 8;
  private static final int PARAM_LOCALE = 9;
  private static final int PARAM_INIT_COOKIE_POLICY = 10;
  private static final int PARAM_SERVICE_DESCRIPTION_URL = 11;
  private static final int PARAM_MARKUP_URL = 12;
  private static final int PARAM_PORTLET_MANAGEMENT_URL = 13;
  private static final int PARAM_IS_WSP_PRODUCER = 14;
  private static final int PARAM_DESCRIPTION = 15;

  // next define a localeData object to hold the LOD keys
  private static final int LOD_TITLE = 0;
  private static final int LOD_DESCRIPTION = 1;
  private static final int LOD_N_ENTRIES = 2;

  /**
   * Sized by LOD_N_ENTRIES, one slot per LOD_ key: title at 0, description at 1.
   */
  private LocaleDataMap localeData = new LocaleDataMap(LOD_N_ENTRIES);

  /**
   * A method to determine if a command is ready to be executed
   * Subclasses should use this method to declare if they are ready
   * to execute. If they are not ready to execute (their parameters
   * have not been set) then check parameters will be called. This method
   * exists so that check parameters only needs to be called in the right
   * context.
   * @return boolean Indicates whether the parameters have been set,
   *  and the command is ready to execute
   */
  public boolean isReadyToCallExecute()
  {
    boolean requiredParametersSet = true;

    // Always ready; the required values, localized and wsdlUrl, are enforced only in
    // checkParameters.
    return requiredParametersSet;
  }

  /**
   * Resets the command.
   */
  public void reset()
  {
    // the Command interface specifies this call must also reset the parent object
    super.reset();
    title = null; wsdlUrl = null; isRegistrationRequired = false; registrationHandle = null;
    localized = null; iForceCreation = false; initCookiePolicy = 0; oid = null; registrationState = null;
    userAttributes = new DependantMap(); registrationProperties = new ParameterMap();
    titleMap = new ParameterMap(); localeMap = new ParameterMap(); descriptionMap = new ParameterMap();
    serviceDescriptionUrl = null; registrationUrl = null; markupUrl = null; portletManagementUrl = null;
    isWSPProducer = false; producerDesc = null; registrationParameterSet = false; ac = null;
    java.util.Arrays.fill(parameterSet, false);
    localeData = new LocaleDataMap(LOD_N_ENTRIES);
  }

  /**
   * Sets the localized information (titles and descriptions per locale) of the producer.
   * @param aLocalized The localized information, which will have one entry for each locale.
   */
  public void setLocalizedInformation(Localized aLocalized)
  {
    this.localized = aLocalized;
    parameterSet[PARAM_LOCAL_INFO] = true;
  }


  /**
   * Sets the title of the producer.
   * @param aLocale   The locale for which the title needs to be set.
   * @param aTitle    The title of the producer portlet specific to a locale.
   */
  public void setTitle(Locale aLocale, String aTitle)
  {
    if (aLocale == null)
    {
        throw new IllegalArgumentException("'key' must not be null.");
    }
    if (aTitle == null)
    {
        throw new IllegalArgumentException("'value' must not be null.");
    }

    // A null locale or title is rejected here, so populateProducerDescriptor can copy the entries
    // without further checks.
    titleMap.put(aLocale, aTitle);
    parameterSet[PARAM_TITLE] = true ;  // Title parameter is now set
  }

  /**
   * Sets the description of the producer.
   * @param aLocale      The locale for which the description needs to be set
   * @param aDescription The description string.
   */
  public void setDescription(Locale aLocale, String aDescription)
  {
    if (aLocale == null)
    {
        throw new IllegalArgumentException("'key' must not be null.");
    }
    if (aDescription == null)
    {
        throw new IllegalArgumentException("'value' must not be null.");
    }

    descriptionMap.put(aLocale, aDescription);
    parameterSet[PARAM_DESCRIPTION] = true ;  // Description parameter is now set
  }

  /**
   * Sets if the producer requires registration.
   * @param state  Indicates if the producer requires registration.
   */
  public void setRegistrationRequired(boolean state)
  {
      isRegistrationRequired = state;
      parameterSet[PARAM_REG_REQUIRED] = true ;  // RegistrationRequired parameter is now set
  }

  /**
   * Sets the registration handle of the producer.
   * @param aHandle  The registration handle.
   */
  public void setRegistrationHandle(String aHandle)
  {
    // The flag is set even for a null handle, and that null is then written to the descriptor. The
    // same holds for the other plain setters.
    registrationHandle = aHandle;
    parameterSet[PARAM_REG_HANDLE] = true ;  // RegistrationHandle parameter is now set
  }

  /**
   * Sets the service description URL.
   * @param aURL  The service description URL.
   */
  public void setServiceDescriptionURL(String aURL)
  {
    serviceDescriptionUrl = aURL;
    parameterSet[PARAM_SERVICE_DESCRIPTION_URL] = true ;  // ServiceDescriptionURL parameter is now set
  }

  /**
   * Sets the markup URL.
   * @param aURL  The markup URL.
   */
  public void setMarkupURL(String aURL)
  {
    markupUrl = aURL;
    parameterSet[PARAM_MARKUP_URL] = true ;  // markupURL parameter is now set
  }

  /**
   * Sets the registration URL.
   * @param aURL  The registration URL.
   */
  public void setRegistrationURL(String aURL)
  {
    registrationUrl = aURL;
    parameterSet[PARAM_REG_URL] = true ;  // registrationURL parameter is now set
  }

  /**
   * Sets the portlet management URL.
   * @param aURL  The portlet management URL.
   */
  public void setPortletManagementURL(String aURL)
  {
    portletManagementUrl = aURL;
    parameterSet[PARAM_PORTLET_MANAGEMENT_URL] = true ;  // portletManagementUrl parameter is now set
  }



  /**
   * Sets the init cookie policy of the producer.
   * @param aPolicy  The init cookie policy.
   */
  public void setInitCookiePolicy(int aPolicy)
  {
    initCookiePolicy = aPolicy;
    parameterSet[PARAM_INIT_COOKIE_POLICY] = true ;  // initCookiePolicy parameter is now set
  }

  /**
   * Sets the ObjectID.
   */
  public void setObjectID(com.ibm.portal.ObjectID oid)
  {
    // No flag is set, and the object ID is not copied to the descriptor. It decides in
    // internalExecute whether an existing producer is updated or a new one is created.
    this.oid = oid;
  }

  /**
   * Sets the registration state of the producer.
   * @param aState  The producer's registration state
   */
  public void setRegistrationState(byte[] aState)
  {
      registrationState = aState;
      parameterSet[PARAM_REG_STATE] = true ;  // RegistrationState parameter is now set
  }

   /**
    * Sets the user attribute.
    * @param name
    */
  public void setUserAttribute(String name)
  {
    // Only the name matters; the Boolean value is never read, because populateProducerDescriptor
    // walks the key set.
    userAttributes.put(name, Boolean.TRUE);
    parameterSet[PARAM_USER_ATTR] = true ;  // UserAttribute parameter is now set
  }

  /**
   * Sets the producer's wsdl URL.
   * @param producerWsdlUrl  The wsdl URL.
   */
  public void setWsdlUrl(String producerWsdlUrl)
  {
    wsdlUrl = producerWsdlUrl;
    parameterSet[PARAM_WSDL_URL] = true ;  // WsdlUrl parameter is now set
  }

  /**
   * @param isWSPProducer  boolean indicating that the producer is a WSP producer.
   */
  public void setWSPProducer( boolean isWSPProducer )
  {
    this.isWSPProducer = isWSPProducer;
    parameterSet[PARAM_IS_WSP_PRODUCER] = true ;  // isWSPProducer parameter is now set
  }

  /**
   * Sets a registration property of the producer.
   * @param key
   * @param value
   */
  public void setRegistrationProperty(String key, String value)
  {
      if (key == null)
      {
          throw new IllegalArgumentException("'key' must not be null.");
      }
      if (value == null)
      {
          throw new IllegalArgumentException("'value' must not be null.");
      }

    // key and value passed to registrationProperties to store into the producer
    registrationProperties.put(key, value);

    parameterSet[PARAM_REG_PROPERTY] = true ;  // RegistrationProperty parameter is now set
  }

  /**
   * Returns the producer's objectID
   * @return the object id of the imported producer
   */
  public com.ibm.portal.ObjectID getObjectID() // return producer created
  {
    // Valid only after internalExecute has run; before that producerDesc is null and this throws
    // NullPointerException.
    return producerDesc.getObjectID();
  }

  /**
   * Adds a locale with its title and description.
   */
  public void addLocale(Locale aLocale, String title, String description)
  {
      if (aLocale == null)
      {
          throw new IllegalArgumentException("'key' must not be null.");
      }
      if (title == null)
      {
          throw new IllegalArgumentException("'value' must not be null.");
      }
      if (description == null)
      {
          throw new IllegalArgumentException("'value' must not be null.");
      }

    // Stored as a two-element array, title at index 0 and description at index 1, the order
    // populateProducerDescriptor reads back.
    localeMap.put(aLocale, new String [] {title, description});
    parameterSet[PARAM_LOCALE] = true ;  // Locale parameter is now set
  }

  /**
   * Adds a locale without title or description.
   */
  public void addLocale(Locale aLocale)
  {
      if (aLocale == null)
      {
          throw new IllegalArgumentException("'key' must not be null.");
      }

    localeMap.put(aLocale, new String [] {null, null});
    parameterSet[PARAM_LOCALE] = true ;  // Locale parameter is now set
  }


  /**
   * Populates the producer descriptor with the parameters that have been set.
   *
   */
  protected void populateProducerDescriptor() throws CommandException
  {
    // Check if init cookie policy needs to be set.
    if (parameterSet[PARAM_INIT_COOKIE_POLICY])
      producerDesc.setInitCookiePolicy(initCookiePolicy);

    // check if markup url is set
    if (parameterSet[PARAM_MARKUP_URL])
      producerDesc.setMarkupURL(markupUrl);

    // check if portletManagement url is set
    if (parameterSet[PARAM_PORTLET_MANAGEMENT_URL])
      producerDesc.setPortletManagementURL(portletManagementUrl);

    // check if registration handle is set
    if (parameterSet[PARAM_REG_HANDLE])
      producerDesc.setRegistrationHandle(registrationHandle);

    // check if registration property needs to be set.
    if (parameterSet[PARAM_REG_PROPERTY])
    {
      // Take the map and put all its values into producer
      Enumeration parameterNames = registrationProperties.getParameterNames();

      while ( parameterNames.hasMoreElements() )
      {
        String name = (String)parameterNames.nextElement();
        // setRegistrationProperty accepts only non-null Strings, so each value can be cast to
        // String here.
        producerDesc.setRegistrationProperty( name, (String)registrationProperties.getParameterValue(name) );
      }
    }

    // check if the title needs to be set
    if (parameterSet[PARAM_TITLE])
    {
      // Take the map and put all its values into producer
      Enumeration parameterNames = titleMap.getParameterNames();

      while ( parameterNames.hasMoreElements() )
      {
        Locale loc = (Locale)parameterNames.nextElement();
        // Titles and descriptions set per locale reach the descriptor before any addLocale call on
        // it.
        producerDesc.setTitle(loc, (String)titleMap.get(loc));
      }
    }

    // check if the description is set
    if (parameterSet[PARAM_DESCRIPTION])
    {
      // Take the map and put all its values into producer
      Enumeration parameterNames = descriptionMap.getParameterNames();

      while ( parameterNames.hasMoreElements() )
      {
        Locale loc = (Locale)parameterNames.nextElement();
        producerDesc.setDescription(loc, (String)descriptionMap.get(loc));
      }
    }

    // check if the localized information need to be set
    if (parameterSet[PARAM_LOCAL_INFO])
    {
      Iterator iter = null;
      try
      {
        iter = localized.getLocales().iterator();
      }
      catch (com.ibm.portal.ModelException me)
      {
        // A failure reading the locales of the Localized object is reported as an invalid
        // Localized parameter.
        throwCommandException(WsrpCommandMessages.PARAM_LOCALIZED_INVALID_0, me);
      }

      // Locales from the Localized object are added before those from addLocale, so for a locale
      // given both ways the addLocale values are applied last.
      while (iter.hasNext())
      {
        Locale aLocale = (Locale)iter.next();
        String aTitle = localized.getTitle(aLocale);
        String aDescription = localized.getDescription(aLocale);

        // Capture the locales extracted from this producer
        producerDesc.addLocale(aLocale, aTitle, aDescription);
      }
    }

    // check if locale needs to be set
    if (parameterSet[PARAM_LOCALE])
    {
      // Extract all the locales in the set and add it to producer
      Enumeration parameterNames = localeMap.getParameterNames();

      // Go through the entire list of locales specified by the caller
      while ( parameterNames.hasMoreElements() )
      {
        Locale loc = (Locale)parameterNames.nextElement();

        // Extract the title and description for this locale
        String params [] = (String [])localeMap.get(loc);

        producerDesc.addLocale(loc, params[0], params[1]);
      }
    }

    // check if registration required parameter is set
    if (parameterSet[PARAM_REG_REQUIRED])
      producerDesc.setRegistrationRequired(isRegistrationRequired);

    // check if registration state is set
    if (parameterSet[PARAM_REG_STATE])
      producerDesc.setRegistrationState(registrationState);

    // check if the registation url is set
    if (parameterSet[PARAM_REG_URL])
      producerDesc.setRegistrationURL(registrationUrl);

    // check if the service description is set
    if (parameterSet[PARAM_SERVICE_DESCRIPTION_URL])
      producerDesc.setServiceDescriptionURL(serviceDescriptionUrl);

    // check if the user attribute is set
    if (parameterSet[PARAM_USER_ATTR])
    {
      // Extract all the user attributes in the set and add it to producer
      Iterator iter = userAttributes.keySet().iterator();

      // Go through the entire list of user attributes specified by the caller
      while ( iter.hasNext() )
      {
        producerDesc.setUserAttribute((String)iter.next());
      }
    }

    // check if the wsdl url is set
    if (parameterSet[PARAM_WSDL_URL])
      producerDesc.setWsdlURL(wsdlUrl);

    // check if the isWSPProducer flag is set
    if (parameterSet[PARAM_IS_WSP_PRODUCER])
      producerDesc.setWSPProducer(isWSPProducer);

  }


  /**
   * This method validates the required parameters are set, and
   * additionally may perform other validations, such as that the strings
   * are of a suitable length. (Not required if database tables already
   * use constrants to enforce length.)
   */
  protected void checkParameters() throws CommandException
  {
    // Only localized and wsdlUrl are required; every other parameter is optional and copied only
    // when its flag is set.
    if(localized == null)
    {
      addMissingParameter("Localized");
    }

    if(wsdlUrl == null)
    {
      addMissingParameter("WsdlUrl");
    }
    throwMissingParameterException();
  }

  /**
   * This method is used to test if the user is authorized to execute
   * @return boolean Indicates whether the user is allowed to execute
   */
  protected boolean isAuthorized() throws AuthorizationDataException
  {
    boolean    isAuthorized = true;

    // Get the Access Control service
    ac = ACManager.getAccessControl();

    // Principal for the calling user. Only the add-producer permission is checked, even when oid
    // names an existing producer that will be updated.
    acPrincipal = ac.createPrincipal(user);

    // Get the permissions needed to add a producer
    PermissionCollection createProducerPermissions = ac.getWSRPConsumerPermissionFactory().getAddProducerPermissions();

    // Check the user has the add producer permission
    isAuthorized = ac.hasPermission(acPrincipal, createProducerPermissions);

    return isAuthorized;
  }

  /**
   * This is the primary method to perform the command.  After the parent's
   * execute() method checks parameters, user authorization, the execute()
   * method calls this method to actually perform the command.
   */
  protected void internalExecute() throws CommandException
  {
      if (logger.isLogging(102))
      {
          logger.entry(102,
                       "ImportProducerCommand: internalExecute: entry");
      }

      // if an object id is given, look up the existing producer,
      // otherwise a new producer is created
      if (oid!= null)
      {
          try
          {
            // If no producer is found for oid, producerDesc stays null and the block below creates
            // a new producer instead.
            producerDesc = WSRPProducerDescriptor.find(oid);
          }
          catch(DataBackendException dbe)
          {
            throwCommandException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] { oid }, dbe);
          }
      }

      // reset clears producerDesc, so a reused command without oid creates a new producer.
      if(producerDesc == null)
      {
          if (logger.isLogging(102))
          {
              logger.text(102,
                          "ImportProducerCommand internalExecute:",
                          " created new Producer");
          }
          producerDesc = new WSRPProducerDescriptor();

          // the new producer is stored and registered as a protected resource
          try
          {
              // The empty descriptor is stored before it is populated, so its object ID can be
              // registered as a protected resource for the calling user.
              producerDesc.store();

              // create the resource
              CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
              cprc.setResource(producerDesc.getObjectID());
              cprc.setUser(user);
              cprc.execute();
          }
          catch(DataBackendException dbe)
          {
            // Both failure kinds map to the same write error, which carries the producer's object
            // ID.
            throwCommandException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1,
                                  new Object[] { producerDesc.getObjectID() }, dbe);
          }
          catch (com.ibm.wps.util.ConcurrentModificationException cme)
          {
            throwCommandException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1,
                                  new Object[] { producerDesc.getObjectID() }, cme);
          }
      }

      // Populate the producer descriptor with the parameters specified
      populateProducerDescriptor();

      // Write the final descriptor object to the system
      try
      {
          // This second store writes the populated values; for an existing producer it is the only
          // write.
          producerDesc.store();
      }
      catch (DataBackendException dbe)
      {
        throwCommandException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1,
                              new Object[] { producerDesc.getObjectID() }, dbe);
      }
      catch (com.ibm.wps.util.ConcurrentModificationException cme)
      {
        throwCommandException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1,
                              new Object[] { producerDesc.getObjectID() }, cme);
      }

      if (logger.isLogging(102))
      {
          logger.entry(102,
                       "ImportProducerCommand: internalExecute: exit");
      }
  }
}
