/*
 * Supplies JavaBeans introspection metadata for the ColTag handler. A tool or container that uses
 * java.beans.Introspector sees each HTML attribute name, such as aria-label or onclick, as a
 * write-only property. The value of that property is set through a ColTag method named attrXxx
 * rather than through a setXxx setter, which the Introspector would otherwise look for. The
 * descriptor array is built once, while the class initializes, and getPropertyDescriptors hands
 * the same array out unchanged on every call. If any one descriptor cannot be built, the failure
 * is logged and the whole array is left null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info for the &lt;col&gt; tag.
 */
public class ColTagBeanInfo extends SimpleBeanInfo implements Constants
{

    /**
     * Notice text held as a compile-time constant; nothing in this class reads it.
     */
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Filled during class initialization, before any instance method can run, and shared by every
     * instance. It holds null when initPropertyDescriptors caught an IntrospectionException.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * The Introspector calls this to learn which class the metadata describes.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // A fresh descriptor is created on each call. The null second argument is the customizer
        // class, so no customizer is offered for the tag.
        return new BeanDescriptor(ColTag.class, null);
    }

    /**
     * Property lookups for ColTag go through this list instead of the naming rules the
     * Introspector applies on its own.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the same array object to every caller, not a copy, so an entry changed by one
        // caller is seen by all later callers. Under the BeanInfo contract, a null result tells
        // the Introspector to find properties itself by its get/set naming rules, and those rules
        // do not match the attrXxx method names.
        return PROPERTY_DESCRIPTORS;
    }

    /**
     * Inits the static property descriptor objects.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        // Each PropertyDescriptor constructor looks up its write method on ColTag by name. A
        // renamed or removed attrXxx method therefore makes construction throw
        // IntrospectionException here.
        try
        {
            // Each entry takes the attribute name, the tag class, a null read method name (which
            // makes the property write-only) and the name of the ColTag method that receives the
            // value. The compiler turns the Unicode escapes in the names into hyphens, so the
            // first entry describes the attribute aria-haspopup. The entry for it is bound to
            // attrAriaHaspopup.
            return new PropertyDescriptor[] {
                    new PropertyDescriptor("aria\u002Dhaspopup", ColTag.class, null, "attrAriaHaspopup"),
                    new PropertyDescriptor("aria\u002Ddisabled", ColTag.class, null, "attrAriaDisabled"),
                    new PropertyDescriptor("aria\u002Dlabel", ColTag.class, null, "attrAriaLabel"),
                    new PropertyDescriptor("aria\u002Dlevel", ColTag.class, null, "attrAriaLevel"),
                    new PropertyDescriptor("onmouseout", ColTag.class, null, "attrOnmouseout"),
                    new PropertyDescriptor("onmousedown", ColTag.class, null, "attrOnmousedown"),
                    new PropertyDescriptor("onmousemove", ColTag.class, null, "attrOnmousemove"),
                    new PropertyDescriptor("onmouseover", ColTag.class, null, "attrOnmouseover"),
                    new PropertyDescriptor("aria\u002Dposinset", ColTag.class, null, "attrAriaPosinset"),
                    new PropertyDescriptor("onclick", ColTag.class, null, "attrOnclick"),
                    new PropertyDescriptor("onkeyup", ColTag.class, null, "attrOnkeyup"),
                    new PropertyDescriptor("onkeydown", ColTag.class, null, "attrOnkeydown"),
                    new PropertyDescriptor("onkeypress", ColTag.class, null, "attrOnkeypress"),
                    new PropertyDescriptor("aria\u002Dselected", ColTag.class, null, "attrAriaSelected"),
                    new PropertyDescriptor("aria\u002Dpressed", ColTag.class, null, "attrAriaPressed"),
                    new PropertyDescriptor("tabindex", ColTag.class, null, "attrTabindex"),
                    new PropertyDescriptor("aria\u002Dbusy", ColTag.class, null, "attrAriaBusy"),
                    new PropertyDescriptor("aria\u002Dgrab", ColTag.class, null, "attrAriaGrab"),
                    new PropertyDescriptor("aria\u002Dlive", ColTag.class, null, "attrAriaLive"),
                    new PropertyDescriptor("aria\u002Downs", ColTag.class, null, "attrAriaOwns"),
                    new PropertyDescriptor("aria\u002Dsort", ColTag.class, null, "attrAriaSort"),
                    new PropertyDescriptor("valign", ColTag.class, null, "attrValign"),
                    new PropertyDescriptor("aria\u002Ddropeffect", ColTag.class, null, "attrAriaDropeffect"),
                    new PropertyDescriptor("id", ColTag.class, null, "attrId"),
                    new PropertyDescriptor("dir", ColTag.class, null, "attrDir"),
                    new PropertyDescriptor("char", ColTag.class, null, "attrChar"),
                    new PropertyDescriptor("lang", ColTag.class, null, "attrLang"),
                    new PropertyDescriptor("role", ColTag.class, null, "attrRole"),
                    new PropertyDescriptor("span", ColTag.class, null, "attrSpan"),
                    new PropertyDescriptor("align", ColTag.class, null, "attrAlign"),
                    new PropertyDescriptor("class", ColTag.class, null, "attrClass"),
                    new PropertyDescriptor("style", ColTag.class, null, "attrStyle"),
                    new PropertyDescriptor("title", ColTag.class, null, "attrTitle"),
                    new PropertyDescriptor("width", ColTag.class, null, "attrWidth"),
                    new PropertyDescriptor("aria\u002Dmultiline", ColTag.class, null, "attrAriaMultiline"),
                    new PropertyDescriptor("aria\u002Dchecked", ColTag.class, null, "attrAriaChecked"),
                    new PropertyDescriptor("aria\u002Dexpanded", ColTag.class, null, "attrAriaExpanded"),
                    new PropertyDescriptor("aria\u002Dvaluetext", ColTag.class, null, "attrAriaValuetext"),
                    new PropertyDescriptor("aria\u002Dlabelledby", ColTag.class, null, "attrAriaLabelledby"),
                    new PropertyDescriptor("aria\u002Dvaluemax", ColTag.class, null, "attrAriaValuemax"),
                    new PropertyDescriptor("aria\u002Dvaluemin", ColTag.class, null, "attrAriaValuemin"),
                    new PropertyDescriptor("aria\u002Dvaluenow", ColTag.class, null, "attrAriaValuenow"),
                    new PropertyDescriptor("charoff", ColTag.class, null, "attrCharoff"),
                    new PropertyDescriptor("aria\u002Dautocomplete", ColTag.class, null, "attrAriaAutocomplete"),
                    new PropertyDescriptor("ondblclick", ColTag.class, null, "attrOndblclick"),
                    new PropertyDescriptor("onmouseup", ColTag.class, null, "attrOnmouseup"),
                    new PropertyDescriptor("aria\u002Dreadonly", ColTag.class, null, "attrAriaReadonly"),
                    new PropertyDescriptor("aria\u002Dinvalid", ColTag.class, null, "attrAriaInvalid"),
                    new PropertyDescriptor("aria\u002Dsetsize", ColTag.class, null, "attrAriaSetsize"),
                    new PropertyDescriptor("aria\u002Datomic", ColTag.class, null, "attrAriaAtomic"),
                    new PropertyDescriptor("aria\u002Dactivedescendant", ColTag.class, null,
                            "attrAriaActivedescendant"), new PropertyDescriptor("aria\u002Dcontrols", ColTag.class,
                            null, "attrAriaControls"), new PropertyDescriptor("aria\u002Drelevant", ColTag.class,
                            null, "attrAriaRelevant"), new PropertyDescriptor("aria\u002Dflowto", ColTag.class, null,
                            "attrAriaFlowto"), new PropertyDescriptor("aria\u002Dhidden", ColTag.class, null,
                            "attrAriaHidden"), new PropertyDescriptor("aria\u002Drequired", ColTag.class, null,
                            "attrAriaRequired"), new PropertyDescriptor("aria\u002Ddescribedby", ColTag.class, null,
                            "attrAriaDescribedby"), new PropertyDescriptor("aria\u002Dmultiselectable", ColTag.class,
                            null, "attrAriaMultiselectable")

            };
        }
        catch (IntrospectionException ex)
        {
            // The exception is logged through the shared ExceptionLogger and not rethrown. Class
            // initialization therefore still completes, and PROPERTY_DESCRIPTORS is assigned the
            // value returned on the next line.
            ExceptionLogger.logThrowable(ex);
            // One failing entry discards them all. The field becomes null rather than a partial
            // list, so getPropertyDescriptors returns null from then on.
            return null;
        }
    }
}
