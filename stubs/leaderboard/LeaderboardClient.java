// Stand-in for the online leaderboard sign-in service, which can't be had here. It is signed in
// once created, keeps the best score reported to each board and prints them when shown.
package leaderboard;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class LeaderboardClient {

	/** Every score handed in, in order, as "board=score". */
	public final List<String> Submitted = new ArrayList<String>();

	private final TreeMap<String, Long> best = new TreeMap<String, Long>();

	public void submitScore(String board, long score) {
		Submitted.add(board + "=" + score);
		Long old = best.get(board);
		if (old == null || score > old) best.put(board, score);
	}

	/** Shows the leaderboard: one line per board with its best score. */
	public void showGameCircle(Object options) {
		System.out.println("Leaderboard" + (best.isEmpty() ? ": no scores yet" : ""));
		for (String board : best.keySet()) {
			System.out.println("  " + board + ": " + best.get(board));
		}
	}
}
