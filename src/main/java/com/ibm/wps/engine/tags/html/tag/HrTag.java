package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This is the Tag Handler for the &lt;hr&gt; tag.
 */
public final class HrTag extends AbstractStaticElementTag {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems Inc.";

    /**
     * This element's name
     */
    public static final String ELEMENT_NAME = "hr";

    /**
     * Sole constructor.
     */
    public HrTag() {
        // JSP containers instantiate tag handlers through a public no-argument constructor, so
        // this constructor must remain public and parameterless.
        super();
    }

    /**
     * @see com.ibm.wps.engine.tags.html.AbstractStaticElementTag#getName()
     */
    @Override
    protected final String getName() {
        // This overrides the element-name hook of AbstractStaticElementTag and always yields "hr".
        return ELEMENT_NAME;
    }

	/**
	 * Sets the <code>aria-haspopup</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaHaspopup(final Object value) {
		// Every attrXxx setter in this class follows the same rule. Its string literal must equal
		// the property name HrTagBeanInfo declares for it, and its method name must equal that
		// descriptor's write-method name. The descriptors find their methods by name, and one
		// mismatch makes the whole descriptor array null. Each setter passes null as the namespace
		// and forwards the value unchanged as an Object, so no conversion or validation happens
		// here.
		this.setDynamicAttribute(null, "aria-haspopup", value);
	}

	/**
	 * Sets the <code>aria-disabled</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaDisabled(final Object value) {
		this.setDynamicAttribute(null, "aria-disabled", value);
	}

	/**
	 * Sets the <code>aria-label</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaLabel(final Object value) {
		this.setDynamicAttribute(null, "aria-label", value);
	}

	/**
	 * Sets the <code>aria-level</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaLevel(final Object value) {
		this.setDynamicAttribute(null, "aria-level", value);
	}

	/**
	 * Sets the <code>onmouseout</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOnmouseout(final Object value) {
		this.setDynamicAttribute(null, "onmouseout", value);
	}

	/**
	 * Sets the <code>onmousedown</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOnmousedown(final Object value) {
		this.setDynamicAttribute(null, "onmousedown", value);
	}

	/**
	 * Sets the <code>onmousemove</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOnmousemove(final Object value) {
		this.setDynamicAttribute(null, "onmousemove", value);
	}

	/**
	 * Sets the <code>onmouseover</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOnmouseover(final Object value) {
		this.setDynamicAttribute(null, "onmouseover", value);
	}

	/**
	 * Sets the <code>aria-posinset</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaPosinset(final Object value) {
		this.setDynamicAttribute(null, "aria-posinset", value);
	}

	/**
	 * Sets the <code>onclick</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOnclick(final Object value) {
		this.setDynamicAttribute(null, "onclick", value);
	}

	/**
	 * Sets the <code>onkeyup</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOnkeyup(final Object value) {
		this.setDynamicAttribute(null, "onkeyup", value);
	}

	/**
	 * Sets the <code>onkeydown</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOnkeydown(final Object value) {
		this.setDynamicAttribute(null, "onkeydown", value);
	}

	/**
	 * Sets the <code>onkeypress</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOnkeypress(final Object value) {
		this.setDynamicAttribute(null, "onkeypress", value);
	}

	/**
	 * Sets the <code>aria-selected</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaSelected(final Object value) {
		this.setDynamicAttribute(null, "aria-selected", value);
	}

	/**
	 * Sets the <code>aria-pressed</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaPressed(final Object value) {
		this.setDynamicAttribute(null, "aria-pressed", value);
	}

	/**
	 * Sets the <code>tabindex</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrTabindex(final Object value) {
		// The value is forwarded as given, and nothing here checks that it is numeric.
		this.setDynamicAttribute(null, "tabindex", value);
	}

	/**
	 * Sets the <code>aria-busy</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaBusy(final Object value) {
		this.setDynamicAttribute(null, "aria-busy", value);
	}

	/**
	 * Sets the <code>aria-grab</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaGrab(final Object value) {
		this.setDynamicAttribute(null, "aria-grab", value);
	}

	/**
	 * Sets the <code>aria-live</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaLive(final Object value) {
		this.setDynamicAttribute(null, "aria-live", value);
	}

	/**
	 * Sets the <code>aria-owns</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaOwns(final Object value) {
		this.setDynamicAttribute(null, "aria-owns", value);
	}

	/**
	 * Sets the <code>aria-sort</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaSort(final Object value) {
		this.setDynamicAttribute(null, "aria-sort", value);
	}

	/**
	 * Sets the <code>aria-dropeffect</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaDropeffect(final Object value) {
		this.setDynamicAttribute(null, "aria-dropeffect", value);
	}

    /**
     * Sets the <code>id</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrId(final Object value) {
        this.setDynamicAttribute(null, "id", value);
    }

    /**
     * Sets the <code>dir</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrDir(final Object value) {
        this.setDynamicAttribute(null, "dir", value);
    }

    /**
     * Sets the <code>lang</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrLang(final Object value) {
        this.setDynamicAttribute(null, "lang", value);
    }

	/**
	 * Sets the <code>role</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrRole(final Object value) {
		this.setDynamicAttribute(null, "role", value);
	}

    /**
     * Sets the <code>size</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrSize(final Object value) {
        // Together with width and noshade, this is one of three attributes that HrTagBeanInfo
        // declares but the H6Tag descriptor list does not. Removing any of the three methods
        // breaks every descriptor in HrTagBeanInfo.
        this.setDynamicAttribute(null, "size", value);
    }

    /**
     * Sets the <code>align</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrAlign(final Object value) {
        this.setDynamicAttribute(null, "align", value);
    }

    /**
     * Sets the <code>class</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrClass(final Object value) {
        this.setDynamicAttribute(null, "class", value);
    }

    /**
     * Sets the <code>style</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrStyle(final Object value) {
        this.setDynamicAttribute(null, "style", value);
    }

    /**
     * Sets the <code>title</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrTitle(final Object value) {
        this.setDynamicAttribute(null, "title", value);
    }

    /**
     * Sets the <code>width</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrWidth(final Object value) {
        // This is one of the three attributes specific to this tag, and HrTagBeanInfo maps it to
        // this method by name.
        this.setDynamicAttribute(null, "width", value);
    }

	/**
	 * Sets the <code>aria-multiline</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaMultiline(final Object value) {
		this.setDynamicAttribute(null, "aria-multiline", value);
	}

	/**
	 * Sets the <code>aria-checked</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaChecked(final Object value) {
		this.setDynamicAttribute(null, "aria-checked", value);
	}

	/**
	 * Sets the <code>aria-expanded</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaExpanded(final Object value) {
		this.setDynamicAttribute(null, "aria-expanded", value);
	}

	/**
	 * Sets the <code>aria-valuetext</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaValuetext(final Object value) {
		this.setDynamicAttribute(null, "aria-valuetext", value);
	}

	/**
	 * Sets the <code>aria-labelledby</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaLabelledby(final Object value) {
		this.setDynamicAttribute(null, "aria-labelledby", value);
	}

	/**
	 * Sets the <code>aria-valuemax</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaValuemax(final Object value) {
		this.setDynamicAttribute(null, "aria-valuemax", value);
	}

	/**
	 * Sets the <code>aria-valuemin</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaValuemin(final Object value) {
		this.setDynamicAttribute(null, "aria-valuemin", value);
	}

	/**
	 * Sets the <code>aria-valuenow</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaValuenow(final Object value) {
		this.setDynamicAttribute(null, "aria-valuenow", value);
	}

	/**
	 * Sets the <code>aria-autocomplete</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaAutocomplete(final Object value) {
		this.setDynamicAttribute(null, "aria-autocomplete", value);
	}

	/**
	 * Sets the <code>ondblclick</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOndblclick(final Object value) {
		this.setDynamicAttribute(null, "ondblclick", value);
	}

	/**
	 * Sets the <code>onmouseup</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrOnmouseup(final Object value) {
		this.setDynamicAttribute(null, "onmouseup", value);
	}

	/**
	 * Sets the <code>aria-readonly</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaReadonly(final Object value) {
		this.setDynamicAttribute(null, "aria-readonly", value);
	}

	/**
	 * Sets the <code>aria-invalid</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaInvalid(final Object value) {
		this.setDynamicAttribute(null, "aria-invalid", value);
	}

	/**
	 * Sets the <code>aria-setsize</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaSetsize(final Object value) {
		this.setDynamicAttribute(null, "aria-setsize", value);
	}

	/**
	 * Sets the <code>aria-atomic</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaAtomic(final Object value) {
		this.setDynamicAttribute(null, "aria-atomic", value);
	}

	/**
	 * Sets the <code>aria-activedescendant</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaActivedescendant(final Object value) {
		this.setDynamicAttribute(null, "aria-activedescendant", value);
	}

	/**
	 * Sets the <code>aria-controls</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaControls(final Object value) {
		this.setDynamicAttribute(null, "aria-controls", value);
	}

	/**
	 * Sets the <code>aria-relevant</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaRelevant(final Object value) {
		this.setDynamicAttribute(null, "aria-relevant", value);
	}

	/**
	 * Sets the <code>aria-flowto</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaFlowto(final Object value) {
		this.setDynamicAttribute(null, "aria-flowto", value);
	}

	/**
	 * Sets the <code>aria-hidden</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaHidden(final Object value) {
		this.setDynamicAttribute(null, "aria-hidden", value);
	}

	/**
	 * Sets the <code>aria-required</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaRequired(final Object value) {
		this.setDynamicAttribute(null, "aria-required", value);
	}

	/**
	 * Sets the <code>aria-describedby</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaDescribedby(final Object value) {
		this.setDynamicAttribute(null, "aria-describedby", value);
	}

	/**
	 * Sets the <code>aria-multiselectable</code> attribute.
	 * 
	 * @param value
	 *            The value of the attribute.
	 */
	public final void attrAriaMultiselectable(final Object value) {
		this.setDynamicAttribute(null, "aria-multiselectable", value);
	}

    /**
     * Sets the <code>noshade</code> attribute.
     * 
     * @param value
     *            The value of the attribute.
     */
    public final void attrNoshade(final Object value) {
        // Nothing here interprets the value. The base class alone decides how a null, empty or
        // boolean value for "noshade" is written.
        this.setDynamicAttribute(null, "noshade", value);
    }
}
