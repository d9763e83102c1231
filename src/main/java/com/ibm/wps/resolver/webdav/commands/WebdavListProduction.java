/*
 * Holds the lock tokens and entity tags of one list and checks them against a resource through a
 * WebdavCommand.IfHandler. Each list is created on its first add, so null and empty both mean no
 * condition of that kind, and equals treats the two alike.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavListProduction implements DebugParser {

    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private List<String> eTags;
    private List<URI> lockTokens;

    public void add(final String aETag)
    {
        if (eTags == null) {
            eTags = Collections.newList(1);
        }
        // Values are appended in call order and duplicates are kept.
        eTags.add(aETag);
    }

    public void add(final URI aLockToken)
    {
        if (lockTokens == null) {
            lockTokens = Collections.newList(1);
        }
        lockTokens.add(aLockToken);
    }

    private boolean equals(final List aList1, final List aList2)
    {
        // Two lists that are null or empty count as equal; otherwise both must exist and be equal
        // by List.equals.
        return (aList1 == null || aList1.isEmpty()) && (aList2 == null || aList2.isEmpty()) ? true
                : aList1 != null && aList2 != null && aList1.equals(aList2);
    }

    @Override
    public boolean equals(final Object aObj)
    {
        if (aObj instanceof WebdavListProduction == false) {
            return false;
        }
        final WebdavListProduction other = (WebdavListProduction) aObj;
        return equals(eTags, other.eTags) && equals(lockTokens, other.lockTokens);
    }

    @Override
    public XMLReader getDumpReader(final Map aParams)
    {
        return new DebugParserBase(this, aParams) {

            public void dump(final Object aObject) throws SAXException, IOException
            {
                dumpObject("lockTokens", lockTokens);
                dumpObject("eTags", eTags);
            }
        };
    }

    @Override
    public int hashCode()
    {
        return Hash.combine(eTags != null ? eTags.hashCode() : 0, lockTokens != null ? lockTokens.hashCode() : 0);
    }

    public boolean isEmpty()
    {
        return (eTags == null || eTags.isEmpty()) && (lockTokens == null || lockTokens.isEmpty());
    }

    public boolean matches(final URI aResource, final WebdavCommand.IfHandler aHandler) throws IOException
    {
        boolean theResult;
        // Lock tokens are checked first, and entity tags only if that passed, so both kinds must
        // hold. A kind that was never added counts as satisfied, so a production with neither kind
        // matches any resource without asking the handler.
        if (lockTokens != null) {
            theResult = aHandler.containsLockTokens(aResource, lockTokens);
        } else {
            theResult = true;
        }
        if (theResult) {
            if (eTags != null) {
                theResult = aHandler.containsETags(aResource, eTags);
            }
        }
        return theResult;
    }

    @Override
    public String toString()
    {
        return Helper.toString(this);
    }
}
