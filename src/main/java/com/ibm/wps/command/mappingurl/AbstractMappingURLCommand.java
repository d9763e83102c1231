/*
 * Base class for commands that change URL mapping contexts. These contexts form a tree in which
 * each context has a main label and optional additional labels. It holds the acting user, from
 * which getACPrincipal builds an access-control principal, and a listener obtained from
 * EventBroker for announcing changes. Helpers check whether a label is taken by a context or by
 * the children of a parent, whether a label needs URL encoding, and which context a
 * slash-separated name resolves to when walking children from a root. The
 * throwMappingURLCommandException overloads set commandStatus to 2 before throwing.
 */
package com.ibm.wps.command.mappingurl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.NameHelper;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.command.util.DatastoreUtil;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

public abstract class AbstractMappingURLCommand extends AbstractCommand
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Must be a com.ibm.wps.puma.User, because getACPrincipal casts it to that type.
     */
    protected User iUser;
    /**
     * Obtained for each instance when the command is created. The listener Class is loaded once
     * and cached in the static field, and a missing class surfaces as NoClassDefFoundError.
     */
    protected AdministrationEventListener listener = (AdministrationEventListener)EventBroker.getTrigger((mappingURLAdminListenerClass == null) ? (mappingURLAdminListenerClass=loadClassByName("com.ibm.portal.events.MappingURLAdministrationEventListener")):mappingURLAdminListenerClass);
    static Class abstractMappingURLCommandClass;
    /**
     * Created during class initialization; loadClassByName supplies this class's Class object,
     * which is cached in abstractMappingURLCommandClass.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger((abstractMappingURLCommandClass == null) ? (abstractMappingURLCommandClass=loadClassByName("com.ibm.wps.command.mappingurl.AbstractMappingURLCommand")):abstractMappingURLCommandClass);


    static Class mappingURLAdminListenerClass;

    public void setUser(User aUser)
    {
        iUser = aUser;
    }

    public User getUser()
    {
        return iUser;
    }

    ACPrincipal getACPrincipal()
    {
        AccessControl acControl = ACManager.getAccessControl();
        // Throws ClassCastException if the user is not the com.ibm.wps.puma implementation.
        return acControl.createPrincipal((com.ibm.wps.puma.User) this.iUser);
    }

    /**
     * Scans every direct child of parentInstance, comparing label first with the child's main
     * label and then with its additional labels; the first match returns true. Any child counts,
     * including the context a caller is changing if it sits under parentInstance.
     */
    protected boolean isLabelUsedForOtherChild(URLMappingContext parentInstance, String label) throws DataBackendException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "AbstractMappingURLCommand.isLabelUsedForOtherChild", new Object[] { parentInstance, label });
        }
        URLMappingContext[] contexts = DatastoreUtil.getURLMappingContextHome().findChildren(parentInstance).toArray(new URLMappingContext[0]);
        for (int i = 0; i < contexts.length; i++)
        {
            URLMappingContext child = contexts[i];
            String childLabel = child.getLabel();
            // Matching is exact and case-sensitive, since it uses String.equals.
            if (childLabel.equals(label))
            {
                return true;
            }

            Collection collection = child.getAdditionalLabels();
            Iterator labelIterator = collection.iterator();
            while(labelIterator != null && labelIterator.hasNext())
            {
                childLabel = (String) labelIterator.next();
                if (childLabel.equals(label))
                {
                    return true;
                }
            }
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "AbstractMappingURLCommand.isLabelUsedForOtherChild", false);
        }
        return false;
    }

    /**
     * Same test as isLabelUsedForOtherChild, applied to one context: returns true when label
     * equals its main label or any of its additional labels.
     */
    protected boolean isLabelUsed(URLMappingContext context, String label)
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "AbstractMappingURLCommand.isLabelUsed", new Object[] { context, label });
        }
        String childLabel = context.getLabel();
        if (childLabel.equals(label))
        {
            if (logger.isLogging(111))
            {
                logger.exit(111, "AbstractMappingURLCommand.isLabelUsed", true);
            }
            return true;
        }

        Collection collection = context.getAdditionalLabels();
        Iterator labelIterator = collection.iterator();
        while(labelIterator != null && labelIterator.hasNext())
        {
            childLabel = (String) labelIterator.next();
            if (childLabel.equals(label))
            {
                if (logger.isLogging(111))
                {
                    logger.exit(111, "AbstractMappingURLCommand.isLabelUsed", true);
                }
                return true;
            }
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "AbstractMappingURLCommand.isLabelUsed", false);
        }
        return false;
    }

    /**
     * URLEncoder.encode leaves letters, digits and . - * _ unchanged. So "home" passes, while "my
     * page" becomes "my+page" and "a/b" becomes "a%2Fb", and both are rejected. Any non-ASCII
     * character is encoded too, so it fails whatever the platform encoding.
     */
    protected boolean isLabelValid(String label)
    {
        // a label is valid only if URL encoding leaves it unchanged
        String encodedLabel = URLEncoder.encode(label);
        return ((label.equals(encodedLabel)) ? true:false);
    }

    public abstract boolean isReadyToCallExecute();

    public abstract void execute() throws CommandException;

    /**
     * Resolves name relative to the context contextID. If NameHelper reports a prefix, the name is
     * split on slashes and each segment is looked up among the current context's children. For
     * example, "a/b" finds child a of the root, then child b of a, and the walk stops with null
     * once a segment has no match. Otherwise the whole name is matched as a single child label.
     */
    URLMappingContext findByCompoundName(String name, ObjectID contextID) throws DataBackendException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "AbstractMappingURLCommand.findByCompoundName", new Object[] { name, contextID });
        }
        // start at the lookup root context
        URLMappingContext context = DatastoreUtil.getURLMappingContextHome().find(contextID);
        String namePrefix = NameHelper.getNamePrefix(name);
        if (namePrefix != null)
        {
            // StringTokenizer skips empty segments, so "/a//b" walks the same path as "a/b".
            StringTokenizer tokenizer = new StringTokenizer(name,"/",false);
            while ((tokenizer.hasMoreTokens())&&(context!=null)) 
            {
                String loopName = tokenizer.nextToken();
                context = findChild(loopName, context);
            }
        }
        else
        {
            context = findChild(name, context);
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "AbstractMappingURLCommand.findByCompoundName", context);
        }
        return context;
    }

    /**
     * Returns the first direct child of context, in findChildren order, whose main label or one of
     * whose additional labels equals label, or null when none does. A child whose additional-label
     * collection is null is simply skipped over.
     */
    URLMappingContext findChild(String label, URLMappingContext context) throws DataBackendException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "AbstractMappingURLCommand.findChild", new Object[] { label, context });
        }
        URLMappingContext loopContext;

        URLMappingContext[] urlMappingContexts = DatastoreUtil.getURLMappingContextHome().findChildren(context).toArray(new URLMappingContext[0]);
        for (int i=0; i < urlMappingContexts.length; i++)
        {
            loopContext = urlMappingContexts[i];
            // label must be non-null, since equals is called on it; a child with a null main label
            // just does not match.
            if (label.equals(loopContext.getLabel()))
            {
                return loopContext;
            }
            Collection collection = loopContext.getAdditionalLabels();
            if (collection != null)
            {
                Iterator labelIterator = collection.iterator();
                while(labelIterator != null && labelIterator.hasNext())
                {
                    String loopContextLabel = (String) labelIterator.next();
                    if (loopContextLabel.equals(label))
                    {
                        if (logger.isLogging(111))
                        {
                            logger.exit(111, "AbstractMappingURLCommand.findChild", loopContext);
                        }
                        return loopContext;
                    }
                }
            }
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "AbstractMappingURLCommand.findChild");
        }
        return null;
    }

    /**
     * Each overload sets commandStatus to 2 and logs the message code before throwing
     * MappingURLCommandException, so a call to any of them never returns normally.
     */
    public void throwMappingURLCommandException(MessageCode msgCode) throws CommandException
    {
        commandStatus = 2;
        logger.message(100, "AbstractCommand.throwParameterException", msgCode);
        throw new MappingURLCommandException(msgCode);
    }

    public void throwMappingURLCommandException(MessageCode msgCode, Throwable cause)
        throws CommandException
        {
            commandStatus = 2;
            logger.message(100, "AbstractCommand.throwCommandException", msgCode, cause);
            throw new MappingURLCommandException(msgCode, cause);
        }

    protected void throwMappingURLCommandException(MessageCode msgCode,
        Object[] arguments)
        throws CommandException
        {
            commandStatus = 2;
            logger.message(100, "AbstractCommand.throwCommandException", msgCode, arguments);
            throw new MappingURLCommandException(msgCode, arguments);
        }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError so the helper can be
     * used inside static and field initializers.
     */
    static Class loadClassByName(String className)
    {
        try
        {
            return Class.forName(className); 
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
