/*
 * Converts between a portal state holder and the portal-specific public render parameters, each
 * identified by a QName and carried as a String array. The private constructor fills an
 * unmodifiable map from QName to a ParameterController whose decode reads one aspect of the state
 * and whose encode writes it back. Each decode asks the AccessorRegistry for a factory, reads
 * through a read-only accessor and returns null when the aspect is absent; each encode works the
 * same way through a controller-side accessor. Every accessor obtained is disposed in a finally
 * block. An ObjectIDMapper turns ObjectIDs into string identifiers and back, and a selection
 * parameter map is flattened into one String array with null separators.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PortalPublicRenderParameters;
import com.ibm.portal.devicesupport.DeviceClass;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.deviceclass.DeviceClassAccessor;
import com.ibm.portal.state.accessors.deviceclass.DeviceClassAccessorFactory;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.locale.LocaleAccessor;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.pagemode.PageMode;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessor;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessorController;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessorFactory;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessor;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessorController;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessor;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorController;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorController;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.utilities.collections.Algorithms;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.state.accessors.AccessorRegistry;
import com.ibm.wps.state.accessors.deviceclass.DeviceClassAccessorControllerImpl;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Stateless apart from the controller map built once in the constructor, so the single INSTANCE
 * can serve all callers; every public entry point looks a QName up in that map and delegates to
 * the matching controller.
 */
public class PortalPublicRenderParameterController {
   
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

   
   /**
    * Shared zero-length result; being empty, it cannot be changed through any caller that receives
    * it.
    */
   private static final String[] EMPTY_STRING_ARRAY = new String[0];
   
   /**
    * Created during static initialization before LOG_CLASS, LOG_LEVEL and LOGGER are assigned, so
    * the constructor must not touch those fields or it would see null.
    */
   public static final PortalPublicRenderParameterController INSTANCE = new PortalPublicRenderParameterController();
   
   
   /**
    * Class name passed to every entering, exiting and logp call so the trace entries show which
    * class produced them.
    */
   private static final String LOG_CLASS = PortalPublicRenderParameterController.class.getName();
   /**
    * All tracing in this class is guarded by a check against this level, so log arguments are only
    * built when FINER is enabled.
    */
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
   
   
   /**
    * Flattens a parameter map into one array: each key is followed by its values, and a single
    * null separates consecutive entries. For example {a=[1,2], b=[3]} becomes [a, 1, 2, null, b,
    * 3], with entry order taken from the map's iteration. A null map yields null and an empty map
    * yields the shared empty array.
    */
   public static final String[] mapToStringArray(Map<String,String[]> params) {
      
      // Stays null when params is null, so callers can tell an absent map from an empty one.
      String[] arr = null;
      
      if (params != null) {
         
         if (params.isEmpty())
            arr = EMPTY_STRING_ARRAY;
         
         else {
            
            // Collected in a list first because the final length depends on how many values each
            // entry has.
            List<String> arr2 = Collections.newList();
            
            // The separator goes before every entry except the first, so the array never starts or
            // ends with a separator.
            boolean firstIteration = true;
            for (Map.Entry<String,String[]> e : Algorithm.iterable(params)) {
               
               // A null separator is what stringArrayToMap uses to recognize that the previous
               // key's values are complete.
               if (firstIteration)
                  firstIteration = false;
               else
                  arr2.add(null);
               
               // The key always comes first within its entry, which is how the decoder tells it
               // apart from the values.
               arr2.add(e.getKey());
               // A key mapped to a null array writes only the key, so it decodes back as a key
               // with an empty array.
               String[] values = e.getValue();
               // Null values inside the array are written as they are; two nulls in a row decode
               // back as a null value on the preceding key.
               if (values != null)
                  for (String value : values)
                     arr2.add(value);
               
            }
            
            // Sized exactly to the collected list so the returned array has no trailing slots.
            arr = arr2.toArray(new String[arr2.size()]);
            
         }
         
      }
      
      return arr;
      
   }
   
   
   /**
    * Inverse of mapToStringArray that adds into an existing map. Tracing [a, 1, 2, null, b, 3]: a
    * becomes the key, 1 and 2 its values, the null arms the flag, b flushes a=[1,2] and starts a
    * new key, 3 is its value, and the end flushes b=[3]. A null or empty array adds nothing.
    */
   private static final void stringArrayToMap(Map<String,String[]> result, String[] arr) {
      
      // Nothing is added for null or empty input, which leaves a map the caller has just cleared
      // empty.
      if (arr != null && arr.length > 0) {
         
         // The key being decoded; null means the next non-null element will be taken as a key.
         String key = null;
         List<String> values = Collections.newList();
         
         /*
          * Used to decode blank lines in arr which indicate that the key has 
          * been fully decoded and that this entry should be added to the 
          * result map. If arr starts with a blank line it is still considered 
          * to be a valid new entry.
          */
         boolean decodeKeyFromNextNonNullValue = false;
         
         // Each element is handled in one of three ways: a null arms the end of the current entry,
         // a non-null after an armed null flushes that entry, and any other non-null becomes the
         // key or one of its values.
         for (String s : arr) {
            
            // Find the beginning of a new entry
            if (s == null) {
            
               // A second null in a row cannot be a separator, so it is kept as a null value of
               // the current entry; [a, 1, null, null, b] yields a=[1, null].
               if (decodeKeyFromNextNonNullValue) {
                  values.add(null);
               }
               
               // The entry is flushed only when the next non-null element appears, because
               // trailing nulls may still belong to it.
               decodeKeyFromNextNonNullValue = true;
            }
            

            // Checked again rather than with else, so a non-null element can both flush the
            // previous entry and start the next one in the same pass.
            if (s != null) {
                
               // Finish decoding an entry
               if (decodeKeyFromNextNonNullValue) {
                  
                  // Copies the values into a fresh array (or the shared empty one) before the list
                  // is cleared for the next entry.
                  result.put(key, toArray(values));
                  
                  // Resetting the key makes the element that triggered the flush the new key.
                  key = null;
                  values.clear();
                  
                  decodeKeyFromNextNonNullValue = false;
               }
               
               // Decode the key of an entry
               if (key == null)
                  key = s;
               
               // Decode the values of the entry
               else
                  values.add(s);
               
            }
            
         }

         // The last entry has no trailing separator, so it is flushed here; the key check skips
         // input made only of nulls.
         if (key != null)
            result.put(key, toArray(values));

         
      }
      
   }
   
   
   /**
    * Public form of the decoder: null input gives null, an empty array gives Maps.emptyMap(), and
    * anything else is decoded into a new hash map.
    */
   public static final Map<String,String[]> stringArrayToMap(String[] arr) {
      
      Map<String,String[]> params = null;
      
      if (arr != null) {
         
         // An empty array maps to an empty map from Maps rather than a fresh hash map.
         if (arr.length == 0)
            params = Maps.emptyMap();
         
         else {
            
            // A new mutable map is created here so the private overload can fill it.
            params = Collections.newHashMap();
            stringArrayToMap(params, arr);
         
         }
         
      }
      
      return params;
      
   }
   
   
   /**
    * Returns the shared empty array for an empty list, so decoded entries with no values all share
    * one instance.
    */
   private static final String[] toArray(List<String> list) {
      
      return list.isEmpty() ? EMPTY_STRING_ARRAY : list.toArray(new String[list.size()]);
      
   }
   
   
   /**
    * Delegates to StringUtils.printMap so log messages render a result map in one readable string.
    */
   private static final String toString(Map<?,?> map) {
      
      return StringUtils.printMap(map);
      
   }
   
   
   /**
    * Strategy for one public render parameter, keyed by QName in qNameControllers. Implementations
    * read from a StateHolder and write through a StateHolderController using accessors from the
    * registry.
    */
   private interface ParameterController {
      
      /**
       * Returns the parameter's current value as strings, or null when the state holds nothing for
       * it; the decode methods that take a map use null to drop the key.
       */
      String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper)
      throws SerializationException, StateException;
      
      /**
       * Writes the given value into the state; across the implementations, a null or empty array
       * usually clears or resets the aspect.
       */
      void encode(String[] value, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper)
      throws SerializationException, StateException;
      
   }
   
   
   /**
    * Reads the device class from the state and returns its name as a one-element array, or null
    * when no device class is set.
    */
   private final String[] decodeDeviceClass(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      String[] stringArr = null;
      
      // Each aspect uses the same pattern: look up the factory by its interface class, obtain an
      // accessor bound to this state, read, and dispose.
      DeviceClassAccessorFactory factory = (DeviceClassAccessorFactory)registry.getAccessorFactory(DeviceClassAccessorFactory.class);
      DeviceClassAccessor accessor = factory.getDeviceClassAccessor(state);
      try {
         
         // The name is the identifier that encodeDeviceClass later passes to
         // setDeviceClass(String).
         DeviceClass deviceClass = accessor.getDeviceClass();
         if (null != deviceClass) {
            
            String id = deviceClass.getName();
            stringArr = new String[] { id };
            
         }
         
      }
      finally {
         // Disposing in finally releases the accessor even when getDeviceClass throws.
         accessor.dispose();
      }
      
      return stringArr;
      
   }
   
   
   /**
    * Sets the device class from the first array element, or clears it when no value is given; any
    * further elements are ignored.
    */
   private final void encodeDeviceClass(String[] stringArr, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      // The cast to the implementation class is what makes the setDeviceClass(String) overload
      // used below available, so the factory must return that implementation.
      DeviceClassAccessorControllerImpl accessor = (DeviceClassAccessorControllerImpl)((DeviceClassAccessorFactory)registry.getAccessorFactory(DeviceClassAccessorFactory.class)).getDeviceClassAccessorController(stateHolderController);
      try {
         
         // Only the first element counts; [x, y] sets device class x.
         if (stringArr != null && stringArr.length > 0) {
            
            String deviceClassID = stringArr[0];
            accessor.setDeviceClass(deviceClassID);
            
         }
         
         else {
            // The cast picks the DeviceClass overload so that passing null clears the device
            // class.
            accessor.setDeviceClass((DeviceClass)null);
         }
            
      }
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Reads the digest without an accessor, straight from the state's document model: the digest is
    * the "digest" attribute of the root's first child. Returns null when there is no root, no
    * child, no attributes or no such attribute.
    */
   private final String[] decodeDigest(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      String[] stringArr = null;
      
      // A read-only view of the state's document tree.
      DocumentModel model = state.getModel();
      Node state_model = model.getRoot();
      // Both checks are needed because get(0) on the child list requires at least one child.
      if (state_model != null && model.hasChildren(state_model)) {
         
         // Use the first child of the root
         Node rootModelElement_model = (Node) model.getChildren(state_model).get(0);
         assert rootModelElement_model != null;
         // getAttributes may return null, which is handled as no digest.
         Attributes atts = model.getAttributes(rootModelElement_model);
         if (atts != null) {
            
            // Reads with the SAX Attributes lookup by qualified name.
            String digest = atts.getValue("digest");
            if (digest != null)
               stringArr = new String[] { digest };
            
         }
         
      }
      
      return stringArr;
   
   }
   
   
   /**
    * Adds or removes the "digest" attribute on the root's first child using the holder's document
    * controller, which writes into the state directly.
    */
   private final void encodeDigest(String[] stringArr, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      DocumentController modelController = stateHolderController.getModelController();
      // Requires the model root to have at least one child; unlike decodeDigest there is no check,
      // and the assert only confirms the element is non-null.
      Node rootModelElement_model = (Node) modelController.getChildren(modelController.getRoot()).get(0);
      assert rootModelElement_model != null;
      // Only the first element is written; null or an empty array removes any existing digest
      // attribute.
      if (stringArr != null && stringArr.length > 0)
         modelController.addAttribute(rootModelElement_model, "digest", stringArr[0]);
      else
         modelController.removeAttribute(rootModelElement_model, "digest");
      
   }
   
   
   /**
    * Returns the identifiers of all toggled (expanded) elements as a sorted array. An empty
    * toggled set yields an empty array rather than null, so this parameter is always present in
    * decode results.
    */
   private final String[] decodeExpansions(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws SerializationException, StateException {
      
      ExpansionStatesAccessorFactory factory = (ExpansionStatesAccessorFactory)registry.getAccessorFactory(ExpansionStatesAccessorFactory.class);
      ExpansionStatesAccessor accessor = factory.getExpansionStatesAccessor(state);
      try {
         
         // The assert records that the accessor never returns null here; the array sizing on the
         // next line depends on it.
         Set<ObjectID> selection = accessor.getToggled();
         assert selection != null;
         // Sized to the set so that each ObjectID fills exactly one slot via the mapper.
         String[] fids = new String[selection.size()];
         
         // Convert OIDs to FIDs
         int i = 0;
         for (ObjectID oid : selection)
            fids[i++] = oidMapper.get(oid);
         
         // Sorting makes the array order independent of the set's iteration order, so the same
         // expansions always produce the same array.
         Algorithm.sort(fids);
         
         // Returning inside try still runs the finally block, so the accessor is disposed before
         // the caller gets the array.
         return fids;
         
      }
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Replaces the toggled set with the elements named by fids, each mapped back to an ObjectID;
    * null or empty fids clears it.
    */
   private final void encodeExpansions(String[] fids, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws SerializationException, StateException {
      
      ExpansionStatesAccessorController accessor = ((ExpansionStatesAccessorFactory)registry.getAccessorFactory(ExpansionStatesAccessorFactory.class)).getExpansionStatesAccessorController(stateHolderController);
      try {
         
         // Get old set of expanded elements
         Set<ObjectID> expansionsSet = accessor.getToggled();
         
         // A non-empty array defines the complete new set rather than adding to the current one.
         if (fids != null && fids.length > 0) {
         
            // Calculate set of expanded elements
            Set<ObjectID> newExpansionsSet = Collections.newHashSet(fids.length);
            // Duplicate identifiers collapse into one entry because they are collected in a hash
            // set.
            for (String fid : fids) 
               newExpansionsSet.add(oidMapper.get(fid));
            
            // Transfers the newly computed set into the set obtained from the accessor, which is
            // why getToggled is read first.
            Algorithms.copyToOptimized(expansionsSet, newExpansionsSet);
            
         }
         
         // The empty set means no elements are expanded
         else
            expansionsSet.clear();
         
      }
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Returns the focus as a one-element array, or null when it is null or empty.
    */
   private final String[] decodeFocus(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      String[] focus = null;
      
      SelectionAccessorFactory factory = (SelectionAccessorFactory)registry.getAccessorFactory(SelectionAccessorFactory.class);
      SelectionAccessor accessor = factory.getSelectionAccessor(state);
      try {
         
         String f = accessor.getFocus();
         // An empty string counts as no focus, so it never produces [""] in the decode results.
         if (StringUtils.isStringNonEmpty(f))
            focus = new String[] { f };
         
      } 
      finally {accessor.dispose();}
      
      return focus;
      
   }
   
   
   /**
    * Sets the focus from the first element, or clears it with null when the array is null or
    * empty.
    */
   private final void encodeFocus(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      SelectionAccessorController accessor = ((SelectionAccessorFactory)registry.getAccessorFactory(SelectionAccessorFactory.class)).getSelectionAccessorController(stateHolderController);
      try {
         
         // Extra elements are ignored; [f, g] sets focus f.
         if (arr != null && arr.length > 0) {
            
            String f = arr[0];
            accessor.setFocus(f);
            
         }
         
         else
            accessor.setFocus(null);
         
      }
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Returns null in every case, so the map-returning decodes leave label mappings out and the
    * map-filling decode removes any existing entry for it.
    */
   private final String[] decodeLabelMappings(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      return null;
      
   }
   
   
   /**
    * Interprets the array as name/value pairs of identifiers, maps each to an ObjectID, and sets
    * each as a selection mapping. It only adds or overwrites mappings; a null or empty array
    * changes nothing.
    */
   private final void encodeLabelMappings(String[] arr, StateHolderController stateHolderController, ObjectIDMapper oidMapper, AccessorRegistry registry)
   throws StateException {
      
      SelectionAccessorController accessor = ((SelectionAccessorFactory)registry.getAccessorFactory(SelectionAccessorFactory.class)).getSelectionAccessorController(stateHolderController);
      try {
         
         if (arr != null && arr.length > 0) {
         
            // Disregard half-empty mapping (mapping must come in name/value-tuples)
            int length = arr.length;
            // The whole array is ignored when its length is odd: [a, b, c, d] sets a to b and c to
            // d, while [a, b, c] sets nothing at all.
            if (length % 2 == 0) {
               
               // Steps by two so arr[i] is always a name and arr[i+1] its value.
               for (int i = 0; i < length; i+=2) {
                  
                  // Both halves of a pair pass through the mapper, so both must be identifiers it
                  // can resolve.
                  ObjectID nameLabelMapping = oidMapper.get(arr[i]);
                  ObjectID selectionURIs = oidMapper.get(arr[i+1]);
                  accessor.setSelectionMapping(nameLabelMapping, selectionURIs);
                  
               }
               
            }
            
         }
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Returns the current locale as a one-element array built with LocaleUtils.toString, or null
    * when no locale is set.
    */
   private final String[] decodeLocale(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      String[] stringArr = null;
      
      LocaleAccessorFactory factory = (LocaleAccessorFactory)registry.getAccessorFactory(LocaleAccessorFactory.class);
      LocaleAccessor accessor = factory.getLocaleAccessor(state);
      try {
         
         // Only a non-null locale is converted; the string form must be what LocaleUtils.valueOf
         // reads back in encodeLocale.
         Locale locale = accessor.getLocale();
         if (locale != null)
            stringArr = new String[] { LocaleUtils.toString(locale) };
         
      } 
      finally {accessor.dispose();}
      
      return stringArr;
      
   }
   
   
   /**
    * Sets the locale parsed from the first element, or clears it with null when no value is given.
    */
   private final void encodeLocale(String[] value, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      LocaleAccessorController accessor = ((LocaleAccessorFactory)registry.getAccessorFactory(LocaleAccessorFactory.class)).getLocaleAccessorController(stateHolderController);
      try {
         
         if (value != null && value.length > 0) {
            
            // Parsing is delegated to LocaleUtils.valueOf, the counterpart of the toString used in
            // decodeLocale.
            Locale locale = LocaleUtils.valueOf(value[0]);
            accessor.setLocale(locale);
            
         }
         
         else
            accessor.setLocale(null);
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Reports whether one specific page mode is active as "true" or "false". It never returns null,
    * so the edit, info and help parameters always appear in decode results.
    */
   private final String[] decodePageMode(PageMode pageMode, StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      PageModeAccessorFactory factory = (PageModeAccessorFactory)registry.getAccessorFactory(PageModeAccessorFactory.class);
      PageModeAccessor accessor = factory.getPageModeAccessor(state);
      try {
         
         // Asks about the single mode passed in by the controller (EDIT, INFO or HELP).
         boolean active = accessor.isActive(pageMode);
         // String.valueOf on a boolean always yields "true" or "false", which
         // StringUtils.booleanOf reads back on encode.
         return new String[] {String.valueOf(active)};
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Lists all active page modes by their string names; no active modes gives an empty array, not
    * null.
    */
   private final String[] decodePageMode(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      PageModeAccessorFactory factory = (PageModeAccessorFactory)registry.getAccessorFactory(PageModeAccessorFactory.class);
      PageModeAccessor accessor = factory.getPageModeAccessor(state);
      try {
         
         // The string names are the same form accepted by setActive(String, boolean) in the
         // all-modes encodePageMode.
         Set<String> activeModes = accessor.getActiveAsString();
         // Array order follows the set's iteration order; unlike decodeExpansions, it is not
         // sorted.
         return activeModes.toArray(new String[activeModes.size()]);
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Turns one page mode on or off from the first element; a missing value turns it off.
    */
   private final void encodePageMode(PageMode pageMode, String[] value, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      PageModeAccessorController accessor = ((PageModeAccessorFactory)registry.getAccessorFactory(PageModeAccessorFactory.class)).getPageModeAccessorController(stateHolderController);
      try {
         
         // Defaulting to false means a null or empty array deactivates the mode rather than
         // leaving it unchanged.
         boolean newActive = false;
         
         if (value != null && value.length > 0)
            newActive = StringUtils.booleanOf(value[0]);
         
         // Only this mode is touched; other page modes keep their state.
         accessor.setActive(pageMode, newActive);
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Replaces the whole set of active page modes with the names given; null or empty leaves every
    * mode inactive.
    */
   private final void encodePageMode(String[] value, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      PageModeAccessorController accessor = ((PageModeAccessorFactory)registry.getAccessorFactory(PageModeAccessorFactory.class)).getPageModeAccessorController(stateHolderController);
      try {
         
         // Deactivate all page modes, then activate the given ones
         accessor.setActive(false);
         
         // Each name is activated by its string form, matching the output of the all-modes
         // decodePageMode.
         if (value != null && value.length > 0)
            for (String mode : value)
               accessor.setActive(mode, true);
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Updates the caller's map in place for each identifier that has a controller: a non-null
    * decoded value is stored and a null value removes the key. Identifiers without a controller
    * leave their entries untouched, so other parameters already in the map are kept.
    */
   public final void decodeQualifiedParameters(Map<QName,String[]> result, StateHolder state, Iterable<QName> identifiers, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws SerializationException, StateException {
      
      boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
      if (loggable) 
         LOGGER.entering(LOG_CLASS, "decodeParameters", identifiers);

      // Decode portal-specific public render parameters.
      for (QName id : identifiers) {
         
         // Unknown QNames return no controller and are skipped silently.
         ParameterController controller = qNameControllers.get(id);
         // If an encoder for this parameter can be found...
         if (controller != null) {

            // Log.
            if (loggable) 
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "decodeParameters", "Decoding portal-specific public render parameter {0}.", id);

            // Decode exceptions propagate out of the loop, leaving entries already written for
            // earlier identifiers in the map.
            String[] value = controller.decode(state, registry, oidMapper);
            // Storing on non-null and removing on null keeps the map in step with the state: a
            // parameter cleared in the state disappears from the result.
            if (value != null)
               result.put(id, value);
            
            // Remove the parameter if its value is null
            else
               result.remove(id);
            
         }
         
      }

      if (loggable) 
         LOGGER.exiting(LOG_CLASS, "decodeParameters");
      
   }
   
   
   /**
    * Builds a new map holding only the identifiers that have a controller and decode to a non-null
    * value; when none do, it returns Maps.emptyMap() instead.
    */
   public final Map<QName,String[]> decodeQualifiedParameters(StateHolder state, Iterable<QName> identifiers, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws SerializationException, StateException {
      
      boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
      if (loggable) 
         LOGGER.entering(LOG_CLASS, "decodeParameters", identifiers);
      
      // The hash map is created lazily on the first non-null value, so calls that find nothing
      // allocate no map.
      Map<QName, String[]> result = null;
      
      // Decode portal-specific public render parameters.
      for (QName id : identifiers) {
         
         ParameterController controller = qNameControllers.get(id);
         // If an encoder for this parameter can be found...
         if (controller != null) {

            // Log.
            if (loggable) 
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "decodeParameters", "Decoding portal-specific public render parameter {0}.", id);

            String[] value = controller.decode(state, registry, oidMapper);
            if (value != null) {
               
               // Created here so a lookup that decodes nothing never allocates.
               if (result == null)
                  result = Collections.newHashMap();
               
               result.put(id, value);
               
            }
            
         }
         
      }

      // Replacing null with the empty map means callers never receive null from this method.
      if (result == null)
         result = Maps.emptyMap();
      
      if (loggable) 
         LOGGER.exiting(LOG_CLASS, "decodeParameters", toString(result));
      
      return result;
      
   }
   
   
   /**
    * Decodes a single parameter; returns null both when the QName has no controller and when the
    * state holds no value, so a caller cannot tell the two cases apart.
    */
   public final String[] decodeQualifiedParameters(StateHolder state, QName qName, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws SerializationException, StateException {
      
      String[] value = null;
      
      boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
      if (loggable) 
         LOGGER.entering(LOG_CLASS, "decodeParameters", qName);
      
      // If an encoder for this parameter can be found...
      ParameterController controller = qNameControllers.get(qName);
      // Without a controller, value stays at its initial null.
      if (controller != null) {


         // Log.
         if (loggable) 
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "decodeParameters", "Decoding portal-specific public render parameter {0}.", qName);

         // Exceptions from the controller propagate to the caller unchanged.
         value = controller.decode(state, registry, oidMapper);
         
      }

      if (loggable) 
         LOGGER.exiting(LOG_CLASS, "decodeParameters");
      
      return value;
      
   }
   
   
   /**
    * Returns the current screen template name as a one-element array, or null when none is set.
    */
   private final String[] decodeScreenTemplate(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      String[] result = null; 
      
      ScreenTemplateAccessorFactory factory = (ScreenTemplateAccessorFactory)registry.getAccessorFactory(ScreenTemplateAccessorFactory.class);
      ScreenTemplateAccessor accessor = factory.getScreenTemplateAccessor(state);
      try {
         
         String screenTemplateName = accessor.getScreenTemplate();
         if (screenTemplateName != null)
            result = new String[] {screenTemplateName};
         
      } 
      finally {accessor.dispose();}

      return result;
      
   }
   
   
   /**
    * Sets the screen template from the first element; when no value is given it sets "Home"
    * instead of clearing, so encoding an empty value never leaves the template unset.
    */
   private final void encodeScreenTemplate(String[] value, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {

      // Tracing for this method is guarded like the rest; the log arguments are formatted only
      // when FINER is enabled.
      boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
      if (loggable) 
         LOGGER.entering(LOG_CLASS, "encodeScreenTemplate(screenTemplate, state, registry)", new Object[] {toString(value), toString(stateHolderController)});

      ScreenTemplateAccessorController accessor = ((ScreenTemplateAccessorFactory)registry.getAccessorFactory(ScreenTemplateAccessorFactory.class)).getScreenTemplateAccessorController(stateHolderController);
      try {
         
         // Only the first element is used as the template name.
         if (value != null && value.length > 0) {
            
            String screenTemplateName = value[0];
            accessor.setScreenTemplate(screenTemplateName);
            
         }
         
         else {

            // Set screen template to default if no screen template name was specified.
            accessor.setScreenTemplate("Home");
            
         }

      } 
      finally {accessor.dispose();}

      if (loggable) 
         LOGGER.exiting(LOG_CLASS, "encodeScreenTemplate(screenTemplate, state, registry)", toString(stateHolderController));
      
   }
   
   
   /**
    * Returns the current selection as a one-element array holding its identifier from the mapper,
    * or null when nothing is selected. The same controller serves both the selection and toolbar
    * selection parameters.
    */
   private final String[] decodeSelection(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws SerializationException, StateException {
      
      String[] value = null;
      
      SelectionAccessorFactory factory = (SelectionAccessorFactory)registry.getAccessorFactory(SelectionAccessorFactory.class);
      SelectionAccessor accessor = factory.getSelectionAccessor(state);
      try {
         
         // The selection is stored as an ObjectID; the mapper turns it into the string form the
         // parameter carries.
         ObjectID selection = accessor.getSelection();
         if (selection != null) {
         
            String fid = oidMapper.get(selection);
            value = new String[] {fid};
            
         }
         
      } 
      finally {accessor.dispose();}
      
      return value;
      
   }
   
   
   /**
    * Maps the first element back to an ObjectID and selects it, or clears the selection when the
    * array is null or empty.
    */
   private final void encodeSelection(String[] value, StateHolderController controller, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws SerializationException, StateException {
      
      SelectionAccessorController accessor = ((SelectionAccessorFactory)registry.getAccessorFactory(SelectionAccessorFactory.class)).getSelectionAccessorController(controller);
      try {
         
         // Further elements are ignored; [x, y] selects x.
         if (value != null && value.length > 0) {
            
            String selection = value[0];
            ObjectID selectionOID = oidMapper.get(selection);
            accessor.setSelection(selectionOID);
            
         }
         
         else
            accessor.setSelection((ObjectID)null);
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Returns "true" or "false" for whether the tools are shown; the result is never null.
    */
   private final String[] decodeShowTools(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      String[] value = null;
      
      ShowToolsAccessorFactory factory = (ShowToolsAccessorFactory)registry.getAccessorFactory(ShowToolsAccessorFactory.class);
      ShowToolsAccessor accessor = factory.getShowToolsAccessor(state);
      try {
         
         boolean showTools = accessor.isActive();
         // The string written here is read back by StringUtils.booleanOf in encodeShowTools.
         value = new String[] {String.valueOf(showTools)};
         
      } 
      finally {accessor.dispose();}
      
      return value;
      
   }
   
   
   /**
    * Switches the tools on or off from the first element; a missing value switches them off.
    */
   private final void encodeShowTools(String[] value, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      ShowToolsAccessorController accessor = ((ShowToolsAccessorFactory)registry.getAccessorFactory(ShowToolsAccessorFactory.class)).getShowToolsAccessorController(stateHolderController);
      try {
         
         // Anything other than a value StringUtils.booleanOf reads as true ends as false through
         // the same call.
         if (value != null && value.length > 0) {
            
            boolean showTools = StringUtils.booleanOf(value[0]);
            accessor.setActive(showTools);
            
         }
         
         else
            accessor.setActive(false);
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Encodes solo mode as [soloPortletId] or, when a return selection exists, [soloPortletId,
    * returnSelectionId]. Returns null when no portlet is in solo mode, whatever the return
    * selection holds.
    */
   private final String[] decodeSolo(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws StateException, SerializationException {
      
      String[] value = null;
      
      SoloAccessorFactory factory = (SoloAccessorFactory)registry.getAccessorFactory(SoloAccessorFactory.class);
      SoloAccessor accessor = factory.getSoloAccessor(state);
      try {
         
         // The return selection is only read when a solo portlet exists, so it is never reported
         // on its own.
         ObjectID soloPortlet = accessor.getSoloPortlet();
         if (soloPortlet != null) {
         
            // Decides between the one-element and the two-element form.
            ObjectID retSelection = accessor.getReturnSelection();
            if (retSelection != null) {
               
               String soloPortletFID = oidMapper.get(soloPortlet);
               String retSelectionFID = oidMapper.get(retSelection);
               
               // Order matters: encodeSolo takes element 0 as the portlet and element 1 as the
               // return selection.
               value = new String[] {soloPortletFID, retSelectionFID};
               
            }
            
            else {
               
               // One-element form used when no return selection is set.
               value = new String[] {oidMapper.get(soloPortlet)};
               
            }
            
         }
         
      } 
      finally {accessor.dispose();}
      
      return value;
      
   }
   
   
   /**
    * Puts the portlet from element 0 into solo mode and, if element 1 is present and non-null,
    * sets it as the return selection. A null or empty array ends solo mode through
    * removeSoloPortlet.
    */
   private final void encodeSolo(String[] value, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws SerializationException, StateException {
      
      SoloAccessorController accessor = ((SoloAccessorFactory)registry.getAccessorFactory(SoloAccessorFactory.class)).getSoloAccessorController(stateHolderController);
      try {
         
         // Element 0 must be an identifier the mapper can resolve.
         if (value != null && value.length > 0) {
            
            ObjectID soloPortlet = oidMapper.get(value[0]);
            accessor.setSoloPortlet(soloPortlet);
            
            // A one-element array sets only the solo portlet and makes no call to
            // setReturnSelection.
            if (value.length > 1) {
            
               String retSelectionFID = value[1];
               // A null second element is skipped, so [p, null] behaves like [p].
               if (retSelectionFID != null) {
                  
                  ObjectID retSelectionOID = oidMapper.get(retSelectionFID);
                  accessor.setReturnSelection(retSelectionOID);
                  
               }
               
            }
            
         }
         
         else
            accessor.removeSoloPortlet();
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Returns the state partition id as a one-element array, or null when there is none.
    */
   private final String[] decodeStatePartition(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      StatePartitionAccessorFactory factory = (StatePartitionAccessorFactory)registry.getAccessorFactory(StatePartitionAccessorFactory.class);
      StatePartitionAccessor accessor = factory.getStatePartitionAccessor(state);
      try {
         
         String statePartitionId = accessor.getStatePartitionId();
         // Returning from inside try still runs the finally block, so the accessor is disposed
         // first.
         return (statePartitionId != null) ? new String[] {statePartitionId} : null;
         
      } 
      finally {accessor.dispose();}
         
   }
   
   
   /**
    * Uses only whether a value is present, never its content: any non-empty array triggers
    * includeStatePartitionId, while null or empty makes no call at all.
    */
   private final void encodeStatePartition(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      StatePartitionAccessorController accessor = ((StatePartitionAccessorFactory)registry.getAccessorFactory(StatePartitionAccessorFactory.class)).getStatePartitionAccessorController(stateHolderController);
      try {
         
         // [anything] and [] differ only in whether the include call is made; nothing is removed
         // in the empty case.
         if (arr != null && arr.length > 0)
            accessor.includeStatePartitionId();
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Returns the theme policy name as a one-element array, or null when none is set.
    */
   private final String[] decodeThemePolicy(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      ThemePolicyAccessorFactory factory = (ThemePolicyAccessorFactory)registry.getAccessorFactory(ThemePolicyAccessorFactory.class);
      ThemePolicyAccessor accessor = factory.getThemePolicyAccessor(state);
      try {
         
         String themePolicyName = accessor.getPolicyName();
         return (themePolicyName != null) ? new String[] {themePolicyName} : null;
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Sets the theme policy name from the first element, or sets null when no value is given.
    */
   private final void encodeThemePolicy(String[] value, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      ThemePolicyAccessorController accessor = ((ThemePolicyAccessorFactory)registry.getAccessorFactory(ThemePolicyAccessorFactory.class)).getThemePolicyAccessorController(stateHolderController);
      try {
         
         if (value != null && value.length > 0) {
            
            String themePolicyName = value[0];
            accessor.setPolicyName(themePolicyName);
            
         }
         
         else
            accessor.setPolicyName(null);
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Returns the theme template name as a one-element array, or null when none is set.
    */
   private final String[] decodeThemeTemplate(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      ThemeTemplateAccessorFactory factory = (ThemeTemplateAccessorFactory)registry.getAccessorFactory(ThemeTemplateAccessorFactory.class);
      ThemeTemplateAccessor accessor = factory.getThemeTemplateAccessor(state);
      try {
         
         String themeTemplateName = accessor.getThemeTemplate();
         return (themeTemplateName != null) ? new String[] {themeTemplateName} : null;
         
      } 
      finally {accessor.dispose();}
      
   }
   
   
   /**
    * Sets the theme template from the first element, or sets null when no value is given; unlike
    * encodeScreenTemplate it has no default.
    */
   private final void encodeThemeTemplate(String[] value, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
      if (loggable) 
         LOGGER.entering(LOG_CLASS, "encodeThemeTemplate(themeTemplate, state, registry)", new Object[] {toString(value), toString(stateHolderController)});


      ThemeTemplateAccessorController accessor = ((ThemeTemplateAccessorFactory)registry.getAccessorFactory(ThemeTemplateAccessorFactory.class)).getThemeTemplateAccessorController(stateHolderController);
      try {
         
         if (value != null && value.length > 0) {
            
            String themeTemplateName = value[0];
            accessor.setThemeTemplate(themeTemplateName);
            
         }
         
         else
            accessor.setThemeTemplate(null);
         
      } 
      finally {accessor.dispose();}

      if (loggable) 
         LOGGER.exiting(LOG_CLASS, "encodeThemeTemplate(themeTemplate, state, registry)", toString(stateHolderController));
      
   }
   
   
   /**
    * Flattens the selection's parameter map with mapToStringArray into the null-separated layout;
    * a null map from the accessor yields null and an empty map yields an empty array.
    */
   private final String[] decodeParameters(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      String[] result = null;
      
      SelectionAccessorFactory factory = (SelectionAccessorFactory)registry.getAccessorFactory(SelectionAccessorFactory.class);
      SelectionAccessor accessor = factory.getSelectionAccessor(state);
      try {
         
         Map<String, String[]> parameters = accessor.getParameters();
         // The layout produced here is the one encodeParameters reads back with stringArrayToMap.
         result = mapToStringArray(parameters);
         
      } 
      finally {accessor.dispose();}

      return result;

   }
   
   
   /**
    * Replaces the selection's parameters with those decoded from the null-separated array. A null
    * or empty array leaves the parameters cleared.
    */
   private final void encodeParameters(String[] parametersAsStringArr, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      // The parameter map is changed through the map obtained from this controller, so the
      // accessor must stay undisposed until the update is done.
      SelectionAccessorController accessor = ((SelectionAccessorFactory)registry.getAccessorFactory(SelectionAccessorFactory.class)).getSelectionAccessorController(stateHolderController);
      try {
         
         // Get the currently selection parameters (edit-by-reference)
         Map<String, String[]> parameters = accessor.getParameters();

         // Remove all old parameters
         parameters.clear();
         
         // Transform the encoded string array into a map and add its content to the currently selection parameters
         stringArrayToMap(parameters, parametersAsStringArr);

      } 
      finally {accessor.dispose();}

   }
   
   
   /**
    * Encodes the selection URI together with its parameters as [uri, name1, value1, name2, value2,
    * ...], keeping only the first value of each parameter. Returns null when no selection URI is
    * set.
    */
   private final String[] decodeURI(StateHolder state, AccessorRegistry registry)
   throws StateException {
      
      String[] result = null;
      
      SelectionAccessorFactory factory = (SelectionAccessorFactory)registry.getAccessorFactory(SelectionAccessorFactory.class);
      SelectionAccessor accessor = factory.getSelectionAccessor(state);
      try {

         // The inner try turns a URISyntaxException from getSelectionURI into an unchecked
         // exception while the outer finally still disposes the accessor.
         try {
            
            URI uri = accessor.getSelectionURI();
            if (uri == null)
               result = null;
            
            else {
               
               // Encode URI to string and add parameters
               Map<String, String[]> parameters = accessor.getParameters();

               // Exactly two slots per parameter plus one for the URI; with parameters {p=[x, y],
               // q=[]} and URI u the result is [u, p, x, q, null].
               result = new String[parameters.size() * 2 + 1];
               result[0] = uri.toString();
               
               // Index 0 holds the URI, so name/value pairs start at 1.
               int i=1;
               for (Map.Entry<String, String[]> e : parameters.entrySet()) {
                  
                  result[i++] = e.getKey();
                  String[] arr = e.getValue();
                  // Only the first value fits the pair layout; a missing or empty value array is
                  // written as null, and further values are dropped.
                  if (arr != null && arr.length > 0)
                     result[i++] = arr[0];
                  else
                     result[i++] = null;
                                        
               }
               
            }
            
         } 
         catch (URISyntaxException ex) {
            // Wrapped because the decode signature only declares SerializationException and
            // StateException.
            throw new IllegalStateException(ex);
         }
         
      } 
      finally {accessor.dispose();}

      return result;
      
   }
   
   
   /**
    * Sets the selection from the URI in element 0 and hands each following name/value pair to
    * Parameters.addParameter with the accessor's parameter map; a null or empty array clears the
    * selection. Existing parameters are not cleared first.
    */
   private final void encodeURI(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry)
   throws StateException {
      
      SelectionAccessorController accessor = ((SelectionAccessorFactory)registry.getAccessorFactory(SelectionAccessorFactory.class)).getSelectionAccessorController(stateHolderController);
      try {
         
         if (arr != null && arr.length > 0) {

            // The pair loop stops when a name has no value after it: [u, a, 1, b] adds a=1 and
            // drops b.
            accessor.setSelection(new URI(arr[0]));
            // Remaining entries are name/value-pairs
            for (int i=1; i+1<arr.length; i+=2) 
               Parameters.addParameter(arr[i], arr[i+1], accessor.getParameters());
            
         }
         
         else
            accessor.setSelection((URI)null);
         
      } 
      catch (URISyntaxException e) {
         // A malformed URI is only logged; it is thrown before setSelection runs, so the selection
         // and parameters are left as they were and the caller gets no exception.
         if (LOGGER.isLoggable(Level.WARNING)) LOGGER.logp(Level.WARNING, LOG_CLASS, "encodeURI", "Invalid URI", e);
      }
      finally {accessor.dispose();}

   }
   
   
   /**
    * Renders an array with Arrays.toString for log messages, so a null array prints as "null".
    */
   protected String toString(Object[] arr) {
      return Arrays.toString(arr);
   }
   
   
   /**
    * Renders a state holder for log messages through the logging Helper.
    */
   protected String toString(StateHolder state) {
      return Helper.toString(state);
   }
   
   
   /**
    * Builds the QName-to-controller map once. Each anonymous controller calls private methods of
    * this instance, so the controllers are bound to it; the map is then wrapped so it cannot
    * change afterwards.
    */
   private PortalPublicRenderParameterController() {
   
      // Initial capacity leaves room for all registered parameters without a resize.
      Map<QName, ParameterController> encoderMap = Collections.newHashMap(30);
      
      
      // Expansions
      // ----------
      ParameterController encoder;
      
      // The same local variable is reused for each controller; each put stores the current
      // instance, so later reassignments do not affect entries already added.
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper)
            throws SerializationException, StateException {
               return decodeExpansions(state, registry, oidMapper);               
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeExpansions(arr, stateHolderController, registry, oidMapper);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_EXPANSIONS, encoder);
      
      
      // Selection + toolbar selection
      // -----------------------------
      
      ParameterController selectionEncoder = 
         new ParameterController() {
         
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper)
            throws SerializationException, StateException {

               return decodeSelection(state, registry, oidMapper);
            }
            
            public void encode(String[] value, StateHolderController controller, AccessorRegistry registry, ObjectIDMapper oidMapper)
            throws SerializationException, StateException {
               
               encodeSelection(value, controller, registry, oidMapper);
               
            }
         };

      // One controller instance is registered under two QNames, so selection and toolbar selection
      // read and write the same selection in the state.
      encoderMap.put(PortalPublicRenderParameters.QNAME_SELECTION,         selectionEncoder);
      // Encoding both QNames in one call writes the selection twice; whichever encodes last wins.
      encoderMap.put(PortalPublicRenderParameters.QNAME_TOOLBAR_SELECTION, selectionEncoder);


      // Locale
      // ------
      encoder = 
         new ParameterController() {

            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException { 
               return decodeLocale(state, registry);                  
            }
            
            public void encode(String[] value, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               
               encodeLocale(value, stateHolderController, registry);

            }
            
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_LOCALE, encoder);
      
      
      // Focus
      // -----
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeFocus(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeFocus(arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_FOCUS, encoder);
      
      
      // Label mappings
      // --------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeLabelMappings(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeLabelMappings(arr, stateHolderController, oidMapper, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_LABEL_MAPPINGS, encoder);
      
      
      // Page mode
      // ---------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodePageMode(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodePageMode(arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_PAGE_MODE, encoder);
      
      
      // Page edit mode
      // --------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               // EDIT, INFO and HELP each get their own controller over the single-mode methods,
               // while QNAME_PAGE_MODE uses the all-modes versions.
               return decodePageMode(PageMode.EDIT, state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodePageMode(PageMode.EDIT, arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_PAGE_EDIT_MODE, encoder);
      
      
      // Page info mode
      // --------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodePageMode(PageMode.INFO, state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodePageMode(PageMode.INFO, arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_PAGE_INFO_MODE, encoder);
      
      
      // Page help mode
      // --------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodePageMode(PageMode.HELP, state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodePageMode(PageMode.HELP, arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_PAGE_HELP_MODE, encoder);
      
      
      // Digest (attribute of the first model element)
      // ---------------------------------------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeDigest(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeDigest(arr, stateHolderController, registry);
            }
         };
      
      // The digest controller is the only one that works on the document model directly rather
      // than through an accessor.
      encoderMap.put(PortalPublicRenderParameters.QNAME_DIGEST, encoder);
      
      
      // Solo
      // ----
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeSolo(state, registry, oidMapper);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeSolo(arr, stateHolderController, registry, oidMapper);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_SOLO, encoder);
      
      
      // Theme template
      // --------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeThemeTemplate(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeThemeTemplate(arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_THEME_TEMPLATE, encoder);
      
      
      // Screen template
      // ---------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeScreenTemplate(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeScreenTemplate(arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_SCREEN_TEMPLATE, encoder);
      
      
      // Selection URI
      // -------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeURI(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeURI(arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_URI, encoder);
      
      
      // Selection parameters
      // --------------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeParameters(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeParameters(arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_PARAMETERS, encoder);
      
      
      // State partition
      // ---------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeStatePartition(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeStatePartition(arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_STATE_PARTITION, encoder);
      
      
      // Theme policy
      // ------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeThemePolicy(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeThemePolicy(arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_THEME_POLICY, encoder);
      
      
      // Show tools
      // ----------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeShowTools(state, registry);
            }
            public void encode(String[] arr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeShowTools(arr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_SHOW_TOOLS, encoder);
      
      
      // Device class
      // ------------
      encoder = 
         new ParameterController() {
            public String[] decode(StateHolder state, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               return decodeDeviceClass(state, registry);
            }
            public void encode(String[] stringArr, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper) 
            throws SerializationException, StateException {
               encodeDeviceClass(stringArr, stateHolderController, registry);
            }
         };
      
      encoderMap.put(PortalPublicRenderParameters.QNAME_DEVICE_CLASS, encoder);
      
      
      // Wrapping with a QName comparator makes lookups compare QNames through
      // Algorithm.qNameComparator rather than through the raw hash map.
      qNameControllers = Maps.unmodifiableMap(encoderMap, Algorithm.qNameComparator());
      
   }
   
   
   /**
    * Assigned only in the constructor and read by every decode and encode entry point; its
    * wildcard type allows get but not put.
    */
   private final UnmodifiableMap<QName, ? extends ParameterController> qNameControllers;
   
   
   /**
    * Encodes one parameter and reports whether this class knows its QName: true when a controller
    * was found and ran, false when the parameter was left alone. Exceptions from the controller
    * propagate.
    */
   public boolean encodeQualifiedParameter(QName qName, String[] value, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws StateException, ModelException, SerializationException {
      
      // These asserts only run with assertions enabled; otherwise a null argument fails later
      // inside a controller or in the map lookup.
      assert qName != null; 
      assert stateHolderController != null; 
      assert registry != null; 
      assert oidMapper != null; 

      // Stays false when no controller exists, which lets encodeQualifiedParametersInternal keep
      // the parameter in its unknown set.
      boolean handled = false;
      
      boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
      if (loggable) LOGGER.entering(LOG_CLASS, "encodeQualifiedParameter", new Object[] {qName, toString(value)});

      // If an encoder for this parameter can be found...
      ParameterController controller = qNameControllers.get(qName);
      // The controller is the only part that changes the state; the remaining branches only log.
      if (controller != null) {

         // Set before encoding, but an exception from encode means the flag is never returned.
         handled = true;

         // Log.
         if (loggable) 
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "encodeQualifiedParameter", "Portal-specific public render parameter detected. QName = {0}; local identifier = {1}; value = {2}", new Object[] {qName, qName, toString(value)});

         // Encode the value of the parameter
         controller.encode(value, stateHolderController, registry, oidMapper);

      }
      
      // No encoder for this parameter
      else {
         
         if (loggable) 
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "encodeQualifiedParameter", "No encoder found for public render parameter. QName = {0}; value = {1}", new Object[] {qName, toString(value)});
         
      }

      if (loggable) LOGGER.exiting(LOG_CLASS, "encodeQualifiedParameter", handled);
      
      return handled;
      
   }
   
   
   /**
    * Encodes every entry of the input and returns a new map of those with no controller. For input
    * {selection=[x], custom=[y]}, the selection is written into the state and {custom=[y]} is
    * returned.
    */
   private final Map<QName, String[]> encodeQualifiedParametersInternal(Map<QName, String[]> qNamesToPerValue, StateHolderController stateHolderController,
   	AccessorRegistry registry, ObjectIDMapper oidMapper)
	throws SerializationException, StateException, ModelException {

	   boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	   if (loggable) LOGGER.entering(LOG_CLASS, "encodeParameters");

	   // Encode all values and collect the ones without an encoder
	   Map<QName, String[]> unknown = Collections.newHashMap(qNamesToPerValue);
	   
	   // Iterates the original map while removing from the copy, so the loop is not disturbed by
	   // the removals.
	   for (Map.Entry<QName, String[]> e : qNamesToPerValue.entrySet()) {
	      
	      QName qName = e.getKey();

	      // Entries are encoded in the input map's iteration order; if one throws, the state keeps
	      // the changes made by earlier entries.
	      if (encodeQualifiedParameter(qName, e.getValue(), stateHolderController, registry, oidMapper))
	         unknown.remove(qName);
	      
	   }
	   
	      if (loggable) LOGGER.exiting(LOG_CLASS, "encodeParameters");
	   
	      // The caller's map is never modified; only the copy loses the handled entries.
	      return unknown;

   }

   
   /**
    * Public entry point for encoding a batch of parameters: writes every known parameter into the
    * state and returns those it could not handle, so the caller can process them elsewhere.
    */
   public Map<QName, String[]> encodeQualifiedParameters(Map<QName, String[]> qNamesToPerValue, StateHolderController stateHolderController, AccessorRegistry registry, ObjectIDMapper oidMapper)
   throws StateException, ModelException, SerializationException {
      
      // Asserted preconditions; with assertions disabled a null map fails at the isEmpty call
      // below.
      assert qNamesToPerValue != null; 
      assert stateHolderController != null; 
      assert registry != null; 
      assert oidMapper != null; 

      boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
      if (loggable) LOGGER.entering(LOG_CLASS, "encodeQualifiedParameters", new Object[] {StringUtils.printParameters(qNamesToPerValue)});

      // If there are no qualified parameters just exit
      if (qNamesToPerValue.isEmpty()) {
         
         if (loggable) {
            
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "encodeQualifiedParameters", "Parameter map is empty.");
            LOGGER.exiting(LOG_CLASS, "encodeQualifiedParameters", qNamesToPerValue);
            
         }
         
         // For empty input the same map instance is returned rather than a new empty map.
         return qNamesToPerValue;
         
      }
      
      
      // Encode the parameters and retrieve all parameters that are not encoded
      Map<QName, String[]> unknown = encodeQualifiedParametersInternal(qNamesToPerValue, stateHolderController, registry, oidMapper);

      // The full state dump is only produced when FINER logging is enabled.
      if (loggable) {

         // StateHelper.writeState serializes the state after all encodes so the trace shows the
         // combined result.
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "encodeQualifiedParameters", "State after encoding the parameters:\n {0}", new Object[] {StateHelper.writeState(stateHolderController)});
         LOGGER.exiting(LOG_CLASS, "encodeQualifiedParameters", StringUtils.printParameters(unknown));
         
      }

      // Holds only the entries without a controller; it is empty when every parameter was handled.
      return unknown;

   }
   
}
