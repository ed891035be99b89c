// Stand-in for the app's REST back end: the order calls (filled in by the issue that brings those jobs).
package server;

final class OrderApi {
    private OrderApi() {
    }

    static void register(EthServer server) {
    }
}
