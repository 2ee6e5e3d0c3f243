/*
 * Prints each method that Javassist reports for this class, paired with the source line mapped to
 * bytecode offset 0, as read from the default class pool.
 */
package nl.fenlara.jas;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.Loader;

public class Main {
	public static void main(String[] args) throws Throwable {
		ClassPool pool = ClassPool.getDefault();
		Loader classLoader = new Loader(pool);

		CtClass ct = pool.get("nl.fenlara.jas.Main");
		CtMethod[] methods = ct.getMethods();
		for (CtMethod m : methods) {
			System.out.println(m.getName() + ":" + m.getMethodInfo().getLineNumber(0));
		}
	}

}
