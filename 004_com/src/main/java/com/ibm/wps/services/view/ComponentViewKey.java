package com.ibm.wps.services.view;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.engine.ComponentViewContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.finder.FinderPath;

import java.util.Locale;

/**
 * A ComponentViewKey uniquely identifies a unique ComponentView in the View
 * Service. It is created by the Presentation Engine and used to lookup a
 * ComponentView in the ViewService.
 *
 */
public class ComponentViewKey extends ComponentViewContextImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * A separate logger named after ComponentViewKey; it hides the inherited field of the same
     * name.
     */
    protected static final Logger logger = 
      LogManager.getLogManager().getLogger( (ComponentViewKey.componentViewKeyClass==null ? (componentViewKeyClass=loadClass("com.ibm.wps.services.view.ComponentViewKey")) : ComponentViewKey.componentViewKeyClass ) );

    /**
     * The template that we are building a view for.
     */
    protected String template;

    /**
     * The skin's resource-root attribute for the ComponentView's skin
     */
    protected String skinResourceRoot;

    /**
     * The resolved markup name
     */
    protected String markupName;

    /**
     * The hash code used for hash lookups, cached so that it need not be
     * recomputed on every lookup.
     */
    protected int hash;

    /**
     * Default, blank constructor. Used for subclassing
     */
    public ComponentViewKey() {
        // These fields already default to null. hash stays 0, which matches computeHashCode when
        // every input is null.
        super();
        client = null;
        locale = null;
        markup = null;
        template = null;
        skinResourceRoot = null;
    }

    /**
     * Creates a key for the given client, locale, markup, template and skin.
     * 
     * @param c
     *            The Client that we are creating the view for.
     * @param l
     *            The Locale that we are creating the view for.
     * @param m
     *            The Markup that we are creating the view for.
     * @param template
     *            The template name that we are creating a view for.
     * @param s The skin whose resource-root attribute is used for the ComponentView's skin
     */
    public ComponentViewKey(Client c, Locale l, Markup m, String template, Skin s) {
        super(c, l, m);
        try {
            this.template = template;
            // s must not be null. If a ModelException is thrown here, skinResourceRoot and
            // markupName may stay null, but the key is still built and hashed.
            this.skinResourceRoot = s.getResourceRoot();
            if ( markup != null )
              markupName = markup.getName();
        } catch (ModelException me) {
            logger.message(100,"init",ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me );
        }
        // Computed last, after every field that feeds it is set, so the cached hash agrees with
        // equals.
        hash = computeHashCode();
    }

    /**
     * Constructor that creates a ComponentViewKey for a given component from a ViewContext.
     *
     * @param viewContext The context the view is rendering for
     * @param template The template name that the view is rendering for
     * @param skinResourceRoot The skin's ResourceRoot for the ComponentView's skin
     */
    public ComponentViewKey(ComponentViewContext viewContext, String template, String skinResourceRoot) throws ModelException {
        // A ModelException from reading the client's markup version propagates to the caller.
        super(viewContext);
        this.template = template;
        this.skinResourceRoot = skinResourceRoot;
        if ( markup != null )
          markupName = markup.getName();
        hash = computeHashCode();
    }

    /**
     * Initializes this instance.
     * 
     * @param fp
     *            A FinderPath to clone.
     */
    public ComponentViewKey(FinderPath fp) throws ModelException {
        // The FinderPath is copied as a context, taking its client, locale and markup. The
        // template comes from its file name and skinResourceRoot from its path.
        super(fp);
        template = fp.getFileName();
        this.skinResourceRoot = fp.getPath();
        if ( null != markup )
          markupName = markup.getName();
        hash = computeHashCode();
    }

    /**
     * Constructor that creates a ComponentViewKey from a ComponentViewContextImpl
     * 
     * @param cvc The ComponentViewContextImpl to use.
     */
    public ComponentViewKey(ComponentViewContextImpl cvc, String template) throws ModelException{
        super(cvc);
        this.template = template;
        if ( markup != null )
          markupName = markup.getName();
        hash = computeHashCode();
    }

    /**
     * Get the element that this context is rendering for.
     * 
     * @return The template name
     */
    public String getComponentName() {
        return template;
    }

    /**
     * The markup version is considered in equality checking so we need to
     * include it in the hash to keep our hashing rules consistent.
     */
    protected int computeHashCode() {
        // XOR makes the hash independent of field order, and a null field contributes 0. Two keys
        // that swap one string between template and skinResourceRoot hash alike; equals still
        // tells them apart.
        int result = 0;
        if (markupVariant != null) {
            result ^= markupVariant.hashCode();
        }
        if (locale != null) {
            result ^= locale.hashCode();
        }
        if (markupName != null) {
            result ^= markupName.hashCode();
        }
        if (template != null) {
            result ^= template.hashCode();
        }
        if (skinResourceRoot != null) {
            result ^= skinResourceRoot.hashCode();
        }
        return result;
    }

    /**
     * Returns the hash code for this object.
     * 
     * @return The hash code.
     */
    public int hashCode() {
        // Returns the cached value, so any field change must go through a setter that recomputes
        // it, or hash lookups miss.
        return hash;
    }

    /**
     * compares this object with another, to see if they are
     * the same. An optimization in performance quality:
     * compare all primitive values first (which is very fast)
     * with comparing the object attributes.
     *
     * @param obj Other object to compare with
     * @return True if the objects are equal
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // This cheap rejection works only while both keys keep their cached hash current.
        if (obj.hashCode() != this.hashCode()) {
            return false;
        }
        if (obj instanceof ComponentViewKey) {
            ComponentViewKey other = (ComponentViewKey)obj;
            // Compares exactly the five fields that feed the hash. The client and markup objects
            // themselves are neither compared nor hashed.
            boolean markupsEqual = (markupName == null) ? (other.markupName == null) : markupName.equals(other.markupName);
            if (!markupsEqual) {
                return false;
            }
            boolean markupVariantsEqual = (markupVariant == null) ? (other.markupVariant == null) : markupVariant.equals(other.markupVariant);
            if (!markupVariantsEqual) {
                return false;
            }
            boolean skinRRsEqual = (skinResourceRoot == null) ? (other.skinResourceRoot == null) : skinResourceRoot.equals(other.skinResourceRoot);
            if (!skinRRsEqual) {
                return false;
            }
            boolean templatesEqual = (template == null) ? (other.template == null) : template.equals(other.template);
            if (!templatesEqual) {
                return false;
            }
            boolean localesEqual = (locale == null) ? (other.locale == null) : locale.equals(other.locale);
            if (!localesEqual) {
                return false;
            }

        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns a string representation of the content of this object.
     *
     * @return A string representation of this object.
     */
    public String toString() {
        // 100 is only the initial capacity; the buffer grows as needed.
        StringBuffer result = new StringBuffer(100);
        result.append("ComponentViewContextImpl: ");
        result.append("markup=");
        result.append(markup);
        result.append(", ");
        result.append("markupVariant=");
        result.append(markupVariant);
        result.append(", ");
        result.append("locale=");
        result.append(locale);
        result.append(", ");
        result.append("skinResourceRoot=");
        result.append(skinResourceRoot);
        result.append(" ");
        result.append("template=");
        result.append(template);
        result.append(".");
        return result.toString();
    }

    /**
     * Set the component name that we are creating a view for.
     * 
     * @param template
     *            The component name.
     */
    public void setTemplate(String template) {
        // Changing a key already stored in a Hashtable or cache leaves its entry filed under the
        // old hash.
        this.template = template;
        hash = computeHashCode();
    }

    /**
     * Set the markup that we are creating a view for.
     * 
     * @param markup
     *            The markup.
     */
    public void setMarkup(Markup markup) {
        // On a ModelException the previous markupName is kept, yet the hash is still recomputed
        // from it.
        this.markup = markup;
        try{
            markupName = markup.getName();
        } catch (ModelException me) {
            logger.message(100,"setMarkup",ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE,me);
        }
        hash = computeHashCode();
    }

    /**
     * Set the locale that we are creating a view for.
     * 
     * @param locale
     *            The locale.
     */
    public void setLocale(Locale locale) {
        // locale feeds both hash and equals, so the hash is refreshed.
        this.locale = locale;
        hash = computeHashCode();
    }

    /**
     * Set the client that we are creating a view for.
     * 
     * @param client
     *            The client.
     */
    public void setClient(Client client) {
        // Overrides the base setter so that markupVariant and the hash follow the new client. On a
        // ModelException the previous variant is kept.
        this.client = client;
        try {
            markupVariant = client.getMarkupVersion();
        } catch (ModelException me) {
            logger.message(100,"setClient",ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE,me);
        }
        hash = computeHashCode();
    }

    /**
     * Set the skin that we are creating a view for. This is a convenience
     * method and will not set the skin path to the skin object.
     * 
     * @param skin
     *            The skin.
     */
    public void setSkin(Skin skin) {
        // The recompute sits inside the try, so on a ModelException both skinResourceRoot and hash
        // stay unchanged.
        try {
            this.skinResourceRoot = skin.getResourceRoot();
            hash = computeHashCode();
        } catch(ModelException me) {
            logger.message(100,"setSkin",ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE,me);
        }
    }
    
    static Class componentViewKeyClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
