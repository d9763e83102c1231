package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;

import java.util.List;
import java.util.Map;

/**
 * This interface defines the methods for user management.
 * 
 * The PumaController interface can be used for managing users and groups and for changing their attributes.
 */

public interface PumaController
         extends PumaProfile
{

  /**
   * @param p_p
   * @param at_m
   * @throws PumaAttributeException
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  void setAttributes (Principal p_p, Map at_m) throws PumaAttributeException, PumaSystemException,
           PumaModelException, PumaMissingAccessRightsException;

  /**
   * @param p_p
   * @param at_m
   * @throws PumaAttributeException
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  void addAttributes (Principal p_p, Map at_m) throws PumaAttributeException, PumaSystemException,
           PumaModelException, PumaMissingAccessRightsException;

  /**
   * @param p_p
   * @param atn_l
   * @throws PumaAttributeException
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  void removeAttributes (Principal p_p, List atn_l) throws PumaAttributeException,
           PumaSystemException, PumaModelException, PumaMissingAccessRightsException;

  /**
   * @param g_p
   * @param p_l
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  void addToGroup (Group g_p, List p_l) throws PumaSystemException, PumaModelException,
           PumaMissingAccessRightsException;

  /**
   * @param g_p
   * @param p_l
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  void removeFromGroup (Group g_p, List p_l) throws PumaSystemException, PumaModelException,
           PumaMissingAccessRightsException;

  /**
   * @param un_p
   * @param cr_p
   * @param at_m
   * @return the created user
   * @throws PumaAttributeException
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  User createUser (String un_p, String cr_p, Map at_m) throws PumaAttributeException,
           PumaSystemException, PumaModelException, PumaMissingAccessRightsException;

  /**
   * @param gn_p
   * @param dn_p
   * @param at_m
   * @return the created group
   * @throws PumaAttributeException
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  Group createGroup (String gn_p, String dn_p, Map at_m) throws PumaAttributeException,
           PumaSystemException, PumaModelException, PumaMissingAccessRightsException;

  /**
   * @param u_p
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  void deleteUser (User u_p) throws PumaSystemException, PumaModelException,
           PumaMissingAccessRightsException;

  /**
   * @param g_p
   * @throws PumaSystemException
   * @throws PumaModelException
   * @throws PumaMissingAccessRightsException
   */
  void deleteGroup (Group g_p) throws PumaSystemException, PumaModelException,
           PumaMissingAccessRightsException;

}
