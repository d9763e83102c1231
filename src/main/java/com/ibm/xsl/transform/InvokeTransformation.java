/*
 * Reads the arguments into locals and pair lists, builds one Transformer from the stylesheet, and
 * applies the parameters and output properties to it. It then runs the single -IN transform and
 * the -BATCH_XML transforms, in that order, both with that same transformer.
 */
package com.ibm.xsl.transform;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The program that the XSL launcher starts in its own JVM: applies the -XSL stylesheet to the
 * -IN document into -OUT, or to each of the -BATCH_XML documents into -OUTPUT_DIR, with the
 * output settings and parameters of the launch configuration.
 */
public class InvokeTransformation {

	public static void main(String[] args) throws Exception {
		String in = null, xsl = null, out = null, batch = null, outputDir = null, context = null;
		String extension = "xml";
		Transformer transformer = null;
		// Parameters are stored as a flat list of name and value pairs, read two at a time below.
		List params = new ArrayList();
		// Output keys are also stored as flat pairs and applied in order, so a later -HTML
		// overrides an earlier -XML.
		List outputKeys = new ArrayList();
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			// Options that take a value consume the next argument through ++i, and the value of
			// -RECURSION_LIMIT is skipped without being used; any unlisted argument throws.
			if (arg.equals("-IN")) in = args[++i];
			else if (arg.equals("-XSL")) xsl = args[++i];
			else if (arg.equals("-OUT")) out = args[++i];
			else if (arg.equals("-BATCH_XML")) batch = args[++i];
			else if (arg.equals("-OUTPUT_DIR")) outputDir = args[++i];
			else if (arg.equals("-OUTPUT_EXT")) extension = args[++i];
			else if (arg.equals("-CONTEXT")) context = args[++i];
			else if (arg.equals("-RECURSION_LIMIT")) i++;
			else if (arg.equals("-PARAM")) { params.add(args[++i]); params.add(args[++i]); }
			else if (arg.equals("-XML")) { outputKeys.add(OutputKeys.METHOD); outputKeys.add("xml"); }
			else if (arg.equals("-HTML")) { outputKeys.add(OutputKeys.METHOD); outputKeys.add("html"); }
			else if (arg.equals("-TEXT")) { outputKeys.add(OutputKeys.METHOD); outputKeys.add("text"); }
			else if (arg.equals("-VERSION")) { outputKeys.add(OutputKeys.VERSION); outputKeys.add(args[++i]); }
			else if (arg.equals("-ENCODING")) { outputKeys.add(OutputKeys.ENCODING); outputKeys.add(args[++i]); }
			else if (arg.equals("-INDENT")) { outputKeys.add(OutputKeys.INDENT); outputKeys.add(args[++i].equalsIgnoreCase("yes") ? "yes" : "no"); }
			else throw new IllegalArgumentException("Unknown argument: " + arg);
		}
		if (xsl == null) {
			throw new IllegalArgumentException("No -XSL stylesheet given");
		}
		// With -CONTEXT, the stylesheet is read as a stream with the context as its system id, so
		// relative includes resolve against it; otherwise the file's own location serves.
		StreamSource stylesheet = context != null ? new StreamSource(new FileInputStream(xsl), context) : new StreamSource(new File(xsl));
		transformer = TransformerFactory.newInstance().newTransformer(stylesheet);
		for (int i = 0; i < params.size(); i += 2) {
			// Parameter values are passed as the command-line strings.
			transformer.setParameter((String) params.get(i), params.get(i + 1));
		}
		for (int i = 0; i < outputKeys.size(); i += 2) {
			transformer.setOutputProperty((String) outputKeys.get(i), (String) outputKeys.get(i + 1));
		}
		if (in != null) {
			transform(transformer, in, out);
		}
		if (batch != null) {
			StringTokenizer inputs = new StringTokenizer(batch, ",");
			while (inputs.hasMoreTokens()) {
				String input = inputs.nextToken().trim();
				// Empty tokens, as in "a.xml,,b.xml", are skipped.
				if (input.length() > 0) {
					String name = new File(input).getName();
					int dot = name.lastIndexOf('.');
					// The check dot > 0 keeps a name like ".cfg" whole; for example,
					// "/d/orders.xml" with the default extension becomes "_orders_transform.xml"
					// in the output directory.
					String base = dot > 0 ? name.substring(0, dot) : name;
					transform(transformer, input, new File(outputDir, "_" + base + "_transform." + extension).getPath());
				}
			}
		}
	}

	/**
	 * Each transform prints its input and output paths to standard output before running.
	 */
	private static void transform(Transformer transformer, String in, String out) throws Exception {
		System.out.println(in + " -> " + out);
		transformer.transform(new StreamSource(new File(in)), new StreamResult(new File(out)));
	}
}
