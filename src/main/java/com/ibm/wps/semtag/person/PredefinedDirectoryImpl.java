/*
 * Serves person records from a local text file loaded once when the class initializes. The static
 * block parses the file into a map from email address to attribute map, and getPersonByEmail
 * copies a matching record, marks it as in the directory and adds a default photo, or returns just
 * the email and a remote placeholder photo.
 */
package com.ibm.wps.semtag.person;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;

public class PredefinedDirectoryImpl implements Directory {

	private static String _bpNoPhotoImage = "w3.intranet.example/bluepages/images/photo-none.jpg";
	
	private static HashMap _knownPeople = new HashMap();
	// Reads "key: value" lines grouped in BEGIN/END blocks, one block per person, keyed by email.internet
	static {
		BufferedReader reader = null;
		try {
			reader = new  BufferedReader(new FileReader("c:\\mypeople.txt"));
			String l = null;
			HashMap person = null;
			while (null != (l = reader.readLine())) {
				if (l.equals("BEGIN")) {
					person = new HashMap();
				}
				else if (l.equals("END")) {
					if (null != person) {
						// A block without an email.internet line is stored under a null key, and a
						// later block with the same email replaces the earlier one.
						_knownPeople.put( person.get("email.internet"), person );
						person = null;
					}
				}
				else {
					if ((null != person) && (0 < l.length())) {
						int i = l.indexOf(':');
						if (-1 < i) {
							// Only the first colon splits, so "a: b: c" stores key "a" with value
							// "b: c".
							person.put( l.substring(0,i).trim(), l.substring(i+1).trim() );
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			System.err.println( e );
		}
		finally {
			if (null != reader) {
				try {
					reader.close();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public HashMap getPersonByEmail(String email, String[] attrNames,
			String realm) {

		HashMap person = new HashMap();

		String protocol = "http://";

		if (_knownPeople.containsKey(email)) {
		
			person.put("indirectory", "true");
			
			HashMap knownPerson = (HashMap) _knownPeople.get(email);
			Iterator iter = knownPerson.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				person.put(key, (String) knownPerson.get(key));
			}
			if (null == person.get("photo")) {
				person.put("photo", "/images/BluePagesNoPhoto.gif");
			}
		}
		else
		{
			person.put("email", email);
			person.put("photo", protocol + _bpNoPhotoImage);
		}

		return person;
	}

}
