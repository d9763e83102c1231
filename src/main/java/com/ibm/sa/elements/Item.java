/*
 * Holds a named integer value with an id and a direction flag, so lists of items can be sorted by
 * value in ascending or descending order. Equality compares name and value only, ignoring id and
 * direction. The main method sorts three items and compares two items that differ only in id.
 */
package com.ibm.sa.elements;

import java.util.ArrayList;
import java.util.Collections;

public class Item implements Comparable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Widgets, 5724-E76 and 5724-E77, (C) Copyright Acme Widgets 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets";

	public String c_name = null;
	public int c_value = 0;
	public String c_id = null;
	/**
	 * True sorts ascending. compareTo reads only the receiver's flag.
	 */
	boolean c_order = true;

	public String toString() {
		return "name = " + c_name + ", value = " + c_value;
	}

	public boolean equals( Object e_item ) {

		Item other = (Item) e_item;

		// The id and order flag are ignored, so items that differ only in id are equal.
		if (( this.c_name.equals(other.c_name) ) && ( this.c_value == other.c_value )) {
			return true;
		} // end if

		return false;

	} // end equals

	/**
	 * For example, comparing 5 with 10 with order false returns 1, so larger values come first.
	 * Equal values return 0 whatever the flag.
	 */
	public int compareTo( Object o_item ) {

		Item i = (Item) o_item;

		if (c_value == i.c_value)
			return 0;
		if (c_value < i.c_value) {
			if (c_order)
				return -1;
			else
				return 1;
		} else {
			if (c_order)
				return 1;
			else
				return -1;
		} // end if

	} // end compareTo

	public Item( String name, int value, boolean order, String id ) {
		c_name = name;
		c_value = value;
		c_order = order;
		c_id = id;
	} // end Item Constructor

	/**
	 * With order false the sort prints Z1 (15), X1 (10), Y1 (5), and the pair that differs only in
	 * id prints "They're equal".
	 */
	public static void main( String[] arg ) {

		ArrayList al = new ArrayList();

		al.add( new Item("X1",10,false,"1") );
		al.add( new Item("Y1",5,false,"2") );
		al.add( new Item("Z1",15,false,"3") );

		Collections.sort(al);

		System.out.println("1 = " + al.get(0) );
		System.out.println("2 = " + al.get(1) );
		System.out.println("3 = " + al.get(2) );

		Item it = new Item("X1", 10, false, "1");
		Item it2 = new Item("X1", 10, false, "2");

		if (it.equals(it2)) {
			System.out.println("They're equal");
		} else {
			System.out.println("They're not equal");
		} // end if

	} // end main

} // end item
