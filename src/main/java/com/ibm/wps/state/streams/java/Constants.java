/*
 * Declares string labels, one per kind of Java source node in an object model, plus labels for how
 * a node came about. Every value is the constant name after CLASS_, lowercased with underscores
 * turned into hyphens; for example, CLASS_NULL_LITERAL gives null-literal. So no two constants
 * share a value, and plain string equality tells kinds apart. Interface fields are implicitly
 * public, static and final, and implementing classes can use the names unqualified.
 */
package com.ibm.wps.state.streams.java;

/** Constants for the Java source object model. */
public interface Constants {

  /** Class names describing which kind of source node a node was created from. */
  static final String CLASS_ORIGINAL = "original";
  static final String CLASS_PROTECT = "protect";
  static final String CLASS_MALFORMED = "malformed";
  /**
   * Names with dots, such as java.util.List, are qualified, and names without dots, such as List,
   * are simple; each has its own kind.
   */
  static final String CLASS_QUALIFIED_NAME = "qualified-name";
  static final String CLASS_SIMPLE_NAME = "simple-name";
  static final String CLASS_METHOD_REF_PARAMETER = "method-ref-parameter";
  static final String CLASS_SINGLE_VARIABLE_DECLARATION = "single-variable-declaration";
  static final String CLASS_MARKER_ANNOTATION = "marker-annotation";
  static final String CLASS_MEMBER_VALUE_PAIR = "member-value-pair";
  static final String CLASS_MEMBER_REF = "member-ref";
  static final String CLASS_METHOD_REF = "method-ref";
  static final String CLASS_NORMAL_ANNOTATION = "normal-annotation";
  /**
   * Literals are split by type, so null, number, string, boolean and character literals each have
   * their own label.
   */
  static final String CLASS_NULL_LITERAL = "null-literal";
  static final String CLASS_NUMBER_LITERAL = "number-literal";
  static final String CLASS_PARENTHESIZED_EXPRESSION = "parenthesized-expression";


  /**
   * These compile-time constants are inlined into every class that reads them, so a changed value
   * only takes effect there after recompiling.
   */
  static final String CLASS_COMPILATION_UNIT = "compilation-unit";
  static final String CLASS_PACKAGE_DECLARATION = "package-declaration";
  static final String CLASS_IMPORT_DECLARATION = "import-declaration";
  static final String CLASS_TYPE_DECLARATION = "type-declaration";
  static final String CLASS_BREAK_STATEMENT = "break-statement";
  /**
   * A type or variable declaration inside a method body is a statement, so it gets a statement
   * kind of its own.
   */
  static final String CLASS_TYPE_DECLARATION_STATEMENT =
    "type-declaration-statement";
  static final String CLASS_VARIABLE_DECLARATION_STATEMENT =
    "variable-declaration-statement";
  static final String CLASS_CONDITIONAL_EXPRESSION = "conditional-expression";
  static final String CLASS_CLASS_INSTANCE_CREATION = "class-instance-creation";
  static final String CLASS_STRING_LITERAL = "string-literal";
  static final String CLASS_PRIMITIVE_TYPE = "primitive-type";
  static final String CLASS_POSTFIX_EXPRESSION = "postfix-expression";
  static final String CLASS_EXPRESSION_STATEMENT = "expression-statement";
  static final String CLASS_METHOD_INVOCATION = "method-invocation";
  static final String CLASS_SUPER_METHOD_INVOCATION = "super-method-invocation";
  static final String CLASS_SUPER_FIELD_ACCESS = "super-field-access";
  static final String CLASS_LABELED_STATEMENT = "labeled-statement";
  static final String CLASS_SIMPLE_TYPE = "simple-type";
  static final String CLASS_ANNOTATION_TYPE_DECLARATION =
    "annotation-type-declaration";
  static final String CLASS_ANNOTATION_TYPE_MEMBER_DECLARATION =
    "annotation-type-member-declaration";
  static final String CLASS_INITIALIZER  =  "initializer";
  static final String CLASS_SINGLE_MEMBER_ANNOTATION =
      "single-member-annotation";
  /**
   * An anonymous class body, as in new Runnable() { ... }, is a kind apart from the
   * class-instance-creation expression that holds it.
   */
  static final String CLASS_ANONYMOUS_CLASS_DECLARATION =
      "anonymous-class-declaration";
  /**
   * Line comments and block comments are separate kinds, and documentation comments have the
   * javadoc kind further down.
   */
  static final String CLASS_LINE_COMMENT =
      "line-comment";
  static final String CLASS_BLOCK_COMMENT =
      "block-comment";
  static final String CLASS_ASSERT_STATEMENT = "assert-statement";
  /**
   * Array kinds cover element access (a[0]), creation (new int[3]), initializers ({1, 2}) and the
   * type itself (int[]).
   */
  static final String CLASS_ARRAY_ACCESS = "array-access";
  static final String CLASS_TYPE_LITERAL = "type-literal";
  static final String CLASS_ARRAY_CREATION = "array-creation";
  static final String CLASS_ARRAY_INITIALIZER = "array-initializer";
  static final String CLASS_ARRAY_TYPE = "array-type";
  static final String CLASS_BLOCK = "block";
  static final String CLASS_BOOLEAN_LITERAL = "boolean-literal";
  static final String CLASS_RETURN_STATEMENT = "return-statement";
  static final String CLASS_SYNCHRONIZED_STATEMENT = "synchronized-statement";
  static final String CLASS_IF_STATEMENT = "if-statement";
  static final String CLASS_ASSIGNMENT = "assignment";
  static final String CLASS_FIELD_DECLARATION = "field-declaration";
  static final String CLASS_FIELD_ACCESS = "field-access";
  static final String CLASS_TEXT_ELEMENT = "text-element";
  static final String CLASS_TAG_ELEMENT = "tag-element";
  static final String CLASS_CAST_EXPRESSION = "cast-expression";
  static final String CLASS_CATCH_CLAUSE = "catch-clause";
  static final String CLASS_CHARACTER_LITERAL = "character-literal";
  /**
   * The this(...) and super(...) calls that open a constructor are their own kinds, not method
   * invocations.
   */
  static final String CLASS_CONSTRUCTOR_INVOCATION = "constructor-invocation";
  static final String CLASS_SUPER_CONSTRUCTOR_INVOCATION =
    "super-constructor-invocation";
  static final String CLASS_CONTINUE_STATEMENT = "continue-statement";
  static final String CLASS_DO_STATEMENT = "do-statement";
  static final String CLASS_EMPTY_STATEMENT = "empty-statement";
  /**
   * Enhanced-for is the for (T x : items) form, and for-statement is the classic three-part loop.
   */
  static final String CLASS_ENHANCED_FOR_STATEMENT = "enhanced-for-statement";
  static final String CLASS_ENUM_CONSTANT_DECLARATION = "enum-constant-declaration";
  static final String CLASS_ENUM_DECLARATION = "enum-declaration";
  static final String CLASS_FOR_STATEMENT = "for-statement";
  static final String CLASS_INFIX_EXPRESSION = "infix-expression";
  static final String CLASS_INSTANCEOF_EXPRESSION = "instanceof-expression";
  static final String CLASS_METHOD_DECLARATION = "method-declaration";
  static final String CLASS_MODIFIER = "modifier";
  /**
   * Generic type forms: parameterized (List<String>), wildcard (? extends T) and type-parameter
   * (the T in class Box<T>).
   */
  static final String CLASS_PARAMETERIZED_TYPE = "parameterized-type";
  static final String CLASS_PREFIX_EXPRESSION = "prefix-expression";
  static final String CLASS_QUALIFIED_TYPE = "qualified-type";
  static final String CLASS_SWITCH_CASE = "switch-case";
  static final String CLASS_SWITCH_STATEMENT = "switch-statement";
  static final String CLASS_THROW_STATEMENT = "throw-statement";
  static final String CLASS_THIS_EXPRESSION = "this-expression";
  static final String CLASS_TRY_STATEMENT = "try-statement";
  static final String CLASS_VARIABLE_DECLARATION_EXPRESSION =
    "variable-declaration-expression";
  static final String CLASS_VARIABLE_DECLARATION_FRAGMENT =
    "variable-declaration-fragment";
  static final String CLASS_WHILE_STATEMENT = "while-statement";
  static final String CLASS_JAVADOC = "javadoc";
  static final String CLASS_TYPE_PARAMETER = "type-parameter";
  static final String CLASS_WILDCARD_TYPE = "wildcard-type";
}
