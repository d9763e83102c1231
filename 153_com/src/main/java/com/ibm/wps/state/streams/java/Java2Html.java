/*
 * Buffers Java source written through the Writer methods and, on close, turns it into SAX events
 * for an XHTML pre element whose text is wrapped in nested span elements, one per syntax node,
 * each with a class named after the node type. close calls process, which applies the options,
 * optionally reformats the buffer, and parses it with JDT. It then collects a start entry and an
 * end entry for each mapped node and comment, sorts them by offset, and replays them while copying
 * the text between them. A NodeResolver, when set, may wrap a node's text in an anchor as well. A
 * content handler must be set before close; buffer and entries are cleared after each successful
 * close so the instance can be reused.
 */
package com.ibm.wps.state.streams.java;

import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.xml.exceptions.SAXIOException;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.text.html.HTML;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Collects the Java source written to it and, on close, emits it as HTML to the content handler.
 */
public class Java2Html extends Writer implements XMLContentHandlerProvider, Constants {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Java2Html.class);
    protected static final int LOG_LEVEL = 111;

    /**
     * One entry of the sorted list. A positive length marks where a node's span opens; the negated
     * length, stored at start plus length, marks where it closes. The ASTNode is kept so the
     * resolver can be asked about it when the span opens.
     */
    private static final class Node {

        private final String className;
        private final ASTNode node;
        private final int start;
        private final int length;

        /**
         * start is a character offset into the parsed source; length is never zero, because
         * addNode skips empty nodes.
         */
        private Node(final int start, final int length, final String className, final ASTNode node) {
            super();
            assert className != null;
            assert node != null;
            assert start >= 0;
            this.start = start;
            this.length = length;
            this.className = className;
            this.node = node;
        }

        public String getClassName() {
            return className;
        }

        public int getLength() {
            return length;
        }

        public ASTNode getNode() {
            return node;
        }

        public int getStart() {
            return start;
        }

        /**
         * An end entry stores the negated length, so any stored value above zero means a start.
         */
        public boolean isStartTag() {
            return length > 0;
        }

        @Override
        public String toString() {
            // Only the numeric node type is printed, which is what appears when verifyNodeOrder
            // logs the entry list.
            return Integer.toString(node.getNodeType());
        }

    }

    /**
     * Orders entries by offset, then by stored length, largest first. At one offset, an outer
     * start (length 10) precedes an inner start (length 2). For two ends at offset 14, the inner
     * end (-6) precedes the outer end (-10). Ends precede starts at the same offset, so a span
     * closes before the next one opens.
     */
    private static final class NodeComparator implements Comparator<Node>, Serializable {

        private static final long serialVersionUID = 1L;

        public NodeComparator() {
            super();
        }

        /**
         * Returns 0 for a node and a child with exactly the same range, for example a simple type
         * and the simple name it consists of. Collections.sort is stable, so such entries keep the
         * order in which addNode inserted them.
         */
        public int compare(final Node first, final Node second) {
            assert first != null;
            assert second != null;
            final int start0 = first.getStart();
            final int start1 = second.getStart();
            if (start0 < start1) {
                return -1;
            }
            if (start0 > start1) {
                return +1;
            }
            final int length0 = first.getLength();
            final int length1 = second.getLength();
            // The sign test comes first, so an end sorts before a start at the same offset
            // whatever their magnitudes.
            if ((length0 > 0) != (length1 > 0)) {
                return length0 > 0 ? +1 : -1;
            }
            if (length0 > length1) {
                return -1;
            }
            if (length0 < length1) {
                return +1;
            }
            return 0;
        }

    }

    /**
     * Non-static, so every node it reaches is added to this instance's entry list. preVisit runs
     * for each node before its children, so a parent's entries are inserted before its children's.
     */
    private final class Visitor extends ASTVisitor {

        public Visitor() {
            super();
        }

        @Override
        public void preVisit(final ASTNode node) {
            // Comment nodes are skipped here because process adds every comment from the
            // compilation unit's comment list; a Javadoc reached through the tree would otherwise
            // be recorded twice.
            switch (node.getNodeType()) {
                case ASTNode.JAVADOC:
                case ASTNode.BLOCK_COMMENT:
                case ASTNode.LINE_COMMENT:
                    // Ignore
                    break;
                default:
                    addNode(node);
            }
        }

    }

    private static final HTML.Attribute ATTR_CLASS = HTML.Attribute.CLASS;
    private static final HTML.Attribute ATTR_HREF = HTML.Attribute.HREF;
    private static final char CARRIAGE_RETURN = '\r';
    private static final Comparator<Node> COMPARATOR = new NodeComparator();
    private static final String EMPTY_NS = "";
    private static final char LINE_FEED = '\n';
    /**
     * Used for elements that carry no attributes, such as pre and br.
     */
    private static final Attributes NULL_ATTRS = com.ibm.wps.state.xml.utils.Constants.NULL_ATTRS;
    @SuppressWarnings("boxing")
    private static final Set<String> OPTION_KEYS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(new String[] {
        "org.eclipse.jdt.core.formatter.tabulation.char",
        "org.eclipse.jdt.core.formatter.tabulation.size",
        "org.eclipse.jdt.core.formatter.indentation.size" })));
    private static final HTML.Tag TAG_A = HTML.Tag.A;
    private static final HTML.Tag TAG_BR = HTML.Tag.BR;
    private static final HTML.Tag TAG_PRE = HTML.Tag.PRE;
    private static final HTML.Tag TAG_SPAN = HTML.Tag.SPAN;
    /**
     * Built once when the class loads and shared read-only by all instances.
     */
    private static final Map<Integer, String> TYPE_MAP = getTypeMap();
    /**
     * Bound to the empty prefix at the start of each document and unbound at its end.
     */
    private static final String XHTML_URI = "http://www.w3.org/1999/xhtml";

    /**
     * JLS3 accepts Java 5 syntax such as generics, annotations and enums. K_COMPILATION_UNIT makes
     * createAST return the CompilationUnit that process casts to.
     */
    private static final ASTParser createParser() {
        final ASTParser parser = ASTParser.newParser(AST.JLS3);
        parser.setKind(ASTParser.K_COMPILATION_UNIT);
        parser.setResolveBindings(true);
        return parser;
    }

    @SuppressWarnings("boxing")
    private static final Map<Integer, String> getTypeMap() {
        final Map<Integer, String> map = com.ibm.wps.state.utils.collections.Collections.newHashMap();
        map.put(ASTNode.ANNOTATION_TYPE_MEMBER_DECLARATION, "annotation-type-member-declaration");
        map.put(ASTNode.ANONYMOUS_CLASS_DECLARATION, "anonymous-class-declaration");
        map.put(ASTNode.ARRAY_ACCESS, "array-access");
        map.put(ASTNode.ARRAY_CREATION, "array-creation");
        map.put(ASTNode.ARRAY_INITIALIZER, "array-initializer");
        map.put(ASTNode.ARRAY_TYPE, "array-type");
        map.put(ASTNode.ASSERT_STATEMENT, "assert-statement");
        map.put(ASTNode.ASSIGNMENT, "assignment");
        map.put(ASTNode.BLOCK, "block");
        map.put(ASTNode.BLOCK_COMMENT, "block-comment");
        map.put(ASTNode.BOOLEAN_LITERAL, "boolean-literal");
        map.put(ASTNode.BREAK_STATEMENT, "break-statement");
        map.put(ASTNode.CAST_EXPRESSION, "cast-expression");
        map.put(ASTNode.CATCH_CLAUSE, "catch-clause");
        map.put(ASTNode.CHARACTER_LITERAL, "character-literal");
        map.put(ASTNode.CLASS_INSTANCE_CREATION, "class-instance-creation");
        map.put(ASTNode.COMPILATION_UNIT, "compilation-unit");
        map.put(ASTNode.CONDITIONAL_EXPRESSION, "conditional-expression");
        map.put(ASTNode.CONSTRUCTOR_INVOCATION, "constructor-invocation");
        map.put(ASTNode.CONTINUE_STATEMENT, "continue-statement");
        map.put(ASTNode.DO_STATEMENT, "do-statement");
        map.put(ASTNode.EMPTY_STATEMENT, "empty-statement");
        map.put(ASTNode.ENHANCED_FOR_STATEMENT, "enhanced-for-statement");
        map.put(ASTNode.ENUM_CONSTANT_DECLARATION, "enum-constant-declaration");
        map.put(ASTNode.ENUM_DECLARATION, "enum-declaration");
        map.put(ASTNode.EXPRESSION_STATEMENT, "expression-statement");
        map.put(ASTNode.FIELD_ACCESS, "field-access");
        map.put(ASTNode.FIELD_DECLARATION, "field-declaration");
        map.put(ASTNode.FOR_STATEMENT, "for-statement");
        map.put(ASTNode.IF_STATEMENT, "if-statement");
        map.put(ASTNode.IMPORT_DECLARATION, "import-declaration");
        map.put(ASTNode.INFIX_EXPRESSION, "infix-expression");
        map.put(ASTNode.INITIALIZER, "initializer");
        map.put(ASTNode.INSTANCEOF_EXPRESSION, "instanceof-expression");
        map.put(ASTNode.JAVADOC, "javadoc");
        map.put(ASTNode.LABELED_STATEMENT, "labeled-statement");
        map.put(ASTNode.LINE_COMMENT, "line-comment");
        map.put(ASTNode.MARKER_ANNOTATION, "marker-annotation");
        map.put(ASTNode.MEMBER_REF, "member-ref");
        map.put(ASTNode.MEMBER_VALUE_PAIR, "member-value-pair");
        map.put(ASTNode.METHOD_DECLARATION, "method-declaration");
        map.put(ASTNode.METHOD_INVOCATION, "method-invocation");
        map.put(ASTNode.METHOD_REF, "method-ref");
        map.put(ASTNode.METHOD_REF_PARAMETER, "method-ref-parameter");
        map.put(ASTNode.MODIFIER, "modifier");
        map.put(ASTNode.NORMAL_ANNOTATION, "normal-annotation");
        map.put(ASTNode.NULL_LITERAL, "null-literal");
        map.put(ASTNode.NUMBER_LITERAL, "number-literal");
        map.put(ASTNode.PACKAGE_DECLARATION, "package-declaration");
        map.put(ASTNode.PARAMETERIZED_TYPE, "parameterized-type");
        map.put(ASTNode.PARENTHESIZED_EXPRESSION, "parenthesized-expression");
        map.put(ASTNode.POSTFIX_EXPRESSION, "postfix-expression");
        map.put(ASTNode.PREFIX_EXPRESSION, "prefix-expression");
        map.put(ASTNode.PRIMITIVE_TYPE, "primitive-type");
        map.put(ASTNode.QUALIFIED_NAME, "qualified-name");
        map.put(ASTNode.QUALIFIED_TYPE, "qualified-type");
        map.put(ASTNode.RETURN_STATEMENT, "return-statement");
        map.put(ASTNode.SIMPLE_NAME, "simple-name");
        map.put(ASTNode.SIMPLE_TYPE, "simple-type");
        map.put(ASTNode.SINGLE_MEMBER_ANNOTATION, "single-member-annotation");
        map.put(ASTNode.SINGLE_VARIABLE_DECLARATION, "single-variable-declaration");
        map.put(ASTNode.STRING_LITERAL, "string-literal");
        map.put(ASTNode.SUPER_CONSTRUCTOR_INVOCATION, "super-constructor-invocation");
        map.put(ASTNode.SUPER_FIELD_ACCESS, "super-field-access");
        map.put(ASTNode.SUPER_METHOD_INVOCATION, "super-method-invocation");
        map.put(ASTNode.SWITCH_CASE, "switch-case");
        map.put(ASTNode.SWITCH_STATEMENT, "switch-statement");
        map.put(ASTNode.SYNCHRONIZED_STATEMENT, "synchronized-statement");
        map.put(ASTNode.TAG_ELEMENT, "tag-element");
        map.put(ASTNode.TEXT_ELEMENT, "text-element");
        map.put(ASTNode.THIS_EXPRESSION, "this-expression");
        map.put(ASTNode.THROW_STATEMENT, "throw-statement");
        map.put(ASTNode.TRY_STATEMENT, "try-statement");
        map.put(ASTNode.TYPE_DECLARATION, "type-declaration");
        map.put(ASTNode.TYPE_DECLARATION_STATEMENT, "type-declaration-statement");
        map.put(ASTNode.TYPE_LITERAL, "type-literal");
        map.put(ASTNode.TYPE_PARAMETER, "type-parameter");
        map.put(ASTNode.VARIABLE_DECLARATION_EXPRESSION, "variable-declaration-expression");
        map.put(ASTNode.VARIABLE_DECLARATION_FRAGMENT, "variable-declaration-fragment");
        map.put(ASTNode.VARIABLE_DECLARATION_STATEMENT, "variable-declaration-statement");
        map.put(ASTNode.WHILE_STATEMENT, "while-statement");
        map.put(ASTNode.WILDCARD_TYPE, "wildcard-type");
        return Collections.unmodifiableMap(map);
    }

    /**
     * A single reusable attribute set. process gives it one slot and each span or anchor
     * overwrites slot 0, so a handler must copy any attributes it wants to keep beyond the
     * startElement call.
     */
    private final AttributesImpl attributes = new AttributesImpl();
    /**
     * When true, process reformats the buffered source before parsing it.
     */
    private boolean beautify = false;
    /**
     * Accumulates everything written until close; the node offsets index into its contents.
     */
    private final CharWriter buffer = new CharWriter();
    /**
     * Receives all events; it must be non-null when close runs.
     */
    private ContentHandler handler;
    /**
     * Start and end entries for the current run, rebuilt on each process call.
     */
    private final List<Node> nodes = com.ibm.wps.state.utils.collections.Collections.newList();
    /**
     * Compiler and formatter options. getOptions returns this live map, and process and format
     * read it on every run, so changes made through it apply at the next close.
     */
    private final Map<String, String> options = com.ibm.wps.state.utils.collections.Collections.newHashMap();
    private final ASTParser parser = createParser();
    /**
     * Optional; when null, no anchors are produced.
     */
    private NodeResolver resolver;

    public Java2Html() {
        super();
        // Options come first so the map is filled before any run; init then starts with an empty
        // buffer and no entries.
        defaultOptions();
        init();
    }

    /**
     * Adds a node to the nodes, iff the type of the node is mapped
     * according to {@code TYPE_MAP}.
     * 
     * @param node must not be {@code null}
     * @return always {@code true}
     */
    private boolean addNode(final ASTNode node) {
        // Looks up the class name for the node's type. Unmapped types are skipped but still report
        // true.
        assert node != null;
        final String className = TYPE_MAP.get(node.getNodeType());
        final boolean result;
        if (className != null) {
            result = addNode(className, node);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Adds two entries per node of positive length, so the number of starts always equals the
     * number of ends.
     */
    private boolean addNode(final String className, final ASTNode node) {
        assert node != null;
        assert className != null;
        // Zero-length nodes are left out, since they carry no text. Because ends sort before
        // starts, their end would also land ahead of their start.
        if (node.getLength() > 0) {
            nodes.add(new Node(node.getStartPosition(), node.getLength(), className, node));
            // Example: a node at offset 4 with length 3 yields the entries (4, 3) and (7, -3).
            nodes.add(new Node(node.getStartPosition() + node.getLength(), -node.getLength(), className, node));
        }
        return true;
    }

    /**
     * Replaces the buffer contents with the formatted text. It runs before parsing so that node
     * offsets refer to the text that is actually output.
     */
    private void beautify() throws MalformedTreeException, BadLocationException {
        final String input = buffer.toString();
        final String output = format(input);
        buffer.reset();
        buffer.write(output);
    }

    /**
     * Passes slices of chars to the handler, replacing each line feed with an empty br element and
     * dropping each carriage return. Example: "a\r\nb" gives characters "a", then br start and
     * end, then characters "b". A CRLF pair and a lone LF each yield one br; a lone CR yields
     * none.
     */
    private void characters(final char[] chars, final int offset, final int length) throws SAXException {
        assert chars != null;
        assert offset >= 0 && offset <= chars.length;
        assert length > 0 && offset + length <= chars.length;

        final int end = offset + length;
        int i = offset;
        int j = offset;
        // i scans ahead, while j marks the start of the run that has not yet been passed to the
        // handler.
        while (i < end) {
            switch (chars[i]) {
                case LINE_FEED:
                    if (i > j) {
                        handler.characters(chars, j, i - j);
                    }
                    // Moving j past the line feed keeps it out of the next run; the br element
                    // stands in for it.
                    j = ++i;
                    startTag(TAG_BR);
                    endTag(TAG_BR);
                    break;
                case CARRIAGE_RETURN:
                    if (i > j) {
                        handler.characters(chars, j, i - j);
                    }
                    j = ++i;
                    break;
                default:
                    ++i;
                    break;
            }
        }
        if (i > j) {
            handler.characters(chars, j, i - j);
        }
    }

    @Override
    public void close() throws IOException {
        final boolean isLoggingText = LOGGER.isLogging(LOG_LEVEL);
        if (isLoggingText) {
            LOGGER.entry(LOG_LEVEL, "close()");
        }
        // init runs only after process succeeds, so if process throws, the buffered source stays
        // in place.
        try {
            process();
            init(); // Wipe the internals
        } catch (final SAXIOException exception) {
            // The wrapped cause is thrown itself, so callers see it instead of the wrapper.
            throw exception.getCause();
        } catch (final IOException exception) {
            throw exception;
        } catch (final RuntimeException exception) {
            throw exception;
        } catch (final Exception exception) {
            // Any other checked exception, such as a SAXException from the handler or a
            // BadLocationException from formatting, becomes the cause of a new IOException, since
            // close may only throw IOException. Java2HtmlXMLReader.parse unwraps a SAXException
            // cause again.
            final IOException serious = new IOException();
            serious.initCause(exception);
            throw serious;
        }
        if (isLoggingText) {
            LOGGER.exit(LOG_LEVEL, "close()");
        }
    }

    /**
     * Sets the options to the defaults that are preferred for the purposes of this class.
     */
    public final void defaultOptions() {
        // Starts from the global JavaCore options and pins source, compliance and target to 1.5,
        // in line with the JLS3 parser. It also makes the formatter indent with two spaces per
        // level. Calling it later discards changes made through getOptions.
        options.clear();
        options.putAll(JavaCore.getOptions());
        options.put(JavaCore.COMPILER_SOURCE, JavaCore.VERSION_1_5);
        options.put(JavaCore.COMPILER_COMPLIANCE, JavaCore.VERSION_1_5);
        options.put(JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, JavaCore.VERSION_1_5);
        options.put(JavaCore.COMPILER_PB_DEPRECATION, JavaCore.WARNING);
        options.put("org.eclipse.jdt.core.formatter.tabulation.char", JavaCore.SPACE);
        options.put("org.eclipse.jdt.core.formatter.tabulation.size", Integer.toString(2));
        options.put("org.eclipse.jdt.core.formatter.indentation.size", Integer.toString(2));
    }

    private void endTag(final HTML.Tag tag) throws SAXException {
        assert tag != null;
        final String qName = tag.toString();
        assert qName != null;
        handler.endElement(EMPTY_NS, qName, qName);
    }

    @Override
    public void flush() throws IOException {
        // No operation
    }

    private String format(final String input) throws MalformedTreeException, BadLocationException {
        assert input != null;
        // A new formatter is built from the current options on every call.
        final CodeFormatter formatter = ToolFactory.createCodeFormatter(options);
        assert formatter != null;
        // The separator comes from the system, so formatted text uses platform line endings;
        // characters turns both CRLF and LF into a single br.
        final TextEdit edit = formatter.format(CodeFormatter.K_COMPILATION_UNIT, input, 0, input.length(), 0, System
            .getProperty("line.separator")); //$NON-NLS-1$
        // A null edit means the formatter could not handle the input, for example source with
        // syntax errors; the text is then left unchanged.
        if (edit == null) {
            return input;
        }
        // The edit is applied to a JFace Document holding a copy of the input, and the edited text
        // is read back from it.
        final IDocument document = new Document(input);
        edit.apply(document);
        return document.get();
    }

    public boolean getBeautify() {
        return beautify;
    }

    public ContentHandler getContentHandler() {
        return handler;
    }

    public NodeResolver getNodeResolver() {
        return resolver;
    }

    public Set<String> getOptionKeys() {
        return OPTION_KEYS;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    /**
     * Clears only per-run data. Options, beautify, handler and resolver persist across runs.
     */
    private void init() {
        buffer.reset();
        nodes.clear();
    }

    private void process() throws IOException, SAXException, MalformedTreeException, BadLocationException {
        final boolean isLoggingText = LOGGER.isLogging(LOG_LEVEL);
        if (isLoggingText) {
            LOGGER.entry(LOG_LEVEL, "process()");
        }

        // Apply the current options to the parser
        parser.setCompilerOptions(options);

        if (getBeautify()) {
            beautify();
        }
        // The buffer is handed over only after the optional beautify, so node offsets match the
        // text the buffer now holds.
        parser.setSource(buffer.toArray());
        // The cast relies on the K_COMPILATION_UNIT kind set in createParser.
        final CompilationUnit compilationUnit = (CompilationUnit) parser.createAST(null);
        assert compilationUnit != null;

        process(compilationUnit);

        if (isLoggingText) {
            LOGGER.exit(LOG_LEVEL, "process()");
        }
    }

    /**
     * Walks the sorted entries, adding one per start and subtracting one per end. It fails if the
     * depth drops below zero at any point or is not zero at the end, and logs the entry list in
     * either case. Only called when logging is enabled.
     */
    private boolean verifyNodeOrder() {
        final boolean isLoggingText = LOGGER.isLogging(LOG_LEVEL);
        if (isLoggingText) {
            LOGGER.entry(LOG_LEVEL, "verifyNodeOrder()");
        }
        int nesting = 0;
        for (final Node node : nodes) {
            if (node.isStartTag()) {
                ++nesting;
            } else {
                --nesting;
            }
            if (nesting < 0) {
                if (isLoggingText) {
                    LOGGER.text(LOG_LEVEL, "verifyNodeOrder()", "More end tags than start tags: [{0}]", new Object[] { nodes });
                }
                return false;
            }
        }
        if (nesting != 0) {
            if (isLoggingText) {
                LOGGER.text(LOG_LEVEL, "verifyNodeOrder()", "More start tags than end tags: [{0}]", new Object[] { nodes });
            }
            return false;
        }
        if (isLoggingText) {
            LOGGER.exit(LOG_LEVEL, "verifyNodeOrder()");
        }
        return true;
    }

    /**
     * Emits the whole document. The order is: begin the document and prefix mapping, open pre,
     * collect and sort the entries, and interleave tags with text. It then writes the trailing
     * text, closes pre and ends the resolver and document. The resolver sees startDocument before
     * any resolve call and endDocument after pre closes.
     */
    private void process(final CompilationUnit compilationUnit) throws IOException, SAXException {
        assert compilationUnit != null;
        final boolean isLoggingText = LOGGER.isLogging(LOG_LEVEL);
        if (isLoggingText) {
            LOGGER.entry(LOG_LEVEL, "process(unit)", new Object[] { compilationUnit });
        }

        // --------------------------------------------------
        // Collect the parsed nodes according to this visitor
        // --------------------------------------------------
        nodes.clear();
        // A fresh visitor per run; it writes into the nodes list cleared just above.
        final ASTVisitor visitor = new Visitor();
        // Reset the attributes such that it can be reused,
        // leaving a single slot that startTag overwrites.
        attributes.clear();
        // The single placeholder slot that startTag(tag, attribute, value) overwrites via
        // setAttribute(0, ...).
        attributes.addAttribute(EMPTY_NS, EMPTY_NS);

        // ------------------
        // Begin the document
        // ------------------
        handler.startDocument();
        handler.startPrefixMapping(EMPTY_NS, XHTML_URI);
        if (resolver != null) {
            resolver.startDocument(compilationUnit);
        }

        // --------------------------------------------------------------------
        // Begin the "pre" tag encapsulating everything that follows
        // --------------------------------------------------------------------
        startTag(TAG_PRE);

        // --------------------------
        // Visit the subtree to start
        // --------------------------
        compilationUnit.accept(visitor);

        // ---------------------
        // Collect the comments
        // ---------------------
        for (final Object comment : compilationUnit.getCommentList()) {
            // The comment list is untyped, so each entry is cast; addNode gives it a class such as
            // line-comment.
            final ASTNode node = (ASTNode) comment;
            addNode(node);
        }

        // -------------------------------
        // Sort the nodes into tag ordering
        // -------------------------------
        Collections.sort(nodes, COMPARATOR);

        // Logging: Verify that there are no errors in the nodes
        if (isLoggingText) {
            verifyNodeOrder();
        }

        // ----------------------------------
        // Begin processing the source buffer
        // ----------------------------------
        int i = 0;
        // i indexes entries, j is the next character not yet written, k is the entry count, and n
        // marks the end of the text.
        int j = buffer.getBegin();
        final int k = nodes.size();
        final int n = buffer.getSize();
        final char[] chars = buffer.getData();

        // One Boolean per open span, true when that span also opened an anchor. Ends pop this
        // stack instead of consulting their own node, so each end closes the most recently opened
        // span and its anchor, and the output stays well-formed even when two nodes share a range.
        final Stack<Boolean> conditionalAnchors = new Stack<Boolean>();
        while (i < k) {
            // -----------------
            // Get the next node
            // -----------------
            final Node node = nodes.get(i++);

            // -----------------------------
            // Flush output up to its offset
            // -----------------------------
            final int m = node.getStart();
            // Example with the entries (4, 3) and (7, -3) over "int abc;": "int " is written, then
            // the span opens; at 7, "abc" is written and the span closes; ";" is written after the
            // loop. When several entries share an offset, m equals j and nothing is written.
            if (m > j) {
                characters(chars, j, m - j);
            }
            j = m;

            // ---------------------------------------------
            // Deal appropriately with start or end tag semantics
            // ---------------------------------------------
            if (node.isStartTag()) {
                // The class attribute names the node type, for example method-invocation.
                startTag(TAG_SPAN, ATTR_CLASS, node.getClassName());
                // Push a true->false to the stack depending on whether an anchor begin tag has been issued
                final ASTNode astNode = node.getNode();
                Boolean needsAnchorEndTag = Boolean.FALSE;
                if (resolver != null) {
                    // A null href means no link. Otherwise the anchor opens inside the span,
                    // giving span, a, text, /a, /span.
                    final String href = resolver.resolve(astNode);
                    if (href != null) {
                        if (isLoggingText) {
                            LOGGER.text(LOG_LEVEL, "process(unit)", "Resolved [{0}] to [{1}].", new Object[] { astNode,
                                href });
                        }
                        startTag(TAG_A, ATTR_HREF, href);
                        needsAnchorEndTag = Boolean.TRUE;
                    }
                }
                conditionalAnchors.push(needsAnchorEndTag);
            } else {
                // The anchor is closed before its enclosing span so that the elements nest
                // properly.
                if (!conditionalAnchors.isEmpty() && conditionalAnchors.pop().booleanValue()) {
                    endTag(TAG_A);
                }
                endTag(TAG_SPAN);
            }
        }
        // Writes any text after the last entry, such as a final newline.
        if (n > j) {
            characters(chars, j, n - j);
        }
        endTag(TAG_PRE);

        // ----------------------
        // Do flat-out wrap-ups
        // ----------------------
        if (resolver != null) {
            resolver.endDocument();
        }
        handler.endPrefixMapping(EMPTY_NS);
        handler.endDocument();
        if (isLoggingText) {
            LOGGER.exit(LOG_LEVEL, "process(unit)");
        }
    }

    /**
     * Takes effect at the next close.
     */
    public void setBeautify(final boolean beautify) {
        this.beautify = beautify;
    }

    /**
     * Must be set before close; process calls it without a null check.
     */
    public void setContentHandler(final ContentHandler handler) {
        this.handler = handler;
    }

    /**
     * Passing null disables anchors.
     */
    public void setNodeResolver(final NodeResolver resolver) {
        this.resolver = resolver;
    }

    private void startTag(final HTML.Tag tag) throws SAXException {
        assert tag != null;
        final String qName = tag.toString();
        assert qName != null;
        handler.startElement(EMPTY_NS, qName, qName, NULL_ATTRS);
    }

    private void startTag(final HTML.Tag tag, final HTML.Attribute attribute, final String value) throws SAXException {
        // Overwrites slot 0 of the shared attribute set, so each element carries exactly one
        // attribute. This relies on process having added that slot.
        attributes.setAttribute(0, attribute.toString(), value);
        startTag(tag, attributes);
    }

    private void startTag(final HTML.Tag tag, final Attributes attrs) throws SAXException {
        final String qName = tag.toString();
        handler.startElement(EMPTY_NS, qName, qName, attrs);
    }

    @Override
    public void write(final char[] cbuf) throws IOException {
        // Each write method only appends to the buffer; nothing is parsed or emitted until close.
        buffer.write(cbuf);
    }

    @Override
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        buffer.write(cbuf, off, len);
    }

    @Override
    public void write(final int c) throws IOException {
        buffer.write(c);
    }

    @Override
    public void write(final String str) throws IOException {
        buffer.write(str);
    }

    @Override
    public void write(final String str, final int off, final int len) throws IOException {
        buffer.write(str, off, len);
    }

}
