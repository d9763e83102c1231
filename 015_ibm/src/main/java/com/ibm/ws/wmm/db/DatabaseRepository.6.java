package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.naming.NamingException;

/**
 * Member repository backed by database tables. Row and attribute reads go through baseDao, and
 * attribute metadata is looked up by name in attributeManager.
 */
@SuppressWarnings("unchecked")
public class DatabaseRepository implements MemberRepository {

  private WMMDataAccessObject baseDao = null;
  private DBAttributeCache attributeManager = null;



  public ExternalMemberSet getGroupMembersAll(ExternalMemberIdentifierSet groupIds, GroupScope scope,
      MemberTypeAttributeMap memberTypeAndAttributes) throws WMMException {

    final String METHODNAME = "getGroupMembersAll()";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    return null;
  }



  public ExternalMemberSet getGroupMembersAny(ExternalMemberIdentifierSet groupIds, GroupScope scope,
      MemberTypeAttributeMap memberTypeAndAttributes) throws WMMException {

    final String METHODNAME = "getGroupMembersAny()";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    return null;
  }



  public ExternalMemberSet getGroupsForMember(ExternalMemberIdentifier id,
      ExternalMemberIdentifier baseId,
      GroupScope scope,
      StringSet attributeNames) throws WMMException {

    final String METHODNAME = "getGroupsForMember()";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }

    // Group identifiers are resolved first. Each group is then loaded with the requested
    // attributes in the WMM application context.
    ExternalMemberIdentifierSet members = getGroupIdentifiersForMember(id, baseId, scope, (short) 3);
    ExternalMemberSet fullMemberObject = getMembers((short) 1, members, attributeNames, "com.ibm.websphere.wmm");

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    return fullMemberObject;
  }



  public StringSet getMandatoryAttributes(short memberType) throws WMMException {
    return attributeManager.getMandatoryAttributes(memberType);
  }



  /**
   * Reads the member row by its external identifier, then builds the member from that row.
   */
  public ExternalMember getMember(ExternalMemberIdentifier memberExtId,
      StringSet attributeNames,
      String context) throws WMMException {
    final String METHODNAME = "ExternalMember getMember(ExternalMemberIdentifier memberExtId, StringSet attributeNames, String context)";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
          WMMMessageHelper.generateMsgParms(memberExtId, attributeNames, context));
    }
    WMMDBMember dbMember = getMemberTableData(memberExtId);
    ExternalMember member = getMember(dbMember, attributeNames, context);
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));
    }
    return member;
  }



  /**
   * Builds an ExternalMember from a member row. Requested attributes are grouped by data type so
   * each type is read with one query, plus composites in a separate query. Every checked DAO
   * failure is rethrown as WMMSystemException.
   */
  private ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context) throws WMMException {
    final String METHODNAME = "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
          WMMMessageHelper.generateMsgParms(dbMember, attributeNames, context));
    }
    ExternalMember member = null;
    try {
      StringBuffer stringQuery = null;
      StringBuffer integerQuery = null;
      StringBuffer doubleQuery = null;
      StringBuffer bigIntegerQuery = null;
      StringBuffer timestampQuery = null;
      List blobAttributeList = null;
      StringBuffer memberReferenceDNQuery = null;
      StringBuffer compositeQuery = null;
      boolean[] compositeTypes = null;
      boolean stringQueryInitialized = false;
      boolean compositeTypeInit = false;

      long memberInternalId = dbMember.getWmmDBMemberId();
      member = ExternalMember.Factory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(dbMember.getMemberType().trim()), ExternalMemberIdentifier.Factory.getInstance(dbMember.getMemberDN(), dbMember.getMemberUniqueId()));
      // The parent identifier is set on every path, including the early returns below.
      ExternalMemberIdentifier parentId = baseDao.getParentMember(memberInternalId);
      member.setParentExternalMemberIdentifier(parentId);
      // A null set, or a set holding only "repositorySpecificIdentifier", reads every attribute of
      // the member instead of building per-type queries.
      if ((attributeNames == null) || ((attributeNames.size() == 1) && (attributeNames.contains("repositorySpecificIdentifier")))) {

        retrieveAllAttributesForMember(dbMember, context, member);
        // This trace runs before "repositorySpecificIdentifier" is added, so the traced member
        // lacks it.
        if (WMMTrace.isLoggable(4L)) {
          WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
              WMMMessageHelper.generateMsgParms(member));
        }
        // When the identifier was requested, it is filled from the member DN. A null DN leaves it
        // out.
        if (attributeNames != null) {
          ExternalMemberIdentifier mbrID = member.getExternalMemberIdentifier();
          String mbrDN = mbrID.getMemberDN();
          if (mbrDN != null) {
            Attribute attr = Attribute.Factory.getInstance("repositorySpecificIdentifier", mbrDN);
            member.addAttribute(attr);
            return member;
          }
          return member;
        }
        return member;
      }
      // An empty set yields just the identity and parent, with no attribute query.
      if (attributeNames.isEmpty()) {
        if (WMMTrace.isLoggable(4L)) {
          WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
              WMMMessageHelper.generateMsgParms(member));
        }
        return member;
      }
      int numAttributes = attributeNames.size();

      List attributeIds = null;
      boolean nullContext = false;

      // the WMM application context selects the attributes stored without a context
      if ((context != null) && (context.equals("com.ibm.websphere.wmm"))) {
        nullContext = true;
      }

      // Only a sizing hint: 256 plus 8 per requested name. For example, 3 names start at 280
      // characters.
      stringQuery = new StringBuffer(256 + numAttributes * 8);


      // The WMM application context reads context-less values, a null context reads all contexts,
      // and any other context filters by that context.
      if (nullContext)
        stringQuery.append(this.baseDao.getWMMDBReadAllAttributesForMemberWithNoContextQuery((short) 0));
      else if (context == null)
        stringQuery.append(this.baseDao.getWMMDBReadAllAttributesForMemberQuery((short) 0));
      else {
        stringQuery.append(this.baseDao.getWMMDBReadAllAttributesForMemberByContextQuery((short) 0));
      }

      StringIterator iter = attributeNames.iterator();
      while (iter.hasNext()) {

        String attrName = iter.next();

        // Association attributes and names unknown to the cache are skipped silently rather than
        // rejected.
        if (isAssociationAttribute(attrName)) {
          continue;
        }

        WMMDBAttributeCacheEntry dbAttr = this.attributeManager.get(attrName);
        if (dbAttr == null) {
          continue;
        }

        // A component of a composite cannot be requested on its own. One such name fails the whole
        // call.
        if (dbAttr.getParentCompositeAttribute() != null) {
          throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", WMMMessageHelper.generateMsgParms(attrName));
        }

        // Composite ids are comma-joined into one list. compositeTypes, sized to
        // AttributeTypeID.types, is filled by appendCompositeAttribute and passed along with the
        // list.
        if (dbAttr.isComposite()) {
          if (!compositeTypeInit) {
            compositeTypes = new boolean[AttributeTypeID.types.length];
            for (int i = 0; i < AttributeTypeID.types.length; i++) {
              compositeTypes[i] = false;
            }
            compositeTypeInit = true;
            compositeQuery = new StringBuffer(256);
            compositeQuery.append(dbAttr.getAttributeId());
          } else {
            compositeQuery.append(", ");
            compositeQuery.append(dbAttr.getAttributeId());
          }
          appendCompositeAttribute(dbAttr, compositeQuery, compositeTypes);
        } else {
          short typeId = dbAttr.getDataTypeId();

          // Type ids 5 and 7 are read through the blob path. Any id not listed here adds nothing
          // to any query.
          switch (typeId) {
          case 0:
            // Every string id is followed by a separator. The last one is removed before the list
            // is closed.
            stringQuery.append(dbAttr.getAttributeId());
            stringQuery.append(this.baseDao.getQuerySet().COMMA);
            stringQueryInitialized = true;
            break;

          case 1:
            integerQuery = buildGetMemberQuery(nullContext, typeId, dbAttr.getAttributeId(), numAttributes, context, integerQuery);
            break;

          case 2:
            bigIntegerQuery = buildGetMemberQuery(nullContext, typeId, dbAttr.getAttributeId(), numAttributes, context, bigIntegerQuery);
            break;

          case 3:
            doubleQuery = buildGetMemberQuery(nullContext, typeId, dbAttr.getAttributeId(), numAttributes, context, doubleQuery);
            break;

          case 4:
            timestampQuery = buildGetMemberQuery(nullContext, typeId, dbAttr.getAttributeId(), numAttributes, context, timestampQuery);
            break;

          case 6:
            // The first reference attribute opens the query. Later ones are prefixed with a
            // separator, so no trailing one needs removing.
            if (memberReferenceDNQuery == null) {
              memberReferenceDNQuery = new StringBuffer(256 + numAttributes * 8);

              if (nullContext)
                memberReferenceDNQuery.append(this.baseDao.getWMMDBReadMemberReferenceDNAttributeValueWithNoContextQuery());
              else if (context != null)
                memberReferenceDNQuery.append(this.baseDao.getWMMDBReadMemberReferenceDNAttributeValueByContextQuery());
              else {
                memberReferenceDNQuery.append(this.baseDao.getWMMDBReadMemberReferenceDNAttributeValueQuery());
              }

              memberReferenceDNQuery.append(dbAttr.getAttributeId());
            } else {
              memberReferenceDNQuery.append(this.baseDao.getQuerySet().COMMA);
              memberReferenceDNQuery.append(dbAttr.getAttributeId());
            }
            break;

          case 5:
          case 7:
            if (blobAttributeList == null) {
              blobAttributeList = new ArrayList();
            }
            // Blob ids are only collected here and are read together in a single DAO call after
            // the typed queries.
            blobAttributeList.add(new Integer(dbAttr.getAttributeId()));
          }
        }

      }

      // Each typed query is run only if at least one attribute of that type was requested. Every
      // read adds its values to the same member.
      if (stringQueryInitialized) {
        // Drops the separator left after the last string id, then closes the id list.
        stringQuery.deleteCharAt(stringQuery.length() - 1);
        stringQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, stringQuery, (short) 0, attributeIds, context, nullContext, member);
      }
      if (integerQuery != null) {
        // Unlike the string query, nothing is trimmed here before closing.
        integerQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, integerQuery, (short) 1, attributeIds, context, nullContext, member);
      }
      if (doubleQuery != null) {
        doubleQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, doubleQuery, (short) 3, attributeIds, context, nullContext, member);
      }
      if (timestampQuery != null) {
        timestampQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, timestampQuery, (short) 4, attributeIds, context, nullContext, member);
      }
      if (bigIntegerQuery != null) {
        bigIntegerQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, bigIntegerQuery, (short) 2, attributeIds, context, nullContext, member);
      }
      if (blobAttributeList != null) {
        // The user-defined class map is handed to the DAO with the blob ids.
        this.baseDao.getBlobAttributesForMember(memberInternalId, blobAttributeList, nullContext, context, member, this.attributeManager.getUserDefinedClassMap());
      }

      if (memberReferenceDNQuery != null) {
        memberReferenceDNQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, memberReferenceDNQuery, (short) 6, attributeIds, context, nullContext, member);
      }

      // Composite values are looked up by unique id. The id is quoted for the SQL text, and the
      // capacity covers the id plus the two quotes and slack. For example, "abc" becomes 'abc' if
      // formatValueForDB leaves it unchanged.
      if (compositeTypeInit == true) {
        StringBuffer uid = new StringBuffer(dbMember.getMemberUniqueId().length() + 4);
        uid.append(this.baseDao.getQuerySet().SINGLE_QUOTE);
        uid.append(Util.formatValueForDB(dbMember.getMemberUniqueId()));
        uid.append(this.baseDao.getQuerySet().SINGLE_QUOTE);
        HashMap mbrCompResults = this.baseDao.getWMMDBMembersWithCompositeAttributes(1, member.getMemberType(), "", uid.toString(), compositeQuery.toString(), compositeTypes, false, context);

        // The result is keyed by member identifier. A missing entry leaves the member without
        // composite attributes.
        if (mbrCompResults != null) {
          ExternalMember compMbr = (ExternalMember) mbrCompResults.get(member.getExternalMemberIdentifier());
          if (compMbr != null)
            member.addAttributes(compMbr.getAttributes());
        }
      }
      // Adds the DN as "repositorySpecificIdentifier" when it was requested alongside other names.
      if ((attributeNames != null) && (attributeNames.contains("repositorySpecificIdentifier"))) {
        ExternalMemberIdentifier mbrID = member.getExternalMemberIdentifier();
        String mbrDN = mbrID.getMemberDN();
        if (mbrDN != null) {
          Attribute attr = Attribute.Factory.getInstance("repositorySpecificIdentifier", mbrDN);
          member.addAttribute(attr);
        }
      }
    } catch (SQLException sqle) {
      throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", sqle);
    } catch (NamingException ne) {
      throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", ne);
    } catch (StreamCorruptedException sce) {
      throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", sce);
    } catch (IOException ioe) {
      throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", ioe);
    } catch (ClassNotFoundException cnfe) {
      throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", cnfe);
    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));
    }
    return member;
  }


  /**
   * Maps a member unique id to its DN. An unknown id raises MemberNotFoundException instead of
   * returning null.
   */
  public String getMemberDN(String extId) throws WMMException {
    final String METHODNAME = "getMemberDN";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    String memberDN = null;
    try {
      WMMDBMember aMember = this.baseDao.findWMMDBMemberByMemberUniqueId(extId);

      if (aMember == null) {

        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", "getMemberDN", WMMMessageHelper.generateMsgParms(extId));
      }
      memberDN = aMember.getMemberDN();
    } catch (NamingException ne) {
      // Only the message key is passed on here. The caught exception is not attached.
      throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "getMemberDN");
    } catch (SQLException se) {
      throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "getMemberDN");
    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", "getMemberDN");
    }
    return memberDN;
  }

  public StringSet getMemberReferenceAttributes() throws WMMException {
    return this.attributeManager.getMemberRefAttributes();
  }
}
