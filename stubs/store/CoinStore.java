// Stand-in for the app store's billing service, which can't be had here. Every purchase is
// answered unpaid, so no coins are ever granted through it.
package store;

public class CoinStore {

	private static boolean paid = false;

	/** Asks the store to sell the pack; true only when it was paid for. */
	public static boolean purchase(String pack) {
		System.out.println("Coin store: " + pack + (paid ? " paid" : " not paid"));
		return paid;
	}
}
