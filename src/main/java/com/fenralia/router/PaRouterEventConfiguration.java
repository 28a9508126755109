/*
 * Fluent request builder whose terminal calls do the routing: constructing a
 * PaRouterEventConfiguration immediately routes through PaRouter.start, and the returned object
 * carries no state. A Builder collects a path relative to the view host, a context, extras, Intent
 * flags, a request code and an optional failure dispatcher. Each put call stores into one Bundle
 * that PaRouter later merges with the path's query parameters. Each start call routes again with
 * the same Builder state.
 */
package com.fenralia.router;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.fenralia.router.interfaces.IPaRouterDispatcher;

import java.io.Serializable;
import java.util.ArrayList;

public class PaRouterEventConfiguration {

    /**
     * Routing runs synchronously during construction, and failures go to the dispatcher, not to
     * the caller.
     */
    public PaRouterEventConfiguration(Builder builder) {
        PaRouter.start(builder.context, builder.path, builder.bundle, builder.requestCode, builder.intentFlag, builder.dispatcher);
    }

    public static class Builder {

        private String path;
        /**
         * Shared with PaRouter by reference, so routing writes the ORIGINAL_URI key into it. A
         * query value in the path, e.g. detail?id=7, replaces an id put here and then travels only
         * in the Intent data.
         */
        private Bundle bundle = new Bundle();
        /**
         * -1 equals PaRouter.INVALIDATE_REQUEST_CODE, so start launches without expecting a
         * result.
         */
        private int requestCode = -1;
        /**
         * 0 matches DEFAULT_FLAGS, which PaRouter treats as no flags to set.
         */
        private int intentFlag;
        private IPaRouterDispatcher dispatcher;
        private Context context;

        public Builder(String path, Context context) {
            this.path = path;
            this.context = context;
        }

        /**
         * Adds bits to those already set, e.g. 0x10000000 then 0x04000000 gives 0x14000000; a
         * later setFlags replaces them all.
         */
        public Builder addFlags(int flags) {
            this.intentFlag |= flags;
            return this;
        }

        public Builder dispatcherCallback(IPaRouterDispatcher dispatcherListener) {
            this.dispatcher = dispatcherListener;
            return this;
        }

        /**
         * Each put writes straight into the shared bundle; a repeated key keeps only the last
         * value, whatever its type.
         */
        public Builder putBoolean(String key, boolean value) {
            this.bundle.putBoolean(key, value);
            return this;
        }

        public Builder putBooleanArray(String key, boolean[] value) {
            this.bundle.putBooleanArray(key, value);
            return this;
        }

        public Builder putByte(String key, byte value) {
            this.bundle.putByte(key, value);
            return this;
        }

        public Builder putByteArray(String key, byte[] value) {
            this.bundle.putByteArray(key, value);
            return this;
        }

        public Builder putChar(String key, char value) {
            this.bundle.putChar(key, value);
            return this;
        }

        public Builder putCharArray(String key, char[] value) {
            this.bundle.putCharArray(key, value);
            return this;
        }

        public Builder putCharSequence(String key, CharSequence value) {
            this.bundle.putCharSequence(key, value);
            return this;
        }

        public Builder putDouble(String key, double value) {
            this.bundle.putDouble(key, value);
            return this;
        }

        public Builder putDoubleArray(String key, double[] value) {
            this.bundle.putDoubleArray(key, value);
            return this;
        }

        public Builder putFloat(String key, float value) {
            this.bundle.putFloat(key, value);
            return this;
        }

        public Builder putFloatArray(String key, float[] value) {
            this.bundle.putFloatArray(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            this.bundle.putInt(key, value);
            return this;
        }

        public Builder putIntArray(String key, int[] value) {
            this.bundle.putIntArray(key, value);
            return this;
        }

        public Builder putIntegerArrayList(String key, ArrayList<Integer> value) {
            this.bundle.putIntegerArrayList(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            this.bundle.putLong(key, value);
            return this;
        }

        public Builder putLongArray(String key, long[] value) {
            this.bundle.putLongArray(key, value);
            return this;
        }

        public Builder putParcelable(String key, Parcelable value) {
            this.bundle.putParcelable(key, value);
            return this;
        }

        public Builder putParcelableArray(String key, Parcelable[] value) {
            this.bundle.putParcelableArray(key, value);
            return this;
        }

        public Builder putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
            this.bundle.putParcelableArrayList(key, value);
            return this;
        }

        public Builder putSerializable(String key, Serializable value) {
            this.bundle.putSerializable(key, value);
            return this;
        }

        public Builder putShort(String key, short value) {
            this.bundle.putShort(key, value);
            return this;
        }

        public Builder putShortArray(String key, short[] value) {
            this.bundle.putShortArray(key, value);
            return this;
        }

        public Builder putSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
            this.bundle.putSparseParcelableArray(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            this.bundle.putString(key, value);
            return this;
        }

        public Builder putStringArray(String key, String[] value) {
            this.bundle.putStringArray(key, value);
            return this;
        }

        public Builder putStringArrayList(String key, ArrayList<String> value) {
            this.bundle.putStringArrayList(key, value);
            return this;
        }

        /**
         * Replaces all flags collected so far; 0 means PaRouter applies none.
         */
        public Builder setFlags(int flags) {
            this.intentFlag = flags;
            return this;
        }

        /**
         * Routes with the current request code, which stays -1 unless startActivityForResult set
         * it earlier on this Builder.
         */
        public PaRouterEventConfiguration start() {
            return new PaRouterEventConfiguration(this);
        }

        /**
         * Any code of 0 or more needs an Activity context, or the dispatcher hears failure. The
         * code stays set for later start calls on this Builder.
         */
        public PaRouterEventConfiguration startActivityForResult(int requestCode) {
            this.requestCode = requestCode;
            return new PaRouterEventConfiguration(this);
        }
    }
}
