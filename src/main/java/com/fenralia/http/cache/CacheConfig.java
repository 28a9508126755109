/*
 * Holds a cache mode and a maximum age, set only through Builder.
 */
package com.fenralia.http.cache;

public class CacheConfig {

    private PaHttpCacheMode mode;
    private final int maxAge;

    private CacheConfig(Builder builder){
        this.mode = builder.mode;
        this.maxAge = builder.maxAge;
    }

    public PaHttpCacheMode getMode() {
        return mode;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public static final class Builder {

        /**
         * Left null unless setMode is called.
         */
        PaHttpCacheMode mode;
        /**
         * -1 marks that no maximum age was given; setMaxAge rejects negatives, so -1 can only come
         * from this default.
         */
        int maxAge = -1;

        public Builder setMode(PaHttpCacheMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setMaxAge(int maxAge) {
            if (maxAge < 0) throw new IllegalArgumentException("maxAge < 0: " + maxAge);
            this.maxAge = maxAge;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }
}
