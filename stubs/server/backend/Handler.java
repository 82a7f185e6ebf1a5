package backend;

/**
 * One part of the backend stand-in: registers its endpoints on the server. Each part writes one
 * and adds it to BackendServer.handlers().
 */
public interface Handler {
    void register(BackendServer server);
}
