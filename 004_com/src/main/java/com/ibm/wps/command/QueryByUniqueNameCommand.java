package com.ibm.wps.command;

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
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.model.impl.DefaultPagedIterator;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Searches for Objects based on their UniqueName. The search can be done by a full name or by a pattern.
 * The command does the search and returns the first match (if any).
 * Note: If you want to execute a pattern search and use the read access filter then the resource type
 * must be set to give the command the ability to redo the search for each resource by the resource type.
 */
public class QueryByUniqueNameCommand extends AbstractCommand implements AbstractQueryCommand
{
    protected User _user;
    protected ACPrincipal _principal;
    protected ActionSet _actionSet;
    protected String _pattern;
    protected String _name;
    protected ResourceType _resourceType;
    protected Result _result;

    /**
     * Holds the collection produced by one search. Both iterators walk that same collection, and
     * its first element is what getResult returns.
     */
    private final static class Result implements PagedListModel
    {
        private final Collection _coll;

        protected Result(Collection aColl)
        {
            _coll = aColl;
        }

        protected ObjectID _getFirst()
        {
            // An empty collection yields null, so a search with no match looks like "no result" to
            // getResult.
            return _coll.isEmpty() ? null : (ObjectID)_coll.iterator().next();
        }

        public PagedIterator pagedIterator() throws ModelException
        {
            return new DefaultPagedIterator(_coll.iterator());
        }

        public Iterator iterator() throws ModelException
        {
            return _coll.iterator();
        }
    }

    /**
     * Returns the result of this Command. The result could be a unique result, multiple results or no results.
     *
     * @return The results as a paged list model, or null if no result set is available
     */
    public PagedListModel getResults()
    {
        return _result;
    }

    /**
     * Returns null both when no search has run and when the search matched nothing; use exists()
     * to tell these apart.
     */
    public ObjectID getResult()
    {
        return _result != null ? _result._getFirst() : null;
    }

    /**
     * Sets the User this Command shall execute for.
     *
     * @param aUser The User object
     */
    public void setUser(User aUser)
    {
        // Every setter clears the stored result, so results from earlier settings are never
        // reported for new ones.
        _resetResult();
        _user = aUser;
    }

    /**
     * Sets the Access control stuff.
     *
     * @param aPrincipal The Principal this Command shall check the Rights for
     * @param aActionSet The ActionSet that must be allowed to the Principal
     */
    public void setAC(ACPrincipal aPrincipal, ActionSet aActionSet)
    {
        _resetResult();
        _principal = aPrincipal;
        _actionSet = aActionSet;
    }

    /**
     * Sets the uniqueName the get queried.
     *
     * @param aUniqueName The uniqueName
     * @see com.ibm.wps.command.QueryByUniqueNameCommand#setPattern(String)
     */
    public void setUniqueName(String aUniqueName)
    {
        // Name and pattern are exclusive: setting either clears the other and the resource type.
        _resetSearchCriteria();
        _name = aUniqueName;
    }

    /**
     * Sets the pattern for the searched uniqueName.
     *
     * @param aPattern The pattern
     * @see com.ibm.wps.command.QueryByUniqueNameCommand#setUniqueName(String)
     */
    public void setPattern(String aPattern)
    {
        _resetSearchCriteria();
        _pattern = aPattern;
    }

    /**
     * The resource type limits the pattern query to that type and turns on access filtering of the
     * matches.
     */
    public void setPattern(String aPattern, ResourceType aType)
    {
        _resetSearchCriteria();
        _pattern = aPattern;
        _resourceType = aType;
    }

    /**
     * Checks for existence of the result set.
     *
     * @return True if a result set is available
     */
    public boolean exists()
    {
        // True after any successful execute, even when nothing matched, because an empty Result is
        // stored then.
        return _result != null;
    }

    /**
     * Executes this Command.
     * <ul>
     * <li>User must be set to an instance of <code>com.ibm.portal.puma.User</code>!</li>
     * <li>Principal must be set!</li>
     * <li>ActionSet must be set!</li>
     * <li>If a ResourceType has been set the results are filtered by the access rights.</li>
     * </ul>
     *
     * @throws CommandException
     */
    public void execute() throws CommandException
    {
        // Cleared first so a failed run never leaves a result from a previous execute.
        _resetResult();

        // Needs user, principal, action set and exactly one valid search criterion.
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException();
        }
        _checkACRights();
        try
        {
            // Pattern is tested first; readiness already ensures only one of the two searches is
            // valid.
            if (_isValidPatternSearch())
            {
                _executePatternSearch();
            } else if (_isValidNameSearch())
            {
                _executeNameSearch();
            }
        } catch (DataBackendException ex)
        {
            // Backend and authorization failures are both reported with the no-result message, and
            // the result is cleared.
            throwMissingParameterException(ex);
        } catch (AuthorizationDataException ex)
        {
            throwMissingParameterException(ex);
        }
    }

    /**
     * Whether this Command could be executed.
     *
     * @return Ture if all Parameters set, otherwise false
     */
    public boolean isReadyToCallExecute()
    {
        return _hasValidACSettings() && _hasValidSearchSettings();
    }

    /**
     * Resets the Command.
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

    /**
     * Resets name, resourceType and pattern Criteria.
     */
    protected void _resetSearchCriteria()
    {
        _pattern = null;
        _name = null;
        _resourceType = null;
        _resetResult();
    }

    /**
     * Checks AC relevant facts, which are needed for executing this Command.
     *
     * @return True is valid, otherwise false
     */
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
        // A name search is valid only without a resource type.
        return _resourceType == null && _name != null && _name.length() > 0;
    }

    protected boolean _hasValidSearchSettings()
    {
        // Exactly one criterion must be valid; both or neither makes the command not ready. Here
        // a=true, b=false gives true, and true with true gives false.
        return _xor(_isValidPatternSearch(), _isValidNameSearch());
    }

    protected void _executePatternSearch() throws DataBackendException, AuthorizationDataException
    {
        if (_resourceType != null)
        {
            // With a type, the query is limited to that type, and _filterResult then applies the
            // access check.
            _executePatternSearch(_pattern, _resourceType);
        } else
        {
            _executePatternSearch(_pattern);
        }
    }

    protected void _executeNameSearch() throws DataBackendException, AuthorizationDataException
    {
        _executeNameSearch(_name);
    }

    protected void _executePatternSearch(String pattern) throws DataBackendException, AuthorizationDataException
    {
        _result = _filterResult(UniqueNameDescriptor.findAllByPattern(pattern));
    }

    protected void _executePatternSearch(String pattern, ResourceType resourceType) throws DataBackendException, AuthorizationDataException
    {
        _result = _filterResult(UniqueNameDescriptor.findAllByResourceTypeAndPattern(resourceType, pattern));
    }

    protected void _executeNameSearch(String uniqueName) throws DataBackendException, AuthorizationDataException
    {
        _result = _filterResult(UniqueNameDescriptor.findByUniqueName(uniqueName));
    }

    protected void _checkACRights() throws CommandException
    {
        // no additional checks by default; subclasses may override
    }

    /**
     * Access filtering needs a resource type. Without one, the collection is returned unchanged,
     * so name searches and untyped pattern searches are not filtered.
     */
    protected Collection _filterResult(Collection coll) throws AuthorizationDataException
    {
        if (_resourceType != null)
        {
            return ACManager.getAccessControl().filterResources(_principal, _resourceType, coll, _actionSet);
        } else
        {
            return coll;
        }
    }

    protected Result _filterResult(UniqueNameDescriptor desc[]) throws AuthorizationDataException
    {
        if (desc == null)
        {
            // A null array from the backend becomes an empty Result, so exists() still reports
            // true.
            return new Result(Collections.EMPTY_LIST);
        } else
        {
            // Keeps the backend order of matches, so the first ObjectID here is the one getResult
            // returns unless filtering removes it.
            Collection coll = new ArrayList(desc.length);
            for (int i = 0; i < desc.length; i++)
            {
                coll.add(desc[i].getObjectID());
            }
            return new Result(_filterResult(coll));
        }
    }

    protected Result _filterResult(UniqueNameDescriptor desc) throws AuthorizationDataException
    {
        // A single match goes through the same conversion and filtering as a list of matches.
        return _filterResult(desc == null ? null : new UniqueNameDescriptor[]{desc});
    }

    /**
     * Throws a CommandException with a predefined error message in
     * case of missing parameters or other invalid configuration stuff.
     *
     * @throws CommandException
     */
    protected void throwMissingParameterException() throws CommandException
    {
        throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[]{"QueryByUniqueNameCommand"});
    }

    /**
     * Shortens the assembling of a exception for the case, that the
     * data backend can't return a result due to some problems.
     *
     * @param ex The parent exception
     * @throws CommandException
     */
    protected void throwMissingParameterException(Exception ex) throws CommandException
    {
        // Cleared so getResults and getResult report nothing after a failure.
        _result = null;
        throwMissingParameterException(CommandMessages.NO_RESULT_1, new String[]{"QueryByUniqueNameCommand"});
    }

    /**
     * Same as a != b.
     */
    private final static boolean _xor(boolean a, boolean b)
    {
        return (a && !b) || (!a && b);
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
