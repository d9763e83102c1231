/*
 * Checks portal users and groups with validators from the validation service and turns an invalid
 * result into a CommandFailedException. The service is looked up once when the class loads and is
 * shared by both static methods. validateUser runs the user validator first. Only when a password
 * change is flagged and a "password" validator exists does it pass that state to the password
 * validator, whose result then replaces it. UpdateUserCommand calls validateUser after applying
 * its changes and before syncing, passing whether a password was set.
 */
package com.ibm.wps.command.puma;

import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.GroupValidator;
import com.ibm.portal.puma.State;
import com.ibm.portal.puma.User;
import com.ibm.portal.puma.UserValidator;
import com.ibm.portal.puma.Validator;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.validation.ValidationService;

public class ValidationHelper {
/* Logging and tracing helpers */
private static final Logger cLogger = LogManager.getLogManager().getLogger(ValidationHelper.class);

// Services
private static ValidationService cValidationService;

static {
  // Runs once at class load, so every later validation uses this same service reference.
  cValidationService = (ValidationService) ServiceManager.getService(ValidationService.class, true);
}

/**
 * Validator Name for use in validation service.
 */
public static final String PASSWORD_VALIDATOR = "password";

/**
 * @param aGroup
 * @throws com.ibm.wps.command.CommandFailedException
 */
protected static void validateGroup(Group aGroup) throws CommandFailedException {
  if(cLogger.isLogging(112)) {
    cLogger.entry(112, "validateUser(User,boolean)", new StringBuffer().append("group=").append(aGroup).toString());
  }
  State stateOfGroup=null;
  GroupValidator groupValidator = cValidationService.getGroupValidator();
  stateOfGroup = groupValidator.validate(aGroup);
  if( stateOfGroup.isValid() == false ){
    // A group failure always gives GROUP_CN_INVALID_1 with the whole state text appended, never a
    // per-attribute message.
    throw new CommandFailedException(CommandMessages.GROUP_CN_INVALID_1, new Object[]{"ValidationHelper.validateGroup "+stateOfGroup});
  }
  if(cLogger.isLogging(112)) { cLogger.exit(112, "validateUser(User,boolean)", new StringBuffer().append("userstate=").append(stateOfGroup).toString()); }
}

/**
 * @param aUser
 * @param aPasswordSet whether the password has to be validated too
 * @throws com.ibm.wps.command.CommandFailedException
 */
protected static void validateUser(User aUser, boolean aPasswordSet) throws CommandFailedException {

  if(cLogger.isLogging(112)) {
    cLogger.entry(112, "validateUser(User,boolean)", 
      new StringBuffer().append("user=").append(aUser).append(" boolean=").append(aPasswordSet).toString());
  }
  State stateOfUser=null;
  //User validation.
  UserValidator userValidator = cValidationService.getUserValidator();
  // This state is what the password validator receives, and its return value replaces it, so the
  // outcome checked below may come from either validator.
  stateOfUser = userValidator.validate(aUser);

  //Password validation.
  Validator passwordValidator = cValidationService.getValidator(PASSWORD_VALIDATOR);
  // Without a password validator, the password goes unchecked even when aPasswordSet is true; only
  // trace text records it.
  if (passwordValidator == null)
  {
    cLogger.text(110, "validateUser", "No Password validator available will not check password");
  }
  else
  {
    if(cLogger.isLogging(110))
    {
        cLogger.text(110,
          "validateUser", "Password validator received. Need to check password?" + aPasswordSet);
    }
    if (aPasswordSet)
    {
      // In UpdateUserCommand, setPassword or adding "userPassword" sets this flag. Removing
      // "userPassword" clears it, so the password check is skipped.
      stateOfUser = passwordValidator.validate(aUser, stateOfUser);
    }
  }
  // Only the single offending attribute is reported. Its status suffix selects the message. If the
  // suffix matches none of the four cases, the generic invalid-input message is used.
  if( stateOfUser.isValid() == false ){
    if(cLogger.isLogging(110))  cLogger.text(110,"validateUser","user is NOT valid");

    String attribute = stateOfUser.getOffendingAttribute();
    String status = stateOfUser.getStatus(attribute);
    if (status.endsWith("tooShort")) {
      // For example, a status ending "tooShort" with actual 3 and min 8 gives this message with
      // the attribute, the user name, 3 and 8.
      throw new CommandFailedException(Messages.ATTRIBUTE_VALIDATION_TOO_SHORT_4,new Object[]{attribute,aUser.getName(),new Integer(stateOfUser.getActual()),new Integer(stateOfUser.getMin())});
    }
    if (status.endsWith("tooLong")) {
      throw new CommandFailedException(Messages.ATTRIBUTE_VALIDATION_TOO_LONG_4,new Object[]{attribute,aUser.getName(),new Integer(stateOfUser.getActual()),new Integer(stateOfUser.getMax())});
    }
    if (status.endsWith("notValid")) {
      throw new CommandFailedException(Messages.ATTRIBUTE_VALIDATION_INPUT_INVALID_4,new Object[]{attribute,aUser.getName(),stateOfUser.getCharset(),stateOfUser.getExtra()});
    }
    if (status.endsWith("isEmpty")) {
      // An empty attribute uses the two-argument message: only the attribute and the user name,
      // with no counts or charset.
      throw new CommandFailedException(Messages.ATTRIBUTE_VALIDATION_NOT_SET_2,new Object[]{attribute,aUser.getName()});
    }
    throw new CommandFailedException(Messages.ATTRIBUTE_VALIDATION_INPUT_INVALID_4,new Object[]{attribute,aUser.getName(),stateOfUser.getCharset(),stateOfUser.getExtra()});
  }

  // Reached only when the state is valid, because each invalid path above ends in a throw.
  if(cLogger.isLogging(112)) { cLogger.exit(112, "validateUser(User,boolean)", new StringBuffer().append("userstate=").append(stateOfUser).toString()); }
}
}
