package com.ibm.ws.wmm.lookaside.db;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.objects.WMMLAAttributeValue;
import com.ibm.ws.wmm.objects.WMMLACompositeAttributeValue;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public class LookAsideAdapter implements LookAsideRepository
{
	/**
	 * Static, so one cache and one DAO are shared by every adapter instance; both must be assigned
	 * before any create call.
	 */
	private static LAAttributeCache attributeManager = null;
    public static WMMDataAccessObject baseDao = null;

	
	/**
	 * Stores each value of a simple attribute for the given member.
	 *
	 * @param memberId
	 * @param laAttr
	 * @param values
	 * @param context
	 * @param parentCompositeAttributeValueId
	 * @throws WMMException
	 */
	private void createAttribute(long memberId,
							 	 WMMLAAttributeCacheEntry laAttr,
								 List values,
								 String context,
								 Long parentCompositeAttributeValueId) throws WMMException
	{
		String METHODNAME = "createAttribute";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						   METHODNAME);
		
		try
		{
			short type = laAttr.getDataTypeId();
			WMMLAAttributeValue attrVal = new WMMLAAttributeValue();
			
			attrVal.setWmmLAAttributeDataTypeId(laAttr.getValueType());
			attrVal.setWmmLAAttributeId(laAttr.getAttributeId());
			attrVal.setWmmLAMemberId(memberId);
			
            // A null context and the default context "com.ibm.websphere.wmm" are both stored
            // without a context (has-context flag 0); any other context is stored with the flag
            // set to 1.
            if (context == null ||
                "com.ibm.websphere.wmm".equals(context))
			{
				attrVal.setHasContext(0);
			}
			else
			{
				attrVal.setContext(context);
				attrVal.setHasContext(1);
			}
			
			// Set only when this attribute is written as a component of a composite value;
			// top-level calls pass null.
			if (parentCompositeAttributeValueId != null)
				attrVal.setComposite(parentCompositeAttributeValueId);
	
			// The same value object is reused and only its value changes, so each list element
			// becomes its own row via a separate DAO call; an empty list writes nothing.
			for (int i=0; i<values.size(); i++)
			{
				Object val = (Object)values.get(i);
				attrVal.setValue(val);
				baseDao.createWMMLAAttributeValue(attrVal, type);
			}
		}
		catch (SQLException sqle)
		{
			// Database and JNDI failures are rethrown as WMMSystemException with the cause
			// attached, so callers only handle WMMException.
			throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
		}
		catch (NamingException ne)
		{
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
		}
				
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						  METHODNAME);	
	}


	/**
	 * @param memberId
	 * @param attributes
	 * @throws WMMException
	 */
	private void createAttributes(long memberId,
								  Attributes attributes) throws WMMException
	{
		String METHODNAME = "createAttributes(long memberId, Attributes attributes)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						   METHODNAME, WMMMessageHelper.generateMsgParms(new Long(memberId), attributes));
		
		StringSet nameSet = attributes.getAttributeNames();
		StringIterator iter = nameSet.iterator();
		
		while (iter.hasNext())
		{
			String name = (String)iter.next();
			Attribute attr = (Attribute)attributes.getAttribute(name);
			// Every name must already be in the attribute cache. Component attributes of a
			// composite are rejected here, so they can only be written through their composite.
			WMMLAAttributeCacheEntry laAttr = (WMMLAAttributeCacheEntry)attributeManager.get(name);
			if (laAttr == null) 
				throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
									  				   METHODNAME, WMMMessageHelper.generateMsgParms(name));
			else if (laAttr.getParentCompositeAttribute() != null)
				throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
												   METHODNAME, WMMMessageHelper.generateMsgParms(name));
			
			// Context attributes are written once per context, each with that context's own value
			// list.
			if (attr instanceof ContextAttribute)
			{
				ContextAttribute contextAttr = (ContextAttribute)attr;
				String[] contexts = contextAttr.getContexts();
				
				for (int i=0; i<contexts.length; i++)
				{
					List values = contextAttr.getValues(contexts[i]);
					// Composite attributes recurse through createCompositeAttribute; simple ones
					// are written directly.
					if (laAttr.isComposite())
						createCompositeAttribute(memberId, laAttr, values, contexts[i], null);
					else
						createAttribute(memberId, laAttr, values, contexts[i], null);
				}
			}
			else
			{
				List values = attr.getValues();
				// A plain attribute with more than one value is accepted only if the schema marks
				// it multi-valued.
				if (values.size() > 1 &&
					!laAttr.isMultiValued())
					throw new SchemaViolationException("_ERR_ATTRIBUTE_NOT_MULTIVALUED",
							"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(name));
				
				if (laAttr.isComposite())
					createCompositeAttribute(memberId, laAttr, values, null, null);
				else
					createAttribute(memberId, laAttr, values, null, null);
			}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						  METHODNAME);			

	}
	
	
	/**
	 * @param memberId
	 * @param laAttr
	 * @param values
	 * @param context
	 * @param parentCompositeAttributeValue
	 * @throws WMMException
	 */
	private void createCompositeAttribute(long memberId,
										  WMMLAAttributeCacheEntry laAttr,
										  List values,
										  String context,
										  Long parentCompositeAttributeValue) throws WMMException
	{
		String METHODNAME = "createCompositeAttribute";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						   METHODNAME);
	
		try
		{
			WMMLACompositeAttributeValue memberVal = null;

			memberVal = new WMMLACompositeAttributeValue();
			
			memberVal.setWmmLAMemberId(memberId);
			memberVal.setWmmLAAttributeId(laAttr.getAttributeId());

            if (context == null ||
                "com.ibm.websphere.wmm".equals(context))
				memberVal.setHasContext(0);
			else
			{
				memberVal.setContext(context);
				memberVal.setHasContext(1);
			}
						
			if (parentCompositeAttributeValue != null)
				memberVal.setCompositeId(parentCompositeAttributeValue);
			
			String[] componentAttributes = laAttr.getComponentAttributes();
			int valueSize = values.size();
			
			for (int j=0; j<valueSize; j++)
			{
				// One composite row is created per composite value, before its components are
				// written. Its generated id becomes the parent of that value's non-context
				// components, so this must run first.
				long newParentCompositeAttributeValueId = baseDao.createWMMLACompositeAttributeValue(memberVal);
				
	            CompositeAttributeValue val = (CompositeAttributeValue)values.get(j);
				 
				for (int i=0; i<componentAttributes.length; i++)
				{   
					WMMLAAttributeCacheEntry laCompAttr = attributeManager.get(componentAttributes[i]);
					Attribute compAttr = val.getAttribute(componentAttributes[i]);
					
					// A component missing from the value is skipped unless the schema marks it
					// required inside the composite, in which case the whole create fails.
					if (compAttr == null)
					{
						if (laCompAttr.isRequiredInComposite())
							throw new SchemaViolationException("_ERR_ATTRIBUTE_NOT_MULTIVALUED",
									  				   		   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
					  				   		   				   METHODNAME,	
									   		   				   WMMMessageHelper.generateMsgParms(laCompAttr.getName()));
					}
					else
					{
						if (compAttr instanceof ContextAttribute)
						{
							ContextAttribute contextAttr = (ContextAttribute)compAttr;
							String[] contexts = contextAttr.getContexts();
							
							for (int k=0; k<contexts.length; k++)
							{
								List cvalues = contextAttr.getValues(contexts[k]);
								
								if (laCompAttr.isComposite())
									createCompositeAttribute(memberId, laCompAttr, cvalues, contexts[k], null);
								else
									createAttribute(memberId, laCompAttr, cvalues, contexts[k], null);
							}
						}
						else
						{
							List listValues = compAttr.getValues();							
							if (laCompAttr.isComposite())
								createCompositeAttribute(memberId, laCompAttr, listValues, null, new Long(newParentCompositeAttributeValueId)); 
							else
								createAttribute(memberId, laCompAttr, listValues, null, new Long(newParentCompositeAttributeValueId));
						}
					}
				}
			}
		}
		catch (SQLException sqle)
		{
			// Rows already written for earlier values or components are not removed by this method
			// when a later write fails.
			throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
		}
		catch (NamingException ne)
		{
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
		}
				
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						  METHODNAME);	
	}


}
