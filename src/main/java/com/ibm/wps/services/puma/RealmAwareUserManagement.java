package com.ibm.wps.services.puma;

import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.RealmDeterminationException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * User management operations that take realms into account.
 */
public interface RealmAwareUserManagement
{

  /**
   * Searches the groups whose given attribute matches the search pattern.
   * 
   * @param pattern_p
   * @param attributeName_p
   * @return the matching groups
   * @throws InvalidSearchCriteriaException
   * @throws MemberNotFoundException
   * @throws InvalidMemberIdException
   * @throws SchemaViolationException
   * @throws SizeLimitExceededException
   * @throws DataBackendException
   * @throws RealmDeterminationException
   */
  public List findGroupByAttributeAndRealm(String pattern_p, String attributeName_p) throws InvalidSearchCriteriaException,
      MemberNotFoundException,
      InvalidMemberIdException,
      SchemaViolationException,
      SizeLimitExceededException,
      DataBackendException,
      RealmDeterminationException;

  /**
   * This method is the same as
   * {@link RealmAwareUserManagement#findGroupByAttributeAndRealm(String, String)} , except that the result list is restricted to realm_p
   * 
   * @param pattern_p
   * @param attributeName_p
   * @param realm_p
   * @return the groups in the result list that are in that realm
   * @throws InvalidSearchCriteriaException
   * @throws MemberNotFoundException
   * @throws InvalidMemberIdException
   * @throws SchemaViolationException
   * @throws SizeLimitExceededException
   * @throws DataBackendException
   * @throws RealmDeterminationException
   */
  public List findGroupByAttributeAndRealm(String pattern_p, String attributeName_p, String realm_p)
      throws InvalidSearchCriteriaException,
      MemberNotFoundException,
      InvalidMemberIdException,
      SchemaViolationException,
      SizeLimitExceededException,
      DataBackendException,
      RealmDeterminationException;

  /**
   * @return the available realms
   * @throws DataBackendException
   */
  public List retrieveRealms() throws com.ibm.wps.util.DataBackendException;

  /**
   * @return the default realm
   * @throws DataBackendException
   */
  public String retrieveDefaultRealm() throws com.ibm.wps.util.DataBackendException;

  /**
   * @return whether realm logic is enabled
   */
  public boolean isRealmLogicEnabled();

  /**
   * @param realm_p
   * @return the delimiter used for the given realm
   * @throws DataBackendException
   */
  public String getDelimiterForRealm(String realm_p) throws com.ibm.wps.util.DataBackendException;

  /**
   * @param user_p
   * @param realmName_p
   * @return whether the user exists in the given realm
   * @throws DataBackendException
   * @throws InvalidMemberIdException
   * @throws SchemaViolationException
   */
  public boolean existsUserInRealm(String user_p, String realmName_p) throws com.ibm.wps.util.DataBackendException, InvalidMemberIdException,
      SchemaViolationException;

  /**
   * @param group_p
   * @param realmName_p
   * @return whether the group exists in the given realm
   * @throws DataBackendException
   * @throws InvalidMemberIdException
   * @throws SchemaViolationException
   */
  public boolean existsGroupInRealm(String group_p, String realmName_p) throws com.ibm.wps.util.DataBackendException, InvalidMemberIdException,
      SchemaViolationException;

}
