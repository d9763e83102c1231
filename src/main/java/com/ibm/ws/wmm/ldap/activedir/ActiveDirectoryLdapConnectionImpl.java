/*
 * Reads directory attributes and expands Active Directory ranged values. When the server returns
 * an attribute such as member;range=0-999, both getAttributesAllValues overloads keep requesting
 * the next block of 1000 until the open-ended block arrives. They merge every value under the bare
 * attribute name and drop the ranged entry. The two overloads run the same loop and differ only in
 * whether the first read names specific attribute IDs. One DirContext is obtained per call,
 * replaced after a CommunicationException with a single retry per request, and released in
 * finally.
 */
package com.ibm.ws.wmm.ldap.activedir;

import com.ibm.ws.wmm.ldap.LdapConnectionImpl;
import com.ibm.ws.wmm.ldap.LdapFactory;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;

import java.text.MessageFormat;

import javax.naming.CommunicationException;
import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;

/**
 * The active directory service support implementation of the LdapConnection interface.
 */
public class ActiveDirectoryLdapConnectionImpl extends LdapConnectionImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.activedir.ActiveDirectoryLdapConnectionImpl";

    /**
     * The block size, so a bounded request spans 1000 values, for example 1000-1999.
     */
    public static final int ATTR_RANGE_STEP = 1000;
    public static final String ATTR_RANGE_KEYWORD = ";range=";
    public static final String ATTR_RANGE_QUERY = ATTR_RANGE_KEYWORD + "{0}-{1}";
    /**
     * The open-ended form, for example ";range=2000-*", which marks the final block.
     */
    public static final String ATTR_RANGE_LAST_QUERY = ATTR_RANGE_KEYWORD + "{0}-*";

    /**
     * @param ldapFactory
     */
    public ActiveDirectoryLdapConnectionImpl(LdapFactory ldapFactory) {
        super(ldapFactory);
    }
    
    /**
     * Override. This method could return multi-valued attribute in ranged format, such as:
     * Value
     * 1. attr: value
     * 2. attr;range = 0-999: value ...
     * 3. attr;range = 1000-1999: value ...
     * 4. attr;range = 2000-*: value ...
     * 
     * Need to retrieve all the values
     */
    protected Attributes getAttributesAllValues(Name name, String[] attrIds) 
    	throws NamingException 
    {
        final String METHODNAME = "Attributes getAttributesAllValues(Name name, String[] attrIds)";
       
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(name, WMMTraceHelper.printObjectArray(attrIds)));
        
        Attributes attributes = null;
        // The same context serves every range request below. finally releases whichever context
        // ctx refers to by then, including a re-created one.
        DirContext ctx = getDirContext();
        
        try
        {
        	// On a broken connection, the context is re-created and the read is retried once. A
        	// second CommunicationException propagates, and finally still releases the context.
        	try { attributes = ctx.getAttributes(name, attrIds); }
        	catch(CommunicationException comm)
        	{
        		// LDAP connection broken.  Re-create the resource
        		ctx = reCreateDirContext(ctx, comm.toString());
        		
        		// Retry - one shot only
        		attributes = ctx.getAttributes(name, attrIds);
        	}
        	
	        NamingEnumeration attrEnum = attributes.getAll();
	        
	        /* Loop through attributes */
	        while (attrEnum.hasMoreElements())
	        {
	        	Attribute attr = (Attribute)attrEnum.nextElement();
	        	
	        	String attrName = attr.getID();
	        	// Only IDs containing ";range=" are rewritten; plain attributes are left as
	        	// returned.
	        	int pos = attrName.indexOf(ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_KEYWORD);
	        	
	        	if(pos>-1)
	        	{
		        	// attrId is the bare name, for example "member" from "member;range=0-999".
		        	// newAttr collects the values of every block under that name, starting with
		        	// this first block.
		        	String attrId = attrName.substring(0, pos);
		        	Attribute newAttr = new BasicAttribute(attrId);
		        	
		        	if (WMMTrace.isLoggable(2048L))
		        	    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, "Range attriute retrieved: " + attrName);
		        	
		        	/* Loop through attribute values */
		        	NamingEnumeration valueEnum = attr.getAll();

		        	while (valueEnum.hasMoreElements()) {
		            	newAttr.add(valueEnum.nextElement());
		        	}

		        	// The fallback start of 1000 applies when the text after the first '-' is not
		        	// a number.
		        	int rangeLow = ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_STEP;
		        	
		        	// Trace: for "member;range=0-999" the text after the first '-' is "999", so
		        	// rangeLow becomes 1000. For "member;range=0-*" the text is "*", parsing
		        	// fails, and rangeLow stays 1000.
		        	try 
		        	{
		        		// next range start = last found + 1
		        		rangeLow = Integer.parseInt(attrName.substring(attrName.indexOf('-')+1)) + 1;
		        	} 
		        	catch(NumberFormatException nfe) 
		        	{}
		        	
		        	// For rangeLow 1000 this gives rangeHigh 1999.
		        	int rangeHigh = rangeLow + ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_STEP - 1;

		        	boolean quitLoop = false;

		        	// Once set, requests switch from "low-high" to "low-*". quitLoop is set after a
		        	// result under the open-ended ID has been merged, or when an open-ended request
		        	// matches nothing.
		        	boolean lastQuery = false;
		        	
		        	// Each pass asks for one block, bounded until lastQuery is set and open-ended
		        	// afterwards. It merges whatever comes back and either advances, switches to
		        	// the open form, or stops.
		        	do
		        	{
		        		String attributeWithRange = null;
		        		if(!lastQuery) 
		        		{
		        			// The numbers are turned into strings first because MessageFormat
		        			// would format an Integer with grouping, writing 1000 as "1,000".
		        			Object[] args = { new Integer(rangeLow).toString(), new Integer(rangeHigh).toString() };
		        			attributeWithRange = attrId + MessageFormat.format(ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_QUERY, args);
		        		}
		        		else
		        		{
		        			Object[] args = { new Integer(rangeLow).toString() };
		        			attributeWithRange = attrId + MessageFormat.format(ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_LAST_QUERY, args);
		        		}

		        		Attributes results = null;
		        		String[] rAttrIds = { attributeWithRange };

		        		try
		        		{
		        			if (WMMTrace.isLoggable(2048L))
		        			    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, "Retrieve range attriute: " + attributeWithRange);
		        			// Only the single ranged ID is requested, so results holds at most
		        			// that attribute or the open-ended form the server substitutes.
		        			results = ctx.getAttributes(name, rAttrIds);
		        			if (WMMTrace.isLoggable(2048L))
		        			    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, "Range attriute retrieved: " + attributeWithRange);
		        		}
		        		catch(CommunicationException comm)
		        		{
		        			// LDAP connection broken.  Re-create the resource
		        			ctx = reCreateDirContext(ctx, comm.toString());
		        			
		        			// Retry - one shot only
		        			results = ctx.getAttributes(name, rAttrIds);
		        		}
		        		
		        		// Trace: a request for member;range=1000-1999 with only 300 values left is
		        		// answered as member;range=1000-*. The exact lookup is null, the open-form
		        		// lookup finds the block, lastQuery is set, the values are merged, and the
		        		// loop ends.
		        		Attribute result = results.get(attributeWithRange);

		        		// Requested range not returned; the server may have answered with the final open range
		        		if (result == null)
		        		{
		        			Object[] args = { new Integer(rangeLow).toString() };
		        			attributeWithRange = attrId + MessageFormat.format(ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_LAST_QUERY, args);
		        			result = results.get(attributeWithRange);
		        			lastQuery = true;
		        		}
		        		
		        		if (result != null)
		        		{
		        			NamingEnumeration resultEnum = result.getAll();
		        			while (resultEnum.hasMoreElements())
		        			{
		        				newAttr.add(resultEnum.nextElement());
		        			}
		        			if (lastQuery)
		        			{
		        				quitLoop = true;
		        			}
		        			else
		        			{
		        				// A full block moves the window forward by 1000, for example from
		        				// 1000-1999 to 2000-2999.
		        				rangeLow += ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_STEP;
		        				rangeHigh += ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_STEP;
		        			}
		        		}
		        		else
		        		{
		        			// Nothing matched either ID, so the next pass asks for "low-*"
		        			// explicitly. If that open-ended request also matches nothing,
		        			// the loop exits.
		        			if (rAttrIds[0].equals(attributeWithRange))
		        			{
		        				// rAttrIds[0] equals the open ID only when this pass itself
		        				// requested "low-*". Trace: member;range=2000-2999 returns neither
		        				// ID, so the next pass asks for member;range=2000-*, and if that
		        				// also returns nothing the loop stops.
		        				quitLoop = true;
		        			}
		        			lastQuery = true;
		        		}
		        	} 
		        	while (!quitLoop);

		        	// The merged attribute is stored under the bare ID and the ranged entry is
		        	// removed, so callers see one attribute that holds all the values.
		        	attributes.put(newAttr);
		        	attributes.remove(attrName);
	        	}
	        }
        }
        finally
        {
        	// Releases the context even when a NamingException escapes the range loop.
        	releaseDirContext(ctx);
        }


        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
        
        // The set from the first read is returned, changed in place by the merging above.
        return attributes;
    }

    /**
     * Runs the same range expansion as the overload above, but the first read fetches all
     * attributes of the entry instead of chosen IDs.
     */
    protected Attributes getAttributesAllValues(Name name) 
    	throws NamingException 
    {
        final String METHODNAME = "Attributes getAttributesAllValues(Name name)";
       
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(name));
        
        Attributes attributes = null;
        DirContext ctx = getDirContext();
        
        try
        {
        	// Same single re-create and retry rule as the other overload; a second failure
        	// propagates.
        	try { attributes = ctx.getAttributes(name); }
        	catch(CommunicationException comm)
        	{
        		// LDAP connection broken.  Re-create the resource
        		ctx = reCreateDirContext(ctx, comm.toString());
        		
        		// Retry - one shot only
        		attributes = ctx.getAttributes(name);
        	}
        	
	        NamingEnumeration attrEnum = attributes.getAll();
	        
	        /* Loop through attributes */
	        while (attrEnum.hasMoreElements())
	        {
	        	Attribute attr = (Attribute)attrEnum.nextElement();
	        	
	        	String attrName = attr.getID();
	        	int pos = attrName.indexOf(ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_KEYWORD);
	        	
	        	if(pos>-1)
	        	{
		        	String attrId = attrName.substring(0, pos);
		        	Attribute newAttr = new BasicAttribute(attrId);
		        	
		        	if (WMMTrace.isLoggable(2048L))
		        	    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, "Range attriute retrieved: " + attrName);
		        	
		        	/* Loop through attribute values */
		        	NamingEnumeration valueEnum = attr.getAll();

		        	while (valueEnum.hasMoreElements()) {
		            	newAttr.add(valueEnum.nextElement());
		        	}

		        	int rangeLow = ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_STEP;
		        	
		        	try 
		        	{
		        		// next range start = last found + 1
		        		rangeLow = Integer.parseInt(attrName.substring(attrName.indexOf('-')+1)) + 1;
		        	} 
		        	catch(NumberFormatException nfe) 
		        	{}
		        	
		        	// Trace as above: "member;range=0-999" gives rangeLow 1000 and rangeHigh 1999.
		        	int rangeHigh = rangeLow + ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_STEP - 1;

		        	boolean quitLoop = false;

		        	boolean lastQuery = false;
		        	
		        	do
		        	{
		        		String attributeWithRange = null;
		        		if(!lastQuery) 
		        		{
		        			Object[] args = { new Integer(rangeLow).toString(), new Integer(rangeHigh).toString() };
		        			attributeWithRange = attrId + MessageFormat.format(ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_QUERY, args);
		        		}
		        		else
		        		{
		        			Object[] args = { new Integer(rangeLow).toString() };
		        			attributeWithRange = attrId + MessageFormat.format(ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_LAST_QUERY, args);
		        		}

		        		Attributes results = null;
		        		String[] rAttrIds = { attributeWithRange };
		        		
		        		try
		        		{
		        			if (WMMTrace.isLoggable(2048L))
		        			    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, "Retrieve range attriute: " + attributeWithRange);
		        			results = ctx.getAttributes(name, rAttrIds);
		        			if (WMMTrace.isLoggable(2048L))
		        			    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, "Range attriute retrieved: " + attributeWithRange);
		        		}
		        		catch(CommunicationException comm)
		        		{
		        			// LDAP connection broken.  Re-create the resource
		        			ctx = reCreateDirContext(ctx, comm.toString());
		        			
		        			// Retry - one shot only
		        			results = ctx.getAttributes(name, rAttrIds);
		        		}
		        		
		        		Attribute result = results.get(attributeWithRange);

		        		// Requested range not returned; the server may have answered with the final open range
		        		if (result == null)
		        		{
		        			Object[] args = { new Integer(rangeLow).toString() };
		        			attributeWithRange = attrId + MessageFormat.format(ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_LAST_QUERY, args);
		        			result = results.get(attributeWithRange);
		        			lastQuery = true;
		        		}
		        		
		        		if (result != null)
		        		{
		        			NamingEnumeration resultEnum = result.getAll();
		        			while (resultEnum.hasMoreElements())
		        			{
		        				newAttr.add(resultEnum.nextElement());
		        			}
		        			if (lastQuery)
		        			{
		        				quitLoop = true;
		        			}
		        			else
		        			{
		        				rangeLow += ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_STEP;
		        				rangeHigh += ActiveDirectoryLdapConnectionImpl.ATTR_RANGE_STEP;
		        			}
		        		}
		        		else
		        		{
		        			// This stops only after an open-ended request has matched nothing.
		        			// After a bounded miss, one more pass asks for "low-*".
		        			if (rAttrIds[0].equals(attributeWithRange))
		        			{
		        				quitLoop = true;
		        			}
		        			lastQuery = true;
		        		}
		        	} 
		        	while (!quitLoop);

		        	// The bare-name attribute replaces the ranged entry in the returned set.
		        	attributes.put(newAttr);
		        	attributes.remove(attrName);
	        	}
	        }
        }
        finally
        {
        	// Releases the context, which may be a re-created one.
        	releaseDirContext(ctx);
        }


        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
        
        return attributes;
    }
}
