/*
 * Translates between a portlet's public render parameters and the portal's navigational state held
 * in a state holder. A fixed table maps the QName of each portal-defined parameter to a
 * ParameterController. Its decode reads one part of the state through an accessor, and its encode
 * writes that part back through an accessor controller. The public decodeParameters fills a
 * portlet's parameter map from the state. The public encodeParameters pushes the portal-defined
 * entries of a map into the state and returns the entries that remain. Both return early unless
 * the servlet definition is standard and declares public render parameters, and each accessor is
 * disposed in a finally block after a single use.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PortalPublicRenderParameters;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.locale.LocaleAccessor;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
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
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * Stateless apart from the lookup table built in the private constructor, so the one shared
 * INSTANCE can serve every call. All per-call data (state holder, state manager service,
 * identification) comes in as arguments.
 */
public class PortalPublicRenderParameterController {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Converts one part of portal state to and from the String[] form of a public render
	 * parameter. A decode result of null means the part is unset. An encode input that is null or
	 * empty resets or leaves the part, depending on the implementation.
	 */
	private static interface ParameterController {

		/**
		 * Returns the current value as a string array, or null when the state holds nothing for
		 * this parameter; the caller then removes the parameter from the portlet's map.
		 */
		public String[] decode(StateHolder holder, StateManagerService service, Identification identification) throws SerializationException, StateException;

		/**
		 * Writes the given values into the state behind the controller. Implementations read only
		 * the elements they need, usually just the first.
		 */
		public void encode(String[] values, StateHolderController controller, StateManagerService service, Identification identification) throws SerializationException,
				StateException;
	}

	/**
	 * Only instance, created in the static initializer; the constructor is private.
	 */
	static final PortalPublicRenderParameterController INSTANCE;
	private final static String LOG_CLASS;
	private final static Level LOG_LEVEL;
	private final static Logger LOGGER;
	/**
	 * Maps a parameter QName to the controller that handles it, using the comparator from
	 * Algorithm.qNameComparator for lookups. A QName without an entry is not portal-specific, and
	 * both decode and encode leave such a parameter untouched.
	 */
	private final UnmodifiableMap<QName, ? extends ParameterController> qNameControllers;

	static {
		LOG_CLASS = PortalPublicRenderParameterController.class.getName();
		LOG_LEVEL = Level.FINER;
		LOGGER = Logger.getLogger(LOG_CLASS);
		// Created after the logging constants are assigned, since the instance's methods log
		// through LOGGER.
		INSTANCE = new PortalPublicRenderParameterController();
	}

	/**
	 * Registers exactly ten controllers, one per portal-defined QName in
	 * PortalPublicRenderParameters. Each anonymous class only forwards to a private
	 * decodeX/encodeX pair, passing identification just to the pairs that serialize ObjectIDs
	 * (selection and solo).
	 */
	private PortalPublicRenderParameterController() {
		Map map = Collections.newHashMap();
		// Selection is stored as a serialized ObjectID, so both directions need the Identification
		// service.
		map.put(PortalPublicRenderParameters.QNAME_SELECTION, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeSelection(stateholder, statemanagerservice, identification);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeSelection(values, stateholdercontroller, statemanagerservice, identification);
			}
		});
		map.put(PortalPublicRenderParameters.QNAME_LOCALE, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeLocale(stateholder, statemanagerservice);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeLocale(values, stateholdercontroller, statemanagerservice);
			}
		});
		map.put(PortalPublicRenderParameters.QNAME_SOLO, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeSolo(stateholder, statemanagerservice, identification);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeSolo(values, stateholdercontroller, statemanagerservice, identification);
			}
		});
		map.put(PortalPublicRenderParameters.QNAME_THEME_TEMPLATE, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeThemeTemplate(stateholder, statemanagerservice);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeThemeTemplate(values, stateholdercontroller, statemanagerservice);
			}
		});
		map.put(PortalPublicRenderParameters.QNAME_SCREEN_TEMPLATE, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeScreenTemplate(stateholder, statemanagerservice);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeScreenTemplate(values, stateholdercontroller, statemanagerservice);
			}
		});
		// Shares the selection accessor with QNAME_SELECTION and QNAME_PARAMETERS, but exposes the
		// selection as a URI string instead of a serialized ObjectID.
		map.put(PortalPublicRenderParameters.QNAME_URI, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeURI(stateholder, statemanagerservice);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeURI(values, stateholdercontroller, statemanagerservice);
			}
		});
		// Carries the selection's parameter map packed into one flat string array; see
		// decodeParameters(StateHolder, ...) for the layout.
		map.put(PortalPublicRenderParameters.QNAME_PARAMETERS, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeParameters(stateholder, statemanagerservice);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeParameters(values, stateholdercontroller, statemanagerservice);
			}
		});
		map.put(PortalPublicRenderParameters.QNAME_STATE_PARTITION, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeStatePartition(stateholder, statemanagerservice);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeStatePartition(values, stateholdercontroller, statemanagerservice);
			}
		});
		map.put(PortalPublicRenderParameters.QNAME_THEME_POLICY, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeThemePolicy(stateholder, statemanagerservice);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeThemePolicy(values, stateholdercontroller, statemanagerservice);
			}
		});
		map.put(PortalPublicRenderParameters.QNAME_SHOW_TOOLS, new ParameterController() {

			public String[] decode(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification)
					throws SerializationException, StateException {
				return decodeShowTools(stateholder, statemanagerservice);
			}

			public void encode(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice,
					Identification identification) throws SerializationException, StateException {
				encodeShowTools(values, stateholdercontroller, statemanagerservice);
			}
		});
		// The table is wrapped read-only, so lookups from many requests can share it without
		// changing it.
		qNameControllers = Maps.unmodifiableMap(map, Algorithm.qNameComparator());
	}

	/**
	 * Returns a one-element array holding LocaleUtils.toString of the state's locale, or null when
	 * no locale is set.
	 */
	private final String[] decodeLocale(StateHolder stateholder, StateManagerService statemanagerservice) throws StateException {
		LocaleAccessor localeaccessor = statemanagerservice.getAccessorFactory(LocaleAccessorFactory.class).getLocaleAccessor(stateholder);
		String[] result;
		try {
			Locale locale = localeaccessor.getLocale();
			if (locale == null) {
				result = null;
			} else {
				String[] values = new String[] { LocaleUtils.toString(locale) };
				result = values;
			}
		} finally {
			// Disposed in finally so the accessor is released even when getLocale throws.
			localeaccessor.dispose();
		}
		return result;
	}

	/**
	 * Walks the parameters the servlet definition declares, not the entries already in the map. So
	 * only declared, portal-specific identifiers are touched, and any other entries in the map
	 * survive unchanged.
	 */
	private final void decodeParameters(Map<String, String[]> map, StateHolder stateholder, PortletWindow portletwindow, ServletDefinition servletdefinition,
			StateManagerService statemanagerservice, Identification identification) throws SerializationException, StateException {
		assert servletdefinition != null;
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "decodeParameters", servletdefinition.getObjectID());
		}
		for (Iterator iterator = servletdefinition.getPublicRenderParameters().iterator(); iterator.hasNext();) {
			PublicRenderParameter publicrenderparameter = (PublicRenderParameter) iterator.next();
			QName qname = publicrenderparameter.getName();
			assert qname != null;
			// Declared parameters whose QName has no controller are plain portlet-to-portlet
			// parameters and are skipped.
			ParameterController parametercontroller = (ParameterController) qNameControllers.get(qname);
			if (parametercontroller != null) {
				// The map is keyed by the portlet's local identifier, not the QName. One QName can
				// appear under whatever identifier the portlet chose.
				String s = publicrenderparameter.getIdentifier();
				if (loggable) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "decodeParameters", "Portal-specific public render parameter detected. QName = {0}; local identifier = {1}",
							new Object[] { qname, s });
				}
				String values[] = parametercontroller.decode(stateholder, statemanagerservice, identification);
				if (values != null) {
					// Overwrites any value already in the map, so the portal state wins over an
					// earlier value under the same identifier.
					map.put(s, values);
				} else {
					// A null decode result means the state has nothing for this parameter, so a
					// stale entry is dropped instead of kept.
					map.remove(s);
				}
			}
		}

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "decodeParameters");
		}
	}

	/**
	 * Changes the caller's map in place and returns nothing. When the portlet's servlet definition
	 * is not standard or declares no public render parameters, the map is left exactly as passed
	 * in.
	 */
	public void decodeParameters(Map<String, String[]> map, StateHolder stateholder, PortletWindow portletwindow, StateManagerService statemanagerservice, Identification identification)
			throws StateException, ModelException, SerializationException {
		assert map != null;
		assert stateholder != null;
		assert portletwindow != null;
		assert statemanagerservice != null;
		assert identification != null;
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "decodeParameters", new Object[] { portletwindow.getObjectID(), StringUtils.printParameters(map), StateHelper.writeState(stateholder) });
		}
		// The portlet definition reached through the window supplies the servlet definition that
		// lists the declared public render parameters.
		ServletDefinition servletdefinition = portletwindow.getPortletDefinition().getServletDefinition();
		if (!hasPublicRenderParameters(servletdefinition)) {
			if (loggable) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "decodeParameters", "Portlet does not have public render parameters.");
				LOGGER.exiting(LOG_CLASS, "decodeParameters", map);
			}
			return;
		}
		decodeParameters(map, stateholder, portletwindow, servletdefinition, statemanagerservice, identification);
		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "decodeParameters", StringUtils.printParameters(map));
		}
	}

	/**
	 * Returns null for a missing or empty selection parameter map; otherwise each key is followed
	 * by its values. For example, {a=[1,2], b=[3]} becomes [a, 1, 2, null, b, 3], and a key with a
	 * null value array contributes just the key.
	 */
	private final String[] decodeParameters(StateHolder stateholder, StateManagerService statemanagerservice) throws StateException {
		SelectionAccessor selectionaccessor = statemanagerservice.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessor(stateholder);
		String[] result;
		try {
			Map map = selectionaccessor.getParameters();
			if (map == null || map.isEmpty()) {
				result = null;
			} else {
				// flattened as: key, values..., null, key, values...
				List list = Collections.newList();
				boolean first = true;
				String s;
				String flattened[];
				for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
					java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
					// The null separator goes before every entry except the first, so the array
					// neither starts nor ends with null.
					if (first) {
						first = false;
					} else {
						list.add(null);
					}
					s = (String) entry.getKey();
					list.add(s);
					String parameterValues[] = (String[]) entry.getValue();
					// Values are copied as they are. A null inside a value array would be read
					// back by encodeParameters(String[], ...) as a separator, so values must not
					// be null for the layout to survive a round trip.
					if (parameterValues != null) {
						int i = parameterValues.length;
						int j = 0;
						for (; j < i; j++) {
							String value = parameterValues[j];
							list.add(value);
						}
					}

				}

				flattened = (String[]) list.toArray(new String[list.size()]);
				result = flattened;
			}
		} finally {
			selectionaccessor.dispose();
		}
		return result;
	}

	/**
	 * Returns the screen template name as a one-element array, or null when none is set.
	 */
	private final String[] decodeScreenTemplate(StateHolder stateholder, StateManagerService statemanagerservice) throws StateException {
		ScreenTemplateAccessor screentemplateaccessor = statemanagerservice.getAccessorFactory(ScreenTemplateAccessorFactory.class).getScreenTemplateAccessor(stateholder);
		String[] result;
		try {
			String s = screentemplateaccessor.getScreenTemplate();
			if (s == null) {
				result = null;
			} else {
				String[] values = new String[] { s };
				result = values;
			}
		} finally {
			screentemplateaccessor.dispose();
		}
		return result;
	}

	/**
	 * Returns the selected page's ObjectID serialized by Identification, or null when nothing is
	 * selected. A SerializationException from serialize propagates after the accessor is disposed.
	 */
	private final String[] decodeSelection(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification) throws SerializationException, StateException {
		SelectionAccessor selectionaccessor = statemanagerservice.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessor(stateholder);
		String[] result;
		try {
			ObjectID selection = selectionaccessor.getSelection();
			if (selection == null) {
				result = null;
			} else {
				String s = identification.serialize(selection);
				String[] values = new String[] { s };
				result = values;
			}
		} finally {
			selectionaccessor.dispose();
		}
		return result;
	}

	/**
	 * Never returns null: the active flag is always rendered as "true" or "false". So when this
	 * parameter is declared, decodeParameters always puts it in the map and never removes it.
	 */
	private final String[] decodeShowTools(StateHolder stateholder, StateManagerService statemanagerservice) throws StateException {
		ShowToolsAccessor showtoolsaccessor = statemanagerservice.getAccessorFactory(ShowToolsAccessorFactory.class).getShowToolsAccessor(stateholder);
		String result[];
		try {
			boolean active = showtoolsaccessor.isActive();
			String values[] = { String.valueOf(active) };
			result = values;
		} finally {
			showtoolsaccessor.dispose();
		}
		return result;
	}

	/**
	 * Returns null when no solo portlet is set. Otherwise it returns the serialized solo portlet
	 * ID, followed by the serialized return selection when one exists, giving one or two elements.
	 */
	private final String[] decodeSolo(StateHolder stateholder, StateManagerService statemanagerservice, Identification identification) throws StateException, SerializationException {
		SoloAccessor soloaccessor = statemanagerservice.getAccessorFactory(SoloAccessorFactory.class).getSoloAccessor(stateholder);
		String[] result;
		try {
			ObjectID soloPortlet = soloaccessor.getSoloPortlet();
			if (soloPortlet == null) {
				result = null;
			} else {
				ObjectID returnSelection = soloaccessor.getReturnSelection();
				if (returnSelection != null) {
					// Returning from inside try still runs the finally block, so the accessor is
					// disposed on this path too.
					return new String[] {identification.serialize(soloPortlet), identification.serialize(returnSelection)};
				}
				else {
					return new String[] {identification.serialize(soloPortlet)};
				}
			}
		} finally {
			soloaccessor.dispose();
		}
		return result;
	}

	/**
	 * Returns the state partition ID as a one-element array, or null when the state has none.
	 */
	private final String[] decodeStatePartition(StateHolder stateholder, StateManagerService statemanagerservice) throws StateException {
		StatePartitionAccessor statepartitionaccessor = statemanagerservice.getAccessorFactory(StatePartitionAccessorFactory.class).getStatePartitionAccessor(stateholder);
		String[] result;
		try {
			String s = statepartitionaccessor.getStatePartitionId();
			if (s == null) {
				result = null;
			} else {
				result = new String[] { s };
			}
		} finally {
			statepartitionaccessor.dispose();
		}
		return result;
	}

	/**
	 * Returns the theme policy name as a one-element array, or null when no policy is set.
	 */
	private final String[] decodeThemePolicy(StateHolder stateholder, StateManagerService statemanagerservice) throws StateException {
		ThemePolicyAccessor themepolicyaccessor = statemanagerservice.getAccessorFactory(ThemePolicyAccessorFactory.class).getThemePolicyAccessor(stateholder);
		String[] result;
		try {
			String s = themepolicyaccessor.getPolicyName();
			if (s == null) {
				result = null;
			} else {
				String[] values = new String[] { s };
				result = values;
			}
		} finally {
			themepolicyaccessor.dispose();
		}
		return result;
	}

	/**
	 * Returns the theme template name as a one-element array, or null when none is set.
	 */
	private final String[] decodeThemeTemplate(StateHolder stateholder, StateManagerService statemanagerservice) throws StateException {
		ThemeTemplateAccessor themetemplateaccessor = statemanagerservice.getAccessorFactory(ThemeTemplateAccessorFactory.class).getThemeTemplateAccessor(stateholder);
		String[] result;
		try {
			String s = themetemplateaccessor.getThemeTemplate();
			if (s == null) {
				result = null;
			} else {
				result = new String[] { s };
			}
		} finally {
			themetemplateaccessor.dispose();
		}
		return result;
	}

	/**
	 * Returns the selection as a URI string, or null when there is none.
	 */
	private final String[] decodeURI(StateHolder stateholder, StateManagerService statemanagerservice) throws StateException {
		SelectionAccessor selectionaccessor = statemanagerservice.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessor(stateholder);
		String[] result;
		try {
			URI uri = selectionaccessor.getSelectionURI();
			if (uri == null) {
				result = null;
			} else {
				String[] values = new String[] { uri.toString() };
				result = values;
			}
		} catch (URISyntaxException urisyntaxexception) {
			// A selection that cannot be built as a URI is turned into an unchecked
			// IllegalStateException, so the failure reaches the caller of decodeParameters.
			throw new IllegalStateException(urisyntaxexception);
		} finally {
			selectionaccessor.dispose();
		}
		return result;
	}

	/**
	 * Only the first value is used: it is parsed with LocaleUtils.valueOf, the counterpart of the
	 * toString used in decodeLocale. A null or empty array clears the locale.
	 */
	private final void encodeLocale(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice) throws StateException {
		LocaleAccessorController localeaccessorcontroller = statemanagerservice.getAccessorFactory(LocaleAccessorFactory.class).getLocaleAccessorController(stateholdercontroller);
		try {
			if (values != null && values.length > 0) {
				localeaccessorcontroller.setLocale(LocaleUtils.valueOf(values[0]));
			} else {
				localeaccessorcontroller.setLocale(null);
			}
		} finally {
			localeaccessorcontroller.dispose();
		}
	}

	/**
	 * Iterates the caller's map but removes handled identifiers from a copy, map1, so removal
	 * never disturbs the iteration. Handled values go into the state through
	 * stateholdercontroller, and the copy keeps everything the portal did not consume.
	 */
	private final Map<String, String[]> encodeParameters(Map<String, String[]> map, StateHolderController stateholdercontroller, PortletWindow portletwindow, ServletDefinition servletdefinition,
			StateManagerService statemanagerservice, Identification identification) throws SerializationException, StateException {
		assert servletdefinition != null;
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "encodeParameters", servletdefinition.getObjectID());
		}
		Map map1 = Collections.newHashMap(map);
		java.util.Map.Entry entry;
		for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
			entry = (java.util.Map.Entry) iterator.next();
			String s = (String) entry.getKey();
			// Keys the servlet definition does not declare as public render parameters are
			// ordinary portlet parameters and stay in the result.
			PublicRenderParameter publicrenderparameter = getPublicRenderParameter(s, servletdefinition);
			if (publicrenderparameter == null) {
				continue;
			}
			QName qname = publicrenderparameter.getName();
			assert qname != null;
			ParameterController parametercontroller = (ParameterController) qNameControllers.get(qname);
			if (parametercontroller != null) {
				String values[] = (String[]) entry.getValue();
				if (loggable) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "encodeParameters", "Portal-specific public render parameter detected. QName = {0}; local identifier = {1}; value = {2}",
							new Object[] { qname, s, values });
				}
				// The values are written into the state before the entry is dropped from the
				// result, so a failing encode propagates while the entry is still in map1.
				parametercontroller.encode(values, stateholdercontroller, statemanagerservice, identification);
				// Only parameters with a registered controller are removed. A declared public
				// render parameter with a non-portal QName stays in the result for normal
				// handling.
				map1.remove(s);
			}
		}

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "encodeParameters");
		}
		return map1;
	}

	/**
	 * Returns the very same map object when it is empty or when the portlet has no public render
	 * parameters. Otherwise it returns a new map without the entries encoded into state. Callers
	 * should use the return value rather than assume the argument was changed.
	 */
	public Map<String, String[]> encodeParameters(Map<String, String[]> map, StateHolderController stateholdercontroller, PortletWindow portletwindow, StateManagerService statemanagerservice, Identification identification)
			throws StateException, ModelException, SerializationException {
		assert map != null;
		assert stateholdercontroller != null;
		assert portletwindow != null;
		assert statemanagerservice != null;
		assert identification != null;
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "encodeParameters", new Object[] { portletwindow.getObjectID(), StringUtils.printParameters(map) });
		}
		if (map.isEmpty()) {
			if (loggable) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "encodeParameters", "Parameter map is empty.");
				LOGGER.exiting(LOG_CLASS, "encodeParameters", map);
			}
			// The empty-map check comes before any model lookup, so an empty map costs no servlet
			// definition access.
			return map;
		}
		ServletDefinition servletdefinition = portletwindow.getPortletDefinition().getServletDefinition();
		if (!hasPublicRenderParameters(servletdefinition)) {
			if (loggable) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "encodeParameters", "Portlet does not have public render parameters.");
				LOGGER.exiting(LOG_CLASS, "encodeParameters", map);
			}
			return map;
		}
		Map<String, String[]> map1 = encodeParameters(map, stateholdercontroller, portletwindow, servletdefinition, statemanagerservice, identification);
		if (loggable) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "encodeParameters", "State after encoding the parameters:\n {0}", new Object[] { StateHelper.writeState(stateholdercontroller) });
			LOGGER.exiting(LOG_CLASS, "encodeParameters", StringUtils.printParameters(map1));
		}
		return map1;
	}

	/**
	 * Rebuilds selection parameters from the flat layout produced by decodeParameters(StateHolder,
	 * ...). For [a, 1, 2, null, b, 3] it puts a=[1,2] and then b=[3]. A null or empty array clears
	 * the map instead.
	 */
	private final void encodeParameters(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice) throws StateException {
		SelectionAccessorController selectionaccessorcontroller = statemanagerservice.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(stateholdercontroller);
		try {
			// Writes go straight into the map returned by the accessor controller, so the puts and
			// the clear below change the state itself.
			Map map = selectionaccessorcontroller.getParameters();
			if (values != null && values.length > 0) {
				// expects: key, values..., null, key, values...
				int i = 0;
				while (i < values.length) {
					String s = values[i++];
					int j = i;
					// The scan stops at the next null or at the end of the array, so the last
					// group needs no trailing separator.
					for (; i < values.length && values[i] != null; i++) {
						;
					}

					// k counts the values for this key and can be zero: [a, null, b] gives a=[]
					// and then b=[].
					int k = i - j;
					String parameterValues[] = new String[k];
					System.arraycopy(values, j, parameterValues, 0, k);
					// put replaces the values of a key already present; keys not named in the
					// array are left in the map.
					map.put(s, parameterValues);
					// skip the null separator
					i++;
				}
			} else {
				// A null or empty array empties the selection parameters entirely.
				map.clear();
			}
		} finally {
			selectionaccessorcontroller.dispose();
		}
	}

	/**
	 * Only the first value is used; a null or empty array sets the screen template to "Home"
	 * instead of clearing it.
	 */
	private final void encodeScreenTemplate(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice) throws StateException {
		ScreenTemplateAccessorController screentemplateaccessorcontroller = statemanagerservice.getAccessorFactory(ScreenTemplateAccessorFactory.class).getScreenTemplateAccessorController(stateholdercontroller);
		try {
			if (values != null && values.length > 0) {
				screentemplateaccessorcontroller.setScreenTemplate(values[0]);
			} else {
				screentemplateaccessorcontroller.setScreenTemplate("Home");
			}
		} finally {
			screentemplateaccessorcontroller.dispose();
		}
	}

	/**
	 * Deserializes the first value into an ObjectID with the Identification service. A
	 * SerializationException from a malformed value propagates, and the accessor controller is
	 * still disposed.
	 */
	private final void encodeSelection(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice, Identification identification)
			throws SerializationException, StateException {
		SelectionAccessorController selectionaccessorcontroller = statemanagerservice.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(stateholdercontroller);
		try {
			if (values != null && values.length > 0) {
				selectionaccessorcontroller.setSelection(identification.deserialize(values[0]));
			} else {
				// The cast picks the ObjectID overload of setSelection, since encodeURI calls a
				// URI overload with null too.
				selectionaccessorcontroller.setSelection((ObjectID)null);
			}
		} finally {
			selectionaccessorcontroller.dispose();
		}
	}

	/**
	 * The first value is read with StringUtils.booleanOf; a null or empty array turns the tools
	 * off.
	 */
	private final void encodeShowTools(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice) throws StateException {
		ShowToolsAccessorController showtoolsaccessorcontroller = statemanagerservice.getAccessorFactory(ShowToolsAccessorFactory.class).getShowToolsAccessorController(stateholdercontroller);
		try {
			if (values != null && values.length > 0) {
				boolean active = StringUtils.booleanOf(values[0]);
				showtoolsaccessorcontroller.setActive(active);
			} else {
				showtoolsaccessorcontroller.setActive(false);
			}
		} finally {
			showtoolsaccessorcontroller.dispose();
		}
	}

	/**
	 * Mirrors decodeSolo's layout: element 0 is the solo portlet and element 1 is an optional
	 * return selection.
	 */
	private final void encodeSolo(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice, Identification identification)
			throws SerializationException, StateException {
		SoloAccessorController soloaccessorcontroller = statemanagerservice.getAccessorFactory(SoloAccessorFactory.class).getSoloAccessorController(stateholdercontroller);
		try {
			if (values != null && values.length > 0) {
				soloaccessorcontroller.setSoloPortlet(identification.deserialize(values[0]));
				if (values.length > 1) {
					String s = values[1];
					// A null second element leaves the current return selection unchanged instead
					// of clearing it.
					if (s != null) {
						soloaccessorcontroller.setReturnSelection(identification.deserialize(s));
					}
				}
			} else {
				// A null or empty array removes the solo portlet from the state.
				soloaccessorcontroller.removeSoloPortlet();
			}
		} finally {
			soloaccessorcontroller.dispose();
		}
	}

	/**
	 * Only the presence of a value counts: any non-empty array calls includeStatePartitionId, and
	 * the values themselves are not read. A null or empty array changes nothing.
	 */
	private final void encodeStatePartition(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice) throws StateException {
		StatePartitionAccessorController statepartitionaccessorcontroller = statemanagerservice.getAccessorFactory(StatePartitionAccessorFactory.class).getStatePartitionAccessorController(stateholdercontroller);
		try {
			if (values != null && values.length > 0) {
				statepartitionaccessorcontroller.includeStatePartitionId();
			}
		} finally {
			statepartitionaccessorcontroller.dispose();
		}
	}

	/**
	 * The first value becomes the policy name; a null or empty array clears it with null.
	 */
	private final void encodeThemePolicy(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice) throws StateException {
		ThemePolicyAccessorController themepolicyaccessorcontroller = statemanagerservice.getAccessorFactory(ThemePolicyAccessorFactory.class).getThemePolicyAccessorController(stateholdercontroller);
		try {
			if (values != null && values.length > 0) {
				themepolicyaccessorcontroller.setPolicyName(values[0]);
			} else {
				themepolicyaccessorcontroller.setPolicyName(null);
			}
		} finally {
			themepolicyaccessorcontroller.dispose();
		}
	}

	/**
	 * The first value becomes the theme template; a null or empty array clears it with null.
	 */
	private final void encodeThemeTemplate(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice) throws StateException {
		ThemeTemplateAccessorController themetemplateaccessorcontroller = statemanagerservice.getAccessorFactory(ThemeTemplateAccessorFactory.class).getThemeTemplateAccessorController(stateholdercontroller);
		try {
			if (values != null && values.length > 0) {
				themetemplateaccessorcontroller.setThemeTemplate(values[0]);
			} else {
				themetemplateaccessorcontroller.setThemeTemplate(null);
			}
		} finally {
			themetemplateaccessorcontroller.dispose();
		}
	}

	/**
	 * Parses the first value as a java.net.URI and sets it as the selection; a null or empty array
	 * clears the selection.
	 */
	private final void encodeURI(String values[], StateHolderController stateholdercontroller, StateManagerService statemanagerservice) throws StateException {
		SelectionAccessorController selectionaccessorcontroller = statemanagerservice.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(stateholdercontroller);
		try {
			if (values != null && values.length > 0) {
				URI uri = new URI(values[0]);
				selectionaccessorcontroller.setSelection(uri);
			} else {
				selectionaccessorcontroller.setSelection((URI)null);
			}
		} catch (URISyntaxException urisyntaxexception) {
			// Unlike decodeURI, a malformed URI here is only logged as a warning. The selection is
			// left as it was and encoding of the other parameters goes on.
			if (LOGGER.isLoggable(Level.WARNING)) {
				LOGGER.logp(Level.WARNING, LOG_CLASS, "encodeURI", "Invalid URI", urisyntaxexception);
			}
			// The finally block still runs after this return, so the controller is disposed on the
			// error path too.
			return;
		} finally {
			selectionaccessorcontroller.dispose();
		}
	}

	/**
	 * Looks up the declaration for a local identifier. A null result means the servlet definition
	 * does not declare that identifier as a public render parameter.
	 */
	private final PublicRenderParameter getPublicRenderParameter(String s, ServletDefinition servletdefinition) {
		assert s != null;
		assert servletdefinition != null;
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "getPublicRenderParameter", s);
		}
		PublicRenderParameter publicrenderparameter = servletdefinition.getPublicRenderParameter(s);
		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "getPublicRenderParameter", publicrenderparameter);
		}
		return publicrenderparameter;
	}

	/**
	 * True only for a standard servlet definition with at least one declared public render
	 * parameter. For any other definition the answer is false without looking at its parameter
	 * list.
	 */
	private final boolean hasPublicRenderParameters(ServletDefinition servletdefinition) {
		assert servletdefinition != null;
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		boolean result = false;
		if (servletdefinition.isStandard()) {
			result = servletdefinition.getPublicRenderParameters().iterator().hasNext();
		}
		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "hasPublicRenderParameters", Boolean.valueOf(result));
		}
		return result;
	}
}
