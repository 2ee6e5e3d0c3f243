/*
 * One timed method call: the method's name, its start time and, once it has returned, its end
 * time, all in milliseconds.
 */
package nl.fenlara.jas.measurement;

public class Measurement {
	private final String name;
	private final long startTime;
	private long endTime;

	public Measurement(String name, long startTime) {
		this.name = name;
		this.startTime = startTime;
	}

	public String getName() {
		return name;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * A call still running when it is handed over has no end time yet; it counts up to now.
	 */
	public long getDuration() {
		return (endTime == 0 ? System.currentTimeMillis() : endTime) - startTime;
	}
}
