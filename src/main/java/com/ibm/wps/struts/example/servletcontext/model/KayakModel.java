/*
 * A fixed catalogue of three manufacturers and their kayak models, offered through static methods
 * that keep no state apart from the logger. getKayakManufacturers and getKayakModels build
 * label/value lists for drop downs, and getKayakModels throws
 * KayakManufacturerDoesNotExistException for any value outside the catalogue. getKayakDescription
 * reads the manufacturer and model from a KayakDescriptionBean and fills in a missing manufacturer
 * through getKayakManufacturer. It then writes the description and type back into that same bean,
 * or throws one of the two not-found exceptions. Models are matched by their value or by their
 * spaced label.
 */
package com.ibm.wps.struts.example.servletcontext.model;

import com.ibm.wps.struts.example.servletcontext.KayakDescriptionBean;
import com.ibm.wps.struts.example.servletcontext.KayakDoesNotExistException;
import com.ibm.wps.struts.example.servletcontext.KayakManufacturerDoesNotExistException;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;

/**KayakModel class contains the business logic used to lookup up the manufacturers and models.
 * 
 * 
 */
public class KayakModel {

	/**
	 * The logger
	 */
	private static Log log = LogFactory
			.getLog(KayakModel.class);

	/** Gets the list of manufacturers supported by this model
	 * 
	 * @return Collection of manufacturers
	 */
	public static Collection getKayakManufacturers() {
		// A new list is built on every call, so changes a caller makes to it don't carry over to
		// later calls.
		ArrayList manufacturer = new ArrayList();

		// LabelValueBean takes the label first, so this first entry shows a blank label with the
		// value "None".
		manufacturer.add(new LabelValueBean("", "None"));
		manufacturer.add(new LabelValueBean("Kayaks Are Us", "KayaksAreUs"));
		manufacturer.add(new LabelValueBean("The Best Kayaks", "TheBestKayaks"));
		manufacturer.add(new LabelValueBean("All We Do Is Kayaks",
				"AllWeDoIsKayaks"));
		return manufacturer;
	}

	/** Gets the list of models for the manufacturer selected
	 * 
	 * @param manufacturer - the manufacturer selected from the drop down
	 * @return Collection of kayak models
	 */
	public static Collection getKayakModels(String manufacturer)
			throws KayakManufacturerDoesNotExistException {
		ArrayList models = new ArrayList();

		// The manufacturer is compared with the value strings, case-sensitively, so a label such
		// as "Kayaks Are Us" is not accepted, and a null argument would throw NullPointerException
		// from equals.
		if (manufacturer.equals("KayaksAreUs")) {
			models.add(new LabelValueBean("", "None"));
			models.add(new LabelValueBean("White Water Taffy", "WhiteWaterTaffy"));
			models.add(new LabelValueBean("Sound A Sleep", "SoundASleep"));
			models.add(new LabelValueBean("Rock Solid", "RockSolid"));

		} else if (manufacturer.equals("TheBestKayaks")) {
			models.add(new LabelValueBean("", "None"));
			models.add(new LabelValueBean("Blue Waters", "BlueWaters"));
			models.add(new LabelValueBean("Up Stream", "UpStream"));
			models.add(new LabelValueBean("Sinks like a rock", "SinksLikeARock"));

		} else if (manufacturer.equals("AllWeDoIsKayaks")) {
			models.add(new LabelValueBean("", "None"));
			models.add(new LabelValueBean("Bluer Waters", "BluerWaters"));
			models.add(new LabelValueBean("Up Stream without a paddle",
					"UpStreamWithoutPaddle"));

		} else {
			// Reached by any other string, including the "None" placeholder value and an empty
			// string.
			throw new KayakManufacturerDoesNotExistException();
		}
		return models;
	}

	/** getKayakDescription
	 * 
	 * @param bean the KayakDescriptionBean
	 */
	public static void getKayakDescription(KayakDescriptionBean bean)
			throws KayakDoesNotExistException,
			KayakManufacturerDoesNotExistException {

		log.debug("-->getKayakDescription called");

		String m = bean.getKayakManufacturer();
		String k = bean.getKayakModel();

		log.debug("Manufacturer is " + m);
		log.debug("model is " + k);

		// With a null model the method returns without touching the bean or throwing, so
		// description and type keep whatever they held before.
		if (k != null) {

			// Only a null manufacturer is inferred. For example, a null manufacturer with model
			// "Blue Waters" gives "TheBestKayaks", which is stored in the bean before the
			// description lookup. An unknown model makes getKayakManufacturer throw
			// KayakDoesNotExistException before the bean changes.
			if (m == null && k != null) {
				log.debug("try to get manufacturer from model");
				//manufacturer not set so try to get the manufacturer based on the model
				m = getKayakManufacturer(k);
				bean.setKayakManufacturer(m);
			}

			//set the description and type based on the manufacturer and model selected
			if (m == null) {
				log.debug("kayak manufacturer is null");
				throw new KayakManufacturerDoesNotExistException();

			} else if (m.equals("KayaksAreUs")) {
				// In every branch the exception is thrown before any setter runs, so a failed
				// lookup leaves the description and type unchanged. Each model matches either its
				// value or its spaced label form.
				if (k.equals("WhiteWaterTaffy") || k.equals("White Water Taffy")) {
					bean.setKayakDescription("WhiteWaterTaffy");
					bean.setKayakType("white water");
					log.debug("found model whitewatertaffee");
				} else if (k.equals("SoundASleep") || k.equals("Sound A Sleep")) {
					bean.setKayakDescription("Sound a sleep");
					bean.setKayakType("recreational");
					log.debug("found model SoundASleep");
				} else if (k.equals("RockSolid") || k.equals("Rock Solid")) {
					bean.setKayakDescription("Rock Solid");
					bean.setKayakType("recreational");
					log.debug("found model rock solid");
				} else {
					log.debug("could not find kayak model!!!");
					throw new KayakDoesNotExistException();
				}

			} else if (m.equals("TheBestKayaks")) {
				if (k.equals("BlueWaters") || k.equals("Blue Waters")) {
					bean.setKayakDescription("Blue Waters");
					bean.setKayakType("touring");
					log.debug("found model blue waters");
				} else if (k.equals("UpStream") || k.equals("Up Stream")) {
					bean.setKayakDescription("Up Stream");
					bean.setKayakType("white water");
					log.debug("found model up stream");
				} else if (k.equals("SinksLikeARock")
						|| k.equals("Sinks Like A Rock")) {
					bean.setKayakDescription("Sinks like a rock");
					bean.setKayakType("recreational");
					log.debug("found model sinks like a rock");
				} else {
					log.debug("could not find kayak model!!!");
					throw new KayakDoesNotExistException();
				}

			} else if (m.equals("AllWeDoIsKayaks")) {
				if (k.equals("BluerWaters") || k.equals("Bluer Waters")) {
					bean.setKayakDescription("Bluer Waters");
					bean.setKayakType("touring");
					log.debug("found model bluer waters");
				} else if (k.equals("UpStreamWithoutPaddle")
						|| k.equals("Up Stream Without Paddle")) {
					bean.setKayakDescription("Up Stream without a paddle");
					bean.setKayakType("white water");
					log.debug("found model up stream without paddle");
				} else {
					log.debug("could not find kayak model!!!");
					throw new KayakDoesNotExistException();
				}
			} else {
				// An empty string or the "None" placeholder ends here, because only a null
				// manufacturer is inferred from the model.
				log.debug("could not find kayak manufacturer!");
				throw new KayakManufacturerDoesNotExistException();
			}
		}

	}

	/** getKayakManufacturer
	 * 
	 * @param k the kayak model
	 * @return the manufacturer of the given kayak model
	 */
	public static String getKayakManufacturer(String k)
			throws KayakDoesNotExistException {

		// Every branch that doesn't throw overwrites this, so the result is always one of the
		// three manufacturer values.
		String m = "";

		log.debug("-->getKayakManufacturer called");

		// The model is checked against every manufacturer in turn. Each name appears once, so the
		// order of the checks doesn't change the result, and a null model would throw
		// NullPointerException.
		if (k.equals("WhiteWaterTaffy") || k.equals("White Water Taffy")) {
			m = "KayaksAreUs";
		} else if (k.equals("SoundASleep") || k.equals("Sound A Sleep")) {
			m = "KayaksAreUs";
		} else if (k.equals("RockSolid") || k.equals("Rock Solid")) {
			m = "KayaksAreUs";
		} else if (k.equals("BlueWaters") || k.equals("Blue Waters")) {
			m = "TheBestKayaks";
		} else if (k.equals("UpStream") || k.equals("Up Stream")) {
			m = "TheBestKayaks";
		} else if (k.equals("SinksLikeARock") || k.equals("Sinks Like A Rock")) {
			m = "TheBestKayaks";
		} else if (k.equals("BluerWaters") || k.equals("Bluer Waters")) {
			m = "AllWeDoIsKayaks";

		} else if (k.equals("UpStreamWithoutPaddle")
				|| k.equals("Up Stream Without Paddle")) {
			m = "AllWeDoIsKayaks";
		} else {
			log.debug("could not find kayak model!!!");
			// Also thrown for the "None" placeholder, since it matches no model.
			throw new KayakDoesNotExistException();
		}

		return m;
	}

}
