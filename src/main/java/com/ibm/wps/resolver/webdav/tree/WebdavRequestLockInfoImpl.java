/*
 * Presents a lock command's request as WebdavLockInfo by passing each lock getter through to the
 * wrapped request. It also supplies a debug dump reader that writes out that request.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavLockCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavLockInfo;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.Source;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Lock information taken from a lock request.
 **/
public class WebdavRequestLockInfoImpl implements WebdavLockInfo,DebugParser
{
	private static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Source of every lock value; getters read it on each call and keep nothing, so a null request
	 * makes each getter throw NullPointerException.
	 */
	private final WebdavLockCommand.Request request;

	public WebdavRequestLockInfoImpl(WebdavLockCommand.Request request)
	{
		super();
		this.request = request;
	}
	
    /**
     * Builds a DebugParserBase over this object and the caller's context values, whose dump writes
     * only the wrapped request, labelled "request".
     */
    public XMLReader getDumpReader(final Map additionalContextValues)
    {
        return new DebugParserBase(this,additionalContextValues)
		{
			public void dump(Object arg0) throws SAXException, IOException
			{
				dumpObject("request",request);
			}
		};    	
    }
    
    public DefaultWebdavContentHandler.LockScope getLockScope()
	{
		return request.getLockScope();
	}
	public DefaultWebdavContentHandler.LockType getLockType()
	{
		return request.getLockType();
	}
	public Source getOwner()
	{
		return request.getOwner();
	}
	/**
	 * Returns whatever array the request returns, unchanged.
	 */
	public long[] getTimeouts()
	{
		return request.getTimeouts();
	}
	public boolean isInfiniteDepth()
	{
		return request.isInfiniteDepth();
	}
	
    /**
     * Text form is produced by Helper from this object, not by this class.
     */
    public String toString()
    {
        return Helper.toString(this);
    }

}
