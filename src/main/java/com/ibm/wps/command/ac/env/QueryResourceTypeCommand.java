/*
 * Looks up one access control resource type for an acting user and then serves its properties. The
 * caller sets the user (the inherited userPrincipal) and exactly one of a type name or an
 * ObjectType, then calls execute. Execute loads ResourceTypeData through config and records
 * whether it was found, and the getters read from that loaded data. Calls must go set, execute,
 * get, and reset clears the inputs and the loaded data so the command can be reused. Most getters
 * go through checkExists first, while the Enumeration and List locale lookups return null when
 * nothing was loaded.
 */
package com.ibm.wps.command.ac.env;

import com.ibm.portal.ObjectType;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AggregationMode;
import com.ibm.wps.ac.internal.ResourceTypeData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlQueryCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class QueryResourceTypeCommand extends AbstractAccessControlQueryCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    private static Logger      logger = LogManager.getLogManager().getLogger(QueryResourceTypeCommand.class);
    private String                resourceTypeName = null;
    /**
     * Result of the last load; null before execute and after reset, and read by every getter.
     */
    private ResourceTypeData      resType = null;
    private ObjectType            resourceType = null;

    /**
     * Ready only with an acting user and exactly one of the name or the ObjectType: user plus name
     * is ready, user plus both is not, and user alone is not.
     */
    public boolean isReadyToCallExecute()
    {
        if ( userPrincipal == null || ((resourceTypeName == null) && (resourceType == null))) {
            return false;
        }
        // name and type are mutually exclusive
        if ( resourceTypeName != null && resourceType != null )
        {
            return false;
        }
        return true;
    }

    public void execute() throws CommandException
    {
        if( logger.isLogging(111))
        {
            Object args[] = { userPrincipal, resourceTypeName };
            logger.entry(111, "execute", args);
        }
        // Status starts at 0 for each run, becomes 1 after a load and 2 when one of the caught
        // exceptions occurs.
        commandStatus  = 0;

        // When not ready, no load happens; the checks below look at the acting user first, then at
        // both identifiers missing, then at both given.
        if ( !isReadyToCallExecute() ) {
            checkParameterNotNull(userPrincipal, "Acting user");
            if (resourceTypeName == null && resourceType == null) {
                checkParameterNotNull(resourceTypeName, "\"Resource Type name\" and \"Resource Type\" must not be null at the same time.");
            }
            if ( resourceTypeName != null && resourceType != null )
            {
                throwACCommandException(new ACException(AccessControlMessages.AMBIGUOUS_COMMAND_PARAMETER_1, new Object[] {"Resource Type ObjectID"}));
            }
        } else {
            try {

                if ( resourceTypeName != null ) {
                    resType = config.loadResourceType(userPrincipal, resourceTypeName);
                } else {
                    // An ObjectType is reduced to its name, so both kinds of input go through the
                    // same name based load.
                    resType = config.loadResourceType(userPrincipal, resourceType.getName());
                }

                // Existence follows the loaded value, so a null return from loadResourceType marks
                // the type as absent rather than raising an exception here.
                setExists((resType != null));
                
                commandStatus = 1;

            } catch (NotFoundException ex) {
                // Each failure sets status 2 before the exception is translated into the command's
                // own exception type.
                commandStatus = 2;
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, ex));
            } catch (AuthorizationDataException ex) {
                commandStatus = 2;
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ex));
            } catch(NotAllowedException ex) {
                commandStatus = 2;
                throwMissingAccessRightsException( AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, ex );
            }
        }
    }

    public void reset()
    {
        // The superclass state is reset first, then this command's inputs and loaded data, so
        // getters called after reset see no data.
        super.reset();
        commandStatus = 0;
        resourceTypeName = null;
        resourceType = null;
        resType = null;
    }

    public void setResourceTypeName(String resourceTypeName)
    {
        this.resourceTypeName = resourceTypeName;
    }
    
    public void setResourceType(ObjectType resourceType)
    {
        this.resourceType = resourceType;
    }

    /**
     * Single locale lookups go through checkExists, unlike the Enumeration and List forms below,
     * which test resType for null instead.
     */
    public String getLocalizedDescription(Locale locale)
    {
        checkExists();
        return resType.getLocalizedDescription(locale);
    }

    /**
     * Returns the first non null description among the Locale elements, in enumeration order,
     * skipping elements of other types; for ("en", GERMAN, FRENCH) the string is skipped, GERMAN
     * is tried, and FRENCH only if GERMAN gives null. Returns null if nothing was loaded or no
     * locale matches, and consumes the enumeration up to the match.
     */
    public String getLocalizedDescription(Enumeration locales)
    {
        if (locales == null){
            throw new IllegalArgumentException("locales must not be null");
        }
        String result = null;
        if (resType != null){
            while (result == null && locales.hasMoreElements()){
                Object locale = locales.nextElement();
                if (!(locale instanceof Locale)){
                    continue;
                }
                result = resType.getLocalizedDescription((Locale)locale);
            }
        }
        
        return result;
    }

    /**
     * Same first match rule as the Enumeration form, but the match returns from inside the loop;
     * the list itself is only iterated.
     */
    public String getLocalizedDescription(List locales)
    {
        if (locales == null){
            throw new IllegalArgumentException("locales must not be null");
        }
        String result = null;
        
        if (resType != null){
            Iterator localesIt = locales.iterator();
            while (localesIt.hasNext()){
                Object locale = localesIt.next();
                if (!(locale instanceof Locale)){
                    continue;
                }
                
                result = resType.getLocalizedDescription((Locale)locale);
                if (result != null){
                    return result;
                }
            }
        }
        
        return result;
    }

    public Collection getInheritsFromResourceTypes()
    {
        checkExists();
        return resType.getInheritsFromResourceTypes();
    }

    public String getPermissionAggregationMode()
    {
        checkExists();
        // The stored mode is an int and is turned into its AggregationMode name, the same name
        // form that setPermissionAggregationMode in the update command takes.
        return AggregationMode.getAggregationModeForInt(resType.getPermissionAggregationMode()).toString();
    }

    public Collection getPrivateOwnerActions()
    {
        checkExists();
        return resType.getPrivateOwnerActions();
    }

    public Collection getSharedOwnerActions()
    {
        checkExists();
        return resType.getSharedOwnerActions();
    }

    public boolean isSupportsTraversal()
    {
        checkExists();
        return resType.isSupportsTraversal();
    }

    public String getLocalizedTitle(Locale locale)
    {
        checkExists();
        return resType.getLocalizedTitle(locale);
    }

    /**
     * Title counterpart of the Enumeration description lookup, with the same skipping and first
     * match rules.
     */
    public String getLocalizedTitle(Enumeration locales)
    {
        if (locales == null){
            throw new IllegalArgumentException("locales must not be null");
        }
        String result = null;
        if (resType != null){
            while (result == null && locales.hasMoreElements()){
                Object locale = locales.nextElement();
                if (!(locale instanceof Locale)){
                    continue;
                }
                result = resType.getLocalizedTitle((Locale)locale);
            }
        }
        
        return result;
    }

    /**
     * Title counterpart of the List description lookup.
     */
    public String getLocalizedTitle(List locales)
    {
        if (locales == null){
            throw new IllegalArgumentException("locales must not be null");
        }
        String result = null;
        
        if (resType != null){
            Iterator localesIt = locales.iterator();
            while (localesIt.hasNext()){
                Object locale = localesIt.next();
                if (!(locale instanceof Locale)){
                    continue;
                }
                
                result = resType.getLocalizedTitle((Locale)locale);
                if (result != null){
                    return result;
                }
            }
        }
        
        return result;
    }

    public Collection getValidVirtualParents()
    {
        checkExists();
        return resType.getValidVirtualParents();
    }

    public String getDefaultParentName()
    {
        checkExists();
        return resType.getDefaultParentName();
    }

    public Collection getApplicableActionSets()
    {
        checkExists();
        return resType.getApplicableActionSets();
    }

    public Collection getLocales()
    {
        checkExists();
        return resType.getLocales();
    }

    /**
     * Returns the name held by the loaded data, not the name or ObjectType that was set.
     */
    public String getResourceTypeName()
    {
        checkExists();
        return resType.getResourceTypeName();
    }

}
