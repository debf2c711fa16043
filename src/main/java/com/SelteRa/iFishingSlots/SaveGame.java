package com.SelteRa.iFishingSlots;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import android.content.Context;

/**
 * Keeps the player's progress in the app's own storage.
 */
public class SaveGame {

	static final String FILE = "savegame.dat";

	public void writeGame() {
		try (DataOutputStream out = new DataOutputStream(MyApp.context.openFileOutput(FILE, Context.MODE_PRIVATE))) {
			out.writeFloat(MyApp.Cash);
			out.writeInt(MyApp.Level);
			out.writeFloat(MyApp.Experience);
			out.writeFloat(MyApp.TotalExperience);
			out.writeLong(MyApp.LastDate.getTime());
			for (int i = 0; i < 3; i++) out.writeFloat(MyApp.Calibration[i]);
			for (int i = 0; i < MyApp.CashInMachine.length; i++) out.writeFloat(MyApp.CashInMachine[i]);
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the saved game and returns true, or sets up a new game and returns false when there is
	 * no save yet.
	 */
	public boolean readGame() {
		try (DataInputStream in = new DataInputStream(MyApp.context.openFileInput(FILE))) {
			MyApp.Cash = in.readFloat();
			MyApp.Level = in.readInt();
			MyApp.Experience = in.readFloat();
			MyApp.TotalExperience = in.readFloat();
			MyApp.LastDate = new Date(in.readLong());
			for (int i = 0; i < 3; i++) MyApp.Calibration[i] = in.readFloat();
			for (int i = 0; i < MyApp.CashInMachine.length; i++) MyApp.CashInMachine[i] = in.readFloat();
			return true;
		} catch (Exception e) {
			MyApp.Cash = 1000;
			MyApp.Level = 1;
			MyApp.Experience = 0;
			MyApp.TotalExperience = 0;
			// Two days back, so the first daily reward can be collected at once.
			MyApp.LastDate = new Date(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
			for (int i = 0; i < 3; i++) MyApp.Calibration[i] = 0;
			for (int i = 0; i < MyApp.CashInMachine.length; i++) MyApp.CashInMachine[i] = 1000;
			return false;
		}
	}
}
