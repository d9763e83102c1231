package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ModifiableMetaDataProvider;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.controller.exceptions.CannotInstantiateModifiableNodeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Provides static methods to be used in pages.
 */
public class StaticPageUtil
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(StaticPageUtil.class);

    /**
     * Read once when the class loads, so changing the log level later does not turn these traces
     * on or off. Entry and exit traces at level 112 are also gated by this level 111 flag.
     */
    private static final boolean isLoggingMedium = logger.isLogging(111);

    /**
     * Locates the node with the given object ID, querying the model from the model services in the
     * portlet request specified.
     * 
     * @param rPortletRequest
     *            A portlet request compatible with WPS.
     * @param rObjectID
     *            Valid object ID for a Content Node.
     * @return The content node type of the node designated by the specified object ID; null if a
     *         model exception happens.
     */
    public static ContentNodeType getCurrentNodeType(PortletRequest rPortletRequest, ObjectID rObjectID)
    {
        if (isLoggingMedium)
        {
            logger.entry(112, "getCurrentNodeType", new Object[]
            { rObjectID });
        }
        ContentNodeType lContentNodeType = null;
        try
        {
            // Only ModelException leads to a null return. If the object found is not a
            // ContentNode, the ClassCastException reaches the caller.
            ContentNode rContentNode = (ContentNode) ModelUtil.from(rPortletRequest).getContentModel().getLocator().findByID(rObjectID);
            lContentNodeType = rContentNode.getContentNodeType();
        }
        catch (ModelException e)
        {
            if (isLoggingMedium)
            {
                logger.text(111, "getCurrentNodeType", "Unable to locate current page!", e);
            }
        }
        if (isLoggingMedium)
        {
            logger.exit(112, "getCurrentNodeType", lContentNodeType);
        }
        return lContentNodeType;
    }

    /**
     * Gets the local name attribute of a named node, inspecting the meta data provider methods.
     * 
     * @param layoutNode
     *            a node
     * @return The local name of the node; null if the node exposes no meta data.
     * @throws CannotInstantiateModifiableNodeException
     *            if the modifiable meta data cannot be obtained
     */
    public static String getLocalNameFromMetadata(LayoutNode layoutNode) throws CannotInstantiateModifiableNodeException
    {
        if (isLoggingMedium)
        {
            logger.entry(111, "getLocalNameFromMetadata(node)", new Object[]
            { layoutNode });
        }
        String localName;
        // The modifiable interface is checked first, so a node implementing both is read through
        // its modifiable meta data. The key is the same in both branches.
        if (layoutNode instanceof ModifiableMetaDataProvider)
        {
            ModifiableMetaDataProvider mmdp = (ModifiableMetaDataProvider) layoutNode;
            MetaData modifiableMetaData = (MetaData) mmdp.getModifiableMetaData();
            localName = (String) modifiableMetaData.getValue("com.ibm.portal.layoutnode.localname");
            if (isLoggingMedium)
            {
                logger.text(111, "getLocalNameFromMetadata(node)", "Local name read from [{0}].", new Object[]
                { ModifiableMetaDataProvider.class });
            }
        }
        else if (layoutNode instanceof MetaDataProvider)
        {
            MetaDataProvider mdp = (MetaDataProvider) layoutNode;
            MetaData metadata = mdp.getMetaData();
            localName = (String) metadata.getValue("com.ibm.portal.layoutnode.localname");
            if (isLoggingMedium)
            {
                logger.text(111, "getLocalNameFromMetadata(node)", "Local name read from [{0}].", new Object[]
                { MetaDataProvider.class });
            }
        }
        else
        {
            // Null is also returned from the other branches when the meta data holds no value for
            // the key.
            localName = null;
            if (isLoggingMedium)
            {
                logger.text(111, "getLocalNameFromMetadata(node)", "No local name found for the node, " + "because the node does not expose either [{0}] or [{1}].", new Object[]
                { ModifiableMetaDataProvider.class, MetaDataProvider.class });
            }
        }
        if (isLoggingMedium)
        {
            logger.exit(111, "getLocalNameFromMetadata(node)", localName);
        }
        return localName;
    }
}
