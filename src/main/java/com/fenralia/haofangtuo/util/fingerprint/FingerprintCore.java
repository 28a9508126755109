/*
 * Declares the callbacks through which a fingerprint check reports a match, a miss, a lockout or
 * another error; in FingerprintHelper the error carries the tries left.
 */
package com.fenralia.haofangtuo.util.fingerprint;

/**
 * What a fingerprint check reports to the screen.
 */
public class FingerprintCore {

    public interface FingerprintListener {
        /** A finger that is not enrolled; locked once the tries are used up. */
        void onNotMatch(boolean isLocked);

        /** The sensor refuses for now after too many tries. */
        void onLocked();

        void onAuthenticateError(int errorNum);

        void onAuthenticateSucceed();
    }
}
