// Stand-in for the app's REST back end: the seller calls (filled in by the issue that brings those jobs).
package server;

final class SellerApi {
    private SellerApi() {
    }

    static void register(EthServer server) {
    }
}
