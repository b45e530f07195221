/*
 * Turns a Key into a hexadecimal SHA-256 string and remembers the answer in an LruCache shared by
 * all callers of this instance. getSafeKey reads the cache under the cache's own lock, hashes
 * outside the lock on a miss, then writes the result back under the lock.
 */
package com.bumptech.glide.load.engine.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class SafeKeyGenerator {
    private final LruCache<Key, String> loadIdToSafeHash = new LruCache<>(1000);

    SafeKeyGenerator() {
    }

    // Returns the SHA-256 hex digest of the key, caching results per key.
    public String getSafeKey(Key key) {
        String result;
        synchronized (this.loadIdToSafeHash) {
            result = this.loadIdToSafeHash.get(key);
        }
        if (result == null) {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("SHA-256");
                // The key feeds its own bytes into the digest, so keys that write the same bytes
                // get the same string.
                key.updateDiskCacheKey(messageDigest);
                result = Util.sha256BytesToHex(messageDigest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e2) {
                e2.printStackTrace();
            }
            synchronized (this.loadIdToSafeHash) {
                this.loadIdToSafeHash.put(key, result);
            }
        }
        return result;
    }
}
