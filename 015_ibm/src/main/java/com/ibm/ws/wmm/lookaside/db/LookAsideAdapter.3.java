package com.ibm.ws.wmm.lookaside.db;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeAlreadyExistsException;
import com.ibm.websphere.wmm.exception.InvalidAttributeDefinitionException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.objects.WMMLAAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMLACompositeAttribute;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Lookaside attribute definitions kept in the database through baseDao and mirrored in an
 * in-memory cache. Both static fields start null, are shared by every instance, and must be
 * assigned before any method here runs.
 */
public class LookAsideAdapter implements LookAsideRepository {

    public static WMMDataAccessObject baseDao = null;
    
    private static LAAttributeCache attributeManager = null;

    /**
     * Add a Lookaside Attribute Definition to the database and cache
     */
    public void createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition) throws WMMException {
        final String METHODNAME = "createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition)";
        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(attributeDefinition));
        }

        /* extract name */
        String name = attributeDefinition.getName().trim();

        /* 
         * check for the attribute 
         */
        WMMLAAttributeCacheEntry laAttributeCacheEntry = attributeManager.get(name);
        // Duplicates are found through the cache only, by the trimmed name, so " phone" and
        // "phone" collide.
        if (laAttributeCacheEntry !=null) {
        	/* throw AttributeAlreadyExistsException in case of error in creation */
        	throw new AttributeAlreadyExistsException("_ERR_ATTRIBUTE_ALREADY_EXISTS", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(name));
        }
        WMMLAAttribute laAttr = new WMMLAAttribute();
        laAttr.setName(name);
        // set the attribute values in the cache entry
        laAttributeCacheEntry = new WMMLAAttributeCacheEntry();
        laAttributeCacheEntry.setName(name);

        /*
         * extract and validate attribute definition
         */
        Map metaData = attributeDefinition.getMetaData();

        short valueDataTypeID = 0;
        String valueDataType = null;

        try {

	        /****************
	         * isComposite
	         ****************/
        	boolean composite = false;
        	String strComposite = (String)metaData.get("isCompositeAttribute");
	        if (strComposite != null) {
	        	int iComposite = Integer.parseInt(strComposite);
	        	laAttr.setIsComposite(iComposite);
	        	// Any non-zero value marks the attribute composite, while keyInComposite below
	        	// counts only the exact value 1.
	        	composite = iComposite==0?false:true;
	        	laAttributeCacheEntry.setComposite(composite);

	        	StringSet reqCompAttrs = StringSetFactory.getInstance();
	        	HashMap compositeAttrs = attributeManager.getCompositeAttributes();
	        	// Each composite starts with an empty set of required component names; components
	        	// declared later with required=1 are added to it.
	        	compositeAttrs.put(name, reqCompAttrs);
	        	attributeManager.setCompositeAttributes(compositeAttrs);
	        }

	        boolean attrHasParent = false;
	        String parentCompositeAttribute = (String)metaData.get("parentCompositeAttribute");
	        String strKeyInComposite = (String)metaData.get("keyInComposite");
	        boolean keyInComposite = false;
	        if (strKeyInComposite != null) {
	        	int iKeyInComposite = Integer.parseInt(strKeyInComposite);
	        	keyInComposite = iKeyInComposite!=1?false:true;
	        }

	        WMMLAAttributeCacheEntry parentCompositeAttrCache = null;
	        if (parentCompositeAttribute != null) {
	        	/*
	        	 * If parent attribute is specified then it must already exist 
	        	 */
	        	parentCompositeAttrCache = attributeManager.get(parentCompositeAttribute);
        		if (parentCompositeAttrCache == null) {
	            	throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(parentCompositeAttribute));
        		}

        		attrHasParent = true;

        		/*
        		 * If parent has key then component can not have key
        		 * is parent is unkeyed then component has to specify if it itself has key
        		 */
        		String keyComponentName = parentCompositeAttrCache.getKeyComponentName();
        		// A component of a parent that has no key yet must say explicitly whether it is
        		// the key, even if it says 0.
        		if (keyComponentName == null && strKeyInComposite == null) {
        			throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(parentCompositeAttribute+" must have a key"));
        		}
        		// Only one component per composite may be its key; once the parent has a key
        		// component, another component claiming it is rejected.
        		if (keyComponentName != null && strKeyInComposite != null && keyInComposite) {
        			throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(parentCompositeAttribute+" already has a key"));
        		}
	        }

	        // Composite attributes hold no value of their own, so datatype and valueLength are not
	        // read and the type is forced to OBJECT.
	        if (composite == false) {
		        valueDataType = (String)metaData.get("datatype");
		        if (valueDataType == null) {
					/* throw InvalidAttributeDefinitionException in case of error in creation */
		        	throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(name));
		        }
		        valueDataType = valueDataType.trim().toUpperCase();
		        laAttributeCacheEntry.setValueType(valueDataType);
		
		        /****************
		         * valueLength
		         ****************/
		        int valueLength;
		        String strValueLength = (String)metaData.get("valueLength");
		        // valueLength is required only for STRING; other types may omit it.
		        if (strValueLength != null) {
		                valueLength = Integer.parseInt(strValueLength);
		                laAttr.setValueLength(valueLength);
		                laAttributeCacheEntry.setValueLength(valueLength);
		        } else if ("STRING".equalsIgnoreCase(valueDataType)) {
		            // if no value length specified and data type is String, throw exception
					/* throw InvalidAttributeDefinitionException in case of error in creation */
		        	throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms("valueLength"));
		        }
	        } else {
		        valueDataType = "OBJECT";
	        }

	        /****************
	         * readOnly
	         ****************/
	        String strReadOnly = (String)metaData.get("readOnly");
	        if (strReadOnly != null) {
	        	int iReadOnly = Integer.parseInt(strReadOnly);
                laAttr.setReadOnly(iReadOnly);
	        	laAttributeCacheEntry.setReadOnly(iReadOnly==0?false:true);
	        }

	        /****************
	         * multiValued   
	         ****************/
	        String strMultiValued = (String)metaData.get("multiValued");
	        if (strMultiValued != null) {
	        	int iMultiValued = Integer.parseInt(strMultiValued);
                laAttr.setMultiValued(iMultiValued);
	        	
	        	laAttributeCacheEntry.setMultiValued(iMultiValued==0?false:true);
	        } else {
	        	// When absent, multiValued and caseExactMatch default to true in the cache, while
	        	// laAttr is left unset for them.
	        	laAttributeCacheEntry.setMultiValued(true);
	        }

	        /****************
	         * caseExactMatch
	         ****************/
	        String strCaseExactMatch = (String)metaData.get("caseExactMatch");
	        if (strCaseExactMatch != null) {
	        	int iCaseExactMatch = Integer.parseInt(strCaseExactMatch);
	            laAttr.setCaseExactMatch(iCaseExactMatch);
	        	laAttributeCacheEntry.setCaseExactMatch(iCaseExactMatch==0?false:true);
	        } else {
	        	laAttributeCacheEntry.setCaseExactMatch(true);
	        }

	        /****************
	         * description
	         ****************/
	        String description = (String)metaData.get("description");
	        if (description != null) {
	            laAttr.setDescription(description);
	        	laAttributeCacheEntry.setDescription(description);
	        }

	        /****************
	         * applicationId
	         ****************/
	        String applicationId = (String)metaData.get("applicationId");
	        if (applicationId != null) {
	            laAttr.setApplicationId(applicationId);
	        	laAttributeCacheEntry.setApplicationId(applicationId);
	        } else {
	        	// The default applicationId goes only to the cache entry; laAttr keeps no
	        	// applicationId.
	        	laAttributeCacheEntry.setApplicationId("com.ibm.websphere.wmm");
	        }

	        String className = (String)metaData.get("className");
	        if (className != null){
	        	laAttributeCacheEntry.setClassName(className);
	             laAttr.setClassname(className);
	             // A className overrides any declared datatype, so the stored type becomes OBJECT;
	             // the cache valueType set earlier keeps the declared name.
	             valueDataType = "OBJECT";
	
	             Class cl = null;
	             // load user defined classes
	             try {
	            	 cl = Class.forName(className);
	                 // User-defined value classes must be Serializable.
	                 if(!Serializable.class.isAssignableFrom(cl))
	                     throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(className));
	                 laAttributeCacheEntry.setUserDefinedClass(cl);
				
			 		 Map userDefinedClassMap = attributeManager.getUserDefinedClassMap();  
			 		 if (userDefinedClassMap == null) {
			 				userDefinedClassMap = new HashMap();
			 		 }
			          // A class may back only one attribute; a second definition naming the same
			          // className is rejected.
			          if( userDefinedClassMap.get( className ) != null)
			              throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(className));
			          userDefinedClassMap.put( className, cl );
			          attributeManager.setUserDefinedClassMap(userDefinedClassMap);
	             }
	             catch(java.lang.ClassNotFoundException cnfe)
	             {
			/* throw ApplicationException in case of error in creation */
			throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE",
			    "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			    METHODNAME,
			    WMMMessageHelper.generateMsgParms(className),
			    cnfe);
	             }
	         } 


	        // The type id is taken after the className override, so user-defined classes get the
	        // OBJECT id.
	        valueDataTypeID = AttributeTypeID.getDataTypeID(valueDataType);
	        laAttr.setWmmLAAttributeDataTypeId(valueDataType);
	        laAttributeCacheEntry.setDataTypeId(valueDataTypeID);    
	        /*
	         * attribute definition was validated so store it to the database
	         */
	        int wmmAttrId = baseDao.createWMMLAAttribute(laAttr);
	        laAttributeCacheEntry.setAttributeId(wmmAttrId);

	        // One object is reused for every member type row, so each field is set again before
	        // each insert.
	        WMMLAAttributeMemberType asocAttrMemType = new WMMLAAttributeMemberType();
	        asocAttrMemType.setWmmLAAttributeId(wmmAttrId);

	        List cacheApplicableMbrTyp = new Vector();
	        short[] applMemTypes = (short[])metaData.get("applicableMemberTypes");
	        short[] reqForMemTypes = (short[])metaData.get("requiredForMemberTypes");

	        // A component takes its parent's applicable member types, never required, and ignores
	        // applicableMemberTypes and requiredForMemberTypes in its own metadata.
	        if (attrHasParent == true) {
	        	// set applicable member types same as parent
	        	List parentApplMbrTyp = parentCompositeAttrCache.getApplicableMemberTypes();
	            for(Iterator iter = parentApplMbrTyp.iterator();iter.hasNext();) {
	                asocAttrMemType.setApplicableMemberType(iter.next().toString());
	                asocAttrMemType.setRequiredMemberType(0);
	                baseDao.createWMMLAAttributeMemberType(asocAttrMemType);
	            }
        		laAttributeCacheEntry.setApplicableMemberTypes(parentCompositeAttrCache.getApplicableMemberTypes());
        		laAttributeCacheEntry.setApplicableMemberTypeIds(parentCompositeAttrCache.getApplicableMemberTypeIds());
	        } else {
	        if (applMemTypes != null && applMemTypes.length != 0) {
	        	for(int j=0; j<applMemTypes.length; j++) {
		            // store the applicable member type
		            asocAttrMemType.setApplicableMemberType(MemberTypeHelper.getMemberTypeAbbrName(applMemTypes[j]));
		            // A member type counts as required only when it is also applicable; entries
		            // only in requiredForMemberTypes are ignored.
		            if (reqForMemTypes != null && MemberTypeHelper.contains(reqForMemTypes, applMemTypes[j]))
		            	asocAttrMemType.setRequiredMemberType(1); /* TRUE */
	                else
                		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
		            cacheApplicableMbrTyp.add(MemberTypeHelper.getMemberTypeAbbrName(applMemTypes[j]));
		            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);
	        	}
        	} else {
	            // no member types given: applicable to person, group, organization and organizational unit
	            asocAttrMemType.setApplicableMemberType("P");
        		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
	            cacheApplicableMbrTyp.add("P");
	            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);

	            asocAttrMemType.setApplicableMemberType("G");
        		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
	            cacheApplicableMbrTyp.add("G");
	            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);

	            asocAttrMemType.setApplicableMemberType("O");
        		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
	            cacheApplicableMbrTyp.add("O");
	            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);

	            asocAttrMemType.setApplicableMemberType("OU");
        		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
	            cacheApplicableMbrTyp.add("OU");
	            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);

	            // cache applicable member type
	            applMemTypes = new short[4];
	            // The ids 0 to 3 are listed in the same order as the four abbreviations added to
	            // the cache list above.
	            applMemTypes[0] = 0;
	            applMemTypes[1] = 1;
	            applMemTypes[2] = 2;
	            applMemTypes[3] = 3;
	        }

	        // cache applicable member type
	        laAttributeCacheEntry.setApplicableMemberTypes(cacheApplicableMbrTyp);
	        laAttributeCacheEntry.setApplicableMemberTypeIds(applMemTypes);
	        laAttributeCacheEntry.setRequiredForMemberTypeIds(reqForMemTypes);
	        }

            // store the composite relation if parent is specified
            if (parentCompositeAttribute != null) {
	        	// required defaults to 0 when absent.
	        	int required = 0;
		        String strRequired = (String)metaData.get("required");
		        if (strRequired != null) {
		        	required = Integer.parseInt(strRequired);
		        }
		        // Only the exact value 1 adds the name to the parent's required set, while the
		        // cache flag below treats any non-zero value as required.
		        if (required == 1) {
		        	/*
		        	 * If required then record it as a required component of the parent
		        	 */
		        	HashMap compositeAttrs = attributeManager.getCompositeAttributes();
		        	// This reads the set registered when the parent was created as a composite.
		        	StringSet reqComponents = (StringSet) compositeAttrs.get(parentCompositeAttribute);
		        	reqComponents.add(name);
		        	compositeAttrs.put(parentCompositeAttribute, reqComponents);
		        	attributeManager.setCompositeAttributes(compositeAttrs);
		        }

				int parentAttributeID = parentCompositeAttrCache.getAttributeId();
		        WMMLACompositeAttribute laCompAttr = new WMMLACompositeAttribute();
		        laCompAttr.setCompositeId(parentAttributeID);
	            laCompAttr.setComponentId(wmmAttrId);
	            laCompAttr.setRequiredInCompositeAttribute(required);
	            // The key flag is stored as 1 or 0.
	            laCompAttr.setKeyInCompositeAttribute(keyInComposite==true?1:0);
	            baseDao.createWMMLACompositeAttribute(laCompAttr);

	            // cache composite
	            parentCompositeAttrCache.addComponentAttribute(name);
	            // Recording the key here makes later siblings that claim the key fail the check
	            // above.
	            if (keyInComposite == true) {
	            	parentCompositeAttrCache.setKeyComponentName(name);
	            }
	            
	            laAttributeCacheEntry.setParentCompositeAttribute(parentCompositeAttribute);
	            laAttributeCacheEntry.setRequiredInComposite((required==0?false:true));
	            laAttributeCacheEntry.setKeyInComposite(keyInComposite);
	        }

	        /*
	         * add to cache
	         */
	        attributeManager.put(name, laAttributeCacheEntry);
        } catch (NumberFormatException nfe) {
			// Any flag or length that is not an integer makes the whole definition invalid.
			throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME,
				    nfe);
        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        } catch (Exception e) {
            throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, e);
        }

        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }
    }

    /**
     * Gets a member using the default WMM context.
     */
    public ExternalMember get(String extId, String repositoryId, StringSet attributeNames) throws WMMException {
        // The default context has the same value as the default applicationId given to new
        // attributes.
        return this.get(extId, repositoryId, attributeNames, "com.ibm.websphere.wmm");
    }

}
