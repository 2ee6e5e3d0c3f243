/*
 * Entry point for the -javaagent option: registers the class transformer before the application's
 * main method runs.
 */
package nl.fenlara.jas.agent;

import java.lang.instrument.Instrumentation;

import nl.fenlara.jas.instrumentation.ClassTransformer;

public class Agent {
	public static void premain(String agentArgs, Instrumentation instr) throws Exception {
        instr.addTransformer(new ClassTransformer());
	}
}
