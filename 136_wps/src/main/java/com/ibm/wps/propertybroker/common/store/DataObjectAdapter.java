/*
 * Converts property-broker model objects (properties, actions, parameters, wires and page-action
 * associations) to and from the stub objects used by the command layer, in a current form and in a
 * legacy form. Each public array method checks its input array and then hands each element to a
 * private converter, which copies fields across and builds the nested parameters and properties as
 * it goes. Enum-like values such as direction, action type and parameter binding type are stored
 * in the stubs as fixed strings, and paired private methods map them in each direction. Localized
 * titles and descriptions are written out as one LocalizedStub per supported locale and read back
 * per locale from the stub. All methods are static and share only the class logger; null arrays
 * and unrecognized type strings mostly end in IllegalArgumentException, while three legacy
 * converters catch exceptions and log them instead.
 */
package com.ibm.wps.propertybroker.common.store;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.portletmodel.ProcessingEventDefinition;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.wire.WireType;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.command.propertybroker.pageassociation.PageActionAssociationStub;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.portletmodel.propertybroker.ActionType;
import com.ibm.wps.portletmodel.propertybroker.InternalActionTypeProvider;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.portletmodel.propertybroker.MultipleInputInvokableActionImpl;
import com.ibm.wps.propertybroker.common.LocalizedObject;
import com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation;
import com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociationControllerImpl;
import com.ibm.wps.propertybroker.common.property.ActionControllerImpl;
import com.ibm.wps.propertybroker.common.property.ExtendedActionType;
import com.ibm.wps.propertybroker.common.property.LegacyActionType;
import com.ibm.wps.propertybroker.common.property.LegacyParameterBindingType;
import com.ibm.wps.propertybroker.common.property.ParameterControllerImpl;
import com.ibm.wps.propertybroker.common.property.PropertyControllerImpl;
import com.ibm.wps.propertybroker.common.utils.serialization.SerializationUtils;
import com.ibm.wps.propertybroker.common.wire.WireControllerImpl;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.jsrevent.EventParameterBindingType;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataObjectAdapter {

   /**
    * Shared by every static method below; entry, exit and detail traces are guarded by isLogging
    * so their argument strings are built only when that trace level is enabled.
    */
   private static Logger cLogger = LogManager.getLogManager().getLogger(DataObjectAdapter.class);
   /**
    * Stamped as the version on action, parameter and page-action-association stubs built by the
    * current converters, and used as the default version by the one-argument
    * convertToActionStubArrayLegacy overload.
    */
   public static final String VERSION = "2.0";

   // Property methods

   public static Property[] convertToPropertyArray(PropertyStub[] stubArray) {

      // Public entry for turning stored property stubs into Property objects; the result has the
      // same length and order as the input, so an empty stub array gives an empty property array.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToPropertyArray", new Object[]{"stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      Property[] propertyArray = null;

      // A null array is rejected here, and a null element makes convertToProperty throw, so no
      // null entries can appear in the result.
      if (stubArray != null) {
         propertyArray = new Property[stubArray.length];
         for (int i = 0; i < stubArray.length; i++) {
            PropertyStub stub = stubArray[i];
            propertyArray[i] = convertToProperty(stub);
         }
      } else {
         throw new IllegalArgumentException("Property stub array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToPropertyArray", new Object[]{"property array length = " + (propertyArray == null ? "0" : "" + propertyArray.length)});
      }

      return propertyArray;
   }

   private static Property convertToProperty(PropertyStub stub) {

      // Builds a PropertyControllerImpl owned by the stub's cpid and copies name, namespace,
      // direction, type, Java class, GUID, aliases and localized texts into it.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToProperty");
      }

      Property property = null;

      if (stub != null) {
         // The cpid from the stub becomes the owning definition id, which convertToPropertyStub
         // later reads back through getOwningDefinitionId.
         PropertyControllerImpl propertyController = new PropertyControllerImpl(stub.getCpid());
         propertyController.setName(stub.getPropertyName());
         propertyController.setNamespace(stub.getNamespace());
         // The stored direction string must be IN or OUT after trimming; anything else, or null,
         // throws before the controller is returned, so a bad stub aborts the whole array
         // conversion.
         Direction direction = convertStringToPropertyDirection(stub.getPropertyDirection());
         propertyController.setDirection(direction);
         propertyController.setType(stub.getPropertyType());
         propertyController.setClassname(stub.getJavaClass());
         
         // set OID
         ObjectID objectId = stub.getGuid();
         // The GUID is copied even when null; convertToPropertyStub copies it back only when it is
         // non-null.
         propertyController.setGuid(objectId);  

         // add aliases
         propertyController.setAliases(stub.getAliases());
         
         // Every locale the stub reports must have a LocalizedStub, because setTitleAndDescription
         // throws on a missing one.
         addTitlesAndDescriptions(propertyController, stub);

         property = propertyController;
      } else {
         throw new IllegalArgumentException("Stub is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToProperty");
      }

      return property;
   }

   public static PropertyStub[] convertToPropertyStubArray(Property[] propertyArray) {

      // Reverse of convertToPropertyArray: one PropertyStub per Property, same order, and an empty
      // input gives an empty output.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToPropertyStubArray", new Object[]{"property array length = " + (propertyArray == null ? "0" : "" + propertyArray.length)});
      }

      PropertyStub[] stubArray = null;

      // A null array throws here; a null element throws inside convertToPropertyStub.
      if (propertyArray != null) {
         stubArray = new PropertyStub[propertyArray.length];
         for (int i = 0; i < propertyArray.length; i++) {
            Property property = propertyArray[i];
            stubArray[i] = convertToPropertyStub(property);
         }
      } else {
         throw new IllegalArgumentException("Property array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToPropertyStubArray", new Object[]{"stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      return stubArray;
   }

   private static PropertyStub convertToPropertyStub(Property property) {

      // Produces a stub from any Property, but the GUID is only available when the object is a
      // PropertyControllerImpl.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToPropertyStub");
      }

      PropertyStub stub = null;

      if (property != null) {
         stub = new PropertyStub();
         stub.setPropertyName(property.getName());
         stub.setNamespace(property.getNamespace());
         // Direction must be Direction.IN or Direction.OUT; any other value throws, so the stub
         // can always be read back by convertStringToPropertyDirection.
         String direction = convertPropertyDirectionToString(property.getDirection());
         stub.setDirection(direction);
         // The owning definition id must be an ObjectID or the cast throws ClassCastException.
         stub.setCpid((ObjectID)property.getOwningDefinitionId());
         stub.setPropertyType(property.getType());
         stub.setJavaClass(property.getClassName());

         // Adds one localized entry per locale in getSupportedLocales; a null locale array is
         // logged and leaves the stub without localized entries.
         addLocalizedStubs(property, stub);
         
         // set OID, if existing
         if (property instanceof PropertyControllerImpl) {
            PropertyControllerImpl propImpl = (PropertyControllerImpl) property;
            ObjectID oid = propImpl.getGuid();
            
            // A null GUID is not written, so the stub keeps whatever default GUID it was created
            // with.
            if (oid != null)
               stub.setGuid(oid);
         }         
         // Binding type and version are fixed literals for this path; the version literal equals
         // VERSION.
         stub.setXmlBindingType("CUSTOM");
         stub.setVersion("2.0");
      } else {
         throw new IllegalArgumentException("Property is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToPropertyStub");
      }

      return stub;
   }

   private static String convertPropertyDirectionToString(Direction direction) {

      // Compares by identity against the two Direction constants; for example Direction.OUT yields
      // "OUT" and a null direction throws.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertPropertyDirectionToString", direction);
      }

      String propertyDirectionString = null;

      if (direction != null) {
         if (direction == Direction.IN) {
            propertyDirectionString = "IN";
         } else if (direction == Direction.OUT) {
            propertyDirectionString = "OUT";
         } else {
            throw new IllegalArgumentException("Unknown direction value:" + direction);
         }
      } else {
         throw new IllegalArgumentException("Direction is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertPropertyDirectionToString", propertyDirectionString);
      }

      return propertyDirectionString;

   }

   private static Direction convertStringToPropertyDirection(String directionString) {

      // Trims before comparing but stays case-sensitive: " IN " maps to Direction.IN, while "in"
      // throws.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertStringToPropertyDirection", directionString);
      }

      Direction propertyDirection = null;

      if (directionString != null) {
         String trimmed = directionString.trim();
         if (trimmed.equals("IN")) {
            propertyDirection = Direction.IN;
         } else if (trimmed.equals("OUT")) {
            propertyDirection = Direction.OUT;
         } else {
            throw new IllegalArgumentException("Unknown direction string: " + directionString);
         }
      } else {
         throw new IllegalArgumentException("Direction string is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertStringToPropertyDirection", propertyDirection);
      }

      return propertyDirection;
   }

   private static void addLocalizedStubs(Property property, PropertyStub stub) {

      // Copies each supported locale's title and description from the Property into a
      // LocalizedStub added to the stub; both arguments must be non-null.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "addLocalizedStubs", "property");
      }

      if (property != null && stub != null) {

         // The locale array decides how many localized entries the stub gets; for three locales
         // three stubs are added, even when some titles or descriptions are null.
         Locale[] locales = property.getSupportedLocales();

         if (locales == null) {
            cLogger.text(100, "addLocalizedStubs", "Supported locales array for property is null");
         } else {
            for (int i = 0; i < locales.length; i++) {
               Locale locale = locales[i];
               String title = property.getTitle(locale);
               String description = property.getDescription(locale);

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
               }

               LocalizedStub localizedStub = createLocalizedStub(locale, title, description);
               stub.addLocalizedStub(localizedStub);
            }
         }

      } else {
         throw new IllegalArgumentException("Property or stub is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "addLocalizedStubs", "property");
      }

   }

   private static void addLocalizedStubs(com.ibm.wps.pb.property.Property property, PropertyStub stub) {

      // Legacy variant: the property must be a PropertyImpl, since locales, titles and
      // descriptions are read through that class and the cast throws ClassCastException otherwise.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "addLocalizedStubs", "legacy property");
      }

      if (property != null && stub != null) {

         PropertyImpl propImpl = (PropertyImpl)property;

         // A null locale array from PropertyImpl is logged and the stub gets no localized entries;
         // the method still returns normally.
         Locale[] locales = propImpl.getLocales();

         if (locales == null) {
            cLogger.text(100, "addLocalizedStubs", "Supported locales array for property is null");
         } else {
            for (int i = 0; i < locales.length; i++) {
               Locale locale = locales[i];
               String title = propImpl.getTitle(locale);
               String description = propImpl.getDescription(locale);

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
               }

               LocalizedStub localizedStub = createLocalizedStub(locale, title, description);
               stub.addLocalizedStub(localizedStub);
            }
         }

      } else {
         throw new IllegalArgumentException("Property or stub is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "addLocalizedStubs", "legacy property");
      }
   }

   private static void addLocalizedStubs(Action action, ActionStub stub) {

      // Same pattern for current actions: one LocalizedStub per locale in
      // action.getSupportedLocales, appended to the action stub.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "addLocalizedStubs", "action");
      }

      if (action != null && stub != null) {

         Locale[] locales = action.getSupportedLocales();

         if (locales == null) {
            cLogger.text(100, "addLocalizedStubs", "Supported locales array for action is null");
         } else {
            for (int i = 0; i < locales.length; i++) {
               Locale locale = locales[i];
               String title = action.getTitle(locale);
               String description = action.getDescription(locale);

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
               }

               LocalizedStub localizedStub = createLocalizedStub(locale, title, description);
               stub.addLocalizedStub(localizedStub);
            }
         }

      } else {
         throw new IllegalArgumentException("Action or stub is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "addLocalizedStubs", "action");
      }

   }

   private static void addLocalizedStubs(com.ibm.wps.pb.property.Action action, ActionStub stub) {

      // Legacy action variant; the action must be an ActionImpl because the locale data is read
      // through it after the cast.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "addLocalizedStubs", "legacy action");
      }

      if (action != null && stub != null) {

         ActionImpl actionImpl = (ActionImpl)action;

         Locale[] locales = actionImpl.getLocales();

         if (locales == null) {
            cLogger.text(100, "addLocalizedStubs", "Supported locales array for action is null");
         } else {
            for (int i = 0; i < locales.length; i++) {
               Locale locale = locales[i];
               String title = actionImpl.getTitle(locale);
               String description = actionImpl.getDescription(locale);

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
               }

               LocalizedStub localizedStub = createLocalizedStub(locale, title, description);
               stub.addLocalizedStub(localizedStub);
            }
         }

      } else {
         throw new IllegalArgumentException("Action or stub is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "addLocalizedStubs", "legacy action");
      }
   }

   private static void addLocalizedStubs(Parameter parameter, ParameterStub stub) {

      // Current parameter variant: copies each supported locale's title and description into the
      // parameter stub.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "addLocalizedStubs", "parameter");
      }

      if (parameter != null && stub != null) {

         Locale[] locales = parameter.getSupportedLocales();

         if (locales == null) {
            cLogger.text(100, "addLocalizedStubs", "Supported locales array for parameter is null");
         } else {
            for (int i = 0; i < locales.length; i++) {
               Locale locale = locales[i];
               String title = parameter.getTitle(locale);
               String description = parameter.getDescription(locale);

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
               }

               LocalizedStub localizedStub = createLocalizedStub(locale, title, description);
               stub.addLocalizedStub(localizedStub);
            }
         }

      } else {
         throw new IllegalArgumentException("Parameter or stub is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "addLocalizedStubs", "parameter");
      }

   }

   private static void addLocalizedStubs(com.ibm.wps.pb.property.Parameter parameter, ParameterStub stub) {

      // Legacy parameter variant; relies on the parameter being a ParameterImpl for its locale
      // list and texts.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "addLocalizedStubs", "legacy parameter");
      }

      if (parameter != null && stub != null) {

         ParameterImpl paramImpl = (ParameterImpl)parameter;

         Locale[] locales = paramImpl.getLocales();

         if (locales == null) {
            cLogger.text(100, "addLocalizedStubs", "Supported locales array for parameter is null");
         } else {
            for (int i = 0; i < locales.length; i++) {
               Locale locale = locales[i];
               String title = paramImpl.getTitle(locale);
               String description = paramImpl.getDescription(locale);

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
               }

               LocalizedStub localizedStub = createLocalizedStub(locale, title, description);
               stub.addLocalizedStub(localizedStub);
            }
         }

      } else {
         throw new IllegalArgumentException("Parameter or stub is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "addLocalizedStubs", "legacy parameter");
      }

   }

   private static void addLocalizedStubs(PageActionAssociation pageActionAssociation, PageActionAssociationStub stub) {

      // Page-action-association variant; unlike the others it stores each entry keyed by its
      // locale through setLocalizedStub instead of appending.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "addLocalizedStubs", "action");
      }

      if (pageActionAssociation != null && stub != null) {

         Locale[] locales = pageActionAssociation.getSupportedLocales();

         if (locales == null) {
            cLogger.text(100, "addLocalizedStubs", "Supported locales array for page action association is null");
         } else {
            for (int i = 0; i < locales.length; i++) {
               Locale locale = locales[i];
               String title = pageActionAssociation.getTitle(locale);
               String description = pageActionAssociation.getDescription(locale);

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addLocalizedStubs", "Title and description for locale: ", new Object[]{locale, title, description});
               }

               LocalizedStub localizedStub = createLocalizedStub(locale, title, description);
               // Keyed storage means the stub holds entries by locale, which matches how
               // addTitlesAndDescriptions later reads them back with getLocalizedStub(locale).
               stub.setLocalizedStub(locale, localizedStub);
            }
         }

      } else {
         throw new IllegalArgumentException("Page action association or stub is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "addLocalizedStubs", "action");
      }

   }

   private static LocalizedStub createLocalizedStub(Locale locale, String title, String description) {

      // Builds one LocalizedStub; the locale is mandatory and throws when null, while a null title
      // or description is simply left unset on the stub.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "createLocalizedStub", new Object[]{locale, title, description});
      }

      LocalizedStub localizedStub = new LocalizedStub();

      if (locale != null) {
         localizedStub.setLocale(locale);
         if (title != null) {
            localizedStub.setTitle(title);
         }

         if (description != null) {
            localizedStub.setDescripten(description);
         }

         if (cLogger.isLogging(112)) {
            cLogger.text(112, "createLocalizedStub", "Title and description for locale: ", new Object[]{locale, title, description});
         }
      } else {
         throw new IllegalArgumentException("Locale is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "createLocalizedStub", localizedStub);
      }

      return localizedStub;
   }

   private static void addTitlesAndDescriptions(PropertyControllerImpl propertyController, PropertyStub stub) {

      // Reads back every locale the stub knows and applies its title and description to the
      // controller through the LocalizedObject interface.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "addTitlesAndDescriptions", new Object[]{propertyController, stub});
      }

      if (propertyController != null && stub != null) {
         Set locales = stub.getAllLocales();
         // Iteration order follows the stub's locale set; because each locale writes only its own
         // title and description, the order does not change the result.
         for (Iterator iter = locales.iterator(); iter.hasNext();) {
            Locale locale = (Locale)iter.next();
            setTitleAndDescription(propertyController, stub.getLocalizedStub(locale));
         }
      } else {
         throw new IllegalArgumentException("Property or stub is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "addTitlesAndDescriptions");
      }
   }

   private static void addTitlesAndDescriptions(PropertyImpl propertyImpl, PropertyStub stub) {

      // Legacy property variant: gathers titles, descriptions and the locale list into local
      // collections and pushes them into the PropertyImpl, rather than setting one locale at a
      // time.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "addTitlesAndDescriptions", new Object[]{propertyImpl, stub});
      }

      if (propertyImpl != null && stub != null) {

         Set stubLocales = stub.getAllLocales();
         Iterator it = stubLocales.iterator();

         Map titles = new HashMap();
         Map descriptions = new HashMap();
         ArrayList array = new ArrayList();

         while (it.hasNext()) {
            Locale locale = (Locale)it.next();
            LocalizedStub localizedStub = stub.getLocalizedStub(locale);

            // A locale without a LocalizedStub is logged and skipped, so it appears in neither the
            // maps nor the locale array; the controller variants throw in the same situation.
            if (localizedStub != null) {
               array.add(locale);

               // A locale is recorded even when its title or description is null; only the
               // non-null texts enter the maps. Example: en with title "A" and de with only
               // description "B" give titles {en=A}, descriptions {de=B} and locales [en, de].
               String title = localizedStub.getTitle();
               if (title != null) {
                  titles.put(locale, title);
               }

               String description = localizedStub.getDescripten();
               if (description != null) {
                  descriptions.put(locale, description);
               }

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addTitlesAndDescriptions", "Title and description for locale: " + locale + ", " + title + ", " + description);
               }
            } else {
               cLogger.text(110, "addTitlesAndDescriptions", "No stub for locale: " + locale);
            }

            // The setters run after each locale with the maps built so far, so the last iteration
            // leaves the property holding every collected entry; a stub with no locales makes no
            // setter calls at all.
            propertyImpl.setTitles(titles);
            propertyImpl.setDescriptions(descriptions);
            // The locale array is only replaced when at least one localized stub was found, so an
            // all-missing stub does not overwrite existing locales with an empty array.
            if (!array.isEmpty()) {
               propertyImpl.setLocales((Locale[])array.toArray(new Locale[0]));
            }
         }
      } else {
         throw new IllegalArgumentException("Property or stub is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "addTitlesAndDescriptions");
      }

   }

   private static void addTitlesAndDescriptions(ActionControllerImpl actionController, ActionStub stub) {

      // Current action variant: applies each locale's title and description to the
      // ActionControllerImpl; a locale with no LocalizedStub causes an IllegalArgumentException.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "addTitlesAndDescriptions", new Object[]{actionController, stub});
      }

      if (actionController != null && stub != null) {
         Set locales = stub.getAllLocales();
         for (Iterator iter = locales.iterator(); iter.hasNext();) {
            Locale locale = (Locale)iter.next();
            setTitleAndDescription(actionController, stub.getLocalizedStub(locale));
         }
      } else {
         throw new IllegalArgumentException("Action or stub is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "addTitlesAndDescriptions");
      }

   }

   private static void addTitlesAndDescriptions(ActionImpl actionImpl, ActionStub stub) {

      // Legacy action variant with the same gather-then-set logic as the legacy property variant,
      // writing into the ActionImpl.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "addTitlesAndDescriptions", new Object[]{actionImpl, stub});
      }

      if (actionImpl != null && stub != null) {

         Set stubLocales = stub.getAllLocales();
         Iterator it = stubLocales.iterator();

         Map titles = new HashMap();
         Map descriptions = new HashMap();
         ArrayList array = new ArrayList();

         while (it.hasNext()) {
            Locale locale = (Locale)it.next();
            LocalizedStub localizedStub = stub.getLocalizedStub(locale);

            // Missing localized stubs are logged and skipped here rather than thrown, so a partly
            // filled stub still converts.
            if (localizedStub != null) {
               array.add(locale);

               String title = localizedStub.getTitle();
               if (title != null) {
                  titles.put(locale, title);
               }

               String description = localizedStub.getDescripten();
               if (description != null) {
                  descriptions.put(locale, description);
               }

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addTitlesAndDescriptions", "Title and description for locale: " + locale + ", " + title + ", " + description);
               }
            } else {
               cLogger.text(110, "addTitlesAndDescriptions", "No stub for locale: " + locale);
            }

            // As with properties, the maps are re-applied after each locale and the final call
            // carries every title and description found.
            actionImpl.setTitles(titles);
            actionImpl.setDescriptions(descriptions);
            if (!array.isEmpty()) {
               actionImpl.setLocales((Locale[])array.toArray(new Locale[0]));
            }
         }
      } else {
         throw new IllegalArgumentException("Action or stub is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "addTitlesAndDescriptions");
      }

   }

   private static void addTitlesAndDescriptions(ParameterControllerImpl parameterController, ParameterStub stub) {

      // Current parameter variant: per-locale title and description go to the
      // ParameterControllerImpl through setTitleAndDescription.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "addTitlesAndDescriptions", new Object[]{parameterController, stub});
      }

      if (parameterController != null && stub != null) {
         Set locales = stub.getAllLocales();
         for (Iterator iter = locales.iterator(); iter.hasNext();) {
            Locale locale = (Locale)iter.next();
            setTitleAndDescription(parameterController, stub.getLocalizedStub(locale));
         }
      } else {
         throw new IllegalArgumentException("Parameter or stub is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "addTitlesAndDescriptions");
      }
   }

   private static void addTitlesAndDescriptions(ParameterImpl parameterImpl, ParameterStub stub) {

      // Legacy parameter variant; fills titles, descriptions and locales on the ParameterImpl from
      // the stub's localized entries.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "addTitlesAndDescriptions", new Object[]{parameterImpl, stub});
      }

      if (parameterImpl != null && stub != null) {

         Set stubLocales = stub.getAllLocales();
         Iterator it = stubLocales.iterator();

         Map titles = new HashMap();
         Map descriptions = new HashMap();
         ArrayList array = new ArrayList();

         while (it.hasNext()) {
            Locale locale = (Locale)it.next();
            LocalizedStub localizedStub = stub.getLocalizedStub(locale);

            // Locales with a LocalizedStub are kept even if both texts are null, so the locale
            // list can be longer than either map.
            if (localizedStub != null) {
               array.add(locale);

               String title = localizedStub.getTitle();
               if (title != null) {
                  titles.put(locale, title);
               }

               String description = localizedStub.getDescripten();
               if (description != null) {
                  descriptions.put(locale, description);
               }

               if (cLogger.isLogging(112)) {
                  cLogger.text(112, "addTitlesAndDescriptions", "Title and description for locale: " + locale + ", " + title + ", " + description);
               }
            } else {
               cLogger.text(110, "addTitlesAndDescriptions", "No stub for locale: " + locale);
            }

            // Setters run inside the loop with the growing maps; with no locales at all, the
            // ParameterImpl keeps its previous titles, descriptions and locales.
            parameterImpl.setTitles(titles);
            parameterImpl.setDescriptions(descriptions);
            if (!array.isEmpty()) {
               parameterImpl.setLocales((Locale[])array.toArray(new Locale[0]));
            }
         }
      } else {
         throw new IllegalArgumentException("Parameter or stub is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "addTitlesAndDescriptions");
      }

   }

   private static void addTitlesAndDescriptions(PageActionAssociationControllerImpl pageActionAssociationController, PageActionAssociationStub stub) {

      // Page-action-association variant; every locale in the stub must map to a LocalizedStub or
      // setTitleAndDescription throws.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "addTitlesAndDescriptions", new Object[]{pageActionAssociationController, stub});
      }

      if (pageActionAssociationController != null && stub != null) {
         Set locales = stub.getAllLocales();
         for (Iterator iter = locales.iterator(); iter.hasNext();) {
            Locale locale = (Locale)iter.next();
            setTitleAndDescription(pageActionAssociationController, stub.getLocalizedStub(locale));
         }
      } else {
         throw new IllegalArgumentException("Page action association or stub is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "addTitlesAndDescriptions");
      }

   }

   private static void setTitleAndDescription(LocalizedObject controller, LocalizedStub localizedStub) {

      // Applies one LocalizedStub to any LocalizedObject; both arguments must be non-null, and
      // null title or description values are skipped instead of written.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "setTitleAndDescription", new Object[]{controller, localizedStub});
      }

      if (controller != null && localizedStub != null) {
         String title = localizedStub.getTitle();
         // The locale comes from the LocalizedStub itself, not from the key it was looked up
         // under, so the stored locale decides which slot is written.
         Locale locale = localizedStub.getLocale();

         if (title != null) {
            controller.setTitle(title, locale);
         }

         String description = localizedStub.getDescripten();
         if (description != null) {
            controller.setDescription(description, locale);
         }

         if (cLogger.isLogging(112)) {
            cLogger.text(112, "setTitleAndDescription", "Title and description for locale: ", new Object[]{locale, title, description});
         }

      } else {
         throw new IllegalArgumentException("Controller or locale stub is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "setTitleAndDescription");
      }
   }

   // Action methods
   public static Action[] convertToActionArray(ActionStub[] stubArray) {

      // Builds an ActionControllerImpl per stub, including its type, activation flags, localized
      // texts, GUID, parameters, action name parameter and constants; the output keeps input order
      // and length.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToActionArray", new Object[]{"stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      Action[] actionArray = null;

      if (stubArray != null) {
         actionArray = new Action[stubArray.length];
         for (int i = 0; i < stubArray.length; i++) {
            ActionStub stub = stubArray[i];
            // The stub's cpid becomes the owning definition id; a null element in the stub array
            // fails here with a NullPointerException.
            ActionControllerImpl actionController = new ActionControllerImpl(stub.getCpid());
            actionController.setName(stub.getActionName());
            String actionType = stub.getPortletActionType();
            // Known type strings map to constants and anything else is deserialized; a null or
            // undeserializable string throws IllegalArgumentException and stops the conversion.
            actionController.setInternalType(convertStringToActionType(actionType));
            actionController.setInitiallyActive(stub.isActiveOnStartup());
            actionController.setInvokeIfMultipleActionsActive(stub.isInvokeOnMultipleMatch());
            
            addTitlesAndDescriptions(actionController, stub);
            actionController.setGuid(stub.getGuid());
            
            // The controller under construction is passed as the owning action of every parameter,
            // so parameters refer back to it; the parameter array is only set when it has at least
            // one entry. A null parameter stub array throws inside convertToParameterArray.
            Parameter[] parameterArray = convertToParameterArray(stub.getParameters(), actionController);
            if (parameterArray != null && parameterArray.length > 0) {
               actionController.setParameters(parameterArray);
            }

            // Take the action name parameter from the stub, else from the constant parameters, else the default
            String actionName = stub.getActionNameParameter();
            // Example: no name parameter on the stub and constants
            // {com.ibm.portal.propertybroker.action.key=doIt, x=1} give the action name parameter
            // doIt; if neither source has a value the default com.ibm.portal.propertybroker.action
            // is used.
            if (actionName == null) {
                Map constants = stub.getConstantParameters();
                if (constants != null) {
                    if (constants.containsKey("com.ibm.portal.propertybroker.action.key")) {
                        // Removing the key while reading it keeps the action-name entry from also
                        // being stored as an ordinary constant parameter.
                        actionName = (String)constants.remove("com.ibm.portal.propertybroker.action.key");
                    }
                } else {
                    if (cLogger.isLogging(111)) {
                        cLogger.text(111, "convertToActionArray", "constant params map from stub was null");
                    }
                }
                if (actionName == null) {
                 actionName = "com.ibm.portal.propertybroker.action";
                } 
            }
            actionController.setActionNameParameter(actionName);
            
            // The constants are read again and the key removed if still present; this covers the
            // case where the stub already supplied the action name parameter, so the block above
            // never touched the constants.
            Map constants = stub.getConstantParameters();
            if (constants != null) {
                if (constants.containsKey("com.ibm.portal.propertybroker.action.key")) {
                   constants.remove("com.ibm.portal.propertybroker.action.key");
                }
                // An empty map is not set, so an action whose only constant was the action-name
                // key ends up with no constant parameters assigned here; with {key=doIt, x=1} only
                // {x=1} is set.
                if (!constants.isEmpty()) {
                   actionController.setConstantParameters(constants);
                }
            }

            actionArray[i] = actionController;
         }
      } else {
         throw new IllegalArgumentException("Action stub array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToActionArray", new Object[]{"action array length = " + (actionArray == null ? "0" : "" + actionArray.length)});
      }

      return actionArray;
   }

   public static ActionStub[] convertToActionStubArray(Action[] actionArray) {

      // Reverse of convertToActionArray: one ActionStub per Action with name, cpid, type string,
      // flags, action name parameter, constants, localized texts, GUID, version and parameter
      // stubs.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToActionStubArray", new Object[]{"array length = " + (actionArray == null ? "0" : "" + actionArray.length)});
      }

      ActionStub[] stubArray = null;

      if (actionArray != null) {
         stubArray = new ActionStub[actionArray.length];

         for (int i = 0; i < actionArray.length; i++) {
            Action action = actionArray[i];
            ActionStub stub = new ActionStub();
            stub.setActionName(action.getName());
            stub.setCpid((ObjectID)action.getOwningDefinitionId());

            ActionType actionType = null;
            // The type can only be read from actions that implement InternalActionTypeProvider;
            // any other action leaves the type null, which makes convertActionTypeToString throw
            // IllegalArgumentException.
            if (action instanceof InternalActionTypeProvider) {
               actionType = ((InternalActionTypeProvider)action).getInternalActionType();
            }
            stub.setPortletActionType(convertActionTypeToString(actionType));
            stub.setActiveOnStartup(action.isInitiallyActive());
            Map constantParams = action.getConstantParameters();
            String key = action.getActionNameParameter();
            // A null action name parameter is replaced by the default name, so the stub always
            // carries a non-null value that convertToActionArray accepts directly.
            if (key == null) {
                key = "com.ibm.portal.propertybroker.action";
            }
            stub.setActionNameParameter(key);
            // The constant parameters are stored without adding the action-name key; the name
            // travels in its own stub field on this path.
            stub.setConstantParameters(constantParams);
                        
            stub.setInvokeOnMultipleMatch(action.getInvokeIfMultipleActionsActive());

            addLocalizedStubs(action, stub);
            // Only ActionControllerImpl instances expose a GUID, and only a non-null one is
            // written.
            if (action instanceof ActionControllerImpl) {
                ActionControllerImpl actionCont = (ActionControllerImpl) action;
                ObjectID guid = actionCont.getGuid();
                if (guid != null)
                    stub.setGuid(guid);  // save OID, if existing
            }
            stub.setVersion(VERSION);  

            // Actions with a null parameter array are logged and stored with no parameter stubs; a
            // non-null array, even empty, is converted.
            Parameter[] parameterArray = action.getParameters();
            if (parameterArray != null) {
               ParameterStub[] parameters = convertToParameterStubArray(parameterArray);
               stub.setParameters(parameters);
            } else {
               cLogger.text(110, "convertToActionStubArray", "Action has no parameters");
            }

            stubArray[i] = stub;
         }
      } else {
         throw new IllegalArgumentException("Action array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToActionStubArray", new Object[]{"action stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      return stubArray;
   }

   private static String convertActionTypeToString(ActionType actionType) {

      // Maps the six known action type constants to their names by identity; every other
      // ActionType is serialized to a string so that convertStringToActionType can rebuild it.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertActionTypeToString", actionType);
      }

      String actionTypeString = null;

      if (actionType != null) {
         if (actionType == ActionType.STANDARD_PORTLET_ACTION) {
            actionTypeString = "STANDARD_PORTLET_ACTION";
         } else if (actionType == ActionType.STANDARD_STRUTS_ACTION) {
            actionTypeString = "STANDARD_STRUTS_ACTION";
         } else if (actionType == LegacyActionType.STRUTS_ACTION) {
            actionTypeString = "STRUTS_ACTION";
         } else if (actionType == LegacyActionType.DEFAULT_PORTLET_ACTION) {
            actionTypeString = "DEFAULT_PORTLET_ACTION";
         } else if (actionType == LegacyActionType.SIMPLE_PORTLET_ACTION) {
            actionTypeString = "SIMPLE_PORTLET_ACTION";
         } else if (actionType == LegacyActionType.PROPERTY_PROVIDER_ACTION) {
            actionTypeString = "PROPERTY_PROVIDER_ACTION";
         } else {
            try {
               // A serialization failure of any kind is wrapped in an IllegalArgumentException
               // that keeps the original throwable as its cause.
               actionTypeString = SerializationUtils.serializeToString(actionType);
            } catch (Throwable t) {
               IllegalArgumentException ex = new IllegalArgumentException("Unable to serialize action type: " + actionType);
               ex.initCause(t);
               throw ex;
            }
         }
      } else {
         throw new IllegalArgumentException("Action type is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertActionTypeToString", actionTypeString);
      }

      return actionTypeString;
   }

   private static String convertLegacyActionTypeToString(int actionType) {

      // Legacy integer type to stored string. Example: 501 gives STANDARD_PORTLET_ACTION and 599
      // gives STANDARD_JSREVENT; any value outside the seven listed throws.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertLegacyActionTypeToString", actionType + "");
      }

      String actionTypeString = null;

      if (actionType == 23) {
         actionTypeString = "PROPERTY_PROVIDER_ACTION";
      } else if (actionType == 21) {
         actionTypeString = "DEFAULT_PORTLET_ACTION";
      } else if (actionType == 501) {
         actionTypeString = "STANDARD_PORTLET_ACTION";
      } else if (actionType == 24) {
         actionTypeString = "STRUTS_ACTION";
      } else if (actionType == 502) {
         actionTypeString = "STANDARD_STRUTS_ACTION";
      } else if (actionType == 22) {
         actionTypeString = "SIMPLE_PORTLET_ACTION";
      } else if (actionType == 599) {
         actionTypeString = "STANDARD_JSREVENT";
      } else {
         throw new IllegalArgumentException("Unknown legacy action type: " + actionType);
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertLegacyActionTypeToString", actionTypeString);
      }

      return actionTypeString;
   }

   private static ActionType convertStringToActionType(String actionTypeString) {

      // Exact, case-sensitive match without trimming; STANDARD_JSREVENT maps to
      // ExtendedActionType.JSREVENT, and unmatched strings are treated as serialized ActionType
      // objects.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertStringToActionType", actionTypeString);
      }

      ActionType actionType = null;

      if (actionTypeString != null) {
         if (actionTypeString.equals("STANDARD_PORTLET_ACTION")) {
            actionType = ActionType.STANDARD_PORTLET_ACTION;
         } else if (actionTypeString.equals("STANDARD_STRUTS_ACTION")) {
            actionType = ActionType.STANDARD_STRUTS_ACTION;
         } else if (actionTypeString.equals("DEFAULT_PORTLET_ACTION")) {
            actionType = LegacyActionType.DEFAULT_PORTLET_ACTION;
         } else if (actionTypeString.equals("SIMPLE_PORTLET_ACTION")) {
            actionType = LegacyActionType.SIMPLE_PORTLET_ACTION;
         } else if (actionTypeString.equals("STRUTS_ACTION")) {
            actionType = LegacyActionType.STRUTS_ACTION;
         } else if (actionTypeString.equals("PROPERTY_PROVIDER_ACTION")) {
            actionType = LegacyActionType.PROPERTY_PROVIDER_ACTION;
         } else if (actionTypeString.equals("STANDARD_JSREVENT")) {
            actionType = ExtendedActionType.JSREVENT;
         } else {
            try {
               // The deserialized object is cast to ActionType; a failed cast or failed
               // deserialization is wrapped into an IllegalArgumentException with the cause
               // attached.
               actionType = (ActionType)SerializationUtils.deserializeFromString(actionTypeString);
            } catch (Throwable t) {
               IllegalArgumentException ex = new IllegalArgumentException("Unable to deserialize action type: " + actionTypeString);
               ex.initCause(t);
               throw ex;
            }
         }
      } else {
         throw new IllegalArgumentException("Action type string is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertStringToActionType", actionType);
      }

      return actionType;
   }

   private static int convertStringToLegacyActionType(String actionTypeString) {

      // Stored string to legacy integer type after trimming. Example: " STRUTS_ACTION " gives 24;
      // a string not in the six listed, such as STANDARD_JSREVENT, is logged and yields 999
      // instead of throwing.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertStringToLegacyActionType", actionTypeString);
      }

      int actionType = 0;

      if (actionTypeString != null) {
         String trimmed = actionTypeString.trim();
         if (trimmed.equals("DEFAULT_PORTLET_ACTION")) {
            actionType = 21;
         } else if (trimmed.equals("SIMPLE_PORTLET_ACTION")) {
            actionType = 22;
         } else if (trimmed.equals("PROPERTY_PROVIDER_ACTION")) {
            actionType = 23;
         } else if (trimmed.equals("STRUTS_ACTION")) {
            actionType = 24;
         } else if (trimmed.equals("STANDARD_STRUTS_ACTION")) {
            actionType = 502;
         } else if (trimmed.equals("STANDARD_PORTLET_ACTION")) {
            actionType = 501;
         } else {
            if (cLogger.isLogging(111)) {
               cLogger.text(111, "convertStringToLegacyActionType", "Unknown legacy action type: " + actionTypeString);
            }
            actionType = 999;
         }
      } else {
         throw new IllegalArgumentException("Action type string is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertStringToLegacyActionType", actionType + "");
      }

      return actionType;
   }

   public static ParameterStub[] convertToParameterStubArray(Parameter[] parameterArray) {

      // Converts each Parameter into a ParameterStub carrying its name, binding type string,
      // nested property stub, localized texts, GUID and VERSION.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToParameterStubArray", new Object[]{"array length = " + (parameterArray == null ? "0" : "" + parameterArray.length)});
      }

      ParameterStub[] stubArray = null;
      if (parameterArray != null) {
         stubArray = new ParameterStub[parameterArray.length];
         for (int i = 0; i < parameterArray.length; i++) {
            ParameterStub stub = new ParameterStub();
            Parameter parameter = parameterArray[i];
            stub.setParameterName(parameter.getName());
            // The binding type must be one of the six known types or the conversion throws, which
            // stops the whole parameter array.
            String bindingType = convertParameterBindingTypeToString(parameter.getBindingType());
            stub.setInvocationBindingType(bindingType);
            Property property = parameter.getProperty();
            // Each parameter's property is converted through convertToPropertyStub, so a parameter
            // with a null property throws IllegalArgumentException.
            PropertyStub propertyStub = convertToPropertyStub(property);
            stub.setProperty(propertyStub);

            addLocalizedStubs(parameter, stub);
            // Only ParameterControllerImpl instances expose a GUID, and a null GUID is not
            // written.
            if (parameter instanceof ParameterControllerImpl) {
                ParameterControllerImpl impl = (ParameterControllerImpl) parameter;
                ObjectID guid = impl.getGuid();
                if (guid != null)
                    stub.setGuid(guid);  // save OID, if existing
            }
            stub.setVersion(VERSION);  

            stubArray[i] = stub;
         }
      } else {
         throw new IllegalArgumentException("Parameter array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToParameterStubArray", new Object[]{"parameter stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      return stubArray;
   }

   private static String convertParameterBindingTypeToString(ParameterBindingType bindingType) {

      // Identity checks against the binding type constants; note that SESSION_ATTRIBUTE is stored
      // as SESSION and the legacy ACTION type as ACTION_PARAMETER.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertParameterBindingTypeToString", bindingType);
      }

      String bindingTypeString = null;

      if (bindingType != null) {
         if (bindingType == ParameterBindingType.REQUEST_ATTRIBUTE) {
            bindingTypeString = "REQUEST_ATTRIBUTE";
         } else if (bindingType == ParameterBindingType.REQUEST_PARAMETER) {
            bindingTypeString = "REQUEST_PARAMETER";
         } else if(bindingType == ParameterBindingType.RENDER_PARAMETER) {
        	 bindingTypeString = "RENDER_PARAMETER";
         } else if (bindingType == ParameterBindingType.SESSION_ATTRIBUTE) {
            bindingTypeString = "SESSION";
         } else if (bindingType == LegacyParameterBindingType.ACTION) {
            bindingTypeString = "ACTION_PARAMETER";
         } else if (bindingType == EventParameterBindingType.JSR_EVENT_BINDING) {
            bindingTypeString = "JSR_EVENT_BINDING";
         } else {
            throw new IllegalArgumentException("Unknown binding type: " + bindingType);
         }
      } else {
         throw new IllegalArgumentException("Binding type is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertParameterBindingTypeToString", bindingTypeString);
      }
      return bindingTypeString;
   }

   private static ParameterBindingType convertStringToParameterBindingType(String bindingTypeString) {
      // Exact, untrimmed reverse mapping of convertParameterBindingTypeToString; SESSION gives
      // SESSION_ATTRIBUTE, and an unknown or null string throws.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertStringToParameterBindingType", bindingTypeString);
      }

      ParameterBindingType bindingType = null;

      if (bindingTypeString != null) {
         if (bindingTypeString.equals("REQUEST_ATTRIBUTE")) {
            bindingType = ParameterBindingType.REQUEST_ATTRIBUTE;
         } else if (bindingTypeString.equals("REQUEST_PARAMETER")) {
            bindingType = ParameterBindingType.REQUEST_PARAMETER;
         } else if (bindingTypeString.equals("ACTION_PARAMETER")) {
            bindingType = LegacyParameterBindingType.ACTION;
         } else if (bindingTypeString.equals("RENDER_PARAMETER")) {
          	bindingType = ParameterBindingType.RENDER_PARAMETER;
         } else if (bindingTypeString.equals("SESSION")) {
            bindingType = ParameterBindingType.SESSION_ATTRIBUTE;
         } else if (bindingTypeString.equals("JSR_EVENT_BINDING")) {
            bindingType = EventParameterBindingType.JSR_EVENT_BINDING;
         } else {
            throw new IllegalArgumentException("Unknown binding type");
         }
      } else {
         throw new IllegalArgumentException("Binding type is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertStringToParameterBindingType", bindingType);
      }

      return bindingType;
   }

   /**
    * Converts the passed parameter stub array into a parameter array.
    * 
    * @param stubArray
    *           the parameter stub array.
    * @param action
    *           the action that the parameters belong to.
    * @return the parameter array converted from the passed parameter stub array.
    */
   public static Parameter[] convertToParameterArray(ParameterStub[] stubArray, Action action) {

      // Each parameter gets a fresh property built from its nested property stub and is tied to
      // the given action; the caller controls whether that action already holds parameters.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToParameterArray", new Object[]{"stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      Parameter[] parameterArray = null;

      if (stubArray != null) {
         parameterArray = new Parameter[stubArray.length];
         for (int i = 0; i < stubArray.length; i++) {
            ParameterStub parameterStub = stubArray[i];
            // The nested property stub must be present and valid, since convertToProperty throws
            // on null and on an unknown direction.
            Property property = convertToProperty(parameterStub.getProperty());
            ParameterControllerImpl parameterController = new ParameterControllerImpl(property, action);
            String bindingTypeString = parameterStub.getBindingType();
            // The stored binding type string is mapped back with
            // convertStringToParameterBindingType, which throws for unknown values.
            ParameterBindingType bindingType = convertStringToParameterBindingType(bindingTypeString);
            parameterController.setBindingType(bindingType);
            
            // Localized texts are applied before the GUID, and a locale without a LocalizedStub
            // throws here.
            addTitlesAndDescriptions(parameterController, parameterStub);
            parameterController.setGuid(parameterStub.getGuid());
            
            parameterArray[i] = parameterController;
         }
      } else {
         throw new IllegalArgumentException("Parameter stub array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToParameterArray", new Object[]{"parameter array length = " + (parameterArray == null ? "0" : "" + parameterArray.length)});
      }

      return parameterArray;
   }

   // Wire methods

   public static WireStub[] convertToWireStubArray(Object controller, Wire[] wires) {

      // Builds one WireStub per wire; every wire gets its users, containers, entities,
      // definitions, source property, constants and page-switch flag, and WireControllerImpl wires
      // additionally get their target parameter or target property resolved through the target
      // portlet's communication endpoints.
      final boolean debug = cLogger.isLogging(112);

      if (debug) {
         cLogger.entry(112, "convertToWireStubArray");
      }

      // A null wire array is rejected with an IllegalArgumentException that carries no message; an
      // empty array returns an empty stub array.
      if (wires == null) {
         throw new IllegalArgumentException();
      }

      WireStub[] wireStubArray = new WireStub[wires.length];

      for (int i = 0; i < wires.length; i++) {
         WireStub wireStub = new WireStub();
         Wire wire = wires[i];
         ObjectID userId = (ObjectID)wire.getUser();
         // Wires that apply to all users are stored under the anonymous user id from ACUtils
         // instead of their own user.
         if (wire.appliesToAllUsers()) {
            userId = ACUtils.getAnonUserId();
         }
         wireStub.setWireUserId(userId);
         // The container, entity and definition ids returned by the wire must be ObjectIDs, or the
         // casts throw ClassCastException.
         wireStub.setSourceCompositionObjectId((ObjectID)wire.getSourceContainerId());
         wireStub.setTargetCompositionObjectId((ObjectID)wire.getTargetContainerId());
         wireStub.setSourcePortletInstanceObjectId((ObjectID)wire.getSourceEntityId());
         wireStub.setTargetPortletInstanceObjectId((ObjectID)wire.getTargetEntityId());
         wireStub.setSourceCpid((ObjectID)wire.getSourceDefinitionId());
         wireStub.setTargetCpid((ObjectID)wire.getTargetDefinitionId());
         wireStub.setSourceProperty(wire.getSourcePropertyName());
         Map constantParameters = wire.getConstantParameters();
         wireStub.setConstantParameters(constantParameters);
         wireStub.setImmediatePageSwitch(wire.isImmediateSwitch());

         // Plain Wire objects that are not WireControllerImpl skip GUID, ordinal, window ids and
         // target resolution, and their stub carries only the common fields set above.
         if (wire instanceof WireControllerImpl) {
            WireControllerImpl wireController = (WireControllerImpl)wire;

            if (debug) {
               cLogger.text(112, "convertToWireStubArray", "wire details: " + wireController.toString());
            }

            wireStub.setGuid(wireController.getGuid());
            wireStub.setOrdinal(wireController.getOrdinal());
            wireStub.setSourcePortletWindowObjectId((ObjectID)wireController.getSourcePortletWindowId());
            wireStub.setTargetPortletWindowObjectId((ObjectID)wireController.getTargetPortletWindowId());

            String targetActionOrPropertyName = wireController.getTargetActionName();

            // The target portlet definition is looked up by the wire's target definition id and
            // its endpoint provider supplies the base locator for the target name.
            PortletDefinition targetPortletDef = PortletRegistry.getInstance().getPortletDefinition((ObjectID)wire.getTargetDefinitionId());

            CommunicationEndpointProvider targetProvider = targetPortletDef.getEndpointProvider();
            PortletEntity pe = null;
            // If loading the target portlet entity fails, pe stays null and the entity layer is
            // skipped in the lookups below.
            try {
               pe = PortletEntityManager.getInstance().getPortletEntity((ObjectID)wire.getTargetEntityId());
            } catch (DataBackendException e) {
               e.printStackTrace();
            }

            // For property-to-action wires the target action is looked up by name first in the
            // base locator and then in up to three layered providers.
            if (wire.getType() == WireType.PROPERTY_TO_ACTION_WIRE) {
               if (debug) {
                  cLogger.text(112, "convertToWireStubArray", "wire of type " + WireType.PROPERTY_TO_ACTION_WIRE);
               }
               // This base lookup result is only a fallback; a target found in any layer below
               // replaces it.
               CommunicationEndpointLocator targetLocator = targetProvider.getLocator();
               CommunicationTarget communicationTarget = (CommunicationTarget)targetLocator.findByName(targetActionOrPropertyName);

               // A target from the entity, definition or servlet definition layer takes precedence
               CommunicationTarget target = null;

               // First layer: the portlet entity, used only when it is a
               // CommunicationEndpointLayerProvider whose layer is also a locator.
               if (pe != null) {
                  if (debug) {
                     cLogger.text(112, "convertToWireStubArray", "query layer pe " + pe);
                  }

                  if (pe instanceof CommunicationEndpointLayerProvider) {
                     CommunicationEndpointProvider pePortletEventsProvier = ((CommunicationEndpointLayerProvider)pe).getCommunicationEndpointLayer();
                     if (debug) {
                        cLogger.text(112, "convertToWireStubArray", "portletevents pe " + pePortletEventsProvier);
                     }
                     if (pePortletEventsProvier instanceof CommunicationEndpointLocator) {
                        target = (CommunicationTarget)((CommunicationEndpointLocator)pePortletEventsProvier).findByName(targetActionOrPropertyName);
                     }
                  }
               }

               // Second layer: the portlet definition, consulted only when the entity layer found
               // nothing.
               if (target == null) {
                  if (debug) {
                     cLogger.text(112, "convertToWireStubArray", "query layer pd " + targetPortletDef);
                  }

                  if (targetPortletDef instanceof CommunicationEndpointLayerProvider) {
                     CommunicationEndpointProvider pdPortletEventsProvier = ((CommunicationEndpointLayerProvider)targetPortletDef).getCommunicationEndpointLayer();

                     if (debug) {
                        cLogger.text(112, "convertToWireStubArray", "portletevents pd " + pdPortletEventsProvier);
                     }

                     if (pdPortletEventsProvier instanceof CommunicationEndpointLocator) {
                        target = (CommunicationTarget)((CommunicationEndpointLocator)pdPortletEventsProvier).findByName(targetActionOrPropertyName);
                     }
                  }
               }
               // Third layer: the servlet definition, consulted only when neither entity nor
               // definition found a target.
               if (target == null) {
                  if (debug) {
                     cLogger.text(112, "convertToWireStubArray", "query layer sd " + targetPortletDef.getServletDefinition());

                  }

                  if (targetPortletDef.getServletDefinition() instanceof CommunicationEndpointLayerProvider) {
                     CommunicationEndpointProvider sdPortletEventsProvier = ((CommunicationEndpointLayerProvider)targetPortletDef.getServletDefinition())
                           .getCommunicationEndpointLayer();
                     if (debug) {
                        cLogger.text(112, "convertToWireStubArray", "portletevents sd " + sdPortletEventsProvier);
                     }
                     if (sdPortletEventsProvier instanceof CommunicationEndpointLocator) {
                        target = (CommunicationTarget)((CommunicationEndpointLocator)sdPortletEventsProvier).findByName(targetActionOrPropertyName);
                     }
                  }
               }

               // Example: base locator finds A and the definition layer finds B, so B is used; if
               // no layer finds anything, A remains.
               if (target != null) {
                  communicationTarget = target;
               }

               if (communicationTarget != null) {
                  if (debug) {
                     cLogger.text(112, "convertToWireStubArray", "communication target: " + communicationTarget);

                  }
                  // An invokable action is resolved to the object id of the input parameter whose
                  // name equals the wire's target parameter name.
                  if (communicationTarget instanceof InvokableAction) {

                     InvokableAction action = (InvokableAction)communicationTarget;
                     com.ibm.wps.portletmodel.propertybroker.Parameter inputParameter = action.getInputParameter();

                     ObjectID objectId = null;

                     // The single input parameter is checked first; its id is taken by casting to
                     // the portletmodel ParameterImpl.
                     if (inputParameter.getParameterName().equals(wireController.getTargetParameterName())) {
                        objectId = ((com.ibm.wps.portletmodel.propertybroker.ParameterImpl)inputParameter).getObjectID();
                     } else {
                        // nothing matched yet, so for legacy portlets, check for multiple parameters
                        if (!targetPortletDef.isStandard() && communicationTarget instanceof MultipleInputInvokableActionImpl) {
                           if (debug) {
                              cLogger.text(112, "convertToWireStubArray", "check for multiple legacy input parameters");
                           }

                           // Walks the legacy action's input parameter list and takes the first
                           // parameter whose name matches, stopping at the first hit.
                           MultipleInputInvokableActionImpl mAction = (MultipleInputInvokableActionImpl)communicationTarget;
                           Iterator it = mAction.getInParameterList().iterator();
                           while (it.hasNext()) {
                              com.ibm.wps.portletmodel.propertybroker.Parameter param = (com.ibm.wps.portletmodel.propertybroker.Parameter)it.next();
                              if (param.getParameterName().equals(wireController.getTargetParameterName())) {
                                 objectId = ((com.ibm.wps.portletmodel.propertybroker.ParameterImpl)param).getObjectID();
                                 break;
                              }
                           }
                        }
                     }

                     // When no parameter name matches, a message is logged and the stub keeps no
                     // target parameter id.
                     if (objectId != null) {
                        wireStub.setTargetParameterId(objectId);
                     } else {
                        cLogger.message(100, "convertToWireStubArray", PropertyBrokerMessages.NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3, new Object[]{
                              wireController.getTargetParameterName(), communicationTarget.getName(), targetPortletDef});
                     }
                  } else if (communicationTarget instanceof ProcessingEventDefinition) {
                     // For an event definition target, the target's own object id is stored as the
                     // target parameter id.
                     wireStub.setTargetParameterId(communicationTarget.getObjectID());
                  } else {
                     // Any other kind of communication target aborts the whole conversion with
                     // UnsupportedOperationException.
                     throw new UnsupportedOperationException("DataObjectAdapter currently does not support other communication targets");
                  }

               } else {
                  // No target was found by name in the base locator or any layer; the stub is
                  // still kept, without a target parameter id, after logging an error message.
                  if (debug) {
                     cLogger.text(112, "convertToWireStubArray", "target endpoint locator " + targetLocator);
                  }
                  cLogger.message(100, "convertToWireStubArray", PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2, new Object[]{
                        targetActionOrPropertyName, targetPortletDef});
               }
            } else if (wire.getType() == WireType.PROPERTY_TO_PROPERTY_WIRE) {
               if (debug) {
                  cLogger.text(112, "convertToWireStubArray", "wire of type " + WireType.PROPERTY_TO_PROPERTY_WIRE);
               }
               // Property-to-property wires only need the target property name; other wire types
               // get no target fields.
               wireStub.setTargetProperty(wireController.getTargetPropertyName());
            }
         }

         // Each wire fills the slot with the same index, so the stub array lines up one-to-one
         // with the input wires.
         wireStubArray[i] = wireStub;
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToWireStubArray");
      }
      return wireStubArray;
   }

   // PageActionAssociation methods

   public static PageActionAssociationStub[] convertToPageActionAssociationStubArray(PageActionAssociation[] array) {

      // Copies action id, page id, portlet instance id and localized texts of each association
      // into a stub stamped with VERSION.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToPageActionAssociationStubArray", new Object[]{"array length = " + (array == null ? "0" : "" + array.length)});
      }

      PageActionAssociationStub[] stubArray = null;
      // A null array throws; a null element fails with a NullPointerException when its action id
      // is read.
      if (array != null) {
         stubArray = new PageActionAssociationStub[array.length];

         for (int i = 0; i < array.length; i++) {
            PageActionAssociation pageActionAssociation = array[i];
            PageActionAssociationStub stub = new PageActionAssociationStub();
            stub.setActionId(pageActionAssociation.getActionId());
            stub.setPageId(pageActionAssociation.getPageId());
            stub.setPortletInstanceId(pageActionAssociation.getPortletId());

            // Localized texts are stored per locale; a null locale array from the association is
            // only logged.
            addLocalizedStubs(pageActionAssociation, stub);
            stub.setVersion(VERSION);  

            stubArray[i] = stub;
         }
      } else {
         throw new IllegalArgumentException("Action array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToPageActionAssociationStubArray", new Object[]{"page action association stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      return stubArray;
   }

   public static PageActionAssociation[] convertToPageActionAssociationArray(PageActionAssociationStub[] stubArray) {

      // Reverse of the previous method: each stub becomes a PageActionAssociationControllerImpl
      // built from page id, portlet instance id and action id.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToPageActionAssociationArray", new Object[]{"stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      PageActionAssociation[] pageActionAssociationArray = null;

      if (stubArray != null) {
         pageActionAssociationArray = new PageActionAssociation[stubArray.length];
         for (int i = 0; i < stubArray.length; i++) {
            PageActionAssociationStub stub = stubArray[i];
            PageActionAssociationControllerImpl pageActionAssociationController = new PageActionAssociationControllerImpl(stub.getPageId(), stub.getPortletInstanceId(), stub.getActionId());
            // The stub's GUID becomes the controller's id, which the other direction does not
            // write back into the stub.
            pageActionAssociationController.setId(stub.getGuid());
            
            // Every locale the stub lists must have a LocalizedStub, otherwise
            // setTitleAndDescription throws.
            addTitlesAndDescriptions(pageActionAssociationController, stub);
            pageActionAssociationArray[i] = pageActionAssociationController;
         }
      } else {
         throw new IllegalArgumentException("Page action association stub array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToPageActionAssociationArray", new Object[]{"page action association array length = " + (pageActionAssociationArray == null ? "0" : "" + pageActionAssociationArray.length)});
      }

      return pageActionAssociationArray;
   }

   // Legacy

   // Property

   public static com.ibm.wps.pb.property.Property[] convertToPropertyArrayLegacy(PropertyStub[] stubArray) {

      // Legacy counterpart of convertToPropertyArray; because convertToPropertyLegacy returns null
      // on failure, entries in the result may be null while the length always matches the input.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToPropertyArrayLegacy", new Object[]{"property stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      com.ibm.wps.pb.property.Property[] propertyArray = null;

      if (stubArray != null) {
         propertyArray = new com.ibm.wps.pb.property.Property[stubArray.length];

         for (int i = 0; i < stubArray.length; i++) {
            PropertyStub stub = stubArray[i];
            propertyArray[i] = convertToPropertyLegacy(stub);
         }
      } else {
         throw new IllegalArgumentException("Property stub array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToPropertyArrayLegacy", new Object[]{"property stub array length = " + (propertyArray == null ? "0" : "" + propertyArray.length)});
      }

      return propertyArray;
   }

   private static com.ibm.wps.pb.property.Property convertToPropertyLegacy(PropertyStub stub) {
      // Builds a legacy PropertyImpl from the stub; a null stub still throws, but any exception
      // while filling the PropertyImpl is logged and turns into a null return.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertToPropertyLegacy", new Object[]{stub});
      }

      com.ibm.wps.pb.property.Property property = null;

      if (stub != null) {
         try {
            PropertyImpl propertyImpl = new PropertyImpl(stub.getCpid());
            propertyImpl.setName(stub.getPropertyName());
            propertyImpl.setNamespace(stub.getNamespace());
            String direction = stub.getPropertyDirection();
            // The direction string becomes a legacy integer, 41 for IN and 42 for OUT; an unknown
            // string throws inside the try and so yields null.
            propertyImpl.setDirection(convertStringToPropertyInt(direction));
            propertyImpl.setType(stub.getPropertyType());
            propertyImpl.setClassname(stub.getJavaClass());
            // Localized texts use the gather-then-set legacy variant, which skips locales without
            // a LocalizedStub instead of throwing.
            addTitlesAndDescriptions(propertyImpl, stub);
            propertyImpl.setGuid(stub.getGuid());

            property = propertyImpl;
         } catch (Exception e) {
            cLogger.text(100, "convertToPropertyLegacy", "Unable to convert property stub", e);
            return null;
         }

      } else {
         throw new IllegalArgumentException("Stub is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertToPropertyLegacy", new Object[]{property});
      }

      return property;
   }

   private static int convertStringToPropertyInt(String directionString) {

      // Trimmed, case-sensitive mapping: " OUT" gives 42; the initial -1 is never returned because
      // unknown or null input throws.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertStringToPropertyInt", directionString);
      }

      int propertyDirectionInt = -1;
      if (directionString != null) {
         String trimmed = directionString.trim();
         if (trimmed.equals("IN")) {
            propertyDirectionInt = 41;
         } else if (trimmed.equals("OUT")) {
            propertyDirectionInt = 42;
         } else {
            throw new IllegalArgumentException("Unknown direction string: " + directionString);
         }
      } else {
         throw new IllegalArgumentException("Direction string is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertStringToPropertyInt", propertyDirectionInt);
      }

      return propertyDirectionInt;
   }

   public static PropertyStub[] convertToPropertyStubArrayLegacy(com.ibm.wps.pb.property.Property[] propertyArray, String version) {

      // Legacy counterpart of convertToPropertyStubArray; the given version string is written into
      // every property stub and also decides whether aliases are copied.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToPropertyStubArrayLegacy", new Object[]{"property array length = " + (propertyArray == null ? "0" : "" + propertyArray.length)});
      }

      PropertyStub[] stubArray = null;

      if (propertyArray != null) {
         stubArray = new PropertyStub[propertyArray.length];

         for (int i = 0; i < propertyArray.length; i++) {
            com.ibm.wps.pb.property.Property property = propertyArray[i];
            stubArray[i] = convertToPropertyStubLegacy(property, version);
         }
      } else {
         throw new IllegalArgumentException("Property array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToPropertyStubArrayLegacy", new Object[]{"property stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      return stubArray;
   }

   private static PropertyStub convertToPropertyStubLegacy(com.ibm.wps.pb.property.Property property, String version) {
      // Copies name, namespace, direction, owner, type, Java class, GUID, localized texts, binding
      // type and version from a legacy property into a new PropertyStub.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertToPropertyStubLegacy", new Object[]{property});
      }

      PropertyStub stub = null;

      if (property != null) {
         stub = new PropertyStub();
         stub.setPropertyName(property.getName());
         stub.setNamespace(property.getNamespace());
         // The legacy integer direction must be 41 or 42, otherwise the conversion throws.
         String direction = convertPropertyIntToString(property.getDirection());
         stub.setDirection(direction);
         // The legacy owner id is cast to ObjectID for the stub's cpid.
         stub.setCpid((ObjectID)property.getOwnerId());
         stub.setPropertyType(property.getType());
         stub.setJavaClass(property.getClassname());

         // For PropertyImpl the GUID is copied as is, including a null value.
         if (property instanceof PropertyImpl) {
            stub.setGuid(((PropertyImpl)property).getGuid());
         }
         // The localized copy and the alias lookup both treat the property as a PropertyImpl, so
         // other implementations fail with ClassCastException.
         addLocalizedStubs(property, stub);

         stub.setXmlBindingType("CUSTOM");
         // The caller's version is used here instead of the fixed 2.0 literal of the current path.
         stub.setVersion(version);

         // Non-empty aliases are only carried over for the JSR 286 eventing version
         if ( "jsr_286_eventing".equals(version) || ((PropertyImpl) property).getAliases().size() <= 0 )
            stub.setAliases(((PropertyImpl) property).getAliases());
      } else {
         throw new IllegalArgumentException("Property is null");
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertToPropertyStubLegacy", new Object[]{stub});
      }

      return stub;
   }

   private static String convertPropertyIntToString(int directionInt) {

      // Inverse of convertStringToPropertyInt: 41 gives IN, 42 gives OUT and any other integer
      // throws.
      if (cLogger.isLogging(112)) {
         cLogger.entry(112, "convertPropertyIntToString", directionInt + "");
      }

      String directionString = null;

      if (directionInt == 41) {
         directionString = "IN";
      } else if (directionInt == 42) {
         directionString = "OUT";
      } else {
         throw new IllegalArgumentException("Unknown direction value: " + directionInt);
      }

      if (cLogger.isLogging(112)) {
         cLogger.exit(112, "convertPropertyIntToString", directionString);
      }

      return directionString;
   }


   // Action methods

   public static com.ibm.wps.pb.property.Action[] convertToActionArrayLegacy(ActionStub[] stubArray) {

      // Builds legacy ActionImpl objects from stubs, including the legacy integer type, flags,
      // localized texts, GUID, parameters, action name parameter and constants.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToActionArrayLegacy", new Object[]{"action stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      com.ibm.wps.pb.property.Action[] actionArray = null;

      if (stubArray != null) {
         // One try block surrounds the whole loop, so the first exception ends the conversion and
         // is logged; the returned array then holds null for the failing element and all elements
         // after it.
         try {

            actionArray = new com.ibm.wps.pb.property.Action[stubArray.length];

            for (int i = 0; i < stubArray.length; i++) {
               ActionStub stub = stubArray[i];
               ActionImpl actionImpl = new ActionImpl(stub.getCpid());
               actionImpl.setName(stub.getActionName());
               String actionType = stub.getPortletActionType();
               // An unknown type string becomes 999 rather than an exception, so the action is
               // still created.
               actionImpl.setType(convertStringToLegacyActionType(actionType));
               actionImpl.setActiveOnStartup(stub.isActiveOnStartup());
               actionImpl.setInvokeOnMultipleMatch(stub.isInvokeOnMultipleMatch());
               addTitlesAndDescriptions(actionImpl, stub);
               actionImpl.setGuid(stub.getGuid());
               
               // Parameters are built with this ActionImpl as owner; if their conversion fails
               // partway, the returned array can contain null entries and is still set when
               // non-empty.
               com.ibm.wps.pb.property.Parameter[] parameterArray = convertToParameterArrayLegacy(stub.getParameters(), actionImpl);
               if (parameterArray != null && parameterArray.length > 0) {
                  actionImpl.setParameters(parameterArray);
               }
               // The action-name key is moved out of the constants into the action name parameter;
               // unlike convertToActionArray, no default name is assigned here when the key is
               // absent.
               Map constants = stub.getConstantParameters();
               if (constants != null) {
                  if (constants.containsKey("com.ibm.portal.propertybroker.action.key")) {
                     String key = (String)constants.remove("com.ibm.portal.propertybroker.action.key");
                     actionImpl.setActionNameParameter(key);
                  }
                  // Only a non-empty remainder is stored as constant parameters; {key=doIt} alone
                  // sets the name doIt and no constants.
                  if (!constants.isEmpty()) {
                     actionImpl.setConstantParameters(constants);
                  }
               }

               actionArray[i] = actionImpl;
            }
         } catch (Exception e) {
            cLogger.text(100, "convertToActionArrayLegacy", "Exception converting action array: ", e);
         }

      } else {
         throw new IllegalArgumentException("Action stub array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToActionArrayLegacy", new Object[]{"action array length = " + (actionArray == null ? "0" : "" + actionArray.length)});
      }

      return actionArray;
   }

   public static com.ibm.wps.pb.property.Parameter[] convertToParameterArrayLegacy(ParameterStub[] stubArray, com.ibm.wps.pb.property.Action action) {

      // Builds legacy ParameterImpl objects tied to the given action; like the legacy action
      // method, one try block covers the whole loop and a failure leaves nulls from that index
      // onward.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToParameterArrayLegacy", new Object[]{"parameter stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      com.ibm.wps.pb.property.Parameter[] parameterArray = null;

      if (stubArray != null) {

         try {
            parameterArray = new com.ibm.wps.pb.property.Parameter[stubArray.length];

            for (int i = 0; i < stubArray.length; i++) {
               ParameterStub stub = stubArray[i];
               // A failed property conversion returns null rather than throwing, and that null
               // property is passed on to the ParameterImpl.
               com.ibm.wps.pb.property.Property property = convertToPropertyLegacy(stub.getProperty());
               ParameterImpl parameter = new ParameterImpl(property, action);
               String bindingType = stub.getBindingType();
               // The stored binding string becomes the legacy boundTo value; an unknown string
               // throws and is caught by the surrounding handler.
               String legacyBindingType = convertDBStringToLegacyBindingType(bindingType);
               parameter.setBoundTo(legacyBindingType);
               addTitlesAndDescriptions(parameter, stub);
               parameter.setGuid(stub.getGuid());
               
               parameterArray[i] = parameter;
            }
         } catch (Exception e) {
            cLogger.text(100, "convertToParameterArrayLegacy", "Exception: ", e);
         }
      } else {
         throw new IllegalArgumentException("Parameter stub array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToParameterArrayLegacy", new Object[]{"parameter array length = " + (parameterArray == null ? "0" : "" + parameterArray.length)});
      }

      return parameterArray;
   }
   

   public static ActionStub[] convertToActionStubArrayLegacy(com.ibm.wps.pb.property.Action[] actionArray) {
       // Uses VERSION as the version for all action, parameter and property stubs it creates.
       return convertToActionStubArrayLegacy(actionArray, VERSION);
   }

   public static ActionStub[] convertToActionStubArrayLegacy(com.ibm.wps.pb.property.Action[] actionArray, String version) {

      // The full action dump from ActionImpl.toString is only built when entry tracing is enabled.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToActionStubArrayLegacy", new Object[]{"action array length = " + (actionArray == null ? "0" : "" + actionArray.length), version});
         if (actionArray != null) {
            cLogger.text(112, "convertToActionStubArrayLegacy", "action array = ", new Object[]{ActionImpl.toString(actionArray)});
         }
      }

      ActionStub[] stubArray = null;

      if (actionArray != null) {
         stubArray = new ActionStub[actionArray.length];

         for (int i = 0; i < actionArray.length; i++) {
            com.ibm.wps.pb.property.Action action = actionArray[i];
            ActionStub stub = new ActionStub();
            // Produces one ActionStub per legacy action; the action name parameter is folded into
            // the constant parameters under the action-name key instead of a separate field.
            stub.setActionName(action.getName());
            stub.setCpid((ObjectID)action.getOwnerId());
            // The legacy integer type must be one of the seven known values; an unknown integer,
            // including 999, throws IllegalArgumentException, which this method does not catch.
            stub.setPortletActionType(convertLegacyActionTypeToString(action.getType()));
            stub.setActiveOnStartup(action.isActiveOnStartup());
            stub.setInvokeOnMultipleMatch(action.getInvokeOnMultipleMatch());
            addLocalizedStubs(action, stub);
            Map constantParameters = action.getConstantParameters();
            // The constants are copied into a new HashMap so adding the action-name key does not
            // change the action's own map; the HashMap copy constructor requires the action's
            // constant map to be non-null.
            HashMap properties = new HashMap(constantParameters);
            if (action instanceof ActionImpl) {
                ActionImpl actionImpl = (ActionImpl) action;
                ObjectID guid = actionImpl.getGuid();
                if (guid != null)
                    stub.setGuid(guid);  // save OID, if existing
                
                // Only a non-default name is stored. Example: name parameter doIt adds
                // com.ibm.portal.propertybroker.action.key=doIt, while the default
                // com.ibm.portal.propertybroker.action adds nothing, and
                // convertToActionArrayLegacy later reads the key back.
                String key = actionImpl.getActionNameParameter();
                if (!key.equals("com.ibm.portal.propertybroker.action")) {
                    properties.put("com.ibm.portal.propertybroker.action.key", key);
                }
            }
            stub.setConstantParameters(properties);
            stub.setVersion(version);

            com.ibm.wps.pb.property.Parameter[] parameterArray = action.getParameters();
            if (parameterArray != null) {
               // Parameters get the same version string as their action; a null parameter array is
               // logged and the stub keeps no parameters.
               ParameterStub[] parameters = convertToParameterStubArrayLegacy(parameterArray, version);
               stub.setParameters(parameters);
            } else {
               cLogger.text(110, "convertToActionStubArrayLegacy", "Action has no Parameters");
            }

            stubArray[i] = stub;
         }
      } else {
         throw new IllegalArgumentException("Action array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToActionStubArrayLegacy", new Object[]{"action stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      return stubArray;
   }

   public static ParameterStub[] convertToParameterStubArrayLegacy(com.ibm.wps.pb.property.Parameter[] parameterArray, String version) {

      // Converts legacy parameters into ParameterStubs that carry a binding string, nested
      // property stub, localized texts, GUID and the given version.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertToParameterStubArrayLegacy", new Object[]{"parameter array length = " + (parameterArray == null ? "0" : "" + parameterArray.length)});
      }

      ParameterStub[] stubArray = null;
      if (parameterArray != null) {
         stubArray = new ParameterStub[parameterArray.length];
         for (int i = 0; i < parameterArray.length; i++) {
            ParameterStub stub = new ParameterStub();
            com.ibm.wps.pb.property.Parameter parameter = parameterArray[i];
            // The parameter name is taken from its property's name, so every parameter must have a
            // non-null property.
            stub.setParameterName(parameter.getProperty().getName());
            // The legacy boundTo value becomes the stored binding string; an unknown value throws
            // and ends the conversion.
            String bindingType = convertLegacyBindingTypeToDBString(parameter.getBoundTo());
            stub.setInvocationBindingType(bindingType);
            com.ibm.wps.pb.property.Property property = parameter.getProperty();
            PropertyStub propertyStub = convertToPropertyStubLegacy(property, version);
            stub.setProperty(propertyStub);

            addLocalizedStubs(parameter, stub);
            // Only ParameterImpl instances expose a GUID; an existing non-null one is kept on the
            // stub.
            if (parameter instanceof ParameterImpl) {
                ParameterImpl paramImpl = (ParameterImpl) parameter;
                ObjectID guid = paramImpl.getGuid();               
                if (guid != null) {
                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "convertToParameterStubArrayLegacy", "assign existing OID " + guid );
                    }
                    stub.setGuid(guid);  // save OID, if existing
                }
            }
            stub.setVersion(version);  

            stubArray[i] = stub;
         }
      } else {
         throw new IllegalArgumentException("Parameter array is null");
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertToParameterStubArrayLegacy", new Object[]{"parameter stub array length = " + (stubArray == null ? "0" : "" + stubArray.length)});
      }

      return stubArray;
   }

   public static String convertLegacyBindingTypeToDBString(String boundTo) {

      // Public mapping from the legacy boundTo value to the stored string. Example:
      // request-parameter gives REQUEST_PARAMETER and session gives SESSION; boundTo must be
      // non-null since equals is called on it, and any other value throws.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertLegacyBindingTypeToDBType", boundTo);
      }

      String bindingType = "";

      if (boundTo.equals("request-attribute")) {
         bindingType = "REQUEST_ATTRIBUTE";
      } else if (boundTo.equals("request-parameter")) {
         bindingType = "REQUEST_PARAMETER";
      } else if (boundTo.equals("session")) {
         bindingType = "SESSION";
      } else if (boundTo.equals("action")) {
         bindingType = "ACTION_PARAMETER";
     } else if (boundTo.equals(ParameterImpl.BOUND_TO_RENDER_PARAMETER)) {
    	 bindingType = "RENDER_PARAMETER";
      } else if (boundTo.equals(ParameterImpl.BOUND_TO_JSREVENT)) {
         bindingType = "JSR_EVENT_BINDING";
      } else {
         throw new IllegalArgumentException("The boundTo value is invalid: " + boundTo);
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertLegacyBindingTypeToDBString", bindingType);
      }

      return bindingType;
   }

   private static String convertDBStringToLegacyBindingType(String bindingTypeString) {

      // Inverse of convertLegacyBindingTypeToDBString; the initial invalid value is never returned
      // because every unmatched string throws, and a null string fails on the first equals call.
      if (cLogger.isLogging(111)) {
         cLogger.entry(111, "convertDBStringToLegacyBindingType", bindingTypeString);
      }

      String bindingType = "invalid";

      if (bindingTypeString.equals("REQUEST_ATTRIBUTE")) {
         bindingType = "request-attribute";
      } else if (bindingTypeString.equals("REQUEST_PARAMETER")) {
         bindingType = "request-parameter";
      } else if (bindingTypeString.equals("SESSION")) {
         bindingType = "session";
      } else if (bindingTypeString.equals("ACTION_PARAMETER")) {
         bindingType = "action";
      } else if (bindingTypeString.equals("RENDER_PARAMETER")) {
    	 bindingType = ParameterImpl.BOUND_TO_RENDER_PARAMETER;
      } else if (bindingTypeString.equals("JSR_EVENT_BINDING")) {
         bindingType = ParameterImpl.BOUND_TO_JSREVENT;
      } else {
         throw new IllegalArgumentException("Unable to convert DB type to legacy binding type: " + bindingTypeString);
      }

      if (cLogger.isLogging(111)) {
         cLogger.exit(111, "convertDBStringToLegacyBindingType", bindingType);
      }

      return bindingType;
   }


}
