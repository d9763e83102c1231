/*
 * Turns a traveller's flight request, held in the portlet session, into a randomly generated list
 * of flight offers, and supplies the text helpers that display those flights and pass them around.
 * Airport names and three-letter codes are looked up in two parallel static arrays, IATAcodes and
 * IATAdescs, which are matched by index. retrieveFlights reads the request's reservation and
 * normalizes its airports and date. It then builds each offer through getDate, getRandomDate and
 * getRandomTime, all drawing on one shared Random. encodeFlightReservation and
 * decodeFlightReservation flatten a reservation to a '#'-separated string and back, while
 * showFlightInfo and the formatCurrency overloads render values for display.
 */
package com.ibm.wps.processintegration.sample.util;

import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;
import com.ibm.wps.wfi.sample.FlightReservation;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Holds static helpers, one private instance method, and its fixed sample data in static final
 * arrays. IATAcodes and IATAdescs must stay in the same order, and IATAdescs must be at least as
 * long as IATAcodes, because every lookup treats index i in one array as the partner of index i in
 * the other and indexes IATAdescs with positions found in IATAcodes.
 */
public class SampleUtil {

	/**
	 * Resolves free text typed for an airport into a three-letter code in two passes: first as a
	 * case-insensitive prefix of a description, then as a case-insensitive prefix of a code. The
	 * first matching index wins, so a one-letter input returns whichever entry comes first in
	 * array order. A null argument throws NullPointerException on airport.length(), and the result
	 * is the empty string when neither pass matches.
	 */
	public static final String stringToIATACode(String airport) {

		// Descriptions are searched before codes. An input that is both a code and the start of
		// some description therefore resolves through the description entry, and that entry may
		// belong to a different code than the one typed.
		for (int i=0; i<IATAdescs.length; i++) {
			// With ignoreCase set to true, regionMatches compares the first airport.length()
			// characters of the description with the whole input. If the input is longer than the
			// description, it returns false rather than throwing, so a full description followed
			// by extra text never matches. For example, the first four letters of a city name in
			// lower case match the first description that begins with those letters in any case.
			if (IATAdescs[i].regionMatches(true, 0, airport, 0, airport.length()))
				return IATAcodes[i];
		}

		// Reached only when no description starts with the input, so a typed code is accepted
		// here. Because this is a prefix test, a one- or two-letter input returns the first code
		// that begins with those letters.
		for (int i=0; i<IATAcodes.length; i++) {
			if (IATAcodes[i].regionMatches(true, 0, airport, 0, airport.length()))
				return IATAcodes[i];
		}

		// retrieveFlights passes this empty result unchanged into each generated reservation.
		// showFlightInfo later finds no exact match for it through codeToDescription and shows "?"
		// in its place.
		return "";
	}

	/**
	 * Maps a code back to its description using the same case-insensitive prefix test as the
	 * second pass of stringToIATACode, so a partial code returns the description of the first code
	 * that begins with it. Unlike codeToDescription, it ignores case and returns the input itself
	 * when nothing matches. A null code throws NullPointerException.
	 */
	public static final String IATACodeToString(String code) {
		for (int i=0; i<IATAcodes.length; i++) {
			// The index found in IATAcodes is used directly on IATAdescs, which relies on both
			// arrays keeping the same order.
			if (IATAcodes[i].regionMatches(true, 0, code, 0, code.length()))
				return IATAdescs[i];
		}
		
		// Falling back to the input means the caller always gets printable text. However, the
		// result alone does not show whether the lookup failed.
		return code;
	}

	/**
	 * Converts a date written as yyyy/MM/dd into a whole number of days since the epoch. It is an
	 * instance method, so unlike the other methods here it needs an object of this class. Parse
	 * failures are printed to standard error and yield 0, which is also what a date on the epoch
	 * day itself gives.
	 */
	private long getTimeOfDate(String _date) {

		long result = 0L;

		try {
			// A new SimpleDateFormat is built on each call. The parse uses the default time zone
			// and the default lenient mode, so it is local midnight of that day that gets
			// converted to milliseconds.
			SimpleDateFormat d = new SimpleDateFormat("yyyy/MM/dd");
			Date date = d.parse(_date);
			
			// 86,400,000 is the number of milliseconds in a day, and long division truncates
			// toward zero, so any instant inside the same 24-hour span maps to the same count. For
			// example, 172,800,000 ms gives 2 and 259,199,999 ms also gives 2.
			result = date.getTime() / 86400000L;
		} catch (ParseException e) {
			// The exception is only printed, so execution continues and the method returns the
			// initial value of 0.
			e.printStackTrace(System.err);
		}
		
		return result;
	}
	
	/**
	 * Builds the list of flight offers shown for the current user's request. It reads the stored
	 * request from the session and takes the source and destination airports, the start date and
	 * the two requested times. It then generates between 2 and 13 reservations that share the
	 * airports and the departure date but get random ids, return dates, times, airlines, seat
	 * classes and prices. The result is a new raw ArrayList of FlightReservation objects, and
	 * nothing is written back into the session.
	 */
	public static Collection retrieveFlights(PortletRequest request) throws PortletException {

		Collection result = null;
		
		// getPortletSession() returns the existing portlet session or creates a new one. A fresh
		// session therefore reaches the next line without the attribute.
		PortletSession session = request.getPortletSession();
		// The request must already be stored under the key "TravelRequest" in portlet scope. If it
		// is absent, getAttribute returns null and the following getFlightReservation call throws
		// NullPointerException; an object of another type throws ClassCastException here.
		TravelRequestInputMessage travelRequest = (TravelRequestInputMessage)session.getAttribute("TravelRequest");
		
		// This reservation is read only for its input values. The same variable fr is reassigned
		// inside the loop for each new offer, so every input value must be copied into a local
		// before the loop starts.
		FlightReservation fr = travelRequest.getFlightReservation();
		// Raw collection type: callers receive FlightReservation elements and must cast them back.
		Collection flights = new ArrayList();
		
		// Both airports go through the description-first lookup, so typed names and typed codes
		// are both normalized to codes. An unknown airport becomes the empty string, and a null
		// one throws NullPointerException.
		String from = SampleUtil.stringToIATACode(fr.getSourceairport());
		String to   = SampleUtil.stringToIATACode(fr.getDestinationairport());
		
		// getDate accepts yyyy/MM/dd or dd.MM.yyyy and falls back to today. startDate is therefore
		// always in yyyy/MM/dd form, which getRandomDate needs in order to parse it.
		String startDate = getDate(fr.getStartdate());
		// Running getDate on an already normalized yyyy/MM/dd string returns the same string.
		// endDate therefore equals startDate, and every return date below is counted from the
		// departure date.
		String endDate = getDate(startDate);
		// Both requested times go to getRandomTime unchecked. That method tolerates null and
		// malformed text by returning one of the fixed start times instead.
		String startTime = fr.getStarttime();
		String endTime = fr.getEndtime();
		
		// The bound 2+_rnd.nextInt(12) is redrawn on every test of the condition rather than fixed
		// once. The first two tests always pass because the bound is at least 2, and the loop
		// never runs more than 13 times because the bound is at most 13. For example, draws giving
		// bounds 9, 4, 7 and then 3 stop the loop after three offers, since i is 3 when the bound
		// of 3 is drawn.
		for (int i=0; i<2+_rnd.nextInt(12); i++) {
			// Creating a new object on each iteration keeps every offer in the list distinct.
			// Reusing one instance would leave the list holding the same reservation several
			// times, all showing the last values set.
			fr = new FlightReservation();
			// The id is a random int rendered as text. It can be negative, for example "-1048576",
			// and two offers may occasionally share an id.
			fr.setId(""+_rnd.nextInt());
			// Every offer departs on the same normalized start date; only the return date varies
			// between offers.
			fr.setStartdate(startDate);
			// getRandomDate adds min + nextInt(max) days, so with 2 and 4 the return is 2, 3, 4 or
			// 5 days after departure. Here max is the number of possible offsets, not the largest
			// one.
			fr.setEnddate(getRandomDate(endDate, 2, 4));
			// Each offer's time is the requested time rounded down to a quarter hour and shifted
			// by a random multiple of 30 minutes, between minus 120 and plus 90.
			fr.setStarttime(getRandomTime(startTime));
			fr.setEndtime(getRandomTime(endTime));
			// The index is drawn over the current array length, so adding or removing names in
			// _airlines needs no change here.
			fr.setAirline(_airlines[_rnd.nextInt(_airlines.length)]);
			// The airport codes were computed once before the loop, so every offer connects the
			// same pair of airports, including an empty code when the lookup failed.
			fr.setSourceairport(from);
			fr.setDestinationairport(to);
			
			// The seat class index j also sets the price multiplier below, so the order of
			// _seatclasses matters: index 0 costs the base fare, index 1 twice that, and index 2
			// three times.
			int j = _rnd.nextInt(_seatclasses.length);
			fr.setSeatclass(_seatclasses[j]);
			// The Float taken from _fares is unboxed and multiplied in float arithmetic. For
			// example, a base fare of 399.95 in seat class index 2 gives 399.95 × 3, about 1199.85
			// after float rounding.
			float f = _fares[_rnd.nextInt(_fares.length)] * (j+1);
			// The float is boxed again because the price is passed as a Float, the same type
			// decodeFlightReservation builds. encodeFlightReservation later writes this value in
			// its Float.toString form.
			fr.setPrice(new Float(f));
			
			flights.add(fr);
		}
		
		result = flights;
		return result;
	}
	
	/**
	 * Formats a boxed amount with exactly two fraction digits using the default locale's number
	 * format, so grouping and decimal separators follow that locale. For instance, 1199.85 becomes
	 * "1,199.85" in an English locale. No currency symbol is added, and a null argument throws
	 * NullPointerException at floatValue().
	 */
	public static String formatCurrency(Float num) {
		NumberFormat nf = NumberFormat.getInstance();
		// Setting both the minimum and the maximum to 2 pads whole amounts, so 450 prints as
		// "450.00". Longer values are rounded half-even, so 399.95f, whose exact value is slightly
		// above 399.95, still prints as "399.95".
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		// floatValue() unboxes, and the float widens to double inside NumberFormat.format. It is
		// the exact binary value of the float that gets rounded to two places.
		return nf.format(num.floatValue());
	}

	/**
	 * Primitive overload with the same formatting rules as the Float version. Its argument cannot
	 * be null, so the NullPointerException case of the boxed version does not arise.
	 */
	public static String formatCurrency(float num) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		return nf.format(num);
	}

	/**
	 * Flattens a reservation into one line of text in a fixed field order: id, start date, start
	 * time, end date, end time, airline, destination, price, seat class, source. Each field is
	 * followed by '#', including the last one. decodeFlightReservation reads the fields back in
	 * exactly this order, so any change to the order or field set must be made in both methods
	 * together.
	 */
	public static String encodeFlightReservation(FlightReservation fr) {
		StringBuffer result = new StringBuffer();
		// StringBuffer.append writes a null String as the four characters "null". A reservation
		// with unset text fields therefore encodes without error, but decodes those fields as the
		// literal text "null".
		result.append(fr.getId()); result.append('#');
		result.append(fr.getStartdate()); result.append('#');
		result.append(fr.getStarttime()); result.append('#');
		result.append(fr.getEnddate()); result.append('#');
		result.append(fr.getEndtime()); result.append('#');
		result.append(fr.getAirline()); result.append('#');
		result.append(fr.getDestinationairport()); result.append('#');
		// The Float price is appended in its toString form, for example "1199.85" or "450.0". The
		// Float constructor in decodeFlightReservation parses that form back.
		result.append(fr.getPrice()); result.append('#');
		result.append(fr.getSeatclass()); result.append('#');
		result.append(fr.getSourceairport()); result.append('#');
		// The trailing '#' produces no extra token on decoding, because StringTokenizer does not
		// return empty tokens.
		return result.toString();		
	}
	
	/**
	 * Rebuilds a reservation from text produced by encodeFlightReservation, reading the fields in
	 * the same order. Decoding is best effort: a failure stops at the field where it occurs, and
	 * the partly filled reservation is returned instead of an exception.
	 */
	public static FlightReservation decodeFlightReservation(String fr) {
		FlightReservation result = new FlightReservation();
		// StringTokenizer treats a run of '#' as one separator and skips empty fields, so an empty
		// field in the middle shifts every later value one slot earlier. For example, an empty
		// airline puts the destination into the airline slot and the price into the destination
		// slot. The seat class text then reaches the price parser and stops decoding there. A
		// field that itself contains '#' splits into two tokens and shifts the rest in the same
		// way.
		StringTokenizer tokenizer = new StringTokenizer(fr, "#");
		
		// Fields are set one at a time in encoding order. When NoSuchElementException or
		// NumberFormatException ends the block, every field before the failing one keeps its
		// decoded value, and every later one stays as the new FlightReservation left it.
		try {
			result.setId(tokenizer.nextToken());
			result.setStartdate(tokenizer.nextToken());
			result.setStarttime(tokenizer.nextToken());
			result.setEnddate(tokenizer.nextToken());
			result.setEndtime(tokenizer.nextToken());
			result.setAirline(tokenizer.nextToken());
			result.setDestinationairport(tokenizer.nextToken());
			// new Float(String) accepts forms such as "399.95" or "450.0". The text "null" from an
			// unset price, or a shifted non-numeric field, throws NumberFormatException and leaves
			// seat class and source airport unset.
			result.setPrice(new Float(tokenizer.nextToken()));
			result.setSeatclass(tokenizer.nextToken());
			result.setSourceairport(tokenizer.nextToken());
		} catch (Exception e) {}
		
		// The returned object is never null, so the result alone does not show whether every field
		// was decoded.
		return result;
	}

	/**
	 * Builds a display summary in two parts: the route, with both airport descriptions and codes,
	 * then a break tag followed by the departure and return date-time pairs. The output has the
	 * shape "<source description> (<source code>) to <destination description> (<destination
	 * code>)<br>Departure: <start date>, <start time> - Return: <end date>, <end time>". Because
	 * the break tag is part of the text, it shows as two lines only where it is written into HTML.
	 */
	public static String showFlightInfo(FlightReservation fr) {
		StringBuffer result = new StringBuffer();
		String tmp = fr.getSourceairport();
		
		// codeToDescription needs an exact, case-sensitive code, so a lower-case or empty code
		// shows "?" while the raw code still appears in parentheses. A null code prints as "?
		// (null)".
		result.append(codeToDescription(tmp)); result.append(" ("); result.append(tmp); 
		result.append(") to ");
		tmp = fr.getDestinationairport();
		result.append(codeToDescription(tmp)); result.append(" ("); result.append(tmp); 
		// The <br> is part of the returned text itself, and dates and times are printed exactly as
		// stored, without any reformatting.
		result.append(")<br>Departure: ");
		result.append(fr.getStartdate()); result.append(", ");
		result.append(fr.getStarttime());
		result.append(" - Return: ");
		result.append(fr.getEnddate()); result.append(", ");
		result.append(fr.getEndtime());
		
		return result.toString();
	}
	
	/**
	 * Looks up the description for an exact code match. IATACodeToString, by contrast, matches
	 * prefixes ignoring case and falls back to its input. Here the fallback is "?", and a null
	 * code also yields "?".
	 */
	public static String codeToDescription(String code) {

		String result = "?";
		
		for (int i=0; i<IATAcodes.length; i++) {
			// equals is called on the array element, not on the argument, so a null code never
			// matches and passes through the loop without an exception.
			if (IATAcodes[i].equals(code)) {
				result = IATAdescs[i]; 
				// The first match ends the loop, so a code listed more than once always yields the
				// description at its first position.
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Normalizes a date string to yyyy/MM/dd, accepting either that form or dd.MM.yyyy, and uses
	 * the current date when neither parses. Both catch blocks take Exception, so no exception from
	 * parsing escapes and the method always returns a yyyy/MM/dd string.
	 */
	public static String getDate(String input) {

		// try to parse date
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd");
		// Both formats are lenient by default, so out-of-range parts roll over instead of failing;
		// a day of 32, for example, moves into the following month. DateFormat.parse also reads
		// only a leading match, so trailing text after a valid date is ignored.
		SimpleDateFormat df2 = new SimpleDateFormat("dd.MM.yyyy");
		Date d;
		
		try {
			// The yyyy/MM/dd form is tried first. Text in dd.MM.yyyy form fails here, because
			// after the leading digits the parser meets '.' where it expects '/'.
			d = df1.parse(input);
		} catch (Exception e1) {

			try {
				// Reached only when the first pattern fails; this pattern expects the day first,
				// with dots as separators.
				d = df2.parse(input);
			} catch (Exception e2) {
				
				// Substituting the current date keeps the later date arithmetic working:
				// retrieveFlights then bases both the departure and the return dates on today.
				d = new Date();
			}
		}

		// Formatting with df1 fixes the output pattern, whichever pattern parsed the input.
		// getRandomDate depends on this when it parses the value again.
		return df1.format(d);
	}
	
	/**
	 * Adds a random number of days to a yyyy/MM/dd date and returns it in the same pattern. The
	 * offset is min + nextInt(max), so it ranges from min to min + max - 1 inclusive;
	 * retrieveFlights passes 2 and 4, giving 2 to 5 days. Text that fails to parse is returned
	 * unchanged. Only ParseException is caught, so a max of zero or below, which Random.nextInt
	 * rejects with IllegalArgumentException, reaches the caller.
	 */
	public static String getRandomDate(String input, int min, int max) {

		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		Date d;

		try {
			// The input must already be in yyyy/MM/dd form. A dd.MM.yyyy string is not converted
			// here and comes back unchanged, so callers normalize with getDate first, as
			// retrieveFlights does.
			d = df.parse(input);
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			// Calendar.add on DAY_OF_MONTH carries over into the month and year. Adding 5 days to
			// the 30th of a 30-day month therefore gives the 5th of the next month.
			cal.add(Calendar.DAY_OF_MONTH, min+_rnd.nextInt(max));
			d = cal.getTime();
		} catch (ParseException e1) {
			// Returning the input unchanged means an unparseable value appears as the return date
			// exactly as it was given, with no days added.
			return input;
		}
		
		// The Calendar and the formatter both use the default time zone, so the day that was
		// shifted is the day that gets formatted.
		return df.format(d);
	}
	
	/**
	 * Produces a time near the given HH:mm text. The minutes are rounded down to a quarter hour, a
	 * random shift from -120 to +90 minutes in 30-minute steps is applied, the result wraps around
	 * midnight, and it is printed as zero-padded HH:mm. Null or empty input, non-numeric parts, or
	 * fewer than two ':'-separated parts all fall back to one of the fixed times in _starttimes.
	 */
	public static String getRandomTime(String input) {

		// try to parse time
		StringTokenizer tok = new StringTokenizer(input == null ? "" : input, ":");
		String result = null;
		int hour, minute, total;

		try {
			// The hour is converted to minutes straight away, so from here on the variable hour
			// holds minutes since midnight rather than an hour count. Integer.parseInt also
			// accepts one-digit hours such as "7", and any parts after the minutes, such as
			// seconds, are ignored.
			hour = 60*Integer.parseInt(tok.nextToken());
			minute = Integer.parseInt(tok.nextToken());
			// Subtracting minute % 15 rounds down to the quarter hour: 50 becomes 45, and 14
			// becomes 0.
			minute = minute - (minute % 15);

			// nextInt(8) - 4 gives a value from -4 to 3, so the shift is one of -120, -90, -60,
			// -30, 0, 30, 60 or 90 minutes. Both the rounded minutes and the shift are multiples
			// of 15, so for in-range input the final minute value is always 0, 15, 30 or 45.
			total = hour+minute + (_rnd.nextInt(8)-4)*30;
			// wrap times before midnight to the previous day
			if (total < 0) {
				// Adding one day's worth of minutes, once, handles any total below zero. For
				// example, "00:10" rounds to 0, a shift of -120 gives -120, and adding 1440 yields
				// 1320, printed as "22:00".
				total += 24*60;
			}
			// Integer division turns the minute total back into an hour, which can reach 25 after
			// a positive shift late in the day.
			hour = total / 60;
			// Only one 24 is subtracted, which covers every total below 48 hours. For example,
			// "23:50" rounds to 1425 minutes, a +90 shift gives 1515, hour 25 becomes 1, and the
			// result is "01:15".
			if (hour > 23) {
				hour -= 24;
			}
			// The minute is taken from the total rather than the original input, so it reflects
			// both the shift and the wrap. For in-range input the total is not negative at this
			// point, so total % 60 lies between 0 and 59.
			minute = total % 60;

			// Hours below 10 get a leading zero so the result keeps the two-digit form of the
			// fixed times; for example, 7 becomes "07".
			if (hour < 10) {
				result = "0";
			}
			else {
				result = "";
			}
			// For in-range input the minute is a multiple of 15, so this branch applies only to 0
			// and prints ":00". The general test still pads any single-digit value.
			if (minute < 10) {
				result = result + hour + ":0" + minute;
			}
			else {
				result = result + hour + ":" + minute;
			}
		} catch (Exception e) {
			// Any Exception lands here, including NoSuchElementException when the text has fewer
			// than two parts and NumberFormatException for non-numeric parts. The replacement is
			// one of the four fixed values, chosen at random and unrelated to the input.
			result = _starttimes[_rnd.nextInt(_starttimes.length)];
		}

		return result;
	}
	
	// some data
	private static final Random _rnd = new Random();
	/**
	 * Airline names, picked uniformly by retrieveFlights. The array length is read at each draw,
	 * so entries can be added or removed without further changes.
	 */
	private static final String[] _airlines   = { "Lufthansa", "Delta Airlines", "American Airlines", "British Airways", "Swiss", "Air Pakistan", "Air France" };
	/**
	 * Base fares stored as boxed Floats; retrieveFlights multiplies the chosen one by the seat
	 * class index plus one. new Float(double) narrows each literal to float, so 399.95 and 649.50
	 * are stored as their nearest float values.
	 */
	private static final Float[]  _fares      = { new Float(450), new Float(399.95), new Float(700), new Float(649.50) };
	/**
	 * Fixed HH:mm times that getRandomTime returns when its input cannot be parsed. They are
	 * returned as they are, without rounding or a random shift.
	 */
	private static final String[] _starttimes = {"07:30", "09:45", "15:10", "19:05"};
	private static final String[] _endtimes   = {"13:15", "15:20", "08:00", "20:25"};
	/**
	 * Seat class names whose index order sets the price multiplier in retrieveFlights: the first
	 * costs the base fare, the second double, the third triple.
	 */
	private static final String[] _seatclasses= {"Economy", "Business", "First Class"};

	// These are the valid IATA airport codes
	public static final String[] IATAcodes = new String[] {"AES", "ABZ", "ABR", "AUH", "ABS", "ACA", "ACC", "ADA", "ADD", "ADL", "AGA", 
				"AGF", "AGR", "BQN", "AGU", "AMD", "AJA", "CAK", "AEY", "ALM", "ALS", "ABY", "ALB", "ABQ", "ABX", "ACI", "ALP", 
				"ALY", "AEX", "XFS", "AXD", "AHO", "ALG", "ALC", "ASP", "AET", "AIA", "ALA", "LEI", "AOR", "GUR", "APN", "ALE", 
				"ALF", "AOO", "AMA", "ABL", "AMQ", "ADJ", "AMM", "YEY", "AMS", "ANC", "AOI", "ASD", "ANG", "AXA", "ANI", "AJN", 
				"ESB", "NCY", "ANB", "AYT", "TNR", "ANF", "ANR", "ANV", "AOJ", "APW", "ATW", "AQJ", "AJU", "AUC", "ACV", "AQP", 
				"ARI", "ARH", "ARM", "ATC", "AUA", "AKJ", "AVL", "ASM", "ASE", "OVD", "ASU", "ASW", "AHN", "ATH", "YIB", "ATL", 
				"ACY", "AKL", "AGB", "AGS", "AUG", "IXU", "AUS", "AVN", "AYQ", "BCD", "IXB", "BHI", "BAH", "YBC", "BFL", "BAK", 
				"BWI", "ABM", "BKO", "BWN", "BDO", "YBA", "BLR", "BKK", "BGR", "BGF", "BDJ", "BJL", "BHB", "BCN", "BLA", "BRI", 
				"BNS", "BAX", "BRM", "BRR", "EJA", "BAQ", "BRW", "BSL", "BIA", "BRT", "BHS", "BAL", "BYU", "BPT", "BKW", "BED", 
				"BEI", "NAY", "PEK", "BEW", "BEY", "BEL", "BFS", "BHD", "BEG", "BZE", "TZA", "XVV", "BLI", "CNF", "PLU", "BJI", 
				"BEH", "BGO", "BER", "SXF", "THF", "TXL", "BDA", "BRN", "ZDJ", "BET", "BZR", "BWA", "BBI", "BIK", "BIQ", "BGK", 
				"BIO", "BIL", "BLL", "BIM", "NSB", "BGM", "BTU", "BVI", "BHM", "BHX", "FRU", "BSK", "BIS", "OXB", "BLK", "YBX", 
				"BLZ", "BFN", "BMI", "BMG", "BLF", "BVB", "BOO", "BXN", "BOG", "BOI", "BLQ", "BOM", "BON", "YVB", "BNJ", "BOD", 
				"RNN", "BOS", "WBU", "BZN", "BFD", "BRD", "XPN", "YBR", "XFV", "BSB", "BTS", "QKB", "BRE", "PWT", "BES", "BDR", 
				"BGI", "BNE", "BRS", "TRI", "BVE", "BRQ", "XBR", "BHQ", "BNN", "BKX", "BRO", "BQK", "BRU", "BGA", "BBU", "OTP", 
				"BUD", "AEP", "EZE", "BUF", "BHK", "BUQ", "IFP", "BUR", "BRL", "BTV", "YPZ", "BUZ", "BTM", "BXU", "CFR", "CAG", 
				"CNS", "CAI", "CCU", "YYC", "CLO", "CCJ", "CLY", "XAZ", "CBG", "CDH", "YBL", "CPQ", "CGR", "CAJ", "CBR", "CUN", 
				"JCA", "CGI", "CPT", "XAW", "CCS", "CKS", "MDH", "CCF", "CWL", "CLD", "CNM", "CRU", "CTG", "CUP", "LRM", "CAS", 
				"CMN", "CPR", "XZB", "YCG", "CTA", "CAY", "CYB", "CEB", "CDC", "CID", "CDR", "CMF", "XCI", "CMI", "XDL", "CGQ", 
				"CSX", "CHQ", "YLD", "CHS", "CRW", "CTL", "CLT", "CHO", "YYG", "XCM", "CHA", "CJU", "XHS", "CTU", "CER", "CYS", 
				"CNX", "CEI", "YMT", "CGX", "CGX", "MDW", "ORD", "PWK", "CIX", "CIC", "KCG", "KCL", "CUU", "CGP", "CHC", "YYQ", 
				"CVG", "CBL", "CME", "CJS", "CEN", "CKB", "CLE", "CVN", "CLJ", "XGJ", "CBB", "COK", "CJB", "CLQ", "CLL", "QKL", 
				"CGN", "CMB", "CYR", "COS", "COU", "CAE", "CSG", "GTR", "CMH", "CRD", "YQQ", "CKY", "CCP", "NOC", "CND", "OOM", 
				"CPH", "YCO", "COR", "CDV", "ORK", "YCC", "CRP", "CEZ", "CMG", "XGK", "COO", "YCA", "CWT", "GXQ", "CZM", "CGA", 
				"YXC", "CEC", "CRI", "CUC", "CUE", "CGB", "CUL", "CUM", "CBE", "CWB", "CUZ", "DAD", "DKR", "DLM", "DLC", "DAL", 
				"DFW", "DAM", "DGA", "DNV", "DAN", "DAR", "DRW", "YDN", "DVO", "YDQ", "DAY", "DAB", "LGI", "DOL", "DEC", "YDF", 
				"YVZ", "DRT", "DEL", "DEM", "DNM", "DPS", "DEN", "DSM", "DSI", "DTW", "DPO", "DHA", "DAC", "DIB", "DIJ", "DIL", 
				"DPL", "DIY", "JIB", "DDC", "DOH", "DCF", "DOM", "DOK", "DTM", "DHN", "DLA", "DRS", "XDM", "YHD", "DUJ", "DXB", 
				"DBO", "DUB", "DBV", "DBQ", "QDU", "DLH", "DUQ", "DND", "DUD", "DRO", "DGO", "DUR", "DUS", "DUT", "ELS", "EMA", 
				"IPC", "ESD", "EAU", "EDI", "YEG", "YXD", "EDR", "EIN", "SVX", "ELD", "ELP", "ESR", "ETH", "EBA", "EKO", "YEL", 
				"ELM", "ELY", "EMD", "WDG", "ENS", "EBB", "ERF", "ERI", "ERZ", "EBJ", "ESC", "EPR", "YPF", "EUG", "EVV", "EVE", 
				"EXT", "FAI", "FRM", "LYP", "FAR", "FMN", "FAO", "FAE", "FYV", "FAY", "FFM", "FEZ", "FLG", "FNT", "FLR", "FLO", 
				"FRS", "FLN", "FRO", "FDE", "FMA", "FNL", "FDF", "FOD", "FHU", "YMM", "RSW", "YFS", "FSM", "YSM", "YXJ", "FWA", 
				"FOR", "FRA", "FKL", "YFC", "FPO", "FAT", "FRD", "FDH", "FLL", "TBN", "FUE", "FUK", "FNC", "GBE", "GNV", "GPS", 
				"GAL", "GBG", "GUP", "GLS", "GWY", "YQX", "GCK", "GYY", "YGP", "YND", "GAU", "GDN", "GVA", "GOA", "GGT", "GRJ", 
				"GEO", "XHM", "GET", "GRO", "GIB", "YGX", "GCC", "YGB", "GGW", "GLA", "PIK", "XZC", "GDV", "GOI", "ZGI", "OOL", 
				"GLF", "GLV", "GLD", "YYR", "GKA", "GTO", "GOT", "GOV", "GHB", "LPA", "GRX", "GCN", "GCM", "GFK", "GRI", "GJT", 
				"GRR", "GDT", "YQU", "GRZ", "GTF", "GRB", "LWB", "GSO", "PGV", "GNB", "XGY", "GRQ", "GON", "GDL", "GUM", "CAN", 
				"GUA", "GYE", "GYM", "XIA", "GCI", "GUB", "KWL", "GPT", "GUC", "GWD", "HGR", "HAK", "HNS", "HKD", "YHZ", "HAD", 
				"HAM", "HTI", "HLZ", "YHM", "HFT", "CMX", "HGH", "HAN", "HAJ", "HRE", "HRB", "HRL", "MDT", "HRO", "BDL", "HSI", 
				"HDY", "HAU", "HAV", "HVR", "YHY", "HDN", "HIS", "HYS", "HDB", "HLN", "AGH", "JHE", "HEL", "HER", "HMO", "HVB", 
				"XDU", "HIB", "HKY", "YOJ", "ITO", "HHH", "HIJ", "SGN", "HBA", "HOB", "HET", "HKK", "YHI", "HOM", "HKG", "HIR", 
				"HNL", "MKK", "HNH", "HPB", "YHN", "HKN", "HOT", "HUM", "ZHO", "EFD", "HOU", "HOU", "IAH", "IAH", "HUN", "HUX", 
				"YHB", "HUI", "HUY", "HTS", "HSV", "HRG", "HON", "HWN", "HYA", "HYG", "HYD", "IAS", "IBZ", "IDA", "YGT", "IGU", 
				"IGR", "YGR", "ILF", "IOS", "ILI", "ILQ", "ILO", "JAV", "IMP", "IMF", "IGA", "SHC", "IND", "XIB", "INN", "INL", 
				"YEV", "INV", "IYK", "IOA", "IPI", "IPH", "YFB", "IQQ", "IQT", "IKT", "IMT", "IWD", "ISB", "ILY", "IOM", "ISC", 
				"ISP", "IST", "ITH", "ZIH", "IJK", "ADB", "IZO", "JAT", "JAC", "JAN", "MKL", "JAX", "OAJ", "JAI", "CGK", "HLP", 
				"JMS", "JHW", "IXJ", "JGA", "YJA", "JED", "XRY", "JER", "JDH", "JNB", "JON", "JST", "JHB", "JOI", "XJL", "JMO", 
				"JBR", "JKG", "XJQ", "JLN", "JUJ", "JUL", "JNU", "KOJ", "OGG", "KAT", "KAE", "AZO", "KLO", "KGD", "FCA", "KLR", 
				"KAL", "YKA", "SFJ", "KAN", "MCI", "MKC", "KHH", "JHM", "YYU", "KHI", "KAB", "AOK", "KRP", "BBK", "KSJ", "KTR", 
				"KTM", "KTW", "HPV", "LIH", "KUN", "KVA", "KZN", "EAR", "EEN", "YLW", "KEJ", "KEM", "ENA", "KEH", "YQK", "CFU", 
				"KER", "KSH", "KIR", "KTN", "EYW", "KHV", "HRK", "KRT", "KEL", "IEV", "KBP", "TKQ", "JRO", "ILE", "KNS", "IGM", 
				"KGC", "KIN", "YGK", "FIH", "ISO", "KPN", "KKN", "KOI", "KRN", "KIV", "YKF", "KLU", "LMT", "KLW", "TYS", "ADQ", 
				"USM", "KOK", "KOA", "ROR", "KSC", "KSA", "KBR", "BKI", "OTZ", "KRK", "KRF", "KRR", "KJA", "KRS", "KSU", "KUL", 
				"TGG", "KUA", "KCH", "KUS", "KMJ", "KMG", "KUV", "KUO", "YVP", "YGW", "KWI", "KWA", "LCE", "LCG", "LSE", "LAP", 
				"LPB", "LRH", "YVC", "SSQ", "LSC", "YLQ", "EUN", "LBU", "XEE", "XEH", "LFT", "LAF", "LOS", "LDU", "LHE", "LCH", 
				"LNY", "LNS", "XEJ", "LGK", "LAN", "ACE", "LAR", "LRD", "LCA", "LRU", "LSP", "LAS", "VGT", "LBE", "LST", "PIB", 
				"LWY", "LAW", "LZC", "LEH", "LEA", "LEB", "LBA", "LGP", "LEJ", "LKN", "BJX", "LRS", "YQL", "LET", "LWS", "LWT", 
				"LEX", "LBL", "LIR", "LBV", "LGG", "LLW", "LIM", "LMN", "LIG", "LNK", "LPI", "LNZ", "LIS", "LSY", "LIT", "LPL", 
				"LVI", "LJU", "LFW", "LNV", "LCY", "LGW", "LHR", "LTN", "STN", "YXU", "LDB", "LGB", "GGG", "LYR", "LTO", "LRT", 
				"LAX", "LAX", "LSQ", "LMM", "SDF", "LDE", "LAD", "LBB", "LKO", "LUD", "LUG", "VSG", "LUA", "LLA", "LUN", "LUX", 
				"LXR", "LWO", "LYH", "LYS", "MST", "MCP", "MKY", "MCN", "MAG", "MSN", "MAA", "MAD", "IXM", "HGN", "GDX", "SEZ", 
				"MAJ", "SSG", "AGP", "MLG", "MLE", "HMA", "JMM", "MMX", "PTF", "MLA", "MMH", "MDC", "MGA", "MAO", "MAN", "MHT", 
				"IXE", "MAY", "MHK", "MNL", "MBL", "MZL", "MKW", "ZLO", "MPM", "MDQ", "MAR", "MTH", "YSP", "MRK", "MHQ", "MWA", 
				"MQT", "RAK", "MRS", "MHH", "MVY", "MSU", "MCW", "MSS", "MAM", "AMI", "MYJ", "MUN", "MUB", "MRU", "XID", "MAZ", 
				"MZT", "MFE", "MCK", "MCG", "MES", "EOH", "MDE", "MFR", "YXH", "MED", "MEY", "MLB", "MEL", "XEK", "MMB", "MEM", 
				"MDZ", "MNM", "MAH", "MRD", "MID", "MEI", "ETZ", "MXL", "MEX", "MIA", "MPB", "OPF", "MBS", "MAF", "JMK", "BGY", 
				"LIN", "MXP", "MQL", "MLS", "MFN", "MLO", "MKE", "MSP", "MOT", "MSQ", "MYY", "MSJ", "MSO", "KMI", "MQN", "CNY", 
				"MOB", "MOD", "MGQ", "NWA", "MOL", "MLI", "MBA", "MIR", "LOV", "YQM", "MLU", "YYY", "MCM", "MBJ", "MRY", "MTY", 
				"MVD", "MGM", "MPL", "YMX", "YUL", "MTJ", "MNI", "YMO", "MLM", "MGW", "HNA", "ONG", "HAH", "YVA", "MMU", "MYA", 
				"DME", "MOW", "SVO", "VKO", "LLY", "MVN", "WMH", "MPA", "FMO", "MKM", "MLH", "MZV", "MIE", "MUC", "MJV", "MMK", 
				"MCT", "MSL", "MKG", "MYR", "MJT", "NDJ", "NAN", "NGS", "NGO", "NAG", "NAH", "NBO", "WIL", "NAK", "APL", "YCD", 
				"ZNA", "NKG", "NNG", "NTE", "ACK", "WNA", "APF", "NAP", "UAK", "JNS", "BNA", "NAS", "PID", "NAT", "INU", "NVT", 
				"JNX", "NLA", "NEC", "NSN", "NLP", "KEP", "NEV", "EWB", "EWN", "XEL", "HVN", "MSY", "NPL", "XEM", "JRA", "JFK", 
				"LGA", "TSS", "EWR", "SWF", "NCL", "XEY", "BEO", "NTL", "ZNE", "PHF", "NQY", "XLV", "NCE", "NJC", "GOJ", "OME", 
				"OFK", "ORF", "YYB", "OTH", "NCA", "ELH", "LBF", "NWI", "OWD", "NKC", "NOU", "OVB", "NLD", "TBU", "NUE", "GOH", 
				"ODW", "OAK", "XOK", "OAX", "OBO", "ODE", "ODS", "OGS", "OHD", "OIT", "OKJ", "OKA", "OKC", "OMA", "ONT", "OMR", 
				"ORN", "OAG", "ORB", "MCO", "ORL", "ITM", "KIX", "OSA", "YOO", "OSH", "FBU", "GEN", "OSD", "YOW", "OTM", "OUA", 
				"OZZ", "OUL", "VDA", "OWB", "OXR", "PDG", "PAD", "PAH", "PGA", "PPG", "PLQ", "PLM", "PMO", "PSP", "PMI", "PMD", 
				"PMR", "PLW", "PNA", "PFN", "PTY", "PJG", "PNL", "PPT", "PFO", "PBO", "PBM", "XFE", "CDG", "JDP", "ORY", "PAR", 
				"PKB", "PKE", "XPB", "PAS", "PSO", "PAT", "YPE", "PKU", "PLN", "YTA", "PEN", "PDT", "PNS", "YYF", "PZE", "PIA", 
				"XFG", "PEI", "PGX", "PEE", "PGF", "PER", "PEG", "PSR", "PEW", "PSG", "PKC", "PES", "PHL", "PHS", "PNH", "PHX", 
				"HKT", "PIR", "PTG", "PIW", "PSA", "PIT", "THU", "PLB", "PLH", "PIH", "TGD", "KPO", "PNI", "PHO", "XPX", "PTP", 
				"PNR", "PKR", "PNC", "PSE", "PDL", "PNK", "PNQ", "POR", "PMV", "CLM", "PAP", "IXZ", "PLZ", "POG", "YZT", "PHE", 
				"PLO", "PQQ", "POM", "POS", "VLI", "PWM", "PDX", "POA", "PXO", "BPS", "OPO", "PSM", "POU", "YPW", "PAZ", "POZ", 
				"PRG", "PRI", "PRC", "PQI", "YXS", "YPR", "PCT", "PVD", "PLS", "PVC", "PVU", "PCL", "PBC", "PUB", "PUZ", "PXM", 
				"PMC", "PZO", "POP", "PPS", "PSZ", "PVR", "PUY", "PUW", "PUQ", "PUJ", "PUS", "XQU", "YQC", "YQB", "ZQN", "UEL", 
				"XQP", "QRO", "YQZ", "UET", "UIB", "UIP", "UIN", "UIO", "RBA", "RAB", "YOP", "RPR", "RAJ", "RDU", "RAP", "RAR", 
				"RDG", "REC", "YRL", "RDD", "REG", "YQR", "RNS", "RNO", "RES", "YRB", "REU", "KEF", "RKV", "REX", "RHI", "RHO", 
				"RCB", "RIC", "RIX", "GIG", "RIO", "SDU", "RGL", "RGA", "RIW", "XRP", "RUH", "ROA", "RTB", "RCE", "RST", "ROC", 
				"RSD", "RKS", "RFD", "ZRF", "RKD", "RWI", "RRG", "RMA", "CIA", "FCO", "ROM", "RNB", "ROS", "ROV", "ROW", "ROP", 
				"RTM", "URO", "RUI", "RUT", "SCN", "SAB", "SMF", "SPD", "XIM", "STC", "SGU", "YSJ", "ANU", "SPN", "SNO", "SID", 
				"SLN", "SBY", "YSN", "SLC", "SLA", "SLW", "SSA", "SZG", "KUF", "SKD", "ADZ", "SJT", "SAT", "SVZ", "BRC", "SAN", 
				"SFO", "SJD", "SJC", "SJO", "SJI", "SJU", "UAQ", "SBP", "SLP", "CPC", "SAP", "SPR", "ZSA", "SAL", "EAS", "SOM", 
				"SAH", "SDK", "SDN", "TRF", "SSJ", "SNA", "SBA", "SPC", "VVI", "SAF", "SFN", "SMX", "STS", "RSA", "SDR", "STM", 
				"SCQ", "SCL", "SCU", "STI", "SDQ", "STD", "JTR", "SYX", "SLZ", "CGH", "GRU", "GRU", "CTS", "SJJ", "SLK", "SRQ", 
				"YXE", "CIU", "YAM", "JMC", "SAV", "SVL", "SVU", "YKL", "BFF", "LKE", "SEA", "SDX", "SMM", "SDJ", "SEL", "YZV", 
				"SVQ", "SFA", "SHA", "SNN", "SWA", "SHJ", "SSH", "XFL", "XFM", "SHE", "SZX", "SHR", "LSI", "LWK", "SJW", "SYZ", 
				"SYO", "SOW", "SHV", "SBW", "SDY", "SIP", "SIN", "FSD", "YXL", "SIT", "VAS", "SGY", "SFT", "JSI", "SKP", "SXL", 
				"YSH", "YYD", "SNB", "SOF", "SOG", "SHO", "SGD", "TZN", "SBN", "XSC", "TVL", "SOU", "SOP", "SPW", "SPU", "GEG", 
				"SPI", "SGF", "SXR", "RUN", "SBH", "YCM", "SSB", "STX", "SGO", "GND", "YYT", "SKB", "YSL", "STL", "SLU", "UVF", 
				"SXM", "SMS", "SFG", "XIO", "STP", "LED", "PIE", "FSP", "SPB", "STT", "SVD", "SCE", "SHD", "SVG", "SML", "YJT", 
				"ARN", "BMA", "YSF", "SYY", "SXB", "XFD", "XTY", "SUE", "STR", "SRE", "YSB", "SWQ", "SUN", "SDL", "MCY", "SUB", 
				"URT", "SGC", "SUV", "SWP", "QSY", "SYD", "YQY", "SYR", "SZZ", "TBT", "TAC", "TAE", "TAG", "TPE", "TSA", "TYN", 
				"TAI", "TLH", "TLL", "TPA", "TMP", "TAM", "TMW", "TNG", "TAP", "TRK", "TPP", "TIZ", "TJA", "XFO", "TAS", "TAT", 
				"TUO", "TRG", "TBS", "MME", "TGU", "THR", "TLV", "TEX", "TPL", "ZCO", "TCI", "TFN", "TFS", "TPQ", "TER", "THE", 
				"TTE", "YXT", "LSS", "HUF", "TXK", "TEZ", "HAG", "YQD", "SKG", "YTD", "TVF", "TED", "YTH", "YQT", "TIS", "TIJ", 
				"TSR", "YTS", "TIQ", "TIA", "TRE", "TGM", "TRZ", "TIV", "TAB", "YAZ", "OOK", "TKS", "NRT", "NRT", "TOL", "TWB", 
				"FOE", "YTZ", "YYZ", "TRC", "EIS", "TTJ", "TLS", "TUF", "TSV", "TOY", "TZX", "TPS", "TVC", "REL", "TTN", "TRS", 
				"TDD", "TRV", "TOS", "TRD", "TRU", "TKK", "XLZ", "TUS", "TUC", "TUL", "TBP", "TUN", "TXN", "TUP", "TRN", "TKU", 
				"TCL", "TGZ", "TWF", "TYR", "TJM", "UBJ", "UDR", "UTH", "UPG", "UUD", "ULN", "USN", "ULY", "UME", "UNT", "UTN", 
				"UGC", "UPN", "URC", "USH", "UCA", "VAA", "BDQ", "VDS", "EGE", "QBF", "ZBV", "VDZ", "ZAL", "VLD", "VLC", "VLN", 
				"VLL", "VUP", "VPS", "CXH", "YVR", "VRA", "VNS", "VRK", "VAR", "VST", "VXO", "VCE", "VER", "VRB", "VRN", "VEY", 
				"VFA", "YWH", "YYJ", "VCT", "VIE", "VTE", "VGO", "VLG", "VSA", "VNO", "VIJ", "VIS", "VBY", "VTZ", "VIX", "VIT", 
				"VVO", "SKS", "VOG", "YWK", "ACT", "WGA", "AIN", "WGE", "ALW", "WAW", "DCA", "IAD", "IAD", "YKQ", "WAT", "WAT", 
				"ALO", "ART", "ATY", "YQH", "CWA", "YXZ", "WLG", "EAT", "PBI", "HPN", "GWT", "XFQ", "YWR", "YXY", "SPS", "ICT", 
				"WIC", "AVP", "CUR", "YWL", "IPT", "ISN", "ILM", "ERS", "WDH", "YQG", "YWG", "INT", "WIN", "OLF", "XIP", "UMR", 
				"ORH", "WRL", "WRO", "XWY", "XIY", "XMN", "YKM", "YKS", "GAJ", "RGN", "NSI", "YAP", "YQI", "YEC", "YZF", "EVN", 
				"JOG", "RSU", "YNG", "YUM", "ZCL", "ZAG", "ZAH", "ZTH", "ZAM", "ZNZ", "ZAZ", "ZHA", "CGO", "ZRH"};

	// These are the airport descriptions
	public static final String[] IATAdescs = new String[] {"Aalesund, Norway", "Aberdeen, Scotland, United Kingdom", "Aberdeen, SD, USA",
		"Abu Dhabi, United Arab Emirates", "Abu Simbel, Egypt", "Acapulco, Guerrero, Mexico", "Accra, Ghana", "Adana, Turkey", "Addis Ababa, Ethiopia", 
		"Adelaide, South Australia, Australia", "Agadir, Morocco", "Agen, France", "Agra, India", "Aguadilla, PR, USA", 
		"Aguascalientes, Aguascalientes, Mexico", "Ahmedabad, India", "Ajaccio, Corsica, France", "Akron/Canton, OH, USA", "Akureyri, Iceland", "Alamogordo, NM, USA",
		"Alamosa, CO, USA", "Albany, GA, USA", "Albany, NY, USA", "Albuquerque, NM, USA", "Albury, New South Wales, Australia", 
		"Alderney, Channel Islands, United Kingdom", "Aleppo, Syria", "Alexandria, Egypt", "Alexandria, LA, USA", "Alexandria, Ontario, Canada", 
		"Alexandroupolis, Greece", "Alghero, Sardinia, Italy", "Algiers, Algeria", "Alicante, Spain", "Alice Springs, Northern Territory, Australia",
		"Allakaket, AK, USA", "Alliance, NE, USA", "Almaty, Kazakhstan", "Almeria, Spain", "Alor Setar, Malaysia",
		"Alotau, Papua New Guinea", "Alpena, MI, USA", "Alpine, TX, USA", "Alta, Norway", "Altoona / Martinsburg, PA, USA", 
		"Amarillo, TX, USA", "Ambler, AK, USA", "Ambon, Indonesia", "Amman, Jordan", "Amman, Jordan",
		"Amos, Quebec, Canada", "Amsterdam, Netherlands", "Anchorage, AK, USA", "Ancona, Italy", "Andros Town, Bahamas",
		"Angouleme, France", "Anguilla, Anguilla", "Aniak, AK, USA", "Anjouan,Comoros", "Ankara, Turkey",
		"Annecy, France", "Anniston, AL, USA", "Antalya, Turkey", "Antananarivo, Madagascar", "Antofagasta, Chile",
		"Antwerp, Belgium", "Anvik, AK, USA", "Aomori, Japan", "Apia, Samoa", "Appleton, WI, USA",
		"Aqaba, Jordan", "Aracaju, Sergipe, Brazil", "Arauca, Colombia", "Arcata, CA, USA", "Arequipa, Peru",
		"Arica, Chile", "Arkhangelsk, Russia", "Armidale, New South Wales, Australia", "Arthurs Town, Bahamas", "Aruba, Aruba",
		"Asahikawa, Japan", "Asheville / Hendersonville, NC, USA", "Asmara, Eritrea", "Aspen, CO, USA", "Asturias, Spain", 
		"Asuncion, Paraguay", "Aswan, Egypt", "Athens, GA, USA", "Athens, Greece", "Atikokan, Ontario, Canada", 
		"Atlanta, GA, USA", "Atlantic City /Atlantic Cty, NJ, USA", "Auckland, New Zealand", "Augsburg, Germany", "Augusta, GA, USA", 
		"Augusta, ME, USA", "Aurangabad, India", "Austin, TX, USA", "Avignon, France", "Ayers Rock, Northern Territory, Australia",
		"Bacolod, Philippines", "Bagdogra, India", "Bahia Blanca, Buenos Aires, Argentina", "Bahrain, Bahrain", "Baie Comeau, Quebec, Canada",
		"Bakersfield, CA, USA", "Baku, Azerbaijan", "Baltimore, MD, USA", "Bamaga, Queensland, Australia", "Bamako, Mali", 
		"Bandar Seri Begawan, Brunei Darussalam", "Bandung, Indonesia", "Banff, Alberta, Canada", "Bangalore, India", "Bangkok, Thailand",
		"Bangor, ME, USA", "Bangui, Central African Republic", "Banjarmasin, Indonesia", "Banjul, Gambia", "Bar Harbor, ME, USA",
		"Barcelona, Spain", "Barcelona, Venezuela", "Bari, Italy", "Barinas, Venezuela", "Barnaul, Russia",
		"Barquisimeto, Venezuela", "Barra / Hebrides Islands, Scotland, United Kingdom", "Barrancabermeja, Colombia", "Barranquilla, Colombia", "Barrow, AK, USA", 
		"Basel, Switzerland", "Bastia, Corsica, France", "Bathurst Island, Northern Territory, Australia", "Bathurst, New South Wales, Australia", "Batman, Turkey", 
		"Bayreuth, Germany", "Beaumont, TX, USA", "Beckley, WV, USA", "Bedford, MA, USA", "Beica, Ethiopia", 
		"Beijing, China", "Beijing, China", "Beira, Mozambique", "Beirut, Lebanon", "Belem, Para, Brazil", 
		"Belfast, Northern Ireland, United Kingdom", "Belfast, Northern Ireland, United Kingdom", "Belgrade, Yugoslavia", "Belize City, Belize", "Belize City, Belize",
		"Belleville, Ontario, Canada", "Bellingham, WA, USA", "Belo Horizonte /Belo Horizon, Minas Gerais, Brazil", "Belo Horizonte /Belo Horizon, Minas Gerais, Brazil", "Bemidji, MN, USA",
		"Benton Harbor, MI, USA", "Bergen, Norway", "Berlin, Germany", "Berlin, Germany", "Berlin, Germany", 
		"Berlin, Germany", "Bermuda/Hamilton, Bermuda", "Berne, Switzerland", "Berne, Switzerland", "Bethel, AK, USA", 
		"Beziers, France", "Bhairawa, Nepal", "Bhubaneswar, India", "Biak, Indonesia", "Biarritz, France", 
		"Big Creek, Belize", "Bilbao, Spain", "Billings, MT, USA", "Billund, Denmark", "Bimini, Bahamas",
		"Bimini, Bahamas", "Binghamton/Endicott/Johnson City, NY, USA", "Bintulu, Sarawak, Malaysia", "Birdsville, Queensland, Australia", "Birmingham, AL, USA", 
		"Birmingham, England, United Kingdom", "Bishkek, Kyrgyzstan", "Biskra, Algeria", "Bismarck, ND, USA", "Bissau, Guinea", 	
		"Blackpool, England, United Kingdom", "Blanc Sablon, Quebec, Canada", "Blantyre, Malawi", "Bloemfontein, South Africa", "Bloomington, IL, USA",
		"Bloomington, IN, USA", "Bluefield, WV, USA", "Boa Vista, Roraima, Brazil", "Bodo, Norway", "Bodrum, Turkey",
		"Bogota, Colombia", "Boise, ID, USA", "Bologna, Italy", "Bombay, India", "Bonaire, Netherlands Antilles", 
		"Bonaventure, Quebec, Canada", "Bonn, Germany", "Bordeaux, France", "Bornholm, Denmark", "Boston, MA, USA",
		"Boulder, CO, USA", "Bozeman, MT, USA", "Bradford, PA, USA", "Brainerd, MN, USA", "Brampton, Ontario, Canada", 
		"Brandon, Manitoba, Canada", "Brantford, Ontario, Canada", "Brasilia, Distrito Federal, Brazil", "Bratislava, Slovakia", "Breckenridge, CO, USA", 
		"Bremen, Germany", "Bremerton, WA, USA", "Brest, France", "Bridgeport, CT, USA", "Bridgetown, Barbados",
		"Brisbane, Queensland, Australia", "Bristol, England, United Kingdom", "Bristol/Johnson City/Kingsport, TN, USA", "Brive", "Brno, Czech Republic",
		"Brockville, Ontario, Canada", "Broken Hill, New South Wales, Australia", "Bronnoysund, Norway", "Brookings, SD, USA", "Brownsville, TX, USA", 
		"Brunswick, GA, USA", "Brussels, Belgium", "Bucaramanga, Colombia", "Bucharest, Romania", "Bucharest, Romania",
		"Budapest, Hungary", "Buenos Aires, Buenos Aires, Argentina", "Buenos Aires, Buenos Aires, Argentina", "Buffalo, NY, USA", "Bukhara, Uzbekistan",
		"Bulawayo, Zimbabwe", "Bullhead City, AZ, USA", "Burbank, CA, USA", "Burlington, IA, USA", "Burlington, VT, USA",
		"Burns Lake, British Columbia, Canada", "Bushehr, Iran", "Butte, MT, USA", "Butuan, Philippines", "Caen, France",
		"Cagliari, Sardinia, Italy", "Cairns, Queensland, Australia", "Cairo, Egypt", "Calcutta, India", "Calgary, Alberta, Canada",
		"Cali, Colombia", "Calicut, India", "Calvi, Corsica, France", "Cambellton, New Brunswick, Canada", "Cambridge, England, United Kingdom",
		"Camden, AR, USA", "Campbell River /Campbell Rvr, British Columbia, Canada", "Campinas, Sao Paulo, Brazil", "Campo Grande, Mato Grosso Do Sul, Brazil", "Canaima, Venezuela",
		"Canberra, Australian Capital Territory, Australia", "Cancun, Mexico", "Cannes, France", "Cape Girardeau, MO, USA", "Cape Town, South Africa",
		"Capreol, Ontario, Canada", "Caracas, Venezuela", "Carajas, Para, Brazil", "Carbondale, IL, USA", "Carcassonne, France", 
		"Cardiff, Wales, United Kingdom", "Carlsbad, CA, USA", "Carlsbad, NM, USA", "Carriacou Island, Grenada", "Cartagena, Colombia", 
		"Carupano, Venezuela", "Casa De Campo, Dominican Republic", "Casablanca, Morocco", "Casablanca, Morocco", "Casper, WY, USA",
		"Casselman, Ontario, Canada", "Castlegar, British Columbia, Canada", "Catania, Sicily, Italy", "Cayenne, French Guiana", "Cayman Brac Island, Cayman Islands",
		"Cebu, Philippines", "Cedar City, UT, USA", "Cedar Rapids, IA, USA", "Chadron, NE, USA", "Chambery, France", 
		"Chambord, Quebec, Canada", "Champaign, IL, USA", "Chandler, Quebec, Canada", "Changchun, China", "Changsha, China",
		"Chania, Crete Island, Greece", "Chapleau, Ontario, Canada", "Charleston, SC, USA", "Charleston, WV, USA", "Charleville, Queensland, Australia", 
		"Charlotte, NC, USA", "Charlottesville, VA, USA", "Charlottetown, Prince Edward Island/, Canada", "Chatham, Ontario, Canada", "Chattanooga, TN, USA",
		"Cheju, South Korea", "Chemainus, British Columbia, Canada", "Chengdu, China", "Cherbourg, France", "Cheyenne, WY, USA", 
		"Chiang Mai, Thailand", "Chiang Rai, Thailand", "Chibougamau, Quebec, Canada", "Chicago, IL, USA", "Chicago, IL, USA", 
		"Chicago, IL, USA", "Chicago, IL, USA", "Chicago, IL, USA", "Chiclayo, Peru", "Chico, CA, USA",
		"Chignik, AK, USA", "Chignik, AK, USA", "Chihuahua, Chihuahua, Mexico", "Chittagong, Bangladesh", "Christchurch, New Zealand",
		"Churchill, Manitoba, Canada", "Cincinnati, OH, USA", "Ciudad Bolivar, Venezuela", "Ciudad Del Carmen, Campeche, Mexico", "Ciudad Juarez, Chihuahua, Mexico",
		"Ciudad Obregon, Sonora, Mexico", "Clarksburg, WV, USA", "Cleveland, OH, USA", "Clovis, NM, USA", "Cluj, Romania",
		"Cobourg, Ontario, Canada", "Cochabamba, Bolivia", "Cochin, India", "Coimbatore, India", "Colima, Colima, Mexico",
		"College Station, TX, USA", "Cologne, Germany", "Cologne/Bonn, Germany", "Colombo, Sri Lanka", "Colonia, Uruguay",
		"Colorado Springs, CO, USA", "Columbia, MO, USA", "Columbia, SC, USA", "Columbus, GA, USA", "Columbus, MS, USA", 
		"Columbus, OH, USA", "Comodoro Rivadavia, Chubut, Argentina", "Comox, British Columbia, Canada", "Conakry, Guinea", "Concepcion, Chile", 
		"Connaught, Ireland", "Constanta, Romania", "Cooma, New South Wales, Australia", "Copenhagen, Denmark", "Coppermine, Northwest Territories, Canada", 
		"Cordoba, Cordoba, Argentina", "Cordova, AK, USA", "Cork, Ireland", "Cornwall, Ontario, Canada", "Corpus Christi, TX, USA", 
		"Cortez, CO, USA", "Corumba, Mato Grosso Do Sul, Brazil", "Coteau, Quebec, Canada", "Cotonou, Benin", "Courtenay, British Columbia, Canada",
		"Cowra, New South Wales, Australia", "Coyhaique, Chile", "Cozumel, Quintana Roo, Mexico", "Craig, AK, USA", "Cranbrook, British Columbia, Canada", 
		"Crescent City, CA, USA", "Crooked Island, Bahamas", "Cucuta, Colombia", "Cuenca, Ecuador", "Cuiaba, Mato Grosso, Brazil", 
		"Culiacan, Sinaloa, Mexico", "Cumana, Venezuela", "Cumberland, MD, USA", "Curitiba, Parana, Brazil", "Cuzco, Peru", 
		"Da Nang, Vietnam", "Dakar, Senegal", "Dalaman, Turkey", "Dalian, China", "Dallas, TX, USA", 
		"Dallas/Ft Worth, TX, USA", "Damascus, Syria", "Dangriga, Belize", "Danville, IL, USA", "Danville, VA, USA", 
		"Dar Es Salaam, Tanzania", "Darwin, Northern Territory, Australia", "Dauphin, Manitoba, Canada", "Davao, Philippines", "Dawson Creek, British Columbia, Canada",
		"Dayton, OH, USA", "Daytona Beach, FL, USA", "Deadmans Cay / Long Island, Bahamas", "Deauville, France", "Decatur, IL, USA",
		"Deer Lake, Newfoundland, Canada", "Deer Lake, Ontario, Canada", "Del Rio, TX, USA", "Delhi, India", "Dembidollo, Ethiopia",
		"Denham, Western Australia, Australia", "Denpasar Bali, Indonesia", "Denver, CO, USA", "Des Moines, IA, USA", "Destin, FL, USA",
		"Detroit, MI, USA", "Devonport, Tasmania, Australia", "Dhahran, Saudi Arabia", "Dhaka, Bangladesh", "Dibrugarh, India", 
		"Dijon, France", "Dili, Indonesia", "Dipolog, Philippines", "Diyarbakir, Turkey", "Djibouti, Djibouti", 
		"Dodge City, KS, USA", "Doha, Qatar", "Dominica, Dominica", "Dominica, Dominica", "Donetsk, Ukraine", 
		"Dortmund, Germany", "Dothan, AL, USA", "Douala, Cameroon", "Dresden, Germany", "Drummondville, Quebec, Canada", 
		"Dryden, Ontario, Canada", "Du Bois, PA, USA", "Dubai, United Arab Emirates", "Dubbo, New South Wales, Australia", "Dublin, Ireland",
		"Dubrovnik, Croatia", "Dubuque, IA, USA", "Duesseldorf, Germany", "Duluth, MN, USA", "Duncan / Quam, British Columbia, Canada", 
		"Dundee, Scotland, United Kingdom", "Dunedin, New Zealand", "Durango, CO, USA", "Durango, Durango, Mexico", "Durban, South Africa", 
		"Dusseldorf, Germany", "Dutch Harbor, AK, USA", "East London, South Africa", "East Midlands, England, United Kingdom", "Easter Island, Chile", 
		"Eastsound, WA, USA", "Eau Claire, WI, USA", "Edinburgh, Scotland, United Kingdom", "Edmonton, Alberta, Canada", "Edmonton, Alberta, Canada",
		"Edward River, Queensland, Australia", "Eindhoven, Netherlands", "Ekaterinburg, Russia", "El Dorado, AR, USA", "El Paso, TX, USA",
		"El Salvador, Chile", "Elat, Israel", "Elba Island, Italy", "Elko, NV, USA", "Elliot Lake, Ontario, Canada",
		"Elmira / Corning, NY, USA", "Ely, NV, USA", "Emerald, Queensland, Australia", "Enid, OK, USA", "Enschede, Netherlands", 
		"Entebbe/Kampala, Uganda", "Erfurt, Germany", "Erie, PA, USA", "Erzurum, Turkey", "Esbjerg, Denmark", 
		"Escanaba, MI, USA", "Esperance, Western Australia, Australia", "Esquimalt, British Columbia, Canada", "Eugene, OR, USA", "Evansville, IN, USA", 
		"Evenes, Norway", "Exeter, England, United Kingdom", "Fairbanks, AK, USA", "Fairmont, MN, USA", "Faisalabad, Pakistan",
		"Fargo, ND, USA", "Farmington, NM, USA", "Faro, Portugal", "Faroe Islands, Faroe Islands", "Fayetteville, AR, USA",
		"Fayetteville, NC, USA", "Fergus Falls, MN, USA", "Fez, Morocco", "Flagstaff, AZ, USA", "Flint, MI, USA", 
		"Florence, Italy", "Florence, SC, USA", "Flores, Guatemala", "Florianopolis, Santa Catarina, Brazil", "Floro, Norway",
		"Forde, Norway", "Formosa, Formosa, Argentina", "Fort Collins/Loveland, CO, USA", "Fort De France, Martinique", "Fort Dodge, IA, USA",
		"Fort Huachuca/Sierra Vista, AZ, USA", "Fort Mcmurray, Alberta, Canada", "Fort Myers, FL, USA", "Fort Simpson, Northwest Territories, Canada", "Fort Smith, AR, USA",
		"Fort Smith, Northwest Territories, Canada", "Fort St John, British Columbia, Canada", "Fort Wayne, IN, USA", "Fortaleza, Ceara, Brazil", "Frankfurt, Germany", 
		"Franklin, PA, USA", "Fredericton, New Brunswick, Canada", "Freeport, Bahamas", "Fresno, CA, USA", "Friday Harbor, WA, USA",
		"Friedrichshafen, Germany", "Ft Lauderdale, FL, USA", "Ft Leonard Wood, MO, USA", "Fuerteventura / Puerto Del Rosario, Canary Islands/Fuerteventura Island, Spain", "Fukuoka, Japan",
		"Funchal, Madeira Islands, Portugal", "Gaborone, Botswana", "Gainesville, FL, USA", "Galapagos Islands, Ecuador", "Galena, AK, USA", 
		"Galesburg, IL, USA", "Gallup, NM, USA", "Galveston, TX, USA", "Galway, Ireland", "Gander, Newfoundland, Canada",
		"Garden City, KS, USA", "Gary, IN, USA", "Gaspe, Quebec, Canada", "Gatineau, Quebec, Canada", "Gauhati, India", 
		"Gdansk, Poland", "Geneva, Switzerland", "Genoa, Italy", "George Town, Bahamas", "George, South Africa", 
		"Georgetown, Guyana", "Georgetown, Ontario, Canada", "Geraldton, Western Australia, Australia", "Gerona, Spain", "Gibraltar, Gibraltar", 
		"Gillam, Manitoba, Canada", "Gillette, WY, USA", "Gillies Bay, British Columbia, Canada", "Glasgow, MT, USA", "Glasgow, Scotland, United Kingdom", 
		"Glasgow, Scotland, United Kingdom", "Glencoe, Ontario, Canada", "Glendive, MT, USA", "Goa, India", "Gods River, Manitoba, Canada", 
		"Gold Coast, Queensland, Australia", "Golfito, Costa Rica", "Golovin, AK, USA", "Goodland, KS, USA", "Goose Bay, Newfoundland, Canada",
		"Goroka, Papua New Guinea", "Gorontalo, Indonesia", "Gothenburg, Sweden", "Gove, Northern Territory, Australia", "Governors Harbour, Bahamas",
		"Gran Canaria, Canary Islands, Spain", "Granada, Spain", "Grand Canyon, AZ, USA", "Grand Cayman Island, Cayman Islands", "Grand Forks, ND, USA", 
		"Grand Island, NE, USA", "Grand Junction, CO, USA", "Grand Rapids, MI, USA", "Grand Turk Is, Turks And Caicos Islands", "Grande Prairie, Alberta, Canada",
		"Graz, Austria", "Great Falls, MT, USA", "Green Bay, WI, USA", "Greenbrier, WV, USA", "Greensboro / High Point, NC, USA",
		"Greenville, NC, USA", "Grenoble, France", "Grimsby, Ontario, Canada", "Groningen, Netherlands", "Groton / New London, CT, USA",
		"Guadalajara, Jalisco, Mexico", "Guam, Guam", "Guangzhou, China", "Guatemala City, Guatemala", "Guayaquil, Ecuador",
		"Guaymas, Sonora, Mexico", "Guelph, Ontario, Canada", "Guernsey, Channel Islands, United Kingdom", "Guerrero Negro, Baja California Sur, Mexico", "Guilin, China",
		"Gulfport, MS, USA", "Gunnison, CO, USA", "Gwadar, Pakistan", "Hagerstown, MD, USA", "Haikou, China",
		"Haines, AK, USA", "Hakodate, Japan", "Halifax, Nova Scotia, Canada", "Halmstad, Sweden", "Hamburg, Germany", 
		"Hamilton Island, Queensland, Australia", "Hamilton, New Zealand", "Hamilton, Ontario, Canada", "Hammerfest, Norway", "Hancock, MI, USA",
		"Hangzhou, China", "Hanoi, Vietnam", "Hanover, Germany", "Harare, Zimbabwe", "Harbin, China",
		"Harlingen, TX, USA", "Harrisburg, PA, USA", "Harrison, AR, USA", "Hartford, CT, USA", "Hastings, NE, USA", 
		"Hat Yai, Thailand", "Haugesund, Norway", "Havana, Cuba", "Havre, MT, USA", "Hay River, Northwest Territories, Canada",
		"Hayden, CO, USA", "Hayman Island, Queensland, Australia", "Hays, KS, USA", "Heidelberg, Germany", "Helena, MT, USA",
		"Helsingborg, Sweden", "Helsingborg, Sweden", "Helsinki, Finland", "Heraklion, Crete Island, Greece", "Hermosillo, Sonora, Mexico",
		"Hervey Bay, Queensland, Australia", "Hervey, Quebec, Canada", "Hibbing / Chisholm, MN, USA", "Hickory, NC, USA", "High Level, Alberta, Canada",
		"Hilo, HI, USA", "Hilton Head, SC, USA", "Hiroshima, Japan", "Ho Chi Minh City, Vietnam", "Hobart, Tasmania, Australia",
		"Hobbs, NM, USA", "Hohhot, China", "Hokitika, New Zealand", "Holman Island, Northwest Territories, Canada", "Homer, AK, USA",
		"Hong Kong, Hong Kong", "Honiara/Guadalcanal, Solomon Islands", "Honolulu, HI, USA", "Hoolehua, HI, USA", "Hoonah, AK, USA",
		"Hooper Bay, AK, USA", "Hornepayne, Ontario, Canada", "Hoskins, Papua New Guinea", "Hot Springs, AR, USA", "Houma, LA, USA",
		"Houston, British Columbia, Canada", "Houston, TX, USA", "Houston, TX, USA", "Houston, TX, USA", "Houston, TX, USA", "Houston, TX, USA",
		"Hualien, Taiwan", "Huatulco, Oaxaca, Mexico", "Hudson Bay, Saskatchewan, Canada", "Hue, Vietnam", "Humberside, England, United Kingdom",
		"Huntington / Ashland, WV, USA", "Huntsville/Decatur, AL, USA", "Hurghada, Egypt", "Huron, SD, USA", "Hwange National Park, Zimbabwe",
		"Hyannis, MA, USA", "Hydaburg, AK, USA", "Hyderabad, India", "Iasi, Romania", "Ibiza, Spain",
		"Idaho Falls, ID, USA", "Igloolik, Northwest Territories, Canada", "Iguassu Falls, Parana, Brazil", "Iguazu, Misiones, Argentina", "Iles De La Madeleine, Quebec, Canada",
		"Ilford, Manitoba, Canada", "Ilheus, Bahia, Brazil", "Iliamna, AK, USA", "Ilo, Moquegua, Peru", "Iloilo, Philippines",
		"Ilulissat, Greenland", "Imperatriz, Maranhao, Brazil", "Imphal, India", "Inagua, Bahamas", "Indaselassie, Ethiopia",
		"Indianapolis, IN, USA", "Ingersoll, Ontario, Canada", "Innsbruck, Austria", "International Falls, MN, USA", "Inuvik, Northwest Territories, Canada", 
		"Inverness, Scotland, United Kingdom", "Inyokern, CA, USA", "Ioannina, Greece", "Ipiales, Colombia", "Ipoh, Malaysia", 
		"Iqaluit, Northwest Territories, Canada", "Iquique, Chile", "Iquitos, Peru", "Irkutsk, Russia", "Iron Mountain, MI, USA",
		"Ironwood, MI, USA", "Islamabad, Pakistan", "Islay, Scotland, United Kingdom", "Isle Of Man, Isle Of Man, United Kingdom", "Isles Of Scilly, Isles Of Scilly, United Kingdom",
		"Islip, NY, USA", "Istanbul, Turkey", "Ithaca, NY, USA", "Ixtapa/Zihuatanejo, Guerrero, Mexico", "Izhevsk, Russia",
		"Izmir, Turkey", "Izumo, Japan", "Jabat, Marshall Islands", "Jackson Hole, WY, USA", "Jackson, MS, USA",
		"Jackson, TN, USA", "Jacksonville, FL, USA", "Jacksonville, NC, USA", "Jaipur, India", "Jakarta, Indonesia",
		"Jakarta, Indonesia", "Jamestown, ND, USA", "Jamestown, NY, USA", "Jammu, India", "Jamnagar, India",
		"Jasper, Alberta, Canada", "Jeddah, Saudi Arabia", "Jerez De La Frontera, Spain", "Jersey, Channel Islands, United Kingdom", "Jodhpur, India",
		"Johannesburg, South Africa", "Johnston Island, US, Outlying Islands", "Johnstown, PA, USA", "Johor Bahru, Malaysia", "Joinville, Santa Catarina, Brazil",
		"Joliette, Quebec, Canada", "Jomsom, Nepal", "Jonesboro, AR, USA", "Jonkoping, Sweden", "Jonquiere, Quebec, Canada",
		"Joplin, MO, USA", "Jujuy, Provincia Jujuy, Argentina", "Juliaca, Peru", "Juneau, AK, USA", "Kagoshima, Japan", 
		"Kahului, HI, USA", "Kaitaia, New Zealand", "Kake, AK, USA", "Kalamazoo, MI, USA", "Kalibo, Philippines", 
		"Kaliningrad, Russia", "Kalispell, MT, USA", "Kalmar, Sweden", "Kaltag, AK, USA", "Kamloops, British Columbia, Canada",
		"Kangerlussuaq, Greenland", "Kano, Nigeria", "Kansas City, MO, USA", "Kansas City, MO, USA", "Kaohsiung, Taiwan", 
		"Kapalua, HI, USA", "Kapuskasing, Ontario, Canada", "Karachi, Pakistan", "Kariba, Zimbabwe", "Karpathos, Greece",
		"Karup, Denmark", "Kasane, Botswana", "Kasos Island, Greece", "Katherine, Northern Territory, Australia", "Kathmandu, Nepal",
		"Katowice, Poland", "Kauai Island, HI, USA", "Kauai Island, HI, USA", "Kaunas, Lithuania", "Kavala, Greece", 
		"Kazan, Russia", "Kearney, NE, USA", "Keene / Brattleboro, NH, USA", "Kelowna, British Columbia, Canada", "Kemerovo, Russia", 
		"Kemi/Tornio, Finland", "Kenai, AK, USA", "Kenmore Air Harbor, WA, USA", "Kenora, Ontario, Canada", "Kerkyra, Greece", 
		"Kerman, Iran", "Kermanshah, Iran", "Kerry County, Ireland", "Ketchikan, AK, USA", "Key West, FL, USA",
		"Khabarovsk, Russia", "Kharkov, Ukraine", "Khartoum, Sudan", "Kiel, Germany", "Kiev, Ukraine", 
		"Kiev, Ukraine", "Kigoma, Tanzania", "Kilimanjaro, Tanzania", "Killeen, TX, USA", "King Island, Tasmania, Australia",
		"Kingman, AZ, USA", "Kingscote, South Australia, Australia", "Kingston, Jamaica", "Kingston, Ontario, Canada", "Kinshasa, Zaire",
		"Kinston, NC, USA", "Kipnuk, AK, USA", "Kirkenes, Norway", "Kirkwall / Orkney Island, Scotland, United Kingdom", "Kiruna, Sweden", 
		"Kishinev, Moldova", "Kitchener, Ontario, Canada", "Klagenfurt, Austria", "Klamath Falls, OR, USA", "Klawock, AK, USA",
		"Knoxville, TN, USA", "Kodiak, AK, USA", "Koh Samui, Thailand", "Kokkola/Pietarsaari, Finland", "Kona, HI, USA",
		"Koror, Palau", "Kosice, Slovakia", "Kosrae, Caroline Islands, Micronesia", "Kota Bharu, Malaysia", "Kota Kinabalu, Sabah, Malaysia",
		"Kotzebue, AK, USA", "Krakow, Poland", "Kramfors, Sweden", "Krasnodar, Russia", "Krasnojarsk, Russia", 
		"Kristiansand, Norway", "Kristiansund, Norway", "Kuala Lumpur, Malaysia", "Kuala Terengganu, Malaysia", "Kuantan, Malaysia", 
		"Kuching, Sarawak, Malaysia", "Kulusuk, Greenland", "Kumamoto, Japan", "Kunming, China", "Kunsan, South Korea",
		"Kuopio, Finland", "Kuujjuaq, Quebec, Canada", "Kuujjuarapik, Quebec, Canada", "Kuwait, Kuwait", "Kwajalein, Marshall Islands",
		"La Ceiba, Honduras", "La Coruna, Spain", "La Crosse, WI, USA", "La Paz, Baja California Sur, Mexico", "La Paz, Bolivia",
		"La Rochelle, France", "La Ronge, Saskatchewan, Canada", "La Sarre, Quebec, Canada", "La Serena, Chile", "La Tuque, Quebec, Canada",
		"Laayoune, Morocco", "Labuan, Sabah, Malaysia", "Lac Edouard, Quebec, Canada", "Ladysmith, British Columbia, Canada", "Lafayette / New Iberia, LA, USA", 
		"Lafayette, IN, USA", "Lagos, Nigeria", "Lahad Datu, Sabah, Malaysia", "Lahore, Pakistan", "Lake Charles, LA, USA",
		"Lanai City, HI, USA", "Lancaster, PA, USA", "Langford, British Columbia, Canada", "Langkawi, Malaysia", "Lansing, MI, USA",
		"Lanzarote, Canary Islands, Spain", "Laramie, WY, USA", "Laredo, TX, USA", "Larnaca, Cyprus", "Las Cruces, NM, USA", 
		"Las Piedras, Venezuela", "Las Vegas, NV, USA", "Las Vegas, NV, USA", "Latrobe, PA, USA", "Launceston, Tasmania, Australia", 
		"Laurel, MS, USA", "Lawas, Sarawak, Malaysia", "Lawton, OK, USA", "Lazaro Cardenas, Michoacan, Mexico", "Le Havre, France", 
		"Learmonth, Western Australia, Australia", "Lebanon/Hanover/White River, NH, USA", "Leeds/Bradford, England, United Kingdom", "Legaspi, Philippines", "Leipzig, Germany",
		"Leknes, Norway", "Leon/Guanajuato, Guanajuato, Mexico", "Leros, Greece", "Lethbridge, Alberta, Canada", "Leticia, Colombia",
		"Lewiston, ID, USA", "Lewistown, MT, USA", "Lexington, KY, USA", "Liberal, KS, USA", "Liberia, Costa Rica",
		"Libreville, Gabon", "Liege, Belgium", "Lilongwe, Malawi", "Lima, Peru", "Limbang, Sarawak, Malaysia", 
		"Limoges, France", "Lincoln, NE, USA", "Linkoping, Sweden", "Linz, Austria", "Lisbon, Portugal",
		"Lismore, New South Wales, Australia", "Little Rock, AR, USA", "Liverpool, England, United Kingdom", "Livingstone, Zambia", "Ljubljana, Slovenia",
		"Lome, Togo", "Londolovit, Papua New Guinea", "London, England, United Kingdom", "London, England, United Kingdom", "London, England, United Kingdom", 
		"London, England, United Kingdom", "London, England, United Kingdom", "London, Ontario, Canada", "Londrina, Parana, Brazil", "Long Beach, CA, USA", 
		"Longview/Gladewater/Kilgore, TX, USA", "Longyearbyen, Norway", "Loreto, Baja California Sur, Mexico", "Lorient, France", "Los Angeles, CA, USA",
		"Los Angeles, CA, USA", "Los Angeles, Chile", "Los Mochis, Sinaloa, Mexico", "Louisville, KY, USA", "Lourdes/Tarbes, France",
		"Luanda, Angola", "Lubbock, TX, USA", "Lucknow, India", "Luderitz, Namibia", "Lugano, Switzerland",
		"Lugansk, Ukraine", "Lukla, Nepal", "Lulea, Sweden", "Lusaka, Zambia", "Luxembourg, Luxembourg",
		"Luxor, Egypt", "Lvov, Ukraine", "Lynchburg, VA, USA", "Lyon, France", "Maastricht, Netherlands",
		"Macapa, Amapa, Brazil", "Mackay, Queensland, Australia", "Macon, GA, USA", "Madang, Papua New Guinea", "Madison, WI, USA",
		"Madras, India", "Madrid, Spain", "Madurai, India", "Mae Hong Son, Thailand", "Magadan, Russia",
		"Mahe Island, Seychelles", "Majuro, Marshall Islands", "Malabo, Equatorial Guinea", "Malaga, Spain", "Malang, Indonesia",
		"Male, Maldives", "Malmo, Sweden", "Malmo, Sweden", "Malmo, Sweden", "Malololailai, Fiji",
		"Malta, Malta", "Mammoth Lakes, CA, USA", "Manado, Indonesia", "Managua, Nicaragua", "Manaus, Amazonas, Brazil",
		"Manchester, England, United Kingdom", "Manchester, NH, USA", "Mangalore, India", "Mangrove Cay, Bahamas", "Manhattan, KS, USA",
		"Manila, Philippines", "Manistee, MI, USA", "Manizales, Colombia", "Manokwari, Indonesia", "Manzanillo, Colima, Mexico",
		"Maputo, Mozambique", "Mar Del Plata, Buenos Aires, Argentina", "Maracaibo, Venezuela", "Marathon, FL, USA", "Marathon, Ontario, Canada",
		"Marco Island, FL, USA", "Mariehamn, Aland Island, Finland", "Marion, IL, USA", "Marquette, MI, USA", "Marrakech, Morocco",
		"Marseille, France", "Marsh Harbour, Bahamas", "Marthas Vineyard, MA, USA", "Maseru, Lesotho", "Mason City, IA, USA", 
		"Massena, NY, USA", "Matamoros, Tamaulipas, Mexico", "Mataram, Indonesia", "Matsuyama, Japan", "Maturin, Venezuela",
		"Maun, Botswana", "Mauritius, Mauritius", "Maxville, Ontario, Canada", "Mayaguez, PR, USA", "Mazatlan, Sinaloa, Mexico",
		"Mc Allen/Mission, TX, USA", "Mc Cook, NE, USA", "Mc Grath, AK, USA", "Medan, Indonesia", "Medellin, Colombia",
		"Medellin, Colombia", "Medford, OR, USA", "Medicine Hat, Alberta, Canada", "Medinah, Saudi Arabia", "Meghauli, Nepal",
		"Melbourne, FL, USA", "Melbourne, Victoria, Australia", "Melville, Saskatchewan, Canada", "Memanbetsu, Japan", "Memphis, TN, USA", 
		"Mendoza, Mendoza, Argentina", "Menominee, MI, USA", "Menorca, Spain", "Merida, Venezuela", "Merida, Yucatan, Mexico",
		"Meridian, MS, USA", "Metz/Nancy, France", "Mexicali, Baja California, Mexico", "Mexico City, Distrito Federal, Mexico", "Miami, FL, USA",
		"Miami, FL, USA", "Miami, FL, USA", "Midland / Bay City / Saginaw, MI, USA", "Midland/Odessa, TX, USA", "Mikonos, Greece", 
		"Milan, Italy", "Milan, Italy", "Milan, Italy", "Mildura, Victoria, Australia", "Miles City, MT, USA",
		"Milford Sound, New Zealand", "Milos, Greece", "Milwaukee, WI, USA", "Minneapolis, MN, USA", "Minot, ND, USA",
		"Minsk, Belarus", "Miri, Sarawak, Malaysia", "Misawa, Japan", "Missoula, MT, USA", "Miyazaki, Japan", 
		"Mo I Rana, Norway", "Moab, UT, USA", "Mobile, AL, USA", "Modesto, CA, USA", "Mogadishu, Somalia", 
		"Moheli, Comoros", "Molde, Norway", "Moline, IL, USA", "Mombasa, Kenya", "Monastir, Tunisia", 
		"Monclova, Coahuila, Mexico", "Moncton, New Brunswick, Canada", "Monroe, LA, USA", "Mont Joli, Quebec, Canada", "Monte Carlo, Monaco", 
		"Montego Bay, Jamaica", "Monterey / Carmel, CA, USA", "Monterrey, Nuevo Leon, Mexico", "Montevideo, Uruguay", "Montgomery, AL, USA",
		"Montpellier, France", "Montreal, Quebec, Canada", "Montreal, Quebec, Canada", "Montrose, CO, USA", "Montserrat, Montserrat", 
		"Moosonee, Ontario, Canada", "Morelia, Michoacan, Mexico", "Morgantown, WV, USA", "Morioka, Japan", "Mornington, Queensland, Australia",
		"Moroni (Hahaya), Comoros", "Moroni (Hahaya/Iconi)Comoros", "Morristown, NJ, USA", "Moruya, New South Wales, Australia", "Moscow, Russia", 
		"Moscow, Russia", "Moscow, Russia", "Moscow, Russia", "Mount Holly, NJ, USA", "Mount Vernon, IL, USA",
		"Mountain Home, AR, USA", "Mpacha, Namibia", "Muenster, Germany", "Mukah, Sarawak, Malaysia", "Mulhouse, France",
		"Mulu, Malaysia", "Muncie, IN, USA", "Munich, Germany", "Murcia, Spain", "Murmansk, Russia",
		"Muscat, Oman", "Muscle Shoals / Florence / Sheffield, AL, USA", "Muskegon, MI, USA", "Myrtle Beach, SC, USA", "Mytilene, Greece", 
		"N Djamena, Chad", "Nadi, Fiji", "Nagasaki, Japan", "Nagoya, Japan", "Nagpur, India",
		"Naha, Indonesia", "Nairobi, Kenya", "Nairobi, Kenya", "Nakhon Ratchasima, Thailand", "NampulaMozambique",
		"Nanaimo, British Columbia, Canada", "Nanaimo, British Columbia, Canada", "Nanjing, China", "Nanning, China", "Nantes, France",
		"Nantucket, MA, USA", "Napakiak, AK, USA", "Naples, FL, USA", "Naples, Italy", "Narsarsuaq, Greenland",
		"Narssaq, Greenland", "Nashville, TN, USA", "Nassau, Bahamas", "Nassau, Bahamas", "Natal, Rio Grande Do Norte, Brazil",
		"Nauru, Nauru", "Navegantes, Santa Catarina, Brazil", "Naxos, Cyclades Islands, Greece", "Ndola, Zambia", "Necochea, Buenos Aires, Argentina", 
		"Nelson, New Zealand", "Nelspruit, South Africa", "Nepalganj, Nepal", "Nevis, Leeward Islands, Saint Kitts And Nevis", "New Bedford/Fall River, MA, USA",
		"New Bern, NC, USA", "New Carlisle, Quebec, Canada", "New Haven, CT, USA", "New Orleans, LA, USA", "New Plymouth, New Zealand",
		"New Richmond, Quebec, Canada", "New York City, NY, USA", "New York, NY, USA", "New York, NY, USA", "New York, NY, USA", 
		"Newark, NJ, USA", "Newburgh/Poughkeepsie, NY, USA", "Newcastle, England, United Kingdom", "Newcastle, New Brunswick, Canada", "Newcastle, New South Wales, Australia", 
		"Newcastle, New South Wales, Australia", "Newman, Western Australia, Australia", "Newport News/Williamsburg/Hampton, VA, USA", "Newquay, England, United Kingdom", "Niagara Falls, Ontario, Canada", 
		"Nice, France", "Nizhnevartovsk, Russia", "Nizhniy Novgorod, Russia", "Nome, AK, USA", "Norfolk, NE, USA", 
		"Norfolk, VA, USA", "North Bay, Ontario, Canada", "North Bend, OR, USA", "North Caicos, Turks And Caicos Islands", "North Eleuthera, Bahamas",
		"North Platte, NE, USA", "Norwich, England, United Kingdom", "Norwood, MA, USA", "Nouakchott, Mauritania", "Noumea, New Caledonia", 
		"Novosibirsk, Russia", "Nuevo Laredo, Tamaulipas, Mexico", "Nuku Alofa/Tongatapu, Tonga", "Nuremberg, Germany", "Nuuk, Greenland",
		"Oak Harbor, WA, USA", "Oakland, CA, USA", "Oakville, Ontario, Canada", "Oaxaca, Oaxaca, Mexico", "Obihiro, Japan", 
		"Odense, Denmark", "Odessa, Ukraine", "Ogdensburg, NY, USA", "Ohrid, Macedonia", "Oita, Japan", 
		"Okayama, Japan", "Okinawa, Ryukyu Islands, Japan", "Oklahoma City, OK, USA", "Omaha, NE, USA", "Ontario, CA, USA",
		"Oradea, Romania", "Oran, Algeria", "Orange, New South Wales, Australia", "Orebro, Sweden", "Orlando, FL, USA", 
		"Orlando, FL, USA", "Osaka, Japan", "Osaka, Japan", "Osaka, Japan", "Oshawa, Ontario, Canada", 
		"Oshkosh, WI, USA", "Oslo, Norway", "Oslo, Norway", "Ostersund, Sweden", "Ottawa, Ontario, Canada", 
		"Ottumwa, IA, USA", "Ouagadougou, Burkina Faso", "Ouarzazate, Morocco", "Oulu, Finland", "Ovda, Israel", 
		"Owensboro, KY, USA", "Oxnard / Ventura, CA, USA", "Padang, Indonesia", "Paderborn, Germany", "Paducah, KY, USA", 
		"Page, AZ, USA", "Pago Pago, American Samoa", "Palanga, Lithuania", "Palembang, Indonesia", "Palermo, Sicily, Italy", 
		"Palm Springs, CA, USA", "Palma Mallorca, Mallorca Island, Spain", "Palmdale, CA, USA", "Palmerston North, New Zealand", "Palu, Indonesia", 
		"Pamplona, Spain", "Panama City, FL, USA", "Panama City, Panama", "Panjgur, Pakistan", "Pantelleria, Italy", 
		"Papeete, French Polynesia", "Paphos, Cyprus", "Paraburdoo, Western Australia, Australia", "Paramaribo, Suriname", "Parent, Quebec, Canada", 
		"Paris, France", "Paris, France", "Paris, France", "Paris, France", "Parkersburg / Marietta, WV, USA", 
		"Parkes, New South Wales, Australia", "Parksville, British Columbia, Canada", "Paros, Greece", "Pasto, Colombia", "Patna, India", 
		"Peace River, Alberta, Canada", "Pekanbaru, Indonesia", "Pellston, MI, USA", "Pembroke, Ontario, Canada", "Penang, Malaysia", 
		"Pendleton, OR, USA", "Pensacola, FL, USA", "Penticton, British Columbia, Canada", "Penzance, England, United Kingdom", "Peoria, IL, USA", 
		"Perce, Quebec, Canada", "Pereira, Colombia", "Perigueux, France", "Perm, Russia", "Perpignan, France",
		"Perth, Western Australia, Australia", "Perugia, Italy", "Pescara, Italy", "Peshawar, Pakistan", "Petersburg, AK, USA",
		"Petropavlovsk", "Petrozavodsk, Russia", "Philadelphia, PA, USA", "Phitsanulok, Thailand", "Phnom Penh, Cambodia",
		"Phoenix, AZ, USA", "Phuket, Thailand", "Pierre, SD, USA", "Pietersburg, South Africa", "Pikwitonei, Manitoba, Canada", 
		"Pisa, Italy", "Pittsburgh, PA, USA", "Pituffik, Greenland", "Plattsburgh, NY, USA", "Plymouth, England, United Kingdom",
		"Pocatello, ID, USA", "Podgorica, Yugoslavia", "Pohang, South Korea", "Pohnpei, Caroline Islands, Micronesia", "Point Hope, AK, USA",
		"Pointe", "Pointe A Pitre, Guadeloupe", "Pointe Noire, Congo", "Pokhara, Nepal", "Ponca City, OK, USA",
		"Ponce, PR, USA", "Ponta Delgada, Azores Islands, Portugal", "Pontianak, Indonesia", "Poona, India", "Pori, Finland",
		"Porlamar, Venezuela", "Port Angeles, WA, USA", "Port Au Prince, Haiti", "Port Blair, India", "Port Elizabeth, South Africa",
		"Port Gentil, Gabon", "Port Hardy, British Columbia, Canada", "Port Hedland, Western Australia, Australia", "Port Lincoln, South Australia, Australia", "Port Macquarie, New South Wales, Australia",
		"Port Moresby, Papua New Guinea", "Port Of Spain, Trinidad, Trinidad And Tobago", "Port Vila, Vanuatu", "Portland, ME, USA", "Portland, OR, USA",
		"Porto Alegre, Rio Grande Do Sul, Brazil", "Porto Santo, Madeira Islands, Portugal", "Porto Seguro, Bahia, Brazil", "Porto, Portugal", "Portsmouth, NH, USA",
		"Poughkeepsie, NY, USA", "Powell River, British Columbia, Canada", "Poza Rica, Veracruz, Mexico", "Poznan, Poland", "Prague, Czech Republic",
		"Praslin Island, Seychelles", "Prescott, AZ, USA", "Presque Isle, ME, USA", "Prince George, British Columbia, Canada", "Prince Rupert /Princ Rupert, British Columbia, Canada",
		"Princeton, NJ, USA", "Providence, RI, USA", "Providenciales, Turks And Caicos Islands", "Provincetown, MA, USA", "Provo, UT, USA",
		"Pucallpa, Peru", "Puebla, Puebla, Mexico", "Pueblo, CO, USA", "Puerto Cabezas, Nicaragua", "Puerto Escondido, Oaxaca, Mexico", 
		"Puerto Montt, Chile", "Puerto Ordaz, Venezuela", "Puerto Plata, Dominican Republic", "Puerto Princesa, Philippines", "Puerto Suarez, Bolivia",
		"Puerto Vallarta, Jalisco, Mexico", "Pula, Croatia (Hrvatska)", "Pullman, WA, USA", "Punta Arenas, Chile", "Punta Cana, Dominican Republic",
		"Pusan, South Korea", "Qualicum, British Columbia, Canada", "Quaqtaq, Quebec, Canada", "Quebec, Quebec, Canada", "Queenstown, New Zealand",
		"Quelimane, Mozambique", "Quepos, Costa Rica", "Queretaro, Queretaro, Mexico", "Quesnel, British Columbia, Canada", "Quetta, Pakistan",
		"Quibdo, Colombia", "Quimper, France", "Quincy, IL, USA", "Quito, Ecuador", "Rabat, Morocco", 
		"Rabaul, Papua New Guinea", "Rainbow Lake, Alberta, Canada", "Raipur, India", "Rajkot, India", "Raleigh/Durham, NC, USA", 
		"Rapid City, SD, USA", "Rarotonga, Cook Islands", "Reading, PA, USA", "Recife, Pernambuco, Brazil", "Red Lake, Ontario, Canada", 
		"Redding, CA, USA", "Reggio Calabria, Italy", "Regina, Saskatchewan, Canada", "Rennes, France", "Reno, NV, USA", 
		"Resistencia, Chaco, Argentina", "Resolute, Northwest Territories, Canada", "Reus, Spain", "Reykjavik, Iceland", "Reykjavik, Iceland",
		"Reynosa, Tamaulipas, Mexico", "Rhinelander, WI, USA", "Rhodes, Greece", "Richards Bay, South Africa", "Richmond, VA, USA", 
		"Riga, Latvia", "Rio De Janeiro, Rio De Janeiro, Brazil", "Rio De Janeiro, Rio De Janeiro, Brazil", "Rio De Janeiro, Rio De Janeiro, Brazil", "Rio Gallegos, Santa Cruz, Argentina",
		"Rio Grande, Tierra Del Fuego, Argentina", "Riverton, WY, USA", "Riviere", "Riyadh, Saudi Arabia", "Roanoke, VA, USA",
		"Roatan, Honduras", "Roche Harbor, WA, USA", "Rochester, MN, USA", "Rochester, NY, USA", "Rock Sound, Bahamas",
		"Rock Springs, WY, USA", "Rockford, IL, USA", "Rockford, IL, USA", "Rockland, ME, USA", "Rocky Mount, NC, USA",
		"Rodrigues Island, Mauritius", "Roma, Queensland, Australia", "Rome, Italy", "Rome, Italy", "Rome, Italy",
		"Ronneby, Sweden", "Rosario, Santa Fe, Argentina", "Rostov, Russia", "Roswell, NM, USA", "Rota, Northern Mariana Islands",
		"Rotterdam, Netherlands", "Rouen, France", "Ruidoso, NM, USA", "Rutland, VT, USA", "Saarbruecken, Germany",
		"Saba Island, Netherlands Antilles", "Sacramento, CA, USA", "Saidpur, Bangladesh", "Saint", "Saint Cloud, MN, USA",
		"Saint George, UT, USA", "Saint John, New Brunswick, Canada", "Saint Johns / Antigua, Antigua And Barbuda", "Saipan, Northern Mariana Islands", "Sakon Nakhon, Thailand",
		"Sal, Cape Verde", "Salina, KS, USA", "Salisbury, MD, USA", "Salmon Arm, British Columbia, Canada", "Salt Lake City, UT, USA",
		"Salta, Salta, Argentina", "Saltillo, Coahuila, Mexico", "Salvador, Bahia, Brazil", "Salzburg, Austria", "Samara, Russia",
		"Samarkand, Uzbekistan", "San Andres Island, Colombia", "San Angelo, TX, USA", "San Antonio, TX, USA", "San Antonio, Venezuela",
		"San Carlos De Bariloche, Rio Negro, Argentina", "San Diego, CA, USA", "San Francisco, CA, USA", "San Jose Del Cabo, Baja California Sur, Mexico", "San Jose, CA, USA", 
		"San Jose, Costa Rica", "San Jose, Philippines", "San Juan, PR, USA", "San Juan, San Juan, Argentina", "San Luis Obispo, CA, USA",
		"San Luis Potosi, San Luis Potosi, Mexico", "San Martin De Los Andes, Neuquen, Argentina", "San Pedro Sula, Honduras", "San Pedro, Belize", "San Salvador, Bahamas",
		"San Salvador, El Salvador", "San Sebastian, Spain", "San Tome, Venezuela", "Sanaa, Yemen", "Sandakan, Sabah, Malaysia",
		"Sandane, Norway", "Sandefjord, Norway", "Sandnessjoen, Norway", "Santa Ana, CA, USA", "Santa Barbara, CA, USA",
		"Santa Cruz La Palma, Canary Islands, Spain", "Santa Cruz, Bolivia", "Santa Fe, NM, USA", "Santa Fe, Santa Fe, Argentina", "Santa Maria, CA, USA",
		"Santa Rosa, CA, USA", "Santa Rosa, La Pampa, Argentina", "Santander, Spain", "Santarem, Para, Brazil", "Santiago De Compostela, Spain",
		"Santiago, Chile", "Santiago, Cuba", "Santiago, Dominican Republic", "Santo Domingo, Dominican Republic", "Santo Domingo, Venezuela",
		"Santorini/Thira Is, Greece", "Sanya, China", "Sao Luiz, Maranhao, Brazil", "Sao Paulo, Sao Paulo, Brazil", "Sao Paulo, Sao Paulo, Brazil",
		"Sao Paulo, Sao Paulo, Brazil", "Sapporo, Japan", "Sarajevo, Bosnia And Herzegowina", "Saranac Lake, NY, USA", "Sarasota/Bradenton, FL, USA", 
		"Saskatoon, Saskatchewan, Canada", "Sault Ste Marie, MI, USA", "Sault Ste Marie, Ontario, Canada", "Sausalito, CA, USA", "Savannah, GA, USA",
		"Savonlinna, Finland", "Savusavu, Fiji", "Schefferville, Quebec, Canada", "Scottsbluff, NE, USA", "Seattle, WA, USA",
		"Seattle, WA, USA", "Sedona, AZ, USA", "Semporna, Sabah, Malaysia", "Sendai, Japan", "Seoul, South Korea", 
		"Sept-Iles, Quebec, Canada", "Sevilla, Spain", "Sfax, Tunisia", "Shanghai, China", "Shannon, Ireland",
		"Shantou, China", "Sharjah, United Arab Emirates", "Sharm El Sheikh, Egypt", "Shawinigan, Quebec, Canada", "Shawnigan, British Columbia, Canada", 
		"Shenyang, China", "Shenzhen, China", "Sheridan, WY, USA", "Shetland Islands /Shetland Isd, Scotland, United Kingdom", "Shetland Islands /Shetland Isd, Scotland, United Kingdom", 
		"Shijiazhuang, China", "Shiraz, Iran", "Shonai, Japan", "Show Low, AZ, USA", "Shreveport, LA, USA", 
		"Sibu, Sarawak, Malaysia", "Sidney, MT, USA", "Simferopol, Ukraine", "Singapore, Singapore", "Sioux Falls, SD, USA",
		"Sioux Lookout, Ontario, Canada", "Sitka, AK, USA", "Sivas, Turkey", "Skagway, AK, USA", "Skelleftea, Sweden", 
		"Skiathos, Greece", "Skopje, Macedonia", "Sligo, Ireland", "Smith Falls, Ontario, Canada", "Smithers, British Columbia, Canada",
		"Snake Bay, Northern Territory, Australia", "Sofia, Bulgaria", "Sogndal, Norway", "Sokcho, South Korea", "Sonderborg, Denmark", 
		"South Andros, Bahamas", "South Bend, IN, USA", "South Caicos, Turks And Caicos Islands", "South Lake Tahoe, CA, USA", "Southampton, England, United Kingdom",
		"Southern Pines, NC, USA", "Spencer, IA, USA", "Split, Croatia (Hrvatska)", "Spokane, WA, USA", "Springfield, IL, USA", 
		"Springfield, MO, USA", "Srinagar, India", "St", "St Barthelemy, Guadeloupe", "St Catharines, Ontario, Canada",
		"St Croix Island, VI, USA", "St Croix Island, VI, USA", "St George, Queensland, Australia", "St Georges/Grenada, Grenada", "St Johns, Newfoundland, Canada",
		"St Kitts, Saint Kitts And Nevis", "St Leonard, New Brunswick, Canada", "St Louis, MO, USA", "St Lucia, Saint Lucia", "St Lucia, Saint Lucia", 
		"St Maarten, Netherlands Antilles", "St Marie, Madagascar", "St Martin, Netherlands Antilles", "St Marys, Ontario, Canada", "St Paul, MN, USA", 
		"St Petersburg, Russia", "St Petersburg/Clearwater, FL, USA", "St Pierre, St. Pierre And Miquelon", "St Thomas Island, VI, USA", "St Thomas Island, VI, USA",
		"St Vincent, St. Vincent And The Grenadines", "State College, PA, USA", "Staunton, VA, USA", "Stavanger, Norway", "Stella Maris, Bahamas",
		"Stephenville, Newfoundland, Canada", "Stockholm, Sweden", "Stockholm, Sweden", "Stony Rapids, Saskatchewan, Canada", "Stornoway, Scotland, United Kingdom",
		"Strasbourg, France", "Stratford, Ontario, Canada", "Strathroy, Ontario, Canada", "Sturgeon Bay, WI, USA", "Stuttgart, Germany", 
		"Sucre, Bolivia", "Sudbury, Ontario, Canada", "Sumbawa Island, Indonesia", "Sun Valley/Hailey, ID, USA", "Sundsvall, Sweden", 
		"Sunshine Coast, Queensland, Australia", "Surabaya, Indonesia", "Surat Thani, Thailand", "Surgut, Russia", "Suva, Fiji",
		"Swakopmund, Namibia", "Sydney, New South Wales, Australia", "Sydney, New South Wales, Australia", "Sydney, Nova Scotia, Canada", "Syracuse, NY, USA",
		"Szczecin, Poland", "Tabatinga, Amazonas, Brazil", "Tacloban, Philippines", "Taegu, South Korea", "Tagbilaran, Philippines",
		"Taipei, Taiwan", "Taipei, Taiwan", "Taiyuan, China", "Taiz, Yemen", "Tallahassee, FL, USA",
		"Tallinn, Estonia", "Tampa, FL, USA", "Tampere, Finland", "Tampico, Tamaulipas, Mexico", "Tamworth, New South Wales, Australia",
		"Tangier, Morocco", "Tapachula, Chiapas, Mexico", "Tarakan, Indonesia", "Tarapoto, Peru", "Tari, Papua New Guinea",
		"Tarija, Bolivia", "Taschereau, Quebec, Canada", "Tashkent, Uzbekistan", "Tatry/Poprad, Slovakia", "Taupo, New Zealand",
		"Tauranga, New Zealand", "Tbilisi, Georgia", "Teesside, England, United Kingdom", "Tegucigalpa, Honduras", "Tehran, Iran",
		"Tel Aviv Yafo, Israel", "Telluride, CO, USA", "Temple, TX, USA", "Temuco, Chile", "Tenerife, Canary Islands, Spain",
		"Tenerife, Canary Islands, Spain", "Tenerife, Canary Islands, Spain", "Tepic, Nayarit, Mexico", "Terceira Island, Azores Islands, Portugal", "Teresina, Piaui, Brazil",
		"Ternate, Indonesia", "Terrace, British Columbia, Canada", "Terre", "Terre Haute, IN, USA", "Texarkana, AR, USA",
		"Tezpur, India", "The Hague, Netherlands", "The Pas, Manitoba, Canada", "Thessaloniki, Greece", "Thicket Portage, Manitoba, Canada",
		"Thief River Falls, MN, USA", "Thisted, Denmark", "Thompson, Manitoba, Canada", "Thunder Bay, Ontario, Canada", "Thursday Island, Queensland, Australia",
		"Tijuana, Baja California, Mexico", "Timisoara, Romania", "Timmins, Ontario, Canada", "Tinian, Northern Mariana Islands", "Tirana, Albania",
		"Tiree, Scotland, United Kingdom", "Tirgu Mures, Romania", "Tiruchirapally, India", "Tivat, Yugoslavia", "Tobago, Tobago, Trinidad And Tobago",
		"Tofino, British Columbia, Canada", "Toksook Bay, AK, USA", "Tokushima, Japan", "Tokyo, Japan", "Tokyo, Japan",
		"Toledo, OH, USA", "Toowoomba, Queensland, Australia", "Topeka, KS, USA", "Toronto, Ontario, Canada", "Toronto, Ontario, Canada",
		"Torreon, Coahuila, Mexico", "Tortola/Beef Island, Virgin Islands (British)", "Tottori, Japan", "Toulouse, France", "Tours, France", 
		"Townsville, Queensland, Australia", "Toyama, Japan", "Trabzon, Turkey", "Trapani, Sicily, Italy", "Traverse City, MI, USA", 
		"Trelew, Chubut, Argentina", "Trenton, NJ, USA", "Trieste, Italy", "Trinidad, Bolivia", "Trivandrum, India",
		"Tromso, Norway", "Trondheim, Norway", "Trujillo, Peru", "Truk, Caroline Islands, Micronesia", "Truro, Nova Scotia, Canada",
		"Tucson, AZ, USA", "Tucuman, Tucuman, Argentina", "Tulsa, OK, USA", "Tumbes, Peru", "Tunis, Tunisia",
		"Tunxi, China", "Tupelo, MS, USA", "Turin, Italy", "Turku, Finland", "Tuscaloosa, AL, USA",
		"Tuxtla Gutierrez, Chiapas, Mexico", "Twin Falls, ID, USA", "Tyler, TX, USA", "Tyumen, Russia", "Ube, Japan", 
		"Udaipur, India", "Udon Thani, Thailand", "Ujung Pandang, Indonesia", "Ulan", "Ulan Bator, Mongolia",
		"Ulsan, South Korea", "Ulyanovsk, Russia", "Umea, Sweden", "Unst Shetland Islands, Scotland, United Kingdom", "Upington, South Africa",
		"Urgench, Uzbekistan", "Uruapan, Michoacan, Mexico", "Urumqi, China", "Ushuaia, Tierra Del Fuego, Argentina", "Utica, NY, USA",
		"Vaasa, Finland", "Vadodara, India", "Vadso, Norway", "Vail/Eagle, CO, USA", "Vail/Eagle, CO, USA",
		"Vail/Eagle, CO, USA", "Valdez, AK, USA", "Valdivia, Chile", "Valdosta, GA, USA", "Valencia, Spain",
		"Valencia, Venezuela", "Valladolid, Spain", "Valledupar, Colombia", "Valparaiso, FL, USA", "Vancouver, British Columbia, Canada", 
		"Vancouver, British Columbia, Canada", "Varadero, Cuba", "Varanasi, India", "Varkaus, Finland", "Varna, Bulgaria", 
		"Vasteras, Sweden", "Vaxjo, Sweden", "Venice, Italy", "Veracruz, Veracruz, Mexico", "Vero Beach, FL, USA", 
		"Verona, Italy", "Vestmannaeyjar, Iceland", "Victoria Falls, Zimbabwe", "Victoria, British Columbia, Canada", "Victoria, British Columbia, Canada", 
		"Victoria, TX, USA", "Vienna, Austria", "Vientiane, Laos", "Vigo, Spain", "Villa Gesell, Buenos Aires, Argentina",
		"Villahermosa, Tabasco, Mexico", "Vilnius, Lithuania", "Virgin Gorda, Virgin Islands (British)", "Visalia, CA, USA", "Visby, Sweden",
		"Vishakhapatnam, India", "Vitoria, Espirito Santo, Brazil", "Vitoria, Spain", "Vladivostok, Russia", "Vojens Lufthavn, Denmark",
		"Volgograd, Russia", "Wabush, Newfoundland, Canada", "Waco, TX, USA", "Wagga", "Wainwright, AK, USA",
		"Walgett, New South Wales, Australia", "Walla Walla, WA, USA", "Warsaw, Poland", "Washington, DC, USA", "Washington, DC, USA",
		"Washington, DC, USA", "Waskaganish, Quebec, Canada", "Waterford, Ireland", "Waterford, Ireland", "Waterloo, IA, USA", 
		"Watertown, NY, USA", "Watertown, SD, USA", "Watson Lake, Yukon Territory, Canada", "Wausau, WI, USA", "Wawa, Ontario, Canada", 
		"Wellington, New Zealand", "Wenatchee, WA, USA", "West Palm Beach, FL, USA", "Westchester County, NY, USA", "Westerland, Germany",
		"Weymont, Quebec, Canada", "White River, Ontario, Canada", "Whitehorse, Yukon Territory, Canada", "Wichita Falls, TX, USA", "Wichita, KS, USA",
		"Wick, Scotland, United Kingdom", "Wilkes Barre/Scranton, PA, USA", "Willemstad / Curacao Island, Netherlands Antilles", "Williams Lake, British Columbia, Canada", "Williamsport, PA, USA", 
		"Williston, ND, USA", "Wilmington, NC, USA", "Windhoek, Namibia", "Windhoek, Namibia", "Windsor, Ontario, Canada", 
		"Winnipeg, Manitoba, Canada", "Winston", "Winton, Queensland, Australia", "Wolf Point, MT, USA", "Woodstock, Ontario, Canada",
		"Woomera, South Australia, Australia", "Worcester, MA, USA", "Worland, WY, USA", "Wroclaw, Poland", "Wyoming, Ontario, Canada", 
		"Xi An, China", "Xiamen, China", "Yakima, WA, USA", "Yakutsk, Russia", "Yamagata, Japan", 
		"Yangon, Myanmar", "Yaounde, Cameroon", "Yap, Caroline Islands, Micronesia", "Yarmouth, Nova Scotia, Canada", "Yechon, South Korea", 
		"Yellowknife, Northwest Territories, Canada", "Yerevan, Armenia", "Yogyakarta, Indonesia", "Yosu, South Korea", "Youngstown, OH, USA",
		"Yuma, AZ, USA", "Zacatecas, Zacatecas, Mexico", "Zagreb, Croatia (Hrvatska)", "Zahedan, Iran", "Zakinthos, Greece",
		"Zamboanga, Philippines", "Zanzibar, Tanzania", "Zaragoza, Spain", "Zhanjiang, China", "Zhengzhou, China",
		"Zurich, Switzerland"
	};

}
