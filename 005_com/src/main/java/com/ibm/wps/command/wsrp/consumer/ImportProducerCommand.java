package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.LocalizedSetter;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.datastore.core.ParameterMap;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

/**
 * Imports the information about a producer provided through the
 * setter methods into a WSRP Producer Descriptor.
 *
 */
public class ImportProducerCommand extends AuthorizedCommand  implements LocalizedSetter
{
    private final static String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

    private String title                                = null;
    private String wsdlUrl                              = null;
    private boolean isRegistrationRequired              = false;
    private String registrationHandle                   = null;
    private Localized localized                         = null;
    private boolean iForceCreation                      = false;
    private int initCookiePolicy                        = 0;
    private ObjectID oid                                = null;
    private byte[] registrationState                    = null;
    /**
     * Used as a set of attribute names: each maps to TRUE, and a repeated name collapses into one
     * entry.
     */
    private DependantMap userAttributes                 = new DependantMap();
    private ParameterMap registrationProperties         = new ParameterMap();
    private ParameterMap titleMap                       = new ParameterMap();
    private ParameterMap descriptionMap                 = new ParameterMap();
    private ParameterMap localeMap                      = new ParameterMap();
    private String serviceDescriptionUrl                = null;
    private String registrationUrl                      = null;
    private String markupUrl                            = null;
    private String portletManagementUrl                 = null;
    private boolean isWSPProducer                       = false;

    private WSRPProducerDescriptor producerDesc         = null;
    private boolean registrationParameterSet            = false;
    private AccessControl ac                            = null;

    /**
     * Localized Title Map
     * This LocaleDataMap contains the Title of the producer in various
     * languages
     */
    private LocaleDataMap localeData = new LocaleDataMap(2);

    /**
     * One flag per PARAM_ index, sixteen in all. Only flagged values are copied into the
     * descriptor, so when an existing descriptor is updated, fields that were never set keep their
     * stored values. A new PARAM_ constant needs another slot here.
     */
    private boolean[] parameterSet = new boolean[] { false, false, false, false,
                                                   false, false, false, false,
                                                   false, false, false, false,
                                                   false, false, false, false };

    /**
     * Indexes into parameterSet; each must be unique and below the array length.
     */
    private final static int PARAM_TITLE                    =  0;
    private final static int PARAM_WSDL_URL                 =  1;
    private final static int PARAM_REG_REQUIRED             =  2;
    private final static int PARAM_LOCAL_INFO               =  3;
    private final static int PARAM_REG_HANDLE               =  4;
    private final static int PARAM_REG_PROPERTY             =  5;
    private final static int PARAM_USER_ATTR                =  6;
    private final static int PARAM_REG_STATE                =  7;
    private final static int PARAM_REG_URL                  =  8;
    private final static int PARAM_LOCALE                   =  9;
    private final static int PARAM_INIT_COOKIE_POLICY       =  10;
    private final static int PARAM_SERVICE_DESCRIPTION_URL  =  11;
    private final static int PARAM_MARKUP_URL               =  12;
    private final static int PARAM_PORTLET_MANAGEMENT_URL   =  13;
    private final static int PARAM_IS_WSP_PRODUCER          =  14;
    private final static int PARAM_DESCRIPTION              =  15;

    private final static int LOD_TITLE                      =  0;
    private final static int LOD_DESCRIPTION                =  1;
    private final static int LOD_N_ENTRIES                  =  2;


    /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // Same three values that checkParameters reports as missing, plus whatever the superclass
        // requires.
        final boolean requiredParametersSet =
            (  ( markupUrl != null ) &&
               ( serviceDescriptionUrl != null ) &&
               ( localized != null ) );

        return requiredParametersSet && super.isReadyToCallExecute();
    }

    /**
     * Resets the command.
     * @see com.ibm.wps.command.wsrp.AuthorizedCommand#reset()
     */
    public void reset()
    {
        // Set values and parameterSet flags are not cleared, so a reused command writes the
        // previous values again.
        super.reset();
    }

    /**
     * Sets a Localized which is used to access
     * the localized titles and descriptions of the producer.
     */
    public void setLocalizedInformation ( Localized aLocalized )
    {
        localized = aLocalized;
        parameterSet [PARAM_LOCAL_INFO] = true;
    }

    /**
     * Sets the title of the producer in the given language.
     * Use the methods#addLocale and #setLocalizedInformation
     * to set the titles, if all available titles for this producer
     * shall be set during this import method call.
     */
    public void setTitle ( Locale aLocale, String aTitle)
    {
        // Null locale or title is rejected here, so populateProducerDescriptor never passes nulls
        // from titleMap.
        if ( aLocale == null )
            throw new IllegalArgumentException("'key' must not be null.");
        if ( aTitle == null )
            throw new IllegalArgumentException("'value' must not be null.");

        // Setting a title for the same locale again replaces the earlier one.
        titleMap.put( aLocale, aTitle );
        parameterSet [PARAM_TITLE] = true;
    }

    /**
     * Sets the description of the producer in the given language.
     * Use the methods#addLocale and #setLocalizedInformation
     * to set the description, if all available descritions for this producer
     * shpuld be set during this import method call.
     */
    public void setDescription ( Locale aLocale, String aDescription)
    {
        if ( aLocale == null )
            throw new IllegalArgumentException("'key' must not be null.");
        if ( aDescription == null )
            throw new IllegalArgumentException("'value' must not be null.");

        descriptionMap.put( aLocale, aDescription );
        parameterSet [PARAM_DESCRIPTION] = true;
    }

    /**
     * Sets whether the producer requires registration.
     */
    public void setRegistrationRequired ( boolean state )
    {
        isRegistrationRequired = state;
        parameterSet [PARAM_REG_REQUIRED] = true;
    }

    /**
     * Sets the registration handle.
     */
    public void setRegistrationHandle (String aHandle)
    {
        registrationHandle = aHandle;
        parameterSet[PARAM_REG_HANDLE] = true;
    }

    /**
     * Sets the URL used to access the service description
     * interface of this Producer.
     */
    public void setServiceDescriptionURL (String aURL)
    {
        serviceDescriptionUrl = aURL;
        parameterSet [PARAM_SERVICE_DESCRIPTION_URL] = true;
    }

    /**
     * Sets to the URL used to render this Producer's portlets.
     */
    public void setMarkupURL (String aURL)
    {
        markupUrl = aURL;
        parameterSet [PARAM_MARKUP_URL] = true;
    }

    /**
     * Sets the URL used to access the registration interface
     * of this Producer.
     */
    public void setRegistrationURL (String aURL)
    {
        registrationUrl = aURL;
        parameterSet [PARAM_REG_URL] = true;
    }

    /**
     * Sets the URL used to access the management interface
     * of this Producer.
     */
    public void setPortletManagementURL (String aURL)
    {
        portletManagementUrl = aURL;
        parameterSet[PARAM_PORTLET_MANAGEMENT_URL] = true;
    }

    /**
     * Set the initCookies property of the producer.
     *
     * @param   aPolicy the cookie policy
     */
    public void setInitCookiePolicy (int aPolicy)
    {
        initCookiePolicy = aPolicy;
        parameterSet[PARAM_INIT_COOKIE_POLICY] = true;
    }

    /**
     * Sets the ObjectID of an existing ProducerDescriptor
     * that is looked up and updated by this command.
     */
    public void setObjectID ( ObjectID oid )
    {
        // No flag is set, because the ObjectID selects which descriptor is updated rather than a
        // field to write.
        this.oid = oid;
    }

    /**
     * Sets the registration state to the given value.
     */
    public void setRegistrationState (byte[] aState)
    {
        registrationState = aState;
        parameterSet [PARAM_REG_STATE] = true;

    }

    /**
     * Sets a user attribute name.
     */
    public void setUserAttribute (String name)
    {
        // Calls accumulate; every name given is written to the descriptor.
        userAttributes.put( name, Boolean.TRUE );
        parameterSet [PARAM_USER_ATTR] = true;
    }

    /**
     * Sets to the URL used to retrieve the WSDL service
     * description of this Producer.
     */
    public void setWsdlUrl (String producerWsdlUrl)
    {
        wsdlUrl = producerWsdlUrl;
        parameterSet [PARAM_WSDL_URL] = true;
    }

    /**
     * Sets this producer to be a WSP producer.
     */
    public void setWSPProducer (boolean isWSPProducer)
    {
        this.isWSPProducer = isWSPProducer;
        parameterSet [PARAM_IS_WSP_PRODUCER] = true;
    }

    /**
     * Sets an optional registration property of the producer.
     */
    public void setRegistrationProperty (final String key, final String value)
    {
        if ( key == null )
            throw new IllegalArgumentException("'key' must not be null.");
        if ( value == null )
            throw new IllegalArgumentException("'value' must not be null.");

        // A repeated key replaces the earlier value.
        registrationProperties.put( key, value );
        parameterSet [PARAM_REG_PROPERTY] = true;
    }

    /**
     * Returns the ObjectID of the WSRP Producer Descriptor.
     * @return the ObjectID
     */
    public ObjectID getObjectID ()
    {
       // Valid only after internalExecute has found or created the descriptor; before that
       // producerDesc is null.
       return producerDesc.getObjectID ();
    }

    /**
     * Adds a locale the producer is available in, together with
     * the title and description of the producer in that locale.
     */
    public void addLocale(final Locale aLocale, final String title, final String description)
    {
        if ( aLocale == null )
            throw new IllegalArgumentException("'key' must not be null.");
        if ( title == null )
            throw new IllegalArgumentException("'value' must not be null.");
        if ( description == null )
            throw new IllegalArgumentException("'value' must not be null.");

        // Stored as { title, description }; populateProducerDescriptor reads them back at index 0
        // and 1.
        localeMap.put( aLocale, new String[] { title, description });
        parameterSet [PARAM_LOCALE] = true;
    }

    /**
     * Adds a locale the producer is available in, without title and description.
     */
    public void addLocale (Locale aLocale)
    {
        if ( aLocale == null )
            throw new IllegalArgumentException("'key' must not be null.");

        localeMap.put( aLocale, new String[] { null, null });
        parameterSet [PARAM_LOCALE] = true;
    }

    /**
     * This method can only be called if a ProducerDescriptor has been initialized
     * successfully.
     */
    protected void populateProducerDescriptor () throws CommandException
    {
        // Precondition: producerDesc is not null. Each block writes a field only if its setter was
        // called.
        if ( parameterSet [PARAM_INIT_COOKIE_POLICY] )
        {
            producerDesc.setInitCookiePolicy( initCookiePolicy );
        }
        if ( parameterSet[PARAM_MARKUP_URL] )
        {
            producerDesc.setMarkupURL( markupUrl );
        }
        if ( parameterSet[PARAM_PORTLET_MANAGEMENT_URL] )
        {
            producerDesc.setPortletManagementURL( portletManagementUrl );
        }
        if ( parameterSet[PARAM_REG_HANDLE] )
        {
            producerDesc.setRegistrationHandle( registrationHandle );
        }
        if ( parameterSet[PARAM_REG_PROPERTY] )
        {
            final Enumeration parameterNames = registrationProperties.getParameterNames();
            while (parameterNames.hasMoreElements ())
            {
                final String name = (String)parameterNames.nextElement ();
                producerDesc.setRegistrationProperty( name, (String)registrationProperties.getParameterValue( name ) );
            }
        }
        if ( parameterSet[PARAM_TITLE] )
        {
            final Enumeration parameterNames = titleMap.getParameterNames();
            while (parameterNames.hasMoreElements ())
            {
                final Locale loc = (Locale)parameterNames.nextElement ();
                producerDesc.setTitle( loc, (String)titleMap.get( loc ) );
            }
        }
        if ( parameterSet[PARAM_DESCRIPTION] )
        {
            final Enumeration parameterNames = descriptionMap.getParameterNames();
            while (parameterNames.hasMoreElements ())
            {
                final Locale loc = (Locale)parameterNames.nextElement ();
                producerDesc.setDescription( loc, (String)descriptionMap.get( loc ) );
            }
        }
        // Locales from the Localized are added first, then those given through addLocale.
        if ( parameterSet[PARAM_LOCAL_INFO] )
        {
            Iterator iter = null;
            try
            {
                iter = localized.getLocales ().iterator ();
            }
            catch (ModelException me)
            {
                throwCommandException(WsrpCommandMessages.PARAM_LOCALIZED_INVALID_0, me);
            }

            while (iter.hasNext ())
            {
                final Locale aLocale = (Locale)iter.next ();
                // Title and description come from the Localized for each of its locales.
                final String aTitle = localized.getTitle( aLocale );
                final String aDescription = localized.getDescription( aLocale );

                producerDesc.addLocale( aLocale, aTitle, aDescription );
            }
        }
        if ( parameterSet[PARAM_LOCALE] )
        {
            final Enumeration parameterNames = localeMap.getParameterNames();
            while (parameterNames.hasMoreElements ())
            {
                final Locale loc = (Locale)parameterNames.nextElement ();
                // Index 0 is the title and index 1 the description, as packed by addLocale.
                final String[] params = (String[])localeMap.get( loc );
                producerDesc.addLocale( loc, params[0], params[1]);
            }
        }
        if ( parameterSet[PARAM_REG_REQUIRED] )
        {
            producerDesc.setRegistrationRequired( this.isRegistrationRequired );
        }
        if ( parameterSet[PARAM_REG_STATE] )
        {
            producerDesc.setRegistrationState( registrationState );
        }
        if ( parameterSet[PARAM_REG_URL] )
        {
            producerDesc.setRegistrationURL( registrationUrl );
        }
        if ( parameterSet[PARAM_SERVICE_DESCRIPTION_URL] )
        {
            producerDesc.setServiceDescriptionURL( serviceDescriptionUrl );
        }
        if ( parameterSet[PARAM_USER_ATTR] )
        {
            // Only the keys matter; the TRUE values are ignored.
            final Iterator iter = userAttributes.keySet ().iterator ();
            while (iter.hasNext ())
            {
                producerDesc.setUserAttribute( (String)iter.next () );
            }
        }
        if ( parameterSet[PARAM_WSDL_URL] )
        {
            producerDesc.setWsdlURL( wsdlUrl );
        }
        if ( parameterSet[PARAM_IS_WSP_PRODUCER])
        {
            producerDesc.setWSPProducer( isWSPProducer );
        }
    }

    /**
     * Checks if all required parameters are set, and throws
     * an CommandException if some are missing.
     * Required are
     * <ul>
     * <li> localized,
     * <li> markupUrl,
     * <li> serviceDescriptionUrl
     * </ul>
     */
    protected void checkParameters() throws CommandException
    {
        if ( localized == null)
            addMissingParameter("Localized");
        if (markupUrl == null)
            addMissingParameter( "Markup Url");
        if (serviceDescriptionUrl == null)
            addMissingParameter( "Service Description Url" );

        throwMissingParameterException();

    }

    /**
     * @see com.ibm.wps.command.wsrp.AuthorizedCommand#isAuthorized()
     */
    protected boolean isAuthorized() throws AuthorizationDataException
    {
        // The add-producer permission is required even when an existing descriptor is updated
        // through setObjectID.
        ac = ACManager.getAccessControl();
        acPrincipal = ac.createPrincipal(user);
        PermissionCollection createProducerPermissions = ac.getWSRPConsumerPermissionFactory().getAddProducerPermissions();

        boolean isAuthorized =
            ac.hasPermission( acPrincipal, createProducerPermissions );
        return isAuthorized;
    }

    /**
     * Finds or creates the producer descriptor, populates it with
     * the set parameters and stores it.
     *
     * Note: This expects that command::checkParameters has been run first.
     */
    protected void internalExecute() throws CommandException
    {
        if (logger.isLogging (102))
            logger.entry (102, "ImportProducerCommand: internalExecute: entry");

        // Without an ObjectID, or when find returns null, a new descriptor is created instead.
        if ( oid != null )
            try
            {
                producerDesc = WSRPProducerDescriptor.find( oid );
            }
            catch (DataBackendException dbe)
            {
                throwCommandException( WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] { oid }, dbe );
            }

        if ( producerDesc == null )
        {
            if (logger.isLogging (102))
                logger.text(102, "ImportProducerCommand internalExecute:", " created new Producer");

            // The empty descriptor is stored first so that it has an ObjectID to register as a
            // protected resource for the current user.
            producerDesc = new WSRPProducerDescriptor();
            try
            {
                producerDesc.store();

                final CreateProtectedResourceCommand cprc =
                        new CreateProtectedResourceCommand ();
                cprc.setResource( producerDesc.getObjectID() );
                cprc.setUser( user );
                cprc.execute();
            }
            catch (DataBackendException dbe)
            {
                throwCommandException( WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] { producerDesc.getObjectID() }, dbe );
            }
            catch (ConcurrentModificationException cme)
            {
                throwCommandException( WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] { producerDesc.getObjectID() }, cme );
            }
        }

        // populate Producer Descriptor container
        populateProducerDescriptor();

        try
        {
            producerDesc.store();
        }
        catch (DataBackendException dbe)
        {
            throwCommandException( WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] { producerDesc.getObjectID() }, dbe );
        }
        catch (ConcurrentModificationException cme)
        {
            throwCommandException( WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] { producerDesc.getObjectID() }, cme );
        }
        if (logger.isLogging (102))
            logger.entry (102, "ImportProducerCommand: internalExecute: exit");
    }

}
