/*
 * Presents one stored markup descriptor as a Markup node, passing most queries straight to the
 * descriptor it holds. Through Reloadable, MapReloader can swap in a newer descriptor whose object
 * ID matches, or clear it, after which hasRemoved reports true and the element is dropped from its
 * list. Lookups by Language go through the language's locale and turn any failure into a logged
 * null. getLocales applies a collector built from this markup's locales to the global language
 * model.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.ModelType;

import java.util.Date;
import java.util.Locale;

public class MarkupElement extends AbstractNode
         implements Markup, Reloadable
{
    private MarkupDescriptor iInstance;

    private AdministrableModel iList;

    public MarkupElement( AdministrableModel aList, MarkupDescriptor desc )
    {
        super( aList );

        iInstance = desc;
    }

    /**
     * Replaces the held descriptor directly, with no object ID check, unlike the compare and
     * setObject path used during reloading.
     */
    public void reload( MarkupDescriptor desc )
    {
        iInstance = desc;
    }

    public String getName()
    {
        return iInstance.getName();
    }

    public boolean isActive()
    {
        return iInstance.isActive();
    }

    public String getCharset( final Locale aLocale )
    {
        return iInstance.getCharset(aLocale);
    }

    /**
     * Any exception, including a failure of getLocale or a null language, is caught; the message
     * is written only when level 110 is enabled, and the result is then null.
     */
    public String getCharset( final Language aLanguage )
    {
        try
        {
            return getCharset( aLanguage.getLocale() );
        }
        catch (Exception e)
        {
            // The class object is looked up once and kept in the static field, so later calls skip
            // Class.forName.
            Logger logger = LogManager.getLogManager().getLogger( class$com$ibm$wps$model$impl$MarkupElement != null
                ? class$com$ibm$wps$model$impl$MarkupElement
                : ( class$com$ibm$wps$model$impl$MarkupElement = class$( "com.ibm.wps.model.impl.MarkupElement" ) ) );
            if (logger.isLogging(110))
            {
                logger.message(
                        110,
                        "MarkupElement.getCharset",
                        ModelMessages.LOGEXCP_0, e);
            }

            return null;
        }
    }

    public String getTitle( final Language aLanguage )
    {
        try
        {
            // Delegates to the Locale overload, so the title still comes from the descriptor.
            return getTitle( aLanguage.getLocale() );
        }
        catch (Exception e)
        {
            final Logger logger = LogManager.getLogManager().getLogger( class$com$ibm$wps$model$impl$MarkupElement != null
                ? class$com$ibm$wps$model$impl$MarkupElement
                : ( class$com$ibm$wps$model$impl$MarkupElement = class$( "com.ibm.wps.model.impl.MarkupElement" ) ) );
            if (logger.isLogging(110))
            {
                logger.message(
                        110,
                        "MarkupElement.getTitle",
                        ModelMessages.LOGEXCP_0, e);
            }

            return null;
        }
    }

    public String getMimeType()
    {
        return iInstance.getMimeType();
    }

    public String getDefaultCharset()
    {
        return iInstance.getDefaultCharset();
    }

    public String getTitle( final Locale aLocale )
    {
        return iInstance.getTitle(aLocale);
    }

    public Date getCreated()
    {
        return iInstance.getCreated();
    }

    public Date getLastModified()
    {
        return iInstance.getLastModified();
    }

    public ObjectID getObjectID()
    {
        return iInstance.getObjectID();
    }

    /**
     * No description is kept for markups; both overloads return null for every argument.
     */
    public String getDescription( final Locale aLocale )
    {
        return null;
    }

    public String getDescription( final Language aLanguage )
    {
        return null;
    }

    public ListModel getLocales()
    {
        try
        {
            // The collector, built from this descriptor's locales, is itself the returned list
            // model once the language list has been applied to it.
            LanguageCollector coll = new LanguageCollector( iInstance.getLocales() );

            // Copy relevant nodes from global list to snapshot

            AdministrableModel languageList = (AdministrableModel)super.getListModel(ModelType.LANGUAGE);

            languageList.apply(coll);

            return coll;
        }
        catch (ModelException e)
        {
            // If the language model cannot be reached, the error is logged and the result is
            // null, not an empty list.
            final Logger logger = LogManager.getLogManager().getLogger( class$com$ibm$wps$model$impl$MarkupElement != null
                ? class$com$ibm$wps$model$impl$MarkupElement
                : ( class$com$ibm$wps$model$impl$MarkupElement = class$( "com.ibm.wps.model.impl.MarkupElement" ) ) );
            if (logger.isLogging(110))
            {
                logger.message(110, "MarkupElement.getLocales", ModelMessages.LOGEXCP_0, e);
            }
            return null;
        }
    }

    public String toString()
    {
        return iInstance.getName();
    }

    // Implementation of "Reloadable"

    public void setObject( final Object desc )
    {
        iInstance = (MarkupDescriptor)desc;
    }

    /**
     * True only after removeObject has cleared the descriptor; MapReloader relies on this in its
     * second pass to delete the element.
     */
    public boolean hasRemoved()
    {
        return iInstance == null;
    }

    public void removeObject()
    {
        iInstance = null;
    }

    /**
     * Matches on object ID alone, so a descriptor with a changed name or charsets still counts as
     * the same markup.
     */
    public boolean compare( final Object desc )
    {
        return iInstance.getObjectID().equals(((MarkupDescriptor)desc).getObjectID());
    }
    /**
     * Cached class object of MarkupElement.
     */
    static Class class$com$ibm$wps$model$impl$MarkupElement;

    /**
     * Loads the class with the given name.
     */
    static Class class$( String className )
    {
        // A missing class is rethrown as NoClassDefFoundError, an Error, so callers need no
        // checked exception handling.
        try {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
