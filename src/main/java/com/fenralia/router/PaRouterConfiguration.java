/*
 * Holds the router's scheme and its view and service hosts, set once through Builder and read by
 * PaRouter when building and matching URIs.
 */
package com.fenralia.router;

public class PaRouterConfiguration {

    private String scheme;
    private String viewHost;
    private String serviceHost;

    public PaRouterConfiguration(Builder builder) {
        this.scheme = builder.scheme;
        this.viewHost = builder.view;
        this.serviceHost = builder.service;
    }

    public String getScheme() {
        return scheme;
    }

    public String getServiceHost() {
        return serviceHost;
    }

    public String getViewHost() {
        return viewHost;
    }

    public static class Builder {
        /**
         * Defaults are empty strings. An unset scheme or view host fails PaRouter.init, while an
         * unset service host gives aliases that start with the separator.
         */
        private String scheme = "";
        private String view = "";
        private String service = "";

        public Builder addScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder addServiceHost(String service) {
            this.service = service;
            return this;
        }

        public Builder addViewHost(String view) {
            this.view = view;
            return this;
        }

        public PaRouterConfiguration build() {
            return new PaRouterConfiguration(this);
        }
    }
}
