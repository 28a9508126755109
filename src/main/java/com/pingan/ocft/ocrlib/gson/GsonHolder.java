/*
 * Lazily builds one shared Gson instance that does not HTML-escape and writes null fields.
 */
package com.pingan.ocft.ocrlib.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {

  private static Gson gson;

  /**
   * The constructor exists only to assign the static field, so it runs once, inside getGson's
   * lock.
   */
  private GsonHolder() {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.disableHtmlEscaping();
      gsonBuilder.serializeNulls();
      gson = gsonBuilder.create();
  }

  public static Gson getGson() {
      // Checking twice skips the lock once the instance exists and stops two threads from both
      // creating one.
      if (gson == null) {
          synchronized (GsonHolder.class) {
              if (gson == null) {
                  new GsonHolder();
              }
          }
      }
      return gson;
  }
}
