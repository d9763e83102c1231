/*
 * Inline binding profiler that owns an optional Operand and keeps every InlineRuleBinding's source
 * type, Java type and bean name in step with it. Values are copied once when a binding is added.
 * After that, propertyChange pushes operand changes to all bindings, because setOperand registers
 * this profiler as the operand's listener. In XML the operand is read and written before the base
 * class handles the bindings. The operand should be replaced only through setOperand, so the
 * listener registration moves with it.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import org.w3c.dom.Element;

public class BindingInlineProfiler extends AbstractBindingProfiler implements PropertyChangeListener
{
    private static final String COPYRIGHT = "" + "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved."
                                            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger log = LogFactory.getLog(BindingInlineProfiler.class);

    private static final String copyright = "Licensed Materials - Property of IBM\n\n" + "5724-B88\n\n" + "© Copyright IBM Corp.  2001, 2002";
    /**
     * May be null when the XML has no operand element. It is assigned via setOperand so listener
     * registration stays correct.
     */
    protected Operand operand;

    /**
     * Default constructor
     */
    public BindingInlineProfiler()
    {
        super();
    }

    /**
     * Whether data exists is judged by the operand alone; the bindings are not consulted.
     */
    public boolean hasData()
    {
        return getOperand().hasData();
    }

    public void addRuleBinding(IRuleBinding binding)
    {
        super.addRuleBinding(binding);

        // Transfer operand data to the binding
        Operand operand = getOperand();

        // With no operand, the binding keeps whatever source values it already had. Otherwise the
        // property name is copied here along with the three values that propertyChange later keeps
        // updated. The cast throws ClassCastException if a binding of another type is added.
        if ( operand != null )
        {
            InlineRuleBinding inlineRuleBinding = (InlineRuleBinding)binding;
            inlineRuleBinding.setSourcePropertyType(operand.getPropertyType());
            inlineRuleBinding.setSourcePropertyTypeJava(operand.getPropertyTypeJava());
            inlineRuleBinding.setSourcePropertyName(operand.getPropertyName());
            inlineRuleBinding.setSourceBeanName(operand.getBeanName());
        }
    }

    public IRuleBinding createRuleBinding()
    {
        return new InlineRuleBinding();
    }

    public void generateContentsToDOM(Element parent)
    {
        if ( log.isEntryExitEnabled() )
            log.entering(BindingInlineProfiler.class.getName(), "generateContentsToDOM");

        // Generate any operand data we may have
        if ( operand != null )
        {
            operand.generateToDOMParent(parent);
        }

        // The operand is written as a child of parent before the base class writes its contents.
        super.generateContentsToDOM(parent);
    }

    public String getChildBindingTagName()
    {
        return "inlineBinding";
    }

    /**
     * Gets the operand attribute of the BindingInlineProfiler object
     * @return The operand value
     */
    public Operand getOperand()
    {
        return this.operand;
    }

    /**
     * Initializes this profiler from the XML element.
     *
     * @param parent The <code>Element</code> object to read the
     *            data from.
     */
    public void initializeFromDOM(Element parent)
    {
        if ( log.isEntryExitEnabled() )
            log.entering(BindingInlineProfiler.class.getName(), "initializeFromDOM");

        // Read the operand, if there is one
        Element operandElement = getDOMChildElement(parent, "operand");

        // A missing operand element clears any previous operand through setOperand(null), which
        // also detaches this listener.
        if ( operandElement != null )
        {
            Operand operand = new Operand();
            // The operand is attached before it parses. Any property-change events it raises while
            // reading its XML therefore already reach propertyChange.
            setOperand(operand);

            // Let the operand deal with its own XML parsing
            operand.initializeFromDOM(operandElement);
        }
        else
            setOperand(null);

        // The base class reads its part only after the operand is in place.
        super.initializeFromDOM(parent);
    }

    /**
     * Bindings that are not InlineRuleBinding are silently ignored rather than treated as an
     * error.
     */
    public void initializePseudoCopiedBinding(IRuleBinding binding)
    {
        // Tell the binding that its operation has been set
        try
        {
            ((InlineRuleBinding)binding).operationHasBeenSet();
        }
        catch ( ClassCastException exc )
        { // Wrong type binding, ignore
        }
    }

    public boolean isValid()
    {
        if ( log.isEntryExitEnabled() )
            log.entering(BindingInlineProfiler.class.getName(), "isValid");

        // Base class checks bindings
        boolean isValid = super.isValid();

        // The operand is checked only when the base check passes. A null operand does not make the
        // profiler invalid.
        if ( isValid )
        {
            Operand operand = getOperand();

            if ( operand != null )
                isValid = isValid && operand.isValid();
        }

        if ( log.isEntryExitEnabled() )
            log.exiting(BindingInlineProfiler.class.getName(), "isValid", new Boolean(isValid));

        return isValid;
    }

    /**
     * Applies the given type to every binding directly, without reading the operand. Each binding
     * is cast to InlineRuleBinding, so a binding of another type in the list throws
     * ClassCastException.
     */
    public void operandPropertyTypeChanged(String type)
    {
        if ( log.isEntryExitEnabled() )
            log.entering(BindingInlineProfiler.class.getName(), "operandPropertyTypeChanged", new Object[] { type });

        // We need to update the bindings
        Enumeration bindings = getIRuleBindings().elements();

        while ( bindings.hasMoreElements() )
        {
            InlineRuleBinding binding = (InlineRuleBinding)bindings.nextElement();
            binding.setSourcePropertyType(type);
        }
    }

    /**
     * Works like operandPropertyTypeChanged, but for the Java type. It has the same cast rule for
     * every binding.
     */
    public void operandPropertyTypeJavaChanged(String propertyType)
    {
        if ( log.isEntryExitEnabled() )
            log.entering(BindingInlineProfiler.class.getName(), "operandPropertyTypeJavaChanged", new Object[] { propertyType });

        // We need to update the bindings
        Enumeration bindings = getIRuleBindings().elements();

        while ( bindings.hasMoreElements() )
        {
            InlineRuleBinding binding = (InlineRuleBinding)bindings.nextElement();
            binding.setSourcePropertyTypeJava(propertyType);
        }
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        if ( log.isEntryExitEnabled() )
            log.entering(BindingInlineProfiler.class.getName(), "propertyChange", new Object[] { event });

        Operand operand = getOperand();

        // Compared by identity, so events from a previously attached operand or any other source
        // are ignored. Only three property names are mirrored. A change to the property name is
        // not, so bindings keep the name copied in addRuleBinding.
        if ( event.getSource() == operand )
        {
            if ( event.getPropertyName().equals("propertyType") )
            {
                // The new value is read from the operand itself rather than from the event.
                String newType = operand.getPropertyType();

                // We need to update the bindings
                Enumeration bindings = getIRuleBindings().elements();

                while ( bindings.hasMoreElements() )
                {
                    InlineRuleBinding binding = (InlineRuleBinding)bindings.nextElement();
                    binding.setSourcePropertyType(newType);
                }
            }
            else if ( event.getPropertyName().equals("propertyTypeJava") )
            {
                String newTypeJava = operand.getPropertyTypeJava();

                // We need to update the bindings
                Enumeration bindings = getIRuleBindings().elements();

                while ( bindings.hasMoreElements() )
                {
                    InlineRuleBinding binding = (InlineRuleBinding)bindings.nextElement();
                    binding.setSourcePropertyTypeJava(newTypeJava);
                }
            }
            else if ( event.getPropertyName().equals("beanName") )
            {
                String newBeanName = operand.getBeanName();

                // We need to update the bindings
                Enumeration bindings = getIRuleBindings().elements();

                while ( bindings.hasMoreElements() )
                {
                    InlineRuleBinding binding = (InlineRuleBinding)bindings.nextElement();
                    binding.setSourceBeanName(newBeanName);
                }
            }
        }
    }

    /**
     * Sets the operand attribute of the BindingInlineProfiler object
     * @param newOperand The new operand value
     */
    public void setOperand(Operand newOperand)
    {
        // Detaching from the old operand first stops it notifying this profiler after it is
        // replaced. Without that step its changes would still overwrite the bindings' source
        // values.
        if ( this.operand != null )
            this.operand.removePropertyChangeListener(this);

        this.operand = newOperand;

        if ( this.operand != null )
            this.operand.addPropertyChangeListener(this);
    }

    /**
     * Always true for this profiler type.
     */
    public boolean isInline()
    {
        return true;
    }

    public IRuleBinding createRuleBinding(String tag)
    {
        return new InlineRuleBinding(tag);
    }

    public String getDefaultTagName()
    {
        return "inlineProfiler";
    }

    /**
     * Applies the given bean name to every binding directly, with the same InlineRuleBinding cast
     * rule as the other propagation methods.
     */
    public void operandBeanNameChanged(String name)
    {
        if ( log.isEntryExitEnabled() )
            log.entering(BindingInlineProfiler.class.getName(), "operandBeanNameChanged", new Object[] { name });

        // We need to update the bindings
        Enumeration bindings = getIRuleBindings().elements();

        while ( bindings.hasMoreElements() )
        {
            InlineRuleBinding binding = (InlineRuleBinding)bindings.nextElement();
            binding.setSourceBeanName(name);
        }
    }

    /**
     * Returns String representation of this object.
     *
     * @return String representation of this object.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[BindingInlineProfiler@");
        // identityHashCode tells instances apart even if hashCode is overridden.
        sb.append(System.identityHashCode(this));
        sb.append(" operand=");
        sb.append(operand);
        sb.append(" super=");
        sb.append(super.toString());
        sb.append("]");
        return sb.toString();
    }

}
