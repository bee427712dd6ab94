/*
 * Service interface found by ServiceLoader; its hook runs during client initialization.
 */
package dev.peldevio.api;

public interface PeldeVioIntegration {
    void onInitializePeldeVio();
}
