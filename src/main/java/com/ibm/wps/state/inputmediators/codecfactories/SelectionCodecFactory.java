/*
 * Builds selection-state codecs. newCodec returns a SimpleStateTokenParserFactory that uses this
 * object as its context, asking it for a node creator and an attribute name. The creator is the
 * absolute path to the selection element under the navigational state, and the attribute name is
 * fixed as selection-node.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.creators.parsers.CreatorParser;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.parsers.factories.SimpleStateTokenParserFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * Implement selection logic codecs.
 *
 * @see com.ibm.wps.state.parsers.factories.SimpleStateTokenParserFactory
 */
public class SelectionCodecFactory
	implements CodecFactory, SimpleStateTokenParserFactory.Context, com.ibm.wps.state.accessors.selection.Constants
{
	private final PathCreator selectionCreator;
	private final String selectionNodeAttributeName;

	public SelectionCodecFactory(CodecFactory.Context context) throws SelectorException
	{
		// If the path fails to parse, SelectorException aborts construction. One parsed creator is
		// then shared by every codec this factory makes.
		selectionCreator = new CreatorParser().getPathCreator("/root/state[@type='navigational']/selection");
		selectionNodeAttributeName = "selection-node";
	}

	@Override
	public Factory newCodec(ObjectID codecID)
	{
		return new SimpleStateTokenParserFactory(codecID, this);
	}

	@Override
	public PathCreator getNodeCreator()
	{
		return selectionCreator;
	}

	@Override
	public String getAttributeName()
	{
		return selectionNodeAttributeName;
	}
}
