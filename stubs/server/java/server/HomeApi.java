// Stand-in for the app's REST back end: the home calls (filled in by the issue that brings those jobs).
package server;

final class HomeApi {
    private HomeApi() {
    }

    static void register(EthServer server) {
    }
}
