package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserAdministrationEventListener;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.validation.ValidationService;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This command class is used to change information about an existing User.
 *
 * <p>
 * The examples are.
 * <ol>
 * <li> changing the password information stored for a user</li>
 * <li> adding user-ids attributes </li>
 * <li> removing user-ids attributes</li>
 * <li> changing given and family names</li>
 * </ol>
 * </p>
 *
 * <p>
 * The identification for the user to be updated can be done by
 * passing different object, information. In this order:
 * <ol>
 * <li>the user object instance to be modified</li>
 * <li>the user object ID</li>
 * <li>the user identification attribute</li>
 * </ol>
 * </p>
 *
 * <p>
 * In any case the identification succeeds the command will verify
 * that the calling user has edit permissions for the user object
 * to be updated. It will fail if not.
 * </p>
 *
 * <p>
 * How to use this to update an existing user.
 * Pre-requisites - the using program must
 * <ol>
 * <li>set the calling user</li>
 * </ol>
 * </p>
 *
 * <p>To change user-id information
 * <ul>
 * <li> to add: addAttribute(String aKey, String aValue)
 * <li> to set: setAttribute(String aKey, Collection values)
 * <li> to remove: remAttribute(String aKey, String aValue)
 * </ul>
 * This allows to change multivalued attributes.
 *
 */
public class UpdateUserCommand extends AbstractCommand {

  private static final Logger cLogger =
    LogManager.getLogManager().getLogger(UpdateUserCommand.class);

  // Services
  PumaService iPumaService = null;
  ValidationService iValidationService = null;

  private User caller = null;
  private User user = null;

  private String uid         = null;
  private ObjectID oid       = null;
  private String password    = null;
  private String familyName  = null;
  private String givenName   = null;
  private Map addAttribute = null;
  private Map setAttribute = null;
  private Map remAttribute = null;
  private List iTouchedAttributes = null;
  private boolean iPasswordChanged;

  /**
   * Constructor for the UpdateUserCommand object
   */
  public UpdateUserCommand() {
    iPumaService = (PumaService) ServiceManager.getService(PumaService.class, true);
    iValidationService = (ValidationService) ServiceManager.getService(ValidationService.class, true);
  }

  /**
   * Executes the command
   *
   * @exception com.ibm.wps.command.CommandException
   */
  public void execute() throws CommandException {
    // Computed once so the many trace calls below avoid repeated level checks.
    boolean trace_high = cLogger.isLogging(112);

    if (cLogger.isLogging(110)) {
      cLogger.entry(110, "execute()",
        new Object[] { "caller",caller,
                       "uid",uid,
                       "oid",oid,
                       "user",user,
                       "password",(password != null) ? "********" : null,
                       "familyName",familyName,
                       "givenName",givenName,
                       "addAttribute",addAttribute,
                       "setAttribute",setAttribute,
                       "remAttribute",remAttribute});
    }

    UserAdministrationEventListener trigger = (UserAdministrationEventListener) EventBroker.getTrigger(UserAdministrationEventListener.class);

    // Requires a caller plus at least one of user, oid or uid. The status is set to failed before
    // the exception is raised, and the failure event is sent before rethrowing.
    if (!isReadyToCallExecute())
    {
      commandStatus = 2;
      try {
        throwMissingParameterException( CommandMessages.MISSING_USER_PARAM_1,
          new Object[]{ "UpdateUserCommand.execute" });
      }
      catch (MissingParameterException ex) {
        trigger.administrationFailed(caller, oid, ex);
        throw ex;
      }
    }

    try {
      // Fails when the same key is passed to both addAttribute and setAttribute, because appending
      // and replacing the same attribute would conflict.
      checkParameters();
    }
    catch (CommandException ex) {
      trigger.administrationFailed(caller, oid, ex);
      throw ex;
    }


    // If our requestor do not specify a user object here we must retrieve it.
    if (user == null)
    {
      //
      // We either get the oid or the uid
      // so we have to use the GetUserCommand here to
      // get our user object
      //
      try
      {
        GetUserCommand cmd = new GetUserCommand();
        cmd.setCaller(caller);
        cmd.setObjectID(oid);
        cmd.setUserID(uid);
        cmd.execute();
        user = cmd.getUser();
      }
      catch (CommandException e)
      {
        trigger.administrationFailed(caller, oid, e);
        throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_USER_2,new Object[]{ "UpdateUserCommand.execute", uid }, e);
      }
    }

    // Reached when the lookup completes but yields no user.
    if (user == null) {
      try{
        throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_USER_2,
                                    new Object[]{ "UpdateUserCommand.execute", uid });
      }
      catch(CommandFailedException ex) {
        trigger.administrationFailed(caller, oid, ex);
        throw ex;
      }
    }
    else {
        try
        {
          // Only the touched attributes are reloaded, so the member holds their current stored
          // values before removals, additions and sets are applied. With no touched keys, nothing
          // is reloaded and any changes must already be on the user object.
          if (iTouchedAttributes != null) iPumaService.fetch(user, iTouchedAttributes);
          else cLogger.text(112, "execute()", "No attribute added or removed through command methods changes must be within User Object. No reload");
        }
        catch(Exception exc)
        {
          try {
            throwCommandFailedException( CommandMessages.CANNOT_LOCATE_GROUP_USER_2,
              new Object[] { "UpdateUserCommand.execute", exc});
          }
          catch(CommandFailedException ex) {
            trigger.administrationFailed(caller, user.getObjectID(), ex);
            throw ex;
          }
        }
    }

    // Before we continue.
    // We have all data "settled", so we make a PAC request now
    // to decide if we will stop here or are allowed to continue.
    try
    {
      // The permission check needs the resolved user's object ID, so it must follow the lookup. It
      // also runs before any setter, so a refused caller leaves the user unchanged.
      AccessControl ac = ACManager.getAccessControl();
      PermissionCollection pc = ac.getUserPermissionFactory().getEditUserPermissions(user.getObjectID());
      ACPrincipal acp = ac.createPrincipal(caller);
      if (!ac.hasPermission(acp, pc))
      {
        try {
          throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4,
                                            new Object[] {"UpdateUserCommand", caller.getID(), (user != null) ? ObjectIDUtils.dump(user.getObjectID()) : "<null>", ""});
        }
        catch(MissingAccessRightsException ex) {
          trigger.administrationFailed(caller, oid, ex);
          throw ex;
        }
      }
    }
    catch(AuthorizationDataException e)
    {
      trigger.administrationFailed(caller, oid, e);
      throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC_1,
                                  new Object[] { "UpdateUserCommand.execute" } );
    }

    // If we successful reach this point we can do our changes to the user object
    try {
      // Lets set our simple/basic user attributes we have to set
      //
      if (password != null)
      {
         user.setPassword(password);
      }

      if (givenName != null)
      {
        user.setGivenName(givenName);
      }

      if (familyName != null)
      {
        user.setFamilyName(familyName);
      }

      // store the given uid in the default search attribute
      if (uid != null)
      {
        // The uid is written into the default search attribute even when it was only used to
        // locate the user.
        user.setAttribute(iPumaService.userManagerInstance().getDefaultSearchAttribute(), uid);
      }

      // now we look, if there are attributes we need to change
      //
      Attributes attrs = user.getMember().getAttributes();
      // Removals run before additions and sets, so a value that is both removed and added for the
      // same key ends up present. A key in both the add and set maps is rejected earlier by
      // checkParameters.
      if (remAttribute != null)
      {
          if (trace_high) cLogger.text(112,
            "execute()", "removing attributes");
          Iterator it = remAttribute.keySet().iterator();
          while (it.hasNext())
          {
              String key = (String)it.next();
              if (trace_high) cLogger.text(112,
                  "execute()", "processing attribute " + key + "");
              // Removal only touches attributes the user already has. An unknown key is ignored.
              if (attrs.containsAttribute(key))
              {
                  Attribute attr = attrs.getAttribute(key);
                  List values = (List)remAttribute.get(key);
                  Iterator valueIter = values.iterator();
                  while (valueIter.hasNext())
                  {
                      String value = (String)valueIter.next();
                      if (trace_high) cLogger.text(112,
                          "execute()", "removing attribute " + key + " -> " + value);
                      attr.removeValue(value);
                  }
              }
          }
          if (trace_high) cLogger.text(112,
            "execute()", "removing attributes finished!");
      }

      if (addAttribute != null)
      {
          if (trace_high) cLogger.text(112,
            "execute()", "adding attributes");
          AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
          // Without the helper, no additions are applied and only a trace line records it.
          // Removals, sets and validation still proceed.
          if (helper == null)
          {
              cLogger.text(112,
                  "execute()", "AttributeDefinitionHelper not initialized. Stop processing attributes");
          }
          else
          {
              Iterator iter = addAttribute.keySet().iterator();
              while (iter.hasNext())
              {
                  String key = (String)iter.next();

                  if (trace_high) cLogger.text(112,
                      "execute()", "attribute exists?" + helper.existsForUser(key) +
                            " readonly? " + helper.isUserAttributeReadOnly(key) + " multivalue? " + helper.isUserAttributeMultiValued(key));

                  // Keys not defined for users are skipped silently rather than failing the
                  // command.
                  if (!helper.existsForUser(key))
                  {
                      continue; // processing next entry
                  }

                  if (trace_high) cLogger.text(112,
                      "execute()", "processing attribute " + key + "");

                  Attribute attr = null;
                  if (attrs.containsAttribute(key))
                  {
                      attr = attrs.getAttribute(key);
                  }
                  else
                  {
                      attr = AttributeFactory.getInstance(key);
                      attrs.addAttribute(attr);
                  }

                  List values = (List)addAttribute.get(key);
                  if (trace_high) cLogger.text(112,
                          "execute()", "adding attribute " + key + " -> " + values);

                  if (helper.isUserAttributeReadOnly(key))
                  {
                      cLogger.text(112,
                              "execute()", "Attribute " + key + " is readonly or not defined for User");
                  }
                  else
                  {
                      if (helper.isUserAttributeMultiValued(key))
                      {
                          // Appends to the existing values, so repeated calls for the same key
                          // accumulate. Duplicates are not filtered here.
                          attr.addValues(values);
                      }
                      else
                      {
                          // For a single-valued attribute only the first value is kept. For
                          // example, values [a, b] store a. An empty list leaves the attribute
                          // unchanged.
                          if (values.size() > 0)
                          {
                            attr.setValue(values.get(0));
                          }
                      }
                  }
              }
          }
          if (trace_high) cLogger.text(112,
              "execute()", "adding attributes finished!");
      }

      if (setAttribute != null)
      {
          if (trace_high) cLogger.text(112,
            "execute()", "setting attributes");
          AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
          if (helper == null)
          {
              cLogger.text(112,
                  "execute()", "AttributeDefinitionHelper not initialized. Stop processing attributes");
          }
          else
          {
              Iterator iter = setAttribute.keySet().iterator();
              while (iter.hasNext())
              {
                  String key = (String)iter.next();

                  if (trace_high) cLogger.text(112,
                      "execute()", "attribute exists?" + helper.existsForUser(key) +
                            " readonly? " + helper.isUserAttributeReadOnly(key) + " multivalue? " + helper.isUserAttributeMultiValued(key));

                  if (!helper.existsForUser(key))
                  {
                      continue; // processing next entry
                  }

                  if (trace_high) cLogger.text(112,
                      "execute()", "processing attribute " + key + "");

                  Attribute attr = null;
                  if (attrs.containsAttribute(key))
                  {
                      attr = attrs.getAttribute(key);
                  }
                  else
                  {
                      attr = AttributeFactory.getInstance(key);
                      attrs.addAttribute(attr);
                  }

                  List values = (List)setAttribute.get(key);
                  if (trace_high) cLogger.text(112,
                          "execute()", "setting attributes " + key + " -> " + values);

                  if (helper.isUserAttributeReadOnly(key))
                  {
                      cLogger.text(112,
                              "execute()", "Attribute " + key + " is readonly or not defined for User");
                  }
                  else
                  {
                      if (helper.isUserAttributeMultiValued(key))
                      {
                          // For a multivalued attribute the value list replaces all existing
                          // values, unlike addValues in the add branch, which appends.
                          attr.setValues(values);
                      }
                      else
                      {
                          if (values.size() > 0)
                          {
                            attr.setValue(values.get(0));
                          }
                      }
                  }
              }
          }
          if (trace_high) cLogger.text(112,
              "execute()", "setting attributes finished!");
      }

      /*
       * O.K. we have all informations so that we think we can validate
       * the user and do a sync now
       */
      try {
          if (trace_high) cLogger.text(112, "execute()", "validate User " + user + " password changed " + iPasswordChanged);
          // Validation runs after every change and before sync, so an invalid user is never
          // persisted. The password is checked only when iPasswordChanged is set.
          ValidationHelper.validateUser(user, iPasswordChanged);
      }
      catch (CommandFailedException ex) {
          // The exception is kept in occurredException so the failure stays visible after the
          // throw.
          commandStatus = 2;
          trigger.administrationFailed(caller, user.getObjectID(), ex);
          occurredException = ex;
          if (trace_high) cLogger.text(112,"execute()", "user Not Valid " + ex);
          throw ex;
      }
      // and the synchronize call
      iPumaService.sync(user);
      commandStatus = 1;
    }
    catch (WpsException e) {
      trigger.administrationFailed(caller, oid, e);
      throwCommandFailedException(CommandMessages.EXCEPTION_1,
                                  new Object[] {"UpdateUserCommand.execute"}, e);
    }

    // The modified event is sent only after a successful sync.
    trigger.modified(caller, user.getObjectID());
    if (cLogger.isLogging(110)) {
      cLogger.exit(110, "execute()");
    }
 }

 /**
  * we believe we have all we need
  * if subclasses have other needs override
  */
 public boolean isReadyToCallExecute()
 {
     if( caller == null )
        return false;


     // either uid or oid or user object must be defined
     if (uid == null && user == null && oid == null)
     {
         return false;
     }

     // if all above true
     return true;
 }

  /**
   * Resets this command object using default values.
   * This method allows for pooling and reuse of a command object instance.
   */
  public void reset() {
    super.reset();
    this.user = null;
    this.caller = null;

    this.uid = null;
    this.oid = null;
    this.password = null;

    this.givenName = null;
    this.familyName = null;

    // The maps are reset to empty maps rather than null. checkParameters and the update loops then
    // iterate them as no-ops.
    this.addAttribute = new HashMap(64);
    this.remAttribute = new HashMap(64);
    this.setAttribute = new HashMap(64);

    iTouchedAttributes = null;
    iPasswordChanged = false;
  }

  /**
   * Setter for the <code>caller</code> property.
   *
   * <p>Mandatory for command execution.</p>
   *
   * @param aUser The new caller.
   */
  public void setCaller(User aUser) {
    caller = aUser;
  }

  /**
   * Setter for the <code>user</code> property.
   *
   * @param aUser The user object to update.
   */
  public void setUser( User aUser)
  {
     this.user = aUser;
  }

  /**
   * Setter for the <code>uid</code> property.
   *
   * @param aUserID A User String to identify the user.
   */
  public void setUserID( String aUserID)
  {
     this.uid = aUserID;
  }

  /**
   * Setter for the <code>oid</code> property.
   *
   * @param aObjectID A ObjectID to identify the user.
   */
  public void setObjectID( ObjectID aObjectID)
  {
     this.oid = aObjectID;
  }

  /**
   * Sets the new password of the user.
   *
   * <p>Marks the password as changed so it gets validated.</p>
   *
   * @param aPassword
   */
  public void setPassword(String aPassword) {
    // The flag is set even for a null password, which still causes password validation in execute.
    iPasswordChanged = true;
    this.password = aPassword;
  }


  /**
   * Sets given-name information.
   *
   * @param aGivenName
   */
  public void setGivenName(String aGivenName) {
    this.givenName = aGivenName;
  }

  /**
   * Sets family-name information.
   *
   * @param aFamilyName
   */
  public void setFamilyName(String aFamilyName) {
    this.familyName = aFamilyName;
  }

  /**
   * Returns the updated user object
   *
   */
  public User getUser()
  {
     return user;
  }

   /**
    * Adds an attribute to be added to the user.
    * The user will be updated as an result of this call.
    *
    * @param aKey String
    * @param aValue String
    */
   public void addAttribute(String aKey, String aValue)
   {
      // Setting userPassword through the attribute map marks the password as changed, so the
      // password validator runs in execute.
      if ("userPassword".equals(aKey))
      {
          iPasswordChanged = true;
      }
      if (addAttribute == null)
         addAttribute = new HashMap();
      if (iTouchedAttributes == null) {
        iTouchedAttributes = new ArrayList();
      }
      List values = (List)addAttribute.get(aKey);
      // Each key is recorded once, however many values are added for it.
      if (!iTouchedAttributes.contains(aKey)) {
        iTouchedAttributes.add(aKey);
      }
      if (values == null)
      {
          values = new LinkedList();
          addAttribute.put(aKey, values);
      }
      // The value is trimmed before storage. A null value throws NullPointerException here.
      values.add(aValue.trim());
   }

    /**
     * Sets an attribute
     * The user will be updated as an result of this call.
     *
     * @param aKey String
     * @param values Collection
     */
    public void setAttribute(String aKey, Collection values)
    {
       if ("userPassword".equals(aKey))
       {
           iPasswordChanged = true;
       }
       // A null or empty collection is ignored, so this cannot clear an attribute. A later call
       // with the same key replaces the earlier list. Values are copied and not trimmed.
       if (values != null && values.size() > 0)
       {
           if (setAttribute == null)
              setAttribute = new HashMap();
           if (iTouchedAttributes == null) {
             iTouchedAttributes = new ArrayList();
           }
           if (!iTouchedAttributes.contains(aKey)) {
             iTouchedAttributes.add(aKey);
           }

           List l = new LinkedList();
           Iterator i = values.iterator();
           while (i.hasNext())
           {
             l.add(i.next());
           }

           setAttribute.put(aKey, l);
       }
    }

   /**
    * Sets an attribute to be removed from the user.
    * The user will be updated as an result of this call.
    *
    * @param aKey String
    * @param aValue String
    */
   public void remAttribute(String aKey, String aValue)
   {
      if ("userPassword".equals(aKey))
      {
          iPasswordChanged = false;
      }
      if (remAttribute == null)
         remAttribute = new HashMap();
      if (iTouchedAttributes == null) {
        iTouchedAttributes = new ArrayList();
      }
      List values = (List)remAttribute.get(aKey);
      if (!iTouchedAttributes.contains(aKey)) {
        iTouchedAttributes.add(aKey);
      }
      if (values == null)
      {
          values = new LinkedList();
          remAttribute.put(aKey, values);
      }
      values.add(aValue.trim());
   }

   private void checkParameters() throws CommandException
   {
     if ((addAttribute != null) && (setAttribute != null))
     {
       Iterator i = addAttribute.keySet().iterator();
       while (i.hasNext())
       {
         String att = (String) i.next();
         if (setAttribute.containsKey(att))
         {
           throwMissingParameterException(CommandMessages.EXCEPTION_1,
             new Object[] {"Add-Attribute-Set contains key of Set-Attribute-Set: " + att });
         }
       }
     }
   }

}
