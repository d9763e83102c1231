/*
 * Collects WebdavListProduction objects and matches a resource when any one of them matches, each
 * production deciding through the same IfHandler. With no productions, matches returns true.
 * equals and hashCode treat a null and an empty collection alike, and clear empties the list in
 * place so the same object can be filled again.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavListProductions implements DebugParser {

    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private List<WebdavListProduction> productions;

    public void add(final WebdavListProduction aProduction)
    {
        // aProduction must be non-null; with assertions off, a null would reach matches and
        // isEmpty in the loop.
        assert aProduction != null;

        if (productions == null) {
            productions = Collections.newList(1);
        }
        productions.add(aProduction);
    }

    public void clear()
    {
        if (productions != null) {
            productions.clear();
        }
    }

    private boolean equals(final Collection aCollection1, final Collection aCollection2)
    {
        // A null and an empty collection compare equal; otherwise both must exist and be equal by
        // Collection.equals.
        return (aCollection1 == null || aCollection1.isEmpty()) && (aCollection2 == null || aCollection2.isEmpty()) ? true
                : aCollection1 != null && aCollection2 != null && aCollection1.equals(aCollection2);
    }

    @Override
    public boolean equals(final Object aObj)
    {
        if (aObj instanceof WebdavListProductions == false) {
            return false;
        }
        final WebdavListProductions other = (WebdavListProductions) aObj;
        return equals(productions, other.productions);
    }

    @Override
    public XMLReader getDumpReader(final Map aParams)
    {
        return new DebugParserBase(this, aParams) {

            public void dump(final Object aObject) throws SAXException, IOException
            {
                dumpObject("productions", productions);
            }
        };
    }

    @Override
    public int hashCode()
    {
        // Returns 0 for both null and empty so that the hash agrees with equals.
        return productions != null && !productions.isEmpty() ? productions.hashCode() : 0;
    }

    public boolean isEmpty()
    {
        boolean theResultFlag;
        // Empty when there are no productions or when every production holds neither lock tokens
        // nor entity tags.
        if (productions == null || productions.isEmpty()) {
            theResultFlag = true;
        } else {
            theResultFlag = true;
            for (final WebdavListProduction theProduction : productions) {
                if (!theProduction.isEmpty()) {
                    theResultFlag = false;
                    break;
                }
            }
        }
        return theResultFlag;
    }

    public boolean matches(final URI aResource, final WebdavCommand.IfHandler aHandler) throws IOException
    {
        boolean theResult;
        if (productions == null || productions.isEmpty()) {
            theResult = true;
        } else {
            theResult = false;
            // Stops at the first production that matches. A production with nothing added matches
            // by itself, so it makes the whole check pass.
            for (final WebdavListProduction theProduction : productions) {
                if (theProduction.matches(aResource, aHandler)) {
                    theResult = true;
                    break;
                }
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
