/*
 * Keeps the logged-in user: setLoginUser serialises it into preferences and then caches it, and
 * getLoginUser returns the cache, filling it from preferences on first use. Objects are written
 * with Java serialization and stored as Base64 text, so saveObject and loadObject must agree on
 * the encoding flag, and stored classes must be Serializable.
 */
package com.soltetec.coupon.app;

import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltetec.coupon.model.domain.LoginResp;
import com.soltetec.coupon.utils.SpUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;

public class UserSession {

  public static final String USER_INFO_KEY = "user_info";

  public static int shareType = 3;

  private static LoginResp cachedUser;

  public static LoginResp getLoginUser() {
    // While nothing is stored the cache stays null, so every call reads preferences again.
    if (cachedUser == null) {
      cachedUser = loadObject(USER_INFO_KEY);
    }
    return cachedUser;
  }

  public static void setLoginUser(final LoginResp user) {
    saveObject(user, USER_INFO_KEY);
    cachedUser = user;
  }

  public static String getUserId() {
    // Null when no user is cached or stored, or when the stored response holds no user.
    return getLoginUser() != null && getLoginUser().getUser() != null ? getLoginUser().getUser()
      .getId() : null;
  }

  // serialized object is stored Base64-encoded (URL_SAFE) in preferences
  public static void saveObject(Object obj, String key) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      ObjectOutputStream oos = new ObjectOutputStream(baos);
      oos.writeObject(obj);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
    String result = Base64.encodeToString(baos.toByteArray(), Base64.URL_SAFE);
    SpUtils.putString(key, result);
  }

  @SuppressWarnings("unchecked")
  public static <T> T loadObject(String key) {
    Object obj = null;
    String value = SpUtils.getString(key, null);
    if (value != null) {
      // Must use the same flag (URL_SAFE) that saveObject encodes with.
      byte[] base64Bytes = Base64.decode(value.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE);
      ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);

      try {
        ObjectInputStream ois = new ObjectInputStream(bais);
        obj = ois.readObject();
      } catch (Exception exp) {
        ThrowableExtension.printStackTrace(exp);
      }
    }
    return (T) obj;
  }
}
