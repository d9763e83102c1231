/*
 * Keeps a process-wide, static cache of lookaside attribute definitions read from the database,
 * keyed by attribute name. Alongside it are sets of member-reference attribute names, supported
 * data type names, user-defined classes and the required components of each composite attribute.
 * initialize runs init once under the class lock: init folds the several rows per attribute into
 * one WMMLAAttributeCacheEntry, then runs a second query for the components of the composites it
 * found and links parents and children. get serves from the Hashtable and, on a miss, repeats that
 * two-step read for one name through checkDBForNewAttributeDef. All state is static, so every
 * instance shares it.
 */
package com.ibm.ws.wmm.lookaside.db;

import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.DataTypeHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.HashStringSet;
import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Soothsayer Attribute Cache Class.
 * Reads information from the DB regarding Soothsayer Attributes during
 * the initialization of the LookAsideAdapter database framework.
 * Attributes that are not found in the cache later on are looked up
 * in the database on demand and added to the cache.
 */
public class LAAttributeCache {

  /**
   * Static reference to Hashtable cache object.
   */
  protected static Hashtable cache  = null;
  
  /**
   * Static variable of the Class Name
   */
  protected final static String CLASSNAME = "com.ibm.ws.wmm.lookaside.db.LAAttributeCache";

  /**
   * Static reference to singleton instance
   */
  private static LAAttributeCache singleton = null;

  /**
   * Set of attribute names (Strings) that are of type MEMBERREF
   */
  private static StringSet memberRefAttributes = null;

  /**
   * Set of supported datatypes
   */
  private static StringSet supportedDatatypes = null;

  /**
   * Set of attribute dataTypes of type defined for the attributes
   */
  private static StringSet attributeDataTypes = null;
  
  /**
   * Maps a class name to the Class loaded for a non-composite USERDEFINED attribute. Created
   * lazily on the first such attribute, so it stays null until then unless setUserDefinedClassMap
   * supplies one. The first Class registered under a name is kept.
   */
  private static Map userDefinedClassMap = null;

  /**
   * HashMap of lists of component attribute names.
   * Keys are parent composite attribute names.
   * Values are StringSet objects.
   */
  private static HashMap compositeAttributes = null;

  /**
   * Static WMMDataAccessObject reference.
   */
  private static WMMDataAccessObject bDao = null;

  /**
   * Ask the DB to determin if this is a new attribute definition.
   * Needed to allow dynamic updating of the cache attribute list while Soothsayer runs.
   * Return the WMMLAAttributeCacheEntry if found.
   */
  private WMMLAAttributeCacheEntry checkDBForNewAttributeDef(String attName)
    throws WMMSystemException {
    final String METHODNAME = "checkDBForNewAttributeDef";
    if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, CLASSNAME,
											        METHODNAME);
    PreparedStatement ps = null;
    PreparedStatement ps2 = null;
    ResultSet rs = null;
    Connection con = null;

    if (WMMTrace.isLoggable(4L)) WMMTrace.trace(4L, CLASSNAME, METHODNAME, 
        "checking for new lookaside definitin of " + attName + " attribute.");
    WMMLAAttributeCacheEntry laAttr = null; // lookaside attribute definition to be added/returned	
    
    try {
      // id and name of a composite attribute found while reading the attributes
      class CompositeAttribute {
        /**
         * compositeList holds these in the order the composites appear in the attribute query. The
         * component loop later walks that list by position, so only the order and the name matter
         * there.
         */
        int compositeAttributeId;
        String compositeAttributeName;
      }

      // Needs bDao from a prior successful init. The connection is held until the finally block
      // returns it through bDao.
      con = bDao.getConnection();
      QueryString querySet = bDao.getQuerySet();
	
      // Starts with the composite query prefix. Ids of composite attributes are appended
      // comma-separated as they are read, then closed with " ) " and the order-by suffix. For
      // composites 7 and 12 the text ends in "7,12 ) " followed by the order-by clause.
      StringBuffer compQuery = new StringBuffer(254);
      compQuery.append(querySet.FindWMMLAAllCompositeAttributes);
	
      // Bound to the requested name. Like the full query in init, it yields one row per applicable
      // member type, so one attribute spans consecutive rows sharing the id in column 1.
      ps = con.prepareStatement(querySet.FindWMMLAAttributeByName2);
        ps.setString(1, attName);
	rs = ps.executeQuery();
	
      int attrId = -1;
      String key = null;
      List compositeList = new ArrayList();
      boolean firstComposite = true;
      boolean composite = false;
      // firstLoop and prevAttrId detect where one attribute's rows end. laAttr is the entry being
      // filled and reaches the cache only once its last row has been read.
      int prevAttrId = -1;
      boolean firstLoop = true;
      String aMemberType = null;
      List applicableMemberTypes = null;
      List requiredMemberTypes = null;
      
      /**
       * Current set of supported datatypes
       */
      StringSet currentDatatypes = bDao.getWMMLAAttributeDatatypes();
      // OBJECT is not kept as a supported data type
      currentDatatypes.remove("OBJECT");
      // keep the user defined class names registered so far
      if (userDefinedClassMap != null) {
        // Class names of user-defined attributes are not in the database's data type list, so they
        // are copied back in from the map filled by earlier reads.
        Iterator udItr = userDefinedClassMap.keySet().iterator();
        while (udItr.hasNext()) currentDatatypes.add((String)udItr.next());
      }
      // Replaces the static reference rather than merging into the old set. A caller that kept the
      // set from getSupportedDatatypes still holds the earlier contents.
      supportedDatatypes = currentDatatypes;
		
      // Example: rows (3,"cn",…,"A",1), (3,"cn",…,"B",0), (4,"sn",…,"A",0). Row one opens cn. Row
      // two adds "B" to cn's applicable list. Row three sees a new id, flushes cn with applicable
      // [A,B] and required [A], and opens sn, which is flushed after the loop.
      while (rs.next()) {
            attrId = rs.getInt(1);
            if (firstLoop || attrId != prevAttrId) {
              // we are starting a new set of record
              // since multiple rows are returned per attribute
			
              if (firstLoop) {
                firstLoop = false;
              } else {
                // Flushes the finished entry before a new one is started, turning the collected
                // abbreviations into numeric member type ids.
                laAttr.setApplicableMemberTypes(applicableMemberTypes);
            
                // Build an array of the applicable member type IDs for the laAttr object
                short[] applicableMemberTypeIds = new short[applicableMemberTypes.size()];
                Iterator itr = applicableMemberTypes.iterator();
                int num = 0;
                while (itr.hasNext()) {
                  String strMemberType = (String)itr.next();
                  applicableMemberTypeIds[num++] =
                    MemberTypeHelper.getMemberTypeFromAbbrName(strMemberType);
                }
                laAttr.setApplicableMemberTypeIds(applicableMemberTypeIds);
            
                laAttr.setRequiredMemberTypes(requiredMemberTypes);
                int mtSize = requiredMemberTypes.size();
                // Required ids are set only when at least one row had the required flag, so an
                // entry with none keeps whatever default the entry holds.
                if (mtSize > 0) {
                  short requiredForMemberTypes[] = new short[requiredMemberTypes.size()];
                  int i = 0;
                  for (i = 0; i < requiredMemberTypes.size(); i++) {
                    requiredForMemberTypes[i] = 
                        MemberTypeHelper.getMemberType(requiredMemberTypes.get(i).toString());
                  }
                  laAttr.setRequiredForMemberTypeIds(requiredForMemberTypes);
                }
      
			  // Keyed by the name from column 2. A later row set with the same name overwrites the
			  // earlier entry.
			  cache.put(key, laAttr);
        }
			
        laAttr = new WMMLAAttributeCacheEntry();
        laAttr.setAttributeId(attrId);
        key = rs.getString(2);
        laAttr.setName(key);
        // Column 3 must be non-null. It is trimmed and upper-cased before the type lookup, so
        // stored values differing only in case or padding map to the same type.
        String aDataType = rs.getString(3).trim().toUpperCase();
        composite = (rs.getInt(4) != 0);
        short shortDataType = DataTypeHelper.getDataType(aDataType);
        laAttr.setValueType(aDataType);
        laAttr.setDataTypeId(AttributeTypeID.getDataTypeID(aDataType));
        // Data type 6 marks a member-reference attribute. Its name is recorded in
        // memberRefAttributes, and its type id is forced to 6 whatever getDataTypeID returned.
        if (shortDataType == 6) {
              // used to capture what are MEMBERREF attributes
              memberRefAttributes.add(key);
              laAttr.setDataTypeId((short) 6);
        }
        /**
         * If the shortDataType returns as 5 i.e, USERDEFINED/Object the class named
         * by the attribute is loaded and registered in the user defined class map.
         */   
        if(shortDataType == 5){
          // Only non-composite user-defined attributes load a class. A composite one adds nothing
          // to supportedDatatypes at all.
          if (composite == false){
            String className = rs.getString(8);
            laAttr.setClassName(className);
            Class userDefinedClass = null;
            try {
              // The class named in column 8 must be loadable and implement Serializable. The
              // WMMSystemException thrown for a non-serializable class is not caught by the two
              // catches below, so it leaves the method; get turns any such failure into null.
              userDefinedClass = Class.forName(className);
              if(Serializable.class.isAssignableFrom(userDefinedClass))
                laAttr.setUserDefinedClass(userDefinedClass);
              else{
                Object[] obj = { className };
                     throw new WMMSystemException(
                               "_ERR_ATTRIBUTE_INVALID_DATA_TYPE", CLASSNAME, METHODNAME, obj);
              }
              if(userDefinedClassMap == null)
                userDefinedClassMap = new HashMap();
            
              // The first Class registered under a name is kept, even if a later read loads the
              // name again.
              if(userDefinedClassMap.get(className) == null)
                userDefinedClassMap.put(className, userDefinedClass);
            }catch (ClassCastException caste) {
              Object[] arg = { key };
              throw new WMMSystemException(
                "_ERR_ATTRIBUTE_INVALID_DATA_TYPE", CLASSNAME, METHODNAME, arg, caste);
            } catch (ClassNotFoundException cnfe) {
              Object[] arg = { key };
              throw new WMMSystemException(
                "_ERR_ATTRIBUTE_INVALID_DATA_TYPE", CLASSNAME, METHODNAME, arg, cnfe);
            }
            // For user-defined attributes the class name, not the declared type, is what becomes a
            // supported data type.
            supportedDatatypes.add(className);	
          }
        }else{
          supportedDatatypes.add(aDataType);
        }
        // Fresh lists per attribute, filled by the member-type rows that follow until the id
        // changes.
        applicableMemberTypes = new Vector();
        requiredMemberTypes = new Vector();

        if (composite == false) {
          laAttr.setComposite(false);
        } else {
          laAttr.setComposite(true);
			
          // A composite is recorded for the component query, and an empty required-component set
          // is registered under its name. getRequiredComponentAttributeNames therefore returns an
          // empty set, not null, for a composite with no required parts.
          CompositeAttribute comp = new CompositeAttribute();
          comp.compositeAttributeId = attrId;
          comp.compositeAttributeName = key;
          compositeList.add(comp);
          StringSet compSet = StringSet.Factory.getInstance();
          compositeAttributes.put(key, compSet);
          // The comma goes before every id but the first, keeping the IN-style list well formed.
          if (firstComposite) {
            firstComposite = false;
          } else {
            compQuery.append(",");
          }
          compQuery.append(attrId);
        }
        laAttr.setValueLength(rs.getInt(5));
        laAttr.setReadOnly((rs.getInt(6) != 0));
        laAttr.setMultiValued((rs.getInt(7) != 0));
        // Column 8 is written again here for every attribute, including the ones that already set
        // it above.
        laAttr.setClassName(rs.getString(8));
        laAttr.setCaseExactMatch((rs.getInt(9) != 0));
        laAttr.setDescription(rs.getString(10));
        laAttr.setApplicationId(rs.getString(11));
        prevAttrId = attrId;
            }
            // Runs for every row, including the first of each attribute. Column 12 must be
            // non-null, and column 13 non-zero marks the attribute as required for this member
            // type.
            aMemberType = rs.getString(12).trim();
            applicableMemberTypes.add(aMemberType);
            if ((rs.getInt(13)) != 0) {
              requiredMemberTypes.add(aMemberType);
            }
      }
      // Flushes the last attribute, which the id-change check never reaches. laAttr stays null
      // when the name matched no rows, and the method then returns null.
      if (laAttr != null) {
            laAttr.setApplicableMemberTypes(applicableMemberTypes);
            
            // Build an array of the applicable member type IDs for the laAttr object
            short[] applicableMemberTypeIds = new short[applicableMemberTypes.size()];
            Iterator itr = applicableMemberTypes.iterator();
            int num = 0;
            while (itr.hasNext()) {
          String strMemberType = (String)itr.next();
          applicableMemberTypeIds[num++] =
            MemberTypeHelper.getMemberTypeFromAbbrName(strMemberType);
            }
            laAttr.setApplicableMemberTypeIds(applicableMemberTypeIds);

            laAttr.setRequiredMemberTypes(requiredMemberTypes);
            int mtSize = requiredMemberTypes.size();
            if (mtSize > 0) {
          short requiredForMemberTypes[] = new short[requiredMemberTypes.size()];
          int i = 0;
          for (i = 0; i < requiredMemberTypes.size(); i++) {
            requiredForMemberTypes[i] = 
                MemberTypeHelper.getMemberType(requiredMemberTypes.get(i).toString());
          }
          laAttr.setRequiredForMemberTypeIds(requiredForMemberTypes);
            }
            cache.put(key, laAttr);
      }
      // update the cache with composite attributes
      int i = 0;
      // Runs only if a composite was seen. It reads every component of those composites, grouped
      // by composite id.
      if (compositeList.size() > 0) {
	    compQuery.append(" ) ");
	    compQuery.append(querySet.FindWMMLAAllCompositeAttributesOrderBy);
	    if (WMMTrace.isLoggable(4L)) WMMTrace.trace(4L, CLASSNAME, METHODNAME,
	        "querying DB to determin if " + attName + " is a composite attribute");
	    if (WMMTrace.isLoggable(4L)) WMMTrace.trace(4L, CLASSNAME, METHODNAME,
					      compQuery.toString());
			
        // The attribute result set is closed before rs is reused. The finally block can then only
        // close the component result set.
        rs.close();
        ps2 = con.prepareStatement(compQuery.toString(),
				       ResultSet.TYPE_FORWARD_ONLY,
				       ResultSet.CONCUR_READ_ONLY);
        rs = ps2.executeQuery();
        Long prevCompositeAttrId = null;
        List componentList = null;
        // Columns: 1 composite id, 2 XML tag, 3 required flag, 4 key flag, 5 component name, 6
        // composite name.
        while (rs.next()) {
          long compositeId = rs.getLong(1);
          String compositeXmlTag = rs.getString(2);
          int required = rs.getInt(3);
          int keyInComposite = rs.getInt(4);
          String componentName = rs.getString(5);
          String compositeName = rs.getString(6);
                
          // Only a required flag of exactly 1 adds the component to the parent's required set,
          // while the child's own flag below treats any non-zero value as required.
          if (required == 1) {
            StringSet compSet = (StringSet)compositeAttributes.get(compositeName);
            compSet.add(componentName);
            compositeAttributes.put(compositeName, compSet);
          }
          // The parent composite must already be in the cache, or this dereferences null. With
          // several key components, the last row read wins.
          if (keyInComposite == 1) {
            WMMLAAttributeCacheEntry parentCompositeAttr =
              (WMMLAAttributeCacheEntry)cache.get(compositeName);
            parentCompositeAttr.setKeyComponentName(componentName);
          }
					
          // On each new composite id, the previous group's components are stored on the composite
          // at position i, and i advances. Groups must therefore arrive in the same order the
          // composites were found. Example: composites [addr(7), phone(12)] with rows 7/street,
          // 7/city, 12/number give addr [street, city] and phone [number].
          if ((prevCompositeAttrId == null) || (compositeId != prevCompositeAttrId.longValue())) {
            if (prevCompositeAttrId != null) {
          WMMLAAttributeCacheEntry parent =
            (WMMLAAttributeCacheEntry)cache.get
                (((CompositeAttribute)compositeList.get(i++)).compositeAttributeName);
          parent.setComponentAttributes((String[])componentList.toArray(new String[0]));
            }
            componentList = new ArrayList();
            prevCompositeAttrId = new Long(compositeId);
          }
          // Each component must itself be a cached attribute, or this dereferences null. Its
          // parent name comes from position i, not from column 6.
          WMMLAAttributeCacheEntry child = (WMMLAAttributeCacheEntry)cache.get(componentName);
          child.setParentCompositeAttribute
            (((CompositeAttribute)compositeList.get(i)).compositeAttributeName);
          child.setRequiredInComposite(required != 0);
          child.setKeyInComposite(keyInComposite != 0);
          componentList.add(componentName);
        }
        // The last group is stored after the loop, because no later id change triggers it.
        WMMLAAttributeCacheEntry parent =
          (WMMLAAttributeCacheEntry)cache.get
              (((CompositeAttribute)compositeList.get(i)).compositeAttributeName);
        parent.setComponentAttributes((String[])componentList.toArray(new String[0]));
	}
      } catch (SQLException sqle) {
	// SQL failures, including those while building entries, leave entries already put in the cache
	// in place.
	throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME,
				     METHODNAME , sqle);
      } catch (NamingException ne) {
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME,
						     METHODNAME , ne);
      } finally {
      // Close the resultset, statement and connection
      try{if (rs != null) rs.close();}catch(Exception ignore){}
      // The result set, the statements and the connection are closed in three separate try blocks,
      // so a failure closing one does not stop the connection from being returned. Errors here are
      // discarded.
      try{if (ps != null) ps.close(); if (ps2 != null) ps2.close();}catch(Exception ignore){}
      try{if (con != null) bDao.closeConnection(con);}catch(Exception ignore){}
    }
    
    if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, CLASSNAME,
												 METHODNAME);
    // The last entry built, which is the requested attribute when the query returns only its rows.
    return laAttr;
  }

  /**
   * Returns the WMMLAAttributeCacheEntry object based on the attribute name
   */
  public WMMLAAttributeCacheEntry get(String attributeName) {
    /*
     * First check to see if the specified attribute exists in the cache.
     * If it does not exist, undate the cache with new records from the DB (if any).
     * This is needed to deal with the scenario of new attribute definitions
     * having been added to the DB, while Soothsayer is running.
     */
    WMMLAAttributeCacheEntry att = (WMMLAAttributeCacheEntry)cache.get(attributeName);
    // Hashtable lookups are synchronized per call, so hits need no further lock.
    if (att == null) {
      try {
        // The class lock serializes refreshes with initialize and with other misses. Two threads
        // missing the same name both query, and the second put replaces the first entry.
        synchronized (LAAttributeCache.class) {
	      att = checkDBForNewAttributeDef(attributeName);
        }
      } catch (WMMSystemException se) {
	    // Any read failure is reported only as a missing attribute. A name absent from the
	    // database goes back to the database on every call.
	    att = null;
      }
    }
    return (att);
  }

    
  /**
   * Returns a StringSet of composite attribute names.
   */
  public StringSet getCompositeAttributeNames() {
	// Copies the names into a new StringSet, so the caller's changes do not touch
	// compositeAttributes.
	Set keySet = compositeAttributes.keySet();
	Iterator iter = keySet.iterator();
	StringSet results = StringSet.Factory.getInstance();
	while (iter.hasNext()) {
	    results.add((String)iter.next());
	}
	return results;
  }

  /**
   * Returns the live static map, so changes by the caller change what every instance sees.
   */
  public static HashMap getCompositeAttributes() {
    return compositeAttributes;
  }

    
  /**
   * Returns the set of attribute names that are of type MEMBER_REF.
   */
  public static StringSet getMemberRefAttributes() {
    // The live set, filled by init and by checkDBForNewAttributeDef with each data type 6
    // attribute name.
    return memberRefAttributes;
  }

  /**
   * Returns a StringSet of the required component names for composite attribute.
   */
  public StringSet getRequiredComponentAttributeNames(String parentCompositeName) {
    // Returns the live set held for the composite; null for a name that is not a cached composite.
    return (StringSet)compositeAttributes.get(parentCompositeName);
  }

  /* Returns a StringSet object containing all attribute names supported
   * for the member type specified by 'memberType' parameter.
   */
  public StringSet getSupportedAttributes(short memberType)
    throws MemberTypeNotSupportedException {
    final String METHODNAME = "getSupportedAttributes(memberType)";
    if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, CLASSNAME,
											        METHODNAME);
    // Rejected before any scan, so an invalid type never yields an empty result.
    if (!MemberTypeHelper.isValidMemberType(memberType)) {
       throw new MemberTypeNotSupportedException("_ERR_MEMBERTYPE_NOT_SUPPORTED",
                         CLASSNAME, METHODNAME,
                         WMMMessageHelper.generateMsgParms(new Integer(memberType)));
    }

    // Scans every cached entry, so only attributes already loaded are considered.
    Set keySet = cache.keySet();
    Iterator iter = keySet.iterator();
    StringSet results = new HashStringSet();
    WMMLAAttributeCacheEntry laAttr = null;
    String attrName = "";
    Iterator iter2 = null;
	
    while (iter.hasNext()) {
      attrName = (String)iter.next();
			
      laAttr = (WMMLAAttributeCacheEntry)cache.get(attrName);
      // The applicable member types are stored as abbreviations and converted here for each
      // comparison.
      iter2 = laAttr.getApplicableMemberTypes().iterator();
      while (iter2.hasNext()) {
            if (MemberTypeHelper.getMemberTypeFromAbbrName((String)iter2.next())
			== memberType) {
                results.add(laAttr.getName());
                // One match is enough; the break stops further conversions for this attribute.
                break;
            }
      }
    }
    if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, CLASSNAME,
											 METHODNAME);
    return results;
  }

  /**
   * Returns the set of supported datatypes.
   */
  public static StringSet getSupportedDatatypes() {
    // Rebuilt by init and replaced on each database lookup from get; null before the first
    // initialize.
    return supportedDatatypes;
  }
  
  /**
   * @return attributeDataTypes, the data types defined for the attributes
   */
  public static StringSet getAttributeDatatypes() {
    // Filled only by init, so data types first seen through get are not included.
    return attributeDataTypes;
  }
  
  /**
   * Null until a non-composite user-defined attribute is read or setUserDefinedClassMap supplies a
   * map.
   */
  public static Map getUserDefinedClassMap() {
    return userDefinedClassMap;
  }

  /**
   * initialize LAAttributeCache instance.  One and only one per Soothsayer instance.
   */
  private synchronized void init(WMMDataAccessObject baseDao) throws WMMSystemException {
    final String METHODNAME = "init(baseDao)";
    if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, CLASSNAME,
											        METHODNAME);
    PreparedStatement ps = null;
    PreparedStatement ps2 = null;
    ResultSet rs = null;
    Connection con = null;

    // All static collections are replaced, so references taken before this call keep the old
    // contents.
    bDao = baseDao;
    cache = new Hashtable();
    supportedDatatypes = new HashStringSet();
    memberRefAttributes = new HashStringSet();
    compositeAttributes = new HashMap();
    if (WMMTrace.isLoggable(4L)) WMMTrace.trace(4L, CLASSNAME, METHODNAME,
                    "reading all attributes from DB");

    try {
      // id and name of a composite attribute found while reading the attributes
      class CompositeAttribute {
        int compositeAttributeId;
        String compositeAttributeName;
      }

      con = baseDao.getConnection();
      QueryString querySet = baseDao.getQuerySet();
      StringBuffer compQuery = new StringBuffer(254);
      compQuery.append(querySet.FindWMMLAAllCompositeAttributes);

      // Unlike the lookup in checkDBForNewAttributeDef, this query reads every attribute with no
      // parameter. The same multi-row-per-attribute grouping applies.
      ps = con.prepareStatement(querySet.FindWMMLAAllAttributes);
      rs = ps.executeQuery();
          
      int attrId = -1;
      WMMLAAttributeCacheEntry laAttr = null;
      String key = null;
      List compositeList = new ArrayList();
      boolean firstComposite = true;
      boolean composite = false;
      int prevAttrId = -1;
      boolean firstLoop = true;
      String aDataType;
      String aMemberType = null;
      List applicableMemberTypes = null;
      List requiredMemberTypes = null;
      
      /**
       * Currently supported datatypes
       */
      supportedDatatypes = baseDao.getWMMLAAttributeDatatypes();
      // OBJECT is not kept as a supported data type
      supportedDatatypes.remove("OBJECT");
      // Collects each distinct declared data type as read, before the USERDEFINED branch, so this
      // set can hold names that supportedDatatypes leaves out.
      attributeDataTypes = StringSet.Factory.getInstance();

      while (rs.next()) {
	    attrId = rs.getInt(1);
	    // Same grouping as in checkDBForNewAttributeDef: rows with one id form one entry, written
	    // to the cache when the id changes.
	    if (firstLoop || attrId != prevAttrId) {
            // we are starting a new set of record
            // since multiple rows are returned per attribute
			
            if (firstLoop) {
                  firstLoop = false;
            } else {
                  laAttr.setApplicableMemberTypes(applicableMemberTypes);
                  // Build an array of the applicable member type IDs for the laAttr object
                  short[] applicableMemberTypeIds = new short[applicableMemberTypes.size()];
                  Iterator itr = applicableMemberTypes.iterator();
                  int num = 0;
                  while (itr.hasNext()) {
                      String strMemberType = (String)itr.next();
                      applicableMemberTypeIds[num++] =
                        MemberTypeHelper.getMemberTypeFromAbbrName(strMemberType);
                  }
                  laAttr.setApplicableMemberTypeIds(applicableMemberTypeIds);
            
                  laAttr.setRequiredMemberTypes(requiredMemberTypes);
                  int mtSize = requiredMemberTypes.size();
                  if (mtSize > 0) {
                    short requiredForMemberTypes[] = new short[requiredMemberTypes.size()];
                    int i = 0;
                    for (i = 0; i < requiredMemberTypes.size(); i++) {
                        requiredForMemberTypes[i] = 
                            MemberTypeHelper.getMemberType(requiredMemberTypes.get(i).toString());
                    }
                    laAttr.setRequiredForMemberTypeIds(requiredForMemberTypes);
                  }
                  // The finished previous attribute is cached here, once its last row has been
                  // read.
                  cache.put(key, laAttr);
            }
			
            laAttr = new WMMLAAttributeCacheEntry();
            laAttr.setAttributeId(attrId);
            key = rs.getString(2);
            laAttr.setName(key);
            aDataType = rs.getString(3).trim().toUpperCase();
            // Added from the trimmed, upper-cased type, so the set has one entry per distinct type
            // regardless of stored case.
            attributeDataTypes.add(aDataType);
            composite = (rs.getInt(4) != 0);
            short shortDataType = DataTypeHelper.getDataType(aDataType);
            laAttr.setValueType(aDataType);
            laAttr.setDataTypeId(AttributeTypeID.getDataTypeID(aDataType));
            
            if (shortDataType == 6) {
              // used to capture what are MEMBERREF attributes
              memberRefAttributes.add(key);
              laAttr.setDataTypeId((short) 6);
            }
            
            /**
             * If the shortDataType returns as 5 i.e, USERDEFINED/Object the class named
             * by the attribute is loaded and registered in the user defined class map.
             */   
            if(shortDataType == 5){
              if (composite == false) {
                String className = rs.getString(8);
                laAttr.setClassName(className);
                Class userDefinedClass = null;
                try {
                  // The class must load and be Serializable. Any failure here aborts init, and
                  // initialize then clears cache so a later call can retry.
                  userDefinedClass = Class.forName(className);
                  if(Serializable.class.isAssignableFrom(userDefinedClass))
                    laAttr.setUserDefinedClass(userDefinedClass);
                  else{
                    Object[] obj = { className };
                         throw new WMMSystemException(
                                   "_ERR_ATTRIBUTE_INVALID_DATA_TYPE", CLASSNAME, METHODNAME, obj);
                  }
                  if(userDefinedClassMap == null)
                    userDefinedClassMap = new HashMap();
            	  
                  if(userDefinedClassMap.get(className) == null)
                     userDefinedClassMap.put(className, userDefinedClass);
                }catch (ClassCastException caste) {
                  Object[] arg = { key };
                  throw new WMMSystemException(
                    "_ERR_ATTRIBUTE_INVALID_DATA_TYPE", CLASSNAME, METHODNAME, arg, caste);
                } catch (ClassNotFoundException cnfe) {
                  Object[] arg = { key };
                  throw new WMMSystemException(
                    "_ERR_ATTRIBUTE_INVALID_DATA_TYPE", CLASSNAME, METHODNAME, arg, cnfe);
                }
                supportedDatatypes.add(className);	
              }
            }else{
              supportedDatatypes.add(aDataType);
            }
            applicableMemberTypes = new Vector();
            requiredMemberTypes = new Vector();

            if (composite == false) {
                  laAttr.setComposite(false);
            } else {
                  laAttr.setComposite(true);
			
                  CompositeAttribute comp = new CompositeAttribute();
                  comp.compositeAttributeId = attrId;
                  comp.compositeAttributeName = key;
                  compositeList.add(comp);
                  StringSet compSet = StringSet.Factory.getInstance();
                  compositeAttributes.put(key, compSet);
                  if (firstComposite) {
                    firstComposite = false;
                  } else {
                    compQuery.append(",");
                  }
                  compQuery.append(attrId);
            }
            laAttr.setValueLength(rs.getInt(5));
            laAttr.setReadOnly((rs.getInt(6) != 0));
            laAttr.setMultiValued((rs.getInt(7) != 0));
            laAttr.setClassName(rs.getString(8));
            laAttr.setCaseExactMatch((rs.getInt(9) != 0));
            laAttr.setDescription(rs.getString(10));
            laAttr.setApplicationId(rs.getString(11));
            prevAttrId = attrId;
	    }
	    aMemberType = rs.getString(12).trim();
	      applicableMemberTypes.add(aMemberType);
		 
	   if ((rs.getInt(13)) != 0) {
            requiredMemberTypes.add(aMemberType);
        }
      }

      // Caches the last attribute; without this the final entry of the result would be dropped.
      if (laAttr != null) {
            laAttr.setApplicableMemberTypes(applicableMemberTypes);
            
            // Build an array of the applicable member type IDs for the laAttr object
            short[] applicableMemberTypeIds = new short[applicableMemberTypes.size()];
            Iterator itr = applicableMemberTypes.iterator();
            int num = 0;
            while (itr.hasNext()) {
          String strMemberType = (String)itr.next();
          applicableMemberTypeIds[num++] =
            MemberTypeHelper.getMemberTypeFromAbbrName(strMemberType);
            }
            laAttr.setApplicableMemberTypeIds(applicableMemberTypeIds);

            laAttr.setRequiredMemberTypes(requiredMemberTypes);
            int mtSize = requiredMemberTypes.size();
            if (mtSize > 0) {
          short requiredForMemberTypes[] = new short[requiredMemberTypes.size()];
          int i = 0;
          for (i = 0; i < requiredMemberTypes.size(); i++) {
            requiredForMemberTypes[i] = 
                MemberTypeHelper.getMemberType(requiredMemberTypes.get(i).toString());
          }
          laAttr.setRequiredForMemberTypeIds(requiredForMemberTypes);
            }
            cache.put(key, laAttr);
      }
 
      int i = 0;
      // Builds and runs the component query only when composites exist, using the id list gathered
      // above.
      if (compositeList.size() > 0) {
                compQuery.append(" ) ");
                compQuery.append(querySet.FindWMMLAAllCompositeAttributesOrderBy);
                if (WMMTrace.isLoggable(4L)) WMMTrace.trace(4L, CLASSNAME, METHODNAME,
                    "reading all composite attributes from DB");
                if (WMMTrace.isLoggable(4L)) WMMTrace.trace(4L, CLASSNAME, METHODNAME,
                    compQuery.toString());
                rs.close();
                ps2 = con.prepareStatement
                    (compQuery.toString(),
                     ResultSet.TYPE_FORWARD_ONLY,
                     ResultSet.CONCUR_READ_ONLY);
                rs = ps2.executeQuery();
                Long prevCompositeAttrId = null;
                List componentList = null;
                // Walks components grouped by composite id. Position i in compositeList must
                // follow the same order in which the composites were read.
                while (rs.next()) {
                    long compositeId = rs.getLong(1);
                    String compositeXmlTag = rs.getString(2);
                    int required = rs.getInt(3);
                    int keyInComposite = rs.getInt(4);
                    String componentName = rs.getString(5);
                    String compositeName = rs.getString(6);
                
                    if (required == 1) {
                        StringSet compSet = (StringSet)compositeAttributes.get(compositeName);
                        compSet.add(componentName);
                        compositeAttributes.put(compositeName, compSet);
                    }
                    if (keyInComposite == 1) {
                        WMMLAAttributeCacheEntry parentCompositeAttr =
                              (WMMLAAttributeCacheEntry)cache.get(compositeName);
                        parentCompositeAttr.setKeyComponentName(componentName);
                    }
					
                    // On an id change the previous group is stored on its composite and i
                    // advances. The first row only starts a list.
                    if ((prevCompositeAttrId == null) || (compositeId != prevCompositeAttrId.longValue())) {
                        if (prevCompositeAttrId != null) {
                            WMMLAAttributeCacheEntry parent =
                              (WMMLAAttributeCacheEntry)cache.get
                                    (((CompositeAttribute)compositeList.get(i++)).compositeAttributeName);
                            parent.setComponentAttributes((String[])componentList.toArray(new String[0]));
                        }
                        componentList = new ArrayList();
                        prevCompositeAttrId = new Long(compositeId);
                    }
                    // The component must already be cached from the attribute query.
                    WMMLAAttributeCacheEntry child = (WMMLAAttributeCacheEntry)cache.get(componentName);
                    child.setParentCompositeAttribute
                          (((CompositeAttribute)compositeList.get(i)).compositeAttributeName);
                    child.setRequiredInComposite(required != 0);
                    child.setKeyInComposite(keyInComposite != 0);
                    componentList.add(componentName);
                }
                // Stores the final group, which no later id change triggers.
                WMMLAAttributeCacheEntry parent =
                  (WMMLAAttributeCacheEntry)cache.get
                        (((CompositeAttribute)compositeList.get(i)).compositeAttributeName);
                parent.setComponentAttributes((String[])componentList.toArray(new String[0]));
            }
      } catch (SQLException sqle) {
        throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME,
				     METHODNAME , sqle);
      } catch (NamingException ne) {
        throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME,
				     METHODNAME , ne);
      } finally {
      // Close the resultset, statement and connection
      try{if (rs != null) rs.close();}catch(Exception ignore){}
      try{if (ps != null) ps.close(); if (ps2 != null) ps2.close();}catch(Exception ignore){}
      // Each block's errors are discarded so the connection is still returned if closing the
      // result set fails.
      try{if (con != null) LookAsideAdapter.baseDao.closeConnection(con);}catch(Exception ignore){}
    }

    if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, CLASSNAME,
												 METHODNAME);
  }

  /**
   * initialize LAAttributeCache instance.  One and only one per Soothsayer instance.
   */
  public void initialize(WMMDataAccessObject baseDao) throws WMMSystemException {
    // The static cache is non-null after the first successful init, so later calls do nothing,
    // whatever DAO they pass.
    synchronized (LAAttributeCache.class) {
      // The static cache is non-null after the first successful init, so this check and the lock
      // make init run at most once at a time.
      if (cache != null) return;
      try {
        init(baseDao);
      } catch (WMMSystemException e) {
        // Cleared so the next initialize retries. The other static collections keep what the
        // failed run left until that retry replaces them.
        cache = null;
        throw e;
      }
    }
  }

  public void put(String attributeName, WMMLAAttributeCacheEntry entry) {
    // Adds or overwrites an entry without touching the side sets such as memberRefAttributes or
    // compositeAttributes.
    cache.put(attributeName, entry);
  }

  public static void setCompositeAttributes(HashMap compositeAttrs) {
    // Replaces the shared map for every instance.
    compositeAttributes = compositeAttrs;
  }
  
  public static void setUserDefinedClassMap(Map classMap) {
    // Replaces the shared map. Later reads add into it and copy its keys into supportedDatatypes.
    userDefinedClassMap = classMap;
  }
  
  /**
   * Returns an instance of the Attribute Cache.
   */
  public static LAAttributeCache singleton(WMMDataAccessObject baseDao) throws WMMException {
    // A new instance is made on each call, but all state is static, so every instance reads the
    // same cache. Only the first successful initialize loads it.
    LAAttributeCache singleton = new LAAttributeCache();
    singleton.initialize(baseDao);
    return singleton;
  }
}
