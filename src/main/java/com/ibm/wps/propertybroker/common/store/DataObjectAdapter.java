package com.ibm.wps.propertybroker.common.store;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.wps.portletmodel.propertybroker.ActionType;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.command.propertybroker.pageassociation.PageActionAssociationStub;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.propertybroker.common.LocalizedObject;
import com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation;
import com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociationControllerImpl;
import com.ibm.wps.propertybroker.common.property.ActionControllerImpl;
import com.ibm.wps.propertybroker.common.property.LegacyActionType;
import com.ibm.wps.propertybroker.common.property.LegacyParameterBindingType;
import com.ibm.wps.propertybroker.common.property.ParameterControllerImpl;
import com.ibm.wps.propertybroker.common.property.PropertyControllerImpl;
import com.ibm.wps.propertybroker.common.utils.serialization.SerializationUtils;
import com.ibm.wps.propertybroker.common.wire.WireControllerImpl;
import com.ibm.wps.propertybroker.core.PropertyBroker;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.core.wire.WireType;
import com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * This class is responsible for converting from the data store objects to the core objects and
 * vice versa. As a result the conversions are fairly mechanical and straightforward and just
 * a way to translate from one representation of an object to another.
 */
public class DataObjectAdapter {

    private static Logger log = LogManager.getLogManager().getLogger(DataObjectAdapter.class);
    /**
     * This version is written into every stub created by this class. No method here reads it back
     * when loading.
     */
    public static final String VERSION = "2.0";

    /**
     * This is a lazily filled cache shared by all callers. It is null until getBroker succeeds for
     * the first time.
     */
    private static PropertyBroker broker = null;

	
	////////////////////////////////////////////////////////
	//   Properties
	////////////////////////////////////////////////////////

    /**
     * Convert the property stubs into properties.
     * @param propertyStubs The property stubs that were loaded from the database.
     * @return The hydrated properties from the propertyStubs.
     * @throws IllegalArgumentException if the propertyStubs are null.
     */
    public static Property[] convertToPropertyArray(PropertyStub[] propertyStubs) {
        if (log.isLogging(111)) {
            // The entry log prints "0" for a null array before the method throws below.
            log.entry(111, "convertToPropertyArray", new Object[]{"stub array length = " + (propertyStubs == null ? "0" : ""+propertyStubs.length)});
        }

        Property [] rv = null;
        if (propertyStubs != null) {
            rv = new Property[propertyStubs.length];
            for (int propCtr = 0; propCtr < propertyStubs.length; propCtr++) {
                PropertyStub stub = propertyStubs[propCtr];
                rv[propCtr] = convertToProperty(stub);
            }
            if (log.isLogging(111)) {
                log.exit(111, "convertToPropertyArray", new Object[]{"property array length = " + (rv == null ? "0" : ""+rv.length)});
            }

            return rv;
        } else {
            throw new IllegalArgumentException("Property stub array is null");
        }

    }

    /**
     * Convert a property stub into a property. Obviously intended for use in a one to one
     * publishing situation.
     * @param stub The stub containing the properties to the property object
     * @return The property object.
     * @throws IllegalArgumentException if the stub is null.
     */
    private static Property convertToProperty(PropertyStub stub) {
        if (log.isLogging(111)) {
            log.entry(111, "convertToProperty");
        }

        Property rv = null;

        if (stub != null) {
            PropertyControllerImpl property = new PropertyControllerImpl(stub.getCpid());
            property.setName(stub.getPropertyName());
            property.setNamespace(stub.getNamespace());
            property.setDirection(convertStringToPropertyDirection(stub.getPropertyDirection()));
            property.setType(stub.getPropertyType());
            property.setClassname(stub.getJavaClass());

            addTitlesAndDescriptions(property, stub);
            property.setGuid(stub.getGuid());
            rv = property;

            if (log.isLogging(111)) {
                log.exit(111, "convertToProperty");
            }

        } else {
            throw new IllegalArgumentException("Stub is null");
        }

        return rv;
    }

    /**
     * Transform an array of property objects to the same number of property stubs.
     * @param properties An array of properties to convert to stubs.
     * @return The stub array for each property in the property array.
     * @throws IllegalArgumentException if the properties are null.
     */
    public static PropertyStub[] convertToPropertyStubArray(Property [] properties) {
        if (log.isLogging(111) ) {
            log.entry(111, "convertToPropertyStubArray", new Object[]{"property array length = " + (properties == null ? "0" : ""+properties.length)});
        }

        PropertyStub[] rv = null;
        if (properties != null) {
            rv = new PropertyStub[properties.length];
            for (int propCtr = 0; propCtr < properties.length; propCtr++) {
                Property property = properties[propCtr];
                rv[propCtr] = convertToPropertyStub(property);
            }
            if (log.isLogging(111) ) {
                log.exit(111, "convertToPropertyStubArray", new Object[]{"stub array length = " + (rv == null ? "0" : ""+rv.length)});
            }

            return rv;
        } else {
            throw new IllegalArgumentException("Property array is null");
        }

    }

    /**
     * Method to transform a property into its stub object. Obviously intended for use in a one to
     * one publishing situation.
     * @param property The property to convert to a stub.
     * @return The stub for the property passed in.
     */
    private static PropertyStub convertToPropertyStub(final Property property) {
        if (log.isLogging(111)) {
            log.entry(111, "convertToPropertyStub");
        }

        PropertyStub stub = null;

        if (property != null) {
            stub = new PropertyStub();
            stub.setPropertyName(property.getName());
            stub.setNamespace(property.getNamespace());
            stub.setDirection(convertPropertyDirectionToString(property.getDirection()));
            // The owning definition id must be an ObjectID, or the cast throws ClassCastException.
            stub.setCpid((ObjectID)property.getOwningDefinitionId());
            stub.setPropertyType(property.getType());
            stub.setJavaClass(property.getClassname());

            addLocalizedStubs(property, stub);

            // The guid is copied only from PropertyControllerImpl instances that have one. Other
            // properties produce a stub without a guid.
            if (property instanceof PropertyControllerImpl) {
                ObjectID guid = ((PropertyControllerImpl)property).getGuid();
                if (guid != null) {
                    stub.setGuid(guid);
                }
            }

            // properties are stored with the CUSTOM xml binding
            stub.setXmlBindingType("CUSTOM");

            // current data object version
            //
            stub.setVersion(DataObjectAdapter.VERSION);

            if (log.isLogging(111)) {
                log.exit(111, "convertToPropertyStub");
            }

        } else {
            throw new IllegalArgumentException("Property is null");
        }
        return stub;
    }

    /**
     * Convert the direction to a known direction string format.
     * @param dir The direction to convert to a string.
     * @return The direction in string format.
     */
    private static String convertPropertyDirectionToString(Direction dir) {
        if (log.isLogging(112)) {
            log.entry(112, "convertPropertyDirectionToString", dir);
        }

        String rv = null;

        if (dir != null) {
            // Directions are compared by identity, so only the two Direction constants are
            // accepted.
            if (dir == Direction.IN) {
                rv = "IN";
            } else if (dir == Direction.OUT) {
                rv = "OUT";
            } else {
                throw new IllegalArgumentException("Unknown direction value:" + dir);
            }
            if (log.isLogging(112)) {
                log.exit(112, "convertPropertyDirectionToString", rv);
            }

        } else {
            throw new IllegalArgumentException("Direction is null");
        }
        return rv;
    }

    /**
     * Converts the direction string to the actual object
     * @param str The string to convert to a Direction object.
     * @return The Direction object represented by dir string.
     */
    private static Direction convertStringToPropertyDirection(String str) {
        if (log.isLogging(112)) {
            log.entry(112, "convertStringToPropertyDirection", str);
        }
        Direction rv = null;

        if (str != null) {
            // Surrounding whitespace in the stored string is tolerated, but the case must match
            // exactly.
            String trimmed = str.trim();
            if (trimmed.equals("IN")) {
                rv = Direction.IN;
            } else if (trimmed.equals("OUT")) {
                rv = Direction.OUT;
            } else {
                throw new IllegalArgumentException("Unknown direction string: " + str);
            }
            if (log.isLogging(112)) {
                log.exit(112, "convertStringToPropertyDirection", rv);
            }

        } else {
            throw new IllegalArgumentException("Direction string is null");
        }
        return rv;
    }

    /**
     * For each of the locales in the property add a localized stub.
     * @param property A property to add titles and descriptions to.
     * @param stub The property stub to add the titles and descriptions to for each locale.
     */
    private static void addLocalizedStubs(Property property, PropertyStub stub) {
        if (log.isLogging (111)) {
            log.entry(111, "addLocalizedStubs", "property");
        }
        if (property != null && stub != null) {
            Locale[] locales = property.getSupportedLocales();
            // A null locale array is only logged, and the stub is left without localized entries.
            if (locales == null) {
                log.text(100, "addLocalizedStubs", "Supported locales array for property is null");
            } else {
                for (int i = 0; i < locales.length; i++) {
                    Locale locale = locales[i];
                    String title = property.getTitle(locale);
                    String description = property.getDescription(locale);

                    if (log.isLogging (112)) {
                        log.text(112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
                    }

                    stub.addLocalizedStub(createLocalizedStub(locale, title, description));
                }
            }
            if (log.isLogging (111)) {
                log.exit(111, "addLocalizedStubs", "property");
            }
        } else {
            throw new IllegalArgumentException("Property or stub is null");
        }
    }


	/**
	 * For each of the locales in the property add a localized stub.
	 * @param legacyProperty A (legacy) property to add titles and descriptions to.
	 * @param stub The property stub to add the titles and descriptions to for each locale. 
	 */
	private static void addLocalizedStubs(com.ibm.wps.pb.property.Property legacyProperty, PropertyStub stub) {
		if (log.isLogging (111)) {
			log.entry(111, "addLocalizedStubs", "legacy property");
		}
		if (legacyProperty != null && stub != null) {
			// The legacy property must be a PropertyImpl, because getLocales is read from that
			// class. Any other implementation fails with ClassCastException.
			PropertyImpl property = (PropertyImpl)legacyProperty;
			Locale[] locales = property.getLocales();
			if (locales == null) {
				log.text(100, "addLocalizedStubs", "Supported locales array for property is null");
			} else {
				for (int i = 0; i < locales.length; i++) {
					Locale locale = locales[i];
					String title = property.getTitle(locale);
					String description = property.getDescription(locale);
					if (log.isLogging (112)) {
						log.text(112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
					}
					stub.addLocalizedStub(createLocalizedStub(locale, title, description));
				}
			}
			if (log.isLogging (111)) {
				log.exit(111, "addLocalizedStubs", "legacy property");
			}
		} else {
			throw new IllegalArgumentException("Property or stub is null");
		}
	}

    /**
     * For each of the locales in the action add a localized stub
     * @param action An action to extract the localized values from and add them to the stub.
     * @param stub The action stub to add the titles and descriptions to for each locale.
     */
    private static void addLocalizedStubs(Action action, ActionStub stub) {
        if (log.isLogging (111)) {
            log.entry(111, "addLocalizedStubs", "action");
        }
        if (action != null && stub != null) {
            Locale[] locales = action.getSupportedLocales();
            if (locales == null) {
                log.text(100, "addLocalizedStubs", "Supported locales array for action is null");
            } else {
                for (int i = 0; i < locales.length; i++) {
                    Locale locale = locales[i];
                    String title = action.getTitle(locale);
                    String description = action.getDescription(locale);

                    if (log.isLogging (112)) {
                        log.text (112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
                    }

                    stub.addLocalizedStub(createLocalizedStub(locale, title, description));
                }
            }
            if (log.isLogging (111)) {
                log.exit(111, "addLocalizedStubs", "action");
            }
        } else {
            throw new IllegalArgumentException("Action or stub is null");
        }
    }
    
	/**
	 * For each of the locales in the action add a localized stub
	 * @param legacyAction A (legacy) action to extract the localized values from and add them to the stub.
	 * @param stub The action stub to add the titles and descriptions to for each locale.
	 */
	private static void addLocalizedStubs (com.ibm.wps.pb.property.Action legacyAction, ActionStub stub) {
		if (log.isLogging (111)) {
			log.entry(111, "addLocalizedStubs", "legacy action");
		}
		if (legacyAction != null && stub != null) {
			// The legacy action must be an ActionImpl for the same reason.
			ActionImpl action = (ActionImpl)legacyAction;
			Locale[] locales = action.getLocales();
			if (locales == null) {
				log.text(100, "addLocalizedStubs", "Supported locales array for action is null");
			} else {
				for (int i = 0; i < locales.length; i++) {
					Locale locale = locales[i];
					String title = action.getTitle(locale);
					String description = action.getDescription(locale);
					if (log.isLogging (112)) {
						log.text (112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
					}
					stub.addLocalizedStub(createLocalizedStub(locale, title, description));
				}
			}
			if (log.isLogging (111)) {
				log.exit(111, "addLocalizedStubs", "legacy action");
			}
		} else {
			throw new IllegalArgumentException("Action or stub is null");
		}
	}

    /**
     * For each of the locales in the parameter add a localized stub
     * @param param A param to extract the localized values from and add them to the stub.
     * @param stub The parameter stub to add the titles and descriptions to for each locale.
     */
    private static void addLocalizedStubs(Parameter param, ParameterStub stub) {
        if (log.isLogging (111)) {
            log.entry(111, "addLocalizedStubs", "parameter");
        }
        if (param != null && stub != null) {
            Locale[] locales = param.getSupportedLocales();
            if (locales == null) {
                log.text(100, "addLocalizedStubs", "Supported locales array for parameter is null");
            } else {
                for (int i = 0; i < locales.length; i++) {
                    Locale locale = locales[i];
                    String title = param.getTitle(locale);
                    String description = param.getDescription(locale);

                    if (log.isLogging (112)) {
                        log.text (112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
                    }

                    stub.addLocalizedStub(createLocalizedStub(locale, title, description));
                }
            }
            if (log.isLogging (111)) {
                log.exit(111, "addLocalizedStubs", "parameter");
            }
        } else {
            throw new IllegalArgumentException("Parameter or stub is null");
        }
    }

	/**
	 * For each of the locales in the parameter add a localized stub
	 * @param legacyParam A (legacy) parameter to extract the localized values from and add them to the stub.
	 * @param stub The parameter stub to add the titles and descriptions to for each locale.
	 */
	private static void addLocalizedStubs (com.ibm.wps.pb.property.Parameter legacyParam, ParameterStub stub) {
		if (log.isLogging (111)) {
			log.entry(111, "addLocalizedStubs", "legacy parameter");
		}
		if (legacyParam != null && stub != null) {
			// The legacy parameter must be a ParameterImpl for the same reason.
			ParameterImpl param = (ParameterImpl)legacyParam;
			Locale[] locales = param.getLocales();
			if (locales == null) {
				log.text(100, "addLocalizedStubs", "Supported locales array for parameter is null");
			} else {
				for (int i = 0; i < locales.length; i++) {
					Locale locale = locales[i];
					String title = param.getTitle(locale);
					String description = param.getDescription(locale);
					if (log.isLogging (112)) {
						log.text (112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
					}
					stub.addLocalizedStub(createLocalizedStub(locale, title, description));
				}
			}
			if (log.isLogging (111)) {
				log.exit(111, "addLocalizedStubs", "legacy parameter");
			}
		} else {
			throw new IllegalArgumentException("Parameter or stub is null");
		}
	}	

    /**
     * For each of the locales in a page action association add a localized stub
     * @param action An action to extract the localized values from and add them to the stub.
     * @param stub The action stub to add the titles and descriptions to for each locale.
     */
    private static void addLocalizedStubs(PageActionAssociation action, PageActionAssociationStub stub) {
        if (log.isLogging (111)) {
            log.entry(111, "addLocalizedStubs", "action");
        }
        if (action != null && stub != null) {
            Locale[] locales = action.getSupportedLocales();
            if (locales == null) {
                log.text(100, "addLocalizedStubs", "Supported locales array for page action association is null");
            } else {
                for (int i = 0; i < locales.length; i++) {
                    Locale locale = locales[i];
                    String title = action.getTitle(locale);
                    String description = action.getDescription(locale);

                    if (log.isLogging (112)) {
                        log.text (112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
                    }

                    // Page action association stubs are keyed by locale through setLocalizedStub.
                    // The other stub types use addLocalizedStub.
                    stub.setLocalizedStub(locale, createLocalizedStub(locale, title, description));
                }
            }
            if (log.isLogging (111)) {
                log.exit(111, "addLocalizedStubs", "action");
            }
        } else {
            throw new IllegalArgumentException("Page action association or stub is null");
        }
    }

    /**
     * Create a localized stub, for a localized object, with the title and description set.
     * @param locale The locale to create a stub for
     * @param title The title in a localized stub to create
     * @param description The description in a localized stub to create.
     * @return The localized stub with those values set.
     */
    private static LocalizedStub createLocalizedStub(Locale locale, String title, String description) {
        if (log.isLogging (112)) {
            log.entry(112, "createLocalizedStub", new Object[]{locale, title, description});
        }

        LocalizedStub localeStub = new LocalizedStub();
        // A null locale throws. This aborts the surrounding addLocalizedStubs call and the array
        // conversion that called it.
        if (locale != null) {
            localeStub.setLocale(locale);
            // A null title or description is simply not set on the stub. The locale is still
            // recorded.
            if (title != null) {
                localeStub.setTitle(title);
            }
            if (description != null) {
                localeStub.setDescripten(description);
            }

            if (log.isLogging (112)) {
                log.text (112, "createLocalizedStub", "Title and description for locale: ", new Object[]{locale, title, description});
            }

            if (log.isLogging (112)) {
                log.exit(112, "createLocalizedStub", localeStub);
            }

        } else {
            throw new IllegalArgumentException("Locale is null");
        }

        return localeStub;
    }

    /**
     * For each of the localized stubs in the property stub get the locale, title and description
     * and assign them to the property.
     * @param property A property to set the title and description on
     * @param propStub a property stub with the titles and descriptions to assign to the property.
     */
    private static void addTitlesAndDescriptions(PropertyControllerImpl property, PropertyStub propStub) {
        if (log.isLogging (112)) {
            log.entry(112, "addTitlesAndDescriptions", new Object[]{property, propStub});
        }

        if (property != null && propStub != null) {
            Iterator it = propStub.getAllLocales().iterator();
            while (it.hasNext()) {
                Locale locale = (Locale)it.next();
                LocalizedStub localeStub = propStub.getLocalizedStub(locale);
                setTitleAndDescription(property, localeStub);
            }
            if (log.isLogging (112)) {
                log.exit(112, "addTitlesAndDescriptions");
            }

        } else {
            throw new IllegalArgumentException("Property or stub is null");
        }
    }

	/**
	 * Legacy objects take whole title and description maps plus a locale array, rather than
	 * per-locale setters. Locales without a localized stub are logged and skipped. Null titles and
	 * descriptions are left out of the maps.
	 */
	private static void addTitlesAndDescriptions(PropertyImpl property, PropertyStub propStub) {
		if (log.isLogging (112)) {
			log.entry(112, "addTitlesAndDescriptions", new Object[]{property, propStub});
		}
		
		if (property != null && propStub != null) {
			Iterator it = propStub.getAllLocales().iterator();
			Map titleMap = new HashMap();
			Map descrMap = new HashMap();
			ArrayList locales = new ArrayList();
			
			while (it.hasNext()) {
				Locale locale = (Locale)it.next();
				LocalizedStub localeStub = propStub.getLocalizedStub(locale);
				if (localeStub != null) {
					locales.add(locale);
					String title = localeStub.getTitle();
					if (title != null) {
						titleMap.put(locale, title);
					}
					String description = localeStub.getDescripten();
					if (description != null) {
						descrMap.put(locale, description);
					}
					if (log.isLogging (112)) {
						log.text(112, "addTitlesAndDescriptions", "Title and description for locale: " + locale + ", " + title + ", " + description);
					}
				} else {
					log.text(110, "addTitlesAndDescriptions", "No stub for locale: " + locale);
				}
				property.setTitles(titleMap);
				property.setDescriptions(descrMap);
				// The locale array is set only when at least one locale had a stub. With no usable
				// locales, the legacy object's locales are left as they were.
				if (!locales.isEmpty()) {
					property.setLocales((Locale[])locales.toArray(new Locale[0]));
				}
			}
			if (log.isLogging (112)) {
				log.exit(112, "addTitlesAndDescriptions");
			}
			
		} else {
			throw new IllegalArgumentException("Property or stub is null");
		}
	}	

    /**
     * For each of the localized stubs in the action stub get the locale, title and description
     * and assign them to the action.
     * @param action An action to set the title and description on
     * @param actionStub a stub with the titles and descriptions to assign to the action.
     */
    private static void addTitlesAndDescriptions(ActionControllerImpl action, ActionStub actionStub) {

        if (log.isLogging (112)) {
            log.entry(112, "addTitlesAndDescriptions", new Object[]{action, actionStub});
        }

        if (action != null && actionStub != null) {
            Iterator it = actionStub.getAllLocales().iterator();
            while (it.hasNext()) {
                Locale locale = (Locale)it.next();
                LocalizedStub localeStub = actionStub.getLocalizedStub(locale);

                setTitleAndDescription(action, localeStub);
            }

            if (log.isLogging (112)) {
                log.exit(112, "addTitlesAndDescriptions");
            }
        } else {
            throw new IllegalArgumentException("Action or stub is null");
        }
    }
    
    /**
     * For each of the localized stubs in the legacy action stub get the locale, title and description
     * and assign them to the action.
     * @param action An action to set the title and description on
     * @param actionStub a stub with the titles and descriptions to assign to the action.
     */
    private static void addTitlesAndDescriptions(ActionImpl action, ActionStub actionStub) {

        if (log.isLogging (112)) {
            log.entry(112, "addTitlesAndDescriptions", new Object[]{action, actionStub});
        }

        if (action != null && actionStub != null) {
            Iterator it = actionStub.getAllLocales().iterator();
			Map titleMap = new HashMap();
			Map descrMap = new HashMap();
			ArrayList locales = new ArrayList();
			
            while (it.hasNext()) {
                Locale locale = (Locale)it.next();
                LocalizedStub localeStub = actionStub.getLocalizedStub(locale);
				if (localeStub != null) {
					locales.add(locale);
					String title = localeStub.getTitle();
					if (title != null) {
						titleMap.put(locale, title);
					}
					String description = localeStub.getDescripten();
					if (description != null) {
						descrMap.put(locale, description);
					}
					if (log.isLogging (112)) {
						log.text(112, "addTitlesAndDescriptions", "Title and description for locale: " + locale + ", " + title + ", " + description);
					}
				} else {
					log.text(110, "addTitlesAndDescriptions", "No stub for locale: " + locale);
				}
				action.setTitles(titleMap);
				action.setDescriptions(descrMap);
				if (!locales.isEmpty()) {
					action.setLocales((Locale[])locales.toArray(new Locale[0]));
				}
            }

            if (log.isLogging (112)) {
                log.exit(112, "addTitlesAndDescriptions");
            }
        } else {
            throw new IllegalArgumentException("Action or stub is null");
        }
    }

    /**
     * For each of the localized stubs in the parameter stub get the locale, title and description
     * and assign them to the parameter.
     * @param parameter A parameter to set the title and description on
     * @param parameterStub a stub with the titles and descriptions to assign to the parameter.
     */
    private static void addTitlesAndDescriptions(ParameterControllerImpl parameter, ParameterStub parameterStub) {

        if (log.isLogging (112)) {
            log.entry(112, "addTitlesAndDescriptions", new Object[]{parameter, parameterStub});
        }

        if (parameter != null && parameterStub != null) {
            Iterator it = parameterStub.getAllLocales().iterator();
            while (it.hasNext()) {
                Locale locale = (Locale)it.next();
                LocalizedStub localeStub = parameterStub.getLocalizedStub(locale);

                setTitleAndDescription(parameter, localeStub);
            }

            if (log.isLogging (112)) {
                log.exit(112, "addTitlesAndDescriptions");
            }
        } else {
            throw new IllegalArgumentException("Parameter or stub is null");
        }
    }
    
	/**
	 * For each of the localized stubs in the parameter stub get the locale, title and description
	 * and assign them to the parameter.  
	 * @param parameter A parameter to set the title and description on
	 * @param parameterStub a stub with the titles and descriptions to assign to the parameter.
	 */
	private static void addTitlesAndDescriptions (ParameterImpl parameter, ParameterStub parameterStub) {
			
		if (log.isLogging (112)) {
			log.entry(112, "addTitlesAndDescriptions", new Object[]{parameter, parameterStub});
		}
	
		if (parameter != null && parameterStub != null) {
			Iterator it = parameterStub.getAllLocales().iterator();
			Map titleMap = new HashMap();
			Map descrMap = new HashMap();
			ArrayList locales = new ArrayList();
			
			while (it.hasNext()) {
				Locale locale = (Locale)it.next();
				LocalizedStub localeStub = parameterStub.getLocalizedStub(locale);
				if (localeStub != null) {
					locales.add(locale);
					String title = localeStub.getTitle();
					if (title != null) {
						titleMap.put(locale, title);
					}
					String description = localeStub.getDescripten();
					if (description != null) {
						descrMap.put(locale, description);
					}
					if (log.isLogging (112)) {
						log.text(112, "addTitlesAndDescriptions", "Title and description for locale: " + locale + ", " + title + ", " + description);
					}
				} else {
					log.text(110, "addTitlesAndDescriptions", "No stub for locale: " + locale);
				}
				parameter.setTitles(titleMap);
				parameter.setDescriptions(descrMap);
				if (!locales.isEmpty()) {
					parameter.setLocales((Locale[])locales.toArray(new Locale[0]));
				}
			}
	
			if (log.isLogging (112)) {
				log.exit(112, "addTitlesAndDescriptions");
			}
		} else {
			throw new IllegalArgumentException("Parameter or stub is null");
		}
	}

    /**
     * For each of the localized stubs in the page action association stub get
     * the locale, title and description and assign them to the page action association.
     * @param action A page action association to set the title and description on
     * @param stub a stub with the titles and descriptions to assign to the page action association.
     */
    private static void addTitlesAndDescriptions(PageActionAssociationControllerImpl action, PageActionAssociationStub stub) {

        if (log.isLogging (112)) {
            log.entry(112, "addTitlesAndDescriptions", new Object[]{action, stub});
        }

        if (action != null && stub != null) {
            Iterator it = stub.getAllLocales().iterator();
            while (it.hasNext()) {
                Locale locale = (Locale)it.next();
                LocalizedStub localeStub = stub.getLocalizedStub(locale);

                setTitleAndDescription(action, localeStub);
            }

            if (log.isLogging (112)) {
                log.exit(112, "addTitlesAndDescriptions");
            }
        } else {
            throw new IllegalArgumentException("Page action association or stub is null");
        }
    }

    /**
     * Given the controller and the localized stub extract the locale, title, and description
     * from the stub and assign them to the controller.
     * @param controller The controller to assign the title and description.
     * @param localeStub The localized stub with the title, description and locale.
     */
    private static void setTitleAndDescription(LocalizedObject controller, LocalizedStub localeStub) {
        if (log.isLogging (112)) {
            log.entry(112, "setTitleAndDescription", new Object[]{controller, localeStub});
        }

        // A locale listed by the stub but without a localized stub makes this throw, which aborts
        // the whole conversion. The legacy addTitlesAndDescriptions overloads skip such locales
        // instead.
        if (controller != null && localeStub != null) {
            String title = localeStub.getTitle();
            Locale locale = localeStub.getLocale();

            // Null titles and descriptions are not set, so the controller keeps any existing value
            // for that locale.
            if (title != null) {
                controller.setTitle(title, locale);
            }

            String description = localeStub.getDescripten();
            if (description != null) {
                controller.setDescription(description, locale);
            }

            if (log.isLogging (112)) {
                log.text (112, "setTitleAndDescription", "Title and description for locale: ", new Object[]{locale, title, description});
            }

            if (log.isLogging (112)) {
                log.exit(112, "setTitleAndDescription");
            }

        } else {
            throw new IllegalArgumentException("Controller or locale stub is null");
        }
    }

    ////////////////////////////////////////////////////////
    //   Actions
    ////////////////////////////////////////////////////////
    /**
     * This method will convert the action stub array to a form that can be used in the
     * core property broker. The array transform to equivalent arrays of a similar size. Each
     * entry in the action array corresponds to an entry in the action stub array.
     * 
     * @param actionStubs The stubs to convert to actions.
     * @return The transformed action array.
     * @throws IllegalArgumentException if the action stubs are null.
     */
    public static Action[] convertToActionArray(ActionStub[] actionStubs) {
        if (log.isLogging (111) ) {
            log.entry(111, "convertToActionArray", new Object[]{"stub array length = " + (actionStubs == null ? "0" : ""+actionStubs.length)});
        }

        Action rv[] = null;

        if (actionStubs != null) {
            rv = new Action[actionStubs.length];
            for (int ctr = 0; ctr < actionStubs.length; ctr++) {
                ActionStub stub = actionStubs[ctr];

                // Each entry must be non-null. A null stub throws NullPointerException here, not
                // IllegalArgumentException.
                ActionControllerImpl action = new ActionControllerImpl(stub.getCpid());
                action.setName (stub.getActionName());
                action.setType(convertStringToActionType(stub.getPortletActionType()));
                action.setInitiallyActive(stub.isActiveOnStartup());
                action.setInvokeIfMultipleActionsActive(stub.isInvokeOnMultipleMatch());

                addTitlesAndDescriptions(action, stub);
                action.setGuid(stub.getGuid());

                Parameter[] params = convertToParameterArray(stub.getParameters(), action);
                // An empty parameter array is not set, so the action keeps whatever
                // ActionControllerImpl starts with.
                if (params != null && params.length > 0) {
                    action.setParameters(params);
                }

                Map constantParamsMap = stub.getConstantParameters();
                if (constantParamsMap != null) {
                    // the action name parameter is stored under a reserved key
                    if (constantParamsMap.containsKey("com.ibm.portal.propertybroker.action.key")) {
                        // remove() takes the reserved key out of the stub's own map, so it never
                        // appears among the action's constant parameters. The map is then checked
                        // for emptiness after the removal.
                        String actionNameParam = (String)constantParamsMap.remove("com.ibm.portal.propertybroker.action.key");
                        action.setActionNameParameter(actionNameParam);
                    }
                    // A map that held only the reserved key ends up empty, and no constant
                    // parameters are set on the action.
                    if (!constantParamsMap.isEmpty()) {
                        action.setConstantParameters(constantParamsMap);
                    }
                } else {
					if (log.isLogging (111)) {
						log.text(111, "convertToActionArray","constant params map from stub was null");
					}
				}
				
				rv[ctr] = action;
			}

			if (log.isLogging (111)) {
				log.exit(111, "convertToActionArray", new Object[]{"action array length = " + (rv == null ? "0" : ""+rv.length)});
			}
			return rv;
		} else {
			throw new IllegalArgumentException("Action stub array is null");
		}
	}

	/**
	 * This method takes an array of Action objects and converts them to an array of ActionStub objects.<br>
	 * The action objects contain an array of parameter objects, which is also converted to an array of
	 * parameter stubs and is added to each corresponding action stub.<br>
	 * Note: the output array of action stubs will contain the same number of elements as the input array
	 * of action objects, and each corresponding action stub will contain an array of corresponding
	 * parameter stubs.
	 *
	 * @param actions the action objects to be converted to action stubs
	 * @return the action stubs corresponding to the action objects and containing parameter stubs
	 * corresponding to the action objects' parameter arrays
	 */
	public static ActionStub[] convertToActionStubArray(Action[] actions) {
		if (log.isLogging (111) ) {
			log.entry(111, "convertToActionStubArray", new Object[]{"array length = " + (actions == null ? "0" : ""+actions.length)});
		}
		ActionStub[] rv = null;
		if (actions != null) {
			// Iterate through actions array, converting each action to an action stub object
			rv = new ActionStub[actions.length];
			for (int actionCtr = 0; actionCtr < actions.length; actionCtr++) {
				Action action = actions[actionCtr];
				ActionStub stub = new ActionStub();
				// Add basic action properties to action stub object
				stub.setActionName(action.getName());
				stub.setCpid((ObjectID)action.getOwningDefinitionId());
				stub.setPortletActionType(convertActionTypeToString(action.getType()));
				stub.setActiveOnStartup(action.isInitiallyActive());
                //get the constant parameters map
                Map constantParameters = action.getConstantParameters();
                // - if an action-name-param other than the default has been set on the action object,
                //   put its value into the constant parameters map using the reserved key
                String actionNameParam = action.getActionNameParameter();
                // Only a non-default action name parameter is persisted, under the reserved key.
                // The default value is never written, and convertToActionArray leaves it unset
                // when the key is absent. A null getActionNameParameter() throws
                // NullPointerException here.
                if (!actionNameParam.equals("com.ibm.portal.propertybroker.action")) {
                     constantParameters.put("com.ibm.portal.propertybroker.action.key", actionNameParam);
                }
                stub.setConstantParameters(constantParameters);

				stub.setInvokeOnMultipleMatch(action.getInvokeIfMultipleActionsActive());
				addLocalizedStubs(action, stub);

				//set the guid of the action on the action stub, if we have one
				if (action instanceof ActionControllerImpl) {
					ObjectID guid = ((ActionControllerImpl)action).getGuid();
					if (guid != null) {
						stub.setGuid(guid);
					}
				}

                //set the version of the action stub - this is the data object version
                //
                stub.setVersion(DataObjectAdapter.VERSION);

				// Add parameters defined on the action object to action stub object
				Parameter[] parameters = action.getParameters();
				// A null parameter array is logged and the stub's parameters are left unset. An
				// empty array is converted to an empty stub array.
				if (parameters != null) {
					// Add parameter stub array to action stub
					stub.setParameters(convertToParameterStubArray(parameters));
				} else {
					log.text(110, "convertToActionStubArray", "Action has no parameters");
				}
				rv[actionCtr] = stub;
			}
			if (log.isLogging (111) ) {
				log.exit(111, "convertToActionStubArray", new Object[]{"action stub array length = " + (rv == null ? "0" : ""+rv.length)});
			}			
		} else {
			throw new IllegalArgumentException("Action array is null");
		}
		return rv;
	}    

	/**
	 * Returns the string representation for an action type. 
	 * 
	 * Note: the string representations for DEFAULT_PORTLET_ACTION, SIMPLE_PORTLET_ACTION, 
	 * PROPERTY_PROVIDER_ACTION, and STRUTS_ACTION are kept for backwards compatibility.
	 * 
	 * @param type the action type
	 * @return the string representation for the action type
	 */
	private static String convertActionTypeToString (ActionType type) {
		if (log.isLogging (112)) {
			log.entry(112, "convertActionTypeToString", type);
		}
		String rv = null;
		if (type != null) {
            if (type == ActionType.STANDARD_PORTLET_ACTION) {
                rv = "STANDARD_PORTLET_ACTION";
			} else if (type == ActionType.STANDARD_STRUTS_ACTION) {
				rv = "STANDARD_STRUTS_ACTION";
			} else if (type == LegacyActionType.STRUTS_ACTION) {
				rv = "STRUTS_ACTION";
			} else if (type == LegacyActionType.DEFAULT_PORTLET_ACTION) {
				rv = "DEFAULT_PORTLET_ACTION";
			} else if (type == LegacyActionType.SIMPLE_PORTLET_ACTION) {
				rv = "SIMPLE_PORTLET_ACTION";
			} else if (type == LegacyActionType.PROPERTY_PROVIDER_ACTION) {
				rv = "PROPERTY_PROVIDER_ACTION";
			} else {
				// Action types other than the six known constants are persisted in serialized
				// string form. convertStringToActionType deserializes them on line 1092. Any
				// failure is rethrown as IllegalArgumentException with the original cause
				// attached.
				try {
					//use the generic serialization protocol to obtain the string representation of the action type 
					rv = SerializationUtils.serializeToString(type);
				} catch (Throwable e) {
					//something must be wrong with the implementation of the action type
					//(potentially it extends or implements the relevant classes/interfaces, but
					//is not itself serializable)
					IllegalArgumentException ie = new IllegalArgumentException ("Unable to serialize action type: "+type);
					ie.initCause(e);
					throw ie;
				}
			}
			if (log.isLogging (112)) {
				log.exit(112, "convertActionTypeToString", rv);
			}
		} else {
			throw new IllegalArgumentException("Action type is null");
		}
		return rv;
	}

	/**
	 * Returns the string representation for a legacy action type (ie. the old action type numeric constants).
	 * 
	 * @param type the legacy action type constant
	 * @return the string representation for the legacy action type
	 */
	private static String convertLegacyActionTypeToString (int type) {
		if (log.isLogging (112)) {
			log.entry(112, "convertLegacyActionTypeToString", ""+type);
		}
		String rv = null;
		// These codes are the exact inverse of convertStringToLegacyActionType for the six known
		// names. A 999 produced there for an unknown string is rejected here with an exception.
		if (type == 21) { 
			rv = "DEFAULT_PORTLET_ACTION";
		} else if (type == 22) {
			rv = "SIMPLE_PORTLET_ACTION";
		} else if (type == 23) {
			rv = "PROPERTY_PROVIDER_ACTION";
		} else if (type == 24) {
			rv = "STRUTS_ACTION";
		} else if (type == 501) {
            rv = "STANDARD_PORTLET_ACTION";
		} else if (type == 502) {
            rv = "STANDARD_STRUTS_ACTION";
		} else {
			throw new IllegalArgumentException ("Unknown legacy action type: "+type);
		}
		if (log.isLogging (112)) {
			log.exit(112, "convertLegacyActionTypeToString", rv);
		}
		return rv;
	}
    
    /**
     * Retrieves the actual action type from it string value. 
     * 
     * Note: the string representations for DEFAULT_PORTLET_ACTION, SIMPLE_PORTLET_ACTION, 
     * PROPERTY_PROVIDER_ACTION, and STRUTS_ACTION are kept for backwards compatibility.
     * 
     * @param str The string action type value.
     * @return The action type represented by the string value.
     */
    private static ActionType convertStringToActionType(String str) {
        if (log.isLogging (112)) {
            log.entry(112, "convertStringToActionType", str);
        }
        ActionType rv = null;

        if (str != null) {
        	// The string is compared without trimming, unlike the direction and legacy action-type
        	// strings. Any unmatched string, including one with stray whitespace, goes to
        	// deserialization.
        	if (str.equals("STANDARD_PORTLET_ACTION")) {
        		rv = ActionType.STANDARD_PORTLET_ACTION;
            } else if (str.equals("STANDARD_STRUTS_ACTION")) {
                rv = ActionType.STANDARD_STRUTS_ACTION;
            } else if (str.equals("DEFAULT_PORTLET_ACTION")) {
                rv = LegacyActionType.DEFAULT_PORTLET_ACTION;
            } else if (str.equals("SIMPLE_PORTLET_ACTION")) {
                rv = LegacyActionType.SIMPLE_PORTLET_ACTION;
            } else if (str.equals("STRUTS_ACTION")) {
                rv = LegacyActionType.STRUTS_ACTION;
            } else if (str.equals("PROPERTY_PROVIDER_ACTION")) {
                rv = LegacyActionType.PROPERTY_PROVIDER_ACTION;
            } else { 
        		Object obj = null;
        		try {
					//use the generic serialization protocol to obtain the object corresponding to the action type representation
					obj = SerializationUtils.deserializeFromString(str);
					// The cast is inside the try, so a string that deserializes to something other
					// than an ActionType is also reported as IllegalArgumentException.
					rv = (ActionType) obj; 
				} catch (Throwable e) {
					//the string could not be deserialized into an action type
					IllegalArgumentException ie = new IllegalArgumentException ("Unable to deserialize action type: "+str);
					ie.initCause(e);
					throw ie;
				}   
            }
            
            if (log.isLogging (112)) {
                log.exit(112, "convertStringToActionType", rv);
            }

        } else {
            throw new IllegalArgumentException("Action type string is null");
        }
        return rv;
    }    

    
    /**
     * Retrieves the legacy numeric action type from its string value.
     * 
     * Note: the string representations for DEFAULT_PORTLET_ACTION, SIMPLE_PORTLET_ACTION, 
     * PROPERTY_PROVIDER_ACTION, and STRUTS_ACTION are kept for backwards compatibility.
     * 
     * @param str The legacy string action type value.
     * @return The action type represented by the string value.
     */
    private static int convertStringToLegacyActionType(String str) {
        if (log.isLogging (112)) {
            log.entry(112, "convertStringToLegacyActionType", str);
        }
        int rv = 0;
        
        if (str != null) {
            String stype = str.trim();
            if (stype.equals("DEFAULT_PORTLET_ACTION")) {
                rv = 21;
            } else if (stype.equals("SIMPLE_PORTLET_ACTION")) {
                rv = 22;
            } else if (stype.equals("PROPERTY_PROVIDER_ACTION")) {
                rv = 23;
            } else if (stype.equals("STRUTS_ACTION")) {
                rv = 24;
            } else if (stype.equals("STANDARD_STRUTS_ACTION")) {
                rv = 502;
            } else if (stype.equals("STANDARD_PORTLET_ACTION")) {
                rv = 501;
            } else {
                // unknown types are mapped to 999 instead of failing
                if (log.isLogging (111)) {
                    log.text (111, "convertStringToLegacyActionType", "Unknown legacy action type: "+str);
                }
                // Unknown strings, including serialized custom action types, map to 999 instead of
                // failing. convertStringToActionType throws in the same case.
                rv = 999;
            }
            
            if (log.isLogging (112)) {
                log.exit(112, "convertStringToLegacyActionType", ""+rv);
            }

        } else {
            throw new IllegalArgumentException("Action type string is null");
        }
        return rv;
    }    

      
    ////////////////////////////////////////////////////////
    //   Parameters
    ////////////////////////////////////////////////////////
    
    /**
	 * This method takes an array of Parameter objects and converts them to an array of ParameterStub objects.
	 *  
	 * @param parameters the parameter objects to be converted to parameter stubs
	 * @return the parameter stubs corresponding to the parameter objects
	 */
    public static ParameterStub[] convertToParameterStubArray(Parameter[] parameters) {
		if (log.isLogging (111) ) {
			log.entry(111, "convertToParameterStubArray", new Object[]{"array length = " + (parameters == null ? "0" : ""+parameters.length)});
		}
		ParameterStub[] rv = null;
		if (parameters != null) {
			// Iterate through parameters array, converting each parameter to a parameter stub object
			rv = new ParameterStub[parameters.length];
			for (int paramCtr = 0; paramCtr < parameters.length; paramCtr++) {
				ParameterStub stub = new ParameterStub();
				// Parameters are assumed non-null; a null entry throws NullPointerException on the
				// next line.
				Parameter param = parameters[paramCtr];
				// Add basic parameter properties to parameter stub object
				stub.setParameterName(param.getName());
                // An unknown or null binding type throws, which aborts the whole array conversion.
                stub.setInvocationBindingType(convertParameterBindingTypeToString(param.getBindingType()));

				// Add underlying property to parameter stub object
				PropertyStub propStub = convertToPropertyStub(param.getProperty());
				stub.setProperty(propStub);
				addLocalizedStubs(param, stub);

				//set the guid of the parameter on the parameter stub, if we have one
				if (param instanceof ParameterControllerImpl) {
					ObjectID guid = ((ParameterControllerImpl)param).getGuid();
					if (guid != null) {
						stub.setGuid(guid);
					}
				}

                //set the version of the parameter stub
                //
                stub.setVersion(DataObjectAdapter.VERSION);
                                
				rv[paramCtr] = stub;
			}
			if (log.isLogging (111) ) {
				log.exit(111, "convertToParameterStubArray", new Object[]{"parameter stub array length = " + (rv == null ? "0" : ""+rv.length)});
			}			
		} else {
			throw new IllegalArgumentException("Parameter array is null");
		}
		return rv;        
    }

    /**
     * Returns the string representation for the parameter binding type.
     * 
     * @param type The parameter binding type to convert to a string.
     * @return The string representation of the binding type.
     */
    private static String convertParameterBindingTypeToString(ParameterBindingType type) {
        if (log.isLogging (112)) {
            log.entry(112, "convertParameterBindingTypeToString", type);
        }
        String rv = null;

        if (type != null) {
            if (type == ParameterBindingType.REQUEST_ATTRIBUTE) {
                rv = "REQUEST_ATTRIBUTE";
            } else if (type == ParameterBindingType.REQUEST_PARAMETER) {
                rv = "REQUEST_PARAMETER";
            } else if (type == ParameterBindingType.RENDER_PARAMETER) {
                rv = "RENDER_PARAMETER";
            } else if (type == ParameterBindingType.SESSION_ATTRIBUTE) {
                // SESSION_ATTRIBUTE is stored as "SESSION" and the legacy ACTION binding as
                // "ACTION_PARAMETER". These strings are shared with the legacy converters below,
                // so changing one side breaks reading rows written by the other.
                rv = "SESSION";
            } else if (type == LegacyParameterBindingType.ACTION) {
                rv = "ACTION_PARAMETER";
            } else {
                throw new IllegalArgumentException("Unknown binding type: " + type);
            }

            if (log.isLogging (112)) {
                log.exit(112, "convertParameterBindingTypeToString", rv);
            }

        } else {
            throw new IllegalArgumentException("Binding type is null");
        }
        return rv;
    }

    /**
     * Converts the string representation of the parameter binding type into its internal object
     * representation for binding to the action.
     * @param str The string representation of the parameter binding object.
     * @return The parameter binding type object for the string format.
     */
    private static ParameterBindingType convertStringToParameterBindingType(String str) {
        if (log.isLogging (112)) {
            log.entry(112, "convertStringToParameterBindingType", str);
        }
        ParameterBindingType rv = null;

        if (str != null) {
            // This is the exact inverse of convertParameterBindingTypeToString. Comparison is
            // case-sensitive and untrimmed.
            if (str.equals("REQUEST_ATTRIBUTE")) {
                rv = ParameterBindingType.REQUEST_ATTRIBUTE;
            } else if (str.equals("REQUEST_PARAMETER")) {
                rv = ParameterBindingType.REQUEST_PARAMETER;
            } else if (str.equals("ACTION_PARAMETER")) {
                rv = LegacyParameterBindingType.ACTION;
            } else if (str.equals("RENDER_PARAMETER")) {
                rv = ParameterBindingType.RENDER_PARAMETER;
            } else if (str.equals("SESSION")) {
                rv = ParameterBindingType.SESSION_ATTRIBUTE;
            } else {
                throw new IllegalArgumentException("Unknown binding type");
            }

            if (log.isLogging (112)) {
                log.exit(112, "convertStringToParameterBindingType", rv);
            }

        } else {
            throw new IllegalArgumentException("Binding type is null");
        }
        return rv;
    }

	/**
	 *  This method takes an array of ParameterStub objects and converts them to an array of
	 *  Parameter objects.<br>
	 *  Note: the input array of parameter stubs and the parent action object which the parameters
	 *  will belong to must be specified.
	 * 
	 * @param stubs the parameter stubs to convert to parameters
	 * @param action the action for which the parameters are created
	 * @return parameters for the action
	 */
	public static Parameter[] convertToParameterArray(ParameterStub[] stubs, Action action) {
		if (log.isLogging (111) ) {
			log.entry(111, "convertToParameterArray", new Object[]{"stub array length = " + (stubs == null ? "0" : ""+stubs.length)});
		}
		Parameter[] rv = null;
		if (stubs != null) {
			// Iterate through parameter stubs array, converting each parameter stub to a parameter object
			rv = new Parameter[stubs.length];
			for (int paramCtr = 0; paramCtr < stubs.length; paramCtr++) {
				ParameterStub stub = stubs[paramCtr];

				// Convert the underlying property of the parameter stub
				Property property = convertToProperty(stub.getProperty());
				// The property is converted first because the parameter is constructed around it.
				// A stub without a property makes convertToProperty throw
				// IllegalArgumentException.
				ParameterControllerImpl param = new ParameterControllerImpl(property, action);

				param.setBindingType(convertStringToParameterBindingType(stub.getBindingType()));
				addTitlesAndDescriptions(param, stub);
				param.setGuid(stub.getGuid());

				rv[paramCtr] = param;
			}
			if (log.isLogging (111) ) {
				log.exit(111, "convertToParameterArray", new Object[]{"parameter array length = " + (rv == null ? "0" : ""+rv.length)});
			}			
		} else {
			throw new IllegalArgumentException("Parameter stub array is null");
		}
		return rv;        
	}

	
    ////////////////////////////////////////////////////////
    //   Wires
    ////////////////////////////////////////////////////////
	
    /**
     * This method takes an array of WireStub objects, and converts them to 
     * an array of Wire objects.
     * 
     * NOTE: Depending on the type of the wire (Property-To-Action, or Property-To-Property)
     * either the targetParameterId, or the targetProperty fields of the WireStub will be set, 
     * while the other target* field will remain uninitialized (null). This is preserved in the
     * Wire object as well. A side effect of this design is that it's very easy to test if an
     * action wire was converted, but on the other hand, if this field is read from the Wire 
     * object again, it will contain the name of the target property, instead of its ID.
     *                                        
     * @param user The user to get the wire array for
     * @param stubs The wire stubs to convert to wires.
     * @return The wires converted from a wire stub array.
     */
    public static Wire[] convertToWireArray(Object user, WireStub[] stubs) {
        if (log.isLogging (111) ) {
            log.entry(111, "convertToWireArray");
        }
        Wire[] rv = null;

        if (stubs != null) {
            rv = new Wire[stubs.length];
            for (int ctr = 0; ctr < stubs.length; ctr++) {
                WireStub stub = stubs[ctr];

                if (log.isLogging (112)) {
                    log.text (112, "convertToWireArray", "creating new wire...");
                }
                try {
                    if (log.isLogging (112)) {
                        log.text(112, "convertToWireArray", "stub.getWireUserId() = " + stub.getWireUserId());
                    }

                    // The wire is created for the stored user id. If getUser() returns null, the
                    // equals call on the next line throws and the stub is skipped by the handler
                    // below.
                    WireControllerImpl wire = new WireControllerImpl(stub.getWireUserId());

                    // A wire stored under the anonymous user id is loaded as a wire for all users.
                    // This reverses convertToWireStubArray, which writes that id for every
                    // all-users wire. An ordinary user's wire is loaded with its stored user id
                    // and the flag left unset.
                    if (wire.getUser().equals(ACUtils.getAnonUserId())) {
                        wire.setAppliesToAllUsers(true);
                    }
                    
                    wire.setGuid(stub.getGuid());

                    // Get composition object id's from DB (portlet wires), or 
                    //									for "All Portlet" Wires (after init of table Portal Applications) all null
                    wire.setSourceContainerId(stub.getSourceCompositionObjectId());
                    wire.setTargetContainerId(stub.getTargetCompositionObjectId());
                    wire.setSourceEntityId(stub.getSourcePortletInstanceObjectId());
                    wire.setTargetEntityId(stub.getTargetPortletInstanceObjectId());
                    wire.setSourceDefinitionId(stub.getSourceCpid());
                    wire.setTargetDefinitionId(stub.getTargetCpid());
                    wire.setGuid(stub.getGuid());
					wire.setOrdinal(stub.getOrdinal());
					wire.setConstantParameters(stub.getConstantParameters());
                    if (log.isLogging (112)) {
                        log.text (112, "convertToWireArray", "easy properties are set on new wire...");
                    }

                    ObjectID sourcePropId = stub.getSourcePropertyId();
                    if (log.isLogging (112)) {
                        log.text (112, "convertToWireArray", "source property id: " + sourcePropId);
                    }

				// findPropertyName returns null rather than throwing. This happens when the user,
				// definition id or property id is null, when no property matches, or when the
				// lookup fails, so the source name may be null.
				String sourcePropName = findPropertyName(user, stub.getSourceCpid(), sourcePropId);
				wire.setSourcePropertyName(sourcePropName);

                    // A target property name stored on the stub takes precedence. The id lookup
                    // runs only when the name is null, which is how convertToWireStubArray stores
                    // action wires.
                    String targetPropertyName = stub.getTargetProperty();
                    if (targetPropertyName == null) {
                        // no target property name on the stub, look it up by the target property id
                        ObjectID targetPropertyId = stub.getTargetPropertyId();
                        if (log.isLogging (112)) {
                            log.text (112, "convertToWireArray", "target property id: " + targetPropertyId);
                        }
                        targetPropertyName = findPropertyName(user, stub.getTargetCpid(), targetPropertyId);
                    }

                    // An empty name is treated like null, so such a wire is resolved as a
                    // property-to-action wire.
                    if (targetPropertyName != null && targetPropertyName.length() > 0) {
                        // if the target property isn't null then this wire is PROPERTY-TO-PROPERTY wire
                        wire.setTargetPropertyName(targetPropertyName);
                        wire.setType(WireType.PROPERTY_TO_PROPERTY_WIRE);
                        if (log.isLogging (112)) {
                            log.text (112, "convertToWireArray", "this is PROPERTY TO PROPERTY wire, target property name: " + targetPropertyName);
                        }
                    } else {
                        // if the target property is null then this wire is PROPERTY-TO-ACTION wire
                        boolean done = false;
                        ObjectID targetParameterId = stub.getTargetParameterId();
                        if (log.isLogging (112)) {
                            log.text (112, "convertToWireArray", "this is PROPERTY TO ACTION wire, targetParameterId: " + targetParameterId);
                        }

                        // This reads the cached static broker field directly. It is filled by
                        // getBroker, which findPropertyName on line 1395 calls whenever its three
                        // arguments are non-null.
                        Action[] actions = broker.getActions(user, stub.getTargetCpid());
                        for (int actr = 0; actr < actions.length && !done; actr++) {
                            Action action = actions[actr];
                            if (log.isLogging (112)) {
                                log.text (112, "convertToWireArray", "action: " + action);
                            }
                            Parameter[] params = action.getParameters();

                            //actions without parameters cannot match the target parameter
							if (params != null) {
								if (log.isLogging (112)) {
									log.text (112, "convertToWireArray", "examining parameters for a match... ");
								}
								for (int pctr = 0; pctr < params.length; pctr++) {
									// Every parameter is cast to ParameterControllerImpl. A failed
									// cast, or a null guid on the next line, is caught by the
									// per-wire handler below.
									ParameterControllerImpl param = (ParameterControllerImpl)params[pctr];
									if (param.getGuid().equals(targetParameterId)) {
										wire.setTargetParameterName(param.getName());
										wire.setTargetActionName(action.getName());
										done = true;
										if (log.isLogging (111)) {
											log.text(111, "convertToWireArray", "target action and parameter names on wire have been set");
										}
										break;
									}
								}
							}
                        }
                    }
                    rv[ctr] = wire;

                } catch (Exception ex) {
                    log.text (100, "convertToWireArray", "error while trying to convert ids to names", ex);
                }
            }			
            if (log.isLogging (111) ) {
                log.exit(111, "convertToWireArray");
            }			
        } else {
            // A null stub array throws without a message, unlike the other converters.
            throw new IllegalArgumentException();
        }	
        return rv;
    }

    /**
     * For a property with the id portletDefinitionId find the property name for the property
     * with the ObjectID of propertyId.
     *
     * @param user The user to get the properties for.
     * @param portletDefinitionId The portlet defintion id to search through for properties
     * @param propertyId The id of the property to search and return the name for.
     * @return The name of the property.
     */
    private static String findPropertyName(Object user, Object portletDefinitionId, ObjectID propertyId) {
        // This stays null and is returned when any argument is null. Exceptions inside the lookup
        // are logged and also lead to a null result.
        String rv = null;
        if (user != null && portletDefinitionId != null && propertyId != null) {
            try {
                PropertyBroker broker = getBroker();
                Property[] props = broker.getProperties(user, portletDefinitionId);
                for (int pctr = 0; pctr < props.length; pctr++) {
                    PropertyControllerImpl property = (PropertyControllerImpl) props[pctr];
                    if (log.isLogging (112)) {
                        log.text (112, "findPropertyName", "property guid: " + property.getGuid());
                    }
                    // Properties are matched by guid, not by name, because wire stubs store
                    // property ids. The loop returns on the first match.
                    if (property.getGuid().equals(propertyId)) {
                        rv = property.getName();
                        if (log.isLogging (111)) {
                            log.text(111, "findPropertyName", "property name has been found = " + rv);
                        }                        
                        // found it. no more looping
                        return rv;
                    }
                }
            } catch (Exception ex) {
                log.text(100, "findPropertyName", "unexpected exception:", ex);
            }
        }
        return rv;
    }

    /**
     * This method will take the input array of wires and convert them to wire stubs.
     * A one to one transform occurs for each wire in the array to a wire stub entry in the
     * generated array. If successful the wire arrays will be the same size.
     *
     * @param user The user to get the wires for
     * @param wires The wires to convert to stubs.
     * @return The wire stubs generated given the wires.
     */
    public static WireStub[] convertToWireStubArray(Object user, Wire[] wires) {
        if (log.isLogging (111) ) {
            log.entry(111, "convertToWireStubArray");
        }
        WireStub[] rv = null;

        if (wires != null) {
            rv = new WireStub[wires.length];
            for (int ctr = 0; ctr < wires.length; ctr++) {
                WireStub stub = new WireStub();
                Wire wire = wires[ctr];

                ObjectID userId = (ObjectID) wire.getUser();
                // An all-users wire is stored under the anonymous user id instead of its own user.
                // On load, convertToWireArray treats that id as the all-users marker, so the two
                // methods must agree on it.
                if (wire.appliesToAllUsers()) {
                    // use a reserved "magic id"
                    userId = ACUtils.getAnonUserId();
                }

                stub.setWireUserId(userId);

                // Save composition object id's to DB (portlet wires), or do nothing for "All Portlet" Wires
                stub.setSourceCompositionObjectId((ObjectID)wire.getSourceContainerId());
                stub.setTargetCompositionObjectId((ObjectID)wire.getTargetContainerId());
                stub.setSourcePortletInstanceObjectId((ObjectID)wire.getSourceEntityId());
                stub.setTargetPortletInstanceObjectId((ObjectID)wire.getTargetEntityId());

                stub.setSourceCpid((ObjectID)wire.getSourceDefinitionId());
                stub.setTargetCpid((ObjectID)wire.getTargetDefinitionId());
                stub.setSourceProperty(wire.getSourcePropertyName());
				stub.setConstantParameters(wire.getConstantParameters());
				
                // Only WireControllerImpl wires get a guid, an ordinal, a source property id and
                // target ids or names. Any other Wire implementation is stored with just the user,
                // container, entity, definition and source-name fields set above.
                if (wire instanceof WireControllerImpl) {
                    WireControllerImpl wireImpl = (WireControllerImpl) wire;
                    if (log.isLogging(112)) {
                        log.text (112, "convertToWireStubArray", "wire details: " + wireImpl.toString());
                    }
                    stub.setGuid(wireImpl.getGuid());

					stub.setOrdinal(wireImpl.getOrdinal());

                    // Name-to-id lookups that fail are logged. The stub is still returned, with
                    // only the fields set before the failure.
                    try {
                        PropertyBroker broker = getBroker();

                        // save the ids of the source property, and target parameter (if any)
                        String sourcePropName = wireImpl.getSourcePropertyName();
                        if (log.isLogging(111)) {
                            log.text (111, "convertToWireStubArray", "source property name: " + sourcePropName);
                        }
                        // The source property is looked up by name and stored by guid.
                        // convertToWireArray converts it back with findPropertyName.
                        PropertyControllerImpl sourceProp = (PropertyControllerImpl) broker.getProperty(user, wire.getSourceDefinitionId(), sourcePropName);
                        stub.setSourcePropertyId(sourceProp.getGuid());
                        if (log.isLogging(111)) {
                            log.text (111, "convertToWireStubArray", "source property id on stub has been set");
                        }

                        // Wires of any other type get neither a target parameter id nor a target
                        // property.
                        if (wire.getType() == WireType.PROPERTY_TO_ACTION_WIRE) {
                            if (log.isLogging(111)) {
                                log.text (111, "convertToWireStubArray", "wire type is PROPERTY-TO-ACTION");
                            }
                            String targetActionName = wireImpl.getTargetActionName();
                            String targetParamName = wireImpl.getTargetParameterName();
                            if (log.isLogging(111)) {
                                log.text (111, "convertToWireStubArray", "target action and parameter names", new Object[]{targetActionName, targetParamName});
                            }
                            // A null targetAction raises an exception here, which the handler
                            // below catches; the stub is then saved without a target parameter id.
                            Action targetAction = broker.getAction(user, wire.getTargetDefinitionId(), targetActionName);
                            Parameter[] params = targetAction.getParameters();
                            
							//actions without parameters cannot match the target parameter
							if (params != null) {
								for (int pctr = 0; pctr < params.length; pctr++) {
									ParameterControllerImpl param = (ParameterControllerImpl)params[pctr];
									// Parameters are matched by name and the first match wins.
									// With no match, the stub carries no target parameter id, and
									// on load the wire gets no target action or parameter name.
									if (param.getName().equals(targetParamName)) {
										stub.setTargetParameterId(param.getGuid());
										if (log.isLogging(111)) {
											log.text (111, "convertToWireStubArray", "target parameter id on stub has been set");
										}
										break;
									}
								}
							} else {
							    log.text(110, "convertToWireStubArray", "Action has no Parameters");
							}
                        } else if (wire.getType() == WireType.PROPERTY_TO_PROPERTY_WIRE) {
                            if (log.isLogging(111)) {
                                log.text (111, "convertToWireStubArray", "wire type is PROPERTY-TO-PROPERTY");
                            }
                            // Property-to-property wires store the target property by name, not by
                            // id. That name is what convertToWireArray checks first to tell the
                            // two wire types apart.
                            stub.setTargetProperty(wire.getTargetPropertyName());
                        }
                    } catch (Exception ex) {
                        log.text (100, "convertToWireStubArray", "error while trying to convert names to ids", ex);
                    }
                }
                rv[ctr] = stub;
            }
            if (log.isLogging (111) ) {
                log.exit(111, "convertToWireStubArray");
            }
        } else {
            // A null wire array throws without a message, unlike the other converters.
            throw new IllegalArgumentException();
        }
        return rv;
    }
	
    ////////////////////////////////////////////////////////
    //   Page Action Association 
    ////////////////////////////////////////////////////////

    /**
     * This method takes an array of PageActionAssociations objects and converts them to an array of PageActionAssociationStubs objects. 
     *  
     * @param actions the action page associations objects to be converted to page action asssociations stubs
     * @return the page action associations stubs corresponding to the page action associations object
     */
    
    public static PageActionAssociationStub [] convertToPageActionAssociationStubArray(PageActionAssociation[] actions) {
        if (log.isLogging (111)) {
            log.entry(111, "convertToPageActionAssociationStubArray", new Object[]{"array length = " + (actions == null ? "0" : ""+actions.length)});
        }
        PageActionAssociationStub[] rv = null;
        if (actions != null) {
            // Iterate through actions array, converting each action to an action stub object
            rv = new PageActionAssociationStub[actions.length];
            for (int actionCtr = 0; actionCtr < actions.length; actionCtr++) {
                PageActionAssociation action = actions[actionCtr];                
                PageActionAssociationStub stub = new PageActionAssociationStub();

                stub.setActionId (action.getActionId());
                stub.setPageId (action.getPageId());
                stub.setPortletInstanceId (action.getPortletId());

                addLocalizedStubs(action, stub);

                //set the version of the stub - this is the data object version
                //
                stub.setVersion(DataObjectAdapter.VERSION);
                
                rv[actionCtr] = stub;
            }
            if (log.isLogging (111) ) {
                log.exit(111, "convertToPageActionAssociationStubArray", new Object[]{"page action association stub array length = " + (rv == null ? "0" : ""+rv.length)});
            }            
        } else {
            throw new IllegalArgumentException("Action array is null");
        }
        return rv;        
    }

    /**
     * This method takes an array of PageActionAssociationsStubs objects and converts them to an
     * array of PageActionAssociationsObjects. 
     *  
     * @param stubs the page action associations stubs to convert to page action asssociations
     * @return the page action associations objects corresponding to the input page action associations stub objects
     */
    public static PageActionAssociation[] convertToPageActionAssociationArray(PageActionAssociationStub[] stubs) {
        if (log.isLogging (111) ) {
            log.entry(111, "convertToPageActionAssociationArray", new Object[]{"stub array length = " + (stubs == null ? "0" : ""+stubs.length)});
        }
        PageActionAssociation [] rv = null;
        if (stubs != null) {
            // Iterate through the stubs array, converting each stub to a page action association
            rv = new PageActionAssociation[stubs.length];
            
			// make sure the broker is initialized
			getBroker();
			for (int ctr = 0; ctr < stubs.length; ctr++) {
				PageActionAssociationStub stub = stubs[ctr];

				PageActionAssociationControllerImpl pageActionAssociation = new PageActionAssociationControllerImpl(stub.getPageId(), stub.getPortletInstanceId(), stub.getActionId());

                // The stored guid becomes the association's id.
                pageActionAssociation.setId(stub.getGuid());
                addTitlesAndDescriptions(pageActionAssociation, stub);

				rv[ctr] = pageActionAssociation;
			}
            if (log.isLogging (111) ) {
                log.exit(111, "convertToPageActionAssociationArray", new Object[]{"page action association array length = " + (rv == null ? "0" : ""+rv.length)});
            }            
        } else {
            throw new IllegalArgumentException("Page action association stub array is null");
        }
        return rv;                
    }
    
    ////////////////////////////////////////////////////////
    //   Legacy support
    ////////////////////////////////////////////////////////

	/**
	 * This method takes an array of stubbed Property objects and converts them to an equivalent
	 * array of legacy Property objects.
	 *  
	 * @param propertyStubs the property stubs to convert to actual properties
	 * @return the converted properties
	 */
	public static com.ibm.wps.pb.property.Property[] convertToPropertyArrayLegacy(PropertyStub [] propertyStubs) {
		if (log.isLogging (111) ) {
			log.entry(111, "convertToPropertyArrayLegacy", new Object[]{"property stub array length = " + (propertyStubs == null ? "0" : ""+propertyStubs.length)});
		}			
		com.ibm.wps.pb.property.Property[] rv = null;
		if (propertyStubs != null) {
			rv = new com.ibm.wps.pb.property.Property[propertyStubs.length];
			for (int propCtr = 0; propCtr < propertyStubs.length; propCtr++) {
				PropertyStub stub = propertyStubs[propCtr];
				rv[propCtr] = convertToPropertyLegacy(stub);
			}
			if (log.isLogging (111) ) {
				log.exit(111, "convertToPropertyArrayLegacy", new Object[]{"property stub array length = " + (rv == null ? "0" : ""+rv.length)});
			}		
		} else {
			throw new IllegalArgumentException("Property stub array is null");
		}
		return rv;
	}
	
	/**
	 * This method converts a Property stub object to a legacy Property.
	 * 
	 * @param stub the stub object to convert to a Property
	 * @return the converted PropertyImpl, or null if the conversion failed
	 */	
	private static com.ibm.wps.pb.property.Property convertToPropertyLegacy(PropertyStub stub) {
		if (log.isLogging (112)) {
			log.entry(112, "convertToPropertyLegacy", new Object[]{stub});
		}

		// The legacy conversion logs errors and returns null instead of throwing, unlike
		// convertToProperty. Arrays built from it may therefore contain null entries.
		PropertyImpl rv;
		if (stub != null) {
			try {
				PropertyImpl property = new PropertyImpl(stub.getCpid());
				property.setName(stub.getPropertyName());
				property.setNamespace(stub.getNamespace());
				property.setDirection(convertStringToPropertyInt(stub.getPropertyDirection()));
				property.setType(stub.getPropertyType());
				property.setClassname(stub.getJavaClass());

				addTitlesAndDescriptions(property, stub);
				property.setGuid(stub.getGuid());
				rv = property;

			} catch (Exception ex) {
				log.text (100, "convertToPropertyLegacy", "Unable to convert property stub", ex);
				return null;
			} 
			if (log.isLogging (112)) {
				log.exit(112, "convertToPropertyLegacy", new Object[]{rv});
			}
		} else {
			throw new IllegalArgumentException("Stub is null");
		}
		return rv;
	}
	
	/**
	 * This method converts a String form of a property direction to the integer form used in the legacy code.
	 * 
	 * @param str the String form of the property direction
	 * @return the integer form of the property direction
	 */
	private static int convertStringToPropertyInt(String str) {
		if (log.isLogging (112)) {
			log.entry(112, "convertStringToPropertyInt", str);
		}
		// -1 is never returned, because anything other than "IN" or "OUT" throws.
		int rv = -1;
		if (str != null) {
			String trimmed = str.trim();
			if (trimmed.equals("IN")) {
				rv = 41;
			} else if (trimmed.equals("OUT")) {
				rv = 42;
			} else {
				throw new IllegalArgumentException("Unknown direction string: " + str);
			}
			if (log.isLogging (112)) {
				log.exit(112, "convertStringToPropertyInt", rv); 
			}
		} else {
			throw new IllegalArgumentException("Direction string is null");
		}
		return rv;
	}
	
	/**
	 *  This method takes an array of Properties and converts them to an array of PropertyStubs.
	 * 
	 * @param properties the properties to convert
	 * @return the converted properties stubs
	 */
	public static PropertyStub[] convertToPropertyStubArrayLegacy(com.ibm.wps.pb.property.Property[] properties) {
		if (log.isLogging(111) ) {
			log.entry(111, "convertToPropertyStubArrayLegacy", new Object[]{"property array length = " + (properties == null ? "0" : ""+properties.length)});
		}			
		PropertyStub[] rv = null;
		if (properties != null) {
			rv = new PropertyStub[properties.length];
			for (int propCtr = 0; propCtr < properties.length; propCtr++) {
				com.ibm.wps.pb.property.Property property = properties[propCtr];
				rv[propCtr] = convertToPropertyStubLegacy(property);
			}
			if (log.isLogging(111) ) {
				log.exit(111, "convertToPropertyStubArrayLegacy", new Object[]{"property stub array length = " + (rv == null ? "0" : ""+rv.length)});
			}			
		} else {
			throw new IllegalArgumentException("Property array is null");
		}
		return rv;
	}

	/**
	 * This method converts a legacy Property object to a PropertyStub object. 
	 *  
	 * @param property the property to convert
	 * @return the converted property stub
	 */
	private static PropertyStub convertToPropertyStubLegacy(com.ibm.wps.pb.property.Property property) {
		if (log.isLogging (112)) {
			log.entry(112, "convertToPropertyStubLegacy", new Object[]{property});
		}			
		PropertyStub stub = null;
		if (property != null) {
			stub = new PropertyStub();
			stub.setPropertyName(property.getName());
			stub.setNamespace(property.getNamespace());
			stub.setDirection(convertPropertyIntToString(property.getDirection()));
			stub.setCpid((ObjectID)property.getOwnerId());
			stub.setPropertyType(property.getType());
			stub.setJavaClass(property.getClassname());
            
            // Unlike the non-legacy path, the guid is copied even when it is null.
            if (property instanceof PropertyImpl) {
                stub.setGuid(((PropertyImpl)property).getGuid());
            }

			addLocalizedStubs(property, stub);

            // legacy properties are stored with the CUSTOM xml binding
            stub.setXmlBindingType("CUSTOM");

            //set the version of the property stub - this is the data object version
            //
            stub.setVersion(DataObjectAdapter.VERSION);                
            
            
			if (log.isLogging (112)) {
				log.exit(112, "convertToPropertyStubLegacy", new Object[]{stub});
			}			
		} else {
			throw new IllegalArgumentException("Property is null");
		}
		return stub;
	}

	/**
	 * This method converts integer representation of property direction (as used in legacy code)
	 * to a String representation.
	 * 
	 * @param dir the integer representation of the property direction
	 * @return the String representation of the property direction
	 */
	private static String convertPropertyIntToString(int dir) {
		if (log.isLogging (112)) {
			log.entry(112, "convertPropertyIntToString", ""+dir);
		}
		String rv = null;
		if (dir == 41) {
			rv = "IN";
		} else if (dir == 42) {
			rv = "OUT";
		} else {
			throw new IllegalArgumentException("Unknown direction value: " + dir);
		}
		if (log.isLogging (112)) {
			log.exit(112, "convertPropertyIntToString", rv);
		}
		return rv;
	}
	
	/**
	 *  This method takes an array of ActionStub objects and converts them to an array of legacy Action objects.
	 *  
	 * @param actionStubs the action stubs to convert to legacy actions
	 * @return the converted legacy actions
	 */

	public static com.ibm.wps.pb.property.Action[] convertToActionArrayLegacy(ActionStub[] actionStubs) {
		if (log.isLogging (111) ){
			log.entry(111, "convertToActionArrayLegacy", new Object[]{"action stub array length = " + (actionStubs == null ? "0" : ""+actionStubs.length)});
		}			

		com.ibm.wps.pb.property.Action[] rv = null;

		if (actionStubs != null) {
            // A single try covers the whole loop, so an exception stops conversion at that stub.
            // The array is still returned, with that entry and all later ones left null.
            try {
                rv = new com.ibm.wps.pb.property.Action[actionStubs.length];
                for (int ctr = 0; ctr < actionStubs.length; ctr++) {
                    ActionStub stub = actionStubs[ctr];

					com.ibm.wps.pb.property.ActionImpl action = new com.ibm.wps.pb.property.ActionImpl(stub.getCpid());

					action.setName(stub.getActionName());
					// Unknown type strings become 999 here instead of failing, so a custom action
					// type loads into a legacy action without an exception.
					action.setType(convertStringToLegacyActionType(stub.getPortletActionType()));
					action.setActiveOnStartup(stub.isActiveOnStartup());
					action.setInvokeOnMultipleMatch(stub.isInvokeOnMultipleMatch());
					
					addTitlesAndDescriptions(action, stub);
					
					//set guid
					action.setGuid(stub.getGuid());

					//set parameters
					com.ibm.wps.pb.property.Parameter[] params = convertToParameterArrayLegacy(stub.getParameters(), action);
					if (params != null && params.length > 0) {
						action.setParameters(params);
					}
					
					//set constant parameters
                    Map constantParamsMap = stub.getConstantParameters();
                    if (constantParamsMap != null) {
                        if (constantParamsMap.containsKey("com.ibm.portal.propertybroker.action.key")) {
                            String actionNameParam = (String)constantParamsMap.remove("com.ibm.portal.propertybroker.action.key");
                            action.setActionNameParameter(actionNameParam);
                        }
                        if (!constantParamsMap.isEmpty()) {
                            action.setConstantParameters(constantParamsMap);
                        }
					}
					
					rv[ctr] = action;
                    
                    
				}

            } catch (Exception ex) {
                log.text (100, "convertToActionArrayLegacy", "Exception converting action array: ", ex);

            }
			if (log.isLogging (111)) {
				log.exit(111, "convertToActionArrayLegacy", new Object[]{"action array length = " + (rv == null ? "0" : ""+rv.length)});
			}		
		} else {
			throw new IllegalArgumentException("Action stub array is null");
		}
		return rv;
	}
		
	/**
	 *  This method takes an array of ParameterStub objects and converts them to an array of legacy Parameter objects.<br>
	 *  Note: the input array of parameter stubs and the parent action object which the parameters
	 *  will belong to must be specified.
	 * 
	 * @param stubs the parameter stubs to convert to parameters
	 * @param action the action that will contain the parameters
	 * @return the converted parameters
	 */
	public static com.ibm.wps.pb.property.Parameter[] convertToParameterArrayLegacy(ParameterStub[] stubs, com.ibm.wps.pb.property.Action action) {
		if (log.isLogging (111) ) {
			log.entry(111, "convertToParameterArrayLegacy", new Object[]{"parameter stub array length = " + (stubs == null ? "0" : ""+stubs.length)});
		}			
		com.ibm.wps.pb.property.Parameter[] rv = null;
		if (stubs != null) {
            // As with actions, one failing stub ends the loop. The partly filled array is returned
            // with null entries from that point on.
            try {
				rv = new com.ibm.wps.pb.property.Parameter[stubs.length];
                for (int paramCtr = 0; paramCtr < stubs.length; paramCtr++) {
					ParameterStub stub = stubs[paramCtr];
					
                    // Convert the underlying property of the parameter stub
					com.ibm.wps.pb.property.Property property = convertToPropertyLegacy(stub.getProperty());
					
					//create param
					ParameterImpl param = new ParameterImpl(property, action);
					param.setBoundTo(convertDBStringToLegacyBindingType(stub.getBindingType()));
					addTitlesAndDescriptions(param, stub);
					param.setGuid(stub.getGuid());
					
					rv[paramCtr] = param;
				}
            } catch (Exception ex) {
                log.text (100, "convertToParameterArrayLegacy", "Exception: ", ex);
            }
			if (log.isLogging (111)) {
				log.exit(111, "convertToParameterArrayLegacy", new Object[]{"parameter array length = " + (rv == null ? "0" : ""+rv.length)});
			}			
		} else {
			throw new IllegalArgumentException("Parameter stub array is null");
		}
		return rv;        
	}	
	
	/**
	 *  This method takes an array of Action objects and converts them to an array of ActionStub objects.<br>
	 *  The action objects contain an array of parameter objects, which is also converted to an array of 
	 *  parameter stubs and is added to each corresponding action stub.<br>
	 *  Note: the output array of action stubs will contain the same number of elements as the input array
	 *  of action objects, and each corresponding action stub will contain an array of corresponding 
	 *  parameter stubs.
	 *  
	 * @param actions the action objects to be converted to action stubs
	 * @return the action stubs corresponding to the action objects and containing parameter stubs
	 * corresponding to the action objects' parameter arrays
	 */
	
	public static ActionStub[] convertToActionStubArrayLegacy(com.ibm.wps.pb.property.Action[] actions) {
		if (log.isLogging (111) ) {
			log.entry(111, "convertToActionStubArrayLegacy", new Object[]{"action array length = " + (actions == null ? "0" : ""+actions.length)});
			if (actions != null) {
				log.text(112, "convertToActionStubArrayLegacy", "action array = ", new Object[]{ActionImpl.toString(actions)});
			}
		}
		ActionStub[] rv = null;
		// Iterate through actions array, converting each action to an action stub object
		if (actions != null) {
			rv = new ActionStub[actions.length];
			for (int actionCtr = 0; actionCtr < actions.length; actionCtr++) {
				com.ibm.wps.pb.property.Action action = actions[actionCtr];
				ActionStub stub = new ActionStub();
				// Add basic action properties to action stub object
				stub.setActionName(action.getName());
				stub.setCpid((ObjectID)action.getOwnerId());
				// Only the six known numeric codes are accepted; any other type code throws and
				// aborts the whole array.
				stub.setPortletActionType(convertLegacyActionTypeToString(action.getType()));
				stub.setActiveOnStartup(action.isActiveOnStartup());
				stub.setInvokeOnMultipleMatch(action.getInvokeOnMultipleMatch());
				addLocalizedStubs(action, stub);
                // The map is copied into a HashMap before the reserved key is added, so the
                // action's own map is left unchanged. A null map from getConstantParameters would
                // throw NullPointerException in the copy constructor.
                Map unmodifiableConstantParameters = action.getConstantParameters();
				// copy the map so the action name parameter can be added to it
				HashMap constantParameters = new HashMap(unmodifiableConstantParameters);
				// The guid and the action name parameter are written only for ActionImpl actions.
				// Other legacy actions are stored with just their own constant parameters.
				if (action instanceof com.ibm.wps.pb.property.ActionImpl) {
					com.ibm.wps.pb.property.ActionImpl actionImpl = (com.ibm.wps.pb.property.ActionImpl)action;
					ObjectID guid = actionImpl.getGuid();
					if (guid != null) {
						stub.setGuid(guid);
					}
					// - if an action-name-param other than the default has been set on the action object,
					//   put its value into the constant parameters map using the reserved key
					String actionNameParam = actionImpl.getActionNameParameter();
					// The default action name is not persisted, matching convertToActionStubArray.
					// A null action name parameter throws NullPointerException.
					if (!actionNameParam.equals("com.ibm.portal.propertybroker.action")) {
						constantParameters.put("com.ibm.portal.propertybroker.action.key", actionNameParam);
					}
				}
				stub.setConstantParameters(constantParameters);

				//set the version of the action stub - this is the data object version
				//
				stub.setVersion(DataObjectAdapter.VERSION);                

				// Add parameters defined on the action object to action stub object
				com.ibm.wps.pb.property.Parameter[] parameters = action.getParameters();
				if (parameters != null) {
					// Add parameter stub array to action stub
					stub.setParameters(convertToParameterStubArrayLegacy(parameters));
				} else {
					log.text(110, "convertToActionStubArrayLegacy", "Action has no Parameters");
				}
				rv[actionCtr] = stub;
			}
			if (log.isLogging (111) ) {
				log.exit(111, "convertToActionStubArrayLegacy", new Object[]{"action stub array length = " + (rv == null ? "0" : ""+rv.length)});
			}			
		} else {
			throw new IllegalArgumentException("Action array is null");
		}
		return rv;
	}
    
	/**
	 * This method takes an array of Parameter objects and converts them to an array of
	 * ParameterStub objects.
	 *  
	 * @param parameters the parameter objects to be converted to parameter stubs
	 * @return the parameter stubs corresponding to the parameter objects
	 */
	public static ParameterStub[] convertToParameterStubArrayLegacy(com.ibm.wps.pb.property.Parameter[] parameters) {
		if (log.isLogging (111) ) {
			log.entry(111, "convertToParameterStubArrayLegacy", new Object[]{"parameter array length = " + (parameters == null ? "0" : ""+parameters.length)});
		}			
		ParameterStub[] rv = null;
		// Iterate through parameters array, converting each parameter to a parameter stub object
		if (parameters != null) {
			rv = new ParameterStub[parameters.length];
			for (int paramCtr = 0; paramCtr < parameters.length; paramCtr++) {
				ParameterStub stub = new ParameterStub();
				com.ibm.wps.pb.property.Parameter param = parameters[paramCtr];
				// Add basic parameter properties to parameter stub object
				stub.setParameterName(param.getProperty().getName());
				stub.setInvocationBindingType(convertLegacyBindingTypeToDBString(param.getBoundTo()));
				
				// Add underlying property to parameter stub object
				PropertyStub propStub = convertToPropertyStubLegacy(param.getProperty());
				stub.setProperty(propStub);
				addLocalizedStubs(param, stub);

				//set the guid of the parameter on the parameter stub, if we have one
				if (param instanceof ParameterImpl) {
					ObjectID guid = ((ParameterImpl)param).getGuid();
					if (guid != null) {
						stub.setGuid(guid);
					}
				}
				
                //set the version of the parameter stub
                //
                stub.setVersion(DataObjectAdapter.VERSION);                
				
				rv[paramCtr] = stub;
			}
			if (log.isLogging (111) ) {
				log.exit(111, "convertToParameterStubArrayLegacy", new Object[]{"parameter stub array length = " + (rv == null ? "0" : ""+rv.length)});
			}			
		} else {
			throw new IllegalArgumentException("Parameter array is null");
		}
		return rv;        
	}			

	/**
	 * This method converts the type used in the legacy code to the type used in the DB.
	 * 
	 * @param boundTo value to convert to the type found in the database.
	 * @return the converted string 
	 */
	public static String convertLegacyBindingTypeToDBString(String boundTo) { 
		if (log.isLogging (111)) {
			log.entry(111, "convertLegacyBindingTypeToDBType", boundTo);
		}
        
		String retVal = "";
		// A null boundTo throws NullPointerException from equals, not IllegalArgumentException.
		if (boundTo.equals("request-attribute")) {
			retVal = "REQUEST_ATTRIBUTE";
		} else if (boundTo.equals("request-parameter")) {
			retVal = "REQUEST_PARAMETER";
		} else if (boundTo.equals("session")) {
			retVal = "SESSION";
		} else if (boundTo.equals("action")) {
			retVal = "ACTION_PARAMETER";
		} else if (boundTo.equals(ParameterImpl.BOUND_TO_RENDER_PARAMETER)) {
			retVal = "RENDER_PARAMETER";
		} else {
			throw new IllegalArgumentException ("The boundTo value is invalid: "+boundTo);
		}
		if (log.isLogging (111)) {
			log.exit(111, "convertLegacyBindingTypeToDBString", retVal);
		}		
		return retVal;
	} 
    
	/**
	 * This method converts a type found in the database to the binding-to type 
	 * used in the legacy code.
	 * 
	 * @param boundTo value found in the database.
	 * @return the corresponding type used in the legacy code.
	 */
	private static String convertDBStringToLegacyBindingType(String boundTo) {
		if (log.isLogging (111)) {
			log.entry(111, "convertDBStringToLegacyBindingType", boundTo);
		}
		// This initial value is never returned, because every unmatched input throws. A null
		// boundTo throws NullPointerException.
		String retVal = "invalid";
		
		if (boundTo.equals("REQUEST_ATTRIBUTE")) {
			retVal = "request-attribute";
		} else if (boundTo.equals("REQUEST_PARAMETER")) {
			retVal = "request-parameter";
		} else if (boundTo.equals("SESSION")) {
			retVal = "session";
		} else if (boundTo.equals("ACTION_PARAMETER")) {
			retVal = "action";
		} else if (boundTo.equals("RENDER_PARAMETER")) {
			retVal = ParameterImpl.BOUND_TO_RENDER_PARAMETER;
		} else {
			throw new IllegalArgumentException ("Unable to convert DB type to legacy binding type: "+boundTo);
		}
		if (log.isLogging (111)) {
			log.exit(111, "convertDBStringToLegacyBindingType", retVal);
		}		
		return retVal;
	}

    /** 
     * Returns the property broker, initializing it on first use.
     * @return the property broker, or null if it could not be looked up
     */
        protected static PropertyBroker getBroker() {
          if (log.isLogging (111) ) {
            log.entry(111, "getBroker");
          }

         // The first check is unsynchronized so that later calls skip the lock. initBrokerService
         // checks again under the lock, so the JNDI lookup runs at most once while it keeps
         // succeeding.
         if (broker == null) {
         initBrokerService();
        }

          if (log.isLogging (111)){
               log.exit(111, "getBroker", broker);
          }

          return broker;
     }

    /**
     * Initialize the broker service from the portlet service.
     */     
     protected static synchronized void initBrokerService() {
          if (log.isLogging (111) ) {
                log.entry(111, "initBrokerService");
          }

          // A failed lookup leaves broker null. The next getBroker call then tries the lookup
          // again.
          if (broker == null) {
                if (log.isLogging (111)) {
                        log.text(111, "initBrokerService", "using JNDI to find broker services, this should only happen once");
                }

                 try {
                    Context ctx = new InitialContext();

                    PortletServiceHome serviceHome = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService");
                    InternalPropertyBrokerService internalBrokerService = (InternalPropertyBrokerService) serviceHome.getPortletService(InternalPropertyBrokerService.class);

                    // If no service is returned, broker stays null and callers receive null from
                    // getBroker.
                    if (internalBrokerService != null) {
                         broker = internalBrokerService.getPropertyBroker();
                    }

                 } catch (Exception e) {
                     log.text (100, "initBrokerService", "error while trying to lookup the property broker", e);
                 }
          }

          if (log.isLogging (111)){
                log.exit(111, "initBrokerService");
          }
    }

}
