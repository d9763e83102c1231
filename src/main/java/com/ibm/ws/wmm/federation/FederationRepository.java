package com.ibm.ws.wmm.federation;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface of operations for a Federation Repository.
 *
 */
public interface FederationRepository
{
  /**
   * Attribute names for federation entries. uuid, extId, repositoryId and memberType match the
   * parameters of the four-argument create below.
   */
  static final String FEDERATION_ATTRIBUTE_MEMBERTYPE = "memberType";
  static final String FEDERATION_ATTRIBUTE_UNIQUE_ID = "uuid";
  static final String FEDERATION_ATTRIBUTE_EXT_ID = "extId";
  static final String FEDERATION_ATTRIBUTE_REPOSITORY_ID = "repositoryId";
  static final String FEDERATION_ATTRIBUTE_MEMBER_UNIQUE_ID = "memberUniqueId";

  public void create( short memberType, String uniqueId, String extId, String repositoryId ) throws WMMException;

  public void create( short memberType, String extId, Map attributes ) throws WMMException;

  /**
   * Get federation entries for given unique id and repository id
   * @param uniqueId
   * @param repositoryId
   * @param attributes - name of attributes to get
   * @return
   * @throws WMMException
   */
  public Map get( String uniqueId, String repositoryId, List attributes ) throws WMMException;

  /**
   * Get federation entries for given external id
   * @param extId
   * @param attributes - name of attributes to get
   * @return
   * @throws WMMException
   */
  public Map get( String extId, List attributes ) throws WMMException;

  /**
   * Looks up external members for the desired types.
   *
   * @param memberTypes external member types.
   *
   * @return set of external member ids with desired external member types.
   *
   * @exception WMMException if any failure occurs.
   */
  public Set lookup( StringSet memberTypes )
    throws WMMException;

  /**
   * Looks up federation entry for the desired extId.
   *
   * @param extId external member id.
   * @param attributes - name of attributes to get
   *
   * @return map of attributes.
   *
   * @exception WMMException if any failure occurs.
   */
  public Map lookup( String extId, List attributes )
    throws WMMException;


  /**
   * Remove a federation entry given its WMM id.
   * @param mid
   * @throws WMMException
   */
  public void remove( ExternalMemberIdentifier mid )
    throws WMMException;

  /**
   * Removes by the WMM id as a plain string. The overload above takes an ExternalMemberIdentifier
   * instead.
   */
  public void remove( String wmmId )
    throws WMMException;

  /**
   * The parameter type is the configuration class
   * com.ibm.ws.wmm.configuration.FederationRepository. It has the same simple name as this
   * interface, so it has to be written out in full here.
   */
  public boolean initialize( com.ibm.ws.wmm.configuration.FederationRepository fedRepositoryInfo, List wmmTypes ) throws WMMException;

  public void updateExtId( String wmmId, String extId ) throws WMMException;
}
