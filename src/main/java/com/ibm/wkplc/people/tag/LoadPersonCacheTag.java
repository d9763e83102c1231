/*
 * A JSP tag that gathers lookup values across the iterations of an enclosing JSTL loop and then
 * sends them as one batch to the people store. On the first iteration it puts a new Vector in page
 * scope under CACHE_VALUES_ATTRIB. Middle iterations append to that Vector, and the last iteration
 * appends its value and calls loadCache. For a loop over a, b and c, the lookup receives [a, b,
 * c]. With no enclosing loop, or a loop of one iteration, the single value is looked up at once.
 */
package com.ibm.wkplc.people.tag;

import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.workplace.people.workspace.PeopleFactory;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.util.exception.ResourceNotFoundException;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.jstl.core.LoopTagStatus;
import javax.servlet.jsp.jstl.core.LoopTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class LoadPersonCacheTag extends TagSupport{	
	private String value=null;
	private String valueType=null;

	public static final String CACHE_VALUES_ATTRIB="com.ibm.wkplc.people.tag.loadpersoncachetag";
	
	public void setValue(String value)
	{
		this.value = value;
	}

	public void setValueType(String valueType)
	{
		this.valueType = valueType;
	}
	
	@SuppressWarnings("unchecked")

	@Override
	public int doStartTag() throws JspException{
		
		try {
			
			if(value==null || valueType==null)
				return SKIP_BODY;
			
			// The raw attribute is evaluated as an expression in the page context, so the tag
			// receives the resolved string.
			value = (String)ExpressionEvaluatorManager.evaluate("value",value, String.class, this,pageContext);
			
			// An empty valueType falls back to LDAPDN.
			if(valueType==null || valueType.length()<1)
				valueType="LDAPDN";
			
			Vector cacheValues=null;
			LoopTagSupport tag = null;
	        Class clazz = 
	            Class.forName("javax.servlet.jsp.jstl.core.LoopTagSupport");

	        // The nearest ancestor tag of the loop type supplies the iteration status that decides
	        // whether to start, extend or flush the batch.
	        Object enclosingClass = 
	            findAncestorWithClass(this, clazz);

	        if (enclosingClass != null) {
	            tag = (LoopTagSupport)enclosingClass;
	        }
			if(tag!=null){
				LoopTagStatus status = tag.getLoopStatus();
				if(status!=null)
				{
					// A loop of one iteration is both first and last, so it looks up directly
					// without touching the page attribute.
					if(status.isFirst() && status.isLast())
					{
						if(value!=null && value.length()>0)
						{
							cacheValues=new Vector();
							cacheValues.addElement(value);
							this.loadCache(cacheValues, valueType);
						}
					}
					else if(status.isFirst())
					{
						cacheValues=new Vector();
						if(value!=null && value.length()>0)
							cacheValues.addElement(value);
						
						// The Vector is stored even when the first value is empty, so that later
						// iterations still find it.
						pageContext.setAttribute(CACHE_VALUES_ATTRIB, cacheValues);
					}
					else if(status.isLast())
					{
						//get the cache values vector
						cacheValues=(Vector)pageContext.getAttribute(CACHE_VALUES_ATTRIB);
						// If no Vector was stored, for example because no first iteration ran in
						// this page, the values are not looked up.
						if(cacheValues!=null)
						{
							//add the last value
							if(value!=null && value.length()>0)
								cacheValues.addElement(value);
							
							//load the cache
							this.loadCache(cacheValues, valueType);
						}
					}
					else
					{
						//get the cache values vector
						cacheValues=(Vector)pageContext.getAttribute(CACHE_VALUES_ATTRIB);
						if(cacheValues!=null)
						{
							//add the value
							if(value!=null && value.length()>0)
								cacheValues.addElement(value);
							
							pageContext.setAttribute(CACHE_VALUES_ATTRIB, cacheValues);
						}
					}
				}
			}
			else
			{
				if(value!=null && value.length()>0)
				{
					cacheValues=new Vector();
					cacheValues.addElement(value);
					this.loadCache(cacheValues, valueType);
				}
			}
		}
		catch(Exception ex){
			// Any failure, including a failed evaluation or lookup, is printed and the body is
			// still skipped.
			ex.printStackTrace();
		}
		
			return SKIP_BODY;
	}
	
	
	/**
	 * Sends one batch lookup. The valueType, matched case-insensitively, chooses the store method,
	 * and any other type makes no call. The values are converted to a String array, and the
	 * attribute names come from PersonTag.getStringSet.
	 */
	private void loadCache(Vector cacheValues, String valueType) throws JspException
	{
		try {
			StringSet ss = PersonTag.getStringSet();
			//load the cache
			String[] lookupValues=(String[])cacheValues.toArray( new String[0]);
			if(valueType.equalsIgnoreCase("LDAPDN"))
				getCachedFederatedPeopleStore().findMembersByExternalDn(lookupValues, ss.toStringArray());
			else if(valueType.equalsIgnoreCase("MEMBERDN"))
				getCachedFederatedPeopleStore().findMembersByMemberDn(lookupValues, ss.toStringArray());
			else if(valueType.equalsIgnoreCase("EMAIL"))
				getCachedFederatedPeopleStore().findMembersByEmail(lookupValues, ss.toStringArray());
			else if(valueType.equalsIgnoreCase("WMMID"))
				getCachedFederatedPeopleStore().findMembersByWmmId(lookupValues, ss.toStringArray());
		}
		catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Return PeopleStore.
	 */
	protected PeopleStore getCachedFederatedPeopleStore() throws ResourceNotFoundException
	{
		// The store is obtained from the factory singleton on every call.
		return PeopleFactory.INSTANCE.createPeopleStore();
	}

}
