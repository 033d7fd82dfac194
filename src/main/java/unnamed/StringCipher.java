/*
 * decrypt ignores its key and returns the same reference it was given, so null comes back as null;
 * the class holds no state, so one instance can serve every caller.
 */
package unnamed;

/**
 * The app's string cipher. Here it is a pass-through: it returns its input unchanged, so the
 * app's hidden strings stay hidden and no decoder is written.
 */
public final class StringCipher {
    public String decrypt(String encrypted, String key) {
        return encrypted;
    }
}
