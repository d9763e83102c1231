/*
 * Looks up object IDs through unique name descriptors, either by one exact unique name or by a
 * pattern that may be narrowed to a resource type, and exposes the matches as a paged list. Every
 * setter discards the previous result, and the search setters also clear each other's criteria, so
 * only one kind of search is active at a time. execute requires a user, a principal and an action
 * set plus exactly one valid search. It asks the datastore home for descriptors, and _filterResult
 * turns them into ObjectIDs, passing them through access control when a resource type is set.
 */
package com.ibm.wps.command;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.PagedListModel;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.model.impl.DefaultPagedIterator;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Implementation of a command to perform a unique name query.
 *
 *
 * @see com.ibm.wps.command.AbstractQueryCommand
 */
public class QueryByUniqueNameCommand extends AbstractCommand implements AbstractQueryCommand
{
    public PagedListModel getResults() 
    {
        return _result;
    }
    
    public ObjectID getResult()
    {
        // Returns null both before a successful execute and when the search found nothing, so
        // callers cannot tell these cases apart here; exists() does.
        return _result != null ? _result._getFirst() : null;
    }
    
    
    public void setUser(User aUser)
    {
        // Any result computed for the previous user is dropped, so a stale result cannot outlive a
        // settings change.
        _resetResult();
        _user = aUser;
    }
    
    public void setAC(ACPrincipal aPrincipal, ActionSet aActionSet)
    {
        _resetResult();
        _principal = aPrincipal;
        _actionSet = aActionSet;
    }
    
    public void setUniqueName(String aUniqueName)
    {
        // Clearing all criteria first means a unique name replaces any earlier pattern and
        // resource type instead of combining with them.
        _resetSearchCriteria();
        _name = aUniqueName;
    }
    
    public void setPattern(String aPattern)
    {
        _resetSearchCriteria();
        _pattern = aPattern;
    }
    
    public void setPattern(String aPattern, ResourceType aType)
    {
        _resetSearchCriteria();
        _pattern = aPattern;
        // The resource type is kept only together with a pattern; it also makes name searches
        // invalid, since _isValidNameSearch requires it to be null.
        _resourceType = aType;
    }
    
    public boolean exists()
    {
        // True after any completed execute, even when zero IDs matched, because an empty Result is
        // still stored.
        return _result != null;
    }
    
    /**
     * Call this method to execute the command. The command must be ready first,
     * so it is recommended to call isReadyToCallExecute before.
     */
    public void execute() throws CommandException 
    {
        // Clearing first ensures that a rejected or failing execute leaves exists() false rather
        // than showing the previous result.
        _resetResult();
        // Reports a MISSING_PARAMETER_1 error naming this command when the settings are
        // incomplete.
        if (!isReadyToCallExecute())
           throwMissingParameterException();
        _checkACRights();
        try
        {
            // Readiness demands exactly one valid search kind, so at most one branch runs here.
            if (_isValidPatternSearch())
                _executePatternSearch();
            else if (_isValidNameSearch())
                _executeNameSearch();
        }
        catch(DataBackendException ex)
        {
            throwMissingParameterException(ex);
        }
        catch(AuthorizationDataException ex)
        {
            throwMissingParameterException(ex);
        }
    }

    /**
     * This method can be called before execute to see whether the command is
     * ready to call execute. If this method returns false calling execute will
     * throw an exception.
     */
    public boolean isReadyToCallExecute() 
    {
        // For example, with user, principal and action set present, pattern "a" and name null,
        // this returns true; with neither pattern nor name set it returns false.
        return _hasValidACSettings() && _hasValidSearchSettings();
    }

    /**
     * Resets the command as if it were newly created. This command can be used
     * multiple times this way.
     */
    public void reset() 
    {
        super.reset();
        _user = null;
        _principal = null;
        _actionSet = null;
        _resetSearchCriteria();
        _resetResult();
    }
    
    protected void _resetResult()
    {
        _result = null;
    }
    
    protected void _resetSearchCriteria()
    {
        _pattern = null;
        _name = null;
        _resourceType = null;
        _resetResult();
    }
    
    protected boolean _hasValidACSettings()
    {
        return _user != null && _principal != null && _actionSet != null;
    }
    
    protected boolean _isValidPatternSearch()
    {
        return _pattern != null && _pattern.length() > 0;
    }
    
    protected boolean _isValidNameSearch()
    {
        // An empty string counts as unset, and a set resource type disqualifies a name search,
        // because types only narrow pattern searches.
        return _resourceType == null && _name != null && _name.length() > 0;
    }
    
    protected boolean _hasValidSearchSettings()
    {
        // Uses the exclusive-or of the two checks, so exactly one search kind must be valid; both
        // valid or neither valid makes the command not ready.
        return _xor(_isValidPatternSearch(), _isValidNameSearch());
    }
    
    protected void _executePatternSearch() throws
        DataBackendException, AuthorizationDataException
    {
        // Chooses the typed finder when a resource type was given along with the pattern.
        if (_resourceType != null)
            _executePatternSearch(_pattern, _resourceType);
        else
            _executePatternSearch(_pattern);
    }
    
    protected void _executeNameSearch() throws
        DataBackendException, AuthorizationDataException
    {
        _executeNameSearch(_name);
    }
    
    protected void _executePatternSearch(String pattern) throws
        DataBackendException, AuthorizationDataException
    {
        UniqueNameDescriptorHome uniqueNameHome =
            (UniqueNameDescriptorHome)ResourceHomeFactory.getResourceHome(
            UniqueNameDescriptorHome.class, null);
        _result = _filterResult(uniqueNameHome.findByPattern(pattern));
    }
    
    protected void _executePatternSearch(
        String pattern,
        ResourceType resourceType) throws
            DataBackendException, AuthorizationDataException
    {
        UniqueNameDescriptorHome uniqueNameHome =
            (UniqueNameDescriptorHome)ResourceHomeFactory.getResourceHome(
            UniqueNameDescriptorHome.class, null);
        _result = _filterResult(uniqueNameHome.findByObjectTypeAndPattern(resourceType, pattern));
    }
    
    protected void _executeNameSearch(String uniqueName) throws
        DataBackendException, AuthorizationDataException
    {
        UniqueNameDescriptorHome uniqueNameHome =
            (UniqueNameDescriptorHome)ResourceHomeFactory.getResourceHome(
            UniqueNameDescriptorHome.class, null);
        _result = _filterResult(uniqueNameHome.findByUniqueName(uniqueName));
    }
    
    protected void _checkACRights() throws
        CommandException
    {
        // no explicit rights checked by this command
    }
    
    protected Result _filterResult(Collection coll) throws
        AuthorizationDataException
    {
        // The loop counts down from the collection size instead of calling hasNext; elements that
        // are neither Identifiable nor ObjectID are silently dropped. For example, three
        // descriptors yield three IDs.
        int n = coll.size();
        Collection objectIDs = new ArrayList(n);
        Iterator i = coll.iterator();
        for (; n > 0; n --)
        {
            Object obj = i.next();
            if (obj instanceof Identifiable)
                objectIDs.add(((Identifiable)obj).getObjectID());
            else if (obj instanceof ObjectID)
                objectIDs.add(obj);
        }

        // Access control filtering happens only when a resource type is set, so plain pattern and
        // name searches return unfiltered IDs; this is the only place the principal and action set
        // are used.
        if (_resourceType != null)
            objectIDs = ACManager.getAccessControl().filterResources(_principal, _resourceType, objectIDs, _actionSet);
        return new Result(objectIDs);
    }
    
    protected Result _filterResult(UniqueNameDescriptor desc) throws
        AuthorizationDataException
    {
        // A missing descriptor becomes an empty list, so the result is an empty Result rather than
        // null and exists() still returns true.
        return _filterResult(
            desc == null ? 
                Collections.EMPTY_LIST :
                Collections.singletonList(desc));
    }
    
    protected void throwMissingParameterException() throws
        CommandException
    {
        throwMissingParameterException(
            CommandMessages.MISSING_PARAMETER_1,
            new Object[]{ "QueryByUniqueNameCommand" });
    }
    
    
    protected void throwMissingParameterException(Exception parent) throws
        CommandException
    {
        // The result is cleared before reporting NO_RESULT_1 for backend or authorization
        // failures.
        _result = null;
        throwMissingParameterException(
            CommandMessages.NO_RESULT_1,
            new String[]{ "QueryByUniqueNameCommand" });
    }
    
    private final static boolean _xor(boolean a, boolean b)
    {
        // True when exactly one of the two flags is true.
        return a && !b || !a && b;
    }
    

    /**
     * Read-only wrapper around the filtered IDs; each call to iterator or pagedIterator starts a
     * fresh pass over the same collection.
     */
    private final static class Result implements PagedListModel
    {
        protected Result(Collection aColl)
        {
            _coll = aColl;
        }
        
        protected ObjectID _getFirst()
        {
            // The cast is valid because _filterResult only ever adds ObjectIDs to the collection.
            return 
                _coll.isEmpty() ? 
                    null :
                    (ObjectID)_coll.iterator().next();
        }

        public PagedIterator pagedIterator() throws ModelException {
            return new DefaultPagedIterator(_coll.iterator());
            }

        public Iterator iterator() throws ModelException {
            return _coll.iterator();
           }

        /**
         * Holds ObjectIDs only, in the order the finder returned them, possibly reduced by access
         * control.
         */
        private final Collection _coll;
    }
    
    /** The used user. */
    protected User _user;
    /** The used AC settings. */
    protected ACPrincipal _principal;
    /** The used AC settings. */
    protected ActionSet _actionSet;
    /** The search pattern. */
    protected String _pattern;
    /** The unique name to search for. */
    protected String _name;
    /** The used resource type for filtering. */
    protected ResourceType _resourceType;
    /** The result set. */
    protected Result _result;
    
    /** module-ID */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, "
        + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved."
        + " US Government Users Restricted Rights - Use, "
        + "duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

}
