package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;

import java.util.Locale;
import java.util.Map;

/**
 *  An IProperty implementation exposed by 
 *  vocabulary providers.
 *
 */
public class PropertyImpl implements IPickableProperty
{
	private static final Logger log = LogFactory.getLog(PropertyImpl.class);

	
    private String _name;
    private String _displayName;
    private IValueType _type;
    /**
     * These are Boolean so that null can mean "not set", which the getters treat as true.
     */
    private Boolean _queryable;
    private Boolean _profilable;
    private Map _allowedValues;
    private boolean _readOnly;
    private boolean _dynamicProperty;
    private boolean _implied;
    private boolean _directEditAllowed = false;
    /**
     * The prefix defaults to empty and the property defaults to visible.
     */
    private String _prefix = "";
    private boolean _visible = true;
    private String _pickerType;

    public boolean isVisible() {
		return _visible;
	}
	/**
	 * There is no setter back to visible; once hidden, the instance stays hidden.
	 */
	public void setInvisible() {
		this._visible = false;
	}
	/**
     * The method PropertyImpl.
     * @param name
     */
    public PropertyImpl(String name)
    {
        _name = name;
    }

    /**
     * The method PropertyImpl.
     * @param name
     * @param type
     */
    public PropertyImpl(String name,Class type)
    {
        _name = name;
        setType(type);
    }

    /**
     * The method PropertyImpl.
     * @param name
     * @param type
     */
    public PropertyImpl(String name,IValueType type)
    {
        _name = name;
        setType(type);
    }

    /**
     * The method getName.
     * @return String
     */
    public String getName()
    {
        return _name;
    }

    /**
     * @see IFeature#getDisplayName(Locale)
     */
    public String getDisplayName(Locale locale)
    {
        // Without an explicit display name, the name is looked up per locale through
        // RepositoryProperties on each call.
        if (_displayName == null)
            return new RepositoryProperties(locale).getPropertyName(_name,true);
        else
            return _displayName;
    }

    /**
     * Sets the displayName.
     * @param displayName The displayName to set
     */
    public void setDisplayName(String displayName)
    {
        _displayName = displayName;
    }

    /**
     * @see IProperty#getType()
     */
    public IValueType getType()
    {
        return _type;
    }

    /**
     * The method setType.
     * @param resourceClass
     */
    public void setType(Class resourceClass)
    {
        // The Class is converted to an IValueType by ClassValueType.getValueType.
        setType(ClassValueType.getValueType(resourceClass));
    }

    /**
     * The method setType.
     * @param type
     */
    public void setType(IValueType type)
    {
    	if (log.isDebugEnabled())
    		log.debug("setType", "type "+type);
        _type = type;
    }

    /**
     * @see IProperty#getAllowedValues(Locale)
     */
    public Map getAllowedValues(Locale locale)
    {
        // The locale is ignored; every locale gets the same map, or null.
        return _allowedValues;
    }

    /**
     * Sets the allowedValues.
     * @param allowedValues The allowedValues to set
     */
    public void setAllowedValues(Map allowedValues)
    {
        _allowedValues = allowedValues;
    }

    /**
     * The method isDynamic.
     * @return boolean
     */
    public boolean isDynamic()
    {
        return _dynamicProperty;
    }

    /**
     * The method setDynamic.
     * @param dynamicProperty
     */
    public void setDynamic(boolean dynamicProperty)
    {
        _dynamicProperty = dynamicProperty;
    }

    /**
     * @see IProperty#isImplied()
     */
    public boolean isImplied()
    {
        return _implied;
    }
    
    /**
     * Set whether the property is implied.
     * 
     * @param implied
     *            the implied to set
     */
    public void setImplied(boolean implied) {
        _implied = implied;
    }

    /**
     * @see IProperty#isReadOnly()
     */
    public boolean isReadOnly()
    {
        return _readOnly;
    }
    
    /**
     * Set whether the property is read-only
     * 
     * @param readOnly <code>true</code> if the property is read-only
     */
    public void setReadOnly(boolean readOnly) {
        _readOnly = readOnly;
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.personalization.vocabulary.model.IProperty#isPropertyQueryable()
     */
    public boolean isPropertyQueryable()
    {
    	// Unset (null) counts as queryable.
    	if (_queryable != null)
    		return _queryable;
    	else
    		return true;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.websphere.personalization.vocabulary.model.IProperty#isPropertyProfilable()
     */
    public boolean isPropertyProfilable()
    {
    	// Unset (null) counts as profilable.
    	if (_profilable != null)
    		return _profilable;
    	else
    		return true;
    }

    /**
     * Passing null restores the default of true.
     */
    public void setPropertyQueryable (Boolean queryable)
    {
    	_queryable = queryable;
    }

    public void setPropertyProfilable (Boolean profilable)
    {
    	_profilable = profilable;
    }

    /**
     * @see IProperty#getValue(Object)
     */
    public Object getValue(Object target) {
		// The target must be a Resource or a ClassCastException follows. The value is keyed by
		// this property's name.
		return ((Resource)target).get(getName());
	}
    
    /**
     * @see IProperty#setValue(Object, Object)
     */
	public void setValue(Object target, Object value) {
		((Resource)target).put(getName(), value);		
	}

	public String getPrefix() {
		return _prefix;
	}

	public void setPrefix(String _prefix) {
		this._prefix = _prefix;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[@PropertyImpl "); //$NON-NLS-1$
		buffer.append(" propertyType="); //$NON-NLS-1$
		buffer.append(getType());
		buffer.append(" name="); //$NON-NLS-1$
		buffer.append(getName());
		buffer.append("]");
		return buffer.toString();
	}
	
	/**
	 * This flag only matters when allowed values exist and are non-empty.
	 */
	public void setDirectEditAllowed(boolean editAllowed)
	{
		_directEditAllowed = editAllowed;
	}

	public boolean isDirectEditAllowed()
	{
		// without allowed values, direct editing is always allowed
		return _directEditAllowed || getAllowedValues((Locale) null) == null || getAllowedValues((Locale) null).isEmpty();
	}

	/**
	 * @return the pickerType
	 */
	public String getPickerType() {
		return _pickerType;
	}

	/**
	 * @param pickerType the pickerType to set
	 */
	public void setPickerType(String pickerType) {
		_pickerType = pickerType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.vocabulary.model.IPickableProperty#getPickerValue(java.lang.Object)
	 */
	public Object getPickerValue(Object target) {
		// The picker reads and writes the same value as getValue and setValue.
		return getValue(target);
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.vocabulary.model.IPickableProperty#setPickerValue(java.lang.Object, java.lang.Object)
	 */
	public void setPickerValue(Object target, Object value) {
		setValue(target, value);
	}

}
