// Stand-in for com.ibm.json.java.JSON of the JSON4J library, which no registry serves: parses JSON
// text into JSONObject (objects), JSONArray (arrays), String, Long, Double, Boolean and null, with
// jackson-core's streaming parser; writes them back with its generator.
package com.ibm.json.java;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Map;

/**
 * Parsing walks jackson's tokens recursively: objects become JSONObject, arrays JSONArray, whole
 * numbers Long (jackson throws beyond long range) and other numbers Double. Text that is not an
 * object or array at the top, or that ends early, throws IOException, and nothing after the first
 * value is read. Writing handles any Map, List, Boolean or number, and writes any other object as
 * its toString() string.
 */
public final class JSON {

	private static final JsonFactory FACTORY = new JsonFactory();

	private JSON() {
	}

	/** @return the JSONObject or JSONArray that the text holds */
	public static JSONArtifact parse(final String text) throws IOException {
		return parse(new StringReader(text));
	}

	/** @return the JSONObject or JSONArray that the text holds */
	public static JSONArtifact parse(final Reader reader) throws IOException {
		final JsonParser parser = FACTORY.createParser(reader);
		try {
			final Object value = read(parser, parser.nextToken());
			if (!(value instanceof JSONArtifact)) {
				throw new IOException("JSON text is neither an object nor an array");
			}
			return (JSONArtifact) value;
		} finally {
			parser.close();
		}
	}

	private static Object read(final JsonParser parser, final JsonToken token) throws IOException {
		if (token == null) {
			throw new IOException("Unexpected end of JSON text");
		}
		switch (token) {
		case START_OBJECT:
			final JSONObject object = new JSONObject();
			for (JsonToken t = parser.nextToken(); t != JsonToken.END_OBJECT; t = parser.nextToken()) {
				final String name = parser.getCurrentName();
				object.put(name, read(parser, parser.nextToken()));
			}
			return object;
		case START_ARRAY:
			final JSONArray array = new JSONArray();
			for (JsonToken t = parser.nextToken(); t != JsonToken.END_ARRAY; t = parser.nextToken()) {
				array.add(read(parser, t));
			}
			return array;
		case VALUE_STRING:
			return parser.getText();
		case VALUE_NUMBER_INT:
			return Long.valueOf(parser.getLongValue());
		case VALUE_NUMBER_FLOAT:
			return Double.valueOf(parser.getDoubleValue());
		case VALUE_TRUE:
			return Boolean.TRUE;
		case VALUE_FALSE:
			return Boolean.FALSE;
		case VALUE_NULL:
			return null;
		default:
			throw new IOException("Unexpected JSON token " + token);
		}
	}

	static void write(final Object artifact, final Writer writer, final boolean verbose) throws IOException {
		final JsonGenerator generator = FACTORY.createGenerator(writer);
		if (verbose) {
			generator.useDefaultPrettyPrinter();
		}
		write(generator, artifact);
		generator.flush();
	}

	static String toString(final Object artifact, final boolean verbose) {
		final StringWriter writer = new StringWriter();
		try {
			write(artifact, writer, verbose);
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
		return writer.toString();
	}

	private static void write(final JsonGenerator generator, final Object value) throws IOException {
		if (value == null) {
			generator.writeNull();
		} else if (value instanceof Map) {
			generator.writeStartObject();
			for (final Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				generator.writeFieldName(String.valueOf(entry.getKey()));
				write(generator, entry.getValue());
			}
			generator.writeEndObject();
		} else if (value instanceof List) {
			generator.writeStartArray();
			for (final Object item : (List<?>) value) {
				write(generator, item);
			}
			generator.writeEndArray();
		} else if (value instanceof Boolean) {
			generator.writeBoolean(((Boolean) value).booleanValue());
		} else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
			generator.writeNumber(((Number) value).longValue());
		} else if (value instanceof Number) {
			generator.writeNumber(((Number) value).doubleValue());
		} else {
			generator.writeString(value.toString());
		}
	}
}
