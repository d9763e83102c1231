package com.ibm.ws.wmm.db;

import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeAlreadyExistsException;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InvalidAttributeDefinitionException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBAttribute;
import com.ibm.ws.wmm.objects.WMMDBAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttribute;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class DatabaseRepository implements MemberRepository
{
	private WMMDataAccessObject baseDao = null;
	private DBAttributeCache attributeManager = null;

	public void createAttributeDefinition(AttributeDefinition attributeDefinition) throws WMMException
	{
		final String METHODNAME = "void createAttributeDefinition(AttributeDefinition attributeDefinition)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
					WMMMessageHelper.generateMsgParms(attributeDefinition));

		// The trimmed name is used both for the duplicate check and for storage. A null name
		// throws before the try block.
		String name = attributeDefinition.getName().trim();

		WMMDBAttributeCacheEntry attribute = attributeManager.get(name);
		if (attribute != null)
			throw new AttributeAlreadyExistsException("_ERR_ATTRIBUTE_ALREADY_EXISTS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));

		WMMDBAttribute wmmDbAtr = new WMMDBAttribute();
		wmmDbAtr.setName(name);
		Map metaData = attributeDefinition.getMetaData();

		WMMDBAttributeCacheEntry cacheEntry = new WMMDBAttributeCacheEntry();

		String valueType = null;
		try {
			// Any nonzero isCompositeAttribute makes the attribute composite. A composite needs no
			// datatype and is typed OBJECT.
			int isComposite = 0;
			boolean isComponent = false;
			String strComposite = (String)metaData.get("isCompositeAttribute");
			if (strComposite != null)
			{
				isComposite = Integer.parseInt(strComposite);
				wmmDbAtr.setIsComposite(isComposite);
				cacheEntry.setComposite((isComposite != 0) ? true : false);
				if (isComposite != 0)
				{
					StringSet reqComponents = StringSet.Factory.getInstance();
					// An empty required-components set is registered under the composite's name.
					// Components added later look it up by parent name and add their names to it.
					HashMap compositeAttrs = attributeManager.getCompositeAttributes();					
					compositeAttrs.put(name, reqComponents);
					attributeManager.setCompositeAttributes(compositeAttrs);
				}
			}

			String parentComposite = (String)metaData.get("parentCompositeAttribute");

			String keyInComposite = (String)metaData.get("keyInComposite");
			boolean isKeyInComp = false;
			if (keyInComposite != null)
				isKeyInComp = (Integer.parseInt(keyInComposite)==1);

			WMMDBAttributeCacheEntry parentEntry = null;
			if (parentComposite != null)
			{
				parentEntry = (WMMDBAttributeCacheEntry)attributeManager.get(parentComposite);
				if (parentEntry == null)
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(parentComposite));
				
				isComponent = true;
				
				String keyComponentName = parentEntry.getKeyComponentName();
				// Key rules for a component. If the parent has no key yet, keyInComposite must be
				// given, though "0" is allowed. If the parent already has a key, a second key
				// ("1") is rejected. Leaving keyInComposite out is fine once a key exists.
				if ((keyComponentName == null) && (keyInComposite == null))
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(parentComposite + " must have a key"));

				if ((keyComponentName != null) && (keyInComposite != null) && (isKeyInComp))
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(parentComposite + " already has a key"));
			}

			// type is mandatory for non-composite attribute
			if (isComposite == 0)
			{
				valueType = (String)metaData.get("datatype");
				if (valueType == null)
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));

				// The type is upper-cased so lookups are not case-sensitive. STRING also needs a
				// valueLength.
				valueType = valueType.trim().toUpperCase();
				cacheEntry.setValueType(valueType);

				String strValueLength = (String)metaData.get("valueLength");
				if (strValueLength != null)
				{
					int valueLength = Integer.parseInt(strValueLength);
					wmmDbAtr.setValueLength(valueLength);
					cacheEntry.setValueLength(valueLength);
				}
				else if ("STRING".equalsIgnoreCase(valueType))
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms("valueLength"));
			}
			else
				valueType = "OBJECT";

			String strReadOnly = (String)metaData.get("readOnly");
			if (strReadOnly != null)
			{
				int readOnly = Integer.parseInt(strReadOnly);
				wmmDbAtr.setReadOnly(readOnly);
				cacheEntry.setReadOnly((readOnly != 0) ? true : false);
			}

			String strMultiValued = (String)metaData.get("multiValued");
			if (strMultiValued != null)
			{
				int multiValued = Integer.parseInt(strMultiValued);
				wmmDbAtr.setMultiValued(multiValued);
				cacheEntry.setMultiValued((multiValued != 0) ? true : false);
			}
			else
				cacheEntry.setMultiValued(true);

			String strCaseExactMatch = (String)metaData.get("caseExactMatch");
			if (strCaseExactMatch != null)
			{
				int caseExactMatch = Integer.parseInt(strCaseExactMatch);
				wmmDbAtr.setCaseExactMatch(caseExactMatch);
				cacheEntry.setCaseExactMatch((caseExactMatch != 0) ? true : false);
			}
			else
				cacheEntry.setCaseExactMatch(true);

			String description = (String)metaData.get("description");
			if (description != null)
			{
				wmmDbAtr.setDescription(description);
				cacheEntry.setDescription(description);
			}

			String applicationId = (String)metaData.get("applicationId");
			if (applicationId != null)
			{
				wmmDbAtr.setApplicationId(applicationId);
				cacheEntry.setApplicationId(applicationId);
			}
			else
			{
				// Without an applicationId, only the cache entry gets this default; the database
				// object is left unset.
				cacheEntry.setApplicationId("com.ibm.websphere.wmm");
			}

			String strClassName = (String) metaData.get("className");
			if (strClassName != null)
			{
				cacheEntry.setClassName(strClassName);
				wmmDbAtr.setClassname(strClassName);
				// A className makes the value type OBJECT, even for a non-composite attribute that
				// also gave a datatype.
				valueType = "OBJECT";
				try 
				{
					Class cl = Class.forName(strClassName);
					// The class must be Serializable, and no other attribute may have registered
					// the same class name already.
					if(!Serializable.class.isAssignableFrom(cl))
						throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(strClassName));
					cacheEntry.setUserDefinedClass(cl);
					Map userDefinedClassMap = attributeManager.getUserDefinedClassMap();
					if(userDefinedClassMap == null)
						userDefinedClassMap = new HashMap();
					if(userDefinedClassMap.get(strClassName)!=null)
						throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(strClassName));
					userDefinedClassMap.put(strClassName,cl);
					attributeManager.setUserDefinedClassMap(userDefinedClassMap);
				}
				catch (ClassNotFoundException cnfe) 
				{
					throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(strClassName), cnfe);
				}
			}
		
			//check whether the datatype is supported or not
			short dataTypeID = AttributeTypeID.getDataTypeID(valueType);
			// A type id of -1 marks a type that is not supported. The check runs after className
			// may have replaced the type.
			if(dataTypeID==-1)
				throw new InvalidAttributeDefinitionException("_ERR_UNSUPPORTED_ATTRIBUTE_DATATYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(valueType));
			wmmDbAtr.setWmmDBAttributeDataTypeId(valueType);
			cacheEntry.setDataTypeId(dataTypeID);
				
			// The attribute row is written first because the member-type and composite rows need
			// its generated id.
			int wmmAttrId = baseDao.createWMMDBAttribute(wmmDbAtr);
			cacheEntry.setAttributeId(wmmAttrId);

			short[] applicableMemberTypes = (short[])metaData.get("applicableMemberTypes");
			short[] requiredForMemberTypes = (short[])metaData.get("requiredForMemberTypes");

			String[] strApplicableMemberTypes = null;
			// One object is reused for every member-type row. Each DAO call sees only the type and
			// required flag set just before it.
			WMMDBAttributeMemberType dbMemberType = new WMMDBAttributeMemberType();
			dbMemberType.setWmmDBAttributeId(wmmAttrId);
			// A component inherits its parent's applicable member types and gets one row for each
			// with required set to 0; requiredForMemberTypes is ignored. The parent entry must
			// already hold a non-null applicable type array.
			if (isComponent)	// apply the same applicable member types as its parent
			{
				String[] parentApplicableMT = parentEntry.getApplicableMemberTypes();
				for(int i=0;i<parentApplicableMT.length;i++)
				{
					dbMemberType.setApplicableMemberType(parentApplicableMT[i]);
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);
				}
				cacheEntry.setApplicableMemberTypes(parentEntry.getApplicableMemberTypes());
				cacheEntry.setApplicableMemberTypeIds(parentEntry.getApplicableMemberTypeIds());
			}
			else
			{
				// With no applicable types given, rows are written for G, P, O and OU. The cache
				// arrays list P, G, O, OU with ids 0 to 3, so the two arrays are parallel by
				// index.
				if(applicableMemberTypes == null || applicableMemberTypes.length == 0)
				{
					dbMemberType.setApplicableMemberType("G");
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);
					
					dbMemberType.setApplicableMemberType("P");
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);

					dbMemberType.setApplicableMemberType("O");
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);

					dbMemberType.setApplicableMemberType("OU");
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);
					
					strApplicableMemberTypes = new String[4];
					strApplicableMemberTypes[0]="P";
					strApplicableMemberTypes[1]="G";
					strApplicableMemberTypes[2]="O";
					strApplicableMemberTypes[3]="OU";
					
					applicableMemberTypes = new short[4];					
					applicableMemberTypes[0]=0;
					applicableMemberTypes[1]=1;
					applicableMemberTypes[2]=2;
					applicableMemberTypes[3]=3;
				}
				else {
					strApplicableMemberTypes = new String[applicableMemberTypes.length];

					for(int i=0;i<applicableMemberTypes.length;i++)
					{
						short memberType = applicableMemberTypes[i];
						strApplicableMemberTypes[i]=MemberTypeHelper.getMemberTypeAbbrName(memberType);
						dbMemberType.setApplicableMemberType(strApplicableMemberTypes[i]);
						
						// A type is required only if it also appears in requiredForMemberTypes.
						// For example, applicable {0,2} with required {2} writes rows with
						// required 0 and 1.
						if(requiredForMemberTypes!=null)
						{
							int k=0;
							for(k=0;k<requiredForMemberTypes.length;k++)
							{
								if(requiredForMemberTypes[k]==memberType)
									break;
							}
							if(k<requiredForMemberTypes.length)
								dbMemberType.setRequiredMemberType(1);
							else
								dbMemberType.setRequiredMemberType(0);
						}
						else
							dbMemberType.setRequiredMemberType(0);

						baseDao.createWMMDBAttributeMemberType(dbMemberType);
					}
				}
				cacheEntry.setApplicableMemberTypes(strApplicableMemberTypes);
				cacheEntry.setApplicableMemberTypeIds(applicableMemberTypes);
				cacheEntry.setRequiredForMemberTypeIds(requiredForMemberTypes);
			}

			if (parentComposite != null)
			{
				int required = 0;
				String strRequired = (String)metaData.get("required");
				if (strRequired != null)
					required = Integer.parseInt(strRequired);

				// Only the value 1 adds the component to the parent's required set. Any nonzero
				// value is still stored and cached as required.
				if(required==1)
				{
					HashMap compositeAttrs = attributeManager.getCompositeAttributes();					
					StringSet reqComponents = (StringSet)compositeAttrs.get(parentComposite);				
					reqComponents.add(name);
					compositeAttrs.put(parentComposite, reqComponents);
					attributeManager.setCompositeAttributes(compositeAttrs);
				}

				int parentId = parentEntry.getAttributeId();

				WMMDBCompositeAttribute dbComp = new WMMDBCompositeAttribute();
				dbComp.setCompositeId(parentId);
				dbComp.setComponentId(wmmAttrId);
				dbComp.setRequiredInCompositeAttribute(required);
				dbComp.setKeyInCompositeAttribute(isKeyInComp ? 1 : 0);
				baseDao.createWMMDBCompositeAttribute(dbComp);

				parentEntry.addComponentAttribute(name);
				if (isKeyInComp)
					parentEntry.setKeyComponentName(name);

				cacheEntry.setParentCompositeAttribute(parentComposite);
				cacheEntry.setRequiredInComposite((required != 0) ? true : false);
				cacheEntry.setKeyInComposite(isKeyInComp);
			}

			// The name is cached only after every row is written. A failure before this point
			// leaves the name out of the cache.
			attributeManager.put(name, cacheEntry);
		}
		catch (NumberFormatException nfe)
		{
			throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, nfe);
		}
		catch (SQLException sqle)
		{
			throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
		}
		catch (NamingException ne)
		{
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
		}
		catch (Exception e) // catch the unexpected one too
		{
			throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
	}

	protected void createAttributes(long memberId, ExternalMember member) throws WMMException
	{
		final String METHODNAME = "createAttributes(long memberId, ExternalMember member)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
					WMMMessageHelper.generateMsgParms(new Long(memberId), member));

		Attributes attrs = member.getAttributes();
		StringSet attributeNames = attrs.getAttributeNames();

		ArrayList curAttributes = new ArrayList();
		boolean isLogonIdPresent = false, isLogonPasswordPresent = false;

		// determine if userSecurityName and password attributes have been specified
		Attribute logonId = attrs.getAttribute(SecurityHelper.getUserSecurityNameAttribute());
		if (logonId != null)
		{
			// The logon id is added before the password, so curAttributes keeps that order when
			// passed on.
			curAttributes.add(logonId);
			isLogonIdPresent = true;
		}
		Attribute logonPassword = attrs.getAttribute(SecurityHelper.getPasswordAttribute());
		if (logonPassword != null)
		{
			curAttributes.add(logonPassword);
			isLogonPasswordPresent = true;
		}
		// A password without a logon id is rejected before any attribute row is written.
		if (isLogonPasswordPresent && !isLogonIdPresent)
			throw new MissingMandatoryAttributeException("_ERR_MISSING_LOGONID", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(SecurityHelper.getUserSecurityNameAttribute()));

		for (StringIterator iter = attributeNames.iterator(); iter.hasNext();)
		{
			Attribute attr = (Attribute)attrs.getAttribute(iter.next());

			String name = attr.getName();

			// The password is not written in the loop. It is only linked to the member with the
			// logon id at the end.
			if (SecurityHelper.getPasswordAttribute().equals(name))
				continue;

			boolean isCurAttribute = false;
			if (name.equalsIgnoreCase(SecurityHelper.getUserSecurityNameAttribute()) || name.equalsIgnoreCase(SecurityHelper.getPasswordAttribute()))
				isCurAttribute = true;

			// Every attribute must already be defined. A component may not be given directly; it
			// can only be stored through its composite.
			WMMDBAttributeCacheEntry dbAttr = (WMMDBAttributeCacheEntry)attributeManager.get(name);
			if (dbAttr == null)
				throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));

			if (dbAttr.getParentCompositeAttribute() != null)
				throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));

			// For a context attribute, each context's values are stored separately, tagged with
			// that context. The multi-valued check below covers only the non-context path.
			if (attr instanceof ContextAttribute)
			{
				ContextAttribute contextAttr = (ContextAttribute)attr;
				String[] contexts = contextAttr.getContexts();
				for (int i=0;i<contexts.length;i++)
				{
					List contextValues = contextAttr.getValues(contexts[i]);

					if (dbAttr.isComposite())
						createCompositeAttribute(memberId, dbAttr, contextValues, contexts[i], null);
					else
						createAttribute(memberId, dbAttr, contextValues, contexts[i], null);
				}
			}
			else
			{
				List values = attr.getValues();
				if (values.size() > 1 && !dbAttr.isMultiValued())
					throw new SchemaViolationException("_ERR_ATTRIBUTE_NOT_MULTIVALUED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));					

				if (dbAttr.isComposite())
					createCompositeAttribute(memberId, dbAttr, values, null, null);
				else
					createAttribute(memberId, dbAttr, values, null, null);
			}
		}

		// special processing at last to associate logon id and password to member!
		String memberType = MemberTypeHelper.getMemberTypeAbbrName(member.getMemberType());
		if (isLogonIdPresent && memberType.equalsIgnoreCase("P"))
			createLogonAndPassword(memberId, curAttributes);
		else if (isLogonPasswordPresent && !isLogonIdPresent)
			throw new MissingMandatoryAttributeException("_ERR_MISSING_LOGONID", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(SecurityHelper.getUserSecurityNameAttribute()));

		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
	}
}
