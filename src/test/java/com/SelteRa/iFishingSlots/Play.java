package com.SelteRa.iFishingSlots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host and plays the steps given in -Dsteps, printing a line after each:
 * tap X Y, wait S, tilt X Y Z, restart.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		Host host = new Host().launch();
		System.out.println("start: " + host.line());
		String steps = System.getProperty("steps", "");
		for (String step : steps.split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
				case "tap": host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "wait": host.waitFor(Double.parseDouble(w[1])); break;
				case "tilt": host.tilt(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); break;
				case "restart": host.restart(); break;
				case "": continue;
				default: throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println(step.trim() + ": " + host.line());
		}
		host.stop();
	}
}
