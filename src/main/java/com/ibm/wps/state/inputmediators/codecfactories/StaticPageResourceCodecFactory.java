/*
 * Creates codecs for static page resources. The constructor parses three path creators once: the
 * target node, its target-type child, and the absolute resourceID path under the target. It also
 * fixes a buffer size. newCodec passes all four values to a new StaticPageResourceFactory for each
 * codec ID. Unlike the portlet-state factory, it passes the creators as constructor arguments
 * instead of through a context interface.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.creators.parsers.CreatorParser;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.parsers.factories.StaticPageResourceFactory;
import com.ibm.wps.state.xml.Factory;

public class StaticPageResourceCodecFactory implements com.ibm.wps.state.accessors.portlet.Constants, CodecFactory
{
	//------------------------------------ static final constants -------------------
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /** Used for trace statements. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(StaticPageResourceCodecFactory.class);
    /** Trace log level */
    protected static final int LOG_LEVEL = 111;

    /**
     * Absolute path to resourceID beneath /root/target. targetTypeCreator, by contrast, is written
     * without a leading slash.
     */
    private final PathCreator resourceIdCreator;
	private final PathCreator targetCreator;
    private final PathCreator targetTypeCreator;
    private final int bufferSize;

    public StaticPageResourceCodecFactory(CodecFactory.Context context) throws SelectorException
    {
        PathCreatorFactory factory = new CreatorParser();
        targetCreator     = factory.getPathCreator("/root/target");
        targetTypeCreator = factory.getPathCreator("target-type");

        resourceIdCreator = factory.getPathCreator("/root/target/resourceID");

        // A constant size of 64 handed to every codec. It is not taken from the context or from
        // configuration.
        bufferSize = 64;
    }

    @Override
    public Factory newCodec(ObjectID codecID)
    {
        // The arguments are positional: buffer size, codec ID, then the target, target-type and
        // resource-ID creators. Swapping two creators would still compile.
        return new StaticPageResourceFactory(
                bufferSize,
                codecID,
                targetCreator,
                targetTypeCreator,
                resourceIdCreator);
    }
}
