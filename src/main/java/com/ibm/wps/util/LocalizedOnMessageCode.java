package com.ibm.wps.util;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.utilities.collections.stl.Functional;

import java.io.Serializable;
import java.util.Locale;

/**
 * A {@link Localized} whose title is formatted from a {@link MessageCode}
 * and optional parameters.
 * This class is serializable, in which case it must be immutable.
 */
public class LocalizedOnMessageCode
implements Localized, Serializable                                         
{
    
    
	/**
	 * Wraps the copyright legend.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
    /**
     * The serial version UID for serializable classes.
     */
    private static final long serialVersionUID = 85L;
    
    /**
     * Both fields are serialized, so serialization succeeds only if the parameters operator is
     * serializable or null.
     */
    private final MessageCode messageCode;
    
    private final Functional.UnaryOperator<Locale, Object[]> parameters;
    
    /**
     * {@link LocalizedOnMessageCode}
     */
    public LocalizedOnMessageCode(final MessageCode aMessageCode) {
        // The cast selects the operator constructor over the varargs one. A null operator means
        // titles are formatted without parameters.
        this(aMessageCode, (Functional.UnaryOperator)null);
    }
    
    /**
     * {@link LocalizedOnMessageCode}
     */
    public LocalizedOnMessageCode(final MessageCode aMessageCode, final Object ...someParameters) {
        // The fixed parameters are wrapped by Functional.constant and used for every locale.
        this(aMessageCode, Functional.constant(someParameters));
    }
    
    /**
     * {@link LocalizedOnMessageCode}
     */
    public LocalizedOnMessageCode(
        final MessageCode aMessageCode,
        final Functional.UnaryOperator<Locale, Object[]> someParameters
    ) {
        super();
        assert aMessageCode != null;
        this.messageCode = aMessageCode;
        this.parameters = someParameters;
    }
    
    /**
     * {@link LocalizedOnMessageCode}
     */
    public String getDescription(final Locale aLocale) {
        // No description is ever provided.
        return null;
    }
    
    /**
     * {@link LocalizedOnMessageCode}
     */
    public ListModel<Locale> getLocales() {
        return ExceptionUtils.getLocales();
    }
    
    /**
     * Retrieve the messageCode.
     *
     * @return Returns the messageCode.
     */
    public MessageCode getMessageCode() {
        return messageCode;
    }
    
    public Functional.UnaryOperator<Locale, Object[]> getParameters() {
        return parameters;
    }
    
    /**
     * {@link LocalizedOnMessageCode}
     */
    public String getTitle(final Locale aLocale) {
        // The operator is called for every request with the requested locale, so parameters may
        // differ by locale. Without one, the message is formatted without parameters.
        return this.parameters != null
            ? this.messageCode.formatMessage(aLocale, this.parameters.unFct(aLocale))
            : this.messageCode.formatMessage(aLocale);
    }
}
