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
 * An instance of this class is created to wrap up all the information in a
 * LOCK request and pass it as a request to the resolver's part of webdav.
 * 
 */
public class WebdavLockInfoImpl implements WebdavLockInfo, DebugParser {

    /**
     * Every getter delegates to this request without a null check, so a null request fails on the
     * first getter call.
     */
    public WebdavLockInfoImpl(WebdavLockCommand.Request theRequest) {
        request = theRequest;
    }

    public XMLReader getDumpReader(Map aProperties) {
        // The debug dump covers only the wrapped request, under the name "request".
        return new DebugParserBase(this, aProperties) {

            public void dump(Object aDebugObject) throws SAXException,
                    IOException {
                dumpObject("request", request);
            }
        };
    }

    /**
     * @see com.ibm.portal.resolver.webdav.tree.WebdavLockInfo#getLockScope()
     */
    public DefaultWebdavContentHandler.LockScope getLockScope() {
        return request.getLockScope();
    }

    /**
     * @see com.ibm.portal.resolver.webdav.tree.WebdavLockInfo#getLockType()
     */
    public DefaultWebdavContentHandler.LockType getLockType() {
        return request.getLockType();
    }
    
    /**
     * @see com.ibm.portal.resolver.webdav.tree.WebdavLockInfo#getOwner()
     */
    public Source getOwner() {
        return request.getOwner();
    }
    
    /**
     * @see com.ibm.portal.resolver.webdav.tree.WebdavLockInfo#getTimeouts()
     */
    public long[] getTimeouts() {
        // Returns the request's array as is; this method makes no copy.
        return request.getTimeouts();
    }

    /**
     * @see com.ibm.portal.resolver.webdav.tree.WebdavLockInfo#isInfiniteDepth()
     */
    public boolean isInfiniteDepth() {
        return request.isInfiniteDepth();
    }

    /**
     * @return Returns a string representation of this object.
     */
    public String toString() {
        return Helper.toString(this);
    }

    // --------------- Constants ---------------------------
    /** Common copyright statement. */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The request that provides the information about the new lock */
    private final WebdavLockCommand.Request request;

}
