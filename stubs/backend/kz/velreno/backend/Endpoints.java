package kz.velreno.backend;

/**
 * One area of the API (auth, user, balance, invoices...): it registers its routes, and keeps in its own fields
 * whatever state only it uses. Each area is one class, named in BackendServer's list.
 */
public interface Endpoints {

    void register(Routes routes, Store store);
}
