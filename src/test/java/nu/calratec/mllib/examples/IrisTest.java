/*
 * Runs the Iris example with standard output captured and restored even if it throws, then checks
 * that the text after "noise-reduced dataset" ends with a nearest neighbour line in the
 * ClassifierResults format.
 */
package nu.calratec.mllib.examples;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Runs the Iris example to its end.
 */
public class IrisTest {
	@Test
	public void runsToItsEnd() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Iris.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		String last = text.substring(text.indexOf("noise-reduced dataset"));
		assertTrue(last, last.matches("(?s).*Nearest neighbour results: \\d+ of \\d+ correct \\(\\d+\\.\\d%\\)\\s*"));
	}
}
