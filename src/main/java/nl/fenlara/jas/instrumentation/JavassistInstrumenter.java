/*
 * Rewrites classes so every declared method records its running time in Stopwatch. Both entry
 * points feed a CtClass into the same per-method rewrite: one parses raw class bytes and returns
 * new bytes for the agent, the other edits a class already in the default pool and returns it
 * unloaded.
 */
package nl.fenlara.jas.instrumentation;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.NotFoundException;

public class JavassistInstrumenter {
	private ClassPool pool = ClassPool.getDefault();

	public byte[] instrumentClass(byte[] bytecode) throws NotFoundException, IOException, RuntimeException, CannotCompileException {
		// Parses the bytes into the pool; toBytecode then freezes the class, so it cannot be
		// edited again afterwards.
		CtClass ct = pool.makeClass(new ByteArrayInputStream(bytecode), false);
		doInstrumentClass(ct);
		return ct.toBytecode();
	}

	/**
	 * Edits the pool's copy in place; the caller must load it, for example with toClass.
	 */
	public CtClass instrumentClass(String name) throws NotFoundException {
		CtClass ct = pool.get(name);
		doInstrumentClass(ct);
		return ct;
	}

	private void doInstrumentClass(CtClass ctClass) {
		for (CtMethod m : ctClass.getDeclaredMethods()) {
			instrumentMethod(m);
		}
	}

	private void instrumentMethod(CtMethod m){
		try {
			// Declaring the local first lets the code inserted at entry and at exit share one key.
			m.addLocalVariable("jasMethodInvocationId", pool.get("java.lang.Object"));
			// The method name becomes a string literal, so testMethode inserts
			// start("testMethode").
			m.insertBefore("jasMethodInvocationId=nl.fenlara.jas.measurement.Stopwatch.start(\""+m.getName()+"\");");
			// Runs only on normal return; a thrown exception leaves that measurement without an
			// end time.
			m.insertAfter("nl.fenlara.jas.measurement.Stopwatch.stop(jasMethodInvocationId);");
		} catch (CannotCompileException e) {
			e.printStackTrace();
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
	}
}
