/*
 * Run under the agent: calls the instrumented TestClass method, then prints each recorded method
 * name with its duration.
 */
package nl.fenlara.testjas;

import java.util.List;

import nl.fenlara.jas.measurement.Measurement;
import nl.fenlara.jas.measurement.Stopwatch;

public class AgentTest {

	public static void main(String[] args) {
		new TestClass().testMethode();

		// Without the agent nothing calls start, so this list is empty.
		List<Measurement> measurements = Stopwatch.resetAndGet();
		for (Measurement m : measurements) {
			System.out.println(m.getName() + ":" + m.getDuration());
		}
	}
}
