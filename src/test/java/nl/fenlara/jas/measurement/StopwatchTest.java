/*
 * Stopwatch keeps one entry per call, and a call still running when its entry is handed over
 * stops without failing.
 */
package nl.fenlara.jas.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class StopwatchTest {
	@Test
	public void nestedCallsOfOneMethodGetEntriesOfTheirOwn() {
		Object outer = Stopwatch.start("fib");
		Object inner = Stopwatch.start("fib");
		Stopwatch.stop(inner);
		Stopwatch.stop(outer);
		assertEquals(2, Stopwatch.resetAndGet().size());
	}

	@Test
	public void callHandedOverWhileRunningStopsWithoutFailing() {
		Object running = Stopwatch.start("main");
		List<Measurement> handedOver = Stopwatch.resetAndGet();
		Stopwatch.stop(running);
		assertTrue(handedOver.get(0).getDuration() >= 0);
		assertTrue(Stopwatch.resetAndGet().isEmpty());
	}
}
