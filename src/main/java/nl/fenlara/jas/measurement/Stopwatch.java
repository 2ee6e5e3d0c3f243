/*
 * Collects timings in a static map keyed by per-call handles: instrumented code calls start on
 * entry and stop on exit with the handle start returned, and resetAndGet hands over and clears
 * everything gathered so far.
 */
package nl.fenlara.jas.measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Stopwatch {
	private static ConcurrentHashMap<Object, Measurement> measurements = new ConcurrentHashMap<Object, Measurement>();

	public static Object start(String name) {
		// A fresh object compares by identity, so recursive or concurrent calls of one method get
		// separate entries.
		Object key = new Object();
		measurements.put(key, new Measurement(name, System.currentTimeMillis()));
		return key;
	}

	public static void stop(Object key) {
		// The key comes from start; resetAndGet may have handed its entry over in between, and
		// then there is nothing left to stop.
		Measurement measurement = measurements.get(key);
		if (measurement != null) {
			measurement.setEndTime(System.currentTimeMillis());
		}
	}

	/**
	 * The lock serializes only callers of this method; each entry is removed as it is handed over,
	 * so one that start adds meanwhile stays for the next call.
	 */
	public static synchronized List<Measurement> resetAndGet() {
		List<Measurement> measurementList = new ArrayList<Measurement>();
		for (Object key : measurements.keySet()) {
			measurementList.add(measurements.remove(key));
		}
		return measurementList;
	}
}
