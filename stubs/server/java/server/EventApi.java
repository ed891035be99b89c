// Stand-in for the app's REST back end: the event calls (filled in by the issue that brings those jobs).
package server;

final class EventApi {
    private EventApi() {
    }

    static void register(EthServer server) {
    }
}
