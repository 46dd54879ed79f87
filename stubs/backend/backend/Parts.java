package backend;

/**
 * The endpoints each feature part adds to the backend stand-in, one line a part; each part keeps
 * its endpoints in a file of its own (backend/<Part>Endpoints.java) with a static install(Backend).
 */
final class Parts {

    private Parts() {
    }

    static void install(Backend backend) {
        AddEndpoints.install(backend);
        EmailEndpoints.install(backend);
        PagesEndpoints.install(backend);
        ShipEndpoints.install(backend);
        DetailEndpoints.install(backend);
        HomeEndpoints.install(backend);
        ShipCheckoutEndpoints.install(backend);
        NotifyEndpoints.install(backend);
        AccountEndpoints.install(backend);
        LinksEndpoints.install(backend);
    }
}
