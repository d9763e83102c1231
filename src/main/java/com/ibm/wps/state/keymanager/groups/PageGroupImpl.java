package com.ibm.wps.state.keymanager.groups;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.phases.WPPhaseUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.Group;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This implementation of a PageGroup is based
 * on selection ObjectID
 *
 */
public class PageGroupImpl implements Group, Serializable, DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    static private final Logger LOGGER = LogManager.getLogManager().getLogger(PageGroupImpl.class);

    protected final ObjectID iSelection;
    /**
     * contains() never consults iSelection. On each call it looks up the layout model selected for
     * this request, so the result follows that request's current selection.
     */
    protected final HttpServletRequest iRequest;

    public PageGroupImpl(ObjectID selID, HttpServletRequest request)
    {
        iRequest = request;
        iSelection = selID;
    }

    /**
     * Checks if the given ID belongs to the current selected page's
     * layout content model.
     *
     * @param  id
     * @return <code>true</code> if the given ID belongs to the current selected page's
     *         layout content model; <code>false</code>, otherwise.
     */
    public boolean contains(ObjectID id)
    {
        boolean result = false;

        try
        {
            // Looked up on every call and not cached.
            LayoutModel clm = WPPhaseUtils.getSelectedLayoutModel(iRequest, WPPhaseUtils.getSelectedContentNode(iRequest));

            // With no layout model for the selected node, nothing is contained.
            if (clm != null)
            {
                //would return null if ID does not exists in this layout;
                //only layout controls count as contained
                result = clm.getLocator().findByID(id) instanceof LayoutControl;
            }
        } catch (ModelException e)
        {
            // A ModelException is logged at level 100 and contains() answers false instead of
            // propagating it.
            LOGGER.message(100, "contains()",
                                         EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
            							 e);
        }

        // The exit trace records the computed result.
        if (LOGGER.isLogging(112)) LOGGER.exit(112, "contains()", result);

        return result;
    }

    /**
     * Returns the selection passed at construction.
     */
    public ObjectID getObjectID() {
        return iSelection;
    }

    public XMLReader getDumpReader(final Map args)
    {
        return new DebugParserBase(this, args)
        {
            public void dump(Object o) throws SAXException, IOException
            {
                dumpObject("object id", iSelection);
            }
        };
    }

    public String toString()
    {
        return Helper.toString(getClass().getName(), this);
    }
}
