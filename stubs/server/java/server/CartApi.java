// Stand-in for the app's REST back end: the cart calls (filled in by the issue that brings those jobs).
package server;

final class CartApi {
    private CartApi() {
    }

    static void register(EthServer server) {
    }
}
