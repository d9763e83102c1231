package com.ibm.ws.wmm.lookaside.db;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.AttributeData;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionData;
import com.ibm.ws.wmm.datatype.impl.ContextAttributeData;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.objects.WMMLAMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Look-aside repository backed by database tables. baseDao and attributeManager are static and
 * shared by all instances, and both must be set before any read.
 */
public class LookAsideAdapter implements LookAsideRepository {
   public static WMMDataAccessObject baseDao = null;
   private static final String COMMA = ", ";
   private static LAAttributeCache attributeManager = null;
   
   /**
    * Builds an ExternalMember for the given external id and repository, filled with the requested
    * attributes from the look-aside tables.
    */
   public ExternalMember get(String extId, String reposId, StringSet attributeNames, String context) throws WMMException {
      String METHODNAME = "get(String extId, String reposId, StringSet attributeNames, String context)";
      if (WMMTrace.isLoggable(4)) {
         WMMTrace.entry(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(extId, reposId, attributeNames, context));
      }
      ExternalMember extMember = ExternalMember.Factory.getInstance();
      ExternalMemberIdentifier extMemberID = ExternalMemberIdentifier.Factory.getInstance();
      extMemberID.setMemberExtId(extId);
      extMemberID.setRepositoryId(reposId);
      extMember.setExternalMemberIdentifier(extMemberID);
      try { 
         WMMLAMember laMember = getMemberTableData(extId, reposId);
         // No look-aside row for this id and repository gives null, not an empty member.
         if (laMember == null) {
            if (WMMTrace.isLoggable(4)) {
               WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        "returning null");
            }
            return null;
         }
         long memberLAId = laMember.getWmmLAMemberId();
         // The abbreviation is trimmed so trailing padding in the stored value does not break the
         // lookup.
         short memberTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(laMember.getMemberType().trim());
         extMember.setMemberType(memberTypeId);
         // A null name set means every attribute. An empty set returns the member with only its
         // identifier and type.
         if (attributeNames == null) {
            retrieveAllAttributesForMember(memberLAId, extId, reposId, context, extMember);
            if (WMMTrace.isLoggable(4)) {
               WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(extMember));
            }
            return extMember;
         } else if (attributeNames.isEmpty()) {
            //no attributes specified so none are retrieved.
            if (WMMTrace.isLoggable(4)) {
               WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(extMember));
            }
            return extMember;
         }
         
         int numAttributes = attributeNames.size();
         List attributeIds = null; 
         List blobAttributeList = null;
         boolean nullContext = false;
         // This context name selects the "no context" queries. A null context reads across all
         // contexts, and any other value filters to that context.
         if (context != null && context.equals("com.ibm.websphere.wmm")) {
            nullContext = true;
         }
         
         //retrieve attributes of type string
         StringBuffer stringQuery = new StringBuffer(256 + numAttributes * 8);
         // The string query always starts with a base query, so its length cannot show whether any
         // ids were added. This flag guards the trim and the read below.
         boolean stringQueryInitialized = false;
         
         if (nullContext) {
            stringQuery.append(baseDao.getWMMLAReadAllAttributesForMemberWithNoContextQuery((short) 0));
         } else if (context == null) {
            stringQuery.append(baseDao.getWMMLAReadAllAttributesForMemberQuery((short) 0));
         } else {
            stringQuery.append(baseDao.getWMMLAReadAllAttributesForMemberByContextQuery((short) 0));
         }
         
         StringBuffer integerQuery = null;
         StringBuffer decimalQuery = null;
         StringBuffer bigIntegerQuery = null;
         StringBuffer dateQuery = null;
         StringBuffer memberRefDNQuery = null;
         StringBuffer memberRefUniqueNameQuery = null;
         StringBuffer blobQuery = null;
         
         StringBuffer compositeQuery = null;
         //used to keep track of the types for which optimized queries must be run to obtain
         //composite attribute values
         boolean [] compositeTypes = null;
         boolean compositeTypeInit = false;
         
         StringIterator iter = attributeNames.iterator();
         String curAttrName;
         while (iter.hasNext()) {
            curAttrName = (String) iter.next();
            WMMLAAttributeCacheEntry laAttr = attributeManager.get(curAttrName);
            // Names missing from the attribute cache are skipped silently, not reported.
            if (laAttr == null) {
               //if the attribute name is not found in the attribute cache, it is simply skipped
               continue;
            }
            
            //if the attribute has a parent, then the attribute is a component of a composite attribute
            //which cannot be referenced directly, so throw an exception.
            if (laAttr.getParentCompositeAttribute() != null) {
               throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", 
                                                  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                                  METHODNAME, 
                                                  WMMMessageHelper.generateMsgParms(curAttrName));
            }
            
            if (laAttr.isComposite()) {
               // The first composite attribute creates the type flags and the id list. Later ones
               // are prefixed with ", ", so three composites give "a, b, c".
               if (!compositeTypeInit) {
                  compositeTypes = new boolean[AttributeTypeID.types.length];
                  for (int i = 0; i < AttributeTypeID.types.length; i++) {
                     compositeTypes[i] = false;
                  }
                  compositeTypeInit = true;
                  compositeQuery = new StringBuffer(256);
                  compositeQuery.append(laAttr.getAttributeId());
               } else {
                  compositeQuery.append(COMMA);
                  compositeQuery.append(laAttr.getAttributeId());
               }
               
               // Marks in compositeTypes each data type that this composite's components use. Only
               // those types are queried later.
               appendCompositeAttribute(laAttr, compositeQuery, compositeTypes);
            } else {
               short type = laAttr.getDataTypeId();
               // Type ids 0 to 4 are batched into one query per type. Type 6 is read immediately,
               // and 5 and 7 are collected for the blob read. Any other id is skipped without
               // error.
               switch (type) {
                  case 0:
                     stringQuery.append(laAttr.getAttributeId());
                     stringQuery.append(baseDao.getQuerySet().COMMA);
                     stringQueryInitialized = true;
                     break;
                  case 1:
                     integerQuery = buildGetMemberQuery(nullContext, type, laAttr.getAttributeId(), numAttributes, context, integerQuery);
                     break;
                  case 2:
                     bigIntegerQuery = buildGetMemberQuery(nullContext, type, laAttr.getAttributeId(), numAttributes, context, bigIntegerQuery);
                     break;
                  case 3:
                     decimalQuery = buildGetMemberQuery(nullContext, type, laAttr.getAttributeId(), numAttributes, context, decimalQuery);
                     break;
                  case 4:
                     dateQuery = buildGetMemberQuery(nullContext, type, laAttr.getAttributeId(), numAttributes, context, dateQuery);
                     break;
                  // Member reference attributes are not batched. Each one runs its own query at
                  // once, binding the member id as parameter 1 and the attribute id as parameter
                  // 2.
                  case 6:
                     String query = null;
                     if (nullContext) {
                        query = baseDao.getWMMLAReadMemberReferenceAttributeValueWithNoContextQuery();
                     } else if (context != null) {
                        query = baseDao.getWMMLAReadMemberReferenceAttributeValueByContextQuery();
                     } else {
                        query = baseDao.getWMMLAReadMemberReferenceAttributeValueQuery();
                     }
                     Connection cx = null;
                     PreparedStatement ps = null;
                     try {
                        if (WMMTrace.isLoggable(1)) {
                           WMMTrace.trace(1,
                                             "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                             METHODNAME,
                                             "sql for find member reference : " + query);
                        }
                        cx = baseDao.getConnection();
                        ps = cx.prepareStatement(query);
                        ps.setLong(1, memberLAId);
                        ps.setInt(2, laAttr.getAttributeId());
                        // Parameter 3 is bound only for a specific context. The no-context and
                        // all-contexts queries take only two parameters.
                        if (!nullContext && (context != null))
                           ps.setString(3, context);
                        ResultSet rs = ps.executeQuery();
                        ExternalMemberIdentifier value = null;
                        String newContext = null;
                        // With one context or no context, values go into a plain Attribute. Across
                        // all contexts, column 3 carries each value's context and the values go
                        // into a ContextAttribute.
                        if (nullContext || context != null) {
                           Attribute attr = new AttributeData(laAttr.getName());
                           while (rs.next()) {
                              value = ExternalMemberIdentifier.Factory.getInstance(null, rs.getString(1), rs.getString(2));
                              attr.addValue(value);
                           }
                           // The attribute is added only when at least one row was found, so an
                           // attribute with no values is absent rather than empty.
                           if (attr.size() > 0) {
                              extMember.addAttribute(attr);
                           }
                        } else {
                           ContextAttribute cattr = new ContextAttributeData(laAttr.getName());
                           while (rs.next()) {
                              value = ExternalMemberIdentifier.Factory.getInstance(null, rs.getString(1), rs.getString(2));
                              newContext = rs.getString(3);
                              cattr.addValue(newContext, value);
                           }
                           if (cattr.size() > 0) {
                              extMember.addAttribute(cattr);
                           }
                        }
                     } finally {
                        // Close failures are swallowed so they cannot replace an exception already
                        // thrown by the query. The statement is closed before its connection.
                        try {
                           if (ps != null)
                              ps.close();
                           if (cx != null)
                           cx.close();
                        } catch (Exception ex) {
                           //ignored
                        }
                     }
                     break;
                  case 5:
                  case 7:
                     if (blobAttributeList == null) {
                        blobAttributeList = new ArrayList();
                     }
                     blobAttributeList.add(new Integer(laAttr.getAttributeId()));
                     break;
               }
            }
         }
         if (stringQueryInitialized) {
            // Removes only the final character, the separator appended after the last string
            // attribute id. This holds only while the query set's separator is a single character.
            stringQuery.deleteCharAt(stringQuery.length() - 1);
            readAttributes(memberLAId, stringQuery, (short) 0, attributeIds, context, nullContext, extMember);
         }
         if (integerQuery != null) {
            readAttributes(memberLAId, integerQuery, (short) 1, attributeIds, context, nullContext, extMember);
         }
         if (decimalQuery != null) {
            readAttributes(memberLAId, decimalQuery, (short) 3, attributeIds, context, nullContext, extMember);
         }
         if (dateQuery != null) {
            readAttributes(memberLAId, dateQuery, (short) 4, attributeIds, context, nullContext, extMember);
         }
         if (bigIntegerQuery != null) {
            readAttributes(memberLAId, bigIntegerQuery, (short) 2, attributeIds, context, nullContext, extMember);
         }
         
         //get the blob attributes for the member.
         if (blobAttributeList != null) {
            // Types 5 and 7 are read together. The user-defined class map is passed because these
            // values may be deserialized into application classes, which is where the IO and
            // class-not-found failures come from.
            baseDao.getBlobAttributesForLAMember(memberLAId, blobAttributeList, nullContext, context, extMember, attributeManager.getUserDefinedClassMap());
         }
         
         // Composites are read last, using the comma-separated composite ids and the type flags
         // built during the loop.
         if (compositeTypeInit) {
            Attributes compositeAttrs = getCompositeAttributesForMember(extId, reposId, context, compositeQuery, compositeTypes, extMember);
            if (compositeAttrs != null) {
               extMember.addAttributes(compositeAttrs);
            }
         }
      } catch (SQLException se) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, se);
      } catch (NamingException ne) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
      } catch (StreamCorruptedException sce) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sce);
      } catch (IOException ioe) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ioe);
      } catch (ClassNotFoundException cnfe) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, cnfe);
      }
      if (WMMTrace.isLoggable(4)) {
         WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME);
      }
      return extMember;
   }
   
   /**
    * Describes a look-aside attribute as a metadata map, using "1" and "0" strings for flags. An
    * unknown name gives null.
    */
   public AttributeDefinition getAttributeDefinition(String attributeName) {
      String METHODNAME = "getAttributeDefinition";
      if (WMMTrace.isLoggable(4)) {
         WMMTrace.entry(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(attributeName));
      }
      
      WMMLAAttributeCacheEntry cacheEntry = attributeManager.get(attributeName);
      if (cacheEntry == null) {
         return null;
      }
      
      AttributeDefinition attrDef = new AttributeDefinitionData();
      attrDef.setName(attributeName);
      
      Map metaData = new HashMap();
      String attrDataType = cacheEntry.getValueType();
      if (attrDataType != null) {
         metaData.put("datatype", attrDataType);
         if (attrDataType.equals("STRING")) {
            // valueLength is recorded only for STRING attributes.
            metaData.put("valueLength", String.valueOf(cacheEntry.getValueLength()));
         }
      }
      
      if (cacheEntry.isComposite()) {
         metaData.put("isCompositeAttribute", "1");
         metaData.put("keyComponentName", cacheEntry.getKeyComponentName());
      } else {
         metaData.put("isCompositeAttribute", "0");
      }
      
      if (cacheEntry.isReadOnly()) {
         metaData.put("readOnly", "1");
      } else {
         metaData.put("readOnly", "0");
      }
      
      if (cacheEntry.isMultiValued()) {
         metaData.put("multiValued", "1");
      } else {
         metaData.put("multiValued", "0");
      }

      if (cacheEntry.isCaseExactMatch()) {
         metaData.put("caseExactMatch", "1");
      } else {
         metaData.put("caseExactMatch", "0");
      }
      
      String description = cacheEntry.getDescription();
      if (description != null) {
         metaData.put("description", description);
      }
      metaData.put("applicationId", cacheEntry.getApplicationId());
      
      if (cacheEntry.getClassName() != null) {
         metaData.put("className", cacheEntry.getClassName());
      }
      
      // required and keyInComposite are set only for attributes that belong to a composite.
      if (cacheEntry.getParentCompositeAttribute() != null) {
         metaData.put("parentCompositeAttribute", cacheEntry.getParentCompositeAttribute());
         if (cacheEntry.isRequiredInComposite()) {
            metaData.put("required", "1");
         } else {
            metaData.put("required", "0");
         }
         if (cacheEntry.isKeyInComposite()) {
            metaData.put("keyInComposite", "1");
         } else {
            metaData.put("keyInComposite", "0");
         }
      } 
      
      metaData.put("applicableMemberTypes", cacheEntry.getApplicableMemberTypeIds());
      // requiredForMemberTypes is never null; an empty short array stands for none.
      if (cacheEntry.getRequiredForMemberTypeIds() != null) {
         metaData.put("requiredForMemberTypes", cacheEntry.getRequiredForMemberTypeIds());
      } else {
         metaData.put("requiredForMemberTypes", new short[]{});
      }
      
      attrDef.setMetaData(metaData);
      if (WMMTrace.isLoggable(4)) {
         WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME);
      }
      return attrDef;
   }
   
}
