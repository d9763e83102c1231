package com.ibm.portal.tags.theme;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.tags.common.AbstractPortalTag;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.jsp.PageContext;

/**
 * Common Tag Support
 */
public abstract class AbstractThemeTag extends AbstractPortalTag
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Log records from this class are written under the AbstractPortalTag logger name, not under
     * this class's name.
     */
    private static final Logger logger = Logger.getLogger(AbstractPortalTag.class.getName());

    protected ContentNode currentSelectedNode;

    /**
     * Static, so one provider is shared by every tag instance in the VM. Once it is set, it is
     * never cleared here.
     */
    private static NavigationModelProvider navigationModelProvider;
    /**
     * Cached per tag instance. It is filled lazily from the request of the current page context.
     */
    private NavigationModel navigationModel;

    private static NavigationSelectionModelProvider selectionModelProvider;
    private NavigationSelectionModel navigationSelectionModel;

    /**
     * The provider is cached for the entire VM (not on a per portal-context
     * basis). This method delivers the NavigationModelProvider, which provides
     * access to the navigation models.
     * 
     * @return NavigationModelProvider or null
     */
    protected NavigationModelProvider getNavigationModelProvider()
    {
        // The field stays null after a failed lookup, so each later call repeats the JNDI lookup
        // until one succeeds.
        if (navigationModelProvider == null)
        {
            try
            {
                InitialContext ic = new InitialContext();

                NavigationModelHome navigationModelHome = (NavigationModelHome) ic
                        .lookup("portal:service/model/NavigationModel");

                navigationModelProvider = navigationModelHome.getNavigationModelProvider();
            }
            catch (NamingException e)
            {
                // On a naming failure the warning is logged and null is returned to the caller.
                logger.log(Level.WARNING, "Exception occured", e);
            }
        }
        return navigationModelProvider;
    }

    /**
     * The provider is cached for the entire VM (not on a per portal-context
     * basis). This method delivers the NavigationSelectionModelProvider, which
     * provides access to the navigation selection models.
     * 
     * @return selectionModelProvider or null
     */
    protected NavigationSelectionModelProvider getNavigationSelectionModelProvider()
    {
        if (selectionModelProvider == null)
        {
            try
            {
                InitialContext ic = new InitialContext();

                NavigationSelectionModelHome navigationSelectionModelHome = (NavigationSelectionModelHome) ic
                        .lookup("portal:service/model/NavigationSelectionModel");

                selectionModelProvider = navigationSelectionModelHome.getNavigationSelectionModelProvider();
            }
            catch (NamingException e)
            {
                logger.log(Level.WARNING, "Exception occured", e);
            }
        }
        return selectionModelProvider;
    }

    /**
     * Returns the instance of the current navigation model for the request of
     * this page context, or null if it could not be retrieved.
     */
    protected NavigationModel getNavigationModel()
    {
        if (navigationModel == null)
        {
            try
            {
                // The model is bound to the request and response of the current pageContext, so
                // pageContext must already be set before this call.
                navigationModel = getNavigationModelProvider().getNavigationModel(pageContext.getRequest(),
                        pageContext.getResponse());
            }
            catch (ModelException e)
            {
                // On ModelException the field stays null, so the next call tries again.
                logger.log(Level.WARNING, "Exception occured", e);
            }
        }
        return navigationModel;
    }

    /**
     * Returns the instance of the current navigation selection model for the
     * request of this page context, or null if it could not be retrieved.
     */
    protected NavigationSelectionModel getNavigationSelectionModel()
    {
        if (navigationSelectionModel == null)
        {
            try
            {
                navigationSelectionModel = getNavigationSelectionModelProvider().getNavigationSelectionModel(
                        pageContext.getRequest(), pageContext.getResponse());
            }
            catch (ModelException e)
            {
                logger.log(Level.WARNING, "Exception occured", e);
            }
        }
        return navigationSelectionModel;
    }

    /**
     * Sets the custom attributes of this tag to null.
     */
    @Override
    public void resetCustomAttributes()
    {
        // Only the selected node is cleared. The cached navigation and selection models are left
        // as they are.
        currentSelectedNode = null;
    }

    /**
     * Overridden to set the current selected node.
     * 
     * @param pc
     *            The page context object
     */
    @Override
    public void setPageContext(PageContext pc)
    {
        // The superclass call must come first, because getNavigationSelectionModel reads the
        // request and response from pageContext.
        super.setPageContext(pc);
        navigationModel = null;
        navigationSelectionModel = null;
        // The selected node is cast to NavigationNode. A node of another type throws
        // ClassCastException, and a null selection model throws NullPointerException.
        currentSelectedNode = ((NavigationNode) getNavigationSelectionModel().getSelectedNode()).getContentNode();
    }
}
