package com.ibm.portal.tags.common;

import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.wps.util.LocaleIterator;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for portal tags using the localized context to print internationalized data of the model objects.
 */
public abstract class AbstractLocalizedTag extends AbstractPortalTag{

	/**
	 * The isLoggable guard keeps entering() and, in the locale variants, the argument array from
	 * being built when FINEST is off.
	 */
	private static final Logger logger =
        Logger.getLogger(AbstractLocalizedTag.class.getName());
	
	/**
     * Prints the title of the object on the page.
     * @param object the object which title needs to be printed.
     * @throws IOException 
     */
    protected void printTitle(Localized object) throws IOException {
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(this.getClass().getName(),
                            "printTitle",
                            object);
        }

        // Uses the request's localized context, so getLocalizedContext throws
        // IllegalStateException when no page context has been set.
        pageContext.getOut().print(getLocalizedContext().getTitle(object));
    }

    /**
     * Prints the description of the object on the page.
     * @param object the object which description needs to be printed.
     * @throws IOException 
     */
    protected void printDescription(Localized object) throws IOException {
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(this.getClass().getName(),
                            "printDescription",
                            object);
        }

        pageContext.getOut().print(getLocalizedContext().getDescription(object));
    }

    /**
     * Prints the title of the object on the page for the specified locale.
     * @param object the object which title needs to be printed.
     * @param locale the locale to use
     * @throws IOException 
     */
    protected void printTitle(Localized object, Locale locale) throws IOException {
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(this.getClass().getName(),
                            "printTitle",
                            new Object[]{object, locale});
        }
        // Builds a context for just the given locale, so that locale overrides the request's
        // locale preferences for this one call.
        LocalizedContext localizedContext = 
            getPortalLocalizedContextHome().getLocalizedContext(new LocaleIterator(locale));
        pageContext.getOut().print(localizedContext.getTitle(object));
    }

    /**
     * Prints the description of the object on the page for the specified locale.
     * @param object the object which description needs to be printed.
     * @param locale the locale to use
     * @throws IOException
     */
    protected void printDescription(Localized object, Locale locale) 
    throws IOException {
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(this.getClass().getName(),
                            "printDescription",
                            new Object[]{object, locale});
        }
        // Same per-call context as in printTitle(Localized, Locale); nothing is cached between
        // calls.
        LocalizedContext localizedContext = 
            getPortalLocalizedContextHome().getLocalizedContext(new LocaleIterator(locale));
        pageContext.getOut().print(localizedContext.getDescription(object));
    }

    /**
     * Enumeration of a single locale.
     */
    private static class SingletonEnum implements Enumeration<Locale> {
        /**
         * Yields its locale exactly once; a second nextElement throws NoSuchElementException, as
         * the Enumeration contract requires.
         */
        private final Locale iLocale;
        private boolean fDone;

        public SingletonEnum(Locale locale) {
            iLocale = locale;
            fDone = false;
        }

        @Override
        public boolean hasMoreElements() {
            return !fDone;
        }

        @Override
        public Locale nextElement() {
            if (fDone) {
                throw new NoSuchElementException();
            }
            fDone = true;
            return iLocale;
        }
    }
	
}
