/*
 * Wraps the signature one level deep: a caller reads getBody().getToken() and must check body for
 * null first, because an answer without a body leaves it unset.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

/**
 * Answer (whole JSON) carrying the IM signature of the user in body.token.
 */
public class UserSigPacket extends BaseReceivePacket {
    private Body body;

    public Body getBody() { return body; }
    public void setBody(Body body) { this.body = body; }

    public static class Body {
        private String token;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
    }
}
