/*
 * Instrumentation hook the JVM calls for each class it loads or redefines. Classes outside the
 * excluded packages are printed and rewritten by JavassistInstrumenter so that their methods
 * report timings to Stopwatch; all other classes pass through unchanged.
 */
package nl.fenlara.jas.instrumentation;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.IllegalClassFormatException;
import java.security.ProtectionDomain;

public class ClassTransformer implements ClassFileTransformer {
	private JavassistInstrumenter instrumenter = new JavassistInstrumenter();

	@Override
	public byte[] transform(ClassLoader classloader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] bytecode) throws IllegalClassFormatException {
		// Class names arrive in internal form with slashes, so the prefix "java" also excludes
		// javax and javassist classes, and "sun/" and "jdk/" the JDK's own classes, which cannot
		// see Stopwatch; skipping the agent's own package keeps Stopwatch from timing itself.
		if (!className.startsWith("nl/fenlara/jas") && !className.startsWith("java") && !className.startsWith("com/apple")
				&& !className.startsWith("sun/") && !className.startsWith("jdk/")) {
			try {
				System.out.println(className);
				return instrumenter.instrumentClass(bytecode);
			} catch (Exception e) {
				// Any failure while rewriting is rethrown as the checked exception the transform
				// contract allows, keeping the original exception's class name and message.
				throw new IllegalClassFormatException(e.getClass().getName() + ":" + e.getMessage());
			}
		}
		return bytecode;
	}
}
