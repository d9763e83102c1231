/*
 * Describes the ColgroupTag handler to the JavaBeans Introspector as a set of write-only
 * properties, one per HTML attribute the colgroup tag accepts. Each property name is the literal
 * attribute name, hyphens included. Each is bound to the ColgroupTag method attrXxx that takes an
 * Object. That method passes the value to setDynamicAttribute with a null namespace and the same
 * attribute name string. The descriptors are built once when the class initializes and shared by
 * every call to getPropertyDescriptors. A lookup failure during that build is logged and leaves
 * the shared array null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info for the &lt;colgroup&gt; tag.
 */
public class ColgroupTagBeanInfo extends SimpleBeanInfo implements Constants
{

    /**
     * Constant notice text; no code in this class reads it.
     */
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Assigned exactly once, during class initialization, from initPropertyDescriptors. It is null
     * if that method caught an IntrospectionException, and no later code reassigns it.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Gives the Introspector the class this metadata belongs to.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // A new BeanDescriptor is built on every call. The null customizer argument means no
        // customizer class is declared for the tag.
        return new BeanDescriptor(ColgroupTag.class, null);
    }

    /**
     * Property lookups for ColgroupTag use this list, so attribute names that are not valid Java
     * identifiers can still appear as property names.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Every caller receives the one shared array instance, so changes made to its entries are
        // visible everywhere. A null value here makes the Introspector fall back to its default
        // get/set analysis, which does not match ColgroupTag's attrXxx methods.
        return PROPERTY_DESCRIPTORS;
    }

    /**
     * Inits the static property descriptor objects.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        // The PropertyDescriptor constructor resolves each write method reflectively on
        // ColgroupTag. The names listed below must stay in step with that class's public attrXxx
        // methods.
        try
        {
            // As a worked case, setting aria-label to "x" on the tag resolves through the entry
            // bound to attrAriaLabel. That method then calls setDynamicAttribute(null,
            // "aria-label", "x"). The null third argument in each entry is the read method, so no
            // getter exists and the properties can only be set. The compiler turns the Unicode
            // escapes into hyphens before any of this runs.
            return new PropertyDescriptor[] {
                    new PropertyDescriptor("aria\u002Dhaspopup", ColgroupTag.class, null, "attrAriaHaspopup"),
                    new PropertyDescriptor("aria\u002Ddisabled", ColgroupTag.class, null, "attrAriaDisabled"),
                    new PropertyDescriptor("aria\u002Dlabel", ColgroupTag.class, null, "attrAriaLabel"),
                    new PropertyDescriptor("aria\u002Dlevel", ColgroupTag.class, null, "attrAriaLevel"),
                    new PropertyDescriptor("onmouseout", ColgroupTag.class, null, "attrOnmouseout"),
                    new PropertyDescriptor("onmousedown", ColgroupTag.class, null, "attrOnmousedown"),
                    new PropertyDescriptor("onmousemove", ColgroupTag.class, null, "attrOnmousemove"),
                    new PropertyDescriptor("onmouseover", ColgroupTag.class, null, "attrOnmouseover"),
                    new PropertyDescriptor("aria\u002Dposinset", ColgroupTag.class, null, "attrAriaPosinset"),
                    new PropertyDescriptor("onclick", ColgroupTag.class, null, "attrOnclick"),
                    new PropertyDescriptor("onkeyup", ColgroupTag.class, null, "attrOnkeyup"),
                    new PropertyDescriptor("onkeydown", ColgroupTag.class, null, "attrOnkeydown"),
                    new PropertyDescriptor("onkeypress", ColgroupTag.class, null, "attrOnkeypress"),
                    new PropertyDescriptor("aria\u002Dselected", ColgroupTag.class, null, "attrAriaSelected"),
                    new PropertyDescriptor("aria\u002Dpressed", ColgroupTag.class, null, "attrAriaPressed"),
                    new PropertyDescriptor("tabindex", ColgroupTag.class, null, "attrTabindex"),
                    new PropertyDescriptor("aria\u002Dbusy", ColgroupTag.class, null, "attrAriaBusy"),
                    new PropertyDescriptor("aria\u002Dgrab", ColgroupTag.class, null, "attrAriaGrab"),
                    new PropertyDescriptor("aria\u002Dlive", ColgroupTag.class, null, "attrAriaLive"),
                    new PropertyDescriptor("aria\u002Downs", ColgroupTag.class, null, "attrAriaOwns"),
                    new PropertyDescriptor("aria\u002Dsort", ColgroupTag.class, null, "attrAriaSort"),
                    new PropertyDescriptor("valign", ColgroupTag.class, null, "attrValign"),
                    new PropertyDescriptor("aria\u002Ddropeffect", ColgroupTag.class, null, "attrAriaDropeffect"),
                    new PropertyDescriptor("id", ColgroupTag.class, null, "attrId"),
                    new PropertyDescriptor("dir", ColgroupTag.class, null, "attrDir"),
                    new PropertyDescriptor("char", ColgroupTag.class, null, "attrChar"),
                    new PropertyDescriptor("lang", ColgroupTag.class, null, "attrLang"),
                    new PropertyDescriptor("role", ColgroupTag.class, null, "attrRole"),
                    new PropertyDescriptor("span", ColgroupTag.class, null, "attrSpan"),
                    new PropertyDescriptor("align", ColgroupTag.class, null, "attrAlign"),
                    new PropertyDescriptor("class", ColgroupTag.class, null, "attrClass"),
                    new PropertyDescriptor("style", ColgroupTag.class, null, "attrStyle"),
                    new PropertyDescriptor("title", ColgroupTag.class, null, "attrTitle"),
                    new PropertyDescriptor("width", ColgroupTag.class, null, "attrWidth"),
                    new PropertyDescriptor("aria\u002Dmultiline", ColgroupTag.class, null, "attrAriaMultiline"),
                    new PropertyDescriptor("aria\u002Dchecked", ColgroupTag.class, null, "attrAriaChecked"),
                    new PropertyDescriptor("aria\u002Dexpanded", ColgroupTag.class, null, "attrAriaExpanded"),
                    new PropertyDescriptor("aria\u002Dvaluetext", ColgroupTag.class, null, "attrAriaValuetext"),
                    new PropertyDescriptor("aria\u002Dlabelledby", ColgroupTag.class, null, "attrAriaLabelledby"),
                    new PropertyDescriptor("aria\u002Dvaluemax", ColgroupTag.class, null, "attrAriaValuemax"),
                    new PropertyDescriptor("aria\u002Dvaluemin", ColgroupTag.class, null, "attrAriaValuemin"),
                    new PropertyDescriptor("aria\u002Dvaluenow", ColgroupTag.class, null, "attrAriaValuenow"),
                    new PropertyDescriptor("charoff", ColgroupTag.class, null, "attrCharoff"),
                    new PropertyDescriptor("aria\u002Dautocomplete", ColgroupTag.class, null, "attrAriaAutocomplete"),
                    new PropertyDescriptor("ondblclick", ColgroupTag.class, null, "attrOndblclick"),
                    new PropertyDescriptor("onmouseup", ColgroupTag.class, null, "attrOnmouseup"),
                    new PropertyDescriptor("aria\u002Dreadonly", ColgroupTag.class, null, "attrAriaReadonly"),
                    new PropertyDescriptor("aria\u002Dinvalid", ColgroupTag.class, null, "attrAriaInvalid"),
                    new PropertyDescriptor("aria\u002Dsetsize", ColgroupTag.class, null, "attrAriaSetsize"),
                    new PropertyDescriptor("aria\u002Datomic", ColgroupTag.class, null, "attrAriaAtomic"),
                    new PropertyDescriptor("aria\u002Dactivedescendant", ColgroupTag.class, null,
                            "attrAriaActivedescendant"), new PropertyDescriptor("aria\u002Dcontrols",
                            ColgroupTag.class, null, "attrAriaControls"), new PropertyDescriptor("aria\u002Drelevant",
                            ColgroupTag.class, null, "attrAriaRelevant"), new PropertyDescriptor("aria\u002Dflowto",
                            ColgroupTag.class, null, "attrAriaFlowto"), new PropertyDescriptor("aria\u002Dhidden",
                            ColgroupTag.class, null, "attrAriaHidden"), new PropertyDescriptor("aria\u002Drequired",
                            ColgroupTag.class, null, "attrAriaRequired"), new PropertyDescriptor(
                            "aria\u002Ddescribedby", ColgroupTag.class, null, "attrAriaDescribedby"),
                    new PropertyDescriptor("aria\u002Dmultiselectable", ColgroupTag.class, null,
                            "attrAriaMultiselectable")

            };
        }
        catch (IntrospectionException ex)
        {
            // The exception is swallowed after logging, so the static initializer completes
            // instead of failing with an initialization error.
            ExceptionLogger.logThrowable(ex);
            // Returning null rather than the descriptors built so far means a single bad method
            // name removes every attribute from this BeanInfo, not just the one that failed.
            return null;
        }
    }
}
