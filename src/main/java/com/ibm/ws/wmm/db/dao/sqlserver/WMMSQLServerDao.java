/*
 * Reads member attributes whose values are stored as serialized Java objects, using query text
 * taken from the SQLServerQuerySet that each constructor hands to the parent as querySet. Each
 * reading method builds its SQL by appending query fragments, runs it, and walks the rows,
 * grouping consecutive rows by comparing each row's ids with the previous row's. Because only
 * adjacent rows are merged, the grouping relies on the ordering fragment appended to each query.
 * Every stored value is turned back into an object by readUserClass. Results go into a caller's
 * ExternalMember, into caller-supplied maps, or into a returned HashMap.
 */
package com.ibm.ws.wmm.db.dao.sqlserver;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.db.dao.WMMAbstractDao;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class WMMSQLServerDao extends WMMAbstractDao
{
  /**
   * Gives the parent only a new SQLServerQuerySet; no data source name is passed here.
   */
  public WMMSQLServerDao()
  {
    super(new SQLServerQuerySet());
  }

  /**
   * Passes the data source name, the fixed label "SQLServer" and a new query set to the parent.
   */
  public WMMSQLServerDao(String dsName) throws NamingException
  {
    super(dsName, "SQLServer", new SQLServerQuerySet());
  }

  /**
   * Same as the one-argument form, but also hands the parent a user id and password.
   */
  public WMMSQLServerDao(String dsName, String userId, String pwd) throws NamingException
  {
    super(dsName, "SQLServer", userId, pwd, new SQLServerQuerySet());

  }

  /**
   * Adds the member's object-valued attributes to member in one of three modes. With isNullContext
   * it reads only values without a context. With a null context it reads every context and builds
   * one ContextAttribute per attribute. Otherwise it reads just the named context. A non-empty
   * attributeList of Integer ids restricts the attributes read.
   */
  public void getBlobAttributesForMember(long memberInternalId, List attributeList, boolean isNullContext, String context, ExternalMember member, Map classMap) throws SQLException, NamingException, java.io.StreamCorruptedException, ClassNotFoundException, IOException
  {
    final String METHODNAME = "getBlobAttributesForMember";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    StringBuffer sql = new StringBuffer(256);
    // isNullContext takes priority, so a context string passed with it is ignored.
    if (isNullContext) {
      sql.append(querySet.ReadAllBlobAttributesForMemberWithNoContext);
    } else if (context == null) {
      sql.append(querySet.ReadAllBlobAttributesForMember);
    } else {
      sql.append(querySet.ReadAllBlobAttributesForMemberByContext);
    }

    // Appends the ids as a comma list closed by a bracket; for ids [3, 7] this adds the filter
    // fragment, then "3", the comma, "7" and the right bracket.
    if (attributeList != null && !attributeList.isEmpty()) {
      sql.append(querySet.ReadMemberAttributesFilter);
      Integer dbAttr;
      dbAttr = (Integer) attributeList.get(0);
      sql.append(dbAttr.intValue());
      for (int i = 1; i < attributeList.size(); i++) {
        dbAttr = (Integer) attributeList.get(i);
        sql.append(querySet.COMMA);
        sql.append(dbAttr.intValue());
      }
      sql.append(querySet.RIGHT_BRACKET);
    }

    // Only the all-contexts mode also orders by context, because its loop starts a new value list
    // whenever the context changes and needs rows of one context to be adjacent.
    if (!isNullContext && (context == null)) {
      sql.append(querySet.ReadMemberAttributesOrderByAttributeAndContext);
    } else {
      sql.append(querySet.ReadMemberAttributesOrderByAttribute);
    }

    if (WMMTrace.isLoggable(1L)) {
      WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "getBlobValue sql=" + sql.toString());
    }

    // The connection comes from the parent and is released through closeConnection in the finally
    // block.
    Connection conn = getConnection();
    PreparedStatement ps = null;
    try {
      ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      ps.setLong(1, memberInternalId);
      // The second parameter is bound only in the named-context case, matching the query chosen
      // above.
      if (!isNullContext && context != null) {
        ps.setString(2, context);
      }
      ResultSet rs = ps.executeQuery();

      // The first flag forces a new attribute on the first row, whatever id that row has, since -1
      // is only a starting value.
      int prevAttrId = -1;
      int currentAttrId = -1;
      Attribute attr = null;
      ArrayList list = null;
      String attrName = null;
      boolean first = true;

      // All-contexts mode reads the context from column 3 and the value from column 5; the other
      // modes read the value from column 4.
      if (!isNullContext && context == null) {
        String currentContext = null;
        String prevContext = null;
        ContextAttribute contextAttribute = null;
        boolean newContext = true;
        while (rs.next()) {
          attrName = rs.getString(1);
          currentAttrId = rs.getInt(2);

          // Trace for rows (7, A), (7, A), (7, B), (9, null): attribute 7 gets A with two values
          // and B with one, then attribute 9 gets one value under the default context name.
          if (prevAttrId != currentAttrId || first) {
            if (!first) {
              // Before a new attribute starts, the previous one still holds its last context's
              // list, so that list is stored and the attribute is added to member.
              contextAttribute.addValue(prevContext, list);
              member.addAttribute(contextAttribute);
            }

            contextAttribute = ContextAttribute.Factory.getInstance(attrName);
            list = new ArrayList();
            newContext = true;
            first = false;
          }
          currentContext = rs.getString(3);
          // A missing context is stored under the name "com.ibm.websphere.wmm", which also lets
          // equals compare contexts without a null check.
          if (currentContext == null) {
            currentContext = "com.ibm.websphere.wmm";
          }
          // newContext stops a flush on an attribute's first row, where prevContext still belongs
          // to the previous attribute.
          if (!newContext && !currentContext.equals(prevContext)) {
            contextAttribute.addValue(prevContext, list);
            list = new ArrayList();
          }
          // A null byte value becomes a null entry in the list, not a skipped row.
          list.add(readUserClass(rs.getBytes(5)));
          prevContext = currentContext;
          newContext = false;
          prevAttrId = currentAttrId;
        }
        // The last attribute is only flushed after the loop; if no row arrived, first is still
        // true and member is left unchanged.
        if (!first) {
          contextAttribute.addValue(prevContext, list);
          member.addAttribute(contextAttribute);
        }
      } else {
        Attribute attribute = null;
        while (rs.next()) {
          attrName = rs.getString(1);
          currentAttrId = rs.getInt(2);

          // One Attribute collects every value of consecutive rows with the same id; when the id
          // changes the finished attribute is added to member.
          if (prevAttrId != currentAttrId || first) {
            if (!first) {
              member.addAttribute(attribute);
            }
            first = false;

            attribute = Attribute.Factory.getInstance(attrName);
          }
          attribute.addValue(readUserClass(rs.getBytes(4)));
          prevAttrId = currentAttrId;
        }
        if (!first) {
          member.addAttribute(attribute);
        }
      }
    } finally {
      // Closing errors are only traced, so an exception already thrown from the try block is not
      // replaced by one from cleanup.
      try {
        if (ps != null)
          ps.close();
      } catch (Exception e) {
        if (WMMTrace.isLoggable(1L)) {
          StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
          msg.append(e.toString());
          WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
        }
      }

      // Errors while releasing the connection are dropped for the same reason.
      try {
        if (conn != null) {
          closeConnection(conn);
        }
      } catch (Exception e) {
        // failures while closing the connection are ignored
      }

    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }
  }

  /**
   * Deserializes a stored object value; returns null when no bytes are stored.
   */
  private Object readUserClass(byte[] bytesValue) throws java.io.StreamCorruptedException, IOException, ClassNotFoundException, SQLException
  {

    // Returns null for a SQL NULL column, so callers store null as an ordinary value.
    if (bytesValue == null) {
      return null;
    }

    // Standard Java deserialization: the stored class must be loadable here, or readObject throws
    // ClassNotFoundException.
    ByteArrayInputStream in = new ByteArrayInputStream(bytesValue);
    ObjectInputStream oin = new ObjectInputStream(in);
    return oin.readObject();

  }

  /**
   * Same three-mode reading and grouping as getBlobAttributesForMember, but it selects the LA
   * member query and filter fragments and binds laMemberInternalId. It shares the same ordering
   * fragments and does not trace its SQL.
   */
  public void getBlobAttributesForLAMember(long laMemberInternalId, List attributeList, boolean isNullContext, String context, ExternalMember member, Map classMap) throws SQLException, NamingException, java.io.StreamCorruptedException, ClassNotFoundException, IOException
  {
    final String METHODNAME = "getBlobAttributesForLAMember";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    StringBuffer sql = new StringBuffer(256);

    if (isNullContext) {
      sql.append(querySet.ReadAllBlobAttributesForLAMemberWithNoContext);
    } else if (context == null) {
      sql.append(querySet.ReadAllBlobAttributesForLAMember);
    } else {
      sql.append(querySet.ReadAllBlobAttributesForLAMemberByContext);
    }

    // Uses the LA filter fragment; the id list is built the same way, for example "3,7" for ids 3
    // and 7.
    if (attributeList != null && !attributeList.isEmpty()) {
      sql.append(querySet.ReadLAMemberAttributesFilter);

      Integer dbAttr;
      dbAttr = (Integer) attributeList.get(0);
      sql.append(dbAttr.intValue());
      for (int i = 1; i < attributeList.size(); i++) {
        dbAttr = (Integer) attributeList.get(i);
        sql.append(querySet.COMMA);
        sql.append(dbAttr.intValue());
      }
      sql.append(querySet.RIGHT_BRACKET);
    }
    if (!isNullContext && (context == null)) {
      sql.append(querySet.ReadMemberAttributesOrderByAttributeAndContext);
    } else {
      sql.append(querySet.ReadMemberAttributesOrderByAttribute);
    }

    Connection conn = getConnection();
    PreparedStatement ps = null;
    try {
      ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      ps.setLong(1, laMemberInternalId);
      if (!isNullContext && context != null) {
        ps.setString(2, context);
      }
      ResultSet rs = ps.executeQuery();

      int prevAttrId = -1;
      int currentAttrId = -1;
      Attribute attr = null;
      ArrayList list = null;
      Clob clobValue = null;
      String attrName = null;
      boolean first = true;

      // All-contexts mode: context in column 3, value in column 5, null context mapped to
      // "com.ibm.websphere.wmm".
      if (!isNullContext && context == null) {
        String currentContext = null;
        String prevContext = null;
        ContextAttribute contextAttribute = null;
        boolean newContext = true;
        while (rs.next()) {
          attrName = rs.getString(1);
          currentAttrId = rs.getInt(2);

          if (prevAttrId != currentAttrId || first) {
            if (!first) {
              contextAttribute.addValue(prevContext, list);
              member.addAttribute(contextAttribute);
            }
            contextAttribute = ContextAttribute.Factory.getInstance(attrName);
            list = new ArrayList();
            newContext = true;
            first = false;
          }
          currentContext = rs.getString(3);
          if (currentContext == null) {
            currentContext = "com.ibm.websphere.wmm";
          }
          // Stores the finished list when the context changes within one attribute; newContext
          // skips this on an attribute's first row.
          if (!newContext && !currentContext.equals(prevContext)) {
            contextAttribute.addValue(prevContext, list);
            list = new ArrayList();
          }
          list.add(readUserClass(rs.getBytes(5)));
          prevContext = currentContext;
          newContext = false;
          prevAttrId = currentAttrId;
        }
        // Flushes the last open context list and attribute; with no rows, nothing is added.
        if (!first) {
          contextAttribute.addValue(prevContext, list);
          member.addAttribute(contextAttribute);
        }
      } else {
        Attribute attribute = null;
        while (rs.next()) {
          attrName = rs.getString(1);
          currentAttrId = rs.getInt(2);

          // Single-context mode: values from column 4 build one Attribute per run of equal
          // attribute ids.
          if (prevAttrId != currentAttrId || first) {
            if (!first) {
              member.addAttribute(attribute);
            }
            first = false;

            attribute = Attribute.Factory.getInstance(attrName);
          }
          attribute.addValue(readUserClass(rs.getBytes(4)));
          prevAttrId = currentAttrId;
        }
        if (!first) {
          member.addAttribute(attribute);
        }
      }

    } finally {
      // Statement close errors are traced and do not escape the finally block.
      try {
        if (ps != null)
          ps.close();
      } catch (Exception e) {
        if (WMMTrace.isLoggable(1L)) {
          StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
          msg.append(e.toString());
          WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
        }
      }

      try {
        if (conn != null) {
          closeConnection(conn);
        }
      } catch (Exception e) {
        // failures while closing the connection are ignored
      }

    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }
  }

  /**
   * Reads composite attributes of one member through the caller's connection, which stays open
   * afterwards. It fills four caller-owned structures, all keyed by the composite id as a decimal
   * string: compAttrs maps the id to its CompositeAttributeValue and compAttrNames to column 4.
   * compAttrChildren maps a parent id to its child ids, and topCompAttr lists ids with no parent.
   * Entries already in the maps are extended, not replaced.
   */
  public void getWMMDBMembersWithCompositeObjectAttributes(Connection conn, long memberId, String compositeAttributeFilter,
                                                           StringBuffer contextFilter, HashMap compAttrs, HashMap compAttrNames, List topCompAttr, HashMap compAttrChildren)
                                                                                                                                                                           throws NamingException,
                                                                                                                                                                           SQLException,
                                                                                                                                                                           WMMException,
                                                                                                                                                                           ClassNotFoundException,
                                                                                                                                                                           IOException
  {

    final String METHODNAME = "getWMMDBMembersWithCompositeObjectAttributes(sql queries)";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    StringBuffer sql = new StringBuffer(512);
    // memberId is appended as a literal and compositeAttributeFilter is wrapped in brackets; a
    // non-empty contextFilter is appended unchanged before the ordering.
    sql.append(querySet.findClobCompositeAttributesForOneMember);
    sql.append(memberId);
    sql.append(querySet.findSpecifiedCompositeAttributesForMemberAttributeFilter);
    sql.append(querySet.LEFT_BRACKET);
    sql.append(compositeAttributeFilter);
    sql.append(querySet.RIGHT_BRACKET);

    if (contextFilter.length() > 0) {
      sql.append(contextFilter.toString());
    }
    sql.append(querySet.findCompositeObjectAttributeOrderBy);

    if (WMMTrace.isLoggable(1L)) {
      WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL For All Members: " + sql.toString());
    }

    PreparedStatement ps = null;

    try {

      ps = conn.prepareStatement(sql.toString());
      ResultSet rs = ps.executeQuery();

      // attrLast and compAttrLast remember the previous row so that repeated rows merge into the
      // same attribute or parent entry.
      long attrLast = -1;
      long attrCurrent = -1;

      long compAttrCurrent = -1;
      long compAttrLast = -1;
      String col4 = null;
      List compChildren = null;
      String childAttrStr = null;
      String currentCompStr = null;
      while (rs.next()) {

        // Column 1 is used as the column index from which the serialized value is read at the end
        // of the loop.
        int attrType = rs.getInt(1);
        compAttrCurrent = rs.getLong(3);
        col4 = rs.getString(4);
        attrCurrent = rs.getLong(6);
        currentCompStr = Long.toString(compAttrCurrent);

        //if we encountered a new composite attribute
        CompositeAttributeValue value = (CompositeAttributeValue) compAttrs.get(currentCompStr);
        // Reuses the value built by earlier rows or calls, so all rows of one composite id gather
        // in a single CompositeAttributeValue.
        if (value == null) {
          value = CompositeAttributeValue.Factory.getInstance();
        }

        //get the parent reference
        long compositeReference = rs.getLong(7);
        // getLong returns 0 for SQL NULL, so wasNull is what separates a real parent reference
        // from a missing one.
        if (!rs.wasNull()) {
          //there's a parent reference. add this attribute to parent's list of children
          childAttrStr = Long.toString(compositeReference);
          compChildren = (List) compAttrChildren.get(childAttrStr);

          // The child list is created on the parent's first child, and the contains check keeps
          // one entry per child even though every row of the child repeats the parent id.
          if (compChildren == null) {
            compChildren = new ArrayList();
          }

          //set up the list of attributes
          if (!compChildren.contains(currentCompStr)) {
            compChildren.add(currentCompStr);
          }
          compAttrChildren.put(childAttrStr, compChildren);
        } else {
          //no parent reference found so this can be a top level composite attribute
          if ((compAttrCurrent != compAttrLast) && !topCompAttr.contains(currentCompStr))
            topCompAttr.add(currentCompStr);
        }

        Attribute attribute = null;
        // When the attribute id repeats, the attribute is taken out of value by its name in column
        // 8, so the new value is added and the attribute is put back. Two rows of attribute 11
        // with values a and b thus give one attribute holding [a, b].
        if ((attrCurrent == attrLast)) {
          attribute = value.removeAttribute(rs.getString(8));
        } else {
          attribute = Attribute.Factory.getInstance(rs.getString(8));
        }

        attribute.addValue(readUserClass(rs.getBytes(attrType)));
        value.addAttribute(attribute);

        // The name is rewritten on every row, so the last row's column 4 wins for each composite
        // id.
        compAttrNames.put(currentCompStr, col4);
        compAttrs.put(currentCompStr, value);

        attrLast = attrCurrent;
        compAttrLast = compAttrCurrent;
      }
    }

    finally {
      // Only the statement is closed; the connection belongs to the caller.
      try {
        if (ps != null)
          ps.close();
      } catch (Exception e) {
        if (WMMTrace.isLoggable(1L)) {
          StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
          msg.append(e.toString());
          WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
        }
      }
    }

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

  }

  /**
   * Returns members keyed by ExternalMemberIdentifier and built from one query over object-valued
   * attributes. possibleMemberResultSize only sizes the map. The DN and unique-id filters must not
   * be null, since their lengths are read. The attribute filter is always applied.
   */
  public HashMap getWMMDBMembersWithObjectAttributes(int possibleMemberResultSize, short memberType, String memberDNFilter, String memberUIDFilter, String clobAttributeFilter,
                                                     String context) throws NamingException, SQLException, WMMException, ClassNotFoundException, IOException
  {
    final String METHODNAME = "getWMMDBMembersWithObjectAttributes(sql queries)";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    HashMap members = new HashMap(possibleMemberResultSize);
    StringBuffer sql = new StringBuffer(1024);
    StringBuffer commonFilter = new StringBuffer(256 + memberDNFilter.length() + memberUIDFilter.length());
    StringBuffer contextFilter = new StringBuffer(512);

    // A null context adds no context restriction. The name "com.ibm.websphere.wmm" selects the
    // no-context fragment. Any other name is formatted for the database with Util.formatValueForDB
    // and quoted.
    if (context != null) {
      if ("com.ibm.websphere.wmm".equals(context)) {
        contextFilter.append(querySet.findFilterWithNoContext);
      } else {

        contextFilter.append(querySet.findFilterWithContext);
        contextFilter.append(querySet.SINGLE_QUOTE);
        contextFilter.append(Util.formatValueForDB(context));
        contextFilter.append(querySet.SINGLE_QUOTE);

      }
    }

    // The context, member type and DN/unique-id conditions are only added when at least one of the
    // two filters is non-empty; with both empty, only the attribute filter restricts the query.
    if ((memberDNFilter.length() > 0) || (memberUIDFilter.length() > 0)) {

      if (contextFilter.length() > 0) {
        commonFilter.append(contextFilter.toString());
      }
      commonFilter.append(querySet.AND);
      commonFilter.append(querySet.findByUniqueIdorDN_whereTypeEqual);
      commonFilter.append(querySet.SINGLE_QUOTE);
      commonFilter.append(MemberTypeHelper.getMemberTypeAbbrName(memberType));
      commonFilter.append(querySet.SINGLE_QUOTE);
      // The DN and unique-id parts go inside one bracket joined by OR, so with both filters a
      // member matches either, while the type condition still applies to both.
      commonFilter.append(querySet.AND).append(querySet.LEFT_BRACKET);
      if (memberDNFilter.length() > 0) {
        commonFilter.append(querySet.findByUniqueIdOrDN_whereDN);
        commonFilter.append(querySet.LEFT_BRACKET);
        commonFilter.append(memberDNFilter);
        commonFilter.append(querySet.RIGHT_BRACKET);
      }
      if (memberUIDFilter.length() > 0) {
        if (memberDNFilter.length() > 0) {

          commonFilter.append(querySet.OR);
        }
        commonFilter.append(querySet.findByUniqueIdorDN_whereUniqueId);
        commonFilter.append(querySet.LEFT_BRACKET);
        commonFilter.append(memberUIDFilter);
        commonFilter.append(querySet.RIGHT_BRACKET);
      }
      commonFilter.append(querySet.RIGHT_BRACKET);
    }

    if (WMMTrace.isLoggable(1L)) {
      WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "COMMON WHERE: " + commonFilter.toString());
    }
    sql.append(querySet.findSpecifiedClobAttributesForMember);
    sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
    sql.append(querySet.LEFT_BRACKET);
    sql.append(clobAttributeFilter);
    sql.append(querySet.RIGHT_BRACKET);
    sql.append(commonFilter.toString());
    sql.append(querySet.findSpecifiedAttributesForMembersOrderBy);

    if (WMMTrace.isLoggable(1L)) {
      WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL to Execute: " + sql.toString());
    }

    Connection conn = null;
    PreparedStatement ps = null;

    try {
      conn = getConnection();
      ps = conn.prepareStatement(sql.toString());
      ResultSet rs = ps.executeQuery();

      // Rows are grouped first by member id and then by attribute id, each run being compared with
      // the previous row.
      long mbrIdLast = -1;
      long attrLast = -1;
      long attrCurrent = -1;
      long mbrIdCurrent = -1;

      String col3 = null;
      String col4 = null;
      String col5 = null;

      boolean newMember = true;
      ExternalMember member = null;
      while (rs.next()) {
        int attrType = rs.getInt(1);
        mbrIdCurrent = rs.getLong(2);
        col3 = rs.getString(3);
        // Columns 4 and 5 are trimmed, so column padding does not reach the identifier or the
        // abbreviation passed to MemberTypeHelper.
        col4 = rs.getString(4).trim();
        col5 = rs.getString(5).trim();
        attrCurrent = rs.getLong(6);

        // When the member changes, the finished member is stored; an identifier seen twice keeps
        // only the later member object.
        if ((mbrIdCurrent != mbrIdLast) || newMember) {

          if (member != null)
            members.put(member.getExternalMemberIdentifier(), member);

          ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory.getInstance(col3, col4);
          member = ExternalMember.Factory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(col5), memberId);
          newMember = true;
        }

        Attribute attribute;
        // The !newMember check matters when a new member's first attribute id equals the previous
        // member's last one. Without it, the code would try to remove an attribute from the new
        // member, which has none yet.
        if ((attrCurrent == attrLast) && !newMember) {
          attribute = member.removeAttribute(rs.getString(7));
        } else {
          attribute = Attribute.Factory.getInstance(rs.getString(7));
        }
        // As in the composite method, column 1 picks the column holding the serialized value.
        attribute.addValue(readUserClass(rs.getBytes(attrType)));
        member.addAttribute(attribute);

        newMember = false;

        mbrIdLast = mbrIdCurrent;
        attrLast = attrCurrent;
      }

      // add the last member that was analyzed
      if (member != null)
        members.put(member.getExternalMemberIdentifier(), member);

      // The loop only stores a member when the next one starts, so the final member is added after
      // it.
      rs.close();

    }

    finally {
      // Statement and connection are closed together; any failure is traced, not thrown.
      try {
        if (ps != null)
          ps.close();
        if (conn != null)
          conn.close();
      } catch (Exception e) {
        if (WMMTrace.isLoggable(1L)) {
          StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
          msg.append(e.toString());
          WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
        }
      }
    }

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    // An empty map is returned when no row matches.
    return members;
  }

}
