package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;

import java.util.List;
import java.util.Map;

/**
 * This interface defines the methods for user profile management.
 * 
 * The PumaProfile interface offers methods for retrieving user and group identifiers and for retrieving user profiles.
 */

public interface PumaProfile
{

  /**
   * @param p_p
   * @param atn_l
   * @return map
   * @throws PumaAttributeException
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  Map getAttributes (Principal p_p, List atn_l) throws PumaAttributeException, PumaSystemException,
           PumaModelException, PumaMissingAccessRightsException;

  /**
   * @return definedUserAtrrNames_l
   * @throws PumaSystemException
   * @throws PumaMissingAccessRightsException
   */
  List getDefinedUserAttributeNames () throws PumaSystemException, PumaMissingAccessRightsException;

  /**
   * @return the definitions (AttributeDefinition) of the user attributes
   */
  List getDefinedUserAttributeDefinitions () throws PumaSystemException, PumaMissingAccessRightsException;

  /**
   * @return the definitions (AttributeDefinition) of the group attributes
   */
  List getDefinedGroupAttributeDefinitions () throws PumaSystemException, PumaMissingAccessRightsException;

  /**
   * @return mandatoryUserAtrrNames_l
   * @throws PumaSystemException
   * @throws PumaMissingAccessRightsException
   */
  List getMandatoryUserAttributeNames () throws PumaSystemException,
           PumaMissingAccessRightsException;

  /**
   * @return currentUser
   * @throws PumaException
   */
  User getCurrentUser () throws PumaException;

  /**
   * @return the name of the attribute that user searches by default (the login's user id)
   */
  String getUserDefaultSearchAttributeName ();

  /**
   * @param p_p
   * @return String
   * @throws PumaSystemException
   * @throws PumaMissingAccessRightsException
   * @throws PumaModelException
   */
  String getIdentifier (Principal p_p) throws PumaSystemException,
           PumaMissingAccessRightsException, PumaModelException;

}
