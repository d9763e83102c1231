/*
 * Carries a message code, its arguments and a cause like its base exception, plus the
 * configuration item being processed when the failure arose, which toString appends in short form.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception raised while processing XML access commands.
 */
public class XmlCommandException extends WpsException
{
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * current config item during processing
     */
    protected ConfigItem configItem       = null;
	

    public XmlCommandException(MessageCode msg,
                               Object[] arguments,
                               ConfigItem configItem,
                               Throwable t)
    {
        super(msg, arguments, t);
        this.configItem = configItem;  
    }

    /**
     * Package-private, so only code in this package can attach or replace the item after the
     * exception is built.
     */
    void setConfigItem(ConfigItem configItem)
    {
        this.configItem = configItem;
    }

    ConfigItem getConfigItem()
    {
        return this.configItem;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append(super.toString());

        // With no item the text is exactly the base exception's toString; otherwise a space and
        // the item's short form follow it.
        if (this.configItem != null)
            buffer.append(" ").append(configItem.shortString());

        return buffer.toString();
    }
}
