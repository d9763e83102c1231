package com.ibm.portal.state.accessors.url;

import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.exceptions.AliasNameNotFoundException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.InputMediatorException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Defines the Resource URL accessor factory for urls.
 */
public interface ResolvedUrlAccessFactory extends AccessorFactory
{

    /**
     * JNDI Prefix for ResolvedUrlAccessFactory
     */
    String JNDI_ROOT_CONTEXT = "portal/url/template";

    /**
     * Creates an EngineURL from an Alias
     * 
     * @param sr
     *            The servlet request associated with this object.
     * @param sr1
     *            The servlet response associated with this object.
     * @param aliasName
     *            Name of the Alias
     * @param merge
     *            Merge type to use.
     * 
     * @return EngineURL resulting from the Alias.
     * 
     * @exception AliasNameNotFoundException
     *                Exception if the specified Alias is not found.
     * @exception InputMediatorException
     * @exception StateNotInRequestException
     * @exception DocumentModelException
     * @exception IOException
     */
    public EngineURL newURL(HttpServletRequest sr, HttpServletResponse sr1, String aliasName, Constants.Merge merge) throws AliasNameNotFoundException, InputMediatorException, StateNotInRequestException, DocumentModelException,
            IOException;

    /**
     * Creates an EngineURL from an Alias
     * 
     * @param sr
     *            The servlet request associated with this object.
     * @param aliasname
     *            Name of the Alias
     * 
     * @param merge
     *            Merge type to use.
     * @return EngineURL resulting from the alias.
     * 
     * @exception AliasNameNotFoundException
     *                Exception if the specified Alias is not found.
     * @exception InputMediatorException
     * @exception StateNotInRequestException
     * @exception DocumentModelException
     * @exception IOException
     */
    public EngineURL newURL(HttpServletRequest sr, String aliasname, Constants.Merge merge) throws AliasNameNotFoundException, InputMediatorException, StateNotInRequestException, DocumentModelException, IOException;

}
