package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.om.FactoryAccess;
import com.ibm.wps.pe.om.definition.UserAttributeSet;

import java.util.Iterator;

/**
 * Data model object implementing the UserAttribute Set of a portlet deployment descriptor.
 */
public class UserAttributeSetImpl implements UserAttributeSet
{

    //-- Copyright
    //=================
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

    //-- Logger
    //=================
    static Class userAttributeSetImplClass;
    private static final Logger logger = LogManager.getLogManager().getLogger(userAttributeSetImplClass == null ? (userAttributeSetImplClass = classForName("com.ibm.wps.pe.om.definition.impl.UserAttributeSetImpl")) : userAttributeSetImplClass); //$NON-NLS-1$

    //-- Fields
    //=================
    private WebModuleDescriptor iWebDesc = null;

    //-- Impl-specific
    //=================
	public void init(WebModuleDescriptor webDesc)
	{
		// iterator reads this descriptor, so init must be called before iterating or iterator
		// throws NullPointerException.
		iWebDesc = webDesc;
	}


    //-- Auxiliary
    //=================
    static Class classForName(String className) // If we couldn't find a class, we're hosed. We might as well just
    { // bail. We might as well explode nicely here, because when it
        try
        { // happens it won't be caught at runtime, so it would be nice to
            return Class.forName(className);
        } // have a useful stack trace. Turn the checked
        catch (ClassNotFoundException e)
        { // ClassNotFoundException into an unchecked error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.definition.UserAttributeSet#iterator()
     */
    public Iterator iterator()
    {
        return new Iterator()
        {
            // The field initializer runs when iterator() is called, so the descriptor's attribute
            // collection is read at that moment.
            Iterator iterator = iWebDesc.getUserAttributes().iterator();
            public boolean hasNext()
            {
                return iterator.hasNext();
            }

            public Object next()
            {
                // The descriptor holds attribute names as Strings. Each one is wrapped in a new
                // UserAttribute through the factory on every call to next.
                return FactoryAccess.getUserAttribute((String)iterator.next());
            }

            public void remove()
            {
                // Removal is delegated to the descriptor collection's own iterator and follows
                // whatever that iterator supports.
                iterator.remove();
            }
            
        };
    }

}
