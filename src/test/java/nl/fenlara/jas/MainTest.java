/*
 * Main prints each method of its own class as name:line; main must carry the line of its first
 * statement.
 */
package nl.fenlara.jas;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class MainTest {
	@Test
	public void printsMainWithTheLineOfItsFirstStatement() throws Throwable {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream original = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		assertTrue(out.toString(), Arrays.asList(out.toString().split("\\R")).contains("main:14"));
	}
}
