package com.ibm.wps.wpai.mediator.siebel.oda;

/**
 * This class represents the automatic primary options for a many-to-many
 * multi value link.
 */
public class AutoPrimary {
   private String name;

   private int value;

   /**
    * The constructor is private, so the three literals below are the only instances and can be
    * compared with ==.
    */
   private AutoPrimary(String name, int value) {
      this.name = name;
      this.value = value;
   }

   public static final int DEFAULT = 0;

   public static final int SELECTED = 1;

   public static final int NONE = 2;

   public static final AutoPrimary DEFAULT_LITERAL = new AutoPrimary("Default", DEFAULT);

   public static final AutoPrimary SELECTED_LITERAL = new AutoPrimary("Selected", SELECTED);

   public static final AutoPrimary NONE_LITERAL = new AutoPrimary("None", NONE);

   /**
    * get(String) scans this array, so a new literal has to be added here as well as to the switch
    * in get(int).
    */
   private static final AutoPrimary[] VALUES_ARRAY = new AutoPrimary[] {
      DEFAULT_LITERAL, SELECTED_LITERAL, NONE_LITERAL,
   };

   /**
    * Gets the name of this enumerator literal.
    *
    * @return Name of the literal.
    */
   public String getName() {
      return name;
   }

   /**
    * Gets the value of this enumerator literal.
    *
    * @return Value of the literal.
    */
   public int getValue() {
      return value;
   }

   /**
    * Returns the name of this enumerator literal.
    *
    * @return String name of the literal.
    */
   public String toString() {
      return name;
   }

   /**
    * Returns the enumerator for the given name or null if there is none.
    *
    * @param name
    *           Name of the enumerator literal.
    *
    * @return AutoPrimary literal for the given name.
    */
   public static AutoPrimary get(String name) {
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
         AutoPrimary result = VALUES_ARRAY[i];
         // The match is case-sensitive, and a null name equals no literal, so get(null) returns
         // null.
         if (result.toString().equals(name)) {
            return result;
         }
      }
      return null;
   }

   /**
    * Returns the enumerator for the given value or null if there is none.
    *
    * @param value
    *           Value of the enumerator literal.
    *
    * @return AutoPrimary literal for the given value.
    */
   public static AutoPrimary get(int value) {
      // Any value other than 0, 1 or 2 falls through to null.
      switch (value) {
         case DEFAULT:
            return DEFAULT_LITERAL;
         case SELECTED:
            return SELECTED_LITERAL;
         case NONE:
            return NONE_LITERAL;
      }
      return null;
   }

}
