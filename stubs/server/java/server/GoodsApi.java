// Stand-in for the app's REST back end: the goods calls (filled in by the issue that brings those jobs).
package server;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(EthServer server) {
    }
}
