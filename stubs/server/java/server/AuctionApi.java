// Stand-in for the app's REST back end: the auction calls (filled in by the issue that brings those jobs).
package server;

final class AuctionApi {
    private AuctionApi() {
    }

    static void register(EthServer server) {
    }
}
