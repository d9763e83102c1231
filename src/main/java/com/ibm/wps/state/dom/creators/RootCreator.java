/*
 * Stateless singleton finder that resolves to the root of whatever model or controller it is
 * given. findNodes always adds that root with itself as the finder and returns the result, so it
 * always counts as a full match. createPath ignores param and parent and returns the controller's
 * root. Under RestrictedCreator, the root it sees is the search parent.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RootCreator implements PathFinder, DebugParser
{
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(RootCreator.class);

    /**
     * Only instance, since the constructor is private.
     */
    public final static PathFinder SINGLETON = new RootCreator();

    private RootCreator() {
    }

    public Node createPath(Object param, Node parent, DocumentController controller)
    {
        return controller.getRoot();
    }

    public ResultMap findNodes(ResultMap result, Node parent, DocumentModel model)
    {
    	result.add(model.getRoot(), this);
    	return result;
    }

	public XMLReader getDumpReader(Map transformers)
	{
		return
		new DebugParserBase(this, transformers)
		{
			// Nothing to dump: the finder has no fields.
			public void dump(Object obj) throws SAXException, IOException
			{
			}
		};
	}

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
}
