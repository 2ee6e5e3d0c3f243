/*
 * The agent's job through the transformer that Agent.premain registers: a program class comes back
 * timing its methods, the JDK's and the agent's own classes pass unchanged, and bytes that are no
 * class fail with the cause named.
 */
package nl.fenlara.jas.instrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.instrument.IllegalClassFormatException;
import java.util.List;

import nl.fenlara.jas.measurement.Measurement;
import nl.fenlara.jas.measurement.Stopwatch;

import org.junit.Test;

public class ClassTransformerTest {
	private final ClassTransformer transformer = new ClassTransformer();
	private final byte[] noClass = "no class".getBytes();

	/** Defines the given bytes itself and leaves Stopwatch to the test's class loader. */
	private static class BytesLoader extends ClassLoader {
		BytesLoader() {
			super(ClassTransformerTest.class.getClassLoader());
		}

		Class<?> define(byte[] bytecode) {
			return defineClass(null, bytecode, 0, bytecode.length);
		}
	}

	@Test
	public void rewrittenClassTimesItsMethods() throws Exception {
		byte[] bytecode = getClass().getResourceAsStream("/nl/fenlara/testjas/TestClass.class").readAllBytes();
		byte[] rewritten = transformer.transform(null, "nl/fenlara/testjas/TestClass", null, null, bytecode);

		Class<?> testClass = new BytesLoader().define(rewritten);
		testClass.getMethod("testMethode").invoke(testClass.getConstructor().newInstance());

		List<Measurement> measurements = Stopwatch.resetAndGet();
		assertEquals(1, measurements.size());
		assertEquals("testMethode", measurements.get(0).getName());
		assertTrue(measurements.get(0).getDuration() >= 0);
	}

	@Test
	public void jdkAndAgentClassesPassUnchanged() throws Exception {
		for (String name : new String[] { "java/lang/String", "sun/launcher/LauncherHelper", "jdk/internal/misc/VM", "nl/fenlara/jas/measurement/Stopwatch" }) {
			assertSame(name, noClass, transformer.transform(null, name, null, null, noClass));
		}
	}

	@Test
	public void bytesThatAreNoClassNameTheCause() {
		try {
			transformer.transform(null, "org/example/Broken", null, null, noClass);
			fail();
		} catch (IllegalClassFormatException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("java.io.IOException:"));
		}
	}
}
