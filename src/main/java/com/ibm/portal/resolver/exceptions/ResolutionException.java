/*
 * Checked base for resolution failures that presents itself as a LocalizedStatus. Its message,
 * localized message and description all come from getTitle(Locale), which concrete subclasses
 * implement, and its status defaults to 400. Static helpers adapt any Throwable to Localized or
 * LocalizedStatus, reusing one from the cause chain when present and otherwise wrapping the
 * throwable in a private proxy.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.ModelException;
import com.ibm.wps.util.MessageCode;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.Iterator;
import java.util.Locale;

public abstract class ResolutionException extends Exception implements LocalizedStatus, Constants {

	private static final String COPYRIGHT = "Copyright notice";

	/**
	 * Adapts a plain throwable: the title is the throwable's own getLocalizedMessage, so the
	 * requested locale has no effect, and the description equals the title.
	 */
	private static class LocalizationProxy implements Localized {
		private final Throwable cause;

		private LocalizationProxy(Throwable cause) {
			this.cause = cause;
		}

		@Override
		public String getDescription(Locale locale) {
			return getTitle(locale);
		}

		@Override
		public ListModel<Locale> getLocales() {
			return Helper.getLocales();
		}

		@Override
		public String getTitle(Locale locale) {
			return cause.getLocalizedMessage();
		}
	}

/**
 * Shared placeholder with no title, no description and an empty locale list; it acts as its own
 * ListModel.
 */
private static class LocalizationSingleton implements Localized, ListModel<Locale> {
	@Override
	public String getDescription(Locale locale) {
		return null;
	}

	@Override
	public ListModel<Locale> getLocales() {
		return this;
	}

	@Override
	public String getTitle(Locale locale) {
		return null;
	}

	@Override
	public Iterator<Locale> iterator() throws ModelException {
		return Collections.emptyList().iterator();
	}
}

	/**
	 * Pairs a Localized with a fixed status and forwards every text and locale call to it.
	 */
	private static class LocalizationStatusProxy implements LocalizedStatus {
		private final Localized delegate;
		private final int status;

		private LocalizationStatusProxy(Localized delegate, int status) {
			this.delegate = delegate;
			this.status = status;
		}

		@Override
		public String getDescription(Locale locale) {
			return delegate.getDescription(locale);
		}

		@Override
		public ListModel<Locale> getLocales() {
			return delegate.getLocales();
		}

		@Override
		public int getStatus() {
			return status;
		}

		@Override
		public String getTitle(Locale locale) {
			return delegate.getTitle(locale);
		}
	}

	private static final long serialVersionUID = 615L;

	private static final Localized SINGLETON = new LocalizationSingleton();

	/**
	 * Returns the first Localized met while walking getCause() from aThrowable. If none is found,
	 * the proxy wraps the original aThrowable, not the end of the chain.
	 */
	public static Localized findLocalized(Throwable aThrowable) {
		Throwable current = aThrowable;
		while (current != null) {
			if (current instanceof Localized) {
				return (Localized) current;
			}
			current = current.getCause();
		}
		return new LocalizationProxy(aThrowable);
	}

	/**
	 * Stops at the first LocalizedStatus. Each Localized passed on the way overwrites the last, so
	 * the deepest one is used. Example: A (Localized) caused by B (Localized) caused by C (plain)
	 * gives a proxy around B with the given status. If B were a LocalizedStatus, B itself is
	 * returned and the status argument is ignored.
	 */
	public static LocalizedStatus findLocalizedStatus(int status, Throwable aThrowable) {
		LocalizedStatus status2 = null;
		Localized localized = null;
		Throwable current = aThrowable;
		while (status2 == null && current != null) {
			if (current instanceof LocalizedStatus) {
				status2 = (LocalizedStatus) current;
			} else if (current instanceof Localized) {
				localized = (Localized) current;
			}
			current = current.getCause();
		}
		if (status2 == null) {
			if (localized == null) {
				localized = new LocalizationProxy(aThrowable);
			}
			status2 = new LocalizationStatusProxy(localized, status);
		}
		return status2;
	}

	public static Localized getLocalized() {
		return SINGLETON;
	}

	/**
	 * Looks only at the given throwable, not at its causes, unlike findLocalized.
	 */
	public static Localized getLocalized(Throwable cause) {
		if (cause instanceof Localized) {
			return (Localized) cause;
		}
		return new LocalizationProxy(cause);
	}

	/**
	 * An existing LocalizedStatus keeps its own status; the argument applies only when wrapping.
	 */
	public static LocalizedStatus getLocalizedStatus(Localized localized, int status) {
		if (localized instanceof LocalizedStatus) {
			return (LocalizedStatus) localized;
		}
		return new LocalizationStatusProxy(localized, status);
	}

	protected ResolutionException() {
        super();
    }
    
    protected ResolutionException(Throwable cause) {
        super(cause);
    }

    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    public ListModel<Locale> getLocales() {
        return Helper.getLocales();
    }

    @Override
    public String getLocalizedMessage() {
        return getTitle(Helper.getDefaultLocale());
    }
    
    /**
     * Routed through getLocalizedMessage, so getMessage also yields the default-locale title.
     */
    @Override
    public String getMessage() {
    	return getLocalizedMessage();
    }

    public int getStatus() {
        return  400;
    }

    protected String getTitle(MessageCode aMessageCode, Object[] messageParameters, Locale aLocale) {
        return Helper.getTitle(aMessageCode, messageParameters, aLocale);
    }

}
