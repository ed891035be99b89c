// Stand-in for the app's REST back end: the user calls (filled in by the issue that brings those jobs).
package server;

final class UserApi {
    private UserApi() {
    }

    static void register(EthServer server) {
    }
}
